/*
 * Binds each wallet card record to a row of the item_yue_card layout. Each row gets a two-size,
 * two-color amount line, a template image loaded through Glide, the template title, the card
 * number, the business area, a trimmed expiry date and a card-form icon. The showStatus flag
 * chosen at construction sets how the adapter behaves. With it on, each row shows a status badge
 * and taps do nothing. With it off, badges are left alone and a tap opens SeeYueCardActivity with
 * the banner list given to setBannerList and the tapped row's position.
 */
package io.dcloud.H52915761.core.code.wallet.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.wallet.activity.SeeYueCardActivity;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.WalletBannerList;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.WalletCardBean;
import io.dcloud.H52915761.util.CommonUtils;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<WalletCardBean, BaseViewHolder> {


    /**
     * Read only inside the click handler, so setting it after rows are bound still takes effect;
     * it stays null until setBannerList is called.
     */
    private WalletBannerList bannerList;
    /**
     * Fixed for the adapter's lifetime: true turns on status badges and turns off row taps, false
     * does the reverse.
     */
    private boolean showStatus;

    public CardAdapter(List<WalletCardBean> list, boolean showStatus) {

        super(R.layout.item_yue_card, list);
        this.showStatus = showStatus;
    }

    public void setBannerList(WalletBannerList bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    protected void convert(final BaseViewHolder holder, WalletCardBean item) {

        bindCard(holder, item);
    }

    protected void bindCard(final BaseViewHolder holder, WalletCardBean item) {

        setAmountText(holder, item);
        loadCardImage(holder, item);
        setStatusIcon(holder, item);
        // The template may be null; every read from it below is guarded and falls back to an empty
        // string.
        WalletCardBean.CardTemplateBean cardTemplate = item.getCardTemplate();

        String cardName = "";
        if (cardTemplate != null && !TextUtils.isEmpty(cardTemplate.getTitle())) {

            cardName = cardTemplate.getTitle();
        }

        holder.setText(R.id.tv_name, cardName);


        String cardNumText = "卡号:" + item.getCardNo();
        holder.setText(R.id.tv_num, cardNumText);

        String scopeBusdName = "";
        if (cardTemplate != null && !TextUtils.isEmpty(cardTemplate.scopeBusdName)) {

            scopeBusdName = cardTemplate.scopeBusdName;
        }

        String businessCirCle = "商圈:" + scopeBusdName;
        holder.setText(R.id.tv_area, businessCirCle);

        String validDate = "有效期:" + formatEndTime(item.getEndTime());
        holder.setText(R.id.tv_validity, validDate);

        String cardTypeStr = "";

        if (cardTemplate != null) {

            if (!TextUtils.isEmpty(cardTemplate.cardForm)) {


                cardTypeStr = cardTemplate.cardForm;
            }
        }

        setCardTypeIcon(cardTypeStr, holder);

        // A new listener is set on each bind because row views are recycled. The position is read
        // at click time, so it stays correct after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (showStatus) return;

                SeeYueCardActivity.start(mContext, bannerList, holder.getAdapterPosition());
            }
        });

    }

    /**
     * An empty form hides the icon with GONE. "0" and "1" each pick their own drawable and show
     * it. Any other non-empty value shows the view without changing its image.
     */
    private void setCardTypeIcon(String cardTypeStr, BaseViewHolder holder) {
        if (TextUtils.isEmpty(cardTypeStr)) {

            holder.setGone(R.id.iv_card_type, false);
            return;

        } else if (TextUtils.equals("0", cardTypeStr)) {

            holder.setImageResource(R.id.iv_card_type, R.drawable.icon_wdqb_ck_dzk);
        } else if (TextUtils.equals("1", cardTypeStr)) {

            holder.setImageResource(R.id.iv_card_type, R.drawable.icon_wdqb_ck_stk);

        }

        holder.setGone(R.id.iv_card_type, true);
    }

    /**
     * Each branch sets visibility explicitly so a recycled row does not keep another card's badge.
     * setVisible hides with INVISIBLE, so the badge keeps its space.
     */
    private void setStatusIcon(BaseViewHolder holder, WalletCardBean item) {

        if (!showStatus) return;

        if (TextUtils.isEmpty(item.getStatus())) {
            holder.setVisible(R.id.iv_card_status, false);
            return;
        }

        switch (item.getStatus()) {

            case "0":// 已使用

                holder.setVisible(R.id.iv_card_status, true);
                holder.setImageResource(R.id.iv_card_status, R.drawable.icon_wdqb_wdyk_lsyk_ysy);

                break;
            case "1":// 已过期

                holder.setVisible(R.id.iv_card_status, true);
                holder.setImageResource(R.id.iv_card_status, R.drawable.icon_wdqb_wdyk_lsyk_ygq);

                break;
            // Hidden first, then shown only for present status "1" or "2"; a null or other present
            // status leaves it hidden.
            case "2":// 赠送
                holder.setVisible(R.id.iv_card_status, false);
                if (item.getPresentStatus() != null) {

                    switch (item.getPresentStatus()) {

                        case "1":// 转赠中

                            holder.setVisible(R.id.iv_card_status, true);
                            holder.setImageResource(R.id.iv_card_status, R.drawable.icon_wdqb_wdyk_lsyk_zsz);


                            break;
                        case "2":// 已赠送

                            holder.setVisible(R.id.iv_card_status, true);
                            holder.setImageResource(R.id.iv_card_status, R.drawable.icon_wdqb_wdyk_lsyk_yzs);

                            break;
                    }
                }
                break;
            case "3":// 已退卡
                holder.setVisible(R.id.iv_card_status, true);
                holder.setImageResource(R.id.iv_card_status, R.drawable.icon_wdqb_wdyk_lsyk_ytk);

                break;
            default:
                holder.setVisible(R.id.iv_card_status, false);

                break;
        }
    }


    /**
     * Builds "¥remain/amount" and splits it at n, the index just past the slash. For example,
     * remain "50" and amount "100" give "¥50/100" (length 7) and n = 4. That yields "¥" at 10dp,
     * "50/" at 16dp and "100" at 12dp, with indices 0–4 in the first color and 4–7 in the second.
     * getRemain must not return null, since its length is taken first.
     */
    private void setAmountText(BaseViewHolder holder, WalletCardBean item) {

        int n = item.getRemain().length() + 2;
        SpannableString spannableString = new SpannableString("¥" + item.getRemain() + "/" + item.getAmount());
        spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(mContext, 10.0F)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(mContext, 16.0F)), 1, n, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(mContext, 12.0F)), n, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFE3028")), 0, n, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF666666")), n, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.tv_amount, spannableString);
    }

    /**
     * Keeps the first ten characters, such as the "yyyy-MM-dd" part of "yyyy-MM-dd HH:mm:ss". Null
     * or empty input gives "", and shorter values come back unchanged.
     */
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
     * A missing template or URL is still passed to Glide as an empty string, so every bind issues
     * a request for the view while the empty_card placeholder shows.
     */
    private void loadCardImage(BaseViewHolder holder, WalletCardBean item) {


        WalletCardBean.CardTemplateBean cardTemplate = item.getCardTemplate();

        String url = "";
        if (cardTemplate != null && !TextUtils.isEmpty(cardTemplate.getImgUrl())) {

            url = cardTemplate.getImgUrl();
        }


        Glide.with(mContext).load(url).placeholder(R.drawable.empty_card).into((ImageView) holder.getView(R.id.iv_card));

    }


}
