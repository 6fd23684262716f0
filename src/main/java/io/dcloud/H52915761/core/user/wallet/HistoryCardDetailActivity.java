/*
 * Shows the details of one historical card, fetched by the id passed in the "Data" extra. onCreate
 * binds the views and wires the back and give actions. onResume reloads the detail each time the
 * screen comes back. On success the callback stores the result in cardDetail and fills the views
 * through showCardDetail. The give button reads cardDetail, so a tap does nothing until a load has
 * succeeded. Its action depends on presentType: "0" shares a WeChat mini-program page that carries
 * the present id, and "1" shows the extraction codes in a dialog with a copy button.
 */
package io.dcloud.H52915761.core.user.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

/**
 * 历史悦卡详情
 */
public class HistoryCardDetailActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills these view fields using the layout ids listed in
     * HistoryCardDetailActivity_ViewBinding. They are null until onCreate binds them, and that
     * class's unbind sets them back to null.
     */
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

    protected final String logTag = HistoryCardDetailActivity.class.getSimpleName();

    /**
     * Card id from the launching intent. While it is empty, onResume skips the request.
     */
    private String dataId = "";
    private UMShareListener shareListener = new ShareListener(this);
    /**
     * Last detail that loaded successfully. It stays null until a response with code "0" and data
     * arrives, and the give button checks for that.
     */
    private UserCardDetailBean cardDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_card_detail);
        // Binding must come before initView, because initView attaches listeners to the bound
        // views.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // This is read in initView, so it is set before the first onResume loads the card. A
        // missing "Data" extra falls back to the empty string.
        dataId = intent.getExtras().getString("Data", "");
        cardDetailTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        tvCardToGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against taps before the detail has loaded or when no present type was
                // returned. A type other than "0" or "1" matches no case and does nothing.
                if (cardDetail != null && cardDetail.getPresentType() != null) {
                    switch (cardDetail.getPresentType()) {
                        case "0": {//微信送赠
                            // A null present id becomes an empty query value, so the shared path
                            // still ends with selectCards=.
                            String presentId = "";
                            if (cardDetail.getPresentId() != null) {
                                presentId = cardDetail.getPresentId();
                            }
                            UMMin web = new UMMin("https://download.example/app");
                            web.setThumb(new UMImage(HistoryCardDetailActivity.this, cardDetail.getCardTemplate().getImgUrl()));
                            web.setTitle(cardDetail.getCardTemplate().getTitle());//标题
                            web.setDescription("想要免费悦卡不？想就来");//描述
                            // The present id is appended to the mini-program path so the receiving
                            // page gets the id of the card being given.
                            web.setPath("/pages/receiveCards/receiveCards?selectCards=" + presentId);
                            web.setUserName(AppLike.WEIXIN_XIAOCHENGXU_ID);
                            new ShareAction(HistoryCardDetailActivity.this)
                                    .withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .share();
                        }
                        break;
                        case "1": {//码号送赠
                            //打开弹窗
                            String codeText = "";
                            if (cardDetail.getExtractCodes() != null) {
                                codeText = cardDetail.getExtractCodes();
                            }
                            // The dialog is declared final so the confirm listener can dismiss it.
                            final YoungDialog dialog = new YoungDialog(HistoryCardDetailActivity.this);
                            // 设置对话框标题
                            dialog.setTitleText("");
                            dialog.setCancelable(true);
                            dialog.setContentText(codeText);
                            dialog.setButtons(YoungDialog.SINGLE_TYPE, "", "一键复制");
                            dialog.show();
                            // codeText is reassigned above, so it is copied into a final local
                            // that the anonymous confirm listener is allowed to capture.
                            final String finalCodeText = codeText;
                            dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
                                @Override
                                public void OnConfirm() {
                                    //一键复制
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService
                                            (Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("Label", finalCodeText);
                                    // Replaces the clipboard's current content with the code, then
                                    // closes the dialog.
                                    clipboard.setPrimaryClip(clip);
                                    dialog.dismiss();
                                }
                            });
                        }
                        break;
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail reloads on every resume, not only at creation, so the card state shown is
        // refreshed after returning from sharing or another screen.
        if (!TextUtils.isEmpty(dataId)) {
            loadCardDetail(dataId);
        }
    }

    /**
     * 获取会员悦卡详情
     */
    private void loadCardDetail(String id) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getCardDetail(id)
                .enqueue(new BaseCallback<BaseBean<UserCardDetailBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<UserCardDetailBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "获取会员悦卡详情：", response.toString());
                        }
                        // Only code "0" with non-null data counts as success. Any other code keeps
                        // the previous cardDetail and views and shows no message.
                        if (response.getCode().equals("0") && response.getData() != null) {
                            //获取成功
                            cardDetail = response.getData();
                            showCardDetail(cardDetail);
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
     * 展示卡详情
     */
    private void showCardDetail(UserCardDetailBean response) {

        UserCardDetailBean.CardTemplateBean cardTemplate = response.getCardTemplate();
        // A null detail image URL is loaded as an empty string, so the placeholder remains. The
        // image gets all corners rounded with radius 15 and margin 0.
        Glide.with(this)
                .load(cardTemplate.getDetailImgUrl() == null ? "" : cardTemplate.getDetailImgUrl())
                .placeholder(R.drawable.place_holder)//占位图
                .bitmapTransform(new RoundedCornersTransformation(this, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade()
                .into(cardDetailCover);
        coverCardNo.setText("NO." + response.getCardNo());
        // Cards that were given show the sent and received counts, each defaulting to 0 when null.
        // For example, sendNum 5 and receiveNum 2 display 张数：5 and 已有2张被领取. Other cards hide both
        // rows.
        if (response.isPresent()) {
            cardCounts.setVisibility(View.VISIBLE);
            llCardGetInfo.setVisibility(View.VISIBLE);
            cardCounts.setText("张数：" + (response.getSendNum() != null ? response.getSendNum() : 0));
            cardGetInfo.setText("已有" + (response.getReceiveNum() != null ? response.getReceiveNum() : 0) + "张被领取");
        } else {
            cardCounts.setVisibility(View.GONE);
            llCardGetInfo.setVisibility(View.GONE);
        }
        cardDetailName.setText(TextUtils.isEmpty(cardTemplate.getTitle()) ? "" : cardTemplate.getTitle());
        cardLimitDate.setText("有效期至：" + (TextUtils.isEmpty(response.getEndTime()) ? "" : response.getEndTime()));
        // The give button is hidden first and shown again only for status "2". An unknown or null
        // status leaves the state label with its previous text.
        tvCardToGive.setVisibility(View.GONE);
        if (response.getStatus() != null) {
            if (TextUtils.equals("0", response.getStatus())) {
                cardState.setText("卡片状态：" + "已使用");
            } else if (TextUtils.equals("1", response.getStatus())) {
                cardState.setText("卡片状态：" + "已过期");
            } else if (TextUtils.equals("2", response.getStatus())) {
                cardState.setText("卡片状态：" + "赠送中");
                tvCardToGive.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("3", response.getStatus())) {
                cardState.setText("卡片状态：" + "已退款");
            }
        }

        cardUseScope.setText("限用商圈：" + (cardTemplate.getScopeBusdName() != null ? cardTemplate.getScopeBusdName() : ""));
        cardOrderNo.setText(response.getOrderNo() == null ? "" : response.getOrderNo());
        cardBuyTime.setText(response.getCreatedTime() != null ? response.getCreatedTime() : "");

        // Source "1" hides the give button again even when status "2" showed it, so company-issued
        // cards cannot be given from this screen. Source "0" keeps the status decision. For both
        // sources the pay fee defaults to "0" when null.
        if (response.getSource() != null) {
            if (TextUtils.equals("0", response.getSource())) {
                cardBuyType.setText("会员充值");
                cardBuyMoney.setText(response.getPayFee() != null ? response.getPayFee() : "0");
            }
            if (TextUtils.equals("1", response.getSource())) {
                cardBuyType.setText("企业发放");
                cardBuyMoney.setText(response.getPayFee() != null ? response.getPayFee() : "0");
                tvCardToGive.setVisibility(View.GONE);
            }
        }
    }
}
