/*
 * A recharge screen that takes an amount and a payment choice, then runs three chained network
 * calls. qukuan creates an order, qukuanup sends the amount with that order's id and returns an
 * id, and a pre-order request for that id returns a link string. The link string is handed to
 * PayReq or PayTask. payType is set by the radio group, read on the button click and passed by
 * value down the chain. A PayTask result comes back through the handler as message 1, and a PayReq
 * result comes back as an EventBus String event. Both finish the screen with result code 111 only
 * on success. EventBus registration in onCreate is undone in onDestroy.
 */
package io.dcloud.H52915761.core.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.entity.WXPay;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.NestRadioGroup;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {

    /**
     * These four fields are filled by RechargeActivity_ViewBinding, which assigns them directly,
     * so they cannot be private. They are null until ButterKnife.bind runs.
     */
    SuperTextView rechargeTitle;
    EditText edtRechargeAmount;
    NestRadioGroup groupPay;
    Button rechargeNext;

    protected final String tag = RechargeActivity.class.getSimpleName();

    private final int initialValue = 1;
    /**
     * 0 means no method chosen yet, and the click handler refuses to submit while it stays 0. The
     * radio group only ever writes 1 or 2.
     */
    private int payType = 0; // 1 微信支付 2 支付宝支付

    /**
     * The Handler is created on the thread that builds the activity, so handleMessage runs on the
     * UI thread. That lets the PayTask result, produced on a worker thread, show toasts and finish
     * the screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    ZFBPay payResult = new ZFBPay(map);

                    // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" closes the screen. Cancel and failure only toast, leaving the
                    // screen open with its input so the user can try again.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent();
                        // Result code 111 with an empty intent is set only here and in Event. Any
                        // other exit, such as the title's back click, leaves the default
                        // RESULT_CANCELED.
                        setResult(111, intent);
                        //关闭RechargeActivity页面
                        RechargeActivity.this.finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 该笔交易取消了
                        ToastUtil.show("支付取消");
                    } else {
                        // 其他值判断为支付失败
                        ToastUtil.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // This must follow setContentView so the views exist. It also fills the fields before
        // initListeners dereferences them.
        ButterKnife.bind(this);
        // This registration lets Event(String) receive the PayReq outcome. Without it the screen
        // would never close after that payment.
        EventBus.getDefault().register(this);
        initListeners();
    }

    private void initListeners() {
        rechargeTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        edtRechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Digits past the second decimal are cut off. For "12.345", the dot is at 2 and
                // the length is 6, so 6-1-2=3 exceeds 2 and the text becomes
                // subSequence(0,5)="12.34" with the cursor at the end. setText re-enters this
                // watcher with the shortened text, which then passes unchanged.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        edtRechargeAmount.setText(s);
                        edtRechargeAmount.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed string, so only an amount that is exactly "."
                // matches. It becomes "0." with the cursor placed after the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edtRechargeAmount.setText(s);
                    edtRechargeAmount.setSelection(2);
                }
                // A leading zero may only be followed by a dot. "05" is cut back to "0" with the
                // cursor at 1, while "0.5" is left alone. The return skips nothing further, since
                // this is the last check.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edtRechargeAmount.setText(s.subSequence(0, 1));
                        edtRechargeAmount.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_WX:
                        payType = 1;
                        break;
                    case R.id.rb_ZFB:
                        payType = 2;
                        break;
                    default:
                        break;
                }
            }
        });

        rechargeNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here. The trimmed text is sent as a string and never
                // parsed, so its format rests entirely on the watcher above.
                String goodsPrice = edtRechargeAmount.getText().toString().trim();
                if (TextUtils.isEmpty(goodsPrice)) {
                    ToastUtil.show("请输入充值金额");
                    return;
                }
                if (payType == 0) {
                    ToastUtil.show("请选择充值方式");
                    return;
                }
                // The order chain starts only when CommonUtils.isFastClick() returns false, so a
                // repeated tap within its window is ignored.
                if (!CommonUtils.isFastClick()) {
                    submitRecharge(goodsPrice, payType);
                }
            }
        });
    }

    /**
     * This is the first step of the chain, and qukuan takes no arguments. On code "0" with
     * non-null data, the "id" is read and passed on, becoming "" if the id is absent. Any other
     * code shows the server's msg. A JSONException is only printed, and the chain stops there.
     */
    private void submitRecharge(final String rechargePrice, final int payType) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().qukuan().enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "悦币充值下单:", data.toString());
                }
                if (data.getCode().equals("0")) {
                    if (data.getData() != null) {
                        JSONObject jsonObject = null;
                        try {
                            // The untyped payload is turned back into JSON text with Gson and
                            // reparsed by org.json, so "id" can be read without a typed bean.
                            jsonObject = new JSONObject(new GsonBuilder().create().toJson(data.getData()));
                            String orderId = jsonObject.has("id") ? jsonObject.getString("id") : "";
                            updateRecharge(rechargePrice, orderId, payType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.show(data.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * This is the second step: qukuanup gets the entered amount and the first order id. The "id"
     * in its response, not the first one, is what the pre-order request receives. payType picks
     * the branch, and 0 falls to default with no request.
     */
    private void updateRecharge(String rechargePrice, String rechargeOrderNo, int payType) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().qukuanup(rechargePrice, rechargeOrderNo).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "修改充值订单:", data.toString());
                }
                if (data.getCode().equals("0")) {
                    if (data.getData() != null) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(new GsonBuilder().create().toJson(data.getData()));
                            String orderId = jsonObject.has("id") ? jsonObject.getString("id") : "";
                            switch (payType) {
                                case 1:
                                    requestWxPay(orderId);
                                    break;
                                case 2:
                                    requestAliPay(orderId);
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.show(data.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * The link string holds JSON that Gson maps onto WXPay, whose fields are copied one by one
     * into a PayReq and sent through AppLike.api. A request is built only for code "0" with
     * non-null data and link string. The outcome arrives later through Event.
     */
    private void requestWxPay(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWXPayPreOrder(orderId).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "微信预付订单信息：", data.toString());
                }
                if (data.getCode().equals("0") && data.getData() != null && data.getData().getLinkStr() != null) {
                    String preParmStr = data.getData().getLinkStr();//JSON格式
                    WXPay wxResult = new GsonBuilder().create().fromJson(preParmStr, WXPay.class);

                    final PayReq wxPayReq = new PayReq();
                    wxPayReq.appId = wxResult.getAppid();
                    wxPayReq.partnerId = wxResult.getPartnerid();
                    wxPayReq.prepayId = wxResult.getPrepayid();
                    wxPayReq.packageValue = wxResult.getPackageX();
                    wxPayReq.nonceStr = wxResult.getNoncestr();
                    wxPayReq.timeStamp = wxResult.getTimestamp();
                    wxPayReq.sign = wxResult.getSign();
                    //发送API
                    AppLike.api.sendReq(wxPayReq);
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });

    }

    /**
     * Here the link string is the order string passed to payV2. With true as the second argument,
     * the SDK shows its own loading view. payV2 blocks until the user finishes, which is why it
     * runs on a new thread rather than in this callback.
     */
    private void requestAliPay(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(orderId).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "支付宝预付订单信息：", data.toString());
                }
                if (data.getCode().equals("0") && data.getData() != null && data.getData().getLinkStr() != null) {
                    final String link = data.getData().getLinkStr();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(RechargeActivity.this);
                            Map<String, String> result = alipay.payV2(link, true);
                            // what=1 matches the only handled case in handleMessage, and obj
                            // carries the result Map that ZFBPay is built from.
                            Message msg = handler.obtainMessage(1, result);
                            handler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * This receives every String posted on the default EventBus, not only payment results, and it
     * logs each one. POSTING mode is required for cancelEventDelivery, which stops lower-priority
     * String subscribers from also getting the event. Only "WX_PAY_SUCCEED" closes the screen.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void Event(String wxResult) {
        Log.e(tag + "微信支付回调结果：", "结果码" + wxResult);
        EventBus.getDefault().cancelEventDelivery(wxResult);
        if (TextUtils.equals(wxResult, "WX_PAY_SUCCEED")) {
            Intent intent = new Intent();
            setResult(111, intent);
            //关闭RechargeActivity页面
            RechargeActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
