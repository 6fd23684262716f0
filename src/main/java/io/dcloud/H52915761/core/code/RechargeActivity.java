/*
 * Runs a balance top-up: the user types an amount, picks WeChat or Alipay in the radio group, and
 * taps next. The click starts a chain of three enqueued requests, each launched from the previous
 * one's success callback: one creates an order and yields its "id", the next sends the amount with
 * that id and yields another "id", and the last fetches pre-pay data for the chosen channel.
 * WeChat data goes to the WeChat SDK, and its outcome comes back as an EventBus String. Alipay
 * runs PayTask on a worker thread and reports through payHandler. Either success sets result code
 * 111 and finishes the screen.
 */
package io.dcloud.H52915761.core.code;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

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

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {
    protected final String TAG = RechargeActivity.class.getSimpleName();
    SuperTextView rechargeTitle;
    EditText edtRechargeAmount;
    NestRadioGroup groupPay;
    Button rechargeNext;
    /**
     * Stays 0 until the radio group reports a selection, and the next button refuses to start the
     * order chain while it is 0.
     */
    private int payType = 0;//选择的支付方式 1:微信 2:支付宝
    /**
     * Identifies the Alipay result message; it must be a compile-time constant because payHandler
     * uses it as a switch case label.
     */
    private final int payResultFlag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding has to come before initViews because it fills the four view fields through
        // RechargeActivity_ViewBinding; the listener setup below dereferences all of them.
        ButterKnife.bind(this);
        // Registered so the WeChat payment outcome can reach Event(String); onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        //返回键
        rechargeTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        //输入框限制
        edtRechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims input to at most two decimal places: for "12.345" the dot is at index 2, 6
                // - 1 - 2 = 3 exceeds 2, so the text becomes subSequence(0, 5) = "12.34" and the
                // cursor moves to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText fires this watcher again, but the replaced text already passes
                        // every check, so the re-entry changes nothing further.
                        edtRechargeAmount.setText(s);
                        edtRechargeAmount.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot, at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edtRechargeAmount.setText(s);
                    edtRechargeAmount.setSelection(2);
                }
                // Blocks leading zeros on whole numbers: "05" is cut back to "0", while "0.5" is
                // kept because its second character is the dot.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edtRechargeAmount.setText(s.subSequence(0, 1));
                        edtRechargeAmount.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //支付方式
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Maps the checked button id to payType; any other id leaves payType unchanged.
                switch (checkedId) {
                    case R.id.rb_WX:
                        payType = 1;
                        break;
                    case R.id.rb_ZFB:
                        payType = 2;
                        break;
                }
            }
        });
        //下一步
        rechargeNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty amount is rejected before a missing channel, so a user who has given
                // neither sees only the amount prompt.
                String rechargeAmount = edtRechargeAmount.getText().toString().trim();
                if (TextUtils.isEmpty(rechargeAmount)) {
                    ToastUtil.show("请输入充值金额");
                    return;
                }
                if (payType == 0) {
                    ToastUtil.show("请选择充值方式");
                    return;
                }
                // The chain starts only when CommonUtils.isFastClick() returns false, so a rapid
                // second tap sends nothing.
                if (!CommonUtils.isFastClick()) {
                    createRechargeOrder(rechargeAmount, payType);
                }
            }
        });
        //权限检查
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The runtime request runs only on API 23 (M) and above, and only when phone-state or
            // external-storage access is missing; below 23 these permissions are granted at
            // install time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions();
            }
        }
    }

    /**
     * 生成悦币充值订单
     */
    private void createRechargeOrder(String rechargeAmount, int payType) {
        // The payType argument, not the field, is carried through the chain, so the channel chosen
        // at click time is used even if the radio selection changes while requests are in flight.
        LoadingDialog.show(RechargeActivity.this);
        ApiFactory.mainApi().qukuan().enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG)
                    Log.e(TAG + "悦币充值下单:", baseBean.toString());
                // Only a "0" code with non-null data moves on to modifyRechargeOrder; any other
                // reply ends the chain here.
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getCode().equals("0")) {
                        if (baseBean.getData() != null) {
                            try {
                                // getData() is untyped here, so it is round-tripped through Gson
                                // to JSON text and parsed with org.json to read fields by key. If
                                // "id" is absent, an empty orderId is still passed on, and a
                                // JSONException only prints a stack trace and stops the chain.
                                JSONObject data = new JSONObject(new GsonBuilder().create().toJson(baseBean.getData()));
                                String orderId = "";
                                if (data.has("id")) {
                                    orderId = data.getString("id");
                                }
                                modifyRechargeOrder(rechargeAmount, orderId, payType);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ToastUtil.show(baseBean.getMsg());
                    }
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
     * 修改充值订单
     */
    private void modifyRechargeOrder(String rechargeAmount, String orderId, int payType) {
        LoadingDialog.show(RechargeActivity.this);
        // Sends the typed amount string together with the order id from the create step.
        ApiFactory.mainApi().qukuanup(rechargeAmount, orderId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG)
                    Log.e(TAG + "修改充值订单:", baseBean.toString());
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        try {
                            JSONObject data = new JSONObject(new GsonBuilder().create().toJson(baseBean.getData()));
                            String orderId = "";
                            if (data.has("id")) {
                                orderId = data.getString("id");
                            }
                            // The id from this response, not the one passed in, goes to the
                            // pre-pay call; payType 1 routes to WeChat, 2 to Alipay, and any other
                            // value sends nothing.
                            switch (payType) {
                                case 1:
                                    payWechat(orderId);
                                    break;
                                case 2:
                                    payAlipay(orderId);
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.show(baseBean.getMsg());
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
     * 微信预付订单
     */
    private void payWechat(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWXPayPreOrder(orderId).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> prePayBeanBaseBean) {
                if (AppLike.DEBUG)
                    Log.e(TAG + "微信预付订单信息：", prePayBeanBaseBean.toString());
                // Payment starts only for a "0" code with data and a non-null link string; any
                // other reply ends without a toast.
                if (prePayBeanBaseBean.getCode().equals("0") && prePayBeanBaseBean.getData() != null) {
                    if (prePayBeanBaseBean.getData().getLinkStr() != null) {
                        String linkStr = prePayBeanBaseBean.getData().getLinkStr();
                        //微信支付
                        WXPay wxpay = new GsonBuilder().create().fromJson(linkStr, WXPay.class);
                        PayReq request = new PayReq();
                        request.appId = wxpay.getAppid();
                        request.partnerId = wxpay.getPartnerid();
                        request.prepayId = wxpay.getPrepayid();
                        request.packageValue = wxpay.getPackageX();
                        request.nonceStr = wxpay.getNoncestr();
                        request.timeStamp = wxpay.getTimestamp();
                        request.sign = wxpay.getSign();
                        AppLike.api.sendReq(request);
                    }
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
     * 支付宝预付订单
     */
    private void payAlipay(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(orderId).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> prePayBeanBaseBean) {
                if (AppLike.DEBUG)
                    Log.e(TAG + "支付宝预付订单信息：", prePayBeanBaseBean.toString());
                if (prePayBeanBaseBean.getCode().equals("0") && prePayBeanBaseBean.getData() != null) {
                    if (prePayBeanBaseBean.getData().getLinkStr() != null) {
                        final String payLink = prePayBeanBaseBean.getData().getLinkStr();
                        //支付宝支付 参数二：是否显示加载框
                        final boolean isShowPayLoading = true;
                        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new
                        // thread. The result map is posted to payHandler so that the finish and
                        // the toasts happen on the main thread.
                        final Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(RechargeActivity.this);
                                Map<String, String> result = alipay.payV2(payLink, isShowPayLoading);
                                Message msg = payHandler.obtainMessage(payResultFlag, result);
                                payHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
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
     * 支付宝回调
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // payHandler is built with the no-argument Handler constructor during field
            // initialization on the main thread, so it is tied to the main looper and this method
            // runs there.
            switch (msg.what) {
                case payResultFlag:
                    // msg.obj is the Map returned by payV2, and ZFBPay wraps it so the status can
                    // be read; the return value of getResult() is discarded.
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent();
                        // Result code 111 with an empty Intent tells the caller the top-up
                        // succeeded; Event uses the same code for WeChat.
                        setResult(111, intent);
                        finish();
                    } else {
                        // 6001 is shown as a user cancel; every other status that is not 9000 gets
                        // the generic failure toast.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("支付取消");
                        } else {
                            ToastUtil.show("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付回调
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void Event(String result) {
        // EventBus delivers any posted String here, on the posting thread because of
        // ThreadMode.POSTING. With priority 1 this runs before default-priority subscribers, and
        // cancelEventDelivery then keeps the same event from reaching lower-priority ones, which
        // EventBus allows only in POSTING handlers.
        Log.e(TAG + "微信支付回调结果：", "结果码" + result);
        EventBus.getDefault().cancelEventDelivery(result);
        // Only "WX_PAY_SUCCEED" closes the screen with result 111; any other string is logged and
        // consumed with no feedback to the user.
        if (TextUtils.equals(result, "WX_PAY_SUCCEED")) {
            Intent intent = new Intent();
            setResult(111, intent);
            finish();
        }
    }


    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Requests the storage group under code 108 when camera or storage access is missing. The
        // rationale callback shows AndPermission's dialog, and the outcome goes to
        // permissionListener.
        if (!AndPermission.hasPermission(this, Permission.CAMERA) || !AndPermission.hasPermission(this, Permission.STORAGE))
            AndPermission.with(this)
                    .requestCode(108)
                    .permission(Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(RechargeActivity.this, rationale).show();
                        }
                    })
                    .start();
    }

    /**
     * Reacts only to code 108: a grant is just logged, and a denial shows a warning toast while
     * the screen keeps working.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 108) {
                Log.e("请求多个权限  onSucceed", grantPermissions.toString());
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 108) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the onCreate registration so EventBus no longer holds this destroyed activity or
        // delivers to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
