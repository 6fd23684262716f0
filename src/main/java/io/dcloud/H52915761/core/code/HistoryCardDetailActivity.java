/*
 * Shows the details of one historical card whose id arrives as the "Data" string extra. onCreate
 * binds the views and wires the back and give handlers. Each onResume fetches the card again by
 * that id, and a successful reply is stored in the card field and drawn by bindCard. The give
 * handler reads that same field, so it does nothing until a load has succeeded. Depending on the
 * present type, it either shares a mini-program message carrying the present id on the WEIXIN
 * platform or shows a dialog that copies the extract codes to the clipboard.
 */
package io.dcloud.H52915761.core.code;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.ShareListener;
import io.dcloud.H52915761.core.user.entity.UserCardDetailBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.YoungDialog;
import io.dcloud.H52915761.widgets.LoadingDialog;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HistoryCardDetailActivity extends BaseActivity {

    protected final String tag = HistoryCardDetailActivity.class.getSimpleName();

    SuperTextView cardDetailTitle;
    ImageView cardDetailCover;
    TextView coverCardNo;
    TextView cardDetailName;
    TextView cardLimitDate;
    TextView cardState;
    TextView cardUseScope;
    TextView cardOrderNo;
    TextView cardBuyTime;
    TextView cardBuyType;
    TextView cardBuyMoney;
    TextView tvCardToGive;
    TextView cardCounts;
    TextView cardGetInfo;
    LinearLayout llCardGetInfo;

    /**
     * Empty until setupViews reads the extra; onResume only loads when this is non-empty.
     */
    private String cardId="";

    /**
     * Last card that loaded successfully; it stays null until the first success, which is why the
     * give click handler checks it.
     */
    private UserCardDetailBean card;

    //分享监听回调
    private UMShareListener shareListener=new ShareListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_card_detail);

        // Must run after setContentView so the layout's views exist, and before setupViews, which
        // calls methods on the bound fields.
        ButterKnife.bind(this);

        setupViews();

    }

    private void setupViews() {

        // The list screen puts the card id under "Data"; a missing key yields "", which onResume
        // treats as nothing to load.
        cardId = getIntent().getExtras().getString("Data", "");

        cardDetailTitle .setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                HistoryCardDetailActivity.this.finish();
            }
        });

        tvCardToGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against taps before loadCard succeeds and against a card with no present
                // type; any type other than "0" or "1" falls through the switch with no effect.
                if (card != null&&card.getPresentType()!=null) {

                    switch (card.getPresentType()) {

                        case "0"://赠送会员卡

                            // A null present id becomes "", so the page path ends in
                            // "selectCards=" instead of "selectCards=null".
                            final String presentId=card.getPresentId()!=null?card.getPresentId():"";

                            //小程序分享
                            UMMin umMin=new UMMin("https://fir.im/APP_ID");
                            //兼容低版本的网页链接
                            umMin.setThumb(new UMImage(HistoryCardDetailActivity.this, card.getCardTemplate().getImgUrl()));
                            // 小程序消息封面图片
                            umMin.setTitle(card.getCardTemplate().getTitle());
                            // 小程序消息title
                            umMin.setDescription("想要免费悦卡不？想就来");
                            // 小程序消息描述
                            umMin.setPath("/pages/receiveCards/receiveCards?selectCards=" + presentId);
                            //小程序页面路径
                            umMin.setUserName(AppLike.WEIXIN_XIAOCHENGXU_ID);
                            // 小程序原始id
                            new ShareAction(HistoryCardDetailActivity.this)
                                    .withMedia(umMin)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .share();

                            break;

                        case "1":
                            //赠送提取码
                            final String codeText= card.getExtractCodes()!=null?card.getExtractCodes():"";

                            // Dialog whose body is the extract codes, with a single copy button; a
                            // null code list shows an empty body.
                            final YoungDialog dialog = new YoungDialog(HistoryCardDetailActivity.this);
                            dialog.setTitleText("");
                            dialog.setContentVisible(true);
                            dialog.setContentText(codeText);
                            dialog.setButtons(YoungDialog.SINGLE_TYPE,"","一键复制");
                            dialog.show();
                            //监听确认点击
                            dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
                                @Override
                                public void OnConfirm() {

                                    //复制到剪切板
                                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    // Puts the codes on the clipboard as plain text, replacing the
                                    // current primary clip, and only then closes the dialog.
                                    cmb.setPrimaryClip(ClipData.newPlainText("Label",codeText ));

                                    dialog.dismiss();

                                }

                            });

                            break;

                    }

                }


            }

        });
    }

    /**
     * Loading here rather than in onCreate refetches the card each time the screen comes back to
     * the foreground, for example after returning from a share.
     */
    @Override protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(cardId)) {

            loadCard(cardId);

        }

    }

    /**
     * 获取会员悦卡详情
     * @param cardId
     */
    private void loadCard(String cardId) {

        LoadingDialog.show(this);

        ApiFactory
                .mainApi()
                .getCardDetail(cardId)
                .enqueue(new BaseCallback<BaseBean<UserCardDetailBean>>() {
                    @Override protected void onSuccess(BaseBean<UserCardDetailBean> res) {

                        if (AppLike.DEBUG) Log.e(tag+"获取会员悦卡详情：",res.toString());

                        // Only code "0" with data counts as success; any other reply leaves card
                        // and the views as they were, with no message shown.
                        if (res.getCode().equals("0")&&res.getData()!=null) {

                            card= res.getData();

                            bindCard(card);

                        }

                    }

                    @Override protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    /**
     * 绑定悦卡详情
     * @param card
     */
    private void bindCard(UserCardDetailBean card) {

        // The template supplies the header image, title and scope name; the card itself supplies
        // the number, dates, status, counts and order data.
        UserCardDetailBean.CardTemplateBean cardTemplate =card.getCardTemplate();

        Glide.with(this)
                //****[悦卡详情头部图]****S
                .load(cardTemplate.getDetailImgUrl()==null?"":cardTemplate.getDetailImgUrl())
                //****[悦卡详情头部图]****E
                .placeholder(R.drawable.place_holder)
                .bitmapTransform(new RoundedCornersTransformation(HistoryCardDetailActivity.this, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade()
                .into(cardDetailCover);

        // For example, a card number of 123 is shown as "NO.123".
        coverCardNo.setText("NO."+card.getCardNo());

        //****[悦卡是否可赠送,是的话进行绑定，否的话，隐藏]****S
        //是否可赠送悦卡
        if (card.isPresent()){

            cardCounts.setVisibility(View.VISIBLE);
            llCardGetInfo.setVisibility(View.VISIBLE);
            //悦卡数目
            cardCounts.setText("张数："+(card.getSendNum()!=null?card.getSendNum():0));
            //已被领取悦卡数目
            cardGetInfo.setText("已有"+(card.getReceiveNum()!=null?card.getReceiveNum():0)+"张被领取");

        }else{

            cardCounts.setVisibility(View.GONE);
            llCardGetInfo.setVisibility(View.GONE);

        }
        //****[悦卡是否可赠送,是的话进行绑定，否的话，隐藏]****E

        //****[悦卡标题]****S
        cardDetailName.setText(TextUtils.isEmpty(cardTemplate.getTitle())?"":cardTemplate.getTitle());
        //****[悦卡标题]****E

        //****[悦卡有效期]****S
        cardLimitDate.setText("有效期至："+(TextUtils.isEmpty(card.getEndTime())?"":card.getEndTime()));
        //****[悦卡有效期]****E

        //****[悦卡状态,分四种，已使用，已过期，赠送中，已退款]****S
        tvCardToGive.setVisibility(View.GONE);
        // The give button is hidden just above and shown again only for status "2", so reloading a
        // card whose status changed does not leave a stale button. A null or unknown status leaves
        // the previous cardState text in place.
        if (card.getStatus()!=null){

            //已使用
            if (TextUtils.equals("0",card.getStatus())){

                cardState.setText("卡片状态：已使用");

             //已过期
            } else  if (TextUtils.equals("1",card.getStatus())){

                cardState.setText("卡片状态：已过期");

             //赠送中
            } else if (TextUtils.equals("2",card.getStatus())){

                cardState.setText("卡片状态：赠送中");
                tvCardToGive.setVisibility(View.VISIBLE);

            //已退款
            } else if (TextUtils.equals("3",card.getStatus())){

                cardState.setText("卡片状态：已退款");

            }

        }
        //****[悦卡状态,分四种，已使用，已过期，赠送中，已退款]****E

        //****[悦卡适用商圈]****S
        cardUseScope.setText("限用商圈："+(cardTemplate.getScopeBusdName()!=null?cardTemplate.getScopeBusdName():""));
        //****[悦卡适用商圈]****E

        //****[悦卡订单信息及其购买信息]****S
        cardOrderNo.setText(card.getOrderNo()==null?"":card.getOrderNo());
        cardBuyTime.setText(card.getCreatedTime()!=null?card.getCreatedTime():"");

        // Source "1" hides the give button again even after status "2" showed it, so the source
        // check must stay after the status check. A null pay fee is shown as "0". Any other source
        // leaves the buy type and money text unchanged.
        if (card.getSource() != null) {

            //会员充值
            if(TextUtils.equals("0", card.getSource())){

                cardBuyType.setText("会员充值");
                cardBuyMoney.setText(card.getPayFee() != null ? card.getPayFee() : "0");

            }

            //企业发放
            if(TextUtils.equals("1",card.getSource())){

                cardBuyType.setText("企业发放");
                cardBuyMoney.setText(card.getPayFee() != null ? card.getPayFee() : "0");

                //企业发放无法赠送
                tvCardToGive.setVisibility(View.GONE);

            }

        }
        //****[悦卡订单信息及其购买信息]****E
    }

}
