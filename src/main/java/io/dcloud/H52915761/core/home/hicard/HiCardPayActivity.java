/*
 * Shows a pending card order, lets the user change its quantity and choose WeChat or Alipay, then
 * pays for it. The order id comes from the "Data" intent extra. Each onResume reloads the order
 * from the server. Both loading and quantity changes replace the shared order field and redraw the
 * screen through showOrder. Paying first fetches a prepay payload for orderId. WeChat reports its
 * result later as an EventBus string, while Alipay runs on a worker thread and reports back
 * through payHandler. Success in either channel opens BuyCardSucceedActivity and closes this
 * screen.
 */
package io.dcloud.H52915761.core.home.hicard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import io.dcloud.H52915761.core.home.hicard.entity.HiCardOrderBean;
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
 * 我的悦卡-购买悦卡-支付
 */
public class HiCardPayActivity extends BaseActivity {

    protected final String TAG = HiCardPayActivity.class.getSimpleName();
    @BindView(R.id.hi_card_pay_title)
    SuperTextView hiCardPayTitle;//自定义标题栏
    @BindView(R.id.pay_card_picture)
    ImageView payCardPicture;//购买悦卡类型封面图
    @BindView(R.id.pay_card_name)
    TextView payCardName;//购买悦卡类型名称
    @BindView(R.id.card_original_price)
    TextView cardOriginalPrice;//购买悦卡类型面值
    @BindView(R.id.card_discount)
    TextView cardDiscount;//购买悦卡类型优惠金额
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;//购买悦卡数量
    @BindView(R.id.goods_pay_total)
    SuperTextView goodsPayTotal;//商品总价
    @BindView(R.id.rb_WX)
    RadioButton rbWX;//微信支付
    @BindView(R.id.rb_ZFB)
    RadioButton rbZFB;//支付宝支付
    @BindView(R.id.group_pay)
    NestRadioGroup groupPay;//支付方式
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;//支付总计
    @BindView(R.id.bt_pay_submit)
    Button btPaySubmit;//支付按钮

    /**
     * Message code that routes the Alipay result from the worker thread to payHandler;
     * handleMessage ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Latest order returned by the server; stays null until the first load succeeds, so the
     * quantity buttons send nothing before then.
     */
    private HiCardOrderBean order;
    /**
     * 0 means no method chosen, 1 WeChat, 2 Alipay; only the radio group listener sets it, and
     * both the submit click and pay() branch on it.
     */
    private int payType = 0;
    /**
     * Lower bound for the quantity; the delete button never requests a count below this value.
     */
    private final int defaultQuantity = 1;
    /**
     * Order id for every server call on this screen; while it is empty, onResume skips loading.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_card_pay);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, the WeChat result string and
        // PayEventBean are delivered to the two Event methods.
        EventBus.getDefault().register(this);
        initListeners();
    }

    private void initListeners() {
        // The launching intent must carry extras; a missing "Data" value falls back to an empty
        // string.
        orderId = getIntent().getExtras().getString("Data", "");
        hiCardPayTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // The submit button is enabled only once a method is picked; any other checked id leaves
        // payType and the button unchanged.
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_WX://微信支付
                        payType = 1;
                        btPaySubmit.setEnabled(true);
                        break;
                    case R.id.rb_ZFB://支付宝支付
                        payType = 2;
                        btPaySubmit.setEnabled(true);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so totals are refetched each time the user
        // comes back to this screen.
        if (!TextUtils.isEmpty(orderId)) {
            loadOrder(orderId);
        }
    }

    //获取悦卡订单详情
    private void loadOrder(String orderId) {
        LoadingDialog.show(this);
        // Code "0" counts as success and replaces order. Any other code toasts the server message
        // and keeps the previous order. Code "0" with null data changes nothing.
        ApiFactory.mainApi().getCardDetailByOrder(orderId).enqueue(new BaseCallback<BaseBean<HiCardOrderBean>>() {
            @Override
            protected void onSuccess(BaseBean<HiCardOrderBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "悦卡订单详情：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        order = response.getData();
                        showOrder(order);
                    }
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void showOrder(HiCardOrderBean orderBean) {
        if (orderBean.getOrderItemList() != null && !orderBean.getOrderItemList().isEmpty()) {
            // Only the first order item is shown; a null or empty list leaves every view as it
            // was. Missing prices display as "0" and a missing quantity as "1", so the add and
            // delete buttons always have text to parse. Both the goods total and the pay total
            // show the same totalAmount from the server.
            HiCardOrderBean.OrderItemListBean orderItemListBean = orderBean.getOrderItemList().get(0);
            //商品图片
            Glide.with(this)
                    .load(orderItemListBean.getSkuMainImages() != null ? orderItemListBean.getSkuMainImages() : "")
                    .bitmapTransform(new RoundedCornersTransformation(this, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(R.drawable.empty_card)
                    .crossFade()
                    .into(payCardPicture);
            //商品名称
            payCardName.setText(orderItemListBean.getSkuTitle() != null ? orderItemListBean.getSkuTitle() : "");
            //卡面值
            cardOriginalPrice.setText("卡面值：¥" + (orderItemListBean.getSkuOriginalPrice() != null ? orderItemListBean.getSkuOriginalPrice() : "0"));
            //优惠金额
            cardDiscount.setText("¥" + (orderItemListBean.getSkuDiscountPrice() != null ? orderItemListBean.getSkuDiscountPrice() : "0"));
            //商品数量
            tvGoodsNumber.setText(orderItemListBean.getNum() != null ? orderItemListBean.getNum() : "1");
            //商品总价
            goodsPayTotal.setRightString("¥" + (orderItemListBean.getTotalAmount() != null ? orderItemListBean.getTotalAmount() : "0"));
            //支付总计
            tvPayTotal.setText("¥" + (orderItemListBean.getTotalAmount() != null ? orderItemListBean.getTotalAmount() : "0"));

        }
    }

    @OnClick({R.id.bt_pay_submit, R.id.tv_goods_del, R.id.tv_goods_add})
    public void onViewClicked(View view) {
        int count;
        // The add and delete buttons read the current count from the displayed text, not from
        // order, and send the new count to the server. The view only changes when the server
        // answers. For example, with "2" shown, add sends 3 and delete sends 1.
        switch (view.getId()) {
            case R.id.tv_goods_add:
                // parseInt needs the displayed quantity to be plain digits.
                count = Integer.parseInt(tvGoodsNumber.getText().toString().trim());
                count++;

                if (order != null && order.getOrderItemList() != null && !order.getOrderItemList().isEmpty()) {
                    changeQuantity(orderId, order.getOrderItemList().get(0).getId(), count);
                }
                break;
            case R.id.bt_pay_submit:
                if (payType == 0) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                // pay() runs only when CommonUtils.isFastClick returns false for this tap.
                final boolean fastClick = CommonUtils.isFastClick();
                if (!fastClick)
                    pay();
                break;
            case R.id.tv_goods_del:
                count = Integer.parseInt(tvGoodsNumber.getText().toString().trim());
                // With "1" shown, nothing is sent, so the quantity never drops below
                // defaultQuantity.
                if (count > defaultQuantity) {
                    count--;
                    if (order != null && order.getOrderItemList() != null && !order.getOrderItemList().isEmpty()) {
                        changeQuantity(orderId, order.getOrderItemList().get(0).getId(), count);
                    }
                }
                break;
        }
    }

    //修改悦卡数量
    private void changeQuantity(final String orderId, String id, int count) {
        LoadingDialog.show(this);
        // Uses the same code "0" rule as loadOrder. A successful reply replaces order, so later
        // clicks use the returned item id.
        ApiFactory.mainApi().modifyOrderItemNum(orderId, id, count).enqueue(new BaseCallback<BaseBean<HiCardOrderBean>>() {
            @Override
            protected void onSuccess(BaseBean<HiCardOrderBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "修改悦卡订单：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        order = response.getData();
                        showOrder(order);
                    }
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void pay() {
        // Android 6.0 及以上，缺少权限时申请权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        } else {
            requestPermissions();
        }
        // Case 0 is normally already handled in onViewClicked, which returns before calling pay()
        // when no method is chosen.
        switch (payType) {
            case 0://没选
                ToastUtil.show("请选择支付方式");
                break;
            case 1://微信支付
                payWeChat(orderId);
                break;
            case 2://支付宝支付
                payAlipay(orderId);
                break;
        }
    }

    ///开启微信支付
    private void payWeChat(String clientOrderId) {
        LoadingDialog.show(this);
        // On code "0" with a non-null linkStr, the JSON in linkStr is parsed into WXPay and copied
        // field by field into a WeChat PayReq. Null data or a null linkStr does nothing and shows
        // no message.
        ApiFactory.mainApi().getWXPayPreOrder(clientOrderId).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "微信预付订单信息：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        if (response.getData().getLinkStr() != null) {
                            String link = response.getData().getLinkStr();
                            WXPay wxPay = new GsonBuilder().create().fromJson(link, WXPay.class);

                            PayReq request = new PayReq();
                            request.appId = wxPay.getAppid();
                            request.partnerId = wxPay.getPartnerid();
                            request.prepayId = wxPay.getPrepayid();
                            request.packageValue = wxPay.getPackageX();
                            request.nonceStr = wxPay.getNoncestr();
                            request.timeStamp = wxPay.getTimestamp();
                            request.sign = wxPay.getSign();

                            // Hands the request to the WeChat app through the shared AppLike.api;
                            // the outcome is not returned here but arrives later through
                            // Event(String).
                            AppLike.api.sendReq(request);
                        }
                    }
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    ///开启支付宝支付
    private void payAlipay(String clientOrderId) {
        LoadingDialog.show(this);
        // Unlike WeChat, the Alipay linkStr is passed unchanged as the order string to
        // PayTask.payV2.
        ApiFactory.mainApi().getAlipayPreOrder(clientOrderId).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "支付宝预付订单信息：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        if (response.getData().getLinkStr() != null) {
                            final String payLink = response.getData().getLinkStr();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(HiCardPayActivity.this);//构造PayTask 对象
                                    // payV2 blocks until the user finishes in the Alipay flow,
                                    // which is why it runs on a new thread rather than the main
                                    // one; true asks the SDK to show its loading indicator.
                                    Map<String, String> result = alipay.payV2(payLink, true);//调用支付接口，获取支付结果
                                    // The result map travels as msg.obj so payHandler can handle
                                    // it on the main thread.
                                    Message msg = payHandler.obtainMessage(SDK_PAY_FLAG, result);
                                    payHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);//在子线程中发起支付
                            payThread.start();
                        }
                    }
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    //获取支付宝支付结果
    private Handler payHandler = new Handler() {
        // The no-argument Handler constructor binds to the looper of the thread that creates the
        // activity, so handleMessage runs on the main thread and can start activities.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回的结果信息
                    // resultStatus decides the outcome; the resultInfo read above is not used
                    // further.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(HiCardPayActivity.this, BuyCardSucceedActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Every status other than "9000" and "6001", including null, shows the
                        // generic failure toast.
                        if (TextUtils.equals(resultStatus, "6001"))//支付取消
                            ToastUtil.show("支付取消");
                        else
                            ToastUtil.show("支付失败");//支付失败
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reacts only to request code 108, the code set in requestPermissions. A denial just shows a
     * toast and does not stop the payment already under way.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            if (requestCode == 108) {
                Log.e("请求多个权限  onSucceed", grantedPermissions.toString());
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (requestCode == 108) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    private void requestPermissions() {
        // A request is made only when the phone-state or storage permission is missing. The
        // rationale dialog shows when AndPermission reports that the user refused before.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE) || !AndPermission.hasPermission(this, Permission.STORAGE)) {
            AndPermission.with(this).requestCode(108)
                    .permission(new String[]{Manifest.permission.READ_PHONE_STATE}, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(HiCardPayActivity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }

    /**
     * 接收EventBus的订阅消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // WeChat results arrive as plain strings on EventBus; ThreadMode.MAIN keeps the
        // startActivity below on the main thread.
        Log.e(TAG + "微信支付回调结果：", "结果码" + event);
        // Only "WX_PAY_SUCCEED" is acted on; any other string is just logged and the screen stays
        // open.
        if (TextUtils.equals(event, "WX_PAY_SUCCEED")) { //收到微信支付成功的信息，进行处理
            startActivity(new Intent(HiCardPayActivity.this, BuyCardSucceedActivity.class));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean event) {
        // Any non-null PayEventBean closes the screen without opening the success page.
        if (event != null)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check prevents unregistering an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
