/*
 * Checkout screen for a home-delivery order. It shows the merchants, products, delivery address,
 * freight and amount carried in a GetHomePreOrderInfo extra, then creates the order and pays it by
 * WeChat, Alipay or member-card balance. On submit, an order is created through the cart or the
 * single-SKU endpoint only while orderNo is empty, and later submits pay that same order number.
 * Card payment first splits the order amount across the chosen cards in allocateCardPayments, then
 * collects a password in a bottom-sheet screen and sends the split to the server. WeChat results
 * arrive as EventBus strings, Alipay results arrive through payHandler on the main thread, and
 * address and card choices arrive through onActivityResult, which dispatches on the result code.
 */
package io.dcloud.H52915761.core.gethome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseViewHolder;
import com.github.library.entity.SectionEntity;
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
import io.dcloud.H52915761.core.gethome.adapter.PreOrderExamCourseAdapter;
import io.dcloud.H52915761.core.gethome.entity.GetHomePreOrderInfo;
import io.dcloud.H52915761.core.gethome.entity.PreOrderExamCourseSection;
import io.dcloud.H52915761.core.home.CardPayListActivity;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.home.entity.ScanResultBean;
import io.dcloud.H52915761.core.home.shoppingcar.BottomSheetNumberCodeViewActivity;
import io.dcloud.H52915761.core.home.shoppingcar.entity.GoodsOrderInfoBean;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.Md5Util;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.NestRadioGroup;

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
 * Shared state: orderNo stays empty until an order is created, and from then on a submit only
 * pays. payType is 1 for WeChat, 2 for Alipay and 3 for card balance, and it starts at 1.
 * yueCardPayments and payCards are cleared and filled together by allocateCardPayments, so they
 * keep the same length and order. orderAmount is the amount string that the card split must cover.
 */
public class GetHomePay2Activity extends BaseActivity {
    protected final String TAG = GetHomePay2Activity.class.getSimpleName();

    private List<GoodsOrderInfoBean.OrderItemListBean> orderItemList = new ArrayList<>();

    /**
     * 订单号
     */
    private String orderNo = "";
    /**
     * 支付选择
     */
    private int payType = 1;
    /**
     * 显示的用户卡信息列表
     */
    private List<ScanResultBean.MemberCardListBean> userCards = new ArrayList<>();
    /**
     * Filled once from the pre-order data and left unchanged by later selections. userCards starts
     * as the same cards and is replaced by whatever the card selection screen returns.
     */
    private List<ScanResultBean.MemberCardListBean> allUserCards = new ArrayList<>(); //用户全部悦卡，选卡页始终列出
    /**
     * 多卡支付分配好的金额、卡号
     */
    private List<Map> yueCardPayments = new ArrayList<>();
    /**
     * 多卡支付,联名卡支付页面选择卡片后的结果，自动分配好实付款
     */
    private List<ScanResultBean.MemberCardListBean> payCards = new ArrayList<>();

    // 选卡请求码
    private int cardRequestCode = 0x0b;

    // 选地址请求码
    private int addressRequestCode = 0X65;

    /**
     * 订单实际金额
     */
    private String orderAmount = "0";

    @BindView(R.id.sp_title)
    SuperTextView spTitle;
    @BindView(R.id.group_pay)
    NestRadioGroup groupPay;
    @BindView(R.id.rb_WX)
    RadioButton rbWX;

    @BindView(R.id.rb_ZFB)
    RadioButton rbZFB;
    @BindView(R.id.card_select_number)
    TextView cardSelectNumber;
    @BindView(R.id.rb_YC)
    RadioButton rbYC;
    @BindView(R.id.ll_pay_card)
    LinearLayout llPayCard;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @BindView(R.id.ll_zfb_pay)
    LinearLayout llZfbPay;
    @BindView(R.id.bt_pay_submit)
    Button btPaySubmit;
    @BindView(R.id.rv_car_goods)
    RecyclerView rvCarGoods;
    @BindView(R.id.tv_order_goodsprice)
    TextView tvOrderGoodsprice;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;

    @BindView(R.id.ll_freight)
    LinearLayout llFreight;
    @BindView(R.id.tv_order_freight)
    TextView tvOrderFreight;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_moblie)
    TextView tvMoblie;
    @BindView(R.id.et_order_remark)
    EditText etOrderRemark;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_tohome_address)
    LinearLayout llTohomeAddress;

    /**
     * 购物车Id
     */
    private String cartIds;

    /**
     * Carries the Alipay result map from the payment thread to the main thread, in messages tagged
     * with SDK_PAY_FLAG.
     */
    private Handler payHandler;
    private final int SDK_PAY_FLAG = 1;
    // 送货上门的订单，下单前数据，保存、传递
    private GetHomePreOrderInfo preOrderInfo;
    private PreOrderExamCourseAdapter goodsAdapter;
    // 商户列表
    private List<GetHomePreOrderInfo.MerchantModelListBean> merchantList = new ArrayList<>();

    /**
     * Sent as addressId when the order is created. It comes from the pre-order shipping data and
     * is replaced when the address picker returns a non-empty id.
     */
    private String addressId;
    /**
     * Null means there is no delivery address, which hides the freight row, shows the add-address
     * prompt and blocks submit.
     */
    private GetHomePreOrderInfo.OrderShippingModelBean shippingInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus is registered before the extras check, so the early finish below still pairs
        // with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_home_pay_second);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // launchWithSku puts no cartIds, so this default "" makes submitOrder take the single-SKU
        // order path.
        cartIds = getIntent().getExtras().getString("cartIds", "");
        preOrderInfo = (GetHomePreOrderInfo) getIntent().getSerializableExtra("preGoHomeOrderProduct");
        // Without pre-order data there is nothing to show or submit, so the screen closes before
        // any listener, adapter or view content is set up.
        if (preOrderInfo == null) {
            finish();
            return;
        }
        initListeners();
    }

    private void initListeners() {
        // Created on the main thread during onCreate, so handleMessage runs there and can show
        // toasts and start activities. It receives the map returned by the Alipay SDK on the
        // worker thread started in payWithAlipay.
        payHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Success opens the result screen with orderNo but leaves this
                            // activity open, whereas the balance path also finishes it.
                            Intent intent = new Intent(GetHomePay2Activity.this, BuyGetHomeGoodsSucceedActivity.class);
                            intent.putExtra("Data", orderNo);
                            startActivity(intent);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("支付取消");
                            // "pay_failed" reaches this activity's own Event(String) subscriber,
                            // which opens the order list and closes this screen. A cancel is
                            // therefore handled like a failure apart from the toast text.
                            EventBus.getDefault().post("pay_failed");
                        } else {
                            ToastUtil.show("支付失败");
                            EventBus.getDefault().post("pay_failed");
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            ;
        };

        spTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Each choice records payType and re-enables submit, which a failed card split may
                // have disabled. Choosing card balance also recomputes the split from the current
                // userCards, so the label and button reflect whether those cards cover the amount.
                switch (checkedId) {
                    case R.id.rb_WX:
                        payType = 1;
                        // 微信支付
                        btPaySubmit.setEnabled(true);
                        break;
                    case R.id.rb_ZFB:
                        payType = 2;
                        // 支付宝支付
                        btPaySubmit.setEnabled(true);
                        break;
                    case R.id.rb_YC:
                        // 余额支付
                        payType = 3;
                        btPaySubmit.setEnabled(true);
                        allocateCardPayments(userCards);
                        break;
                }
            }
        });


        // 列表初始化
        goodsAdapter = new PreOrderExamCourseAdapter(R.layout.item_shopping_car2_nocheck, R.layout.item_shopping_car2_title, new ArrayList<PreOrderExamCourseSection>()) {
            // The adapter uses one layout for product rows and one for merchant headers. convert
            // and convertHead only forward to the bind methods below, which fill the rows.
            @Override
            protected void convert(BaseViewHolder helper, PreOrderExamCourseSection item) {
                bindItem(helper, item);
            }

            @Override
            protected void convertHead(BaseViewHolder helper, PreOrderExamCourseSection item) {
                bindHeader(helper, item);

            }

            @Override
            protected void bindHeader(BaseViewHolder helper, PreOrderExamCourseSection item) {
                super.bindHeader(helper, item);
                helper.setText(R.id.text_header, item.header);
            }

            @Override
            protected void bindItem(BaseViewHolder helper, PreOrderExamCourseSection item) {
                super.bindItem(helper, item);
                GetHomePreOrderInfo.MerchantModelListBean.ProductModelListBean product = item.t;
                // Images get rounded corners of radius 15 with no margin on all four corners, and
                // the place_holder drawable shows while they load.
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(product.getImage()) ? "" : product.getImage())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.pay_goods_picture));

                helper.setText(R.id.pay_goods_name, !TextUtils.isEmpty(product.getTitle()) ? product.getTitle() : "");

                helper.setText(R.id.goods_discount, TextUtils.isEmpty(product.getFee()) ? "¥0.00" : ("¥" + product.getFee()));
                helper.setText(R.id.goods_type, TextUtils.isEmpty(product.getAttr()) ? " " : ("规格：" + product.getAttr()));
                // A null quantity is displayed as x1, a missing fee as ¥0.00, and a missing
                // attribute as a single space with no "规格" prefix.
                helper.setText(R.id.goods_numb, product.getQuantity() == null ? "数量：x1" : ("数量：x" + product.getQuantity()));

            }
        };
        // Nested scrolling and focus are turned off for the product list, so the list does not run
        // its own nested scrolling or take focus inside the page.
        rvCarGoods.setLayoutManager(new OKLinearLayoutManager(this));
        rvCarGoods.setHasFixedSize(true);
        rvCarGoods.setNestedScrollingEnabled(false);
        rvCarGoods.setFocusable(false);
        rvCarGoods.setAdapter(goodsAdapter);

        // Runs only after goodsAdapter exists, because showMerchants hands the built sections to
        // it.
        showOrderInfo();
    }

    /**
     * 显示订单信息
     */
    private void showOrderInfo() {
        // 送货上门
        if (preOrderInfo != null) {
            // 商品
            if (preOrderInfo.getMerchantModelList() != null) {
                // merchantList is reset before copying, so it mirrors the current pre-order data
                // rather than adding to earlier content.
                merchantList.clear();
                merchantList.addAll(preOrderInfo.getMerchantModelList());
                showMerchants(merchantList);
            }

            // shippingInfo decides both the address block and whether submit is allowed. Without
            // it the freight row and address block hide and the no-address prompt shows.
            shippingInfo = preOrderInfo.getOrderShippingModel();
            if (shippingInfo != null) {
                addressId = shippingInfo.getAddressId();
                String province = shippingInfo.getReceiverProvince();
                String city = shippingInfo.getReceiverCity();
                String district = shippingInfo.getReceiverDistrict();
                // Province, city and district are joined with no separator, and empty parts are
                // skipped. For example, only a city and a district give those two names run
                // together.
                String address = "";
                if (!TextUtils.isEmpty(province))
                    address = address + province;
                if (!TextUtils.isEmpty(city))
                    address = address + city;
                if (!TextUtils.isEmpty(district))
                    address = address + district;
                tvAddressTitle.setText(TextUtils.isEmpty(address) ? "" : address);

                tvAddressDetail.setText(TextUtils.isEmpty(shippingInfo.getReceiverAddress()) ? "" : shippingInfo.getReceiverAddress());

                tvReceiver.setText(TextUtils.isEmpty(shippingInfo.getReceiverName()) ? "" : shippingInfo.getReceiverName());

                tvMoblie.setText(TextUtils.isEmpty(shippingInfo.getReceiverMobile()) ? "" : shippingInfo.getReceiverMobile());

                tvOrderFreight.setText(TextUtils.isEmpty(shippingInfo.getFreight()) ? "¥0.00" : ("¥" + shippingInfo.getFreight()));

                llFreight.setVisibility(View.VISIBLE);

                llTohomeAddress.setVisibility(View.VISIBLE);
                llNoAddress.setVisibility(View.GONE);
            } else {
                llFreight.setVisibility(View.GONE);

                llTohomeAddress.setVisibility(View.GONE);
                llNoAddress.setVisibility(View.VISIBLE);
            }

            // Text the user has already typed in the remark box wins over the buyer message
            // carried in the pre-order data.
            String buyerMessage = etOrderRemark.getText().toString().trim();
            if (!TextUtils.isEmpty(buyerMessage)) {
                etOrderRemark.setText(buyerMessage);
            } else {
                etOrderRemark.setText(TextUtils.isEmpty(preOrderInfo.getBuyerMessage()) ? "" : preOrderInfo.getBuyerMessage());
            }

            // 数据初始化
            // 商品原金额
            tvOrderGoodsprice.setText(!TextUtils.isEmpty(preOrderInfo.getSkuTotalPrice()) ? "¥" + preOrderInfo.getSkuTotalPrice() : "¥0.00");
            // 实付金额
            orderAmount = preOrderInfo.getOrderAmount();
            // orderAmount keeps the raw string, which may be null, for allocateCardPayments. The
            // label falls back to 0.00 when the amount is null.
            tvPayTotal.setText("实付款：¥" + (preOrderInfo.getOrderAmount() != null ? preOrderInfo.getOrderAmount() : "0.00"));
            // 余额
            userCards.clear();
            // Each card in the pre-order data becomes the bean type that the card selection screen
            // and allocateCardPayments work with. remain and balance arrive as strings and are
            // parsed to doubles. balance is stored as useAmount, which allocateCardPayments
            // subtracts from the card's limit.
            for (GetHomePreOrderInfo.YueCardModelListBean yueCardModelListBean : preOrderInfo.getYueCardModelList()) {
                ScanResultBean.MemberCardListBean bean = new ScanResultBean.MemberCardListBean();
                bean.setId(yueCardModelListBean.memberCardId);
                bean.setCardNo(yueCardModelListBean.cardNo);
                bean.setRemain(Double.parseDouble(yueCardModelListBean.remain));
                bean.setAmount(yueCardModelListBean.amount + "");
                bean.setDiscountRate(yueCardModelListBean.discountRate + "");
                bean.setUseAmount(Double.parseDouble(yueCardModelListBean.balance));// 可用余额度
                bean.setCardTemplate(yueCardModelListBean.cardTemplate);
                userCards.add(bean);
            }
            // allUserCards keeps this full set for the selection screen, while userCards may later
            // be narrowed to the user's choice.
            allUserCards.clear();
            allUserCards.addAll(userCards);
        }
    }


    /**
     * 显示商家属性，产品属性
     */
    public void showMerchants(List<GetHomePreOrderInfo.MerchantModelListBean> list) {
        // A null or empty list returns early and leaves whatever the adapter already shows.
        if (list == null || list.size() == 0) return;
        goodsAdapter.setNewData(buildSections(list));//加载样式）（组合格式）

    }

    /**
     * 商家嵌套 商品模式
     */
    private List<PreOrderExamCourseSection> buildSections(List<GetHomePreOrderInfo.MerchantModelListBean> lstPrice) {

        List<PreOrderExamCourseSection> sfSections = new ArrayList<PreOrderExamCourseSection>();

        if (lstPrice.size() == 0) {
            return sfSections;
        } else {

            // Builds one flat list in which each merchant header is followed by that merchant's
            // products. For example, merchants with 2 and 1 products give header, product,
            // product, header, product.
            for (int i = 0; i < lstPrice.size(); i++) {
                sfSections.add(new PreOrderExamCourseSection(true, lstPrice.get(i).getMerchantName()));//商家名称
                // A merchant with an empty product list still gets its header row.
                if (lstPrice.get(i).getProductModelList().size() != 0) {
                    for (int j = 0; j < lstPrice.get(i).getProductModelList().size(); j++) {
                        sfSections.add(new PreOrderExamCourseSection(lstPrice.get(i).getProductModelList().get(j)));//商品SKU
                    }
                }
            }
        }
        return sfSections;
    }

    @OnClick({R.id.ll_no_address, R.id.ll_tohome_address, R.id.bt_pay_submit, R.id.card_select_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both address rows open the same picker and pass through the skuid and cartIds extras
            // this screen was launched with. The picker's answer is handled under result code 102
            // in onActivityResult.
            case R.id.ll_no_address:
            case R.id.ll_tohome_address:
                // 选择地址
                Intent intent = new Intent(this, ChangeAddressActivity.class);
                intent.putExtra("skuid", getIntent().getStringExtra("skuid"));
                intent.putExtra("cartIds", getIntent().getStringExtra("cartIds"));
                startActivityForResult(intent, addressRequestCode);
                break;

            case R.id.bt_pay_submit:
                // 提交支付
                if (payType == 0) {
                    ToastUtil.show("请选择支付方式");
                    return;
                } else {
                    // No order is created or paid without a delivery address that has a street
                    // line, whatever payment type is chosen.
                    if (shippingInfo == null || TextUtils.isEmpty(shippingInfo.getReceiverAddress())) {
                        ToastUtil.show("请添加配送地址");
                        return;
                    }

                    // Taps that CommonUtils.isFastClick reports as too quick are ignored, so a
                    // burst of taps does not start several create or pay requests.
                    if (!CommonUtils.isFastClick()) {
                        submitOrder();
                    }

                }
                break;

            case R.id.card_select_number://卡片选择列表
                Intent scanSelectCardIntent = new Intent(this, CardPayListActivity.class);
                // The selection screen always receives every card plus the current allocation, and
                // it answers with CardPayListActivity.RESULT_CARDS.
                scanSelectCardIntent.putExtra("UserCards", (Serializable) allUserCards);
                scanSelectCardIntent.putExtra("PayCards", (Serializable) payCards);
                startActivityForResult(scanSelectCardIntent, cardRequestCode);
                break;
            default:
                break;
        }
    }

    /**
     * 核实支付前的信息
     */
    private void submitOrder() {
        // On Android 6.0 and later, a missing phone-state or storage permission starts a request.
        // The order flow below continues at once without waiting for the answer.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPayPermissions();
        }
        // An order is created only once. After that, submit goes straight to payment with the
        // stored orderNo. A non-empty cartIds chooses the cart endpoint and an empty one the
        // single-SKU endpoint.
        if (TextUtils.isEmpty(orderNo)) {
            if (TextUtils.isEmpty(cartIds))
                createSkuOrder();
            else {
                createCartOrder();
            }
        } else {
            switch (payType) {
                case 1:
                    payWithWeChat(orderNo);
                    break;
                case 2:
                    payWithAlipay(orderNo);
                    break;
                case 3:
                    // Card payment first collects a password in a bottom-sheet screen. Its result
                    // returns through onActivityResult and triggers payByBalance.
                    BottomSheetNumberCodeViewActivity.start(GetHomePay2Activity.this, true);
                    break;
                default:
                    ToastUtil.show("请选择支付方式");
                    break;
            }
        }
    }

    /**
     * 购物车列表提交订单
     */
    private void createCartOrder() {
        // Cart order request: the cart IDs, a fixed cartType of "1", the remark text and the
        // chosen address id.
        Map<String, Object> maplogin = new HashMap();
        maplogin.put("cartIds", cartIds);
        maplogin.put("cartType", "1");
        maplogin.put("remark", etOrderRemark.getText().toString());
        maplogin.put("addressId", addressId);
        LoadingDialog.show(this);
        ApiFactory.mainApi().submitCartOrder(maplogin)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        if (AppLike.DEBUG)
                            Log.e(TAG + "商管云支付：", data.toString());
                        // Code "0" means the order now exists. Its number is stored so later
                        // submits skip creation, and then the chosen payment starts exactly as in
                        // submitOrder. Any other code only shows the server message.
                        if (data.getCode().equals("0")) {
                            Map map = (Map) data.getData();
                            orderNo = (String) map.get("orderNo");
                            switch (payType) {
                                case 1:
                                    payWithWeChat(orderNo);
                                    break;
                                case 2:
                                    payWithAlipay(orderNo);
                                    break;
                                case 3:
                                    BottomSheetNumberCodeViewActivity.start(GetHomePay2Activity.this, true);
                                    break;
                                default:
                                    ToastUtil.show("请选择支付方式");
                                    break;
                            }
                        } else {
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
     * 创建订单，并拿到订单号
     */
    private void createSkuOrder() {
        Map<String, Object> maplogin = new HashMap();
        // Single-product order request: the SKU from the launch intent with a fixed quantity of 1,
        // plus the remark and address.
        maplogin.put("skuId", getIntent().getStringExtra("skuid"));
        maplogin.put("skuNum", 1);
        maplogin.put("remark", etOrderRemark.getText().toString());
        maplogin.put("addressId", addressId);
        LoadingDialog.show(this);
        ApiFactory.mainApi().placeHomeOrder(maplogin)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        if (AppLike.DEBUG)
                            Log.e(TAG + "商管云支付：", data.toString());
                        // Same success handling as createCartOrder: store orderNo, then branch on
                        // payType to start WeChat, Alipay or the password sheet.
                        if (data.getCode().equals("0")) {
                            Map map = (Map) data.getData();
                            orderNo = (String) map.get("orderNo");
                            switch (payType) {
                                case 1:
                                    payWithWeChat(orderNo);
                                    break;
                                case 2:
                                    payWithAlipay(orderNo);
                                    break;
                                case 3:
                                    BottomSheetNumberCodeViewActivity.start(GetHomePay2Activity.this, true);
                                    break;
                                default:
                                    ToastUtil.show("请选择支付方式");
                                    break;
                            }
                        } else {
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
     * Dispatches on the result code first and checks the request code inside each case. The
     * address picker, password sheet and card selection screen each answer with a different result
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 102://地址选择
                if (requestCode == addressRequestCode) {
                    // A 102 result without data changes nothing.
                    if (null == data)

                        return;
                    String addrId = data.getStringExtra("addressId");
                    if (!TextUtils.isEmpty(addrId)) {
                        addressId = addrId;
                    }
                    // The picker returns fresh pre-order data for the new address. Only the
                    // amount, freight and address block are refreshed from it, not the product
                    // list or the cards.
                    preOrderInfo = (GetHomePreOrderInfo) data.getSerializableExtra("preOrderInfo");
                    // Any exception while applying the new data is caught and dropped, so views
                    // already updated before it keep their new values.
                    try {
                        if (preOrderInfo != null) {
                            orderAmount = preOrderInfo.getOrderAmount();
                            tvPayTotal.setText("实付款：¥" + (preOrderInfo.getOrderAmount() != null ? preOrderInfo.getOrderAmount() : "0.00"));
                            // A new address can change the amount to pay, so an active
                            // card-balance choice is split again against the new orderAmount.
                            if (payType == 3) allocateCardPayments(userCards);
                            shippingInfo = preOrderInfo.getOrderShippingModel();
                            if (shippingInfo != null) {
                                String province = shippingInfo.getReceiverProvince();
                                String city = shippingInfo.getReceiverCity();
                                String district = shippingInfo.getReceiverDistrict();
                                String address = "";
                                if (!TextUtils.isEmpty(province))
                                    address = address + province;
                                if (!TextUtils.isEmpty(city))
                                    address = address + city;
                                if (!TextUtils.isEmpty(district))
                                    address = address + district;
                                tvAddressTitle.setText(TextUtils.isEmpty(address) ? "" : address);

                                tvAddressDetail.setText(TextUtils.isEmpty(shippingInfo.getReceiverAddress()) ? "" : shippingInfo.getReceiverAddress());

                                tvReceiver.setText(TextUtils.isEmpty(shippingInfo.getReceiverName()) ? "" : shippingInfo.getReceiverName());

                                tvMoblie.setText(TextUtils.isEmpty(shippingInfo.getReceiverMobile()) ? "" : shippingInfo.getReceiverMobile());

                                tvOrderFreight.setText(TextUtils.isEmpty(shippingInfo.getFreight()) ? "¥0.00" : ("¥" + shippingInfo.getFreight()));

                                llFreight.setVisibility(View.VISIBLE);

                                llTohomeAddress.setVisibility(View.VISIBLE);
                                llNoAddress.setVisibility(View.GONE);
                            } else {
                                llFreight.setVisibility(View.GONE);

                                llTohomeAddress.setVisibility(View.GONE);
                                llNoAddress.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                break;
            case RESULT_OK://确定选择
                // Only the password sheet's result is handled here. A non-empty code is paid
                // against the order number that was created before the sheet opened.
                if (requestCode == BottomSheetNumberCodeViewActivity.REQUEST_CODE) {
                    String payData = data.getStringExtra("KeyDataNumber");
                    if (!TextUtils.isEmpty(payData)) {
                        payByBalance(orderNo, payData);
                    }
                }
                break;
            case CardPayListActivity.RESULT_CARDS:
                // The selected cards replace userCards. An empty selection leaves userCards empty
                // but keeps the label and the previous allocation unchanged.
                if (requestCode == cardRequestCode && data.getExtras().getSerializable("UserCards") != null) {
                    userCards.clear();
                    userCards.addAll((ArrayList<ScanResultBean.MemberCardListBean>) data.getExtras().getSerializable("UserCards"));
                    Log.e("用户选卡结果：", userCards.toString());
                    if (!userCards.isEmpty()) {
                        // A single card is labelled by its template title and several cards by
                        // their count. The allocation run just below then overwrites this label
                        // with the outcome of the split.
                        if (userCards.size() == 1) {
                            cardSelectNumber.setText(userCards.get(0).getCardTemplate().getTitle() + "支付");
                        } else {
                            cardSelectNumber.setText("已选悦商圈联名卡" + userCards.size() + "张");
                        }
                        allocateCardPayments(userCards);
                    }
                }
                break;
        }
    }

    /**
     * 发起微信预付订单请求
     */
    private void payWithWeChat(String orderNo) {
        LoadingDialog.show(this);
        // The server returns linkStr as JSON, which is parsed into WXPay and copied field by field
        // into the WeChat SDK's PayReq. The outcome comes back later as an EventBus string handled
        // by Event(String).
        ApiFactory.mainApi().getWXPayPreOrder(orderNo)
                .enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PrePayBean> data) {
                        if (AppLike.DEBUG)
                            Log.e(TAG + "微信预付订单信息：", data.toString());
                        // If the code is not "0", or the data or link is missing, nothing further
                        // happens and no message is shown.
                        if (data.getCode().equals("0") && data.getData() != null && data.getData().getLinkStr() != null) {
                            String info = data.getData().getLinkStr();
                            Gson gson = new GsonBuilder().create();
                            WXPay payWeChat = gson.fromJson(info, WXPay.class);

                            PayReq request = new PayReq();
                            request.appId = payWeChat.getAppid();
                            request.partnerId = payWeChat.getPartnerid();
                            request.prepayId = payWeChat.getPrepayid();
                            request.packageValue = payWeChat.getPackageX();
                            request.nonceStr = payWeChat.getNoncestr();
                            request.timeStamp = payWeChat.getTimestamp();
                            request.sign = payWeChat.getSign();
                            AppLike.api.sendReq(request);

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
     * 发起支付宝预付订单请求
     */
    private void payWithAlipay(String orderNo) {

        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(orderNo)
                .enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PrePayBean> data) {
                        if (AppLike.DEBUG)
                            Log.e(TAG + "支付宝预付订单信息：", data.toString());
                        if (data.getCode().equals("0") && data.getData() != null && data.getData().getLinkStr() != null) {
                            String info = data.getData().getLinkStr();
                            final String payInfo = info;
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // That thread hands the result map to payHandler, which processes it
                            // on the main thread.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(GetHomePay2Activity.this);
                                    Map<String, String> result = alipay.payV2(payInfo, true);

                                    Message msg = payHandler.obtainMessage(SDK_PAY_FLAG, result);
                                    payHandler.sendMessage(msg);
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
     * 余额支付后的逻辑步骤封装
     */
    private void payByBalance(final String offLineData, String KeyData) {
        // Card-balance payment request: appType 0, the order number, the MD5 of the entered
        // password, and the current allocation as JSON.
        Map<String, Object> maplogin = new HashMap();
        maplogin.put("appType", 0);
        maplogin.put("orderNo", offLineData);
        maplogin.put("pwdVal", Md5Util.md5(KeyData));
        Gson gson = new GsonBuilder().create();
        // Serialises the list built by allocateCardPayments as a JSON array of maps with cardNo,
        // memberCardId, deductionPrice and practicalPay. An empty list is sent as [].
        maplogin.put("yueCards", gson.toJson(yueCardPayments));
        LoadingDialog.show(this);
        ApiFactory.mainApi().yueCardOrderPay(maplogin).enqueue(new BaseCallback<BaseBean>() {

            @Override
            protected void onSuccess(BaseBean data) {
                if (AppLike.DEBUG)
                    Log.e(TAG + "商管云支付：", data.toString());
                // Success opens the result screen and closes this one. Every other server answer
                // posts "pay_failed", which this screen also receives and which sends the user to
                // the order list. A wrong password gets its own hint first.
                if (data.getCode().equals("0")) {
                    Intent intent = new Intent(GetHomePay2Activity.this, BuyGetHomeGoodsSucceedActivity.class);
                    intent.putExtra("Data", offLineData);
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals(data.getMsg(), "密码错误")) {
                    ToastUtil.show("支付密码错误！如忘记密码请到个人-安全中心重置支付密码");
                    EventBus.getDefault().post("pay_failed");
                } else {
                    ToastUtil.show(data.getMsg());
                    EventBus.getDefault().post("pay_failed");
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
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        Log.e(TAG + "微信支付回调结果：", "结果码" + event);
        // Besides WeChat, "pay_failed" is also posted by this class's Alipay and balance failure
        // paths, so those failures also end on the order list with this screen closed.
        if (TextUtils.equals(event, "WX_PAY_SUCCEED")) {
            // Success opens the result screen with the stored orderNo and keeps this activity
            // open.
            Intent intent = new Intent(this, BuyGetHomeGoodsSucceedActivity.class);
            intent.putExtra("Data", orderNo);
            startActivity(intent);
        } else if (TextUtils.equals(event, "pay_failed")) {
            MyOrderActivity.start(this, "go_home");
            finish();
        }
    }

    /**
     * Any non-null PayEventBean closes this screen, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * 通用动态权限申请
     */
    private void requestPayPermissions() {
        // Requests phone-state and the storage group together under code 108 when either is
        // missing. The library's rationale dialog shows if the system asks for one.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE) || !AndPermission.hasPermission(this, Permission.STORAGE)) {
            AndPermission.with(this)
                    .requestCode(108)
                    .permission(new String[]{Manifest.permission.READ_PHONE_STATE}, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(GetHomePay2Activity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }


    // 回调监听。
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // The outcomes only log or show a toast. The payment flow started in submitOrder does
            // not wait on them.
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
        // Removes the subscribers registered in onCreate, so no more payment events reach a
        // destroyed screen.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 支付时，规则是限额的卡，按限额结算；不限额的卡，全额结算，
     * 按选择的卡自动分配实付款
     */

    private void allocateCardPayments(List<ScanResultBean.MemberCardListBean> bookBeanList) {
        // Rebuilds yueCardPayments and payCards from scratch by walking the cards in list order.
        // For each card, deductionPrice is the order value the card covers, 100 × card money ÷
        // discountRate, and practicalPay is the card money spent. Cards are added until the
        // covered value reaches orderAmount, and the card that overshoots is cut back to the
        // remainder. Example: for an order of 150, card A (remain 90, rate 90) covers 100 and pays
        // 90. Card B (remain 100, rate 80) would cover 125, so it is trimmed to cover 50 and pay
        // 40.
        payCards.clear();
        yueCardPayments.clear();
        // A null or empty orderAmount is treated as 0.
        double orderMoney_Double = TextUtils.isEmpty(orderAmount) ? 0.00 : Double.parseDouble(orderAmount);
        double totalPayMoney = 0.00;
        double cardPayedMoney = 0.00;
        double diffMoney = 0.00;
        // The list order decides which cards are drained first. Later cards are reached only while
        // the covered total is still below the order amount.
        for (ScanResultBean.MemberCardListBean bean : bookBeanList) {
            double itemMoney = bean.getRemain();
            // The formulas below treat the rate as a percentage: at "80" a card pays 80 for every
            // 100 of order value.
            double discountRate = Double.parseDouble(bean.getDiscountRate());

            // A card with a limit (limitAmount > 0) may spend the smaller of remain and
            // limitAmount minus useAmount, rounded half-up to cents. For example, remain 200,
            // limit 100 and useAmount 30 give 70. A card with nothing left to spend is skipped and
            // adds no entry.
            Map map = new HashMap<>();
            // 判断是否有限额
            if (bean.getCardTemplate().getLimitAmount() > 0) {
                // 当前卡可使用额度
                double cardUseMoney = BigDecimal.valueOf(Math.min(itemMoney, bean.getCardTemplate().getLimitAmount().doubleValue() - (bean.getUseAmount() == null ? 0 : bean.getUseAmount().doubleValue()))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (cardUseMoney == 0.00) {
                    continue;
                }
                // 不加、多个会员卡时的总数
                double discountRateMoney = BigDecimal.valueOf(100 * cardUseMoney / discountRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                totalPayMoney += discountRateMoney;
                // 折扣额
                diffMoney = BigDecimal.valueOf(discountRateMoney - cardUseMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // 不高于店铺支付金额，继续分摊
                map.put("cardNo", bean.getCardNo());
                map.put("memberCardId", bean.getId());
                map.put("deductionPrice", BigDecimal.valueOf(discountRateMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                map.put("practicalPay", cardUseMoney);//"实付款
                // The entry is added first and withdrawn below if this card pushes the total past
                // the order amount. payCards always moves in step with yueCardPayments.
                yueCardPayments.add(map);
                payCards.add(bean);
                Log.e(TAG + "限额情况下，未超总额信息：", yueCardPayments.toString());

                // 当超出本次总额时
                if (totalPayMoney == orderMoney_Double)
                    break;
                else if (totalPayMoney > orderMoney_Double) {
                    // Subtracting this card's covered value leaves what earlier cards covered. The
                    // overshooting entry is then removed from both lists, and its map is cleared
                    // and refilled for the trimmed entry.
                    cardPayedMoney = totalPayMoney - BigDecimal.valueOf(discountRateMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//前几张卡的实付总计=总起款-当前折扣额
                    // 删最后一条，改
                    yueCardPayments.remove(yueCardPayments.size() - 1);
                    payCards.remove(payCards.size() - 1);

                    map.clear();
                    // diffMoney is now the order value still uncovered. It becomes this card's
                    // deductionPrice and brings totalPayMoney to exactly the order amount.
                    diffMoney = BigDecimal.valueOf(orderMoney_Double - cardPayedMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//总额实付款-前几张卡的实付总计=当前卡要实际支付的金额
                    Log.e(TAG, "限额超出的差价：" + diffMoney);
                    totalPayMoney = cardPayedMoney + diffMoney;
                    // Converts the uncovered order value back to card money at the discount rate.
                    // For example, 50 at rate 80 gives 40.00.
                    discountRateMoney = BigDecimal.valueOf(diffMoney * discountRate / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // When this rounds to zero, as with 0.01 at rate 40 (0.004), practicalPay
                    // falls back to the uncovered value itself.
                    if (discountRateMoney == 0.00) {
                        map.put("cardNo", bean.getCardNo());
                        map.put("memberCardId", bean.getId());
                        map.put("deductionPrice", diffMoney);
                        map.put("practicalPay", diffMoney);//实付款
                    } else {
                        map.put("cardNo", bean.getCardNo());
                        map.put("memberCardId", bean.getId());
                        map.put("deductionPrice", diffMoney);
                        map.put("practicalPay", discountRateMoney);//实付款
                    }

                    yueCardPayments.add(map);
                    payCards.add(bean);
                    Log.e(TAG + "限额情况下，超额信息：", yueCardPayments.toString());
                    break;
                }

            } else {
                // 不限额的情况，全额分摊
                // 不加、多个会员卡时的总数
                double discountRateMoney = BigDecimal.valueOf(100 * itemMoney / discountRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                totalPayMoney += discountRateMoney;
                // 折扣额
                diffMoney = BigDecimal.valueOf(discountRateMoney - itemMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // 不高于店铺支付金额，继续分摊
                map.put("cardNo", bean.getCardNo());
                map.put("memberCardId", bean.getId());
                map.put("deductionPrice", BigDecimal.valueOf(discountRateMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                map.put("practicalPay", itemMoney);//"实付款
                yueCardPayments.add(map);
                payCards.add(bean);
                Log.e(TAG + "不限额情况下，未超总额信息：", yueCardPayments.toString());

                // 当超出本次总额时
                if (totalPayMoney == orderMoney_Double)
                    break;
                else if (totalPayMoney > orderMoney_Double) {
                    // Same trimming as for limited cards, starting from the card's full balance
                    // instead of its remaining limit.
                    cardPayedMoney = totalPayMoney - BigDecimal.valueOf(discountRateMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//前几张卡的实付总计=总起款-当前折扣额
                    // 删最后一条，改
                    yueCardPayments.remove(yueCardPayments.size() - 1);
                    payCards.remove(payCards.size() - 1);

                    map.clear();
                    diffMoney = BigDecimal.valueOf(orderMoney_Double - cardPayedMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//总额实付款-前几张卡的实付总计=当前卡要实际支付的金额
                    Log.e(TAG, "不限额超出的差价：" + diffMoney);
                    totalPayMoney = cardPayedMoney + diffMoney;
                    // Card money for the trimmed share. For example, with 30 left to cover at rate
                    // 90 the card pays 27.00.
                    discountRateMoney = BigDecimal.valueOf(diffMoney * discountRate / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (discountRateMoney == 0.00) {
                        map.put("cardNo", bean.getCardNo());
                        map.put("memberCardId", bean.getId());
                        map.put("deductionPrice", diffMoney);
                        map.put("practicalPay", diffMoney);//实付款
                    } else {
                        map.put("cardNo", bean.getCardNo());
                        map.put("memberCardId", bean.getId());
                        map.put("deductionPrice", diffMoney);
                        map.put("practicalPay", discountRateMoney);//实付款
                    }

                    yueCardPayments.add(map);
                    payCards.add(bean);
                    Log.e(TAG + "不限额情况下，超额信息：", yueCardPayments.toString());
                    break;
                }
            }
        }

        // The covered total and the order amount are compared at two decimal places. Any shortfall
        // disables submit, and the message depends on whether any cards were passed in at all.
        if (BigDecimal.valueOf(totalPayMoney).setScale(2, BigDecimal.ROUND_HALF_UP)
                .compareTo(BigDecimal.valueOf(orderMoney_Double).setScale(2, BigDecimal.ROUND_HALF_UP)) < 0) {
            if (bookBeanList.size() == 0) {
                ToastUtil.show("无可用悦卡");
                cardSelectNumber.setText("无可用悦卡");
                btPaySubmit.setEnabled(false);
            } else {
                ToastUtil.show("悦卡可用余额不足");
                cardSelectNumber.setText("悦卡可用余额不足");
                btPaySubmit.setEnabled(false);
            }
        } else {
            // On full coverage the label shows the single card's template title, or the number of
            // cards used. With one entry, payCards.get(0) is that same card because both lists
            // stay aligned.
            if (yueCardPayments.size() == 1)
                cardSelectNumber.setText(payCards.get(0).getCardTemplate().getTitle() + "支付");
            else {
                cardSelectNumber.setText("已选" + yueCardPayments.size() + "张卡支付");
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 送货上门在购物车内，带入购物车信息
     */
    public static void launchWithCartIds(Context activity, GetHomePreOrderInfo preItem, String cartIds) {
        // Cart entry point: it passes cartIds, so submitOrder creates the order from the cart.
        Intent intent = new Intent(activity, GetHomePay2Activity.class);
        intent.putExtra("preGoHomeOrderProduct", preItem);
        intent.putExtra("cartIds", cartIds);
        activity.startActivity(intent);
    }

    /**
     * 送货上门在详情页面跳入，带入sku信息
     */
    public static void launchWithSku(Context activity, GetHomePreOrderInfo preItem, String sckId) {
        // Product-detail entry point: it passes skuid and no cartIds, so submitOrder creates a
        // single-SKU order. The address picker also receives this skuid.
        Intent intent = new Intent(activity, GetHomePay2Activity.class);
        intent.putExtra("preGoHomeOrderProduct", preItem);
        intent.putExtra("skuid", sckId);
        activity.startActivity(intent);
    }


}
