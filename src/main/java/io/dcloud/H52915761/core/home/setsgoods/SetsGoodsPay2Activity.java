/*
 * Checkout screen for a package bundle: it shows the SetsDetailBean passed by start, lets the user
 * choose WeChat or Alipay and accept an agreement, then creates an order and pays it. The bound
 * pay button calls onViewClicked, which runs createOrder when orderNo is empty and pay otherwise;
 * on success createOrder stores orderNo and calls pay itself. pay requests a prepay string for
 * orderNo under payType. WeChat outcomes arrive as EventBus strings in Event(String), and Alipay
 * outcomes come back from a worker thread through payHandler. Success opens
 * SetsGoodsPaySucceedActivity with orderNo and setsGoodsList, while "pay_failed" opens the order
 * list and closes this screen.
 */
package io.dcloud.H52915761.core.home.setsgoods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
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
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.entity.WXPay;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.guide.AgreementActivity;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.home.setsgoods.entity.SetsDetailBean;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.NestRadioGroup;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetsGoodsPay2Activity extends BaseActivity {
    /**
     * Prefix for debug log tags; each callback appends its own label.
     */
    protected final String tag = SetsGoodsPay2Activity.class.getSimpleName();
    SuperTextView setsGoodsPayTitle;
    ImageView setsDetailCover;
    TextView tvOrderSetsName;
    TextView tvOrderSetsPrice;
    RecyclerView rvSetsGoodsInfoList;
    SuperTextView setsTotal;
    NestRadioGroup groupPay;
    CheckBox chSetsGoodsAgreement;
    TextView tvPayTotal;
    /**
     * Shows one row per SetsGoods with its SKU title and quantity.
     */
    private BaseQuickAdapter<SetsDetailBean.SetsGoods, BaseViewHolder> setsGoodsAdapter;
    private SetsDetailBean setsDetailBean;
    /**
     * Sent as the "setsGoodsList" extra to the success screen, so it must hold the bundle contents
     * before a payment completes; showSetsDetail refills it.
     */
    private ArrayList<SetsDetailBean.SetsGoods> setsGoodsList = new ArrayList<>();
    /**
     * Empty means no order exists yet, so the first valid click creates one. start never adds
     * "Data", so screens opened through it start empty.
     */
    private String orderNo = "";
    /**
     * 0 until a radio button is picked, 1 for rb_WX and 2 for rb_ZFB; onViewClicked refuses 0 and
     * pay switches on it.
     */
    private int payType = 0;
    /**
     * The what value for Alipay result messages; payHandler acts only on this value.
     */
    private final int fixedValue=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sets_goods_pay);
        ButterKnife.bind(this);
        // Registered before initView so the Event methods can receive payment results; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // getExtras() must not be null; start always adds "SetsBean". A missing "Data" gives "".
        orderNo = getIntent().getExtras().getString("Data","");
        // Stays null if the extra is absent, in which case onResume renders nothing.
        setsDetailBean = (SetsDetailBean) getIntent().getExtras().getSerializable("SetsBean");
        setsGoodsPayTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Checking the box opens AgreementActivity with type 3; unchecking does nothing. The box
        // stays checked when the user comes back, and that is what onViewClicked tests.
        chSetsGoodsAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    startActivity(new Intent(SetsGoodsPay2Activity.this, AgreementActivity.class)
                            .putExtra("type", 3));
                }

            }
        });

        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Any other id leaves payType as it was, so an earlier choice stays in force.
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

        // Rows use item_sets_goods_info; fillItem fills the title and quantity of each item.
        setsGoodsAdapter = new BaseQuickAdapter<SetsDetailBean.SetsGoods, BaseViewHolder>(R.layout.item_sets_goods_info, setsGoodsList) {
            @Override
            protected void convert(BaseViewHolder helper, SetsDetailBean.SetsGoods item) {
                fillItem(helper, item);
            }

            protected void fillItem(BaseViewHolder helper, SetsDetailBean.SetsGoods item) {
                SetsDetailBean.SetsGoods.PackageSkuBean packageSkuBean = item.getPackageSku();
                // Each item needs a non-null getPackageSku(). A null title shows as empty, and a
                // null SKU number shows as "x0"; skuNum 3 shows "x3".
                helper.setText(R.id.item_sets_goods_name, packageSkuBean.getTitle() != null ? packageSkuBean.getTitle() : "");
                helper.setText(R.id.item_sets_goods_no, "x" + (item.getSkuNum() != null ? item.getSkuNum() : "0"));

            }
        };
        rvSetsGoodsInfoList.setLayoutManager(new OKLinearLayoutManager(this));
        rvSetsGoodsInfoList.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with its parent instead of scrolling on its
        // own.
        rvSetsGoodsInfoList.setNestedScrollingEnabled(false);
        rvSetsGoodsInfoList.setAdapter(setsGoodsAdapter);
        ((SimpleItemAnimator) rvSetsGoodsInfoList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvSetsGoodsInfoList.addItemDecoration(new SpaceItemDecoration(0, 20));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, for example after
        // AgreementActivity; showSetsDetail clears the list before refilling, so rows are not
        // duplicated.
        if (setsDetailBean != null) {
            showSetsDetail(setsDetailBean);

        }
    }

    private void showSetsDetail(SetsDetailBean setsDetailBean) {
        // The cover is loaded with all corners rounded at radius 15 and margin 0.
        Glide.with(this)
                .load(setsDetailBean.getMainImg() == null ? "" : setsDetailBean.getMainImg())
                .placeholder(R.drawable.place_holder)
                .bitmapTransform(new RoundedCornersTransformation(this, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade()
                .into(setsDetailCover);

        tvOrderSetsName.setText(setsDetailBean.getTitle() != null ? setsDetailBean.getTitle() : "");
        // The item line shows the market price, while the total and pay lines show price, each
        // falling back to "0"; a price of 99 shows as "¥99".
        tvOrderSetsPrice.setText("¥" + (setsDetailBean.getMarketPrice() != null ? setsDetailBean.getMarketPrice() : "0"));
        setsTotal.setRightString("¥" + (setsDetailBean.getPrice() != null ? setsDetailBean.getPrice() : "0"));
        tvPayTotal.setText( "实付款：¥"+ (setsDetailBean.getPrice() != null ? setsDetailBean.getPrice() : "0"));

        // A null package list leaves the earlier rows and setsGoodsList unchanged.
        if (setsDetailBean.getPackageList() != null) {
            setsGoodsList.clear();
            setsGoodsList.addAll(setsDetailBean.getPackageList());
            setsGoodsAdapter.setNewData(setsDetailBean.getPackageList());
        }
    }

    /**
     * The checks run in order (payment type, agreement, then click throttle), and only the first
     * failing check shows a toast.
     */
    public void onViewClicked() {
        if (payType==0){
            ToastUtil.show("请选择支付方式");
            return;
        }
        if (!chSetsGoodsAgreement.isChecked()){
            ToastUtil.show("请阅读并同意不退换等协议");
            return;
        }
        // When isFastClick returns true, the click is dropped without a message.
        if (!CommonUtils.isFastClick()) {
            // Once createOrder has filled orderNo, a later tap, such as after a cancelled payment,
            // pays the same order instead of creating another.
            if(TextUtils.isEmpty(orderNo)){
                createOrder();
            }else {
                pay();
            }
        }
    }

    /**
     * On Android M and later this asks for phone-state and storage access if either is missing;
     * the pay request below starts in the same call, without waiting for the answer.
     */
    private void pay(){
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions();
            }
        }
        // onViewClicked has already refused 0; the default branch covers any other value.
        switch (payType){
            case 1:
                requestWxPay(orderNo);
                break;
            case 2:
                requestAliPay(orderNo);
                break;
            default:
                ToastUtil.show("请选择支付方式");
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case fixedValue: {
                    // msg.obj is the map returned by payV2, and ZFBPay reads the status from it.
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Sends the same extras that Event(String) sends on WeChat success.
                        final Intent intent = new Intent(SetsGoodsPay2Activity.this, SetsGoodsPaySucceedActivity.class);
                        intent.putExtra("Data",orderNo);
                        intent.putExtra("setsGoodsList",setsGoodsList);
                        startActivity(intent);

                    } else {
                        // 6001 为支付取消，其他值为支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("支付取消");
                            // This post reaches this activity's own Event(String), which opens the
                            // order list and finishes; cancel and failure both end there.
                            EventBus.getDefault().post("pay_failed");
                        } else {
                            ToastUtil.show("支付失败");
                            EventBus.getDefault().post("pay_failed");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Sends the package id as spuId. On code "0" the data is read as a map and its orderNo is
     * stored before pay runs, so a later tap skips creation; any other code shows the server
     * message and leaves orderNo empty.
     */
    private void createOrder(){
        LoadingDialog.show(SetsGoodsPay2Activity.this);
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", setsDetailBean.getId() );
        ApiFactory.mainApi().placePackageOrder(params).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                if (AppLike.DEBUG) Log.e(tag + "商管云支付：" , data.toString());
                if (data.getCode().equals("0")) {
                    Map<String, String> map = (Map<String, String>) data.getData();
                    orderNo = map.get("orderNo");
                    pay();
                }else {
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
     * Gets a prepay string for orderNo, parses it as WXPay JSON and copies its fields into a
     * PayReq sent through AppLike.api. The outcome is not handled here; Event(String) reacts to
     * "WX_PAY_SUCCEED".
     */
    private void requestWxPay(String orderNo) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWXPayPreOrder(orderNo).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> data) {
                if (AppLike.DEBUG) Log.e(tag + "微信预付订单信息：" , data.toString());
                // A missing linkStr ends here with no message.
                if (data.getCode().equals("0")) {
                    if (data.getData() != null && data.getData().getLinkStr() != null) {
                        String wxOrderInfo = data.getData().getLinkStr();
                        // linkStr must be JSON matching WXPay; a malformed string makes fromJson
                        // throw.
                        Gson gson = new GsonBuilder().create();
                        WXPay wxPay = gson.fromJson(wxOrderInfo, WXPay.class);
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

                }else {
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
     * On this path, a non-zero code or a missing linkStr ends with no message.
     */
    private void requestAliPay(String orderNo) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(orderNo).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> data) {
                if (AppLike.DEBUG) Log.e(tag + "支付宝预付订单信息：" , data.toString());
                if (data.getCode().equals("0")) {
                    if (data.getData() != null && data.getData().getLinkStr() != null) {
                        final String payInfo = data.getData().getLinkStr();
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and
                        // true asks the SDK to show its loading UI. The result map goes to
                        // payHandler with what set to fixedValue, so views are only touched on the
                        // main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(SetsGoodsPay2Activity.this);
                                Map<String, String> result = alipay.payV2(payInfo, true);
                                Message msg = payHandler.obtainMessage(fixedValue, result);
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
     * Acts only on request code 108, the code requestPermissions uses: a grant is logged and a
     * denial shows a toast.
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


    private void requestPermissions() {
        // Both groups are requested together if either is missing; when a rationale is needed,
        // AndPermission's own dialog asks before the request is repeated.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE) || !AndPermission.hasPermission(this, Permission.STORAGE)) {
            AndPermission.with(this)
                    .requestCode(108)
                    .permission(new String[]{Manifest.permission.READ_PHONE_STATE}, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 这里使用一个Dialog询问用户是否继续授权。
                             AndPermission.rationaleDialog(SetsGoodsPay2Activity.this, rationale).show();
                        }
                    }).start();

        }
    }

    /**
     * Receives strings on the main thread. "WX_PAY_SUCCEED" opens the success screen without
     * finishing this one; "pay_failed" opens MyOrderActivity with "go_shop" and finishes. Other
     * strings are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String message) {
        Log.e(tag + "微信支付回调结果：", "结果码" + message);
        if (TextUtils.equals(message, "WX_PAY_SUCCEED")) {
            final Intent intent = new Intent(SetsGoodsPay2Activity.this, SetsGoodsPaySucceedActivity.class);
            intent.putExtra("Data",orderNo);
            intent.putExtra("setsGoodsList",setsGoodsList);
            startActivity(intent);
        } else if (TextUtils.equals(message, "pay_failed")) {
            MyOrderActivity.start(this, "go_shop");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean bean) {
        if (bean!=null){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregister if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



    /**
     * Passes the bean as a Serializable extra under "SetsBean", the key initView reads back.
     */
    public static void start(Context context, SetsDetailBean setsDetailBean) {
        Intent starter = new Intent(context, SetsGoodsPay2Activity.class);
        starter.putExtra("SetsBean", setsDetailBean);
        context.startActivity(starter);
    }
}
