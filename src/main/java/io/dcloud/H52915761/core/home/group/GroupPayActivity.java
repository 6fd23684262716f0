/*
 * Shows the payment screen for a group-buy order and carries the order from display through
 * payment. The GroupPrePayBean passed in the "Data" extra supplies the order id and payable
 * amount, and on every resume the id drives a detail request that fills the goods, price and
 * group-size views. The pay button calls onViewClicked, which uses the payType chosen in the radio
 * group; pay then asks the server for a WeChat or Alipay prepay record and hands it to that SDK.
 * WeChat results arrive later as EventBus String events, while Alipay runs on a worker thread and
 * posts to the handler. Both open the success screen with the order id, and a PayEventBean event
 * closes this screen.
 */
package io.dcloud.H52915761.core.home.group;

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
import android.widget.RadioButton;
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
import io.dcloud.H52915761.core.home.BuyGoodsSucceedActivity;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.home.group.entity.GroupPayOrderBean;
import io.dcloud.H52915761.core.home.group.entity.GroupPrePayBean;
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

public class GroupPayActivity extends BaseActivity {

    protected final String TAG = GroupPayActivity.class.getSimpleName();

    SuperTextView groupPayTitle;
    //活动名称
    TextView tvGroupActivityName;
    //商品图片
    ImageView payGoodsPicture;
    //商品名称
    TextView payGoodsName;
    //商品优惠
    TextView payGoodsDiscount;
    //商品原价
    TextView payGoodsOriginalPrice;
    //几人团
    TextView tvGroupNumber;
    //实付钱数
    SuperTextView payPractical;
    //微信
    RadioButton rbWX;
    //支付宝
    RadioButton rbZFB;
    //支付类型
    NestRadioGroup groupPay;
    //底部支付金额
    TextView tvPayTotal;


    /**
     * Stays "" when no bean or id arrives, and onResume then skips loading details; it is also the
     * extra sent to the success screen.
     */
    private String orderId = "";
    /**
     * Starts at 1, so WeChat counts as chosen before the user touches the radio group; pay only
     * acts on 1 or 2.
     */
    private int payType = 1;                   // 0 => 没选择支付方式 | 1 => 微信支付 | 2 => 支付宝支付


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the inflated layout, so it must follow
        // setContentView, and initViews must follow both because it uses the bound fields.
        setContentView(R.layout.activity_group_pay);
        ButterKnife.bind(this);

        //注册EventBus
        EventBus.getDefault().register(this);

        initViews();
    }

    private void initViews() {

        //接收页面传值
        prePayBean = (GroupPrePayBean) this.getIntent().getExtras().getSerializable("Data");
        // A missing bean or a null id leaves orderId empty, which turns off the detail request in
        // onResume.
        if (prePayBean != null) {
            orderId = (prePayBean.getId() != null) ? prePayBean.getId() : "";
        }


        // Tapping the left text of the title bar closes the screen.
        groupPayTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Maps the checked button id to payType; any other id leaves payType unchanged.
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup nestRadioGroup, int i) {
                switch (i) {
                    case R.id.rb_WX: {
                        payType = 1;
                        break;
                    }

                    case R.id.rb_ZFB: {
                        payType = 2;
                        break;
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, not once in onCreate, so the details reload when the user comes
        // back from a payment app.
        if (!TextUtils.isEmpty(orderId))
            loadOrderDetail(orderId);
    }

    /**
     * 加载订单详情数据
     */
    private void loadOrderDetail(String id) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getGrouponPayOrderDetail(id).enqueue(new BaseCallback<BaseBean<GroupPayOrderBean>>() {
            @Override
            protected void onSuccess(BaseBean<GroupPayOrderBean> groupPayOrderBeanBaseBean) {

                if (AppLike.DEBUG) {
                    Log.e(TAG + "拼团支付订单详情：", groupPayOrderBeanBaseBean.toString());
                }

                // Only code "0" with a non-null order item fills the views; any other code, or
                // missing data, leaves the layout as it was and shows no message.
                if (groupPayOrderBeanBaseBean.getCode().equals("0")) {

                    if (groupPayOrderBeanBaseBean.getData() != null && groupPayOrderBeanBaseBean.getData().getOrderItem() != null) {

                        GroupPayOrderBean.OrderItemBean data = groupPayOrderBeanBaseBean.getData().getOrderItem();

                        //商品图片
                        Glide.with(GroupPayActivity.this).load((TextUtils.isEmpty(data.getSkuMainImages())) ? "" : data.getSkuMainImages())
                                .placeholder(R.drawable.place_holder)
                                .bitmapTransform(new RoundedCornersTransformation
                                        (GroupPayActivity.this, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                                .crossFade()
                                .into(payGoodsPicture);

                        //商品名称
                        payGoodsName.setText((data.getSkuTitle() == null) ? "" : data.getSkuTitle());

                        //商品优惠
                        payGoodsDiscount.setText("¥" + ((data.getSkuDiscountPrice() == null) ? "0" : data.getSkuDiscountPrice()));

                        //商品原价
                        payGoodsOriginalPrice.setText("¥" + ((data.getSkuOriginalPrice() == null) ? "0" : data.getSkuOriginalPrice()));
                        // Replaces the view's paint flags with strike-through plus anti-aliasing,
                        // so the original price shows crossed out.
                        payGoodsOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

                        //几人团
                        tvGroupNumber.setText(((groupPayOrderBeanBaseBean.getData().getGrouponNum() != null)
                                ? groupPayOrderBeanBaseBean.getData().getGrouponNum() : "0") + "人团");

                        //实付钱数,判断获取支付钱数是否为空
                        if (prePayBean != null) {
                            // The paid amount comes from the bean passed in, not from the detail
                            // response; a payable amount of "99.00" shows "¥99.00" here and
                            // "支付金额：¥99.00" at the bottom, and null shows "¥0".
                            payPractical.setRightString("¥" + ((prePayBean.getPayableAmount() != null)
                                    ? prePayBean.getPayableAmount() : "0"));
                        }

                        //底部支付金额
                        tvPayTotal.setText("支付金额：¥" + ((prePayBean.getPayableAmount() != null)
                                ? prePayBean.getPayableAmount() : "0"));

                        //活动名称
                        tvGroupActivityName.setText((groupPayOrderBeanBaseBean.getData().getMerchantName() != null)
                                ? groupPayOrderBeanBaseBean.getData().getMerchantName() : "");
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
     * Entry point for the pay button. pay runs only when CommonUtils.isFastClick returns false, so
     * a quick second tap does not send a second prepay request.
     */
    public void onViewClicked(View view) {
        if (payType == 0) {
            ToastUtil.show("请选择支付方式");
        } else {
            if (!CommonUtils.isFastClick()) {
                pay(orderId);
            }
        }
    }

    /**
     * 支付
     */
    private void pay(String orderId) {

        // On Android 6.0 and later, checkPermissions is called when phone-state or storage write
        // access is missing. The request does not wait for an answer, so payment goes on right
        // away.
        if ((ContextCompat.checkSelfPermission(GroupPayActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(GroupPayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        }

        // The prepay request is chosen by payType; any value other than 1 or 2 sends nothing.
        switch (payType) {
            case 1: {
                requestWxPrePay(orderId);
                break;
            }

            case 2: {
                requestAliPrePay(orderId);
                break;
            }
        }
    }

    /**
     * 微信支付预付单信息
     */
    private void requestWxPrePay(String orderId) {
        LoadingDialog.show(this);

        ApiFactory.mainApi().getWXPayPreOrder(orderId).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> bean) {

                if (AppLike.DEBUG) {
                    Log.e(TAG + "微信预付订单信息：", bean.toString());
                }

                // A non-"0" code, null data or null linkStr ends here with no message to the user.
                if (bean.getCode().equals("0") && (bean.getData() != null) && (bean.getData().getLinkStr() != null)) {

                    String linkStr = bean.getData().getLinkStr();
                    // linkStr is JSON that Gson maps into WXPay. Its fields are copied one by one
                    // into PayReq and sent through AppLike.api. The outcome comes back later
                    // through the String Event method, not here.
                    WXPay wxPay = new GsonBuilder().create().fromJson(linkStr, WXPay.class);
                    PayReq req = new PayReq();
                    req.appId = wxPay.getAppid();
                    req.partnerId = wxPay.getPartnerid();
                    req.prepayId = wxPay.getPrepayid();
                    req.packageValue = wxPay.getPackageX();
                    req.nonceStr = wxPay.getNoncestr();
                    req.timeStamp = wxPay.getTimestamp();
                    req.sign = wxPay.getSign();
                    AppLike.api.sendReq(req);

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
     * 支付宝支付预付单信息
     */
    private void requestAliPrePay(String orderId) {
        LoadingDialog.show(this);

        ApiFactory.mainApi().getAlipayPreOrder(orderId).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> bean) {

                if (AppLike.DEBUG) {
                    Log.e(TAG + "支付宝预付订单信息：", bean.toString());
                }

                // The same checks as the WeChat path; linkStr is passed to the Alipay SDK as it
                // is.
                if (bean.getCode().equals("0") && (bean.getData() != null) && (bean.getData().getLinkStr() != null)) {

                    final String linkStr = bean.getData().getLinkStr();

                    // PayTask.payV2 blocks until the user finishes in Alipay, so it runs on a new
                    // thread instead of the main thread; true asks the SDK to show its own loading
                    // view.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(GroupPayActivity.this);
                            Map<String, String> result = alipay.payV2(linkStr, true);

                            // The result map goes to the handler as message what=1, and the
                            // handler acts on it on the main thread.
                            Message msg = handler.obtainMessage(1, result);
                            handler.sendMessage(msg);
                        }
                    };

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
     * Receives the WeChat result code as a String. Only "WX_PAY_SUCCEED" opens the success screen;
     * every other code is only logged, and this log is not limited to debug builds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String result) {
        Log.e(TAG + "微信支付回调结果：", "结果码" + result);

        if (TextUtils.equals(result, "WX_PAY_SUCCEED")) {

            Intent intent = new Intent(GroupPayActivity.this, BuyGoodsSucceedActivity.class);
            intent.putExtra("Data", orderId);
            startActivity(intent);

        }
    }

    private final int defaultValue = 1;

    /**
     * Any non-null PayEventBean closes this screen, whatever it holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean data) {
        if (data != null) {
            finish();
        }
    }

    /**
     * 支付宝支付结果处理
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Only what=1, the Alipay result posted by the payment thread, is handled; other
            // messages are ignored.
            switch (msg.what) {

                case 1: {
                    @SuppressWarnings("unchecked")
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);

                    // The value returned is not used; the branch below looks only at resultStatus.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();// 判断resultStatus
                    // 为"9000"则代表支付成功

                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 此处处理支付成功后的逻辑
                        Intent intent = new Intent(GroupPayActivity.this, BuyGoodsSucceedActivity.class);
                        intent.putExtra("Data", orderId);
                        startActivity(intent);

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.show("支付取消");

                    } else {
                        // 走到此处，说明支付失败
                        ToastUtil.show("支付失败");
                    }

                    break;
                }
            }
        }
    };

    /**
     * Set once in initViews and read again when details arrive to show the payable amount.
     */
    private GroupPrePayBean prePayBean = null;

    /**
     * Request code 108 matches checkPermissions; results are only logged or shown as a toast, and
     * payment never depends on them.
     */
    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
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

    /**
     * Checks again through AndPermission and asks for phone state and the storage group in one
     * request, showing the library's rationale dialog when the system asks for one.
     */
    private void checkPermissions() {
        if (!AndPermission.hasPermission(GroupPayActivity.this, Manifest.permission.READ_PHONE_STATE)
                || !AndPermission.hasPermission(GroupPayActivity.this, Permission.STORAGE)) {
            AndPermission.with(GroupPayActivity.this)
                    .requestCode(108)
                    .permission(new String[]{Manifest.permission.READ_PHONE_STATE}, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(GroupPayActivity.this, rationale).show();
                        }
                    }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //解除注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
