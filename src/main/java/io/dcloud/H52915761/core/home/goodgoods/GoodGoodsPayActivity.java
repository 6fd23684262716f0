/*
 * Loads a goods order by number, shows its first item and payable amount, and pays it by one of
 * three routes picked in the radio group. onCreate binds the views and registers with EventBus,
 * then fetches the order detail and the member's usable cards in parallel; those replies fill the
 * shared fields payableAmount and memberCards. selectMemberCards then splits the amount across the
 * cards into yueCardPayList. The submit button goes through pay(): WeChat hands a prepay request
 * to the SDK and waits for a String event, Alipay runs payV2 on a worker thread and posts the
 * result to payHandler, and card payment asks for a password that comes back in onActivityResult.
 * Each successful route ends in toSucceed, and a PayEventBean from the success screen closes this
 * one.
 */
package io.dcloud.H52915761.core.home.goodgoods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.entity.WXPay;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.home.BuyGoodsSucceedActivity;
import io.dcloud.H52915761.core.home.CardPayListActivity;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.home.entity.ScanResultBean;
import io.dcloud.H52915761.core.home.shoppingcar.BottomSheetNumberCodeViewActivity;
import io.dcloud.H52915761.core.home.shoppingcar.entity.GoodsOrderInfoBean;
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
 * 好物商品付款界面: the goods order ("Data" = order number, getGoodsOrderDetail) paid by WeChat,
 * Alipay or the member's 悦卡 (cards chosen on CardPayListActivity, pay password from
 * BottomSheetNumberCodeViewActivity, yueCardOrderPay). Success opens BuyGoodsSucceedActivity.
 */
public class GoodGoodsPayActivity extends BaseActivity {
    /**
     * Assigned by GoodGoodsPayActivity_ViewBinding in ButterKnife.bind.
     */
    SuperTextView payGoodsTitle;
    ImageView payGoodsPicture;
    TextView payGoodsName;
    TextView payGoodsDiscount;
    TextView payGoodsOriginalPrice;
    SuperTextView goodsPayTotal;
    NestRadioGroup groupPay;
    TextView tvPayTotal;
    TextView cardSelectNumber;
    RadioButton rbYC;
    Button btPaySubmit;

    protected final String tag = GoodGoodsPayActivity.class.getSimpleName();
    /**
     * The Message what that carries the Alipay result from the worker thread to payHandler;
     * handleMessage ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Request code for CardPayListActivity; onActivityResult takes the chosen cards only when it
     * arrives together with CardPayListActivity.RESULT_CARDS.
     */
    private static final int REQUEST_CARDS = 11;
    /**
     * Order number from the "Data" extra, kept empty if the extra is missing, which skips both
     * loads; it is also passed on to BuyGoodsSucceedActivity.
     */
    private String orderNo = "";
    /**
     * 0 none chosen, 1 WeChat, 2 Alipay, 3 悦卡.
     */
    private int payType = 0;
    /**
     * Amount to pay, kept as text from the order detail; it stays "0" until that reply arrives or
     * when the reply holds null, and selectMemberCards parses it as a double.
     */
    private String payableAmount = "0";
    /**
     * Cards usable for this order: filled by loadMemberCards, then replaced by the list
     * CardPayListActivity returns.
     */
    private List<ScanResultBean.MemberCardListBean> memberCards = new ArrayList<>();
    /**
     * The cards selectMemberCards actually drew from, in order; sent back to CardPayListActivity
     * as "PayCards" so it can show the current choice.
     */
    private List<ScanResultBean.MemberCardListBean> selectedCards = new ArrayList<>();
    /**
     * One map per drawn card with cardNo, memberCardId, deductionPrice and practicalPay, sent as
     * JSON to yueCardOrderPay; pay() refuses card payment while it is empty.
     */
    private List<Map> yueCardPayList = new ArrayList<>();

    /**
     * Built on the main thread, so handleMessage runs there and may show toasts and start
     * activities, even though payV2 returns on a worker thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为"9000"表示支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    toSucceed();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtil.show("支付取消");
                } else {
                    ToastUtil.show("支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_goods_pay);
        // Must run before any view field is used below, because the binding assigns those fields.
        ButterKnife.bind(this);
        // Both Event methods depend on this registration; onDestroy undoes it.
        EventBus.getDefault().register(this);

        String data = getIntent().getStringExtra("Data");
        // A missing extra becomes an empty string, so the check below skips both requests.
        orderNo = data != null ? data : "";
        payGoodsTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // Only the card choice does more than set payType: it splits payableAmount across the
        // cards fetched so far.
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
                    case R.id.rb_YC:
                        payType = 3;
                        // If this runs before the order detail arrives, payableAmount is still
                        // "0", the loop stops at once and the label reads 已选0张卡支付 with no card
                        // drawn.
                        selectMemberCards(memberCards);
                        break;
                    default:
                        break;
                }
            }
        });
        // Both requests are enqueued together, so either may finish first; each can disable rbYC
        // and overwrite cardSelectNumber's text.
        if (!TextUtils.isEmpty(orderNo)) {
            loadOrderDetail(orderNo);
            loadMemberCards(orderNo);
        }
    }

    /**
     * 商品订单详情: the first goods of the order and the amount to pay.
     */
    private void loadOrderDetail(String orderNo) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getGoodsOrderDetail(orderNo).enqueue(new BaseCallback<BaseBean<GoodsOrderInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<GoodsOrderInfoBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "商品订单详情：", data.toString());
                }
                // A code other than "0" or a null payload leaves the layout defaults and
                // payableAmount "0".
                if (data.getCode().equals("0") && data.getData() != null) {
                    GoodsOrderInfoBean order = data.getData();
                    if (order.getOrderItemList() != null && !order.getOrderItemList().isEmpty()) {
                        // Only the first item is shown, even when the order holds several.
                        GoodsOrderInfoBean.OrderItemListBean goods = order.getOrderItemList().get(0);
                        Glide.with(GoodGoodsPayActivity.this).load(TextUtils.isEmpty(goods.getSkuMainImages()) ? "" : goods.getSkuMainImages())
                                .placeholder(R.drawable.place_holder)
                                .bitmapTransform(new RoundedCornersTransformation(GoodGoodsPayActivity.this, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                                .crossFade().into(payGoodsPicture);
                        payGoodsName.setText(goods.getSkuTitle() != null ? goods.getSkuTitle() : "");
                        payGoodsDiscount.setText("¥" + (goods.getSkuDiscountPrice() == null ? "0" : goods.getSkuDiscountPrice()));
                        payGoodsOriginalPrice.setText("¥" + (goods.getSkuOriginalPrice() == null ? "0" : goods.getSkuOriginalPrice()));
                        // setPaintFlags replaces every flag, so anti-aliasing is kept by listing
                        // it next to the strike-through.
                        payGoodsOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                    // null becomes "0" so the later Double.parseDouble in selectMemberCards gets a
                    // number.
                    payableAmount = order.getPayableAmount() != null ? order.getPayableAmount() : "0";
                    goodsPayTotal.setRightString("¥" + payableAmount);
                    tvPayTotal.setText("实付款：¥" + payableAmount);
                    // Orders that don't allow card payment lock the option and show the reason
                    // where the card choice would appear.
                    if (!order.isYueCardPay()) {
                        rbYC.setEnabled(false);
                        cardSelectNumber.setText("该商品不支持悦卡支付");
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
     * 获取用户可用于本订单的悦卡
     */
    private void loadMemberCards(String orderNo) {
        ApiFactory.mainApi().useYueCardForOrder(orderNo).enqueue(new BaseCallback<BaseBean<ScanResultBean>>() {
            @Override
            protected void onSuccess(BaseBean<ScanResultBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "获取用户悦卡列表：", data.toString());
                }
                if (data.getCode().equals("0")) {
                    // Cleared first, so a repeated reply doesn't add the same cards twice.
                    memberCards.clear();
                    if (data.getData() != null && data.getData().getMemberCardList() != null) {
                        memberCards.addAll(data.getData().getMemberCardList());
                    }
                    // With no usable card the option is locked; a non-"0" code leaves memberCards
                    // as it was.
                    if (memberCards.isEmpty()) {
                        rbYC.setEnabled(false);
                        cardSelectNumber.setText("暂无可用悦卡");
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
     * Wired by the view binding for card_select_number and bt_pay_submit.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_select_number:
                //选择悦卡
                Intent intent = new Intent(this, CardPayListActivity.class);
                // The lists are ArrayLists, which is what makes these Serializable casts hold at
                // run time.
                intent.putExtra("UserCards", (Serializable) memberCards);
                intent.putExtra("PayCards", (Serializable) selectedCards);
                startActivityForResult(intent, REQUEST_CARDS);
                break;
            case R.id.bt_pay_submit:
                // Without a chosen route the click stops here and nothing is requested.
                if (payType == 0) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                if (!CommonUtils.isFastClick()) {
                    pay();
                }
                break;
            default:
                break;
        }
    }

    private void pay() {
        switch (payType) {
            case 1:
                payWechat(orderNo);
                break;
            case 2:
                payAlipay(orderNo);
                break;
            case 3:
                // An empty list means no card was drawn or the drawn cards fell short; the toast
                // repeats whatever cardSelectNumber says, such as 悦卡可用余额不足.
                if (yueCardPayList.isEmpty()) {
                    ToastUtil.show(cardSelectNumber.getText().toString());
                    return;
                }
                // The password sheet's answer returns through onActivityResult under
                // BottomSheetNumberCodeViewActivity.REQUEST_CODE.
                BottomSheetNumberCodeViewActivity.start(this, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent, from either screen, is ignored.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == BottomSheetNumberCodeViewActivity.REQUEST_CODE) {
            //输入支付密码
            String payPwd = data.getStringExtra("KeyDataNumber");
            // An empty password sends nothing, and the member has to press submit again.
            if (!TextUtils.isEmpty(payPwd)) {
                payWithYueCard(orderNo, payPwd);
            }
        } else if (resultCode == CardPayListActivity.RESULT_CARDS && requestCode == REQUEST_CARDS) {
            //确认支付卡
            @SuppressWarnings("unchecked")
            List<ScanResultBean.MemberCardListBean> chosen = (List<ScanResultBean.MemberCardListBean>) data.getSerializableExtra("UserCards");
            // The returned list replaces memberCards, so the split below and any later one use
            // only those cards, in the order returned.
            if (chosen != null && !chosen.isEmpty()) {
                memberCards.clear();
                memberCards.addAll(chosen);
                rbYC.setChecked(true);
                selectMemberCards(memberCards);
            }
        }
    }

    /**
     * Takes the cards in order until the payable amount is covered. A card pays at most its
     * balance, and on a card with a limit at most what is left of the limit; paying X from a card
     * with discount rate R (percent) covers X * 100 / R of the order. The last card covers only the
     * rest, for rest * R / 100.
     */
    private void selectMemberCards(List<ScanResultBean.MemberCardListBean> cards) {
        selectedCards.clear();
        yueCardPayList.clear();
        // Throws if payableAmount or a card's discountRate is not a number.
        double total = Double.parseDouble(payableAmount);
        double covered = 0.0;
        for (ScanResultBean.MemberCardListBean card : cards) {
            if (covered >= total) {
                break;
            }
            double rate = Double.parseDouble(card.getDiscountRate());
            double practicalPay = card.getRemain();
            // Only a positive limit counts; a null template or a limit of zero or less leaves the
            // card at its full remaining balance.
            Double limit = card.getCardTemplate() != null ? card.getCardTemplate().getLimitAmount() : null;
            if (limit != null && limit > 0) {
                double used = card.getUseAmount() == null ? 0.0 : card.getUseAmount();
                practicalPay = Math.min(practicalPay, limit - used);
            }
            // Rounded before the check so a leftover like 0.004 counts as nothing and the card is
            // skipped.
            practicalPay = round(practicalPay);
            if (practicalPay <= 0) {
                continue;
            }
            // Worked example, total 100: card A, rate 80, remain 40, pays 40 and covers 50. Card
            // B, rate 90, remain 100, limit 60, used 20, pays min(100, 40) = 40 and covers 44.44,
            // so covered is 94.44. Card C, rate 100, remain 20, would cover 20, which overshoots,
            // so it covers 5.56 and pays 5.56.
            double deductionPrice = round(practicalPay * 100 / rate);
            // Trims the last card to the rest. If its price rounds to 0, e.g. 0.01 left at rate 40
            // gives 0.004 and then 0.00, the card pays the uncovered 0.01 itself.
            if (covered + deductionPrice > total) {
                deductionPrice = round(total - covered);
                double rest = round(deductionPrice * rate / 100);
                practicalPay = rest == 0.0 ? deductionPrice : rest;
            }
            // Rounding the running sum at each step keeps binary drift (0.1 + 0.2) from leaving
            // covered a hair below total.
            covered = round(covered + deductionPrice);
            Map<String, Object> map = new HashMap<>();
            map.put("cardNo", card.getCardNo());
            map.put("memberCardId", card.getId());
            map.put("deductionPrice", deductionPrice);
            map.put("practicalPay", practicalPay);
            yueCardPayList.add(map);
            selectedCards.add(card);
        }
        // On a shortfall the pay list is emptied so pay() refuses, while selectedCards keeps the
        // cards tried, which still go back to CardPayListActivity.
        if (covered < total) {
            cardSelectNumber.setText("悦卡可用余额不足");
            yueCardPayList.clear();
        } else if (selectedCards.size() == 1 && selectedCards.get(0).getCardTemplate() != null) {
            cardSelectNumber.setText(selectedCards.get(0).getCardTemplate().getTitle() + "支付");
        } else {
            cardSelectNumber.setText("已选" + selectedCards.size() + "张卡支付");
        }
    }

    private static double round(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds half-up to 2.68 rather
        // than to 2.67 from its binary value.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //悦卡支付
    private void payWithYueCard(String orderNo, String payPwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("appType", 0);
        map.put("orderNo", orderNo);
        // The password is sent as the Md5Util hash, not as typed.
        map.put("pwdVal", Md5Util.md5(payPwd));
        // yueCards goes as one JSON string built from the list selectMemberCards filled, not as a
        // nested object.
        map.put("yueCards", new GsonBuilder().create().toJson(yueCardPayList));
        LoadingDialog.show(this);
        ApiFactory.mainApi().yueCardOrderPay(map).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "悦卡支付：", data.toString());
                }
                // Card payment closes this screen itself after opening the success screen; the
                // other routes wait for PayEventBean.
                if (data.getCode().equals("0")) {
                    toSucceed();
                    finish();
                } else if (TextUtils.equals(data.getMsg(), "密码错误")) {
                    ToastUtil.show("支付密码错误！如忘记密码请到个人-安全中心重置支付密码");
                } else {
                    ToastUtil.show(data.getMsg());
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
     * 使用微信预支付信息发起支付; the result comes back through Event(String).
     */
    private void payWechat(String orderNo) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getWXPayPreOrder(orderNo).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "微信预付订单信息：", data.toString());
                }
                // linkStr holds the WeChat pay parameters as JSON; without it nothing is sent and
                // no message is shown.
                if (data.getCode().equals("0") && data.getData() != null && data.getData().getLinkStr() != null) {
                    WXPay wxPay = new GsonBuilder().create().fromJson(data.getData().getLinkStr(), WXPay.class);
                    PayReq request = new PayReq();
                    request.appId = wxPay.getAppid();
                    request.partnerId = wxPay.getPartnerid();
                    request.prepayId = wxPay.getPrepayid();
                    request.packageValue = wxPay.getPackageX();
                    request.nonceStr = wxPay.getNoncestr();
                    request.timeStamp = wxPay.getTimestamp();
                    request.sign = wxPay.getSign();
                    // sendReq only hands the request to the WeChat app, and nothing here waits for
                    // it.
                    AppLike.api.sendReq(request);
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
     * 使用支付宝预支付信息发起支付; payV2 blocks, so it runs on its own thread.
     */
    private void payAlipay(String orderNo) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAlipayPreOrder(orderNo).enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<PrePayBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "支付宝预付订单信息：", data.toString());
                }
                if (data.getCode().equals("0") && data.getData() != null && data.getData().getLinkStr() != null) {
                    final String linkStr = data.getData().getLinkStr();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, String> result = new PayTask(GoodGoodsPayActivity.this).payV2(linkStr, true);
                            // obtainMessage sets what to SDK_PAY_FLAG and obj to the result map,
                            // which handleMessage casts back.
                            payHandler.sendMessage(payHandler.obtainMessage(SDK_PAY_FLAG, result));
                        }
                    }).start();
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
     * This screen stays open underneath; it closes when the success screen posts PayEventBean, or
     * directly on the card route.
     */
    private void toSucceed() {
        Intent intent = new Intent(this, BuyGoodsSucceedActivity.class);
        intent.putExtra("Data", orderNo);
        startActivity(intent);
    }

    /**
     * @param response 微信支付回调的结果码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String response) {
        Log.e(tag + "微信支付回调结果：", "结果码" + response);
        // Only this exact code leads to the success screen; other codes are just logged.
        if (TextUtils.equals(response, "WX_PAY_SUCCEED")) {
            toSucceed();
        }
    }

    /**
     * The success screen posts this; any non-null event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in onCreate; the check keeps unregister from running for a
        // subscriber that isn't registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
