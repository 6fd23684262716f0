/*
 * Runs checkout for one order whose number arrives in the "orderNo" extra: it loads the order,
 * splits the amount between the card balance and a third-party method, and then requests a
 * pre-payment. yuePaidAmount and orderAmount, set in updatePriceViews, drive the row labels, the
 * payType sent, and whether a third-party payment is launched after prePay. Third-party success
 * comes back either as a "WX_PAY_SUCCEED" EventBus string or through handler, which reads the
 * Alipay SDK result on the main thread. Both routes open CashierSuccessActivity and finish, and
 * back navigation reopens the welfare web page rather than simply closing.
 */
package io.dcloud.H52915761.core.JdWelfareCard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.GsonBuilder;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.JdWelfareCard.MoneyFormatter;
import io.dcloud.H52915761.core.JdWelfareCard.WelfareCardApi;
import io.dcloud.H52915761.core.JdWelfareCard.info.YueLifeOrder;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.service.api.PayApi;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.Md5Util;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.payDialog.PayFragment;
import io.dcloud.H52915761.widgets.payDialog.PayPwdView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareCardCashierActivity extends BaseToolBarActivity implements PayPwdView.PayPasswordListener {

    TextView tvUnpaidAmount;
    TextView tvYkMoney;
    TextView tvYkAvailableMoney;
    TextView tvWxSelect;
    TextView tvZfbSelect;
    ImageView ivBack;
    RelativeLayout rlWx;
    RelativeLayout rlZfb;
    TextView tvPay;
    private final int defaultPayType = 1;
    private Handler handler;

    private String orderNo;
    private YueLifeOrder order;
    private double yuePaidAmount;
    private double orderAmount;

    {
        // The no-argument Handler binds to the Looper of the thread that constructs the activity.
        // Messages with what == 1 carry the result Map posted from doAlipayPay's worker thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Map result = (Map) msg.obj;
                    ZFBPay zfbPay = new ZFBPay(result);
                    String status = zfbPay.getResultStatus();
                    // "9000" opens the success screen and finishes. "6001" shows the cancel toast.
                    // Any other status, including null, shows the failure toast.
                    if (TextUtils.equals(status, "9000")) {
                        CashierSuccessActivity.start(WelfareCardCashierActivity.this);
                        finish();
                    } else if (TextUtils.equals(status, "6001")) {
                        ToastUtil.show("支付取消");
                    } else {
                        ToastUtil.show("支付失败");
                    }
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_card_cashier;
    }

    @Override
    public String getTitleText() {
        return "收银台";
    }

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, WelfareCardCashierActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initBeforeContent() {
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void goBack() {
        MoneyFormatter.openWelfareWeb(this, 4, true);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Every other string posted on the bus is ignored.
        if (TextUtils.equals("WX_PAY_SUCCEED", event)) {
            CashierSuccessActivity.start(this);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(YueLifeOrder order) {
        // Only the model is swapped here. The price views, yuePaidAmount and orderAmount keep
        // their old values until updatePriceViews runs again.
        this.order = order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }

    private void initImmersionBar() {
        // Loads the order detail and renders prices from it. Until onNext arrives, order is null
        // and both amounts stay at 0.
        WelfareCardApi.getOrder(orderNo).subscribe(new ErrorObserver<YueLifeOrder>() {
            @Override
            public void onNext(YueLifeOrder o) {
                handleOrder(o);
            }

            public void handleOrder(YueLifeOrder order) {
                WelfareCardCashierActivity.this.order = order;
                updatePriceViews();
            }
        });
    }

    private void updatePriceViews() {
        tvUnpaidAmount.setText(MoneyFormatter.amountSpannable(this, order.orderAmount));
        tvYkAvailableMoney.setText(String.format("可用余额%s元", MoneyFormatter.formatYuan(order.yueCardTotalAmount)));
        yuePaidAmount = MoneyFormatter.parseAmount(order.yueCardTotalAmount);
        // orderAmount must be numeric here, because unlike yueCardTotalAmount it gets no
        // empty-means-zero default.
        orderAmount = Double.parseDouble(order.orderAmount);
        // With no card balance, the card row is disabled and the Wx row shows the whole order
        // amount.
        if (yuePaidAmount == 0) {

            tvYkMoney.setEnabled(false);
            tvWxSelect.setSelected(true);
            tvWxSelect.setText(MoneyFormatter.yuanSpannable(this, order.orderAmount));
            tvPay.setText("第三方支付");

        } else if (yuePaidAmount >= orderAmount) {

            // The balance covers the order, so both third-party rows are disabled. Example:
            // balance 100 and order 80 gives a card row of "¥80.00".
            rlWx.setEnabled(false);
            rlZfb.setEnabled(false);
            tvYkMoney.setSelected(true);
            tvYkMoney.setText(MoneyFormatter.yuanSpannable(this, order.orderAmount));
            tvPay.setText("悦卡支付");

        } else {

            // Combined case: the card pays its full balance and the Wx row shows the rest.
            // Example: balance 30 and order 80.5 gives "¥30.00" on the card row and "¥50.50" on
            // the Wx row.
            tvWxSelect.setSelected(true);
            tvYkMoney.setSelected(true);
            tvYkMoney.setText(MoneyFormatter.yuanSpannable(this, order.yueCardTotalAmount));
            tvWxSelect.setText(MoneyFormatter.yuanSpannable(this, String.valueOf(orderAmount - yuePaidAmount)));
            tvPay.setText("组合支付");
        }
    }

    public void clickAvailableMoney(){
        WelfareCardListActivity.start(this,order);
    }

    public void clickPay(){
        // With no card balance, no password dialog is shown. The empty password is never sent,
        // because pwdVal is only added when yuePaidAmount is not 0.
        if (yuePaidAmount == 0) {
            payWithPassword("");
        } else {
            Bundle bundle = new Bundle();
            // The dialog shows the card row's text, for example "¥30.00" in the combined case.
            bundle.putString(PayFragment.EXTRA_PAY_MONEY, tvYkMoney.getText().toString());
            PayFragment payFragment = new PayFragment();
            payFragment.setArguments(bundle);
            payFragment.setPasswordListener(WelfareCardCashierActivity.this);
            payFragment.show(getSupportFragmentManager(), "Pay");
        }
    }

    @Override
    public void onPasswordEntered(String walletPwd) {
        payWithPassword(walletPwd);
    }

    public void payWithPassword(String password) {
        LoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "0");
        params.put("orderNo", orderNo);
        if (yuePaidAmount != 0) {
            params.put("pwdVal", Md5Util.md5(password));
            // payType is 1 when the balance covers the order; otherwise it is 8 if the Wx row is
            // selected, else 9. Without any card balance the else branch below sends 2 or 3 on the
            // same Wx test.
            params.put("payType", yuePaidAmount >= orderAmount ? 1 : tvWxSelect.isSelected() ? 8 : 9);
            // Charges cards in list order. Each card pays its full remain until the rest of the
            // order fits in one card, which pays that rest and ends the loop, and later cards keep
            // whatever practicalPay they already had. Example: order 100 with remains 60 and 50
            // gives "60.00" for the first card, then paid is 60, the rest 40 is under 50, so the
            // second card gets "40.00". If the remains sum to less than the order, every card pays
            // its full remain.
            for (int i = 0; i < order.yueCardModelList.size(); i++) {
                YueLifeOrder.YueCardModelListInfo info = order.yueCardModelList.get(i);
                double paid = 0;
                // paid is rebuilt on each pass as the sum of the remains of all earlier cards.
                for (int j = 0; j < i; j++) {
                    paid += Double.parseDouble(order.yueCardModelList.get(j).remain);
                }
                if (orderAmount - paid > Double.parseDouble(info.remain)) {
                    info.practicalPay = MoneyFormatter.formatAmount(info.remain);
                } else {
                    if (orderAmount - paid == Double.parseDouble(info.remain)) {
                        info.practicalPay = MoneyFormatter.formatAmount(info.remain);
                    } else {
                        info.practicalPay = MoneyFormatter.formatAmount(String.valueOf(orderAmount - paid));
                    }
                    break;
                }
            }
            // practicalPay must be filled in before this point, because the list is sent twice: as
            // a JSON string under "yueCards" and as the object list under "yueCardList".
            params.put("yueCards", new GsonBuilder().create().toJson(order.yueCardModelList));
            params.put("yueCardList", order.yueCardModelList);
        } else {
            params.put("payType", tvWxSelect.isSelected() ? 2 : 3);
        }
        WelfareCardApi.prePay(params).subscribe(new ErrorObserver<PrePayBean>() {
            @Override
            public void onNext(PrePayBean bean) {
                handlePrePay(bean);
            }

            public void handlePrePay(PrePayBean bean) {
                LoadingDialog.dismiss();
                // When the balance covers the order, nothing is left to pay externally, so prePay
                // leads straight to the success screen. Otherwise the selected third-party method
                // is launched.
                if (yuePaidAmount < orderAmount) {
                    launchPayment(bean);
                } else {
                    CashierSuccessActivity.start(WelfareCardCashierActivity.this);
                    finish();
                }
            }
        });
    }

    private void launchPayment(PrePayBean prePayBean) {
        // Only a selected Zfb row goes to the Alipay path. Every other state, including neither
        // row selected, falls through to launchWxPay.
        if (tvZfbSelect.isSelected()) {
            // alipay
            payByAlipay(prePayBean);
        } else {
            // wx
            PayApi.launchWxPay(prePayBean);
        }
    }

    private void payByAlipay(PrePayBean prePayBean) {
        String url = prePayBean.getLinkStr();
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
        // reaches the UI through handler.
        Runnable payRunnable = () -> doAlipayPay(url);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void doAlipayPay(String str) {
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(str, true);
        // what = 1 is the value that handleMessage checks for.
        Message msg = handler.obtainMessage(1, result);
        handler.sendMessage(msg);
    }

    public void onViewClicked(View view) {
        // The unpaid remainder moves to whichever third-party row was tapped, and the other row is
        // cleared and deselected, so at most one of them is selected.
        SpannableString selPriceStr = MoneyFormatter.yuanSpannable(this, String.valueOf(orderAmount - yuePaidAmount));
        switch (view.getId()) {
            case R.id.rl_wx:
                tvWxSelect.setSelected(true);
                tvZfbSelect.setText("");
                tvZfbSelect.setSelected(false);
                tvWxSelect.setText(selPriceStr);
                break;
            case R.id.rl_zfb:
                tvZfbSelect.setSelected(true);
                tvWxSelect.setText("");
                tvWxSelect.setSelected(false);
                tvZfbSelect.setText(selPriceStr);
                break;
        }
    }
}
