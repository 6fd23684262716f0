/*
 * Pays for a shopping-cart order by WeChat Pay, Alipay or one or more member 悦卡 cards; the order
 * number arrives in the launching intent under "Data". On start it sends two parallel requests:
 * the order detail, which fills the goods list, the payable amount and whether card payment is
 * allowed, and the user's usable cards. A payment radio button sets payType, and the submit button
 * then either requests a WeChat or Alipay prepay order or opens a password sheet whose result
 * triggers the card payment. For cards, selectMemberCards splits payableAmount across the current
 * card list into yueCardPayList, which payWithYueCard sends as JSON, so the split must exist
 * before the password is entered. Success opens BuyGoodsSucceedActivity from three places: the
 * Alipay handler, the WeChat EventBus string event and the card-payment response.
 */
package io.dcloud.H52915761.core.home.shoppingcar;

import android.Manifest;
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
import io.dcloud.H52915761.core.home.BuyGoodsSucceedActivity;
import io.dcloud.H52915761.core.home.CardPayListActivity;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.home.entity.ScanResultBean;
import io.dcloud.H52915761.core.home.shoppingcar.entity.GoodsOrderInfoBean;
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

public class ShopCarPayActivity extends BaseActivity {

    protected final String tag = ShopCarPayActivity.class.getSimpleName();
    @BindView(R.id.shop_car_pay_title)
    SuperTextView shopCarPayTitle;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.card_select_number)
    TextView cardSelectNumber;
    @BindView(R.id.bt_pay_submit)
    Button btPaySubmit;
    @BindView(R.id.rv_car_goods)
    RecyclerView rvCarGoods;
    @BindView(R.id.rb_YC)
    RadioButton rbYC;
    @BindView(R.id.group_pay)
    NestRadioGroup groupPay;
    @BindView(R.id.ll_pay_card)
    LinearLayout llPayCard;

    /**
     * Adapter over goodsList; convert fills one row per order item.
     */
    private BaseQuickAdapter<GoodsOrderInfoBean.OrderItemListBean, BaseViewHolder> goodsAdapter;
    private List<GoodsOrderInfoBean.OrderItemListBean> goodsList = new ArrayList<>();
    /**
     * Order number from the intent, reused by every payment request and passed on to the success
     * page.
     */
    private String orderNo = "";
    /**
     * 0 means nothing chosen yet, 1 WeChat, 2 Alipay, 3 card payment; only the radio group
     * listener sets it, and onViewClicked and submitPay read it.
     */
    private int payType = 0;     //支付方式

    /**
     * Message code the Alipay worker thread posts with; handleMessage acts only on this value.
     */
    private final int flag = 1;
    /**
     * Built with the default constructor while the activity is created on the main thread, so the
     * result posted from the Alipay worker thread is handled on the main thread, where starting
     * activities and showing toasts are allowed.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case flag:
                    // msg.obj is the map returned by PayTask.payV2, wrapped in ZFBPay to read the
                    // status.
                    Map<String, String> obj = (Map<String, String>) msg.obj;
                    ZFBPay payResult = new ZFBPay(obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // resultStatus 为"9000"表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(ShopCarPayActivity.this, BuyGoodsSucceedActivity.class);
                        // The success page identifies the order by this extra; unlike the card
                        // path, this screen is not finished here.
                        intent.putExtra("Data", orderNo);
                        startActivity(intent);
                    } else {
                        // "6001"表示用户取消，其余视为支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("支付取消");
                        } else {
                            ToastUtil.show("支付失败");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The cards selectMemberCards spreads the amount over. It starts as the full server list and
     * is replaced by the picker's choice.
     */
    private List<ScanResultBean.MemberCardListBean> memberCards = new ArrayList<>();
    private List<ScanResultBean.MemberCardListBean> allMemberCards = new ArrayList<>();     //用户全部可用悦卡，选卡页始终列出
    /**
     * Output of selectMemberCards: one map per card with cardNo, memberCardId, deductionPrice
     * (order amount covered) and practicalPay (card balance spent), serialized as the yueCards
     * field in payWithYueCard.
     */
    private List<Map> yueCardPayList = new ArrayList<>();
    /**
     * Holds the same cards as yueCardPayList, in the same order, after each selection; it is
     * passed to the picker as the current selection.
     */
    private List<ScanResultBean.MemberCardListBean> selectedCards = new ArrayList<>();
    /**
     * Request code for CardPayListActivity, matched again in onActivityResult.
     */
    private int requestCode = 11;
    /**
     * Kept as the server's string and parsed in selectMemberCards; stays "0" until the order
     * detail arrives.
     */
    private String payableAmount = "0";     //实付款金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car_pay2);
        ButterKnife.bind(this);
        // Registered before the loads start so WeChat result strings and PayEventBean posts reach
        // the two Event subscribers; onDestroy unregisters.
        EventBus.getDefault().register(this);

        initViews();

    }

    private void initViews() {
        // Requires the launching intent to carry extras. A missing or empty "Data" skips both
        // loads, leaving the list empty and payableAmount at "0".
        orderNo = getIntent().getExtras().getString("Data", "");
        // Both requests run at once, and both callbacks write rbYC and cardSelectNumber, so
        // whichever answers last decides their state.
        if (!TextUtils.isEmpty(orderNo)) {
            //加载订单详情
            loadOrderDetail(orderNo);
            //获取用户悦卡列表
            loadMemberCards(orderNo);
        }

        shopCarPayTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                // The left title text acts as back and only finishes the screen, leaving the order
                // unpaid.
                ShopCarPayActivity.this.finish();
            }
        });

        //支付方式选择
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Each of the three buttons enables submit; for cards, selectMemberCards may
                // disable it again when balances fall short.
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
                        // Choosing card payment runs the automatic split over memberCards at once,
                        // so the label and submit button show whether the cards cover the total.
                        payType = 3;
                        btPaySubmit.setEnabled(true);
                        //悦卡支付
                        selectMemberCards(memberCards);
                        break;
                }
            }
        });

        //商品列表
        goodsAdapter = new BaseQuickAdapter<GoodsOrderInfoBean.OrderItemListBean, BaseViewHolder>(R.layout.item_shop_car_pay, goodsList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GoodsOrderInfoBean.OrderItemListBean orderItemListBean) {
                // Binds one order line: image, title, unit price, payable, discount, amount after
                // discount and quantity.
                ImageView ivGoods = baseViewHolder.getView(R.id.pay_goods_picture);
                Glide.with(mContext).
                        load(TextUtils.isEmpty(orderItemListBean.getSkuMainImages()) ? "" : orderItemListBean.getSkuMainImages())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into(ivGoods);
                baseViewHolder.setText(R.id.pay_goods_name, !TextUtils.isEmpty(orderItemListBean.getSkuTitle()) ? orderItemListBean.getSkuTitle() : "");
                // Amounts are concatenated after the ¥ sign as they are, with no number
                // formatting.
                baseViewHolder.setText(R.id.tv_dan_jia_jin_e, "¥" + orderItemListBean.getSkuDiscountPrice());
                baseViewHolder.setText(R.id.tv_ying_fu_jin_e, "¥" + orderItemListBean.totalAmount);
                baseViewHolder.setText(R.id.tv_you_hui_jin_e, "¥" + orderItemListBean.couponDiscountFee);
                baseViewHolder.setText(R.id.tv_you_hui_hou_jin_e, "¥" + orderItemListBean.needPayFee);
                baseViewHolder.setText(R.id.tv_count, "x" + orderItemListBean.getNum());
            }
        };

        rvCarGoods.setLayoutManager(new OKLinearLayoutManager(this));
        rvCarGoods.setHasFixedSize(true);
        // Nested scrolling is off so the list does not scroll on its own, and change animations
        // are disabled so refreshed items do not flash.
        rvCarGoods.setNestedScrollingEnabled(false);
        rvCarGoods.setAdapter(goodsAdapter);
        ((SimpleItemAnimator) rvCarGoods.getItemAnimator()).setSupportsChangeAnimations(false);
        rvCarGoods.addItemDecoration(new SpaceItemDecoration(0, 20));
    }

    /**
     * 获取用户悦卡列表
     *
     * @param orderNo
     */
    private void loadMemberCards(String orderNo) {
        // Asks the server which cards can pay this order. On code "0" the list goes into
        // memberCards and allMemberCards, and an empty or missing list disables the card option
        // with a message.
        LoadingDialog.show(this);
        ApiFactory.mainApi().useYueCardForOrder(orderNo)
                .enqueue(new BaseCallback<BaseBean<ScanResultBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<ScanResultBean> baseBean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "获取用户悦卡列表：", baseBean.toString());
                        }
                        // Any other code leaves the card option and label as they were.
                        if (baseBean.getCode().equals("0")) {
                            if (baseBean.getData() != null && baseBean.getData().getMemberCardList() != null) {
                                memberCards.clear();
                                memberCards.addAll(baseBean.getData().getMemberCardList());
                                // A separate copy, so later picks that shrink memberCards keep the
                                // full list for the picker.
                                allMemberCards.clear();
                                allMemberCards.addAll(memberCards);
                                if (memberCards.isEmpty()) {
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

    /**
     * 加载订单详情
     *
     * @param orderNo
     */
    private void loadOrderDetail(String orderNo) {
        // On code "0" with data, refills goodsList, stores payableAmount (null becomes "0") for
        // selectMemberCards, and shows or hides the card row according to isYueCardPay.
        LoadingDialog.show(this);
        ApiFactory.mainApi().getGoodsOrderDetail(orderNo)
                .enqueue(new BaseCallback<BaseBean<GoodsOrderInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<GoodsOrderInfoBean> baseBean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "购物车订单详情：", baseBean.toString());
                        }
                        if (baseBean.getCode().equals("0") && baseBean.getData() != null) {
                            if (baseBean.getData().getOrderItemList() != null) {
                                goodsList.clear();
                                goodsList.addAll(baseBean.getData().getOrderItemList());
                                // goodsList is the list the adapter was built with, so setNewData
                                // hands the same list back and redraws the rows.
                                goodsAdapter.setNewData(goodsList);
                            }
                            payableAmount = baseBean.getData().getPayableAmount() != null ? baseBean.getData().getPayableAmount() : "0";
                            if (!baseBean.getData().isYueCardPay()) {
                                rbYC.setEnabled(false);
                                cardSelectNumber.setText("该商品不支持悦卡支付");
                                llPayCard.setVisibility(View.GONE);
                            } else {
                                rbYC.setEnabled(true);
                                llPayCard.setVisibility(View.VISIBLE);
                            }
                            tvPayTotal.setText("实付款：¥" + (baseBean.getData().getPayableAmount() != null ? baseBean.getData().getPayableAmount() : "0"));
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when EventBus no longer holds this object.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The card row opens the picker with the full card list and the current selection. Submit
     * first checks payType, then calls submitPay only when CommonUtils.isFastClick returns false.
     */
    @OnClick({R.id.card_select_number, R.id.bt_pay_submit })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.card_select_number:
                //选择悦卡
                Intent intent = new Intent(ShopCarPayActivity.this, CardPayListActivity.class);
                // Both lists are passed as Serializable extras; the picker returns its choice
                // under "UserCards" with resultCode RESULT_CARDS.
                intent.putExtra("UserCards", (Serializable) allMemberCards);
                intent.putExtra("PayCards", (Serializable) selectedCards);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.bt_pay_submit:
                //提交支付
                if (payType == 0) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }

                if (!CommonUtils.isFastClick())
                    submitPay();

                break;
        }
    }

    private void submitPay() {

        // The permission request starts only on Android 6.0 and above, when phone-state or storage
        // access is missing. It does not block: the payment branch below runs in the same call
        // whatever its outcome.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                requestPermissions();
            }
        }

        // Card payment sends nothing yet: the password sheet opens, and its result in
        // onActivityResult starts payWithYueCard with the yueCardPayList computed earlier.
        switch (payType) {

            case 1:
                requestWxPay(orderNo);
                break;
            case 2:
                requestAliPay(orderNo);
                break;
            case 3:
                BottomSheetNumberCodeViewActivity.start(this, true);
                break;
            default:
                ToastUtil.show("请选择支付方式");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCodeParam, int resultCode, Intent data) {
        super.onActivityResult(requestCodeParam, resultCode, data);
        // A password result arrives with RESULT_OK. The card picker's result is recognised by
        // resultCode RESULT_CARDS, which is tested only when the code is not RESULT_OK.
        if (resultCode == RESULT_OK) {
            //输入支付密码
            if (requestCodeParam == BottomSheetNumberCodeViewActivity.REQUEST_CODE) {
                String payPwd = data.getStringExtra("KeyDataNumber");
                // An empty password is dropped without a message, and the order stays unpaid.
                if (!TextUtils.isEmpty(payPwd)) {
                    payWithYueCard(orderNo, payPwd);
                }
            }
        } else if (resultCode == CardPayListActivity.RESULT_CARDS) {
            //确认支付卡
            if (requestCodeParam == requestCode) {
                //选中的悦卡列表
                if (data.getExtras().getSerializable("UserCards") != null) {
                    // The picker's choice replaces memberCards, while allMemberCards keeps every
                    // card for the next time the picker opens.
                    memberCards.clear();
                    memberCards.addAll((ArrayList<ScanResultBean.MemberCardListBean>) data.getExtras().getSerializable("UserCards"));
                    Log.e("用户选卡结果：", memberCards.toString());
                    // An empty choice leaves memberCards empty but keeps the previous
                    // selectedCards and yueCardPayList.
                    if (!memberCards.isEmpty()) {
                        if (memberCards.size() == 1) {
                            // selectMemberCards runs right after and overwrites this label with
                            // text based on the cards it actually uses.
                            cardSelectNumber.setText(memberCards.get(0).getCardTemplate().getTitle() + "支付");
                        } else {
                            cardSelectNumber.setText("已选悦商圈联名卡" + memberCards.size() + "张");
                        }
                        //组合限额
                        selectMemberCards(memberCards);
                    }
                }
            }
        }
    }

    /**
     * 微信支付
     *
     * @param orderNo
     */
    private void requestWxPay(String orderNo) {
        // Fetches a WeChat prepay order. linkStr is a JSON object parsed into WXPay, whose fields
        // fill the PayReq that AppLike.api sends to the WeChat app; the outcome comes back later
        // as the EventBus string handled by Event(String).
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWXPayPreOrder(orderNo)
                .enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PrePayBean> baseBean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "微信预付订单信息：", baseBean.toString());
                        }
                        // A code other than "0" or a missing linkStr ends here with no message to
                        // the user.
                        if (baseBean.getCode().equals("0")) {
                            if (baseBean.getData() != null && baseBean.getData().getLinkStr() != null) {
                                String WXParams = baseBean.getData().getLinkStr();
                                //微信返回参数
                                Gson gson = new GsonBuilder().create();
                                WXPay wxPayEntity = gson.fromJson(WXParams, WXPay.class);
                                //调起微信支付页面
                                PayReq req = new PayReq();
                                req.appId = wxPayEntity.getAppid();
                                req.partnerId = wxPayEntity.getPartnerid();
                                req.prepayId = wxPayEntity.getPrepayid();
                                req.packageValue = wxPayEntity.getPackageX();
                                req.nonceStr = wxPayEntity.getNoncestr();
                                req.timeStamp = wxPayEntity.getTimestamp();
                                req.sign = wxPayEntity.getSign();
                                AppLike.api.sendReq(req);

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
     * 支付宝支付
     */
    private void requestAliPay(String orderNo) {
        // Fetches the Alipay order string in linkStr and passes it to PayTask.payV2. That call
        // blocks until the user finishes, so it runs on a new thread and posts the result map to
        // payHandler with what = flag.
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(orderNo)
                .enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PrePayBean> baseBean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "支付宝预付订单信息：", baseBean.toString());
                        }
                        if (baseBean.getCode().equals("0")) {
                            if (baseBean.getData() != null && baseBean.getData().getLinkStr() != null) {
                                final String ZFBParams = baseBean.getData().getLinkStr();
                                //调起支付宝支付页面
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ShopCarPayActivity.this);
                                        Map<String, String> result = alipay.payV2(ZFBParams, true);

                                        Message msg = payHandler.obtainMessage(flag, result);
                                        payHandler.sendMessage(msg);
                                    }
                                };

                                // 在子线程中发起支付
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

    //用户选择的悦卡数据
    private void selectMemberCards(List<ScanResultBean.MemberCardListBean> memberCards) {
        // Both outputs are rebuilt on every call from the list as given, in its order, using cards
        // one by one until the order total is covered.
        selectedCards.clear();
        yueCardPayList.clear();
        //目前选卡金额
        double payedMoney = 0.00;
        //实付金额
        double totalPayAmout = Double.parseDouble(payableAmount);
        // totalPayAmout needs payableAmount to parse as a decimal. Example, total 100, no limits,
        // rate "80": card A with remain 40 covers 40*100/80 = 50, so payedMoney is 50. Card B with
        // remain 80 would cover 100 and push payedMoney to 150, so the overflow branch drops B,
        // computes the gap 50 and records B with deductionPrice 50 and practicalPay 50*80/100 =
        // 40.
        for (int i = 0; i < memberCards.size(); i++) {
            //卡内余额
            double remain = memberCards.get(i).getRemain();
            //折扣率
            double discountRate = Double.parseDouble(memberCards.get(i).getDiscountRate());
            //折扣金额
            double deductionPrice = 0.00;
            //实际支付
            double practicalPay = 0.0;

            // discountRate acts as a percentage, so the order amount covered (deductionPrice) is
            // the card amount spent (practicalPay) times 100 divided by the rate.
            Map map = new HashMap();
            //悦卡限额情况下
            if (memberCards.get(i).getCardTemplate().getLimitAmount() > 0) {
                //卡内限额剩余
                double amountAble = memberCards.get(i).getCardTemplate().getLimitAmount() - (memberCards.get(i).getUseAmount() == null ? 0.0 : memberCards.get(i).getUseAmount());
                // A limited card may spend only the smaller of its balance and what is left of its
                // limit after useAmount (null counts as 0). For example, limit 30, used 10 and
                // remain 40 give 20, which covers 25 of the order at rate 80.
                practicalPay = BigDecimal.valueOf(Math.min(remain, amountAble)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // A card whose usable amount rounds to 0.00 is skipped without an entry; the
                // unlimited branch has no such skip.
                if (practicalPay == 0.0) {
                    continue;
                }
                deductionPrice = BigDecimal.valueOf((practicalPay * 100 / discountRate)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // Each running sum is rounded to two decimals, so the equality and greater-than
                // checks below compare cent values.
                payedMoney = BigDecimal.valueOf(payedMoney + deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                double deductionPrice2 = BigDecimal.valueOf(deductionPrice - practicalPay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                map.put("cardNo", memberCards.get(i).getCardNo());
                map.put("memberCardId", memberCards.get(i).getId());
                map.put("deductionPrice", BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                map.put("practicalPay", practicalPay);
                //支付金额未超支付总额度
                yueCardPayList.add(map);
                selectedCards.add(memberCards.get(i));
                Log.e(tag + "限额情况下，未超总额信息：", yueCardPayList.toString());
                // An exact match stops the loop, and the card just added stays in both lists.
                if (payedMoney == totalPayAmout) {
                    //支付相等，选择处理完毕
                    break;
                } else if (payedMoney > totalPayAmout) {//支付金额超出支付总额度
                    // On overshoot this card's entry is undone and replaced by one that covers
                    // only the remaining gap. The loop then ends with payedMoney equal to the
                    // total.
                    payedMoney = payedMoney - BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    //删除本次数据
                    yueCardPayList.remove(yueCardPayList.size() - 1);
                    selectedCards.remove(selectedCards.size() - 1);
                    map.clear();
                    double lastPrice = BigDecimal.valueOf(totalPayAmout - payedMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    Log.e(tag, "限额超出的差价：" + lastPrice);
                    //计算差价折扣金额
                    payedMoney = payedMoney + lastPrice;
                    // If the gap times the rate rounds to 0.00 (a gap of 0.01 at rate 40 gives
                    // 0.004), the card is charged the gap itself instead of zero.
                    double lastPriceDis = BigDecimal.valueOf(lastPrice * discountRate / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (lastPriceDis == 0.0) {
                        map.put("cardNo", memberCards.get(i).getCardNo());
                        map.put("memberCardId", memberCards.get(i).getId());
                        map.put("deductionPrice", lastPrice);
                        map.put("practicalPay", lastPrice);
                    } else {
                        map.put("cardNo", memberCards.get(i).getCardNo());
                        map.put("memberCardId", memberCards.get(i).getId());
                        map.put("deductionPrice", lastPrice);
                        map.put("practicalPay", lastPriceDis);
                    }
                    yueCardPayList.add(map);
                    selectedCards.add(memberCards.get(i));
                    Log.e(tag + "限额情况下，超额信息：", yueCardPayList.toString());
                    break;
                }
            } else {
                //悦卡不限额情况下
                //卡内余额就是实际使用金额
                practicalPay = remain;
                // Without a limit the whole balance is spent, so the amount covered is remain *
                // 100 / rate; remain 40 at rate 80 covers 50.
                deductionPrice = remain * 100 / discountRate;
                deductionPrice = BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                payedMoney = BigDecimal.valueOf(payedMoney + deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                double deductionPrice2 = BigDecimal.valueOf(deductionPrice - remain).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                map.put("cardNo", memberCards.get(i).getCardNo());
                map.put("memberCardId", memberCards.get(i).getId());
                map.put("deductionPrice", BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                map.put("practicalPay", practicalPay);
                //支付金额未超支付总额度
                yueCardPayList.add(map);
                selectedCards.add(memberCards.get(i));
                Log.e(tag + "不限额情况下，未超总额信息：", yueCardPayList.toString());
                // Same stop and overshoot handling as the limited branch, with the gap's card
                // charge computed from this card's rate.
                if (payedMoney == totalPayAmout) {
                    //支付相等，选择处理完毕
                    break;
                } else if (payedMoney > totalPayAmout) {//支付金额超出支付总额度
                    payedMoney = payedMoney - BigDecimal.valueOf(deductionPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    //删除本次数据
                    yueCardPayList.remove(yueCardPayList.size() - 1);
                    selectedCards.remove(selectedCards.size() - 1);
                    map.clear();
                    double lastPrice = BigDecimal.valueOf(totalPayAmout - payedMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    Log.e(tag, "不限额超出的差价：" + lastPrice);
                    //计算差价折扣金额
                    payedMoney = payedMoney + lastPrice;
                    double lastPriceDis = BigDecimal.valueOf(lastPrice * discountRate / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (lastPriceDis == 0.0) {
                        map.put("cardNo", memberCards.get(i).getCardNo());
                        map.put("memberCardId", memberCards.get(i).getId());
                        map.put("deductionPrice", lastPrice);
                        map.put("practicalPay", lastPrice);
                    } else {
                        map.put("cardNo", memberCards.get(i).getCardNo());
                        map.put("memberCardId", memberCards.get(i).getId());
                        map.put("deductionPrice", lastPrice);
                        map.put("practicalPay", lastPriceDis);
                    }
                    yueCardPayList.add(map);
                    selectedCards.add(memberCards.get(i));
                    Log.e(tag + "不限额情况下，超额信息：", yueCardPayList.toString());
                    break;
                }
            }
        }
        // The comparison uses cent-rounded BigDecimal values. A shortfall disables submit and
        // shows the message; otherwise submit is enabled and the label names the single card used
        // or counts the entries in yueCardPayList.
        if (BigDecimal.valueOf(payedMoney).setScale(2, BigDecimal.ROUND_HALF_UP).compareTo(BigDecimal.valueOf(totalPayAmout).setScale(2, BigDecimal.ROUND_HALF_UP)) < 0) {
            ToastUtil.show("悦卡可用余额不足");
            cardSelectNumber.setText("悦卡可用余额不足");
            btPaySubmit.setEnabled(false);
        } else {
            btPaySubmit.setEnabled(true);
            if (yueCardPayList.size() == 1) {
                cardSelectNumber.setText(selectedCards.get(0).getCardTemplate().getTitle() + "支付");
            } else {
                cardSelectNumber.setText("已选" + yueCardPayList.size() + "张卡支付");
            }
        }
    }

    //悦卡支付
    private void payWithYueCard(String orderNo, String payPwd) {

        // The password is sent only as its MD5 hash. The card split goes as a JSON array string
        // built from yueCardPayList as last computed by selectMemberCards.
        Map<String, Object> map = new HashMap<>();
        map.put("appType", 0);
        map.put("orderNo", orderNo);
        map.put("pwdVal", Md5Util.md5(payPwd));
        map.put("yueCards", new GsonBuilder().create().toJson(yueCardPayList));


        LoadingDialog.show(this);
        ApiFactory.mainApi().yueCardOrderPay(map)
                .enqueue(new BaseCallback<BaseBean>() {

                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "商管云支付：", baseBean.toString());
                        }
                        // Success opens the result page and finishes this screen. On failure the
                        // server's message is shown, except that the password-error message is
                        // replaced by a longer hint about resetting the payment password.
                        if (baseBean.getCode().equals("0")) {
                            //订单支付成功
                            Intent intent = new Intent(ShopCarPayActivity.this, BuyGoodsSucceedActivity.class);
                            intent.putExtra("Data", orderNo);
                            startActivity(intent);
                            finish();
                        } else {
                            if (TextUtils.equals(baseBean.getMsg(), "密码错误")) {
                                ToastUtil.show("支付密码错误！如忘记密码请到个人-安全中心重置支付密码");
                            } else {
                                ToastUtil.show(baseBean.getMsg());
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        Log.e(tag + "微信支付回调结果：", "结果码" + msg);
        if (TextUtils.equals(msg, "WX_PAY_SUCCEED")) {
            //跳转支付成功页面
            Intent intent = new Intent(this, BuyGoodsSucceedActivity.class);
            intent.putExtra("Data", orderNo);
            startActivity(intent);
        }
    }

    /**
     * 收到支付事件后关闭界面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean event) {
        // Any non-null PayEventBean closes the screen, whatever it contains.
        if (event != null)
            finish();
    }

    /**
     * To request permission.
     */
    private void requestPermissions() {
        // Requests phone state plus read and write storage under code 108, which
        // permissionCallback checks. If the user has refused before, a rationale dialog is shown
        // before asking again.
        if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE) || !AndPermission.hasPermission(this, Permission.STORAGE)) {
            AndPermission.with(this)
                    .requestCode(108)
                    .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(permissionCallback)

                    // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，展示为什么需要这些权限
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            // 用对话框展示rationale参数中的内容
                            AndPermission.rationaleDialog(ShopCarPayActivity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }

    /**
     * Permission result callback.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == 108) {
                // A grant is only logged; nothing here restarts the payment.
                Log.e("请求多个权限  onSucceed", grantPermissions.toString());
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 108) {
                // A partial denial only warns the user, and payment goes on as before.
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

}
