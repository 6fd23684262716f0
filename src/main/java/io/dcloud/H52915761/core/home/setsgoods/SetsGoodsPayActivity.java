/*
 * Shows a package-deal order (cover, name, prices and contained goods) taken from the launching
 * intent, and lets the user pay for it through WeChat Pay or Alipay. onCreate binds views,
 * registers with EventBus and wires the listeners, and onResume renders the bean each time the
 * screen returns. The submit button checks three things in order: a payment type is chosen, the
 * agreement box is ticked, and the tap is not too quick. It then sends the intent's order string
 * to the chosen provider's prepay endpoint. WeChat results return as a String event and Alipay
 * results through payHandler from a worker thread; on success both open the success screen with
 * the same order string and goods list, and a PayEventBean event closes this screen.
 */
package io.dcloud.H52915761.core.home.setsgoods;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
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
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.NestRadioGroup;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐商品支付页面
 */
public class SetsGoodsPayActivity extends BaseActivity {
    @BindView(R.id.sets_goods_pay_title)
    SuperTextView setsGoodsPayTitle;//标题
    @BindView(R.id.sets_detail_cover)
    ImageView setsDetailCover;      //套餐商品封面
    @BindView(R.id.tv_order_sets_name)
    TextView tvOrderSetsName;       //套餐商品名称
    @BindView(R.id.tv_order_sets_price)
    TextView tvOrderSetsPrice;      //套餐商品原价
    @BindView(R.id.rv_sets_goods_info_list)
    RecyclerView rvSetsGoodsInfoList;//套餐商品列表
    @BindView(R.id.sets_total)
    SuperTextView setsTotal;        //套餐合计
    @BindView(R.id.group_pay)
    NestRadioGroup groupPay;        //选择支付方式
    @BindView(R.id.ch_sets_goods_agreement)
    CheckBox chSetsGoodsAgreement;  //阅读并同意不退换等协议
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;            //实付款合计

    /**
     * Prefix for the debug log tags written by the prepay callbacks and the WeChat result handler.
     */
    protected final String tag = SetsGoodsPayActivity.class.getSimpleName();

    /**
     * Backed by setsGoodsList and shows one row per item in the package.
     */
    private BaseQuickAdapter<SetsDetailBean.SetsGoods, BaseViewHolder> goodsAdapter;

    private SetsDetailBean setsDetail;

    /**
     * Declared as ArrayList so it can be passed whole as a Serializable extra to the success
     * screen on both payment paths.
     */
    private ArrayList<SetsDetailBean.SetsGoods> setsGoodsList = new ArrayList<>();

    /**
     * Order payload read from the intent key "Data". It is sent unchanged to either prepay
     * endpoint and forwarded to the success screen.
     */
    private String orderData = "";

    /**
     * Written only by the radio group listener; onViewClicked and pay() branch on it.
     */
    private int selectedPayType = 0;//0  请选择支付方式  1微信  2 支付宝
    private final int payMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sets_goods_pay);
        ButterKnife.bind(this);
        // Lets the two Event methods receive payment events while the activity exists; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // The launching intent must carry extras; if the "Data" key is absent, orderData is the
        // empty string.
        orderData = getIntent().getExtras().getString("Data", "");

        // May be null if "SetsBean" is absent, in which case onResume renders nothing.
        setsDetail = (SetsDetailBean) getIntent().getExtras().getSerializable("SetsBean");

        setsGoodsPayTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Each unchecked-to-checked change opens the agreement screen, so consenting also shows
        // the terms; unchecking opens nothing, and the checked state is what onViewClicked
        // requires.
        chSetsGoodsAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//查看退换货协议   type = 3的协议
                    startActivity(new Intent(SetsGoodsPayActivity.this, AgreementActivity.class).putExtra("type", 3));
                }
            }
        });

        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Any other id leaves selectedPayType as it was.
                switch (checkedId) {
                    case R.id.rb_WX://微信支付
                        selectedPayType = 1;
                        break;
                    case R.id.rb_ZFB://支付宝支付
                        selectedPayType = 2;
                        break;
                }
            }
        });

        goodsAdapter = new BaseQuickAdapter<SetsDetailBean.SetsGoods, BaseViewHolder>(R.layout.item_sets_goods_info, setsGoodsList) {
            @Override
            protected void convert(BaseViewHolder helper, SetsDetailBean.SetsGoods item) {
                bindGoods(helper, item);
            }

            protected void bindGoods(BaseViewHolder holder, SetsDetailBean.SetsGoods item) {


                // Assumes every item has a package SKU. A null title shows as empty and a null
                // count as "x0"; a count of 2 shows as "x2".
                SetsDetailBean.SetsGoods.PackageSkuBean packageSkuBean = item.getPackageSku();

                holder.setText(R.id.item_sets_goods_name, packageSkuBean.getTitle() != null ? packageSkuBean.getTitle() : "");
                holder.setText(R.id.item_sets_goods_no, "x" + (item.getSkuNum() != null ? item.getSkuNum() : "0"));
            }
        };

        rvSetsGoodsInfoList.setLayoutManager(new OKLinearLayoutManager(this));
        rvSetsGoodsInfoList.setHasFixedSize(true);
        rvSetsGoodsInfoList.setNestedScrollingEnabled(false);
        rvSetsGoodsInfoList.setAdapter(goodsAdapter);
        // The cast relies on the RecyclerView's default animator being a SimpleItemAnimator;
        // turning off change animations keeps rows from cross-fading when they are rebound.
        SimpleItemAnimator animator = (SimpleItemAnimator) rvSetsGoodsInfoList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        rvSetsGoodsInfoList.addItemDecoration(new SpaceItemDecoration(0, 20));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rendering here rather than in onCreate redraws the screen each time it returns to the
        // front, for example after the agreement screen closes.
        if (setsDetail != null) {
            bindDetail(setsDetail);
        }
    }

    /**
     * Null fields fall back to "" or "0". The header shows the market price, while both totals use
     * the price; with a null price, both setsTotal and tvPayTotal read "¥0".
     */
    private void bindDetail(SetsDetailBean item) {

        //基本信息
        Glide.with(this).load(item.getMainImg() == null ? "" : item.getMainImg())
                .placeholder(R.drawable.place_holder)
                .bitmapTransform(new RoundedCornersTransformation(this, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade().into(setsDetailCover);
        tvOrderSetsName.setText(item.getTitle() != null ? item.getTitle() : "");
        tvOrderSetsPrice.setText("¥" + (item.getMarketPrice() != null ? item.getMarketPrice() : "0"));
        setsTotal.setRightString("¥" + (item.getPrice() != null ? item.getPrice() : "0"));
        tvPayTotal.setText("实付款：¥" + (item.getPrice() != null ? item.getPrice() : "0"));

        //商品列表
        if (item.getPackageList() != null) {
            // Refilling setsGoodsList keeps the list sent to the success screen in step with what
            // is shown. setNewData then hands the adapter the bean's own list, so the two lists
            // hold the same items.
            setsGoodsList.clear();
            setsGoodsList.addAll(item.getPackageList());
            goodsAdapter.setNewData(item.getPackageList());
        }

    }


    @OnClick(R.id.bt_pay_submit)
    public void onViewClicked() {

        // The checks run in this order and show at most one toast per tap; nothing is sent until
        // all three pass.
        if (selectedPayType == 0) {
            ToastUtil.show("请选择支付方式");
        } else if (!chSetsGoodsAgreement.isChecked()) {
            ToastUtil.show("请阅读并同意不退换等协议");
        } else if (!CommonUtils.isFastClick()) {
            pay();
        }

    }

    private void pay() {
        // The permission request does not block, so the switch below runs at once whatever the
        // user answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions();
            }
        }
        // onViewClicked already filters out 0, so the default branch is reached only if the type
        // is some other value.
        switch (selectedPayType) {
            default:
                ToastUtil.show("请选择支付方式");
                break;
            case 1://微信
                requestWxPay(orderData);
                break;
            case 2://支付宝
                requestZfbPay(orderData);
                break;
        }
    }

    private void requestWxPay(String params) {
        LoadingDialog.show(this);
        // onSuccess acts only when the code is "0" and linkStr is present; any other success
        // response ends with no further action.
        ApiFactory.mainApi().getWXPayPreOrder(params).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "微信预付订单信息：", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {//调用支付接口
                    if (baseBean.getData() != null && baseBean.getData().getLinkStr() != null) {
                        String linkStr = baseBean.getData().getLinkStr();

                        // linkStr is JSON whose fields are copied one by one into a PayReq.
                        // Sending it hands control to WeChat, and the outcome arrives later as the
                        // String event handled by Event(String).
                        WXPay wxPay = new GsonBuilder().create().fromJson(linkStr, WXPay.class);
                        PayReq request = new PayReq();
                        request.appId = wxPay.getAppid();
                        request.partnerId = wxPay.getPartnerid();
                        request.prepayId = wxPay.getPrepayid();
                        request.packageValue = wxPay.getPackageX();
                        request.nonceStr = wxPay.getNoncestr();
                        request.timeStamp = wxPay.getTimestamp();
                        request.sign = wxPay.getSign();

                        AppLike.api.sendReq(request);

                    }
                }
            }

            // Runs the base error handling first, then shows the error's message.
            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void requestZfbPay(String params) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(params).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "支付宝预付订单信息：", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {//调用支付接口
                    if (baseBean.getData() != null && baseBean.getData().getLinkStr() != null) {
                        final String linkStr = baseBean.getData().getLinkStr();

                        // payV2 blocks until Alipay returns, so it runs on a new thread. The true
                        // flag asks the SDK to show its own loading view, and the result map is
                        // posted with what = 1 to payHandler on the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(SetsGoodsPayActivity.this);
                                Map<String, String> result = alipay.payV2(linkStr, true);
                                Message msg = payHandler.obtainMessage(1, result);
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
     * Created while the activity is built on the main thread, so it uses that thread's looper.
     * handleMessage can therefore start activities and show toasts.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        Intent intentOrder = new Intent(SetsGoodsPayActivity.this, SetsGoodsPaySucceedActivity.class);
                        // Same extras as the WeChat success path, so the success screen receives
                        // identical data from either provider.
                        intentOrder.putExtra("Data", orderData);
                        intentOrder.putExtra("setsGoodsList", setsGoodsList);
                        startActivity(intentOrder);
                    } else {
                        // “6001”代表用户主动取消支付
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("支付取消");
                        } else {
                            ToastUtil.show("支付失败");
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
     * Reacts only to request code 108, the code set in requestPermissions. Success only logs and
     * denial only toasts, and neither retries the payment.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == 108) {
                Log.e("请求多个权限  onSucceed", grantedPermissions.toString());
            }

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == 108) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    private void requestPermissions() {

        // Asks only when the phone-state permission or the storage group is missing; both are
        // requested together under one code.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE) || !AndPermission.hasPermission(this, Permission.STORAGE)) {
            AndPermission.with(this)
                    // 权限请求码，用来区分不同的权限申请。
                    .requestCode(108)
                    .permission(new String[]{Manifest.permission.READ_PHONE_STATE}, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        // When the system says an explanation is due, shows the library's dialog,
                        // through which the user can resume or cancel the request.
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(SetsGoodsPayActivity.this, rationale).show();
                        }
                    }).start();
        }
    }

    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String code) {
        Log.e(tag + "微信支付回调结果：", "结果码" + code);
        if (TextUtils.equals(code, "WX_PAY_SUCCEED")) {
            Intent intentOrder = new Intent(this, SetsGoodsPaySucceedActivity.class);
            intentOrder.putExtra("Data", orderData);
            intentOrder.putExtra("setsGoodsList", setsGoodsList);
            startActivity(intentOrder);
        }
    }

    /**
     * 支付回调的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean eventBean) {
        if (eventBean != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister paired with the registration made in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
