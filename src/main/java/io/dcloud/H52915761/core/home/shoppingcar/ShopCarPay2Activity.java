/*
 * Shows a checkout page for a cart or single-SKU pre-order, lets the user pick WeChat, Alipay or
 * member-card payment, creates the order and then runs the chosen payment. The starters pass a
 * PreGoShopOrderProduct plus either cart ids or a SKU id with showModule, and an empty showModule
 * selects the cart branch wherever the code forks. bindOrderData fills the views and card lists
 * from preOrder, and runs again whenever a coupon change re-fetches the pre-order.
 * calculateCardDeduction splits totalFee across cards into deductionList, which submitYueCardPay
 * sends after the password sheet returns. Payment outcomes come back through payHandler,
 * onActivityResult and EventBus subscribers, and failures route to the order list via a posted
 * "pay_failed" string.
 */
package io.dcloud.H52915761.core.home.shoppingcar;

import android.Manifest;
import android.app.Activity;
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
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
import io.dcloud.H52915761.core.coupon.entity.SelectResultEvent;
import io.dcloud.H52915761.core.coupon.ui.UseCouponActivity;
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.home.BuyGoodsSucceedActivity;
import io.dcloud.H52915761.core.home.CardPayListActivity;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.home.entity.ScanResultBean;
import io.dcloud.H52915761.core.home.shoppingcar.entity.CouponTemplate;
import io.dcloud.H52915761.core.home.shoppingcar.entity.GoodsOrderInfoBean;
import io.dcloud.H52915761.core.user.entity.PreGoShopOrderProduct;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.Md5Util;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.NestRadioGroup;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车订单支付页面
 */
public class ShopCarPay2Activity extends BaseActivity {
    protected final String TAG = ShopCarPay2Activity.class.getSimpleName();
    @BindView(R.id.shop_car_pay_title)
    SuperTextView shopCarPayTitle;
    @BindView(R.id.rv_car_goods)
    RecyclerView rvCarGoods;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_total_product)
    TextView tv_total_product;
    @BindView(R.id.tv_show_coupon_tips)
    TextView tv_show_coupon_tips;
    @BindView(R.id.tv_youhui_price)
    TextView tv_youhui_price;
    @BindView(R.id.group_pay)
    NestRadioGroup groupPay;
    @BindView(R.id.rb_YC)
    RadioButton rbYC;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.bt_pay_submit)
    Button btPaySubmit;
    @BindView(R.id.rl_you_hui_quan)
    RelativeLayout rlYouHuiQuan;
    @BindView(R.id.ll_pay_card)
    LinearLayout llPayCard;
    @BindView(R.id.card_select_number)
    TextView cardSelectNumber; //支付卡选择

    /**
     * Recreated on each bindOrderData call over the latest preOrder.productModelList; renders one
     * row per product with its unit, payable, discount and after-discount fees.
     */
    private BaseQuickAdapter<PreGoShopOrderProduct.ProductModelListBean, BaseViewHolder> productAdapter;
    private SpaceItemDecoration goodsSpaceDecoration;

    /**
     * Current pre-order. The coupon refresh responses replace it, after which bindOrderData must
     * run so totalFee, the card lists and the views follow it.
     */
    private PreGoShopOrderProduct preOrder;
    // 商品订单列表
    private List<GoodsOrderInfoBean.OrderItemListBean> orderItems = new ArrayList<>();
    /**
     * Empty until an order is created. Once createCartOrder or createSkuOrder sets it, later
     * submit taps skip order creation and pay this same order, and the success pages receive it as
     * the "Data" extra.
     */
    private String orderNo = "";
    private int payType = 0; //0 未选择，1 微信支付，2 支付宝支付，3 悦卡支付
    private final int fixedFlag = 1;
    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and can touch views; the Alipay worker thread posts its result map here as
     * message what 1.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Only what 1 is handled, the code the Alipay thread uses; the raw result map is
            // wrapped in ZFBPay so resultStatus can be read.
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                /*
                对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Intent intent = new Intent(ShopCarPay2Activity.this, BuyGoodsSucceedActivity.class);
                    // The success page gets the order number in "Data", and this page stays open
                    // beneath it.
                    intent.putExtra("Data", orderNo);
                    startActivity(intent);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 该笔订单取消支付
                    ToastUtil.show("支付取消");
                    // Both cancel and failure post "pay_failed", which this activity's own
                    // Event(String) subscriber turns into opening the order list and finishing.
                    EventBus.getDefault().post("pay_failed");//取消支付跳转到全部订单
                } else {
                    ToastUtil.show("支付失败");
                    EventBus.getDefault().post("pay_failed");
                }
            }
        }
    };

    //悦卡支付相关数据
    private List<ScanResultBean.MemberCardListBean> userCards = new ArrayList<>();
    private List<ScanResultBean.MemberCardListBean> allUserCards = new ArrayList<>(); //用户全部悦卡，选卡页始终列出
    /**
     * Parallel to selectedCards. Entry i holds cardNo, memberCardId, deductionPrice
     * (original-price amount covered) and practicalPay (amount charged to the card) for
     * selectedCards.get(i), and the list is serialized as the yueCards parameter at payment.
     */
    private List<Map> deductionList = new ArrayList<>();
    /**
     * Cards the last calculateCardDeduction run actually used, in userCards order. Limited cards
     * with no quota left are excluded. Passed to the card picker as the current choice.
     */
    private List<ScanResultBean.MemberCardListBean> selectedCards = new ArrayList<>();
    /**
     * Integer division gives 11; onActivityResult matches the card picker's reply against this
     * value.
     */
    private int cardSelectRequestCode = 110 / 10;

    /**
     * Cart entry point. No showModule extra is set, so submitPayment, onEvent and onViewClicked()
     * all take the cart branch and use "carIds".
     */
    public static void startWithCart(Context context, PreGoShopOrderProduct preOrderProduct, String paramStr) {
        Intent intent = new Intent(context, ShopCarPay2Activity.class);
        intent.putExtra("preOrderProduct", preOrderProduct);
        intent.putExtra("carIds", paramStr);
        context.startActivity(intent);
    }

    /**
     * SKU entry point. A non-empty showModule sends order creation to createSkuOrder and coupon
     * refreshes to getProductPreOrder; a showModule of "4" also hides the coupon row in onCreate.
     */
    public static void startWithSku(Context context, PreGoShopOrderProduct preOrderProduct, String paramStr, String showModule) {
        Intent intent = new Intent(context, ShopCarPay2Activity.class);
        intent.putExtra("preOrderProduct", preOrderProduct);
        intent.putExtra("skuId", paramStr);
        intent.putExtra("showModule", showModule);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car_pay);
        ButterKnife.bind(this);
        // Registered before the null check, so an early finish still reaches onDestroy, whose
        // isRegistered guard unregisters it.
        EventBus.getDefault().register(this);
        preOrder = (PreGoShopOrderProduct) getIntent().getSerializableExtra("preOrderProduct");
        // Without a pre-order nothing can be shown or priced, so the page closes before any view
        // is bound.
        if (preOrder == null) {
            finish();
            return;
        }
        bindOrderData();
        if ("4".equals(getIntent().getStringExtra("showModule"))) {
            rlYouHuiQuan.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定产品数据
     */
    private void bindOrderData() {
        // Neither starter sets "Data", so orderNo is normally empty here and the first submit
        // creates the order. Each rebind reloads it from the intent, replacing any number set by
        // order creation.
        orderNo = getIntent().getExtras().getString("Data", "");
        if (!TextUtils.isEmpty(orderNo)) {
        }
        // totalFee must be set before calculateCardDeduction runs below, because that method
        // parses it as the amount to cover.
        totalFee = preOrder.productFee;
        tv_total_price.setText("¥" + preOrder.productFee);
        tv_total_product.setText("x" + preOrder.productNum);
        // A null or empty coupon list hides the reduction amount; otherwise reductionMount is
        // shown as a negative figure.
        if (preOrder.couponList == null || preOrder.couponList.size() == 0) {
            tv_show_coupon_tips.setText("（无优惠券可用）");
            tv_youhui_price.setVisibility(View.GONE);
        } else {
            tv_youhui_price.setVisibility(View.VISIBLE);
            tv_show_coupon_tips.setText("（一经下单优惠券概不退还）");
            tv_youhui_price.setText("-" + preOrder.reductionMount);
        }
        //悦卡支付场景
        if (!preOrder.yueCardPay) {
            // When the product does not allow card payment, the card option is disabled and its
            // selector row hidden, yet userCards is still built below.
            rbYC.setEnabled(false);
            cardSelectNumber.setText("该商品不支持悦卡支付");
            llPayCard.setVisibility(View.GONE);
        } else {
            rbYC.setEnabled(true);
            llPayCard.setVisibility(View.VISIBLE);
        }
        // Rebuilds userCards from the pre-order's card models, dropping any earlier pick.
        // discountRate is stored as a string because calculateCardDeduction parses it back with
        // Double.parseDouble.
        userCards.clear();
        for (PreGoShopOrderProduct.YueKaModelListBean card : preOrder.getYueCardModelList()) {
            ScanResultBean.MemberCardListBean userCard = new ScanResultBean.MemberCardListBean();
            userCard.setId(card.memberCardId);
            userCard.setCardNo(card.cardNo);
            userCard.setRemain(card.remain);
            userCard.setAmount(card.amount + "");
            userCard.setDiscountRate(card.discountRate + "");
            userCard.setUseAmount(card.balance);
            userCard.setCardTemplate(card.cardTemplate);
            userCards.add(userCard);
        }
        // allUserCards keeps the full set, so the picker can list every card even after userCards
        // is narrowed to a selection.
        allUserCards.clear();
        allUserCards.addAll(userCards);
        // On a rebind with card payment already chosen, the button is re-enabled and the split
        // recomputed against the new totalFee; calculateCardDeduction may disable it again if the
        // balance falls short.
        if (payType == 3) {
            btPaySubmit.setEnabled(true);
            calculateCardDeduction(userCards);
        }
        tvPayTotal.setText("实付款：¥" + preOrder.productFee);
        shopCarPayTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // Each pick sets payType and enables submit. Choosing cards also runs the split at once,
        // so a shortfall disables the button before any tap.
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_WX:
                        payType = 1;
                        btPaySubmit.setEnabled(true);
                        break;
                    case R.id.rb_ZFB:
                        payType = 2;
                        btPaySubmit.setEnabled(true);
                        break;
                    case R.id.rb_YC:
                        payType = 3;
                        btPaySubmit.setEnabled(true);
                        calculateCardDeduction(userCards);
                        break;
                }
            }
        });
        productAdapter = new BaseQuickAdapter<PreGoShopOrderProduct.ProductModelListBean, BaseViewHolder>(R.layout.item_shop_car_pay, preOrder.productModelList) {

            @Override
            protected void convert(BaseViewHolder helper, PreGoShopOrderProduct.ProductModelListBean item) {
                bindItem(helper, item);
            }


            protected void bindItem(BaseViewHolder helper, PreGoShopOrderProduct.ProductModelListBean item) {
                // An empty image URL still goes to Glide, so the placeholder drawable stays in
                // view; corners are rounded with radius 15 on all sides.
                String defaultPictureUrl = "";

                Glide.with(mContext)
                        .load(TextUtils.isEmpty(item.getImage()) ? defaultPictureUrl : item.getImage())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0,
                                RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.pay_goods_picture));

                String producyTitle = "";
                if (!TextUtils.isEmpty(item.getTitle())) {
                    producyTitle = item.getTitle();
                }
                helper.setText(R.id.pay_goods_name, producyTitle);
                helper.setText(R.id.tv_dan_jia_jin_e, "¥" + item.getFee());
                helper.setText(R.id.tv_ying_fu_jin_e, "¥" + item.orderFee);
                helper.setText(R.id.tv_you_hui_jin_e, "¥" + item.discountFee);
                helper.setText(R.id.tv_you_hui_hou_jin_e, "¥" + item.needPayFee);
                helper.setText(R.id.tv_count, "x" + item.getQuantity());
            }
        };
        rvCarGoods.setLayoutManager(new OKLinearLayoutManager(this));
        rvCarGoods.setHasFixedSize(true);
        rvCarGoods.setNestedScrollingEnabled(false);
        rvCarGoods.setAdapter(productAdapter);
        ((SimpleItemAnimator) rvCarGoods.getItemAnimator())
                .setSupportsChangeAnimations(false);
        // bindOrderData runs on every coupon refresh. The null check adds the spacing decoration
        // only once, since each added decoration would stack its spacing.
        if (goodsSpaceDecoration == null) {
            goodsSpaceDecoration = new SpaceItemDecoration(0, 20);
            rvCarGoods.addItemDecoration(goodsSpaceDecoration);
        }
    }

    private void submitPayment() {
        // The permission request is only started here. The method does not wait for the answer and
        // goes on to create the order or pay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions();
            }
        }
        //生成订单
        if (TextUtils.isEmpty(orderNo)) {
            // No order yet, so create one first; the order call's success handler runs the payType
            // dispatch itself.
            if (TextUtils.isEmpty(getIntent().getStringExtra("showModule"))) {
                createCartOrder(getIntent().getStringExtra("carIds"));
            } else {
                createSkuOrder(getIntent().getStringExtra("skuId"));
            }
        } else {
            // The order already exists, so it is paid directly. Card payment first opens the
            // password sheet, whose RESULT_OK reply reaches onActivityResult.
            switch (payType) {
                case 1:
                    payWithWeChat(orderNo);
                    break;
                case 2:
                    payWithAlipay(orderNo);
                    break;
                case 3:
                    BottomSheetNumberCodeViewActivity.start(this, true);
                    break;
                default:
                    ToastUtil.show("请选择支付方式");
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode first. RESULT_OK carries the payment password for the password
        // sheet's request, and RESULT_CARDS carries the card selection for cardSelectRequestCode.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // 支付密码输入结果
                if (requestCode == BottomSheetNumberCodeViewActivity.REQUEST_CODE) {
                    String numberCode = data.getStringExtra("KeyDataNumber");
                    // An empty entry does nothing. A non-empty one is sent together with the card
                    // split already held in deductionList.
                    if (!TextUtils.isEmpty(numberCode)) {
                        submitYueCardPay(orderNo, numberCode);
                    }
                }
                break;
            case CardPayListActivity.RESULT_CARDS://卡支付选择卡的结果
                if (requestCode == cardSelectRequestCode) {
                    // The picker returns the chosen subset as "UserCards". It replaces userCards,
                    // but allUserCards stays whole, so the next picker launch lists all cards
                    // again.
                    if (data.getExtras().getSerializable("UserCards") != null) {
                        userCards.clear();
                        userCards.addAll((ArrayList) data.getExtras().getSerializable("UserCards"));
                        Log.e("用户选卡结果：", userCards.toString());
                        // These labels are provisional: calculateCardDeduction then overwrites
                        // cardSelectNumber with the shortfall message or with the cards it
                        // actually used.
                        if (!userCards.isEmpty()) {
                            if (userCards.size() == 1) {
                                cardSelectNumber.setText(userCards.get(0).getCardTemplate().getTitle() + "支付");
                            } else {
                                cardSelectNumber.setText("已选悦商圈联名卡" + userCards.size() + "张");
                            }
                            //在选卡的地方进行单卡支付额度计算
                            calculateCardDeduction(userCards);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Asks the server for a WeChat prepay record of the order. If the server reports it already
     * paid, the method goes straight to the success page; otherwise it builds a PayReq from the
     * JSON linkStr.
     */
    private void payWithWeChat(String orderNumber) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getWXPayPreOrder(orderNumber)
                .enqueue(new BaseCallback<BaseBean<PrePayBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<PrePayBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "微信预付订单信息：", response.toString());
                        }
                        // Only code "0" with non-null data proceeds; any other response ends here
                        // with no action.
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null) {
                                try {
                                    boolean isPaid = response.getData().isPayed;
                                    if (isPaid) {
                                        Intent intent = new Intent(ShopCarPay2Activity.this, BuyGoodsSucceedActivity.class);
                                        intent.putExtra("Data", orderNo);
                                        startActivity(intent);
                                    } else {
                                        // An unpaid record without linkStr ends with no further
                                        // action here.
                                        if (response.getData().getLinkStr() == null) return;

                                        String linkStr = response.getData().getLinkStr();
                                        // linkStr is a JSON object whose fields map one to one
                                        // onto PayReq. Any parse or send exception is caught and
                                        // ignored, leaving the page unchanged.
                                        WXPay wxPay = new GsonBuilder().create().fromJson(linkStr, WXPay.class);
                                        // 支付请求api
                                        PayReq request = new PayReq();
                                        request.appId = wxPay.getAppid();
                                        request.partnerId = wxPay.getPartnerid();
                                        request.prepayId = wxPay.getPrepayid();
                                        request.packageValue = wxPay.getPackageX();
                                        request.nonceStr = wxPay.getNoncestr();
                                        request.timeStamp = wxPay.getTimestamp();
                                        request.sign = wxPay.getSign();
                                        // The outcome does not come back through this callback;
                                        // Event(String) reacts when "WX_PAY_SUCCEED" or
                                        // "pay_failed" is posted on the bus.
                                        AppLike.api.sendReq(request);

                                    }
                                } catch (Exception e) {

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
     * Makes the same server-side prepay check as payWithWeChat, but linkStr here is the order
     * string handed to the Alipay SDK's PayTask.
     */
    private void payWithAlipay(String orderNumber) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getAlipayPreOrder(orderNumber)
                .enqueue(new BaseCallback<BaseBean<PrePayBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<PrePayBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "支付宝预付订单信息：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null) {
                                boolean isPaid = response.getData().isPayed;
                                if (isPaid) {
                                    Intent intent = new Intent(ShopCarPay2Activity.this, BuyGoodsSucceedActivity.class);
                                    intent.putExtra("Data", orderNo);
                                    startActivity(intent);
                                } else {
                                    if (response.getData().getLinkStr() == null) return;

                                    final String ALINE_PAY = response.getData().getLinkStr();
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            // 构造PayTask 对象
                                            PayTask alipay = new PayTask(ShopCarPay2Activity.this);
                                            // 调用支付接口，获取支付结果
                                            Map<String, String> result = alipay.payV2(ALINE_PAY, true);

                                            // payV2 blocks until the user finishes in the Alipay
                                            // UI, which is why it runs on a new thread and hands
                                            // the result map to payHandler as what 1 for
                                            // main-thread handling.
                                            Message msg = payHandler.obtainMessage(1, result);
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
                    protected void handleError(ApiError apiError) {
                        super.handleError(apiError);
                        ToastUtil.show(apiError.getMessage());
                    }
                });
    }

    /**
     * 单卡支付的核心计算方法
     *
     * @param userCards 用户选择的悦卡
     */
    private void calculateCardDeduction(List<ScanResultBean.MemberCardListBean> userCards) {
        // Walks userCards in order, letting each card cover original price until totalFee is met.
        // selectedCards and deductionList are cleared first so they describe only this run.
        selectedCards.clear();
        deductionList.clear();
        // Each card's covered amount is rounded to two decimals before it is added. The
        // exact-equality checks below compare these rounded sums against payTotal.
        double payTotal = Double.parseDouble(totalFee);//消费总金额
        double cardPayTotal = 0;
        // The card rate is a percentage: a card paying X at rate 80 covers X*100/80 of original
        // price, so a payment of 40 covers 50.
        for (ScanResultBean.MemberCardListBean userCard : userCards) {
            double maxCardPayNum = userCard.getRemain();//卡余额
            double cardRate = Double.parseDouble(userCard.getDiscountRate());//当前卡折扣信息
            Map<String, Object> cardInfo = new HashMap<>();
            //首先判断是不是限额卡
            if (userCard.getCardTemplate().getLimitAmount() > 0) {
                //剩余可支付额度
                double surplusPay = Math.min(maxCardPayNum, userCard.getCardTemplate().getLimitAmount() - (userCard.getUseAmount() == null ? 0 : userCard.getUseAmount()));
                //为了避免出现可支付额为1E-7的情况出现,并且首先判断剩余额度，同时在限额情况下，可支付额不能进行修改进行四舍五入处理
                surplusPay = BigDecimal.valueOf(surplusPay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // For a limited card, the spendable amount is the smaller of the balance and
                // limitAmount minus useAmount, with null counting as 0. For example, remain 50,
                // limit 30 and used 10 gives 20. A card left with 0.00 after rounding is skipped
                // and not listed.
                if (surplusPay == 0) {
                    continue;
                }
                //可支付额度/(折扣率/100) = 本卡可抵扣的原价金额
                double deductionPrice = surplusPay * 100 / cardRate;
                //累计已抵扣的原价金额
                cardPayTotal += BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                double disCountPay = BigDecimal.valueOf(deductionPrice - surplusPay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); //折扣了多少
                // The card is first recorded at full capacity. The checks below then stop on exact
                // cover, move to the next card while still short, or swap this entry for a partial
                // one on overshoot.
                cardInfo.put("cardNo", userCard.getCardNo());
                cardInfo.put("memberCardId", userCard.getId());
                cardInfo.put("deductionPrice", BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//抵扣的原价金额
                cardInfo.put("practicalPay", surplusPay);//本卡实际支付额度
                deductionList.add(cardInfo);
                selectedCards.add(userCard);
                Log.e(TAG + "限额情况下，未超总额信息：", deductionList.toString());
                if (cardPayTotal == payTotal) {
                    //刚好够支付，不需要用下一张卡
                    break;
                } else if (cardPayTotal > payTotal) {
                    //超出总额，本卡只支付剩余差价
                    //首先把本卡的抵扣值拿出来
                    cardPayTotal = cardPayTotal - (BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    // On overshoot, the full entry is removed from both parallel lists and from
                    // the running total, and the card is then re-added covering only the remaining
                    // original-price gap.
                    deductionList.remove(deductionList.size() - 1);
                    selectedCards.remove(selectedCards.size() - 1);
                    //在本次添加本卡的差价
                    cardInfo.clear();
                    // useDiffPay is the original-price gap still open; for example, total 100 with
                    // 70 already covered gives 30, and the card is charged 30*rate/100.
                    double useDiffPay = BigDecimal.valueOf(payTotal - cardPayTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    Log.e(TAG, "限额超出的差价：" + useDiffPay);
                    cardPayTotal += useDiffPay;

                    //按折扣计算差价的实际支付，处理结果为0的情况
                    double diffPaySure = BigDecimal.valueOf(useDiffPay * cardRate / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // When the discounted charge of a tiny gap rounds to 0.00, the card is charged
                    // the gap itself; for example, gap 0.01 at rate 40 gives 0.004, so
                    // practicalPay becomes 0.01 instead of zero.
                    if (diffPaySure == 0) {
                        cardInfo.put("cardNo", userCard.getCardNo());
                        cardInfo.put("memberCardId", userCard.getId());
                        cardInfo.put("deductionPrice", useDiffPay);
                        cardInfo.put("practicalPay", useDiffPay);//实际支付按差价计
                    } else {
                        cardInfo.put("cardNo", userCard.getCardNo());
                        cardInfo.put("memberCardId", userCard.getId());
                        cardInfo.put("deductionPrice", useDiffPay);
                        cardInfo.put("practicalPay", diffPaySure);//折扣后的实际支付
                    }
                    deductionList.add(cardInfo);
                    selectedCards.add(userCard);
                    Log.e(TAG + "限额情况下，超额信息：", deductionList.toString());
                    break;
                }
            } else {
                //正常逻辑情况，无额度限制
                //卡余额/(折扣率/100) = 本卡可抵扣的原价金额
                double deductionPrice = maxCardPayNum * 100 / cardRate;
                //累计已抵扣的原价金额
                cardPayTotal += BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                double disCountPay = BigDecimal.valueOf(deductionPrice - maxCardPayNum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); //折扣了多少
                cardInfo.put("cardNo", userCard.getCardNo());
                cardInfo.put("memberCardId", userCard.getId());
                cardInfo.put("deductionPrice", BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());//抵扣的原价金额
                // An unlimited card offers its whole remaining balance as the charge, with no
                // quota check and no skip for a zero balance.
                cardInfo.put("practicalPay", maxCardPayNum);//本卡实际支付为卡余额
                deductionList.add(cardInfo);
                selectedCards.add(userCard);
                Log.e(TAG + "不限额情况下，未超总额信息：", deductionList.toString());
                // Exact cover ends the walk, while a shortfall lets the loop move on to the next
                // card.
                if (cardPayTotal == payTotal) {
                    //刚好够支付，不需要用下一张卡
                    break;
                } else if (cardPayTotal > payTotal) {
                    //超出总额，本卡只支付剩余差价
                    //首先把本卡的抵扣值拿出来
                    cardPayTotal = cardPayTotal - (BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    deductionList.remove(deductionList.size() - 1);
                    selectedCards.remove(selectedCards.size() - 1);
                    //在本次添加本卡的差价
                    cardInfo.clear();
                    // Example: totalFee 100, two unlimited cards at rate 80. Card A with remain 40
                    // covers 50. Card B with remain 60 would cover 75, giving 125, so B is backed
                    // out to 50. useDiffPay is then 50, charged 50*80/100 = 40, ending exactly at
                    // 100.
                    double useDiffPay = BigDecimal.valueOf(payTotal - cardPayTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    Log.e(TAG, "不限额超出的差价：" + useDiffPay);
                    cardPayTotal += useDiffPay;

                    //按折扣计算差价的实际支付，处理结果为0的情况
                    double diffPaySure = BigDecimal.valueOf(useDiffPay * cardRate / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // Uses the same zero-charge rule as the limited branch, so a rounded-away
                    // discount never yields a 0.00 practicalPay.
                    if (diffPaySure == 0) {
                        cardInfo.put("cardNo", userCard.getCardNo());
                        cardInfo.put("memberCardId", userCard.getId());
                        cardInfo.put("deductionPrice", useDiffPay);
                        cardInfo.put("practicalPay", useDiffPay);//实际支付按差价计
                    } else {
                        cardInfo.put("cardNo", userCard.getCardNo());
                        cardInfo.put("memberCardId", userCard.getId());
                        cardInfo.put("deductionPrice", useDiffPay);
                        cardInfo.put("practicalPay", diffPaySure);//折扣后的实际支付
                    }
                    deductionList.add(cardInfo);
                    selectedCards.add(userCard);
                    Log.e(TAG + "不限额情况下，超额信息：", deductionList.toString());
                    break;
                }
            }
        }
        //判断已计算列表中是否够支付，另外处理一些情况
        if (cardPayTotal < payTotal) {
            // Still short after every card: the submit button is disabled, and the lists keep the
            // partial split until the next recompute.
            if (userCards.size() == 0) {
                ToastUtil.show("无可用悦卡");
                cardSelectNumber.setText("无可用悦卡");
                btPaySubmit.setEnabled(false);
            } else {
                ToastUtil.show("悦卡可用余额不足");
                cardSelectNumber.setText("悦卡可用余额不足");
                btPaySubmit.setEnabled(false);
            }
        } else {
            // Covered in full: a single entry shows that card's template title, and several show a
            // count. A zero total with no cards also lands here and reports zero cards. The button
            // state is left as the caller set it.
            if (deductionList.size() == 1) {
                cardSelectNumber.setText(selectedCards.get(0).getCardTemplate().getTitle() + "支付");
            } else {
                cardSelectNumber.setText("已选" + deductionList.size() + "张卡支付");
            }
        }
    }


    /**
     * 商管云支付
     *
     * @param orderNumber 订单号
     * @param pwd         支付密码
     */
    private void submitYueCardPay(final String orderNumber, String pwd) {
        // Sends the order number, the MD5 hash of the entered password and the card split, with
        // appType fixed at 0.
        Map<String, Object> param = new HashMap<>();
        param.put("appType", 0);
        param.put("orderNo", orderNumber);
        param.put("pwdVal", Md5Util.md5(pwd));
        // deductionList is serialized to a JSON string and sent as a single field, not as a nested
        // structure.
        String yueCards = new GsonBuilder().create().toJson(deductionList);
        param.put("yueCards", yueCards);
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .yueCardOrderPay(param)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "商管云支付：", response.toString());
                        }
                        // Success opens the result page and closes this one. Any other code posts
                        // "pay_failed", which leads Event(String) to open the order list and
                        // finish.
                        if (response.getCode().equals("0")) {
                            Intent intent = new Intent(ShopCarPay2Activity.this, BuyGoodsSucceedActivity.class);
                            intent.putExtra("Data", orderNumber);
                            ShopCarPay2Activity.this.startActivity(intent);
                            finish();
                        } else {
                            // Only an exact "密码错误" message gets the longer hint about resetting
                            // the password; both paths post the same failure event.
                            if (TextUtils.equals(response.getMsg(), "密码错误")) {
                                ToastUtil.show("支付密码错误！如忘记密码请到个人-安全中心重置支付密码");
                                EventBus.getDefault().post("pay_failed");
                            } else {
                                ToastUtil.show(response.getMsg());
                                EventBus.getDefault().post("pay_failed");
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


    private void createCartOrder(final String cartIds) {
        Map<String, Object> param = new HashMap<>();
        param.put("cartIds", cartIds);
        param.put("cartType", "0");
        // Coupon ids from the pre-order are sent as a JSON array element, built via Gson and then
        // JsonParser, plus its size. A null list omits both fields, while an empty list sends []
        // and 0.
        if (null != preOrder.couponList) {
            List<String> list = new ArrayList<>();
            for (CouponTemplate couponTemplate : preOrder.couponList) {
                list.add(couponTemplate.id);
            }
            param.put("couponIdList", new JsonParser().parse(new Gson().toJson(list)));
            param.put("couponIdsSize", list.size());
        }
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .cartPlaceOrder(param)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "商管云支付：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            // The response data is read as a map and its "orderNo" stored, so a
                            // later submit tap reuses this order instead of creating another.
                            Map<String, String> data = (Map<String, String>) response.getData();
                            orderNo = data.get("orderNo");
                            // Mirrors submitPayment's existing-order dispatch, so payment starts
                            // right after creation without a second tap.
                            switch (payType) {
                                case 1:
                                    payWithWeChat(orderNo);
                                    break;
                                case 2:
                                    payWithAlipay(orderNo);
                                    break;
                                case 3:
                                    BottomSheetNumberCodeViewActivity.start(ShopCarPay2Activity.this, true);
                                    break;
                                default:
                                    ToastUtil.show("请选择支付方式");
                                    break;
                            }
                        } else {
                            ToastUtil.show(response.getMsg());
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        super.handleError(apiError);
                        ToastUtil.show(apiError.getMessage());
                    }
                });
    }

    private void createSkuOrder(String skuId) {

        Map<String, Object> param = new HashMap<>();
        // Orders a single unit of skuId, with showModule sent as "0" whatever the intent carried.
        param.put("skuId", skuId);
        param.put("showModule", "0");
        param.put("skuNum", 1);

        // Builds the coupon fields the same way as createCartOrder: a JSON array element plus its
        // size, omitted when couponList is null.
        if (null != preOrder.couponList) {
            List<String> list = new ArrayList<>();
            for (CouponTemplate couponTemplate : preOrder.couponList) {
                list.add(couponTemplate.id);
            }
            param.put("couponIdList", new JsonParser().parse(new Gson().toJson(list)));
            param.put("couponIdsSize", list.size());
        }
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .placeOrder(param)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "商管云支付：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            Map<String, String> data = (Map<String, String>) response.getData();
                            orderNo = data.get("orderNo");
                            // Payment starts as soon as the order number arrives, using the same
                            // payType dispatch as the cart path.
                            switch (payType) {
                                case 1:
                                    payWithWeChat(orderNo);
                                    break;
                                case 2:
                                    payWithAlipay(orderNo);
                                    break;
                                case 3:
                                    BottomSheetNumberCodeViewActivity.start(ShopCarPay2Activity.this, true);
                                    break;
                                default:
                                    ToastUtil.show("请选择支付方式");
                                    break;
                            }
                        } else {
                            ToastUtil.show(response.getMsg());
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        super.handleError(apiError);
                        ToastUtil.show(apiError.getMessage());
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String string) {
        Log.e(TAG + "微信支付回调结果：", "结果码" + string);
        if (TextUtils.equals(string, "WX_PAY_SUCCEED")) {
            Intent intent = new Intent(ShopCarPay2Activity.this, BuyGoodsSucceedActivity.class);
            intent.putExtra("Data", orderNo);
            startActivity(intent);
        } else if (TextUtils.equals(string, "pay_failed")) {
            MyOrderActivity.start(ShopCarPay2Activity.this, "go_shop");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean payEventBean) {
        // Any non-null PayEventBean closes this page, whatever its content.
        if (payEventBean != null) {
            finish();
        }
    }


    /**
     * Both callbacks act only on request code 108, the code requestPermissions uses: a grant is
     * logged and a denial shows a toast. Payment has already proceeded either way.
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

    private void requestPermissions() {
        // Requests phone state and storage together, and only when either is missing, so a tap
        // with both already granted does nothing here.
        if (!(AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) ||
                !(AndPermission.hasPermission(this, Permission.STORAGE))) {
            AndPermission.with(this)
                    .requestCode(108)
                    .permission(new String[]{Manifest.permission.READ_PHONE_STATE}, Permission.STORAGE)
                    .callback(permissionListener)
                    // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                    // 这样避免用户勾选不再提示，导致以后无法申请权限。
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(ShopCarPay2Activity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bt_pay_submit, R.id.card_select_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_pay_submit:
                // payType 0 means no method was chosen, so nothing is submitted.
                if (payType == 0) {
                    ToastUtil.show("请选择支付方式");
                } else {
                    // submitPayment is skipped when CommonUtils.isFastClick() returns true,
                    // guarding against a repeated tap starting a second order or payment.
                    if (!CommonUtils.isFastClick())
                        submitPayment();
                }
                break;
            case R.id.card_select_number:
                //悦卡选择
                Intent intent = new Intent(this, CardPayListActivity.class);
                // The picker gets both the full card list and the current selection. It answers
                // through onActivityResult with RESULT_CARDS under cardSelectRequestCode.
                intent.putExtra("UserCards", (Serializable) allUserCards); //用户悦卡信息
                intent.putExtra("PayCards", (Serializable) selectedCards); //已选悦卡信息
                startActivityForResult(intent, cardSelectRequestCode);
                break;
        }
    }

    /**
     * A coupon choice re-fetches the pre-order with the chosen ids, and bindOrderData then redraws
     * prices and resets the card split.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectResultEvent selectResultEvent) {
        //重新下单，刷新价格
        if (TextUtils.isEmpty(getIntent().getStringExtra("showModule"))) {
            // Cart pages refresh through placeCartOrder with the cart ids kept in the intent.
            placeCartOrder(selectResultEvent.selectIds, selectResultEvent.length);
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("skuId", getIntent().getStringExtra("skuId"));
            // selectIds is parsed as JSON text into a JsonElement, so the request carries an array
            // rather than a quoted string.
            param.put("couponIdList", new JsonParser().parse(selectResultEvent.selectIds));
            param.put("couponIdsSize", selectResultEvent.length);
            ApiFactory.mainApi()
                    .getProductPreOrder(param)
                    .enqueue(new BaseCallback<BaseBean<PreGoShopOrderProduct>>() {
                        @Override
                        protected void onSuccess(BaseBean<PreGoShopOrderProduct> response) {
                            if (response.getCode().equals("0")) {
                                if (response.getData() != null) {
                                    preOrder = response.getData();
                                    bindOrderData();
                                }
                            } else {
                                ToastUtil.show(response.getMsg());
                            }
                        }

                        @Override
                        protected void handleError(ApiError apiError) {
                            super.handleError(apiError);
                            ToastUtil.show(apiError.getMessage());
                        }
                    });
        }
    }

    /**
     * The order total as a string, copied from preOrder.productFee in bindOrderData and parsed by
     * calculateCardDeduction; the "0" default only holds until the first bind.
     */
    private String totalFee = "0";

    /**
     * Cart counterpart of the SKU refresh in onEvent: it posts the intent's cart ids with the
     * chosen coupons and rebinds on success.
     */
    private void placeCartOrder(String list, int length) {
        Map<String, Object> param = new HashMap<>();
        param.put("cartIds", getIntent().getStringExtra("carIds"));
        param.put("couponIdList", new JsonParser().parse(list));
        param.put("couponIdsSize", length);
        ApiFactory.mainApi()
                .getCartPreOrder(param)
                .enqueue(new BaseCallback<BaseBean<PreGoShopOrderProduct>>() {
                    @Override
                    protected void onSuccess(BaseBean<PreGoShopOrderProduct> response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "购物车商品下单：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null) {
                                preOrder = response.getData();
                                bindOrderData();
                            }
                        } else {
                            ToastUtil.show(response.getMsg());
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
     * Opens the coupon picker with the order's SKU ids as JSON text, preOrder.amount and the
     * currently applied coupon ids. Any exception, such as one from a null couponList, is caught
     * and the tap does nothing.
     */
    public void onViewClicked() {
        try {
            //选择优惠券
            String showModule = getIntent().getStringExtra("showModule");
            String[] cardIds1 = new String[preOrder.couponList.size()];
            for (int i = 0; i < preOrder.couponList.size(); i++) {
                cardIds1[i] = preOrder.couponList.get(i).id;
            }
            if (TextUtils.isEmpty(showModule)) {
                // Cart pages list every product's SKU id in order, so two products with ids 11 and
                // 12 give ["11","12"].
                String[] cardIds = new String[preOrder.productModelList.size()];
                for (int i = 0; i < preOrder.productModelList.size(); i++) {
                    cardIds[i] = preOrder.productModelList.get(i).getSkuId();
                }
                UseCouponActivity.start(ShopCarPay2Activity.this, new Gson().toJson(cardIds), preOrder.amount + "", new Gson().toJson(cardIds1));
            } else {
                // A SKU page wraps its single skuId in brackets and quotes to form a one-element
                // JSON array, so 123 becomes ["123"].
                UseCouponActivity.start(ShopCarPay2Activity.this, "[\"" + getIntent().getStringExtra("skuId") + "\"]", preOrder.amount + "", new Gson().toJson(cardIds1));
            }
        } catch (Exception e) {

        }
    }
}
