/*
 * Lets the user top up an electricity account and pay for it through WeChat or Alipay. It shows
 * the account record passed in the launching Intent and takes an amount and a payment channel. A
 * click then creates a server order for the meter number, uses the returned order id to fetch a
 * prepay string for the chosen channel, and hands that string to the matching SDK. WeChat results
 * come back later as a String EventBus event, and Alipay results come back as a Handler message
 * from a worker thread. On success, either path opens FeeRechargeSucceedActivity and finishes this
 * screen.
 */
package io.dcloud.H52915761.core.service;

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
import io.dcloud.H52915761.core.service.entity.ElectricInfoBean;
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

/**
 * description：支付费用充值
 */

public class PayFeeRechargeActivity extends BaseActivity {
    /**
     * Prefix for the debug log lines written by the network callbacks and by Event.
     */
    protected final String tag = PayFeeRechargeActivity.class.getSimpleName();
    SuperTextView payFeeRechargeTitle;
    TextView payfeeAccountNo;
    TextView payfeeMeterNo;
    TextView payfeeCustomerName;
    TextView payfeeRoomNo;
    TextView payfeeBalance;
    EditText edtRechargeAmount;
    NestRadioGroup groupPay;
    Button payfeeRecharge;

    /**
     * Record read from the "Data" extra; while it is null the recharge click does nothing after
     * validation, and both success paths read getNewDoorno from it for the success screen.
     */
    private ElectricInfoBean electricInfo;
    /**
     * -1 means no channel is picked and blocks the recharge click; the radio listener sets 0 for
     * WeChat and 1 for Alipay, and the order callback branches on this field.
     */
    private int payChannel = -1;
    /**
     * Sent as the "GoodsType" extra to the success screen on both payment paths.
     */
    private final int goodsType = 1;//商品类型：1 电费
    /**
     * Assigned in init before the permission check at its end; requestPermissions passes it as the
     * callback, so it must not run before init assigns it.
     */
    private PermissionListener permissionListener;//6M运行时权限请求监听器
    /**
     * Built with the no-argument Handler constructor inside init, which runs on the main thread,
     * so Alipay results posted from the worker thread are handled on the main thread.
     */
    private Handler payHandler;//支付宝支付结果处理handler

    /**
     * 6M运行时权限申请
     */
    private void requestPermissions() {
        // Asks only when phone-state or storage is missing; request code 108 must match the checks
        // in permissionListener, which ignores other codes.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)
                || !AndPermission.hasPermission(this, Permission.STORAGE)) {
            AndPermission.with(PayFeeRechargeActivity.this).requestCode(108)
                    .permission(
                            new String[]{Manifest.permission.READ_PHONE_STATE}, Permission.STORAGE)
                    .callback(permissionListener)
                    // rationale接口会在第二次申请的时候，
                    // 用户拒绝了
                    // ，你要怎么提示用户。
                    .rationale(new RationaleListener() {
                        // Called when the user refused earlier; shows the library's rationale
                        // dialog so the user can resume or cancel the request.
                        @Override
                        public void showRequestPermissionRationale(int i, Rationale rationale) {
                            //这里使用一个Dialog询问用户是否继续授权。
                            AndPermission.rationaleDialog(PayFeeRechargeActivity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }


    /**
     * ButterKnife.bind must come before init because init uses the bound views; registering with
     * EventBus here lets Event receive the WeChat result, and onDestroy undoes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fee_recharge);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        //6M运行时权限请求监听器初始化
        permissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantedPermissions) {

                if (requestCode == 108) {
                    Log.e("请求多个权限  onSucceed", "" + grantedPermissions.toString());

                }
            }

            // A denial under code 108 only shows a warning toast; the screen stays usable.
            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                if (requestCode == 108) {
                    ToastUtil.show("未全部授权，部分功能可能无法正常运行");
                }
            }
        };

        //出示上一页传递的电费信息
        electricInfo = (ElectricInfoBean) getIntent().getExtras().getSerializable("Data");
        // The launching Intent must carry extras, with the record under "Data"; when the record is
        // null the labels keep their layout text.
        if (electricInfo != null) {
            showElectricInfo(electricInfo);
        }

        //标题栏返回
        payFeeRechargeTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Keeps the amount a plain decimal with at most two fraction digits; each setText below
        // runs this watcher again on the new text, which then passes unchanged.
        edtRechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过两位后的数据
                if (s.toString().contains(".")) {
                    // Digits after the dot are length - 1 - dot index; for "12.345" that is 6 - 1
                    // - 2 = 3 > 2, so the text is cut to index 2 + 3, giving "12.34", with the
                    // cursor at its end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edtRechargeAmount.setText(s);
                        edtRechargeAmount.setSelection(s.length());
                    }
                }
                //如果第一个字符是.则前面加0
                if (s.toString().trim().substring(0).equals(".")) {
                    // substring(0) is the whole trimmed text, so this fires only when the field
                    // holds exactly "."; it becomes "0." with the cursor after the dot.
                    s = "0" + s;
                    edtRechargeAmount.setText(s);
                    edtRechargeAmount.setSelection(2);
                }

                //如果第一个字符为0且第二个字符不为.就只保留第一个字符
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero followed by anything but a dot, such as "05", is cut back to
                    // "0", while "0.5" passes; the return skips nothing further, since this is the
                    // last check.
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

        //支付方式选择
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Any other checked id leaves payChannel as it was.
                switch (checkedId) {
                    case R.id.rb_WX:
                        payChannel = 0;
                        break;
                    case R.id.rb_ZFB:
                        payChannel = 1;
                        break;
                }
            }
        });

        //支付宝支付回调结果handler
        payHandler = new Handler() {
            @Override
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                // Only what == 1 is handled; its obj is the Map that payV2 returned on the worker
                // thread.
                switch (msg.what) {
                    case 1: {
                        @SuppressWarnings("unchecked")
                        ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String result = payResult.getResult();// 同步返回需要验证的信息
                        // Only "9000" counts as success and "6001" as a cancel; any other status,
                        // including null, shows the failure toast.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            startActivity(new Intent(PayFeeRechargeActivity.this,FeeRechargeSucceedActivity.class)
                                    .putExtra("GoodsType",goodsType)
                                    .putExtra("Data",electricInfo.getNewDoorno()));
                            // electricInfo is non-null here because an order is only created when
                            // it is set.
                            finish();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("支付取消");
                        } else {
                            // 其他失败状态，具体失败原因可以根据业务需要自行处理
                            ToastUtil.show("支付失败");
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        };

        //充值
        payfeeRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = edtRechargeAmount.getText().toString().trim();
                // The amount text is trimmed first, so an all-space entry counts as empty.
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.show("请输入充值金额");
                    return;
                }
                if (payChannel == -1) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }

                // Validation runs before this check so an invalid tap still shows its hint; a tap
                // that isFastClick rejects is dropped without a message, so rapid taps do not each
                // start an order.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                //电费充值
                if (electricInfo != null) {
                    // The order is keyed by the meter number, and the amount goes to the server as
                    // the typed text.
                    createRechargeOrder(amount, electricInfo.getInstrumentNo(), payChannel);
                }
            }
        });


//        打开6M运行时权限请求
//        权限处理
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The runtime request is only made on Android 6.0 (M) and later; requestPermissions
            // rechecks phone-state and the whole storage group itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions();
            }
        }


    }


    /**
     * 显示电费信息
     */
    private void showElectricInfo(ElectricInfoBean electricInfo) {
        // Null fields are shown as empty strings.
        payfeeAccountNo.setText(electricInfo.getNewDoorno() == null ? "" : electricInfo.getNewDoorno());
        payfeeMeterNo.setText(electricInfo.getInstrumentNo() == null ? "" : electricInfo.getInstrumentNo());
        payfeeCustomerName.setText(electricInfo.getCustomerName() == null ? "" : electricInfo.getCustomerName());
        payfeeRoomNo.setText(electricInfo.getTheRoomName() == null ? "" : electricInfo.getTheRoomName());
        payfeeBalance.setText(electricInfo.getBalance() == null ? "" : electricInfo.getBalance());
        //余额是负，就显示为充值金额
        if (electricInfo.getBalance() != null) {
            // The balance must be a numeric string here. A negative balance such as "-35.5"
            // pre-fills 35.5, and the watcher trims extra decimals, so "-12.345" shows 12.34; a
            // zero or positive balance clears the field.
            double db = Double.parseDouble(electricInfo.getBalance());
            if (db < 0) {
                edtRechargeAmount.setText("" + Math.abs(db));//负数为绝对值
            } else {
                edtRechargeAmount.setText("");
            }
        }
    }

    /**
     * 电费充值下订单
     *
     * @param amount       充值金额
     * @param instrumentNo 仪表号
     * @param payChannel   支付方式0 微信 1支付宝
     */
    private void createRechargeOrder(String amount, String instrumentNo, final int payChannel) {
        // Step one of payment: a data map whose "id" is the order id used by the prepay requests.
        LoadingDialog.show(this);
        ApiFactory.mainApi().getPayOrder(amount, instrumentNo).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "缴电费下单：", response.toString());
                }
                // Code "0" is success; null data or an empty id then stops without a prepay call
                // or a message.
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        String id = ((Map<String, String>) response.getData()).get("id");
                        if (!TextUtils.isEmpty(id)) {
                            // The branch reads the activity's current channel when the response
                            // arrives.
                            if (PayFeeRechargeActivity.this.payChannel == 0) {
                                //调微信支付
                                requestWxPrePay(id);
                            } else if (PayFeeRechargeActivity.this.payChannel == 1) {
                                //调用支付宝支付
                                requestAlipayPrePay(id);
                            }
                        }
                    }
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // The base handling runs first, then the error message is shown as a toast.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }


    /**
     * 请求微信预支付订单
     *
     * @param id 订单id
     */
    private void requestWxPrePay(String id) {
        // Step two for WeChat: the response's linkStr holds the signed payment parameters; a
        // non-"0" code or a missing linkStr ends here without a message.
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWXPayPreOrder(id).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "微信预付订单信息：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        if (response.getData().getLinkStr() != null) {
                            String linkStr = response.getData().getLinkStr();
                            // linkStr is JSON; Gson maps it onto WXPay, and each field is copied
                            // into the PayReq fields the WeChat SDK expects.
                            WXPay payBean = new GsonBuilder().create().fromJson(linkStr, WXPay.class);
                            PayReq request = new PayReq();
                            request.appId = payBean.getAppid();
                            request.partnerId = payBean.getPartnerid();
                            request.prepayId = payBean.getPrepayid();
                            request.packageValue = payBean.getPackageX();
                            request.nonceStr = payBean.getNoncestr();
                            request.timeStamp = payBean.getTimestamp();
                            request.sign = payBean.getSign();
                            // AppLike.api must be non-null here; sendReq only starts the WeChat
                            // payment, and the outcome returns later as a String event handled in
                            // Event.
                            AppLike.api.sendReq(request);
                        }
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
     * 请求支付宝预交订单
     *
     * @param id 订单id
     */
    private void requestAlipayPrePay(String id) {
        // Step two for Alipay: linkStr is the order string passed as-is to PayTask.payV2.
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(id).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "支付宝预付订单信息：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        if (response.getData().getLinkStr() != null) {
                            final String payStr = response.getData().getLinkStr();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the Alipay flow ends, so it runs on its
                                    // own thread; its result map goes to payHandler as a what == 1
                                    // message.
                                    PayTask aliPay = new PayTask(PayFeeRechargeActivity.this);
                                    Map<String, String> result = aliPay.payV2(payStr, true);
                                    Message msg = payHandler.obtainMessage(1, result);
                                    payHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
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
     * 微信支付成功回调（微信支付回调通过evenBus通知）
     *
     * @param result 结果码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String result) {
        // EventBus delivers every posted String to this subscriber on the main thread; only
        // "WX_PAY_SUCCEED" opens the success screen, and any other code is just logged.
        Log.e(tag + "微信支付回调结果：", "结果码" + result);
        if (TextUtils.equals(result, "WX_PAY_SUCCEED")) {
            startActivity(new Intent(this, FeeRechargeSucceedActivity.class)
                    .putExtra("GoodsType", goodsType)
                    .putExtra("Data", electricInfo.getNewDoorno()));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops Event from being called after the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
