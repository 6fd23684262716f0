/*
 * Compound view that inflates view_card_info and fills its text fields from a UserCardDetailBean
 * given to setView. The bean is kept so the two tap handlers, onPwdClicked and lookEquity, can act
 * on it; the matching ViewBinding wires both, and both do nothing before setView runs. For card
 * form "1" the view also shows a password row and a barcode drawn from the card number.
 */
package io.dcloud.H52915761.core.code.wallet.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jungly.gridpasswordview.Util;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.home.CardRightListActivity;
import io.dcloud.H52915761.core.user.entity.UserCardDetailBean;
import io.dcloud.H52915761.util.BarcodeUtils;

public class CardInfoView extends LinearLayout {

    ImageView ivBarCode;
    TextView tvLookEquity;
    TextView cardDetailName;
    TextView cardDetailNo;
    TextView cardDetailAmount;
    TextView cardUseScope;
    TextView cardLimitDate;
    TextView cardOrderNo;
    TextView cardBuyTime;
    TextView cardBuyType;
    TextView cardBuyMoney;
    LinearLayout llPwd;
    TextView tvPwd;
    /**
     * Set only by setView; the password show/hide state lives on this bean as isClear, not on the
     * view.
     */
    private UserCardDetailBean cardDetail;

    public CardInfoView(Context context) {
        this(context, null);
    }

    public CardInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated with attachToRoot false and then added, so this LinearLayout holds
     * one child. ButterKnife.bind then fills the fields and click listeners through
     * CardInfoView_ViewBinding.
     */
    private void initView() {

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_card_info, this, false);
        addView(inflate);
        ButterKnife.bind(this, inflate);
    }

    public void setView(UserCardDetailBean cardDetail) {

        if (cardDetail == null) return;

        this.cardDetail = cardDetail;

        // The template is read without a null check, so setView needs it to be present.
        UserCardDetailBean.CardTemplateBean cardTemplate = cardDetail.getCardTemplate();

        cardDetailName.setText(TextUtils.isEmpty(cardTemplate.getTitle()) ? "" : cardTemplate.getTitle());
        cardDetailNo.setText(TextUtils.isEmpty(cardDetail.getCardNo()) ? "" : cardDetail.getCardNo());
        cardDetailAmount.setText(TextUtils.isEmpty(cardDetail.getRemain()) ? "" : cardDetail.getRemain());
        cardLimitDate.setText(TextUtils.isEmpty(cardDetail.getEndTime()) ? "" : formatEndTime(cardDetail.getEndTime()));

        String scopeBusdNmaes = cardTemplate.getScopeBusdName() != null ? cardTemplate.getScopeBusdName() : "";

        cardUseScope.setText(scopeBusdNmaes);

        cardOrderNo.setText(TextUtils.isEmpty(cardDetail.getOrderNo()) ? "" : cardDetail.getOrderNo());
        cardBuyTime.setText(cardDetail.getCreatedTime() != null ? cardDetail.getCreatedTime() : "");

        if (TextUtils.equals("1", cardTemplate.cardForm)) {// 实体卡

            updatePwdView();

            llPwd.setVisibility(VISIBLE);
            ivBarCode.setVisibility(View.VISIBLE);

            // The barcode encodes the number as already shown in cardDetailNo, at 180 by 36 dp.
            // The row and barcode are made visible only here; for other forms they keep the
            // layout's own visibility.
            Bitmap bitmap = BarcodeUtils.createBarcode(cardDetailNo.getText().toString(), Util.dp2px(getContext(), 180), Util.dp2px(getContext(), 36), false);
            ivBarCode.setImageBitmap(bitmap);
        }


        // Sources "0", "1" and "2" each set their own label plus the paid fee, which defaults to
        // "0". Any other value leaves both fields untouched.
        if (cardDetail.getSource() != null) {

            String source = cardDetail.getSource();
            if (TextUtils.equals("0", source)) {
                cardBuyType.setText("会员充值");
                cardBuyMoney.setText(cardDetail.getPayFee() != null ? cardDetail.getPayFee() : "0");
            } else if (TextUtils.equals("1", cardDetail.getSource())) {
                cardBuyType.setText("企业发放");
                cardBuyMoney.setText(cardDetail.getPayFee() != null ? cardDetail.getPayFee() : "0");
            } else if (TextUtils.equals("2", cardDetail.getSource())) {
                cardBuyType.setText("实体卡绑定");
                cardBuyMoney.setText(cardDetail.getPayFee() != null ? cardDetail.getPayFee() : "0");
            }
        }


    }

    private String formatEndTime(String endTime) {

        if (TextUtils.isEmpty(endTime)) {

            return "";
        }

        if (endTime.length() < 10) {

            return endTime;
        }

        return endTime.substring(0, 10);
    }

    /**
     * Flips isClear on the stored bean and redraws, so the choice persists as long as that bean is
     * reused.
     */
    public void onPwdClicked() {

        if (cardDetail == null) return;

        cardDetail.isClear = !cardDetail.isClear;

        updatePwdView();
    }

    private void updatePwdView() {

        // The hidden state shows eight asterisks whatever the password length.
        tvPwd.setText(cardDetail.isClear ? cardDetail.cardPwd : "********");

        Drawable drawable = getResources().getDrawable(cardDetail.isClear ? R.drawable.icon_wdqb_ckyk_xsmm : R.drawable.icon_wdqb_ckyk_ycmm);
        tvPwd.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

    }

    /**
     * Passes the template id to CardRightListActivity under the extra key "Data".
     */
    public void lookEquity() {

        if (cardDetail == null) return;

        Intent intent = new Intent(getContext(), CardRightListActivity.class);
        intent.putExtra("Data", cardDetail.getCardTemplateId());
        getContext().startActivity(intent);


    }
}
