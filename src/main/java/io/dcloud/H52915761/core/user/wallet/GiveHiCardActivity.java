/*
 * Lets the user choose how to give away the cards ticked in GiveCardListActivity, then performs
 * the transfer. The cards arrive as the "cardList" extra, and the radio group sets giveType. The
 * confirm button joins the card numbers with commas, then takes one of two paths. One path calls
 * shareCards and shares a WeChat mini program page carrying the returned code. The other calls
 * generateExtractCode and shows the returned extraction codes in a dialog. codeText is shared
 * between steps: it first holds the joined card numbers, and in the extract path it is rewritten
 * with the codes that the dialog's confirm button copies to the clipboard before returning to
 * MyWalletActivity.
 */
package io.dcloud.H52915761.core.user.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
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
import io.dcloud.H52915761.core.code.wallet.activity.MyWalletActivity;
import io.dcloud.H52915761.core.user.entity.CardGetCodeBean;
import io.dcloud.H52915761.core.user.entity.GiveCardBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.StatusBarUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.NestRadioGroup;
import io.dcloud.H52915761.widgets.YoungDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveHiCardActivity extends BaseActivity {
    protected final String logTag = GiveHiCardActivity.class.getSimpleName();
    NestRadioGroup groupPay;
    TextView tvGiveRule;

    /**
     * Replaced in setupViews by the list from the intent; the empty list only covers the time
     * before that.
     */
    private List<GiveCardBean> selectedCards = new ArrayList<>();
    /**
     * Chosen giving mode: 0 until a radio button is picked, 1 to share to a friend, 2 to get
     * extraction codes.
     */
    private int giveType = 0;
    /**
     * Reused buffer, cleared with setLength(0) before each rebuild so values from an earlier press
     * do not carry over.
     */
    private StringBuilder codeText = new StringBuilder();
    /**
     * Receives the outcome of the WeChat share started in shareMinApp.
     */
    private UMShareListener shareListener = new ShareListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, false, R.color.get_card_color_bg);
        setContentView(R.layout.activity_give_hi_card);
        // Fills groupPay and tvGiveRule and wires the back and confirm clicks to onViewClicked; it
        // must come before setupViews, which uses groupPay.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // Expects the "cardList" extra put by GiveCardListActivity, which is an ArrayList of the
        // ticked cards.
        selectedCards = (ArrayList<GiveCardBean>) getIntent().getExtras().getSerializable("cardList");
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(final NestRadioGroup group, final int checkedId) {
                // Ids other than the two radio buttons leave giveType unchanged.
                switch (checkedId) {
                    case R.id.rb_give_to_friend:
                        giveType = 1;
                        break;
                    case R.id.rb_get_give_code:
                        giveType = 2;
                        break;
                }
            }
        });
    }

    /**
     * Click target for the back and confirm views, registered by GiveHiCardActivity_ViewBinding;
     * it switches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_give_card_back:
                finish();
                break;
            case R.id.bt_give_confirm:
                //确定赠送转让
                if (!CommonUtils.isFastClick()) {
                    switch (giveType) {
                        case 0:
                            ToastUtil.show("请选择赠送方式");
                            break;
                        case 1:
                            //赠送给好友
                            if (!selectedCards.isEmpty()) {
                                codeText.setLength(0);
                                for (GiveCardBean card : selectedCards) {
                                    codeText.append(card.getCardNo()).append(",");
                                }

                                shareMinApp(codeText.toString().substring(0, codeText.toString().length() - 1));
                            }
                            break;
                        case 2:
                            //获取提取码
                            if (!selectedCards.isEmpty()) {
                                codeText.setLength(0);
                                for (GiveCardBean card : selectedCards) {
                                    codeText.append(card.getCardNo()).append(",");
                                }
                                // Same comma-joined card numbers as the share path, sent to
                                // request extraction codes instead.
                                showExtractCode(codeText.toString().substring(0, codeText.toString().length() - 1));
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Requests a share code for the comma-joined card numbers, then shares a mini program card to
     * WeChat whose page path carries that code.
     */
    private void shareMinApp(String selectedCodes) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().shareCards(selectedCodes)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "", response.toString());
                        }
                        // A code other than "0" shows the server message; a "0" with null data
                        // does nothing.
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null) {

                                try {
                                    // The data is untyped here, so it is serialised with Gson and
                                    // reparsed as a JSONObject to read a field by key. A parse
                                    // failure only prints the stack trace and no share happens.
                                    JSONObject jsonObject = new JSONObject(
                                            new GsonBuilder().create().toJson(response.getData()));
                                    String extractedCode = "";
                                    if (jsonObject.has("")) {
                                        extractedCode = jsonObject.getString("");
                                    }
                                    //进行小程序分享
                                    UMMin umMin = new UMMin("");
                                    // Thumbnail and title come from the first selected card, which
                                    // exists because the caller only calls this method when the
                                    // list is non-empty.
                                    umMin.setThumb(new UMImage(GiveHiCardActivity.this, selectedCards.get(0).getCardTemplate().getImgUrl()));
                                    umMin.setTitle(selectedCards.get(0).getCardTemplate().getTitle());
                                    umMin.setDescription("想要免费悦卡不？想就来");
                                    // The received code becomes the selectCards query parameter of
                                    // the mini program page.
                                    umMin.setPath("/pages/receiveCards/receiveCards?selectCards=" + extractedCode);
                                    //设置小程序原始id
                                    umMin.setUserName(AppLike.WEIXIN_XIAOCHENGXU_ID);
                                    // Shares to WeChat only, and shareListener receives the
                                    // result.
                                    new ShareAction(GiveHiCardActivity.this)
                                            .withMedia(umMin)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .setCallback(shareListener)//回调监听器
                                            .share();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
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

    /**
     * Requests extraction codes for the comma-joined card numbers and shows them one per line in a
     * dialog. Confirming copies the codes and returns to the wallet.
     */
    private void showExtractCode(String selectedCodes) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().generateExtractCode(selectedCodes)
                .enqueue(new BaseCallback<BaseBean<CardGetCodeBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<CardGetCodeBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "生成赠送提取码：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null) {
                                // A null or empty code list shows nothing, not even a message.
                                if (response.getData().getExtractCodeList() != null && !response.getData().getExtractCodeList().isEmpty()) {
                                    // Overwrites the card numbers with one code per line; for
                                    // example, two codes give "c1\nc2\n". The confirm callback
                                    // later reads this same buffer.
                                    codeText.setLength(0);
                                    for (CardGetCodeBean.ExtractCodeListBean code : response.getData().getExtractCodeList()) {
                                        codeText.append(code.getExtractedCode()).append("\n");
                                    }
                                    //弹出悦卡提取码
                                    final YoungDialog dialog = new YoungDialog(GiveHiCardActivity.this);
                                    dialog.setTitleText("");
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setContentText(codeText.toString());
                                    dialog.setButtons(YoungDialog.SINGLE_TYPE, "", "");
                                    dialog.show();
                                    // The callback is set after show(), but it only runs on a
                                    // later button press.
                                    dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
                                        @Override
                                        public void OnConfirm() {
                                            //系统剪切板存入提取码
                                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                            // Copies the codes held in codeText to the clipboard
                                            // as plain text.
                                            ClipData clip = ClipData.newPlainText("Label", codeText.toString());
                                            clipboard.setPrimaryClip(clip);
                                            dialog.dismiss();
                                            Intent intent = new Intent(GiveHiCardActivity.this, MyWalletActivity.class);
                                            // SINGLE_TOP together with CLEAR_TOP returns to an
                                            // existing MyWalletActivity in the back stack. It
                                            // removes the screens above it and delivers the intent
                                            // to that instance instead of creating a new one.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            GiveHiCardActivity.this.finish();
                                        }
                                    });
                                }
                            }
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
}
