/*
 * Checkout screen for a delivery order whose number arrives in the launching intent's "Data"
 * extra. onCreate loads the order details (merchant-grouped items, receiver address, freight,
 * totals, buyer remark) and the member cards usable for that order, then the user pays by WeChat,
 * Alipay or 悦卡. Choosing 悦卡, picking cards or reloading the order after an address change runs
 * applyCardDeductions, which fills deductionList and payCards so that together they cover
 * orderAmount. Card payment goes through a password sheet whose result in onActivityResult calls
 * payByBalance. Alipay results return through payHandler, and WeChat results arrive as EventBus
 * string events.
 */
package io.dcloud.H52915761.core.gethome;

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
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.Md5Util;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.NestRadioGroup;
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
 * Description: 到家购物车支付页面
 */

public class GetHomePayActivity extends BaseActivity {

    @BindView(R.id.spTitle)
    SuperTextView spTitle;                 //标题
    /**
     * Its checked-change listener in setupViews sets payType to 1, 2 or 3, so the selected button
     * and payType only stay in step through that listener.
     */
    @BindView(R.id.group_pay)
    NestRadioGroup groupPay;               //支付方式
    @BindView(R.id.rv_car_goods)
    RecyclerView rvCarGoods;               //订单商品列表
    @BindView(R.id.ll_tohome_address)
    LinearLayout llTohomeAddress;          //配送地址
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;              //无收货地址提示
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;              //收货详细地址
    @BindView(R.id.tv_moblie)
    TextView tvMoblie;                     //收货人手机号
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;                   //收货人姓名
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;               //收货省市区
    @BindView(R.id.tv_order_goodsprice)
    TextView tvOrderGoodsprice;            //订单金额
    @BindView(R.id.tv_order_freight)
    TextView tvOrderFreight;               //配送费用
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;               //配送费用
    @BindView(R.id.rb_WX)
    RadioButton rbWX;                      //微信支付按钮
    @BindView(R.id.rb_ZFB)
    RadioButton rbZFB;                     //支付宝支付按钮
    @BindView(R.id.rb_YC)
    RadioButton rbYC;                      //悦卡支付按钮
    @BindView(R.id.card_select_number)
    TextView cardSelectNumber;             //已选悦卡
    /**
     * Disabled by applyCardDeductions when the chosen cards cannot cover the order, and re-enabled
     * whenever any pay option is checked again.
     */
    @BindView(R.id.bt_pay_submit)
    Button btPaySubmit;                    //提交订单
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;                   //实付款
    @BindView(R.id.ll_zfb_pay)
    LinearLayout llZfbPay;                 //支付宝支付
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;                  //微信支付
    @BindView(R.id.ll_pay_card)
    LinearLayout llPayCard;               //悦卡支付
    @BindView(R.id.et_order_remark)
    EditText etOrderRemark;              //订单备注

    /**
     * Prefix for every debug log line written by this screen.
     */
    protected final String tag = GetHomePayActivity.class.getSimpleName();
    private PreOrderExamCourseAdapter adapter;
    private String addressId;
    /**
     * Receiver and freight of the loaded order; null means the order has no address, and
     * submitting is then refused with a prompt to add one.
     */
    private GetHomePreOrderInfo.OrderShippingModelBean shippingModel;
    private List<GoodsOrderInfoBean.OrderItemListBean> orderItems = new ArrayList<>();
    /**
     * Order number taken from the intent; every request on this screen is keyed by it, and it is
     * passed on to the success screen.
     */
    private String orderNo = "";
    /**
     * Starts at 1, so WeChat is the default until the radio group reports a different choice; the
     * submit handler treats 0 as "nothing chosen".
     */
    private int payType = 1;//支付方式（1： 微信， 2：支付宝， 3：悦卡）
    private List<ScanResultBean.MemberCardListBean> userCards = new ArrayList<>();//用户可用悦卡
    private List<ScanResultBean.MemberCardListBean> allUserCards = new ArrayList<>();//用户全部可用悦卡，选卡页始终列出
    private List<Map> deductionList = new ArrayList<>();//订单抵扣方案
    private List<ScanResultBean.MemberCardListBean> payCards = new ArrayList<>();//用于支付的悦卡
    /**
     * Request code for the card picker; its answer is only accepted together with result code 0X6E
     * in onActivityResult.
     */
    private int cardRequestCode = 11;//悦卡选择
    /**
     * Request code for the address picker; its answer is only accepted together with result code
     * 0X66 in onActivityResult.
     */
    private int addressRequestCode = 0X65;//配送地址选择
    /**
     * Amount still to pay, kept as the server's string; applyCardDeductions parses it and treats
     * null or empty as 0.
     */
    private String orderAmount = "0";
    private final int initialState;


    /**
     * Built while the activity is constructed on the main thread, so it runs there; the Alipay
     * worker thread posts its result map as what = 1, which lets the toast and startActivity below
     * happen on the UI thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    ZFBPay aliPayResult = new ZFBPay((Map<String, String>) msg.obj);
                    String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = aliPayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the success screen opens with the order number; this page
                        // stays open and is closed only by a PayEventBean event.
                        Intent geSuc = new Intent(GetHomePayActivity.this, BuyGetHomeGoodsSucceedActivity.class);
                        geSuc.putExtra("Data", orderNo);
                        startActivity(geSuc);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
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

    public GetHomePayActivity() {
        initialState = 0X01;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setupViews because it attaches listeners to them; the
        // EventBus registration lets the WeChat result and PayEventBean reach this page until
        // onDestroy unregisters it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_home_pay_second);
        ButterKnife.bind(this);//框架绑定
        EventBus.getDefault().register(this);
        setupViews();

        // Assumes the launching intent carries extras; without them getString is called on a null
        // bundle.
        Bundle bundle = getIntent().getExtras();
        orderNo = bundle.getString("Data", "");

        // With no order number neither request is made, and the list, address and totals stay
        // empty.
        if (!TextUtils.isEmpty(orderNo)) {
            loadOrderDetail(orderNo);
            loadMemberCards(orderNo);
        }

    }

    private void setupViews() {
        spTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Choosing WeChat or Alipay re-enables submit, which undoes a disable left by an earlier
        // failed card deduction; choosing 悦卡 immediately recomputes the deduction plan from the
        // current userCards.
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_WX:
                        payType = 0X01;
                        btPaySubmit.setEnabled(true);
                        break;
                    case R.id.rb_ZFB:
                        payType = 0X02;
                        btPaySubmit.setEnabled(true);
                        break;
                    case R.id.rb_YC:
                        payType = 0X03;
                        btPaySubmit.setEnabled(true);
                        /*悦卡支付时抵扣悦卡*/
                        applyCardDeductions(userCards);
                        break;
                }
            }

        });

        // Sectioned adapter: header rows carry a merchant name and item rows carry a product;
        // convert and convertHead simply forward to the bindItem and bindHeader overrides, which
        // call super before setting their own fields.
        adapter = new PreOrderExamCourseAdapter(R.layout.item_shopping_car2_nocheck, R.layout.item_shopping_car2_title, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, PreOrderExamCourseSection data) {
                bindItem(holder, data);
            }

            @Override
            protected void convertHead(BaseViewHolder helper, PreOrderExamCourseSection sectionEntity) {
                bindHeader(helper, sectionEntity);
            }

            @Override
            protected void bindHeader(BaseViewHolder holder, PreOrderExamCourseSection section) {
                super.bindHeader(holder, section);
                holder.setText(R.id.text_header, section.header);
            }

            @Override
            protected void bindItem(BaseViewHolder holder, PreOrderExamCourseSection data) {
                super.bindItem(holder, data);
                GetHomePreOrderInfo.MerchantModelListBean.ProductModelListBean bean = data.t;
                // 部分数据处理
                Glide.with(mContext).load(TextUtils.isEmpty(bean.getImage()) ? "" : bean.getImage())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade().into((ImageView) holder.getView(R.id.pay_goods_picture));//商品封面图片
                holder.setText(R.id.pay_goods_name, !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "");//商品名称
                holder.setText(R.id.goods_discount, TextUtils.isEmpty(bean.getFee()) ? "¥0.00" : "¥" + bean.getFee());//商品价格
                holder.setText(R.id.goods_type, TextUtils.isEmpty(bean.getAttr()) ? " " : "规格：" + bean.getAttr()); //商品规格
                // A product without a quantity is shown as x1.
                holder.setText(R.id.goods_numb, bean.getQuantity() == null ? "数量：x1" : "数量：x" + bean.getQuantity());//商品数量

            }

        };
        //recycleview设置
        rvCarGoods.setLayoutManager(new OKLinearLayoutManager(this));
        // The list sits inside a scroll view, so nested scrolling is off and the outer view does
        // the scrolling, and the list is not focusable so it cannot pull focus and jump the page.
        rvCarGoods.setHasFixedSize(true);
        //recycleview嵌套scrollview，滑动焦点控制
        rvCarGoods.setNestedScrollingEnabled(false);
        rvCarGoods.setFocusable(false);
        rvCarGoods.setAdapter(adapter);
    }

    /*获取用户悦卡列表*/
    private void loadMemberCards(String orderNo) {
        LoadingDialog.show(this);
        // Loads the cards usable for this order; a non-"0" code changes nothing, so the card
        // option stays enabled with its old label.
        ApiFactory.mainApi().useYueCardForOrder(orderNo).enqueue(new BaseCallback<BaseBean<ScanResultBean>>() {
            @Override
            protected void onSuccess(BaseBean<ScanResultBean> bean) {
                /*test*/
                if (AppLike.DEBUG) {
                    Log.e(tag + "获取用户悦卡列表：", bean.toString());
                }

                /*成功业务*/
                if (bean.getCode().equals("0")) {
                    if (bean.getData() != null && bean.getData().getMemberCardList() != null) {
                        userCards.clear();
                        // userCards and allUserCards start as the same list; userCards is later
                        // narrowed by the picker, while allUserCards keeps the full set so the
                        // picker can always list every card.
                        userCards.addAll(bean.getData().getMemberCardList());
                        allUserCards.clear();
                        allUserCards.addAll(userCards);

                        // An empty or missing list disables the 悦卡 radio button and says no card
                        // is available.
                        if (userCards.isEmpty()) {
                            rbYC.setEnabled(false);
                            cardSelectNumber.setText("暂无可用悦卡");
                        }
                    } else {
                        rbYC.setEnabled(false);
                        cardSelectNumber.setText("暂无可用悦卡");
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

    /*获取订单详情*/
    private void loadOrderDetail(String orderNo) {
        LoadingDialog.show(this);

        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // Called on create and again after the address changes, because a new address changes
        // freight and the amount to pay.
        ApiFactory.mainApi().getHomeOrderDetail(map).enqueue(new BaseCallback<BaseBean<GetHomePreOrderInfo>>() {
            @Override
            protected void onSuccess(BaseBean<GetHomePreOrderInfo> bean) {
                /*test*/
                if (AppLike.DEBUG) {
                    Log.e(tag + "购物车订单详情：", bean.toString());
                }
                /*成功业务*/
                if (bean.getCode().equals("0")) {

                    if (bean.getData() != null) {
                        if (bean.getData().getMerchantModelList() != null) {
                            merchantList.clear();
                            // The merchant list is replaced rather than appended to, so a reload
                            // does not duplicate rows.
                            merchantList.addAll(bean.getData().getMerchantModelList());
                            setGoodsData(merchantList);
                        }

                        /*订单收货地址*/
                        shippingModel = bean.getData().getOrderShippingModel();
                        if (shippingModel != null) {
                            String proName = shippingModel.getReceiverProvince();
                            String cityName = shippingModel.getReceiverCity();
                            String disName = shippingModel.getReceiverDistrict();
                            String streetName = "";

                            // Province, city and district are joined with no separator, each
                            // skipped when empty; for example an empty province, city "A" and
                            // district "B" gives "AB".
                            if (!TextUtils.isEmpty(proName)) streetName = streetName + proName;
                            if (!TextUtils.isEmpty(cityName)) streetName = streetName + cityName;
                            if (!TextUtils.isEmpty(disName)) streetName = streetName + disName;

                            tvAddressTitle.setText(TextUtils.isEmpty(streetName) ? "" : streetName);
                            tvAddressDetail.setText(TextUtils.isEmpty(shippingModel.getReceiverAddress()) ? "" : shippingModel.getReceiverAddress());
                            tvReceiver.setText(TextUtils.isEmpty(shippingModel.getReceiverName()) ? "" : shippingModel.getReceiverName());
                            tvMoblie.setText(TextUtils.isEmpty(shippingModel.getReceiverMobile()) ? "" : shippingModel.getReceiverMobile());
                            tvOrderFreight.setText(TextUtils.isEmpty(shippingModel.getFreight()) ? "¥0.00" : "¥" + shippingModel.getFreight());
                            // Freight and the address block are shown only when the order has an
                            // address; otherwise the "no address" prompt is shown in their place.
                            llFreight.setVisibility(View.VISIBLE);
                            llTohomeAddress.setVisibility(View.VISIBLE);
                            llNoAddress.setVisibility(View.GONE);
                        } else {
                            llFreight.setVisibility(View.GONE);
                            llTohomeAddress.setVisibility(View.GONE);
                            llNoAddress.setVisibility(View.VISIBLE);
                        }

                        /*订单备注*/
                        String remark = etOrderRemark.getText().toString().trim();
                        // Text the user already typed wins over the server's buyerMessage, so
                        // reloading after an address change does not wipe an unsent remark.
                        if (!TextUtils.isEmpty(remark)) {
                            etOrderRemark.setText(remark);
                        } else {
                            etOrderRemark.setText(!TextUtils.isEmpty(bean.getData().getBuyerMessage()) ? bean.getData().getBuyerMessage() : "");
                        }
                        /*商品总金额*/
                        tvOrderGoodsprice.setText(!TextUtils.isEmpty(bean.getData().getSkuTotalPrice()) ? "¥" + bean.getData().getSkuTotalPrice() : "¥0.00");
                        /*实际支付金额*/
                        orderAmount = bean.getData().getOrderAmount();
                        // orderAmount keeps the raw value, which may be null, while the label
                        // falls back to 0.00.
                        tvPayTotal.setText("实付款：¥" + (bean.getData().getOrderAmount() == null ? "0.00" : bean.getData().getOrderAmount()));
                        /*配送地址改后运费和实付款变了，悦卡抵扣按新金额重算*/
                        if (payType == 0X03) applyCardDeductions(userCards);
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


    {
        /*多店铺商品列表*/
        merchantList = new ArrayList<>();
    }

    private List<GetHomePreOrderInfo.MerchantModelListBean> merchantList;

    /*解析商品信息*/
    public void setGoodsData(List<GetHomePreOrderInfo.MerchantModelListBean> data) {
        // A null or empty list returns early without clearing the adapter, so rows from an earlier
        // load stay visible.
        if (data == null || data.size() == 0) {
            return;
        }
        adapter.setNewData(buildSections(data));
    }

    /**
     * Flattens merchants into rows: one header per merchant followed by its products, so two
     * merchants with 2 and 1 products give header, item, item, header, item; each merchant's
     * product list must be non-null or getProductModelList().size() throws.
     */
    private List<PreOrderExamCourseSection> buildSections(List<GetHomePreOrderInfo.MerchantModelListBean> data) {
        List<PreOrderExamCourseSection> mOrderInfos = new ArrayList<>();
        if (data.size() == 0) {
            return mOrderInfos;
        }
        for (int i = 0; i < data.size(); i++) {
            mOrderInfos.add(new PreOrderExamCourseSection(true, data.get(i).getMerchantName()));
            if (data.get(i).getProductModelList().size() != 0) {
                for (int j = 0; j < data.get(i).getProductModelList().size(); j++) {
                    mOrderInfos.add(new PreOrderExamCourseSection(data.get(i).getProductModelList().get(j)));
                }
            }
        }
        return mOrderInfos;
    }

    /**
     * Submit, the card label and both address views all route through here.
     */
    @OnClick({R.id.bt_pay_submit, R.id.card_select_number, R.id.ll_no_address, R.id.ll_tohome_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_pay_submit:
                if (payType == 0X00) {
                    ToastUtil.show("请选择支付方式");
                } else {
                    // An address is required for every pay method, and a receiver address that is
                    // blank counts as missing.
                    if (shippingModel == null || TextUtils.isEmpty(shippingModel.getReceiverAddress())) {
                        ToastUtil.show("请添加配送地址");
                    } else {
                        // isFastClick debounces repeated taps; the remark request and the payment
                        // start back to back, and payment does not wait for the remark to be
                        // saved.
                        if (!CommonUtils.isFastClick()) {
                            /*提交备注信息*/
                            submitRemark();
                            /*调起支付逻辑*/
                            submitPayment();
                        }
                    }
                }
                break;

            case R.id.card_select_number:
                // The picker gets the full card list and the cards currently in the plan, and
                // answers with result code 0X6E.
                Intent data = new Intent(GetHomePayActivity.this, CardPayListActivity.class);
                data.putExtra("UserCards", (Serializable) allUserCards);//用户当前所有可用悦卡列表
                data.putExtra("PayCards", (Serializable) payCards);/*当前支付的悦卡列表*/
                startActivityForResult(data, cardRequestCode);
                break;

            case R.id.ll_tohome_address:
            case R.id.ll_no_address:
                // The address picker is told which order it edits and answers with result code
                // 0X66 and an "addressId" extra.
                Intent intent = new Intent(GetHomePayActivity.this, ChangeAddressActivity.class);
                intent.putExtra("data", orderNo);
                startActivityForResult(intent, addressRequestCode);

                break;
        }
    }

    /*提交备注信息*/
    private void submitRemark() {
        // A blank remark sends nothing, so an existing remark on the server is never cleared from
        // here.
        String remark = etOrderRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("buyerMessage", remark);
        // The response only matters for logging and error toasts; payment has already been started
        // by the caller.
        ApiFactory.mainApi().updateHomeOrderMessage(map).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                /*test*/
                if (AppLike.DEBUG) {
                    Log.e(tag + "修改备注：", bean.toString());
                }
                /*成功业务*/
                if (bean.getCode().equals("0")) {
                    bean.getData();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }

        });
    }

    /*调起支付逻辑*/
    private void submitPayment() {
        /*权限判断处理*/
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permissions are only requested on Android M and above, and the request does not
            // block: the payment switch below runs at once whether or not they are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions();
            }
        }

        switch (payType) {
            case 0x01:
                payByWeChat(orderNo);
                break;
            case 0x02:
                payByAlipay(orderNo);
                break;
            case 0x03:
                // Card payment first collects the trade password in a bottom sheet;
                // onActivityResult treats RESULT_OK with request code 0X3E9 as that password.
                BottomSheetNumberCodeViewActivity.start(this, true);
                break;
            default:
                ToastUtil.show("请选择支付方式");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on the result code first and the request code second, so each screen's
        // answer needs both to match.
        switch (resultCode) {
            /*悦卡交易密码校验界面*/
            case RESULT_OK:
                if (requestCode == 0X3E9) {
                    // The entered password comes in the "KeyDataNumber" extra, and an empty value
                    // cancels the payment silently.
                    String PW = data.getStringExtra("KeyDataNumber");
                    if (!TextUtils.isEmpty(PW)) {
                        payByBalance(orderNo, PW);
                    }
                }
                break;

            /*用户选择悦卡页面*/
            case 0X6E:
                if (requestCode == cardRequestCode) {
                    // Assumes the picker returns extras; a missing "UserCards" entry leaves the
                    // current selection as it is.
                    if (data.getExtras().getSerializable("UserCards") == null)
                        return;
                    userCards.clear();
                    userCards.addAll((ArrayList<ScanResultBean.MemberCardListBean>) data.getExtras().getSerializable("UserCards"));
                    Log.e("用户选卡结果：", userCards.toString());
                    // An empty selection clears userCards but skips the recompute, so the previous
                    // deduction plan and label stay as they were.
                    if (!userCards.isEmpty()) {
                        if (userCards.size() == 1) {
                            cardSelectNumber.setText(userCards.get(0).getCardTemplate().getTitle() + "支付");
                        } else {
                            // With more than one card the label shows the count, for example 3
                            // cards give "已选悦商圈联名卡3张".
                            cardSelectNumber.setText("已选悦商圈联名卡" + userCards.size() + "张");
                        }
                        applyCardDeductions(userCards);
                    }
                }
                break;

            /*配送地址重新选择，重新请求订单详情*/
            case 0X66:
                // Only a non-empty addressId triggers a reload, which refreshes freight, the total
                // and, under card payment, the deduction plan.
                if (requestCode == addressRequestCode && data != null) {
                    String id = data.getStringExtra("addressId");
                    if (!TextUtils.isEmpty(id)) {
                        addressId = id;
                        loadOrderDetail(orderNo);
                    }
                }
                break;
        }
    }

    /*微信支付*/
    private void payByWeChat(String orderNo) {
        LoadingDialog.show(this);
        // linkStr holds the WeChat prepay parameters as JSON; Gson maps it into WXPay, whose
        // fields are copied into a PayReq and sent through AppLike.api.
        ApiFactory.mainApi().getWXPayPreOrder(orderNo).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> bean) {
                /*test*/
                if (AppLike.DEBUG) {
                    Log.e(tag + "微信预付订单信息：", bean.toString());
                }
                /*成功业务*/
                if (bean.getCode().equals("0")) {
                    if (bean.getData() != null && bean.getData().getLinkStr() != null) {
                        String data = bean.getData().getLinkStr();
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.create();
                        WXPay wxPay = gson.fromJson(data, WXPay.class);
                        PayReq request = new PayReq();
                        request.appId = wxPay.getAppid();
                        request.partnerId = wxPay.getPartnerid();
                        request.prepayId = wxPay.getPrepayid();
                        request.packageValue = wxPay.getPackageX();
                        request.nonceStr = wxPay.getNoncestr();
                        request.timeStamp = wxPay.getTimestamp();
                        request.sign = wxPay.getSign();
                        // The outcome comes back later as an EventBus string, handled by
                        // Event(String).
                        AppLike.api.sendReq(request);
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

    /*支付宝支付*/
    private void payByAlipay(String orderNo) {
        LoadingDialog.show(this);
        // linkStr is the signed order string given unchanged to PayTask.payV2.
        ApiFactory.mainApi().getAlipayPreOrder(orderNo).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> bean) {
                /*test*/
                if (AppLike.DEBUG) {
                    Log.e(tag + "支付宝预付订单信息：", bean.toString());
                }
                /*成功业务*/
                if (bean.getCode().equals("0")) {
                    if (bean.getData() != null && bean.getData().getLinkStr() != null) {
                        final String payInfo = bean.getData().getLinkStr();
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                        // only posts its result map to payHandler.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(GetHomePayActivity.this);
                                Map<String, String> result = alipay.payV2(payInfo, true);
                                Message msg = payHandler.obtainMessage(1, result);
                                payHandler.sendMessage(msg);
                            }
                        };
                        /**
                         * 必须异步调用
                         */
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

    /*悦卡支付数据组装  主要是抵扣计算优先按卡顺序抵扣方案*/
    private void applyCardDeductions(List<ScanResultBean.MemberCardListBean> userCards) {
        // Both lists are rebuilt from scratch on every call, so a previous plan never leaks into
        // the new one.
        payCards.clear();
        deductionList.clear();
        double canUseBalance = 0.00;//可抵扣金额，依序加算
        double totalPrice = TextUtils.isEmpty(orderAmount) ? 0.00 : Double.parseDouble(orderAmount);//订单总金额
        for (ScanResultBean.MemberCardListBean mItem : userCards) {
            double itemBalance = mItem.getRemain();
            // discountRate must be a numeric string other than zero; null throws, and zero makes
            // limitPay infinite, which BigDecimal.valueOf rejects.
            double currentDiscount = Double.parseDouble(mItem.getDiscountRate());
            Map<String, Object> cardCevPay = new HashMap<>();
            // A card with a positive limitAmount may only spend what is left of its limit, never
            // more than its remain.
            if (mItem.getCardTemplate().getLimitAmount() > 0) {//限额卡
                double leftLimit = mItem.getCardTemplate().getLimitAmount();//卡限额
                double useLimit = mItem.getUseAmount() == null ? 0.00 : mItem.getUseAmount();//当前已使用限额
                // For example, limit 100, used 30 and remain 50 give min(50, 70) = 50; limit 100,
                // used 33.333 and remain 80 give 66.667, rounded half up to 66.67.
                double useBalance = Math.min(itemBalance, leftLimit - useLimit);
                useBalance = BigDecimal.valueOf(useBalance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // A card whose limit or balance is used up contributes nothing and is not added to
                // the plan.
                if (useBalance != 0.0) {
                    // Converts balance into the order amount it pays for: 40 at a rate of 80
                    // covers 40 * 100 / 80 = 50.
                    double limitPay = useBalance * 100 / currentDiscount;
                    canUseBalance = canUseBalance + BigDecimal.valueOf(limitPay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double stillCostMoney = BigDecimal.valueOf(limitPay - useBalance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    cardCevPay.put("cardNo", mItem.getCardNo());
                    cardCevPay.put("memberCardId", mItem.getId());
                    cardCevPay.put("deductionPrice", BigDecimal.valueOf(limitPay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    cardCevPay.put("practicalPay", useBalance);
                    deductionList.add(cardCevPay);
                    payCards.add(mItem);
                    Log.e(tag + "限额情况下，未超总额信息：", deductionList.toString());

                    /*刚好满额时退出循环*/
                    if (canUseBalance == totalPrice) {
                        break;
                    } else if (canUseBalance > totalPrice) {//超出订单金额，最后一张卡只抵扣差价
                        /*移除最后一张卡，按差价重新计算*/
                        canUseBalance = canUseBalance - BigDecimal.valueOf(limitPay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        deductionList.remove(deductionList.size() - 1);
                        payCards.remove(payCards.size() - 1);
                        cardCevPay.clear();
                        /*拆分差价*/
                        double stillLimitCost = BigDecimal.valueOf(totalPrice - canUseBalance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        Log.e(tag, "限额超出的差价：" + stillLimitCost);
                        canUseBalance = canUseBalance + stillLimitCost;
                        // The balance needed for the gap is gap * rate / 100, rounded to cents;
                        // for example a gap of 0.01 at rate 40 gives 0.004, which rounds to 0.
                        double lastLimitCost = BigDecimal.valueOf((stillLimitCost * currentDiscount) / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // When that rounds to zero, practicalPay is set to the gap itself, so the
                        // card still pays a non-zero amount.
                        if (lastLimitCost == 0) {
                            cardCevPay.put("cardNo", mItem.getCardNo());
                            cardCevPay.put("memberCardId", mItem.getId());
                            cardCevPay.put("deductionPrice", stillLimitCost);
                            cardCevPay.put("practicalPay", stillLimitCost);/*折后金额为零时按差价扣除*/
                        } else {
                            cardCevPay.put("cardNo", mItem.getCardNo());
                            cardCevPay.put("memberCardId", mItem.getId());
                            cardCevPay.put("deductionPrice", stillLimitCost);
                            cardCevPay.put("practicalPay", lastLimitCost);
                        }

                        deductionList.add(cardCevPay);
                        payCards.add(mItem);

                        Log.e(tag + "限额情况下，超额信息：", deductionList.toString());
                        break;
                    }
                }
            } else {//不限额卡
                // A card without a limit can spend its whole remain; for example remain 60 at rate
                // 50 covers 120 of the order.
                double limitPay = itemBalance * 100 / currentDiscount;//当前卡可抵扣的订单金额
                canUseBalance = canUseBalance + BigDecimal.valueOf(limitPay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                double stillCostMoney = BigDecimal.valueOf(limitPay - itemBalance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                cardCevPay.put("cardNo", mItem.getCardNo());
                cardCevPay.put("memberCardId", mItem.getId());
                cardCevPay.put("deductionPrice", BigDecimal.valueOf(limitPay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                cardCevPay.put("practicalPay", itemBalance);
                deductionList.add(cardCevPay);
                payCards.add(mItem);
                Log.e(tag + "不限额情况下，未超总额信息：", deductionList.toString());

                /*刚好满额时退出循环*/
                if (canUseBalance == totalPrice) {
                    break;
                } else if (canUseBalance > totalPrice) {//超出订单金额，最后一张卡只抵扣差价
                    /*移除最后一张卡，按差价重新计算*/
                    canUseBalance = canUseBalance - BigDecimal.valueOf(limitPay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    deductionList.remove(deductionList.size() - 1);
                    payCards.remove(payCards.size() - 1);

                    cardCevPay.clear();
                    /*拆分差价*/
                    double stillLimitCost = BigDecimal.valueOf(totalPrice - canUseBalance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    Log.e(tag, "不限额超出的差价：" + stillLimitCost);
                    canUseBalance = canUseBalance + stillLimitCost;
                    double lastLimitCost = BigDecimal.valueOf((stillLimitCost * currentDiscount) / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (lastLimitCost == 0) {
                        cardCevPay.put("cardNo", mItem.getCardNo());
                        cardCevPay.put("memberCardId", mItem.getId());
                        cardCevPay.put("deductionPrice", stillLimitCost);
                        cardCevPay.put("practicalPay", stillLimitCost);/*折后金额为零时按差价扣除*/
                    } else {
                        cardCevPay.put("cardNo", mItem.getCardNo());
                        cardCevPay.put("memberCardId", mItem.getId());
                        cardCevPay.put("deductionPrice", stillLimitCost);
                        cardCevPay.put("practicalPay", lastLimitCost);
                    }

                    deductionList.add(cardCevPay);
                    payCards.add(mItem);
                    Log.e(tag + "不限额情况下，超额信息：", deductionList.toString());
                    break;

                }
            }
        }
        // The final check compares at two decimals, so rounding noise in the running double sum
        // does not decide sufficiency; a shortfall disables submit until another pay option is
        // chosen or the plan is rebuilt with enough balance.
        if (BigDecimal.valueOf(canUseBalance).setScale(2, BigDecimal.ROUND_HALF_UP)
                .compareTo(BigDecimal.valueOf(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP)) < 0) {
            ToastUtil.show("悦卡可用余额不足");
            cardSelectNumber.setText("悦卡可用余额不足");
            btPaySubmit.setEnabled(false);
        } else {
            // With exactly one entry the label shows that card's title, and otherwise the number
            // of cards in the plan.
            if (deductionList.size() == 1) {
                cardSelectNumber.setText(payCards.get(0).getCardTemplate().getTitle() + "支付");
            } else {
                cardSelectNumber.setText("已选" + deductionList.size() + "张卡支付");
            }
        }
    }

    /*悦卡支付*/
    private void payByBalance(final String orderNo, final String pwd) {
        // Relies on deductionList built by applyCardDeductions; the password is sent only as its
        // MD5 hash, and the plan goes as a JSON array of the entry maps.
        Map<String, Object> map = new HashMap<>();
        map.put("appType", 0);
        map.put("orderNo", orderNo);
        map.put("pwdVal", Md5Util.md5(pwd));
        map.put("yueCards", new GsonBuilder().create().toJson(deductionList));

        LoadingDialog.show(this);
        ApiFactory.mainApi().yueCardOrderPay(map).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                /*test*/
                if (AppLike.DEBUG) {
                    Log.e(tag + "商管云支付：", bean.toString());
                }
                /*成功业务*/
                if (bean.getCode().equals("0")) {
                    Intent succedOL = new Intent(GetHomePayActivity.this, BuyGetHomeGoodsSucceedActivity.class);
                    succedOL.putExtra("Data", orderNo);
                    startActivity(succedOL);
                    finish();
                } else {
                    if (TextUtils.equals(bean.getMsg(), "密码错误")) {
                        ToastUtil.show("支付密码错误！如忘记密码请到个人-安全中心重置支付密码");
                    } else {
                        ToastUtil.show(bean.getMsg());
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

    /*微信支付结果*/
    @Subscribe(threadMode = ThreadMode.MAIN)//EventBus通用动态
    public void Event(String bean) {
        Log.e(tag + "微信支付回调结果：", "结果码" + bean);
        if (TextUtils.equals(bean, "WX_PAY_SUCCEED")) {
            Intent intentx = new Intent(GetHomePayActivity.this, BuyGetHomeGoodsSucceedActivity.class);
            intentx.putExtra("Data", orderNo);
            startActivity(intentx);
        }
    }

    /*收到支付事件后关闭页面*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean bean) {
        if (bean != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so a page that never finished registering does not throw on unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*        权限管理        */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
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
        // Asks only when phone state or the storage group is missing; if the system asks for a
        // rationale, the library's dialog is shown before the request continues.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE) || !AndPermission.hasPermission(this, Permission.STORAGE)) {
            AndPermission.with(this)
                    .requestCode(108)
                    .permission(new String[]{Manifest.permission.READ_PHONE_STATE}, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(GetHomePayActivity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }

}
