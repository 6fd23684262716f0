/*
 * Runs a scan-to-pay screen: the user types an amount and picks a payment method, and the screen
 * works out the discount and the amount actually charged, then asks for a password and posts the
 * order. For the yueCoin method (payType 0), one merchant discount rate applies to the whole
 * amount. For yue cards (payType 1), the chosen cards are used in order, each at its own rate,
 * until their face value covers the amount. Both calculations read price, scanResult and the
 * result views, and they write practicalPrice, which submitPayment later sends along with
 * yueCards. The password sheet started by showPasswordInput reports back to onActivityResult, the
 * only caller of submitPayment, which also handles the results of card picking and recharge.
 */
package io.dcloud.H52915761.core.code;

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
import com.google.gson.GsonBuilder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.home.CardPayListActivity;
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

/**
 * 扫一扫支付
 */
public class ScanPayActivity extends BaseActivity {

    protected final String TAG = ScanPayActivity.class.getSimpleName();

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
    @BindView(R.id.tv_scan_pay_practical)
    TextView tvScanPayPractical;
    @BindView(R.id.rb_YB)
    RadioButton rbYB;
    @BindView(R.id.rb_YC)
    RadioButton rbYC;

    @BindView(R.id.group_pay)
    NestRadioGroup groupPay;
    @BindView(R.id.yue_bi_balance)
    TextView yueBiBalance;
    @BindView(R.id.card_select_number)
    TextView cardSelectNumber;
    @BindView(R.id.to_recharge)
    Button toRecharge;
    @BindView(R.id.pay_discount)
    SuperTextView payDiscount;
    @BindView(R.id.pay_practical)
    SuperTextView payPractical;
    @BindView(R.id.bt_scan_pay_submit)
    Button btScanPaySubmit;

    /**
     * Scan data holding the merchant, order number, wallet and member cards; both calculations and
     * submitPayment return early while it is null.
     */
    private ScanResultBean scanResult;
    /**
     * Plain password returned by the password sheet in onActivityResult; only its MD5 digest goes
     * into the request.
     */
    private String password = "";
    /**
     * 原始金额
     */
    private String price = "0";
    /**
     * 折后实付款
     */
    private String practicalPrice = "0";
    /**
     * Request codes for the card picker and the recharge screen; onActivityResult checks them
     * inside each result-code case, so a result is acted on only when both codes match.
     */
    private int userCardsRequestCode = 11;
    private int rechargeRequestCode = 12;
    /*支付方式*/
    private int payType = -1;
    /**
     * Launch extras read in initData, defaulting to empty strings; they are kept so
     * parseScanParams can run again after a recharge.
     */
    private String scheme = "";
    private String encode = "";

    /**
     * One map per card used for the payment, with keys cardNo, memberCardId, deductionPrice (face
     * value covered) and practicalPay (amount taken from the card); each calculateDeduction run
     * rebuilds it, and submitPayment serializes it to JSON.
     */
    private List<Map> yueCards = new ArrayList<>();
    /**
     * Cards the user chose in CardPayListActivity; the list starts empty and is the one
     * calculateDeduction walks when the card method is checked or the amount changes.
     */
    private List<ScanResultBean.MemberCardListBean> userCards = new ArrayList<>();
    /**
     * Card beans kept index for index with yueCards, so every removal of the last entry of one is
     * paired with the other; both lists go to the picker as extras.
     */
    private List<ScanResultBean.MemberCardListBean> payCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay);
        ButterKnife.bind(this);
        // ButterKnife must bind the views before this call, because initData attaches listeners to
        // them.
        initData();
    }

    private void initData() {
        // getExtras() is read without a null check, so the launching intent must carry a bundle;
        // missing keys fall back to empty strings.
        scheme = getIntent().getExtras().getString("scheme", "");
        encode = getIntent().getExtras().getString("encode", "");

        scanPayTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Maps each radio choice to payType: 0 for rb_YB, 1 for rb_YC, 2 for rb_WX and 3 for
        // rb_ZFB. Only 0 and 1 run a calculation; the other two just enable the submit button.
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_YB:
                        payType = 0;
                        calculateYueCoinDeduction();
                        btScanPaySubmit.setEnabled(true);
                        break;
                    case R.id.rb_YC:
                        payType = 1;
                        calculateDeduction(userCards);
                        btScanPaySubmit.setEnabled(true);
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

        edtInputPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the amount at two decimals: for "12.345" the dot is at index 2, 6 - 1 - 2 =
                // 3 digits follow, so the text becomes subSequence(0, 5) = "12.34". setText
                // re-runs this watcher with the trimmed value, which then passes every check.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edtInputPrice.setText(s);
                        edtInputPrice.setSelection(s.length());
                    }
                }

                // A lone dot becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edtInputPrice.setText(s);
                    edtInputPrice.setSelection(2);
                }

                // A leading zero may only be followed by a dot: typing "05" resets the field to
                // "0", so values such as "007" cannot form.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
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
            public void afterTextChanged(Editable editable) {
                // Recalculates only for the yueCoin and card methods. Both calculations return
                // early on an empty amount, so the empty case zeroes the labels and disables
                // submit here instead.
                if (payType == 0) {
                    calculateYueCoinDeduction();
                    btScanPaySubmit.setEnabled(true);
                    if (TextUtils.isEmpty(editable)) {
                        btScanPaySubmit.setEnabled(false);
                        payDiscount.setRightString("¥ " + 0);
                        payPractical.setRightString("¥" + 0);
                        tvScanPayPractical.setText("实付款：¥" + 0);
                    }
                }
                if (payType == 1) {
                    calculateDeduction(userCards);
                    btScanPaySubmit.setEnabled(true);
                    if (TextUtils.isEmpty(editable)) {
                        btScanPaySubmit.setEnabled(false);
                        payDiscount.setRightString("¥ " + 0);
                        payPractical.setRightString("¥" + 0);
                        tvScanPayPractical.setText("实付款：¥" + 0);
                    }
                }
            }
        });
        parseScanParams(scheme, encode);
    }

    /**
     * 悦卡支付优惠抵扣算法
     */
    private void calculateDeduction(List<ScanResultBean.MemberCardListBean> cards) {
        // Returns before touching any label when the amount is empty or no scan data is loaded;
        // the text watcher handles the empty case.
        price = edtInputPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price) || scanResult == null) {
            return;
        }

        // Availability is judged from the scan result's card list, while the loop below walks the
        // cards argument; a null or empty list disables submit and leaves the previous totals on
        // screen.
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
        // Both lists are rebuilt from scratch on each run, so a result never mixes in cards from
        // an earlier amount.
        payCards.clear();
        yueCards.clear();
        double totalFaceValue = 0;//原始支付金额
        double totalDiscount = 0;//总优惠
        double totalPractical = 0;//折后实付金额
        double inputPrice = Double.parseDouble(price);//输入金额
        for (int i = 0; i < cards.size(); i++) {
            double residue;//余额
            double discount;//折扣率
            ScanResultBean.MemberCardListBean card = cards.get(i);
            residue = card.getRemain();
            // discountRate is a percentage: an amount taken from a card covers amount * 100 / rate
            // of the bill. With remain 40 and rate 80, the card covers 50 and saves 10.
            discount = Double.parseDouble(card.getDiscountRate());
            Map map = new HashMap<>();
            // A card with a positive template limit can spend only min(remain, limit minus used
            // amount), rounded to cents, where a null used amount counts as 0; when that comes to
            // 0, the card is skipped and adds no entry.
            if (card.getCardTemplate().getLimitAmount() > 0) {
                //条件1：限额
                double limitAmount = card.getCardTemplate().getLimitAmount()
                        - (card.getUseAmount() == null ? 0 : (card.getUseAmount()));//限额
                double calculatedPrice = Math.min(residue, limitAmount);//用于打折计算的金额
                calculatedPrice = BigDecimal.valueOf(calculatedPrice)
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                if (calculatedPrice != 0) {
                    //条件2：卡片余额能派上用场
                    double faceValue = calculatedPrice * 100 / discount;//优惠面值
                    Log.e("限额卡：", "用于打折额度--->"+calculatedPrice+"；优惠面值--->"+ BigDecimal.valueOf(faceValue)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());
                    //优惠面值
                    totalFaceValue = totalFaceValue + BigDecimal.valueOf(faceValue)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();

                    // Saving on this card is its face value minus what the card pays; each term is
                    // rounded to cents before it is added to the running totals.
                    double discountAmount = faceValue - calculatedPrice;//总优惠拖底金额
                    totalDiscount = totalDiscount + BigDecimal.valueOf(discountAmount)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();

                    totalPractical = totalPractical + calculatedPrice;

                    map.put("cardNo", card.getCardNo());
                    map.put("memberCardId", card.getId());
                    map.put("deductionPrice", BigDecimal.valueOf(faceValue)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue());//支付款（原价）
                    map.put("practicalPay", calculatedPrice);//实付款（折后）
                    yueCards.add(map);
                    payCards.add(card);
                    Log.e(TAG, "总面值：" + totalFaceValue
                            + "总优惠抵扣金额:" + totalDiscount
                            + "打折后实付总价格" + totalPractical);
                    Log.e(TAG + "限额情况下，未超总额信息：", yueCards.toString());

                    // An exact match ends the loop. If this card pushes the face total past the
                    // bill, its full entry is undone and replaced by a partial one that covers
                    // only the remainder.
                    if(totalFaceValue == inputPrice){
                        break;
                    }else if(totalFaceValue > inputPrice){

                        // Rolls the three totals back to their values before this card by
                        // subtracting the same rounded amounts that were added.
                        double totalFaceValueBefore = totalFaceValue - BigDecimal.valueOf(faceValue)
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();//超出前面值
                        double discountBefore = totalDiscount - BigDecimal.valueOf(discountAmount)
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();//超出前优惠抵扣金额
                        double practicalBefore = totalPractical - calculatedPrice;//超出前折后实付总价格
                        // The map just removed from the list is the one cleared and refilled
                        // below, so the partial entry reuses it without touching other entries.
                        yueCards.remove(yueCards.size()-1);//删除超的数据
                        payCards.remove(payCards.size()-1);
                        map.clear();
                        // Remaining face value still owed. Example: bill 100, earlier cards cover
                        // 50, and this card at rate 50 would cover 120; over is 50, paidOver is
                        // 25, the saving grows by 25 and the face total becomes exactly 100.
                        double over = BigDecimal.valueOf(inputPrice - totalFaceValueBefore)
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();
                        Log.e(TAG, "限额超出的差价："+over);

                        totalFaceValue = totalFaceValueBefore + over;
                        double paidOver = BigDecimal.valueOf(over * discount / 100)
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();//差价部分折后实付
                        // When the discounted remainder rounds to 0 cents, the card is recorded as
                        // paying the remainder at face value with no saving.
                        if (paidOver == 0) {
                            //优惠等于0
                            totalDiscount = discountBefore + 0;
                            totalPractical = practicalBefore + over;
                            map.put("cardNo", card.getCardNo());
                            map.put("memberCardId", card.getId());
                            map.put("deductionPrice", over);
                            map.put("practicalPay", over);
                        } else {
                            double discountAmountOver = over - paidOver;//超出后优惠拖底金额
                            totalDiscount = discountBefore + BigDecimal.valueOf(discountAmountOver)
                                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();
                            totalPractical = practicalBefore + BigDecimal.valueOf(paidOver)
                                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();

                            map.put("cardNo", card.getCardNo());
                            map.put("memberCardId", card.getId());
                            map.put("deductionPrice", over);
                            map.put("practicalPay", paidOver);
                        }
                        yueCards.add(map);
                        payCards.add(card);

                        Log.e(TAG, "总面值：" + totalFaceValue
                                + "总优惠抵扣金额:" + totalDiscount
                                + "打折后实付总价格" + totalPractical);
                        Log.e(TAG + "限额情况下，超额信息：", yueCards.toString());

                        // At most one partial entry is made, and it is always the last one,
                        // because the loop stops here.
                        break;
                    }
                }
            } else {
                //无限额，卡片余额有多少用多少
                double faceValue = residue * 100 / discount;
                //优惠面值
                totalFaceValue = totalFaceValue + BigDecimal.valueOf(faceValue)
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();

                // A card without a limit spends its whole remain; apart from that, this branch
                // follows the limited one step for step.
                double discountAmount = faceValue - residue;//总优惠拖底金额
                totalDiscount = totalDiscount + BigDecimal.valueOf(discountAmount)
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                Log.e("限额卡：", "用于打折额度--->"+residue+"；优惠面值--->"+ BigDecimal.valueOf(faceValue)
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue());

                map.put("cardNo", card.getCardNo());
                map.put("memberCardId", card.getId());
                map.put("deductionPrice", BigDecimal.valueOf(faceValue)
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue());//支付款（原价）
                map.put("practicalPay", residue);//实付款（折后）
                yueCards.add(map);
                payCards.add(card);

                totalPractical = totalPractical + residue;

                Log.e(TAG, "总面值：" + totalFaceValue
                        + "总优惠抵扣金额:" + totalDiscount
                        + "打折后实付总价格" + totalPractical);
                Log.e(TAG + "不限额情况下，未超总额信息：", yueCards.toString());

                //面值总额恰好等于原始金额，无需继续进行下一张悦卡
                if(totalFaceValue == inputPrice){
                    break;
                }else if(totalFaceValue > inputPrice){
                    // Same rollback and partial entry as in the limited branch, with the card's
                    // remain in place of the capped amount.
                    double totalFaceValueBefore = totalFaceValue - BigDecimal.valueOf(faceValue)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();//超出前面值
                    double discountBefore = totalDiscount - BigDecimal.valueOf(discountAmount)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();//超出前优惠抵扣金额
                    double practicalBefore = totalPractical - residue;//超出前折后实付总价格
                    yueCards.remove(yueCards.size()-1);//删除超的数据
                    payCards.remove(payCards.size()-1);
                    map.clear();//本次循环超过原始金额，不计入
                    double over = BigDecimal.valueOf(inputPrice - totalFaceValueBefore)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();
                    Log.e(TAG, "不限额超出的差价："+over);

                    totalFaceValue = totalFaceValueBefore + over;
                    // The card's percentage is applied to the remainder only, rounded to cents.
                    double paidOver = BigDecimal.valueOf(over * discount / 100)
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();//差价部分折后实付
                    if (paidOver == 0) {
                        totalDiscount = discountBefore + 0;
                        map.put("cardNo", card.getCardNo());
                        map.put("memberCardId", card.getId());
                        map.put("deductionPrice", over);
                        map.put("practicalPay", over);
                        totalPractical = practicalBefore + over;
                    } else {
                        double discountAmountOver = over - paidOver;//超出后优惠拖底金额
                        totalDiscount = discountBefore + BigDecimal.valueOf(discountAmountOver)
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();//超出后优惠抵扣金额
                        totalPractical = practicalBefore + BigDecimal.valueOf(paidOver)
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();//折后实付总价格

                        map.put("cardNo", card.getCardNo());
                        map.put("memberCardId", card.getId());
                        map.put("deductionPrice", over);
                        map.put("practicalPay", paidOver);
                    }
                    yueCards.add(map);
                    payCards.add(card);

                    Log.e(TAG, "总面值：" + totalFaceValue
                            + "总优惠抵扣金额:" + totalDiscount
                            + "打折后实付总价格" + totalPractical);
                    Log.e(TAG + "不限额情况下，超额信息：", yueCards.toString());

                    break;
                }
            }
        }

        // If the cards together cannot cover the bill, the screen falls back to the yueCoin
        // method: payType becomes 0, the coin calculation runs and its radio button is checked.
        // With no cards picked the total is 0, so any positive amount lands here, while an amount
        // of 0 takes the payable branch with zero cards.
        if (totalFaceValue < inputPrice) {
            //不足支付
            ToastUtil.show("悦卡余额不足");
            cardSelectNumber.setText("悦卡余额不足");
            payDiscount.setRightString("¥ 0.00");
            payPractical.setRightString("¥ 0.00");
            payType = 0;
            calculateYueCoinDeduction();
            rbYB.setChecked(true);
            btScanPaySubmit.setEnabled(true);
        } else {
            //可支付
            if (yueCards.size() == 1) {
                // One card shows its template title, and several show a count. The discount label
                // shows the sum of cent-rounded savings, while the charge is rounded once more
                // before it is displayed and stored in practicalPrice.
                cardSelectNumber.setText(payCards.get(0).getCardTemplate().getTitle() + "支付");
            } else {
                cardSelectNumber.setText("已选" + yueCards.size() + "张卡支付");
            }
            payDiscount.setRightString("¥ " + totalDiscount);
            payPractical.setRightString("¥" + BigDecimal.valueOf(totalPractical)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue());
            practicalPrice = "" + BigDecimal.valueOf(totalPractical)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            tvScanPayPractical.setText("实付款：¥" + practicalPrice);
        }
    }

    /**
     * 悦币折扣算法
     */
    private void calculateYueCoinDeduction() {
        price = edtInputPrice.getText().toString().trim();
        // Same early return as the card calculation, plus a return when the scan data has no
        // wallet.
        if (TextUtils.isEmpty(price) || scanResult == null) {
            return;
        }
        if (scanResult.getMemberWallet() == null) {
            return;
        }
        ScanResultBean.MemberWalletBean wallet = scanResult.getMemberWallet();
        // A null coin balance counts as 0, so it reads as insufficient for any positive charge.
        double yueCoin = wallet.getYueCoin() == null ? 0 : wallet.getYueCoin();
        double inputPrice = Double.parseDouble(price);
        double paidPrice;//实付款
        double deductionPrice;//优惠抵扣金额
        // The merchant discount is a percentage of the whole amount: a discount of 90 on 50.00
        // gives 45.00 to pay and 5.00 off.
        paidPrice = BigDecimal.valueOf((Double.parseDouble(scanResult.getMerchant().getDiscount()) *
                Double.parseDouble(price) / 100))
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();//优惠后实付款
        // A charge that rounds to 0, for instance with a discount of 0, is treated as no discount,
        // and the full amount is charged.
        if (paidPrice != 0) {
            //计算打折
            deductionPrice = BigDecimal.valueOf((inputPrice - paidPrice))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        } else {
            deductionPrice = 0;
            paidPrice = Double.parseDouble(price);
        }

        // A short balance shows the recharge button and disables submit; a sufficient one hides
        // the button and leaves submit in whatever state the caller set.
        if (yueCoin < paidPrice) {
            ToastUtil.show("可用悦币余额不足");
            yueBiBalance.setText("¥" + yueCoin + " 余额不足");
            toRecharge.setVisibility(View.VISIBLE);
            btScanPaySubmit.setEnabled(false);
        } else {
            yueBiBalance.setText("¥" + yueCoin);
            toRecharge.setVisibility(View.GONE);
        }
        // The labels and practicalPrice are updated whether or not the balance suffices.
        payDiscount.setRightString("¥ " + deductionPrice);
        payPractical.setRightString("¥" + paidPrice);
        practicalPrice = "" + paidPrice;
        tvScanPayPractical.setText("实付款：¥" + practicalPrice);
        Log.e(TAG + "悦币折扣：", "总优惠抵扣金额:" + deductionPrice
                + "打折后实付总价格" + paidPrice);
    }


    @OnClick({R.id.card_select_number, R.id.to_recharge, R.id.bt_scan_pay_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_select_number:
                //悦卡多卡
                Intent intent = new Intent(this, CardPayListActivity.class);
                // The picker receives the current selection (userCards) and the cards the last
                // calculation actually used (payCards); its answer returns to onActivityResult
                // under RESULT_CARDS.
                intent.putExtra("UserCards", (Serializable) userCards);
                intent.putExtra("PayCards",(Serializable) payCards);
                startActivityForResult(intent, userCardsRequestCode);
                break;
            case R.id.to_recharge:
                // The recharge screen's result is acted on only when it comes back with result
                // code 111.
                startActivityForResult(new Intent(ScanPayActivity.this, RechargeActivity.class), rechargeRequestCode);
                break;
            case R.id.bt_scan_pay_submit:
                // Submit needs a chosen method and a non-empty amount; isFastClick keeps rapid
                // taps from opening the password sheet twice.
                if(payType == -1){
                    ToastUtil.show("请选择支付方式");
                    return;
                }
                if (TextUtils.isEmpty(edtInputPrice.getText().toString().trim())) {
                    return;
                }

                //点击支付密码弹窗
                if (!CommonUtils.isFastClick()) {
                    showPasswordInput();
                }
                break;
        }
    }


    /**
     * 调用提交支付接口
     */
    private void submitPayment(ScanResultBean result, int payType) {
        // The amounts sent are the stored strings price and practicalPrice, so they reflect the
        // last calculation rather than a fresh one.
        if (result == null) {
            return;
        }
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("appType", 0);
        stringMap.put("merchantId", result.getMerchant().getId());
        stringMap.put("orderNo", result.getOrderNo());
        stringMap.put("payType", payType);
        stringMap.put("practicalPay", practicalPrice);
        stringMap.put("price", price);
        // Only the MD5 digest of the entered password is sent.
        stringMap.put("pwdVal", Md5Util.md5(password));
        // yueCards is serialized for every pay type and carries whatever the last card calculation
        // left in it.
        stringMap.put("yueCards", new GsonBuilder().create().toJson(yueCards));
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .scanPay(stringMap)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "商管云支付：", baseBean.toString());
                        }
                        // Code "0" means success: the success screen gets the order number and
                        // this screen closes. Any other code shows the server message and keeps
                        // the screen open.
                        if (baseBean.getCode().equals("0")) {
                            Intent intent = new Intent(ScanPayActivity.this, ScanPaySucceedActivity.class);
                            intent.putExtra("orderNo", result.getOrderNo());
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.show(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // The base error handling runs first, then the error message is shown.
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }


    /**
     * 输入密码并确认
     */
    private void showPasswordInput() {
        // Methods 0 and 1 open the same numeric password sheet. payType 2 and 3 reach the default
        // branch and only show the prompt, so they never get as far as submitPayment.
        switch (payType) {
            case 0:
                //悦币
                BottomSheetNumberCodeViewActivity.start(ScanPayActivity.this, true);
                break;
            case 1:
                //悦卡
                BottomSheetNumberCodeViewActivity.start(ScanPayActivity.this, true);
                break;
            default:
                ToastUtil.show("请选择支付方式");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code first and checks the request code inside each case.
        switch (resultCode) {
            case RESULT_OK://返回密码
                if (requestCode == BottomSheetNumberCodeViewActivity.REQUEST_CODE) {
                    // The entered password goes into the field that submitPayment hashes; an empty
                    // value submits nothing.
                    password = data.getStringExtra("KeyDataNumber");
                    if (!TextUtils.isEmpty(password)) {
                        //提交支付
                        submitPayment(scanResult, payType);
                    }
                }
                break;
            case CardPayListActivity.RESULT_CARDS:
                // The picked list replaces userCards in place. calculateDeduction then recomputes
                // the split and rewrites the selection label, unless the amount is empty or no
                // scan data is loaded.
                if (requestCode == userCardsRequestCode && data.getExtras().getSerializable("UserCards") != null) {
                    //多卡返回
                    userCards.clear();
                    userCards.addAll((ArrayList<ScanResultBean.MemberCardListBean>) data.getExtras().getSerializable("UserCards"));
                    Log.e("用户选卡结果：", userCards.toString());
                    if (!userCards.isEmpty()) {
                        if (userCards.size() == 1) {
                            cardSelectNumber.setText(userCards.get(0).getCardTemplate().getTitle() + "支付");
                        } else {
                            cardSelectNumber.setText("已选悦商圈联名卡" + userCards.size() + "张");
                        }
                        //重新计算
                        calculateDeduction(userCards);
                    }
                }
                break;
            case 111:
                // After the recharge screen returns 111, the scan parameters are processed again
                // with the saved extras.
                if (requestCode == rechargeRequestCode) {
                    //重新刷新余额
                    parseScanParams(scheme, encode);
                }
                break;
        }

    }


    /**
     * Receives the saved scheme and encode extras; initData calls it once at startup, and
     * onActivityResult calls it again after a recharge.
     */
    private void parseScanParams(String scheme, String encode) {
    }
}
