/*
 * Shows a points-mall exchange order and pays its cash part through WeChat Pay or Alipay. onResume
 * fetches the order by the id from the "Data" extra and fills the views. The radio group sets
 * payType, and the submit button, wired by CreditsPayActivity_ViewBinding, goes through
 * onViewClicked and payOrder to one of two prepay requests. Alipay runs on a worker thread and
 * reports back through payHandler, while the WeChat outcome is picked up by Event from the
 * EventBus. Both success paths open ExchangeResultActivity with the same orderId and finish this
 * screen.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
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
import io.dcloud.H52915761.core.home.creditmall.entity.CreditOrderDetailBean;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.NestRadioGroup;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditsPayActivity extends BaseActivity {
    protected final String tag = CreditsPayActivity.class.getSimpleName();

    SuperTextView creditsExchangeTitle;
    ImageView payCreditCover;
    TextView creditGoodsName;
    TextView creditGoodsDiscount;
    TextView creditGoodsOriginalPrice;
    TextView tvCreditGoodsPoint;
    TextView tvCreditGoodsAmount;
    NestRadioGroup groupPay;
    TextView tvCreditsPayTotal;

    /**
     * Order id from the starting Intent. When it is empty no detail is loaded, but payment still
     * sends the empty id to the prepay request.
     */
    private String orderId = "";
    /**
     * Selected method: 0 none, 1 WeChat, 2 Alipay. Only the radio group listener sets it, and
     * onViewClicked and payOrder read it.
     */
    private int payType = 0;
    /**
     * Message.what that routes the Alipay result in payHandler. handleMessage uses it as a case
     * label, so it must stay a final constant initialised with a literal.
     */
    private final int alipayFlag = 1;//支付宝支付标识

    /**
     * Receives the outcome of the request started in checkPermissions. Both callbacks act only for
     * request code 108, the code that method uses.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 108) {
                Log.e("请求多个权限  onSucceed", grantPermissions.toString());
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 108) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_pay);
        ButterKnife.bind(this);

        // Registered here so Event can receive the WeChat result; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        // The starting Intent must carry an extras bundle; a missing "Data" key falls back to "".
        orderId = getIntent().getExtras().getString("Data", "");

        creditsExchangeTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Any checked id other than the two pay buttons leaves payType as it was, so it stays 0
        // until one of them is chosen.
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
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
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not only the first, so the detail is fetched again whenever
        // the user comes back to this screen, for example from a payment app.
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderDetail(orderId);
        }
    }

    /**
     * Shows the loading dialog and enqueues the detail request. Views are filled only when the
     * response code is "0" and data is present; an error shows its message as a toast.
     */
    private void loadOrderDetail(String id) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getCreditExchangeDetail(id).enqueue(new BaseCallback<BaseBean<CreditOrderDetailBean>>() {
            @Override
            protected void onSuccess(BaseBean<CreditOrderDetailBean> creditOrderDetailBeanBaseBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "积分商城兑换订单详情：", creditOrderDetailBeanBaseBean.toString());
                }
                if (creditOrderDetailBeanBaseBean.getCode().equals("0")) {
                    if (creditOrderDetailBeanBaseBean.getData() != null) {
                        showOrderDetail(creditOrderDetailBeanBaseBean.getData());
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
     * Fills the views from the SKU only; with no SKU every view keeps its layout content. Example:
     * discount price "9.90" and point "100" give "¥9.90+100积分" on the discount line and
     * "支付金额：¥9.90" as the total.
     */
    private void showOrderDetail(CreditOrderDetailBean creditOrderDetailBean) {
        if (creditOrderDetailBean.getSku() != null) {
            CreditOrderDetailBean.SkuBean skuBean = creditOrderDetailBean.getSku();

            // An empty or null image URL is passed as "", so Glide shows the placeholder drawable.
            Glide.with(this).load(TextUtils.isEmpty(skuBean.getMainImages()) ? "" : skuBean.getMainImages()).placeholder(R.drawable.place_holder).crossFade().into(payCreditCover);

            creditGoodsName.setText(skuBean.getTitle() != null ? skuBean.getTitle() : "");

            creditGoodsDiscount.setText("¥" + skuBean.getDiscountPrice() + "+" + skuBean.getPoint() + "积分");

            //中划线
            creditGoodsOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // An empty or null original price prints as "¥0".
            creditGoodsOriginalPrice.setText("¥" + (TextUtils.isEmpty(skuBean.getOriginalPrice()) ? "0" : skuBean.getOriginalPrice()));

            tvCreditGoodsPoint.setText(TextUtils.isEmpty(skuBean.getPoint()) ? "0" : skuBean.getPoint());

            tvCreditGoodsAmount.setText(TextUtils.isEmpty(skuBean.getDiscountPrice()) ? "0" : skuBean.getDiscountPrice());

            // The amount to pay is the discount price alone; points are shown separately and are
            // not added in.
            tvCreditsPayTotal.setText("支付金额：¥" + (TextUtils.isEmpty(skuBean.getDiscountPrice()) ? "0" : skuBean.getDiscountPrice()));
        }
    }

    /**
     * Submit-button handler. With no method chosen it only shows a toast; otherwise payOrder runs
     * only when CommonUtils.isFastClick() returns false.
     */
    public void onViewClicked() {
        if (payType == 0) {
            ToastUtil.show("请选择支付方式");
            return;
        }
        if (!CommonUtils.isFastClick()) {
            payOrder();
        }
    }

    private void payOrder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later, a missing phone-state or storage-write permission starts a
            // request. That request is asynchronous, so the payment switch below runs at once and
            // does not wait for the user's answer.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                checkPermissions();
            }
        }
        switch (payType) {
            case 1:
                payWeChat(orderId);
                break;
            case 2:
                payAlipay(orderId);
                break;
            default:
                ToastUtil.show("请选择支付方式");
                break;
        }
    }

    /**
     * Asks the server for a WeChat prepay order. Its linkStr holds JSON that is parsed into WXPay
     * and copied field by field into a PayReq. Nothing happens unless the code is "0" and both
     * data and linkStr are present.
     */
    private void payWeChat(String id) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWXPayPreOrder(id).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> prePayBeanBaseBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "微信预付订单信息：", prePayBeanBaseBean.toString());
                }
                if (prePayBeanBaseBean.getCode().equals("0")) {
                    if (prePayBeanBaseBean.getData() != null) {
                        if (prePayBeanBaseBean.getData().getLinkStr() != null) {
                            String payInfo = prePayBeanBaseBean.getData().getLinkStr();
                            //微信支付参数
                            WXPay wxPay = new GsonBuilder().create().fromJson(payInfo, WXPay.class);
                            PayReq request = new PayReq();
                            request.appId = wxPay.getAppid();
                            request.partnerId = wxPay.getPartnerid();
                            request.prepayId = wxPay.getPrepayid();
                            request.packageValue = wxPay.getPackageX();
                            request.nonceStr = wxPay.getNoncestr();
                            request.timeStamp = wxPay.getTimestamp();
                            request.sign = wxPay.getSign();
                            // This only hands the request to the WeChat SDK; success is acted on
                            // later by Event when a "WX_PAY_SUCCEED" String is posted on the
                            // default bus.
                            AppLike.api.sendReq(request);//发起微信支付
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
     * Asks the server for an Alipay order string (linkStr) and passes it unchanged to
     * PayTask.payV2, under the same code "0" and non-null checks as the WeChat path.
     */
    private void payAlipay(String id) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(id).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> prePayBeanBaseBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "支付宝预付订单信息：", prePayBeanBaseBean.toString());
                }
                if (prePayBeanBaseBean.getCode().equals("0")) {
                    if (prePayBeanBaseBean.getData() != null) {
                        if (prePayBeanBaseBean.getData().getLinkStr() != null) {
                            final String sign = prePayBeanBaseBean.getData().getLinkStr();

                            // payV2 blocks until the user leaves the Alipay flow, so it runs on a
                            // new thread. Its result map is posted to payHandler and handled back
                            // on the main thread.
                            final Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(CreditsPayActivity.this);
                                    // The true argument asks the SDK to show its loading indicator
                                    // while paying.
                                    Map<String, String> result = alipay.payV2(sign, true);
                                    Message msg = payHandler.obtainMessage(alipayFlag, result);
                                    payHandler.sendMessage(msg);
                                }
                            };

                            // 必须异步调用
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
     * Built with the no-argument Handler constructor while the activity is created on the main
     * thread. handleMessage therefore runs on the main thread and may update views and start
     * activities.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case alipayFlag: {
                    // Wraps the result map from payV2; only its resultStatus decides what happens
                    // next.
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // "9000" (success, per the inline note) opens the result screen with this
                    // orderId and closes this one. "6001" (cancel) and every other status only
                    // show a toast, leaving the user here to try again.
                    if (TextUtils.equals(resultStatus, "9000")) {//成功
                        Intent intent = new Intent(CreditsPayActivity.this, ExchangeResultActivity.class);
                        intent.putExtra("Data", orderId);
                        startActivity(intent);

                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {//取消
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
     * 组合申请权限
     */
    private void checkPermissions() {
        // Nothing is requested when both READ_PHONE_STATE and STORAGE are held. Otherwise both
        // are requested, under code 108, which permissionListener matches.
        if (AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE) &&
                AndPermission.hasPermission(this, Permission.STORAGE)) {
            // 有权限
        } else {
            // 申请
            AndPermission.with(this)
                    .requestCode(108)
                    .permission(new String[]{Manifest.permission.READ_PHONE_STATE}, Permission.STORAGE)
                    .callback(permissionListener)
                    // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；这样避免用户勾选不再提示导致以后无法申请权限。
                    .rationale(new RationaleListener() {
                        // Called when the user has refused before; the library dialog lets them
                        // continue the request through rationale.
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                            AndPermission.rationaleDialog(CreditsPayActivity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }

    /**
     * While registered, receives every String posted on the default EventBus, on the main thread.
     * Only "WX_PAY_SUCCEED" acts, opening ExchangeResultActivity with orderId and finishing; any
     * other value is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        Log.e(tag + "微信支付回调结果：", "结果码" + event);

        //支付成功后跳转到结果界面
        if (TextUtils.equals(event, "WX_PAY_SUCCEED")) {
            Intent intent = new Intent(CreditsPayActivity.this, ExchangeResultActivity.class);
            intent.putExtra("Data", orderId);
            startActivity(intent);

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The check means unregister is only called for a subscriber that is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
