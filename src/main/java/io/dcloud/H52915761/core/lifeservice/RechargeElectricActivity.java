/*
 * Shows a utility account's balance, occupant, meter number and unit price for either electricity
 * or water, lets the user pick a preset amount or type one, and pays for the resulting recharge
 * order. onCreate sets the labels from the "from" extra, wires the preset buttons and the text
 * field so only one amount source is active, and loads the account detail into showDetail. The
 * recharge button creates an order, which handleOrder stores in rechargeOrder and pays either
 * through PayApi.requestAndPay or through an Alipay PayTask on a worker thread. Success arrives
 * either as a handler message from that thread or as a WX_PAY_SUCCEED event, and both open
 * PaySuccessActivity with the stored order's amount.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.lifeservice.api.LifeServiceApi;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceOrderDetail;
import io.dcloud.H52915761.core.lifeservice.entity.RechargeOrder;
import io.dcloud.H52915761.core.service.PaySuccessActivity;
import io.dcloud.H52915761.core.service.api.PayApi;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeElectricActivity extends BaseToolBarActivity {



    TextView tvNext;
    TextView tvTitle2;
    TextView tvBalance;
    TextView tvHouseName;
    TextView tvPayName;
    TextView tvMeterNumber;
    TextView tvTypePrice;
    TextView tvPrice;
    TextView tvSelect1;
    TextView tvSelect2;
    TextView tvSelect3;
    EditText etRechargePrice;
    Button btRecharge;
    ImageView ivCheck1;
    ImageView ivCheck2;
    LinearLayout llWx;
    LinearLayout llZfb;
    private final int defaultType = 1;
    /**
     * Payment channel: 0 for the ll_wx row, 1 for the ll_zfb row that goes through Alipay. It
     * starts at 0 and changes only through onLlWxClicked and onLlZfbClicked.
     */
    private int payType = 0;
    /**
     * Index of the chosen preset button, or -1 when the amount comes from etRechargePrice;
     * onViewClicked reads it to pick the amount.
     */
    private int selectedIndex = -1;
    private List<TextView> selectViews = new ArrayList<>();
    private List<String> presetAmounts = new ArrayList<>();
    /**
     * Last order returned by the recharge request. Both success paths read its rechargeAmount, and
     * while it is null they do nothing.
     */
    private RechargeOrder rechargeOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_electric;
    }

    @Override
    public boolean useEventBus() {
        // Opts the activity in to the event bus; onEvent depends on receiving events.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is used below, because the generated binding fills those
        // fields.
        ButterKnife.bind(this);
        // Any other from value, including null, gets the water labels.
        if ("电费充值".equals(getIntent().getStringExtra("from"))) {
            tvTitle2.setText("电费余额");
            tvTypePrice.setText("电费单价：");
        }else {
            tvTitle2.setText("水费余额");
            tvTypePrice.setText("水费单价：");
        }
        selectViews.add(tvSelect1);
        selectViews.add(tvSelect2);
        selectViews.add(tvSelect3);
        // Kept in the same order as selectViews, so index i is the amount of preset button i.
        presetAmounts.add("50");
        presetAmounts.add("100");
        presetAmounts.add("150");

        for (int i = 0; i < selectViews.size(); i++) {
            // Copied into a local so each listener keeps its own position.
            int index = i;
            selectViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView tv : selectViews) {
                        tv.setBackgroundResource(R.drawable.dly_bj);
                    }
                    // The index is set before the input is cleared. Clearing fires onTextChanged
                    // with empty text, which leaves the selection alone, so tapping the second
                    // button ends with selectedIndex 1 and an empty field.
                    selectedIndex = index;
                    selectViews.get(index).setBackgroundResource(R.drawable.bg_kuang);
                    // 清空输入框
                    etRechargePrice.setText("");
                }
            });
        }

        etRechargePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty input clears the preset choice. Typing 80 sets selectedIndex to
                // -1, while deleting the text back to empty keeps whatever preset is selected.
                if (!TextUtils.isEmpty(s)) {
                    for (TextView tv : selectViews) {
                        tv.setBackgroundResource(R.drawable.dly_bj);
                    }
                    selectedIndex = -1;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loads the account detail for the current room and the id passed to start; showDetail
        // fills the labels when the result arrives.
        LifeServiceApi.getOrderDetail(App.roomId, getIntent().getStringExtra("id"))
                .subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object o) {
                        showDetail((LifeServiceOrderDetail) o);
                    }
                });
    }

    public void showDetail(LifeServiceOrderDetail item) {
        try {
            // Balance and unit price are shown as the raw values with a yuan sign in front.
            tvBalance.setText("¥" + item.balance);
          tvHouseName. setText(item.roomInfo);
            tvPayName.setText(item.userName);
            tvMeterNumber.setText(item.archivesCode);
            tvPrice.setText("¥" + item.price);
        } catch (Exception e) {
        }
    }

    /**
     * The screen needs both extras. from picks the electricity or water labels and the title, and
     * id keys both the detail request and the recharge order request.
     */
    public static void start(Context context ,String from,String id) {
        Intent starter = new Intent(context, RechargeElectricActivity.class);
        starter.putExtra("from",from);
        starter.putExtra("id",id);
        context.startActivity(starter);
    }

    public void onViewClicked() {
        // 获取充值金额
        if (TextUtils.isEmpty(etRechargePrice.getText().toString()) && selectedIndex < 0) {
            return;
        }
        List<String> amounts = new ArrayList<>();
        amounts.add("50");
        amounts.add("100");
        amounts.add("150");
        // A preset wins over typed text, so selectedIndex 2 gives 150. This local list must keep
        // the same values and order as presetAmounts.
        String amount = selectedIndex >= 0 ? amounts.get(selectedIndex) : etRechargePrice.getText().toString();

        // The amount is sent as the string the user entered; this method does no further checks on
        // it.
        LifeServiceApi.getRechargeOrder(
                getIntent().getStringExtra("id")
                ,App.roomId,amount).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                handleOrder((RechargeOrder) o);
            }
        });

    }
    public void handleOrder(RechargeOrder item){
        try {
            // Stored first so that whichever success path fires later can read rechargeAmount.
            rechargeOrder = item;
            // Channel 0 passes the order number to PayApi.requestAndPay. Channel 1 first fetches a
            // prepay link string and hands it to launchPay.
            if (payType == 0) {
                PayApi.requestAndPay(item.orderNo);
            } else {
                PayApi.createPrepay(item.orderNo).subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object o) {
                        launchPay((PrePayBean) o);
                    }
                });
            }

        } catch (Exception e) {

        }
    }

    @Override
    public String getTitleText() {
        // The title is the raw from extra, the same string onCreate compares.
        return getIntent().getStringExtra("from");
    }

    public void onLlWxClicked() {
        payType = 0;
        // ivCheck1 marks the first row and ivCheck2 the second; the selected row gets szmm_xz and
        // the other gets szmm_mr.
        ivCheck1.setImageResource(R.drawable.szmm_xz);
        ivCheck2.setImageResource(R.drawable.szmm_mr);
    }

    public void onLlZfbClicked() {
        payType = 1;
        ivCheck1.setImageResource(R.drawable.szmm_mr);
        ivCheck2.setImageResource(R.drawable.szmm_xz);
    }

    private void launchPay(PrePayBean item) {
        String payStr = item.getLinkStr();
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs off the main thread and
        // sends its result map back through payHandler as message 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeElectricActivity.this);
                Map<String, String> result = alipay.payV2(payStr, true);
                Message msg = payHandler.obtainMessage(1, result);
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Created without a looper argument, so it binds to the thread that builds the activity, which
     * is the main thread, and the toasts and screen start below run there.
     */
    Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (rechargeOrder==null){
                            return;
                        }
                        // The success screen gets the amount recorded on the order, not what is
                        // currently in the input field.
                        PaySuccessActivity.start(RechargeElectricActivity.this, rechargeOrder.rechargeAmount);
                    } else {
                        // 6001 为支付取消，其余按支付失败处理
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("支付取消");
                            // Cancel and failure both post the same pay_failed string, so
                            // subscribers cannot tell them apart.
                            EventBus.getDefault().post("pay_failed");
                        } else {
                            ToastUtil.show("支付失败");
                            EventBus.getDefault().post("pay_failed");
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };
    /**
     * 微信
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other string event, including the pay_failed this class posts, is ignored here.
        if ("WX_PAY_SUCCEED".equals(event)) {
            if (rechargeOrder==null){
                return;
            }
            PaySuccessActivity.start(RechargeElectricActivity.this, rechargeOrder.rechargeAmount);
        }
    }
}
