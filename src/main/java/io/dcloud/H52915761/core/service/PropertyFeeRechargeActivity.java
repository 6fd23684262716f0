/*
 * Lets a user pay a property fee for 3, 6 or 12 months by WeChat Pay or Alipay. The screen reads a
 * PropertyInfoBean from the launching Intent and shows it. Each period choice asks the server for
 * the amount and billing period. The pay button then creates an order, fetches a prepay payload
 * for the chosen channel and launches that SDK. The order id, month count and pay type live in
 * fields shared by these callbacks. WeChat results arrive later as an EventBus String and Alipay
 * results through payHandler on the main thread; either success opens PropertyFeeSucceedActivity
 * with the order id.
 */
package io.dcloud.H52915761.core.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import io.dcloud.H52915761.core.service.entity.PropertyAmountBean;
import io.dcloud.H52915761.core.service.entity.PropertyInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.NestRadioGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyFeeRechargeActivity extends BaseActivity {
    /**
     * Prefix for the log tags written in the network callbacks when AppLike.DEBUG is set.
     */
    protected final String tag = PropertyFeeRechargeActivity.class.getSimpleName();

    /**
     * The view fields below are package-private so PropertyFeeRechargeActivity_ViewBinding can
     * assign them, and they stay null until ButterKnife.bind runs in onCreate.
     */
    SuperTextView payFeeRechargeTitle;
    TextView payfeeAccountNo;          // 物业账号
    TextView payfeeCustomerName;
    TextView payfeeRoomNo;
    TextView payfeePrice;              // 物业费单价
    TextView payfeeDateDue;
    TextView payfeeAmount;              // 缴费金额
    TextView payfeePeriod;              // 计费周期
    NestRadioGroup groupPay;
    Button payfeeRecharge;
    RadioGroup rgWuyeFee;

    /**
     * Account data passed in under the "Data" extra; loadPayAmount and createOrder read it
     * directly, so both need it to be present.
     */
    private PropertyInfoBean propertyInfo;
    private PropertyAmountBean propertyAmount;

    /**
     * 0 means no period has been chosen, and the pay button refuses to order until a radio choice
     * sets 3, 6 or 12. loadPayAmount compares replies against this value to drop stale ones.
     */
    private int rechargeMonths = 0;       // 缴费时长：3、6、12
    private int payType = -1;           // 默认支付方式：0-微信，1-支付宝；无默认，-1

    // 支付宝支付结果的消息标识
    private final int sdkPayFlag = 1;

    /**
     * Id of the last created order, set in createOrder's callback. Both the Alipay handler and the
     * WeChat event forward it to the success screen, so it must be set before either payment
     * completes.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_fee_recharge);
        // Binding must come before initViews, which attaches listeners to the bound view fields.
        ButterKnife.bind(this);
        // Registers Event(String) to receive WeChat results; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        Bundle mBundle = getIntent().getExtras();
        // The caller puts a Serializable PropertyInfoBean under "Data"; when it is null, only the
        // info display is skipped.
        propertyInfo = (PropertyInfoBean) mBundle.getSerializable("Data");
        if(propertyInfo != null) {
            showPropertyInfo(propertyInfo);
        }
        payFeeRechargeTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                PropertyFeeRechargeActivity.this.finish();
            }
        });
        // Each period choice records the month count and refetches the amount. For example,
        // picking rd_6m sets rechargeMonths to 6 and sends theMonth=6, while ids outside the three
        // cases change nothing.
        rgWuyeFee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_3m:
                        rechargeMonths = 3;
                        loadPayAmount(3);
                        break;
                    case R.id.rd_6m:
                        rechargeMonths = 6;
                        loadPayAmount(6);
                        break;
                    case R.id.rd_12m:
                        rechargeMonths = 12;
                        loadPayAmount(12);
                        break;
                }
            }
        });
        // Only records the channel; no request is made until the pay button is pressed.
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int bindId) {
                switch (bindId) {
                    case R.id.rb_WX:
                        payType = 0;
                        break;
                    case R.id.rb_ZFB:
                        payType = 1;
                        break;
                }
            }
        });
        payfeeRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: period, then channel, then a fast-click guard so that a
                // double tap cannot create two orders.
                if (rechargeMonths == 0) {
                    ToastUtil.show("请选择缴费时长");
                    return;
                }
                if (payType == -1) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                if (!CommonUtils.isFastClick()) {
                    createOrder(rechargeMonths);
                }
            }
        });
        // Permissions are requested only when phone state or storage writing is missing, and only
        // on API 23 and above, where runtime grants exist.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) != PackageManager.PERMISSION_GRANTED ||
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {//申请WRITE_EXTERNAL_STORAGE权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions();//请求权限
            }
        }
    }

    /**
     * 显示缴费信息
     */
    private void showPropertyInfo(PropertyInfoBean propertyInfoBean) {
        // Each null field shows as empty text, and the unit price gets its suffix only when
        // present.
        payfeeAccountNo.setText(propertyInfoBean.getNewDoorno() == null ? "" : propertyInfoBean.getNewDoorno());             // 物业账号
        payfeeCustomerName.setText(propertyInfoBean.getCustomerName() == null ? "" : propertyInfoBean.getCustomerName());
        payfeeRoomNo.setText(propertyInfoBean.getTheRoomName() == null ? "" : propertyInfoBean.getTheRoomName());
        payfeePrice.setText(propertyInfoBean.getUnitPrice() == null ? "" : propertyInfoBean.getUnitPrice() + "元/平方");
        payfeeDateDue.setText(propertyInfoBean.getFeeDueTime() != null ? propertyInfoBean.getFeeDueTime() : "");
    }

    /**
     * 获取缴费金额及计费周期
     * @param months 缴费月数
     */
    private void loadPayAmount(final int months) {
        // The server computes the amount from the month count plus the room area, unit price and
        // due time taken from propertyInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("theMonth", months);
        params.put("roomArea", propertyInfo.getRoomArea());
        params.put("unitPrice", propertyInfo.getUnitPrice());
        params.put("feeDueTime", propertyInfo.getFeeDueTime());

        LoadingDialog.show(this);
        ApiFactory.mainApi().getPropertyFee(params)
                .enqueue(new BaseCallback<BaseBean<PropertyAmountBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PropertyAmountBean> bean) {
                        if(AppLike.DEBUG) Log.e(tag + "缴物业充值金额及计费周期：", bean.toString());
                        // Drops replies for a period the user has since changed. If the user taps
                        // 3 and then 6, a late 3-month reply finds 3 != 6 and is ignored, and the
                        // 6-month reply fills the fields.
                        if (months != rechargeMonths) {
                            return;
                        }
                        // Code "0" means success; any other code toasts the server message, and
                        // success with null data changes nothing.
                        if (bean.getCode().equals("0")) {
                            if (bean.getData() != null) {
                                    propertyAmount = bean.getData();
                                    // A missing price shows as "0" and a missing end time as
                                    // empty.
                                    payfeeAmount.setText(bean.getData().getPrice() != null ? bean.getData().getPrice() : "0");                  // 缴费金额
                                    payfeePeriod.setText(bean.getData().getEndTime() != null ? bean.getData().getEndTime() : "");                  // 计费周期
                                }
                        } else {
                            ToastUtil.show(bean.getMsg());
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
     * 缴物业费下单
     *
     * @param months 缴费月数
     */
    private void createOrder(int months) {
        Map<String, Object> params = new HashMap<>();
        // Only the account number and month count are sent; the amount shown on screen is not part
        // of the order request.
        params.put("newDoorno", propertyInfo.getNewDoorno());
        params.put("theMonth", months);

        LoadingDialog.show(this);
        ApiFactory.mainApi().getFeePayOrder(params)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        if(AppLike.DEBUG) Log.e(tag + "缴物业费下单：", bean.toString());
                        if (bean.getCode().equals("0")) {
                            if (bean.getData() != null) {
                                // Unchecked cast: the untyped data is expected to be a string map
                                // holding the new order's "id".
                                Map<String, String> resultData = (Map<String, String>) bean.getData();
                                orderId = resultData.get("id");
                                // An empty id ends the flow here without any message to the user.
                                if(!TextUtils.isEmpty(orderId)) {
                                    if (payType == 0) {
                                        requestWechatPay(orderId);
                                    } else if (payType == 1) {
                                        requestAlipayPay(orderId);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.show(bean.getMsg());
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
     *
     * @param orderId 订单id
     */
    private void requestWechatPay(String orderId) {
        //1、请求服务端获取预支付订单信息
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWXPayPreOrder(orderId)
                .enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PrePayBean> bean) {
                        if(AppLike.DEBUG) Log.e(tag + "微信预付订单信息：", bean.toString());
                        // A non-"0" code or a missing linkStr ends this request without a message.
                        if (bean.getCode().equals("0")) {
                            //获取预支付信息并封装
                            if (bean.getData() != null && bean.getData().getLinkStr() != null) {
                                // For WeChat, linkStr is a JSON object that Gson maps onto WXPay,
                                // and its fields are then copied one by one into the SDK's PayReq.
                                String strData = bean.getData().getLinkStr();
                                WXPay wxPayBean = new GsonBuilder().create().fromJson(strData, WXPay.class);
                                // After sendReq, the outcome does not come back to this callback;
                                // it arrives through Event(String) when "WX_PAY_SUCCEED" is
                                // posted.
                                PayReq wxRequest = new PayReq();
                                wxRequest.appId = wxPayBean.getAppid();
                                wxRequest.partnerId = wxPayBean.getPartnerid();
                                wxRequest.prepayId = wxPayBean.getPrepayid();
                                wxRequest.packageValue = wxPayBean.getPackageX();
                                wxRequest.nonceStr = wxPayBean.getNoncestr();
                                wxRequest.timeStamp = wxPayBean.getTimestamp();
                                wxRequest.sign = wxPayBean.getSign();
                                //2、调起微信支付
                                AppLike.api.sendReq(wxRequest);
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
     * 支付宝支付
     */
    private void requestAlipayPay(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(orderId)
                .enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PrePayBean> bean) {
                        if(AppLike.DEBUG) Log.e(tag + "支付宝预付订单信息：", bean.toString());
                        if (bean.getCode().equals("0")) {
                            //获取预支付信息并封装
                            if (bean.getData() != null && bean.getData().getLinkStr() != null) {
                                // For Alipay, linkStr is the order string passed straight to
                                // payV2.
                                final String url = bean.getData().getLinkStr();

                                // payV2 blocks while the payment UI runs, so it runs on a new
                                // thread instead of the callback thread.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PropertyFeeRechargeActivity.this);
                                        Map<String, String> result = alipay.payV2(url, true);

                                        // The result map goes to payHandler with what = sdkPayFlag
                                        // so the UI work happens on the main thread.
                                        Message msg = payHandler.obtainMessage(sdkPayFlag, result);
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
     * Created during field initialization on the main thread, so the no-argument Handler uses the
     * main Looper and handleMessage can start activities and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == sdkPayFlag) {
                @SuppressWarnings("unchecked")
                ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);

                String resultInfo = payResult.getResult();// 同步返回需要验证的信息（忽略）
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success the order id goes under "Data" to the result screen, and finish
                    // removes this screen from the back stack.
                    startActivity(new Intent(PropertyFeeRechargeActivity.this, PropertyFeeSucceedActivity.class)
                            .putExtra("Data", orderId));
                    finish();
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "6001")) {
                        // 6001 is shown as a cancel; every other non-9000 status is shown as a
                        // failure.
                        ToastUtil.show("支付取消");
                    } else {
                        ToastUtil.show("支付失败");
                    }
                }
            }
        }
    };

    /**
     * Receives every String posted on the default EventBus, delivered on the main thread; only
     * "WX_PAY_SUCCEED" acts, and any other value is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String payResult) {
        Log.e(tag + "微信支付回调结果：", "结果码" + payResult);
        if (TextUtils.equals(payResult, "WX_PAY_SUCCEED")) {
            startActivity(new Intent(this, PropertyFeeSucceedActivity.class).putExtra("Data", orderId));
            finish();
        }
    }

    /**
     * Both callbacks act only for request code 108, the code that requestPermissions uses.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {// 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 108) {
                Log.e("请求多个权限  onSucceed", grantPermissions.toString());
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {// 权限申请失败回调。
            if (requestCode == 108) {
                // A denial only shows a warning; nothing in this screen is blocked by it.
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    /**
     * 请求多个权限+自定义提示弹窗。
     */
    private void requestPermissions() {
        // Rechecks through AndPermission using its STORAGE group, then asks for phone state plus
        // read and write storage in one request with code 108.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE) ||
                !AndPermission.hasPermission(this, Permission.STORAGE)) {
            AndPermission.with(this)
                    .requestCode(108).permission(Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() { // 提示用户为什么需要申请这些权限
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // When the system reports that a rationale is due, AndPermission's
                            // dialog is shown, and the rationale object continues or cancels the
                            // request from it.
                            AndPermission.rationaleDialog(PropertyFeeRechargeActivity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the register call in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
