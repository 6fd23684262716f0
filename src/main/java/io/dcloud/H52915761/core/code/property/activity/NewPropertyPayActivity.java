/*
 * Runs the property fee screen for the current room: it loads the room's bill, shows arrears and
 * discount state and a grid of prepay months, and takes payment. The bill load fills the header
 * and month grid. Picking a month, or an `ArrearsOutBillCache` arriving on EventBus, re-quotes the
 * amount through `loadPaymentInfo` using the selected month and the selected payment ids.
 * `payMoney` fetches a payable order and opens the channel dialog. Alipay's result returns on a
 * Handler and the `WX_PAY_SUCCEED` string event arrives on EventBus; both open the success screen
 * with the stored `payBill` amount.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.JdWelfareCard.MoneyFormatter;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.code.property.BillUtils;
import io.dcloud.H52915761.core.code.property.adapter.PrepayFeeAdapter;
import io.dcloud.H52915761.core.code.property.api.PropertyApi;
import io.dcloud.H52915761.core.code.property.entity.Arrears;
import io.dcloud.H52915761.core.code.property.entity.ArrearsOutBillCache;
import io.dcloud.H52915761.core.code.property.entity.ProperPayBill;
import io.dcloud.H52915761.core.code.property.entity.PropertyMonth;
import io.dcloud.H52915761.core.code.property.widget.PayMoneyDialog;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.web.CommonWebActivity;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.api.PayApi;
import io.dcloud.H52915761.core.service.entity.Bill;
import io.dcloud.H52915761.core.service.entity.RoomDiscount;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.ArrearsCacheStore;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPropertyPayActivity extends BaseToolBarActivity {
    RecyclerView recyclerView;
    TextView tvName;
    TextView tvAddress;
    View viewLine;
    TextView tvAdvanceDate;
    TextView tvDiscountAmount;
    TextView tvNext;
    TextView tvArea;
    TextView tvPendDate;
    TextView tvDiscount;
    TextView tvPayment;
    TextView tvDiscountPayment;
    TextView tvDiscountLine;
    TextView tvDiscountRules;
    LinearLayout llTopTip;
    ImageView ivNopayDiscount;
    ImageView ivArrearsDiscount;

    private PrepayFeeAdapter feeAdapter;
    private Bill bill;
    /**
     * Backs the grid. Each item's `isSelected` flag is the selection state, and a tap that selects
     * a month leaves only that one flagged.
     */
    private ArrayList<PropertyMonth> monthList = new ArrayList<>();
    /**
     * Null until the first cache event. While null, every arrears counts as selected and payment
     * ids come from `bill.pendings`.
     */
    private ArrearsOutBillCache arrearsCache;

    private final int type = 1;
    /**
     * Null means no prepay month, and it is then sent as an empty month string to both `getBill`
     * and `getProperPayBill`.
     */
    private PropertyMonth selectedMonth;
    /**
     * Kept so both payment-success paths can read `rechargeAmount` after the payment flow returns.
     */
    private ProperPayBill payBill;
    private PayMoneyDialog payDialog;
    private SkeletonScreen skeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        loadData();
    }

    private void initViews() {
        initTopBar();
        initAdapter();
        showSkeleton();
    }

    private void initTopBar() {
        tvNext.setText("缴费记录");
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setTextColor(Color.parseColor("#ccffffff"));
        tvNext.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        DeductionActivity.start(this, "缴费记录");
    }

    private void initAdapter() {
        feeAdapter = new PrepayFeeAdapter(monthList);

        // Three columns. Nested scrolling is turned off so the grid does not scroll on its own
        // inside a scrolling parent.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(
                new SpaceItemDecoration(CommonUtils.dpToPx(this, 14.0F), CommonUtils.dpToPx(this, 6.0F)));

        feeAdapter.setListener(new PrepayFeeAdapter.OnMonthSelectListener() {
            @Override
            public void onMonthSelected(int position, PropertyMonth month) {
                // When the bill requires arrears to be paid, a month tap is refused while any
                // cached arrears is unselected. With no cache yet, `isAllArrearsSelected` returns
                // true, so taps pass.
                if (bill.mustPayArrears == 1 && !isAllArrearsSelected()) {
                    ToastUtil.show("需全选欠缴账单后，再选择预缴。");
                    return;
                }

                // Tapping the selected month deselects it and resets the quote. Tapping another
                // month selects it and clears every other flag, so tapping position 2 while 0 was
                // selected leaves only 2 flagged.
                month.isSelected = !month.isSelected;
                if (!month.isSelected) {
                    resetMonthSelection();
                } else {
                    selectedMonth = month;
                    int size = monthList.size();
                    for (int i = 0; i < size; i++) monthList.get(i).isSelected = position == i;
                    showMonth(month);
                }
                feeAdapter.notifyDataSetChanged();
            }

        });
    }

    private void showSkeleton() {
        // Six placeholder items cover the grid until the bill handler hides them. A null bill
        // returns before the hide, so the placeholder stays.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(feeAdapter)
                .count(6)
                .shimmer(true)
                .angle(20)
                .frozen(false)
                .duration(1500)
                .load(R.layout.item_skeleton_prepay_fee)
                .shimmer(false)
                .show();
    }

    private void loadData() {
        ArrearsCacheStore.save(null);
        loadBill();
    }

    private void loadBill() {
        LoadingDialog.show(this);
        BillApi.loadBill(App.roomId).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object obj) {
                handleBill((Bill) obj);
            }

            public void handleBill(Bill bill) {
                LoadingDialog.dismiss();
                // On a null bill the dialog is dismissed but the fields, grid and `this.bill` are
                // left as they were.
                if (bill == null) return;

                NewPropertyPayActivity.this.bill = bill;
                skeletonScreen.hide();
                // `bindBill` needs `this.bill` set first. `initMonthList` comes after it, since
                // its `showMonth` call starts a quote request.
                bindBill();
                initMonthList();
            }
        });
    }

    private void bindBill() {
        tvName.setText(bill.name);
        tvAddress.setText(bill.roomInfo);
        tvArea.setText(String.format("%sm²", bill.protocolArea));

        // The tip shows here when `isDiscount` is 0. Each cache event later recomputes it from the
        // arrears selection as well.
        llTopTip.setVisibility(bill.isDiscount == 0 ? View.VISIBLE : View.GONE);
        ivNopayDiscount.setVisibility(bill.nopayDiscount == 1 ? View.VISIBLE : View.GONE);
        ivArrearsDiscount.setVisibility(bill.arrearsDiscount == 1 ? View.VISIBLE : View.GONE);

        if (bill.discountRules != null && bill.discountRules.size() > 0) {
            tvDiscountLine.setVisibility(View.VISIBLE);
            tvDiscountRules.setVisibility(View.VISIBLE);

            StringBuilder rulesStr = new StringBuilder();
            // Joins the rules with a full-width semicolon and none after the last, so `[A, B, C]`
            // becomes `A；B；C`.
            for (int i = 0; i < bill.discountRules.size(); i++) {
                rulesStr.append(bill.discountRules.get(i));
                if (i != bill.discountRules.size() - 1) {
                    rulesStr.append("；");
                }
            }
            tvDiscountRules.setText(rulesStr.toString());
        }

        // When `BillUtils` reports a zero total, only the no-arrears text is shown. The pend date,
        // totals and coupon line are left as they were.
        if (BillUtils.isTotalPaymentZero(arrearsCache, bill)) {
            tvDiscountPayment.setText("暂无欠款");
            tvDiscountPayment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvDiscountPayment.setTextColor(Color.parseColor("#FF2B313C"));
            return;
        }

        tvPendDate.setText(bill.pendDate);
        tvDiscountPayment.setText(bill.totalPayment);
        tvPayment.setText(MoneyFormatter.amountSpannable(this, bill.discountPayment, 13, 22));

        // The coupon line is only turned on here. The quote handler in `loadPaymentInfo` also
        // hides it when the amount parses to zero.
        if (MoneyFormatter.parseAmount(bill.couponAmount) != 0) {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("优惠减¥" + bill.couponAmount);
        }
    }

    private void initMonthList() {
        // With no month amounts the grid stays empty and `selectedMonth` stays null, so no quote
        // is requested from here.
        if (bill.monthAmounts == null || bill.monthAmounts.size() == 0) {
            viewLine.setVisibility(View.GONE);
            tvDiscountAmount.setText("暂无收费标准");
            tvDiscountAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            return;
        }

        monthList.addAll(bill.monthAmounts);

        // 沿用已选中的月份，没有则默认选中第一个
        for (PropertyMonth propertyMonth : monthList) {
            if (propertyMonth.isSelected) {
                selectedMonth = propertyMonth;
                break;
            }
        }

        // An item that arrives already flagged takes precedence. Only when none is flagged is the
        // first month flagged and quoted.
        if (selectedMonth == null) {
            selectedMonth = monthList.get(0);
            selectedMonth.isSelected = true;
        }
        showMonth(selectedMonth);
        feeAdapter.setNewData(monthList);
    }

    // 重置月度选中项
    private void resetMonthSelection() {
        // Clearing `selectedMonth` makes later quotes and the pay request send an empty month
        // string. `loadPaymentInfo(null)` re-quotes with the current payment ids.
        selectedMonth = null;
        tvAdvanceDate.setText("暂无账期");
        tvDiscountAmount.setText("0.00");
        loadPaymentInfo(null);
    }

    private void showMonth(PropertyMonth month) {
        tvAdvanceDate.setText(month.advanceDate);
        // Adds the drawable at the right end of the date text. `resetMonthSelection` changes only
        // the text, so the drawable stays once it has been set.
        tvAdvanceDate.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourcesCompat.getDrawable(getResources(), R.drawable.icon_wyjf_qjzq, null), null);
        tvDiscountAmount.setText(month.total);
        loadPaymentInfo(month);
    }

    private void loadPaymentInfo(PropertyMonth month) {
        // Each call fetches a fresh quote. Its handler updates only `tvPayment` and the coupon
        // line, not the month or date fields.
        PropertyApi.getBill(month == null ? "" : month.month, App.roomId, getSelectedPaymentIds())
                .subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object obj) {
                        handleBill((Bill) obj);
                    }

                    public void handleBill(Bill bill) {
                        tvPayment.setText(MoneyFormatter.amountSpannable(NewPropertyPayActivity.this, bill.discountPayment, 13, 22));

                        if (MoneyFormatter.parseAmount(bill.couponAmount) != 0) {
                            tvDiscount.setVisibility(View.VISIBLE);
                            tvDiscount.setText(String.format("优惠减¥%s", bill.couponAmount));
                        } else {
                            tvDiscount.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_pay_new;
    }

    @Override
    public String getTitleText() {
        return "物业缴费";
    }

    @Override
    public boolean skipStatusBar() {
        // Sets up the immersive status bar against the layout's `top_view` before returning true.
        ImmersionBar.with(this).statusBarView(R.id.top_view).init();
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrearsOutBillCache arrearsCache) {
        // A null event is ignored. Otherwise the new selection replaces the stored cache, then the
        // pend dates, total, top tip and quote are refreshed in that order.
        if (arrearsCache == null) return;
        this.arrearsCache = arrearsCache;

        showPendDates(arrearsCache);

        if (arrearsCache.paymentDiscount != null) {
            tvDiscountPayment.setText(MoneyFormatter.formatAmount(arrearsCache.paymentDiscount.totalPayment));
        }

        // 判断欠款账单.
        if (bill.isDiscount != 0 && (bill.mustCleanArrears != 1 || isAllArrearsSelected())) {
            llTopTip.setVisibility(View.GONE);
        } else {
            llTopTip.setVisibility(View.VISIBLE);
        }

        // 未全选欠缴账单时，取消已选的预缴月份.
        if (selectedMonth != null && bill.mustPayArrears == 1 && !isAllArrearsSelected()) {
            selectedMonth.isSelected = !selectedMonth.isSelected;
            resetMonthSelection();
            feeAdapter.notifyDataSetChanged();
        } else {
            loadPaymentInfo(selectedMonth);
        }

    }

    private void showPendDates(ArrearsOutBillCache arrearsCache) {
        ArrayList<String> arr = new ArrayList<>();
        // Collects the periods of selected arrears, with each dash turned into a slash, before
        // `BillUtils` joins them into ranges.
        for (Arrears.ArrearsListBean accountRecordsBean : arrearsCache.arrearsList) {
            if (accountRecordsBean.isSelect) {
                arr.add(accountRecordsBean.paymentDays.replace("-", "/"));
            }
        }
        tvPendDate.setText(BillUtils.joinMonthRanges(arr));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (TextUtils.isEmpty(event)) return;

        // Only the `WX_PAY_SUCCEED` event acts here. Its amount comes from the `payBill` stored by
        // `payMoney`, so nothing opens if no pay bill has been fetched.
        if ("WX_PAY_SUCCEED".equals(event)) {
            if (payBill != null && !TextUtils.isEmpty(payBill.rechargeAmount)) {
                PaySuccessActivity.start(this, MoneyFormatter.parseAmount(payBill.rechargeAmount));
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewPropertyPayActivity.class));
    }

    public void chooseUnpaidBill() {
        ChooseUnpaidBillsActivity.start(this);
    }

    public void question() {
        // The help page URL is built from the build's API host.
        CommonWebActivity.start(this, "物业缴费常见问题", BuildConfig.API_HOST + "cjwt/tips.html");
    }


    public void payMoney() {
        LoadingDialog.show(this);
        // Sends the same payment ids used for quotes, plus an empty month string when no month is
        // selected.
        String monthStr = selectedMonth == null ? "" : selectedMonth.month;
        PropertyApi.getProperPayBill(App.roomId, getSelectedPaymentIds(), monthStr).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object obj) {
                handlePayBill((ProperPayBill) obj);
            }

            public void handlePayBill(ProperPayBill payBill) {
                LoadingDialog.dismiss();

                NewPropertyPayActivity.this.payBill = payBill;
                showPayDialog(payBill);
            }
        });
    }

    private void showPayDialog(final ProperPayBill payInfo) {
        // Keeps a repeated tap from stacking a second dialog while one is showing.
        if (payDialog != null && payDialog.isShowing()) return;

        payDialog = new PayMoneyDialog(this, payInfo.rechargeAmount, new PayMoneyDialog.OnPayListener() {
            @Override
            public void onPayChannelSelected(int type) {
                // Channel 0 starts Alipay through a prepay link, and channel 1 hands the order
                // number to `PayApi.requestAndPay`. Any other value does nothing.
                if (type == 0) {
                    startAlipay(payInfo.orderNo);
                } else if (type == 1) {
                    PayApi.requestAndPay(payInfo.orderNo);
                }
            }
        });
        payDialog.show();
    }

    // 获取选中的缴费id.
    private List<String> getSelectedPaymentIds() {
        List<String> paymentIds = new ArrayList<>();

        // Without a cache, every pending bill's `paymentId` is sent, or an empty list when `bill`
        // or its pendings is null. With a cache, only the ids of selected arrears are sent.
        if (arrearsCache == null) {
            if (bill != null && bill.pendings != null) {
                for (Bill.PendingsBean accountRecordsBean : bill.pendings) {
                    paymentIds.add(accountRecordsBean.paymentId);
                }
            }

            return paymentIds;
        }

        for (Arrears.ArrearsListBean accountRecordsBean : arrearsCache.arrearsList) {
            if (accountRecordsBean.isSelect) {
                paymentIds.add(accountRecordsBean.id);
            }
        }

        return paymentIds;
    }


    public boolean isAllArrearsSelected() {
        // A missing cache counts as all selected, and an empty arrears list also returns true.
        if (arrearsCache == null) return true;

        for (Arrears.ArrearsListBean accountRecordsBean : arrearsCache.arrearsList) {
            if (!accountRecordsBean.isSelect) {
                return false;
            }
        }
        return true;
    }

    // -------------------- 支付宝支付---------------------
    private void startAlipay(String orderNo) {
        PayApi.createPrepay(orderNo).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                handlePrePay((PrePayBean) o);
            }

            public void handlePrePay(PrePayBean data) {
                String link = data.getLinkStr();
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // `payV2` runs on a separate thread, and its result map is posted to
                        // `payHandler` so the UI work happens on the handler's thread.
                        PayTask alipay = new PayTask(NewPropertyPayActivity.this);
                        Map<String, String> result = alipay.payV2(link, true);

                        Message msg = payHandler.obtainMessage(1, result);
                        payHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the activity.
     * Message `what` 1 matches the message sent after `payV2`.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ZFBPay pay = new ZFBPay((Map<String, String>) msg.obj);
                pay.getResult();
                String resultStatus = pay.getResultStatus();

                // Status 9000 opens the success screen with the stored recharge amount, or does
                // nothing if that amount is missing. Status 6001 shows a cancel toast and any
                // other status a failure toast; both post `pay_failed` on EventBus.
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (payBill == null || TextUtils.isEmpty(payBill.rechargeAmount)) {
                        return;
                    }
                    PaySuccessActivity.start(NewPropertyPayActivity.this, MoneyFormatter.parseAmount(payBill.rechargeAmount));
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtil.show("支付取消");
                    EventBus.getDefault().post("pay_failed");
                } else {
                    ToastUtil.show("支付失败");
                    EventBus.getDefault().post("pay_failed");
                }
            }
        }
    };

    public void lookAdvanceDate() {
        String ad = tvAdvanceDate.getText().toString();
        // Does nothing while the date shows the placeholder text set by `resetMonthSelection`.
        // Otherwise it opens the advance-payment detail for `selectedMonth`.
        if (TextUtils.isEmpty(ad) || TextUtils.equals("暂无账期", ad)) return;

        AdvancePaymentActivity.start(this, selectedMonth.month);
    }

    public void onClickTopTip() {
        RoomDiscount roomDiscount = new RoomDiscount();
        roomDiscount.discountId = bill.discountId;

        List<String> remainPaymentIds = new ArrayList<>();
        // Unselected arrears ids are passed on only when arrears must be cleared and a cache
        // exists; otherwise the list is empty. For example, three arrears with one selected sends
        // the other two ids.
        if (arrearsCache != null && bill.mustCleanArrears == 1) {
            for (Arrears.ArrearsListBean accountRecordsBean : arrearsCache.arrearsList) {
                if (!accountRecordsBean.isSelect) {
                    remainPaymentIds.add(accountRecordsBean.id);
                }
            }
        }

        roomDiscount.paymentIds = remainPaymentIds;
        DiscountOrderActivity.start(this, roomDiscount);
    }
}
