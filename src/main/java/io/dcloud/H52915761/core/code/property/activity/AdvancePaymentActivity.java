/*
 * Shows a room's advance-payment records for one month. start puts the month in the intent,
 * initBeforeContent reads it back, and onCreate sets up the list and then requests the records for
 * App.roomId and that month. The adapter is built over the payments field itself, so appending to
 * that list and handing it back through setNewData is what refreshes the rows.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.property.adapter.AdvancePaymentAdapter;
import io.dcloud.H52915761.core.code.property.api.PropertyApi;
import io.dcloud.H52915761.core.code.property.entity.AdvancePayment;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpacesItemLinearDecoration;

import java.util.ArrayList;

public class AdvancePaymentActivity extends BaseToolBarActivity {

    private AdvancePaymentAdapter adapter;
    private ArrayList<AdvancePayment.PaymentPaidModelListBean> payments = new ArrayList<>();
    private String month;
    RecyclerView recyclerView;

    /**
     * Launches the screen; the month travels as the "month" extra and is sent unchanged in the
     * request.
     */
    public static void start(Context context, String month) {
        Intent intent = new Intent(context, AdvancePaymentActivity.class);
        intent.putExtra("month",month);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adavance_payment;
    }

    @Override
    public String getTitleText() {
        return "查看预缴账单";
    }

    @Override
    public void initBeforeContent() {
        month = getIntent().getStringExtra("month");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        loadPayments();
    }

    /**
     * Despite its name, it only wires recyclerView: a vertical layout, a 12dp divider with no rows
     * skipped, and an adapter over payments.
     */
    private void initImmersionBar() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemLinearDecoration(this)
                .setDivider(R.color.divider_item_list, CommonUtils.dpToPx(this, 12))
                .setSkipCount(0));
        adapter = new AdvancePaymentAdapter(payments);
        recyclerView.setAdapter(adapter);
    }

    private void loadPayments() {
        LoadingDialog.show(this);
        PropertyApi.getAdvancePayment(App.roomId, month).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object response) {
                handlePayment((AdvancePayment) response);
            }

            public void handlePayment(AdvancePayment r){
                // The loading dialog shown before the request is dismissed as soon as a response
                // arrives; an empty record list leaves the screen unchanged.
                LoadingDialog.dismiss();
                if (r != null
                        && r.paymentPaidModelList.size() > 0) {
                    payments.addAll(r.paymentPaidModelList);
                    adapter.setNewData(payments);
                }
            }
        });
    }
}
