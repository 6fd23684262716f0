/*
 * Lets the user pick which overdue bills to pay and shows the amount the server computes for that
 * pick. A saved ArrearsOutBillCache is preferred: when present, its bills and amount are restored
 * without a request; otherwise the bills are fetched and an amount is requested for those already
 * marked. Each tap, on a row or on select-all, changes isSelect on the shared bills list,
 * refreshes the select-all mark and asks the server again. Confirm saves the list with the last
 * amount to the cache, posts that object on EventBus and closes the screen.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.JdWelfareCard.MoneyFormatter;
import io.dcloud.H52915761.core.code.property.adapter.OutstandingBillAdapter;
import io.dcloud.H52915761.core.code.property.api.PropertyApi;
import io.dcloud.H52915761.core.code.property.entity.Arrears;
import io.dcloud.H52915761.core.code.property.entity.ArrearsOutBillCache;
import io.dcloud.H52915761.core.code.property.entity.PaymentDiscount;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.ArrearsCacheStore;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择欠缴账单
 */
public class ChooseUnpaidBillsActivity extends BaseToolBarActivity {

    RecyclerView recyclerViewBill;
    TextView tvSelectAll;
    TextView tvPayment;
    RelativeLayout rlBottom;

    private ArrayList<Arrears.ArrearsListBean> bills = new ArrayList<>();
    /**
     * Last amount received or restored; it is saved with the bills on confirm and may be null.
     */
    private PaymentDiscount paymentDiscount;
    private OutstandingBillAdapter adapter;
    private View emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseUnpaidBillsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_unpaid_bills;
    }

    @Override
    public String getTitleText() {
        return "选择欠缴账单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        loadData();
    }

    private void initImmersionBar() {
        // Select-all starts selected. Both load paths recompute it from the bills.
        tvSelectAll.setSelected(true);
        adapter = new OutstandingBillAdapter(bills);
        recyclerViewBill.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewBill.setAdapter(adapter);

        emptyView = getLayoutInflater().inflate(R.layout.commom_empty,null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        // Row taps run three steps in order: update the selection, recompute the select-all mark
        // from it, then request the new amount.
        adapter.setListener(new OutstandingBillAdapter.OnCheckListener() {
            @Override
            public void onItemCheck(int position) {
                toggleSelection(position);
                updateSelectAllState();
                refreshPayment();
            }
        });
    }

    private void loadData() {
        loadUnpaidBills();
    }

    /**
     * 加载逾期欠缴账单
     */
    private void loadUnpaidBills() {
        ArrearsOutBillCache storageBillsInfo = ArrearsCacheStore.load();
        // Cached data skips the request entirely; the bottom bar is shown even if the cached list
        // is empty, no empty view is set, and the amount comes from the cache rather than being
        // recomputed.
        if (storageBillsInfo != null) {
            rlBottom.setVisibility(View.VISIBLE);
            bills.addAll(storageBillsInfo.arrearsList);
            adapter.setNewData(bills);
            showPayment(storageBillsInfo.paymentDiscount);
            updateSelectAllState();
        } else {
            LoadingDialog.show(this);
            PropertyApi.getArrears(App.roomId)
                    .subscribe(new ErrorObserver() {
                        @Override
                        public void onNext(Object response) {
                            handleArrears((Arrears) response);
                        }

                        public void handleArrears(Arrears r) {
                            // On success the dialog is not dismissed here, because refreshPayment,
                            // called at the end, dismisses it when its own request finishes; only
                            // a null response closes it directly.
                            if (r == null) {
                                LoadingDialog.dismiss();
                                return;
                            }
                            bills.addAll(r.arrearsList);
                            adapter.setNewData(bills);
                            updateSelectAllState();
                            if(bills.size() > 0){
                                rlBottom.setVisibility(View.VISIBLE);
                            }else{
                                adapter.setEmptyView(emptyView);
                            }
                            refreshPayment();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * 选择过逾期账单，把当前月份之前的选中，取消选择也是取消当前及之后的月份
     */
    private void toggleSelection(int position) {
        // Selecting a row also selects every row above it, and deselecting a row also deselects
        // every row below it, so a selection that starts as a run from the top stays one. For
        // example, with four bills and none selected, tapping index 2 selects 0 to 2; tapping
        // index 1 then leaves only 0 selected.
        if (bills.get(position).isSelect) {
            for (int i = position; i < bills.size(); i++) {
                bills.get(i).isSelect = false;
            }
        } else {
            for (int i = 0; i <= position; i++) {
                bills.get(i).isSelect = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据选中的账单计算缴费
     */
    private void refreshPayment() {
        // Sends the ids of the selected bills in list order; with nothing selected, the request
        // still goes out with an empty list.
        ArrayList<String> selectedPayId = new ArrayList<>();
        for (Arrears.ArrearsListBean item : bills) {
            if (item.isSelect) {
                selectedPayId.add(item.id);
            }
        }
        LoadingDialog.show(this);

        PropertyApi.getPaymentDiscount(App.roomId, selectedPayId).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object response) {
                handleDiscount((PaymentDiscount) response);
            }

            public void handleDiscount(PaymentDiscount r){
                showPayment(r);
                LoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * The discount is stored before the null check, so a null result clears the amount that
     * confirm would save while leaving the shown text unchanged.
     */
    private void showPayment(PaymentDiscount discount) {
        this.paymentDiscount = discount;
        if (discount == null) {
            return;
        }
        // Rounds to two decimals before amountSpannable styles it. For example, "12.5" is shown as
        // "12.50".
        tvPayment.setText(MoneyFormatter.amountSpannable(this, String.format(Locale.US, "%.2f", MoneyFormatter.parseAmount(discount.totalPayment)), 13, 22));
    }

    /**
     * The mark is on only when at least one bill is selected and every bill is; an empty list, or
     * 3 of 4 selected, turns it off.
     */
    private void updateSelectAllState() {
        int count = 0;
        for (Arrears.ArrearsListBean item : bills) {
            if (item.isSelect) {
                count++;
            }
        }
        if (count == 0) {
            tvSelectAll.setSelected(false);
        } else {
            tvSelectAll.setSelected(count == bills.size() ? true : false);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                toggleSelectAll();
                break;
            case R.id.tv_confirm:
                //保存缓存数据
                ArrearsOutBillCache storageBillsInfo = new ArrearsOutBillCache();
                storageBillsInfo.paymentDiscount = paymentDiscount;
                // The cache holds the same list instance the adapter shows.
                storageBillsInfo.arrearsList = bills;
                ArrearsCacheStore.save(storageBillsInfo);

                // The object posted is the one just saved, so listeners get the same bills and
                // amount.
                EventBus.getDefault().post(storageBillsInfo);
                finish();
                break;
        }
    }

    private void toggleSelectAll() {
        // The flipped state of the view itself decides whether every bill becomes selected or
        // cleared.
        tvSelectAll.setSelected(!tvSelectAll.isSelected());
        for (Arrears.ArrearsListBean item : bills) {
            item.isSelect = tvSelectAll.isSelected();
        }
        refreshPayment();
        adapter.notifyDataSetChanged();
    }
}
