/*
 * Shows one bill, identified by the "id" extra. onCreate sets up the list with an empty-state view
 * and requests the bill from LifeServiceApi. On success it fills in the address, the payer name,
 * the total and the bill items. The "from" extra becomes the screen title and is also passed to
 * the adapter. The response is kept in bill, and onViewClicked reads it to decide whether to open
 * BillConfirmActivity; before the response arrives, a click does nothing.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.lifeservice.adapter.LifeServiceBillAdapter;
import io.dcloud.H52915761.core.lifeservice.api.LifeServiceApi;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceBill;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceBillRoot;
import io.dcloud.H52915761.http.observer.ErrorObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费单
 */

public class LifeServiceBillActivity extends BaseToolBarActivity {

    RecyclerView recyclerView;
    TextView tvAddress;
    TextView tvPayName;
    TextView tvPayTotal;
    TextView tvPay;
    RelativeLayout rlBottom;
    private LifeServiceBillAdapter adapter;
    /**
     * Backing list shared with the adapter. showBill clears and refills this same list, then hands
     * it back through setNewData.
     */
    private List<LifeServiceBill> bills = new ArrayList<>();
    /**
     * Stays null until the first successful response. onViewClicked uses null to mean that nothing
     * has loaded yet.
     */
    private LifeServiceBillRoot bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LifeServiceBillAdapter(bills, getIntent().getStringExtra("from"));
        // The view is inflated without a parent, so the next line supplies full-size layout params
        // to make the empty view fill the list area.
        View view = getLayoutInflater().inflate(R.layout.commom_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        LifeServiceApi.getBillRoot(getIntent().getStringExtra("id")).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                LifeServiceBillRoot root = (LifeServiceBillRoot) o;
                showBill(root);
            }

            public void showBill(LifeServiceBillRoot root) {
                try {
                    bill = root;
                    tvAddress.setText(root.roomInfo);
                    tvPayName.setText(root.userName);
                    // The amount is shown as received with a currency sign in front, so a
                    // totalAmount of 120.5 shows as ¥120.5.
                    tvPayTotal.setText("¥" + root.totalAmount);
                    // Clearing first means that a repeated response replaces the rows instead of
                    // duplicating them.
                    bills.clear();
                    bills.addAll(root.billInfos);
                    LifeServiceBillActivity.this.adapter.setNewData(bills);
                } catch (Exception e) {

                }
            }
        });

    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("from");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_service_bill;
    }

    /**
     * The id selects which bill is loaded; the from text becomes the title and is given to the
     * adapter.
     */
    public static void start(Context activity, String id, String from) {
        Intent intent = new Intent(activity, LifeServiceBillActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * Runs when tv_pay is clicked. It opens the confirm screen only once a bill has loaded and
     * that bill has at least one item; if billInfos is null or empty, it does nothing.
     */
    public void onViewClicked() {
        if (bill == null) {
            return;
        }
        if (bill.billInfos != null && bill.billInfos.size() > 0) {
            BillConfirmActivity.start(this, bill);
        }
    }
}
