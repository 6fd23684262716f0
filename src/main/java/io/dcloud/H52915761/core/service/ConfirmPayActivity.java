/*
 * Shows a payment order for the current room and pays it by WeChat or Alipay. onCreate reads the
 * intent to decide how the order is built: with a "month" id it calls BillApi.createPaymentOrder,
 * otherwise BillApi.queryPaymentOrder with the "price" extra. Either callback stores the result in
 * order and fills the amount and address texts. The pay button reads payMethod to start one of the
 * two flows, and both do nothing until order is set. The Alipay result returns through payHandler
 * and the WeChat result through an EventBus string handled in onEvent; each success opens
 * PaySuccessActivity with the order's recharge amount.
 */
package io.dcloud.H52915761.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.api.PayApi;
import io.dcloud.H52915761.core.service.entity.PaymentOrder;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmPayActivity extends BaseToolBarActivity {
    TextView tvAddress;
    TextView tvRechargePrice;
    TextView tvDiscountPrice;
    TextView tvPayTotal;
    TextView tvPay;
    RelativeLayout rlBottom;
    ImageView ivCheck1;
    ImageView ivCheck2;
    LinearLayout llWx;
    LinearLayout llZfb;

    private int checkedIndex = 0;
    /**
     * 0 means WeChat and zfbMethodCode means Alipay; starting at 0 makes WeChat the default,
     * matching the state onLlWxClicked sets.
     */
    private int payMethod = 0;
    private PaymentOrder order;
    private final int zfbMethodCode = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    public String getTitleText() {
        return "确认支付";
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String monthOrderId = getIntent().getStringExtra("month");
        String price = getIntent().getStringExtra("price");
        // An empty or missing month id selects the price-based order: start(ctx, null, "100")
        // queries an order for "100", while start(ctx, "m1", null) creates one from month id "m1".
        if (TextUtils.isEmpty(monthOrderId)) {
            loadPriceOrder(App.roomId, price);
        } else {
            loadMonthOrder(App.roomId, monthOrderId);
        }
    }


    /**
     * Both extras are always put, even when null; onCreate then chooses the flow by whether
     * "month" is empty.
     */
    public static void start(Context context, String monthOrderId, String price) {
        Intent starter = new Intent(context, ConfirmPayActivity.class);
        starter.putExtra("month", monthOrderId);
        starter.putExtra("price", price);
        context.startActivity(starter);
    }

    private void loadMonthOrder(String orderKey, String monthOrderId) {
        BillApi.createPaymentOrder(orderKey, monthOrderId).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object value) {
                showOrder((PaymentOrder) value);
            }

            public void showOrder(PaymentOrder value) {
                // A null result leaves the texts unfilled and order unset, so the pay button then
                // does nothing.
                if (value == null) return;
                // Any exception while filling the texts is swallowed; order is assigned first, so
                // it stays set even if a later setText fails.
                try {
                    ConfirmPayActivity.this.order = value;
                    // For a month order the three amounts are shown exactly as returned.
                    tvRechargePrice.setText("¥" + value.orderAmount);
                    tvDiscountPrice.setText("¥" + value.discountAmount);
                    tvPayTotal.setText("¥" + value.rechargeAmount);
                    tvAddress.setText(value.roomInfo);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void loadPriceOrder(String orderKey, String price) {
        BillApi.queryPaymentOrder(orderKey, price).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object value) {
                showOrder((PaymentOrder) value);
            }

            public void showOrder(PaymentOrder value) {
                if (value == null) return;
                try {
                    ConfirmPayActivity.this.order = value;
                    // For a price order the full price is rebuilt as recharge plus discount
                    // through PropertyPayActivity.addAmounts, while the total to pay is
                    // rechargeAmount.
                    tvRechargePrice.setText("¥" + PropertyPayActivity.addAmounts(value.rechargeAmount, value.discountAmount));
                    tvDiscountPrice.setText("¥" + value.discountAmount);
                    tvPayTotal.setText("¥" + value.rechargeAmount);
                    tvAddress.setText(value.roomInfo);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void onLlWxClicked() {
        // The two check images swap, so the chosen method shows szmm_xz and the other shows
        // szmm_mr.
        payMethod = 0;
        ivCheck1.setImageResource(R.drawable.szmm_xz);
        ivCheck2.setImageResource(R.drawable.szmm_mr);
    }

    public void onLlZfbClicked() {
        payMethod = zfbMethodCode;
        ivCheck1.setImageResource(R.drawable.szmm_mr);
        ivCheck2.setImageResource(R.drawable.szmm_xz);
    }

    public void onTvPayClicked() {
        if (payMethod == zfbMethodCode) {
            payWithAlipay();
        } else {
            payWithWeChat();
        }
    }

    /**
     * Created on the thread that builds the activity, so Alipay results sent from the worker
     * thread are handled on that thread, where toasts are shown and PaySuccessActivity is started.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by payV2; getResult parses it before
                    // getResultStatus is read.
                    ZFBPay ZFBPay = new ZFBPay((Map<String, String>) msg.obj);
                    ZFBPay.getResult();
                    String resultStatus = ZFBPay.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success needs order for the amount, so without it nothing is opened.
                        if (order == null) return;
                        PaySuccessActivity.start(ConfirmPayActivity.this, order.rechargeAmount);
                    } else {
                        // 6001 为用户取消，其余均视为支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("支付取消");
                            // Cancel and failure both post "pay_failed"; only the toast text
                            // differs.
                            EventBus.getDefault().post("pay_failed");
                        } else {
                            ToastUtil.show("支付失败");
                            EventBus.getDefault().post("pay_failed");
                        }
                    }
                    break;
            }
        }
    };


    private void payWithAlipay() {
        if (order == null) return;
        // A prepay is created for the order number first, and its link string becomes the order
        // info passed to Alipay.
        PayApi.createPrepay(order.orderNo).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object value) {
                launchAlipay((PrePayBean) value);
            }

            public void launchAlipay(PrePayBean value) {
                final String orderInfo = value.getLinkStr();
                final String payInfo = orderInfo;
                // payV2 blocks until payment ends, so it runs on a new thread and hands its result
                // map to payHandler as what = 1.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(ConfirmPayActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = payHandler.obtainMessage(1, result);
                        payHandler.sendMessage(msg);
                    }
                };

                new Thread(payRunnable).start();
            }
        });
    }

    private void payWithWeChat() {
        if (order == null) return;
        // Only the order number is passed; the WeChat outcome arrives later as an EventBus string.
        PayApi.requestAndPay(order.orderNo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String hint) {
        // Only "WX_PAY_SUCCEED" is acted on; any other string, including "pay_failed", is ignored
        // here.
        if ("WX_PAY_SUCCEED".equals(hint)) {
            if (order == null) return;
            PaySuccessActivity.start(this, order.rechargeAmount);
        }
    }
}
