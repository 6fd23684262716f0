/*
 * Shows one goods order and lets the user pay for it with WeChat Pay or Alipay, opening
 * BuyGoodsSucceedActivity with the same order id when payment succeeds. The order id comes from
 * the launching intent's "Data" extra. Each onResume reloads the order detail to fill the picture,
 * title, prices and payable amount. The submit button calls onViewClicked, which uses payType to
 * choose a server pre-order request and hand its result to the matching payment SDK. Alipay
 * results return on payHandler from a worker thread; WeChat results arrive as a String EventBus
 * event, and any PayEventBean event closes the screen, so the EventBus registration in onCreate is
 * paired with the unregister in onDestroy.
 */
package io.dcloud.H52915761.core.home;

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
import android.view.View;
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
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.home.shoppingcar.entity.GoodsOrderInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.NestRadioGroup;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买商品，付款界面
 */
public class GoodPayActivity extends BaseActivity {
    /**
     * Prefix for the debug log tags written in the network callbacks and the WeChat result
     * handler.
     */
    protected final String tag = GoodPayActivity.class.getSimpleName();
    /**
     * The view fields stay null until ButterKnife.bind in onCreate assigns them through
     * GoodPayActivity_ViewBinding, so no method may touch them before then.
     */
    SuperTextView payGoodsTitle;
    ImageView payGoodsPicture;
    TextView payGoodsName;
    TextView payGoodsDiscount;
    TextView payGoodsOriginalPrice;
    SuperTextView goodsPayTotal;
    NestRadioGroup groupPay;
    TextView tvPayTotal;

    /**
     * Starts empty and is set once in initListeners. onResume skips loading while it is empty, and
     * the same value goes to both pre-order requests and to the success screen.
     */
    private String orderId = "";
    /**
     * 1 selects WeChat Pay and 2 selects Alipay. The radio group listener keeps this in step with
     * the checked button, and pay ignores any other value.
     */
    private int payType = 1;//默认微信支付
    private final int defaultPayType = 1;//默认微信支付

    /**
     * The order matters: the layout must be set before bind can find views, bind must run before
     * initListeners attaches listeners to those views, and registering lets both Event methods
     * receive posts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initListeners();
    }


    //支付宝支付信息回调Handler
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(GoodPayActivity.this, BuyGoodsSucceedActivity.class);
                        intent.putExtra("Data", orderId);
                        startActivity(intent);
                    } else {
                        // The code treats status "6001" as a cancel; every other status that is
                        // not "9000" shows the failure toast.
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
     * Runs from onCreate, before the first onResume, so orderId is already set when onResume
     * decides whether to load the order.
     */
    private void initListeners() {
        Bundle data = getIntent().getExtras();
        orderId = data.getString("Data", "");
        payGoodsTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // Checking an id other than rb_WX or rb_ZFB leaves payType at its previous value.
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
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reloads every time the screen returns to the foreground, for example after the user comes
     * back from a payment app, so the shown amounts match the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderInfo(orderId);
        }
    }

    /**
     * 获取商品订单详情
     */
    private void loadOrderInfo(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getGoodsOrderDetail(orderId).enqueue(new BaseCallback<BaseBean<GoodsOrderInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<GoodsOrderInfoBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "商品订单详情：", data.toString());
                }
                // The views are filled only when the code is "0" and the item list is non-empty.
                // Otherwise they keep whatever they showed before, and only the first item of a
                // multi-item order is displayed.
                if (data.getCode().equals("0")) {
                    if (data.getData() != null) {
                        if (data.getData().getOrderItemList() != null && !data.getData().getOrderItemList().isEmpty()) {
                            GoodsOrderInfoBean.OrderItemListBean goods = data.getData().getOrderItemList().get(0);
                            // A null or empty image URL is loaded as "", so the place_holder
                            // drawable stays. The image is rounded on all corners with radius 15
                            // and margin 0.
                            Glide.with(GoodPayActivity.this).load(TextUtils.isEmpty(goods.getSkuMainImages()) ? "" : goods.getSkuMainImages()).placeholder(R.drawable.place_holder).bitmapTransform(new RoundedCornersTransformation(GoodPayActivity.this, 15, 0, RoundedCornersTransformation.CornerType.ALL)).crossFade().into(payGoodsPicture);//显示商品图片
                            payGoodsName.setText(goods.getSkuTitle() != null ? goods.getSkuTitle() : "");
                            // A null price prints as "¥0", and the same applies to the original
                            // price and the payable amount.
                            payGoodsDiscount.setText("¥" + (goods.getSkuDiscountPrice() == null ? "0" : goods.getSkuDiscountPrice()));
                            payGoodsOriginalPrice.setText("¥" + (goods.getSkuOriginalPrice() == null ? "0" : goods.getSkuOriginalPrice()));
                            // setPaintFlags replaces the whole flag set, so ANTI_ALIAS_FLAG is
                            // passed along with the strike-through to keep the text smooth.
                            payGoodsOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                            // The same payable amount fills both the total row and the bottom
                            // "实付款" bar.
                            goodsPayTotal.setRightString("¥" + (data.getData().getPayableAmount() != null ? data.getData().getPayableAmount() : "0"));
                            tvPayTotal.setText("实付款：¥" + (data.getData().getPayableAmount() != null ? data.getData().getPayableAmount() : "0"));
                        }
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /**
     * Bound to the pay-submit button. pay runs only when CommonUtils.isFastClick returns false.
     */
    public void onViewClicked(View view) {
        if (payType == 0) {
            ToastUtil.show("请选择支付方式");
            return;
        }
        if (!CommonUtils.isFastClick()) {
            pay(orderId);
        }
    }

    /**
     * On API 23 and above, if either phone-state or storage-write permission is missing, a
     * permission request is started. That request completes asynchronously, and the payment
     * request below is started in the same call whatever the permission outcome.
     */
    private void pay(String orderId) {
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        }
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
    }

    /**
     * 使用微信预支付信息发起支付
     */
    private void payWechat(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWXPayPreOrder(orderId).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> preWPayBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "微信预付订单信息：", preWPayBean.toString());
                }
                if (preWPayBean.getCode().equals("0")) {
                    if (preWPayBean.getData() != null) {
                        if (preWPayBean.getData().getLinkStr() != null) {
                            String linkStr = preWPayBean.getData().getLinkStr();

                            // linkStr is a JSON object. Gson maps it onto WXPay, whose fields are
                            // copied one by one into the SDK's PayReq.
                            WXPay wxPayData = new GsonBuilder().create().fromJson(linkStr, WXPay.class);
                            PayReq request = new PayReq();
                            request.appId = wxPayData.getAppid();
                            request.partnerId = wxPayData.getPartnerid();
                            request.prepayId = wxPayData.getPrepayid();
                            request.packageValue = wxPayData.getPackageX();
                            request.nonceStr = wxPayData.getNoncestr();
                            request.timeStamp = wxPayData.getTimestamp();
                            request.sign = wxPayData.getSign();
                            // sendReq only hands the request to the WeChat app, so nothing after
                            // this line knows whether the payment succeeded.
                            AppLike.api.sendReq(request);//支付
                        }
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    /**
     * 使用支付宝预支付信息发起支付
     */
    private void payAlipay(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(orderId).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> preZFBPayBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "支付宝预付订单信息：", preZFBPayBean.toString());
                }
                if (preZFBPayBean.getCode().equals("0")) {
                    if (preZFBPayBean.getData() != null) {
                        if (preZFBPayBean.getData().getLinkStr() != null) {
                            final String linkStr = preZFBPayBean.getData().getLinkStr();

                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(GoodPayActivity.this);
                                    // The second argument, true, lets the Alipay SDK show its own
                                    // loading indicator. The returned map holds the result status
                                    // read by payHandler.
                                    Map<String, String> result = alipay.payV2(linkStr, true);

                                    // obtainMessage(1, result) sets what to 1, which is the only
                                    // case payHandler handles, and carries the map as obj.
                                    Message msg = payHandler.obtainMessage(1, result);
                                    payHandler.sendMessage(msg);
                                }
                            };
                            // 在子线程中发起支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }


    /**
     * @param response 微信支付回调的结果码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String response) {
        Log.e(tag + "微信支付回调结果：", "结果码" + response);
        if (TextUtils.equals(response, "WX_PAY_SUCCEED")) {
            Intent intent = new Intent(GoodPayActivity.this, BuyGoodsSucceedActivity.class);
            intent.putExtra("Data", orderId);
            startActivity(intent);
        }
    }

    /**
     * Any non-null PayEventBean closes this screen, whichever screen posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final PayEventBean eventBean) {
        if (eventBean != null) {//收到支付事件时关闭当前activity
            finish();
        }
    }


    /**
     * Both callbacks act only on request code 108, the code requestPermissions uses. A grant is
     * logged, a denial shows a toast, and payment does not depend on either.
     */
    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 108:
                    Log.e("请求多个权限  onSucceed", grantPermissions.toString());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 108:
                    ToastUtil.show("未全部授权，部分功能可能无法正常运行");
                    break;
                default:
                    break;
            }
        }
    };

    private void requestPermissions() {
        // This runs when either phone state or storage is missing, and requests both.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE) || !AndPermission.hasPermission(this, Permission.STORAGE)) {
            // When the system reports that a rationale should be shown, AndPermission's stock
            // rationale dialog is displayed before the request continues.
            AndPermission.with(this)
                    .requestCode(108)
                    .permission(new String[]{Manifest.permission.READ_PHONE_STATE}, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(GoodPayActivity.this, rationale).show();
                        }
                    }).start();
        }
    }

    /**
     * Unregistering stops EventBus from holding a reference to the destroyed activity or
     * delivering payment events to it. The isRegistered check avoids unregistering a subscriber
     * that is not registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
