/*
 * Runs a pay-by-scan screen. It sends the scanned code (encode, an optional scheme and an optional
 * memberCardId from the launching intent) to the server, then shows the returned merchant, member
 * cards and coin wallet, and lets the user enter an amount and choose a payment method. Each
 * change of amount or method reruns either the coin-balance calculation or the card-deduction
 * calculation. Both write the shared fields price, practicalPay and deductionDetails and refresh
 * the discount and to-pay labels. Submitting opens a password sheet, whose result in
 * onActivityResult calls submitPay with those fields; the card picker and recharge screens also
 * report back there, causing a recalculation or a fresh scan request.
 */
package io.dcloud.H52915761.core.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.home.entity.ScanResultBean;
import io.dcloud.H52915761.core.home.shoppingcar.BottomSheetNumberCodeViewActivity;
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
import retrofit2.Call;

public class ScanPayActivity extends BaseActivity {

    @BindView(R.id.scan_pay_title)
    SuperTextView scanPayTitle;
    @BindView(R.id.scan_pay_merchant_cover)
    ImageView scanPayMerchantCover;
    @BindView(R.id.scan_pay_merchant_name)
    TextView scanPayMerchantName;
    @BindView(R.id.scan_pay_merchant_address)
    TextView scanPayMerchantAddress;
    @BindView(R.id.edt_input_price)
    EditText edtInputPrice;
    @BindView(R.id.rb_YB)
    RadioButton rbYB;
    @BindView(R.id.yue_bi_balance)
    TextView yueBiBalance;
    @BindView(R.id.rb_YC)
    RadioButton rbYC;
    @BindView(R.id.card_select_number)
    TextView cardSelectNumber;
    @BindView(R.id.group_pay)
    NestRadioGroup groupPay;
    @BindView(R.id.pay_discount)
    SuperTextView payDiscount;
    @BindView(R.id.pay_practical)
    SuperTextView payPractical;
    @BindView(R.id.to_recharge)
    Button toRecharge;
    @BindView(R.id.bt_scan_pay_submit)
    Button btScanPaySubmit;
    @BindView(R.id.tv_scan_pay_practical)
    TextView tvScanPayPractical;

    protected final String logTag = ScanPayActivity.class.getSimpleName();
    /**
     * Filled from the password sheet's result in onActivityResult and sent only as its MD5 digest
     * in submitPay.
     */
    private String payPassword = "";
    private ScanResultBean scanResult;
    /**
     * Trimmed text of the amount field as last read by either calculation; submitPay posts it
     * unchanged as "price".
     */
    private String price = "0";//支付金额
    /**
     * String form of a double, so an amount of 30 becomes "30.0"; written by both calculations and
     * posted as "practicalPay".
     */
    private String practicalPay = "0";//实付款
    /**
     * Request code for the card picker; onActivityResult acts on it only together with
     * CardPayListActivity.RESULT_CARDS.
     */
    private int cardSelectRequestCode = 11;
    /**
     * -1 means no method chosen yet; 0 is coin balance and 1 is joint cards, the only two that
     * open the password sheet; rb_WX sets 2 and rb_ZFB sets 3.
     */
    private int payType = -1;
    /**
     * scheme and encode are kept so the same code can be parsed again after a recharge.
     */
    private String scheme = "";
    private String encode = "";
    /**
     * One map per charged card with keys cardNo, memberCardId, deductionPrice and practicalPay, in
     * the same order as payCards; submitPay sends it as JSON under "yueCards".
     */
    private List<Map> deductionDetails = new ArrayList<>();//扣款集合

    //用户会员卡集合
    private List<ScanResultBean.MemberCardListBean> userCards = new ArrayList<>();
    //用户全部会员卡，选卡页始终列出
    private List<ScanResultBean.MemberCardListBean> allUserCards = new ArrayList<>();
    //用户实际支付会员卡集合
    private List<ScanResultBean.MemberCardListBean> payCards = new ArrayList<>();
    /**
     * Forwarded to both parse endpoints in requestScanInfo.
     */
    private String memberCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay);
        // Binding must follow setContentView so the @BindView fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Expects the launching intent to carry extras; missing keys fall back to empty strings.
        scheme = getIntent().getExtras().getString("scheme", "");
        encode = getIntent().getExtras().getString("encode", "");

        memberCardId = getIntent().getExtras().getString("memberCardId", "");

        scanPayTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        //支付方式勾选
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Choosing a method enables submit and, for 0 and 1, recomputes the totals at once
                // from the current amount.
                switch (checkedId) {
                    case R.id.rb_YB:
                        payType = 0;
                        btScanPaySubmit.setEnabled(true);
                        calculateBalancePay();
                        break;

                    case R.id.rb_YC:
                        payType = 1;
                        btScanPaySubmit.setEnabled(true);
                        // Uses userCards, so a subset picked in the card screen is honoured here
                        // too.
                        calculateCardDeduction(userCards);
                        break;
                    case R.id.rb_ZFB:
                        payType = 3;
                        btScanPaySubmit.setEnabled(true);
                        break;
                    case R.id.rb_WX:
                        payType = 2;
                        btScanPaySubmit.setEnabled(true);
                        break;
                }
            }
        });
        //输入金额变化监听
        edtInputPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims more than two decimals, e.g. "12.345" becomes "12.34"; setText fires this
                // watcher again with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        edtInputPrice.setText(s);
                        edtInputPrice.setSelection(s.length());
                    }
                }

                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edtInputPrice.setText(s);
                    edtInputPrice.setSelection(2);
                }

                // A leading zero not followed by a dot is cut back to just "0", e.g. "05" becomes
                // "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edtInputPrice.setText(s.subSequence(0, 1));
                        edtInputPrice.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //余币金额
                if (payType == 0) {
                    // Both calculations return early on an empty field, so the empty case below
                    // must reset the labels and disable submit itself or stale totals would
                    // remain.
                    btScanPaySubmit.setEnabled(true);
                    calculateBalancePay();
                    if (TextUtils.isEmpty(s)) {
                        btScanPaySubmit.setEnabled(false);
                        payDiscount.setRightString("¥ " + 0);
                        payPractical.setRightString("¥" + 0);
                        tvScanPayPractical.setText("实付款：¥" + 0);
                    }
                }
                //商圈联名卡
                if (payType == 1) {
                    btScanPaySubmit.setEnabled(true);
                    calculateCardDeduction(userCards);
                    if (TextUtils.isEmpty(s)) {
                        btScanPaySubmit.setEnabled(false);
                        payDiscount.setRightString("¥ " + 0);
                        payPractical.setRightString("¥" + 0);
                        tvScanPayPractical.setText("实付款：¥" + 0);
                    }
                }
            }
        });

        // Called last so the listeners above are in place before the response sets the default
        // payment method.
        requestScanInfo(scheme, encode);
    }


    private void requestScanInfo(String scheme, String encode) {
        LoadingDialog.show(this);
        Call<BaseBean<ScanResultBean>> call = null;
        // An empty scheme selects parsePayCodeNew, which takes only encode and memberCardId;
        // otherwise parsePayCode also receives the scheme.
        if (TextUtils.isEmpty(scheme)) {
            //扫描二维码获取商户信息
            call = ApiFactory.mainApi().parsePayCodeNew(encode, memberCardId);
        } else {
            //扫描二维码获取商户信息
            call = ApiFactory.mainApi().parsePayCode(encode, scheme, memberCardId);
        }
        call.enqueue(new BaseCallback<BaseBean<ScanResultBean>>() {
            @Override
            protected void onSuccess(BaseBean<ScanResultBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "商户信息：", response.toString());
                }
                // With no data scanResult stays null, so both calculations return early and
                // nothing can be computed until a later request succeeds.
                if (response.getData() != null) {
                    scanResult = response.getData();
                    showMerchantInfo(scanResult);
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

    private void showMerchantInfo(ScanResultBean scanResult) {
        ScanResultBean.MerchantBean merchant = scanResult.getMerchant();
        //商户固定信息
        Glide.with(getApplicationContext())
                .load(merchant.getMerchantLogo() != null ? merchant.getMerchantLogo() : "")
                .placeholder(R.drawable.place_holder)
                .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 15, 0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade()
                .into(scanPayMerchantCover);
        scanPayMerchantName.setText(TextUtils.isEmpty(merchant.getMerchantName()) ? "" : merchant.getMerchantName());
        scanPayMerchantAddress.setText(TextUtils.isEmpty(merchant.getContactAddress()) ? "" : merchant.getContactAddress());

        //商户联名卡信息
        if (scanResult.getMemberCardList() != null) {
            // Both card lists are reset from the server list, so a rescan after recharge discards
            // any earlier card selection.
            userCards.clear();
            userCards.addAll(scanResult.getMemberCardList());
            allUserCards.clear();
            allUserCards.addAll(userCards);
            // With no cards the screen defaults to coin payment; otherwise it defaults to card
            // payment over all returned cards.
            if (userCards.isEmpty()) {
                cardSelectNumber.setText("暂无可用悦卡");
                payType = 0;
                btScanPaySubmit.setEnabled(true);
                //推荐支付方式:余币，根据金额计算真实支付金额
                calculateBalancePay();
                rbYB.setChecked(true);
            } else {
                payType = 1;
                btScanPaySubmit.setEnabled(true);
                //推荐支付方式:商圈联名卡，根据金额计算真实支付金额
                calculateCardDeduction(userCards);
                rbYC.setChecked(true);
            }

        }

        //用户币包情况
        if (scanResult.getMemberWallet() != null) {
            ScanResultBean.MemberWalletBean memberWallet = scanResult.getMemberWallet();
            // A null coin amount is shown as insufficient and reveals the recharge button; a
            // present amount hides it.
            if (memberWallet.getYueCoin() != null) {
                yueBiBalance.setText("¥" + memberWallet.getYueCoin());
                toRecharge.setVisibility(View.GONE);
            } else {
                yueBiBalance.setText("余额不足");
                toRecharge.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * 商圈联名卡支付方式
     */
    private void calculateCardDeduction(List<ScanResultBean.MemberCardListBean> memberCardList) {
        // Reads the current amount into the shared price field; does nothing until there is an
        // amount and a scan result.
        price = edtInputPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            return;
        }
        if (scanResult == null) {
            return;
        }
        //有无可用的会员卡
        if (scanResult.getMemberCardList() == null) {
            cardSelectNumber.setText("暂无可用悦卡");
            ToastUtil.show("暂无可用悦卡");
            btScanPaySubmit.setEnabled(false);
            return;
        }
        if (scanResult.getMemberCardList().isEmpty()) {
            cardSelectNumber.setText("暂无可用悦卡");
            ToastUtil.show("暂无可用悦卡");
            btScanPaySubmit.setEnabled(false);
            return;
        }
        //重置用户支付卡列表
        payCards.clear();

        //重置扣款信息集合
        deductionDetails.clear();

        double priceValue = Double.parseDouble(price);
        //优惠额度合集
        double discountSum = 0;
        //会员卡面值合集
        double priceSum = 0;
        //实付款额度合集
        double practicalSum = 0;

        //根据支付金额，按列表顺序选卡
        for (ScanResultBean.MemberCardListBean userCard : memberCardList) {
            //会员卡余额
            double cardRemain = userCard.getRemain();
            //会员卡折扣
            double discountRate = Double.parseDouble(userCard.getDiscountRate());
            //限额卡实付款
            double practicalLimitPay = 0;
            //保存本次循环会员卡扣款信息
            Map<String, Object> hashMap = new HashMap<>();
            //单张限额卡
            if (userCard.getCardTemplate().getLimitAmount() > 0) {
                //参与打折会员卡余额
                double remain = Math.min(cardRemain, userCard.getCardTemplate().getLimitAmount() - (userCard.getUseAmount() == null ? 0 : userCard.getUseAmount()));
                remain = BigDecimal.valueOf(remain).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // A card whose limit is used up adds nothing and is skipped without an entry.
                if (remain == 0.00) {
                    continue;
                }
                // With 30 usable at rate 80 the face value is 30*100/80 = 37.5, of which 7.5
                // counts as discount.
                double discountPrice = remain * 100 / discountRate;
                Log.e("限额卡：", "用于打折额度--->" + remain + "；优惠面值--->" + BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                priceSum += BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                discountSum += BigDecimal.valueOf(discountPrice - remain).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                practicalLimitPay = remain;
                practicalSum += practicalLimitPay;

                //扣款信息集合
                hashMap.put("cardNo", userCard.getCardNo());
                hashMap.put("memberCardId", userCard.getId());
                hashMap.put("deductionPrice", BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                hashMap.put("practicalPay", remain);

                //实付款集合
                deductionDetails.add(hashMap);

                //用户实际支付卡
                payCards.add(userCard);
                Log.e(logTag, "总面值：" + priceSum + "总优惠抵扣金额:" + discountSum + "打折后实付总价格" + practicalSum);
                Log.e(logTag + "限额情况下，未超总额信息：", deductionDetails.toString());
                // Rounded to cents before comparing so float residue does not stop an exact match
                // with the amount.
                priceSum = BigDecimal.valueOf(priceSum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                //当优惠额度与输入价格相等时，退出循环
                if (priceSum == priceValue) {
                    break;
                } else if (priceSum > priceValue) {
                    //当优惠面值超出分配价格时，截取超出的面值金额直接付款
                    priceSum -= BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    discountSum -= BigDecimal.valueOf(discountPrice - remain).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    practicalSum -= practicalLimitPay;

                    //移除循环中最后一次的信息集合
                    deductionDetails.remove(deductionDetails.size() - 1);
                    payCards.remove(payCards.size() - 1);

                    //重新清空集合并赋值
                    hashMap.clear();
                    //计算差价面值
                    double disSub = priceValue - priceSum;
                    disSub = BigDecimal.valueOf(disSub).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    Log.e(logTag, "限额超出的差价：" + disSub);
                    //差价面值打折后的实付款
                    double disSubPractical = disSub * discountRate / 100;
                    disSubPractical = BigDecimal.valueOf(disSubPractical).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    //折后实付为0时，差价按原价直接支付
                    if (disSubPractical == 0) {
                        priceSum += disSub;
                        practicalSum += disSub;
                        //优惠差额无
                        discountSum += 0d;

                        hashMap.put("cardNo", userCard.getCardNo());
                        hashMap.put("memberCardId", userCard.getId());
                        hashMap.put("deductionPrice", disSub);
                        hashMap.put("practicalPay", disSub);
                    } else {
                        priceSum += disSub;
                        discountSum += BigDecimal.valueOf(disSub - disSubPractical).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        practicalSum += BigDecimal.valueOf(disSubPractical).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        hashMap.put("cardNo", userCard.getCardNo());
                        hashMap.put("memberCardId", userCard.getId());
                        hashMap.put("deductionPrice", disSub);
                        hashMap.put("practicalPay", disSubPractical);
                    }

                    deductionDetails.add(hashMap);

                    //用户实际支付卡
                    payCards.add(userCard);
                    Log.e(logTag, "总面值：" + priceSum + "总优惠抵扣金额:" + discountSum + "打折后实付总价格" + practicalSum);
                    Log.e(logTag + "限额情况下，超额信息：", deductionDetails.toString());
                    // Stops after the partial card, so later cards in the list are never touched.
                    break;
                }


            } else {
                //不限额卡
                //根据会员卡折扣计算抵扣的优惠面值
                double discountPrice = cardRemain * 100 / discountRate;
                priceSum += BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                discountSum += BigDecimal.valueOf(discountPrice - cardRemain).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                Log.e("限额卡：", "用于打折额度--->" + cardRemain + "；优惠面值--->" + BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

                hashMap.put("cardNo", userCard.getCardNo());
                hashMap.put("memberCardId", userCard.getId());
                hashMap.put("deductionPrice", BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                hashMap.put("practicalPay", cardRemain);

                deductionDetails.add(hashMap);

                //用户实际支付卡
                payCards.add(userCard);
                practicalSum += cardRemain;
                Log.e(logTag, "总面值：" + priceSum + "总优惠抵扣金额:" + discountSum + "打折后实付总价格" + practicalSum);
                Log.e(logTag + "不限额情况下，未超总额信息：", deductionDetails.toString());
                priceSum = BigDecimal.valueOf(priceSum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                //当优惠额度与输入价格相等时，退出循环
                if (priceSum == priceValue) {
                    break;
                } else if (priceSum > priceValue) {
                    //当优惠面值超出分配价格时，截取超出的面值金额直接付款
                    priceSum -= BigDecimal.valueOf(discountPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    discountSum -= BigDecimal.valueOf(discountPrice - cardRemain).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    practicalSum -= cardRemain;
                    //移除循环中最后一次的信息集合
                    deductionDetails.remove(deductionDetails.size() - 1);
                    payCards.remove(payCards.size() - 1);
                    //重新清空集合并赋值
                    hashMap.clear();
                    //计算差价面值
                    double disSub = priceValue - priceSum;
                    disSub = BigDecimal.valueOf(disSub).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    Log.e(logTag, "不限额超出的差价：" + disSub);
                    //差价面值打折后的实付款
                    double disSubPractical = disSub * discountRate / 100;
                    disSubPractical = BigDecimal.valueOf(disSubPractical).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    //折后实付为0时，差价按原价直接支付
                    if (disSubPractical == 0) {
                        priceSum += disSub;

                        //优惠差额无
                        discountSum += 0d;

                        practicalSum += disSub;

                        hashMap.put("cardNo", userCard.getCardNo());
                        hashMap.put("memberCardId", userCard.getId());
                        hashMap.put("deductionPrice", disSub);
                        hashMap.put("practicalPay", disSub);
                    } else {
                        priceSum += disSub;

                        discountSum += BigDecimal.valueOf(disSub - disSubPractical).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        practicalSum += BigDecimal.valueOf(disSubPractical).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        hashMap.put("cardNo", userCard.getCardNo());
                        hashMap.put("memberCardId", userCard.getId());
                        hashMap.put("deductionPrice", disSub);
                        hashMap.put("practicalPay", disSubPractical);

                    }

                    deductionDetails.add(hashMap);
                    //用户实际支付卡
                    payCards.add(userCard);

                    Log.e(logTag, "总面值：" + priceSum + "总优惠抵扣金额:" + discountSum + "打折后实付总价格" + practicalSum);
                    Log.e(logTag + "不限额情况下，超额信息：", deductionDetails.toString());

                    break;
                }
            }
        }

        // Every card used and still short of the amount: the card totals are zeroed and the screen
        // switches to coin payment, which recomputes from the wallet.
        if (BigDecimal.valueOf(priceSum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() < priceValue) {
            ToastUtil.show("悦卡余额不足");
            cardSelectNumber.setText("悦卡余额不足");
            payDiscount.setRightString("¥ 0.00");
            payPractical.setRightString("¥ 0.00");

            payType = 0;
            btScanPaySubmit.setEnabled(true);
            //推荐支付方式:余币，根据金额计算真实支付金额
            calculateBalancePay();
            rbYB.setChecked(true);
            return;
        }
        //显示扫码支付选中的联名卡
        if (deductionDetails.size() == 1) {
            cardSelectNumber.setText(payCards.get(0).getCardTemplate().getTitle() + "支付");
        } else {
            cardSelectNumber.setText("已选" + deductionDetails.size() + "张卡支付");
        }
        // The discount total is shown as accumulated, while the amount to pay is rounded to cents
        // before display and storage.
        payDiscount.setRightString("¥ " + discountSum);
        payPractical.setRightString("¥" + BigDecimal.valueOf(practicalSum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        practicalPay = BigDecimal.valueOf(practicalSum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        tvScanPayPractical.setText("实付款：¥" + practicalPay);

    }

    /**
     * 余币支付方式
     */
    private void calculateBalancePay() {
        // Cleared first so a coin payment always posts an empty card list.
        deductionDetails.clear();
        price = edtInputPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            return;
        }
        if (scanResult == null) {
            return;
        }
        //余币
        if (scanResult.getMemberWallet() != null) {
            ScanResultBean.MemberWalletBean wallet = scanResult.getMemberWallet();
            //币包余额
            double balance = 0;
            if (wallet.getYueCoin() != null) {
                balance = wallet.getYueCoin();
            }

            //输入金额
            double priceValue = Double.parseDouble(price);
            //优惠利率
            String discountRate = scanResult.getMerchant().getDiscount();
            //根据优惠利率计算优惠额度
            double discountPrice = BigDecimal.valueOf(priceValue * Double.parseDouble(discountRate) / 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double disSub = 0d;
            // A zero result, e.g. from discount "0", leaves the full amount to pay and reports no
            // discount.
            if (discountPrice != 0) {
                disSub = priceValue - discountPrice;
                disSub = BigDecimal.valueOf(disSub).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                priceValue = discountPrice;
            }

            // A short balance disables submit and shows recharge, but the totals below are still
            // updated.
            if (balance < priceValue) {
                ToastUtil.show("可用悦币余额不足");
                yueBiBalance.setText("¥" + balance + " 余额不足");
                toRecharge.setVisibility(View.VISIBLE);
                btScanPaySubmit.setEnabled(false);
            } else {
                yueBiBalance.setText("¥" + balance);
                toRecharge.setVisibility(View.GONE);
            }

            payDiscount.setRightString("¥ " + disSub);
            payPractical.setRightString("¥" + priceValue);
            practicalPay = priceValue + "";
            tvScanPayPractical.setText("实付款：¥" + practicalPay);

            Log.e(logTag + "悦币折扣：", "总优惠抵扣金额:" + disSub + "打折后实付总价格" + priceValue);

        }

    }


    @OnClick({R.id.card_select_number, R.id.to_recharge, R.id.bt_scan_pay_submit})
    public void onViewClicked(View view) {
        // Handles three taps: opening the card picker, opening recharge, and submitting.
        switch (view.getId()) {
            case R.id.card_select_number:
                Intent intent1 = new Intent(ScanPayActivity.this, CardPayListActivity.class);
                // Sends both the full card list and the cards in the current deduction to the
                // picker.
                intent1.putExtra("UserCards", (Serializable) allUserCards);
                intent1.putExtra("PayCards", (Serializable) payCards);
                startActivityForResult(intent1, cardSelectRequestCode);
                break;

            case R.id.to_recharge:
                Intent intent = new Intent(ScanPayActivity.this, RechargeActivity.class);
                // Requested with 112; onActivityResult rescans only when recharge returns result
                // code 111 for this request.
                startActivityForResult(intent, 112);
                break;
            case R.id.bt_scan_pay_submit:

                // Submitting needs a chosen method and a non-empty amount.
                if (payType == -1) {
                    ToastUtil.show("请选择支付方式");
                    return;
                }

                if (TextUtils.isEmpty(edtInputPrice.getText().toString().trim())) {
                    return;
                }
                // The password sheet opens only when CommonUtils.isFastClick() returns false; the
                // payment itself starts from the sheet's result.
                if (!CommonUtils.isFastClick()) {
                    showPasswordSheet();
                }

                break;
        }
    }

    /**
     * 确认支付
     */
    private void submitPay(final ScanResultBean scanData, int payType) {
        if (scanData == null) {
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        // Request body: fixed appType 0, merchant id and order number from the scan result, chosen
        // method, both amount strings, hashed password and the card deductions as JSON.
        hashMap.put("appType", 0);
        hashMap.put("merchantId", scanData.getMerchant().getId());
        hashMap.put("orderNo", scanData.getOrderNo());
        hashMap.put("payType", payType);
        hashMap.put("practicalPay", practicalPay);
        hashMap.put("price", price);
        hashMap.put("pwdVal", Md5Util.md5(payPassword));
        hashMap.put("yueCards", new GsonBuilder().create().toJson(deductionDetails));
        LoadingDialog.show(this);
        Call<BaseBean> call = ApiFactory.mainApi().scanPay(hashMap);
        call.enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "商管云支付：", response.toString());
                }
                // Only code "0" counts as success; it opens the success screen with the order
                // number and closes this one, any other code just shows the server message.
                if (response.getCode().equals("0")) {
                    Intent intent = new Intent(ScanPayActivity.this, ScanPaySucceedActivity.class);
                    intent.putExtra("orderNo", scanData.getOrderNo());
                    startActivity(intent);
                    finish();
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

    private void showPasswordSheet() {
        // Methods 2 and 3 fall to the default branch and never reach the password sheet.
        switch (payType) {
            case 0:
            case 1:
                BottomSheetNumberCodeViewActivity.start(ScanPayActivity.this, true);
                break;
            default:
                ToastUtil.show("请选择支付方式");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode first: RESULT_OK with the password sheet's request carries the
        // password, RESULT_CARDS carries the card selection, and 111 marks the return from
        // recharge.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == BottomSheetNumberCodeViewActivity.REQUEST_CODE) {
                    // The sheet returns the entered digits under "KeyDataNumber"; an empty value
                    // leaves the payment unsent.
                    payPassword = data.getStringExtra("KeyDataNumber");
                    if (!TextUtils.isEmpty(payPassword)) {
                        submitPay(scanResult,payType);
                    }
                }
                break;
            case CardPayListActivity.RESULT_CARDS:
                if (requestCode == cardSelectRequestCode) {
                    // The picked cards replace userCards and drive a recalculation; an empty pick
                    // keeps the earlier label, and deduction stays unchanged.
                    if (data.getExtras().getSerializable("UserCards") != null) {
                        userCards.clear();
                        userCards.addAll((ArrayList<ScanResultBean.MemberCardListBean>) data.getExtras().getSerializable("UserCards"));
                        Log.e("用户选卡结果：", userCards.toString());
                        if (!userCards.isEmpty()) {
                            if (userCards.size() == 1) {
                                cardSelectNumber.setText(userCards.get(0).getCardTemplate().getTitle() + "支付");
                            } else {
                                cardSelectNumber.setText("已选悦商圈联名卡" + userCards.size() + "张");
                            }
                            //计算商圈联名卡抵扣
                            calculateCardDeduction(userCards);
                        }
                    }
                }
                break;
            case 111:
                if (requestCode == 112) {
                    //重新获取扫描信息
                    requestScanInfo(scheme, encode);
                }
                break;
        }
    }
}
