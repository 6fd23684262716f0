/*
 * Lets the user choose how to give the cards ticked in GiveCardListActivity, which arrive as a
 * serialized list under the key cardList. A radio group sets giveType. The confirm button, unless
 * clicked too fast, joins the card numbers with commas and sends them either to shareCards, whose
 * reply feeds a WeChat mini-program share, or to generateExtractCode, whose codes are shown in a
 * dialog and then copied before the wallet screen opens. codeBuilder serves both as the request
 * string and as the dialog text, so each use empties it first. The binding class calls
 * onViewClicked for the back and confirm views.
 */
package io.dcloud.H52915761.core.code;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import io.dcloud.H52915761.core.user.entity.CardGetCodeBean;
import io.dcloud.H52915761.core.user.entity.GiveCardBean;
import io.dcloud.H52915761.core.code.wallet.activity.MyWalletActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.StatusBarUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.NestRadioGroup;
import io.dcloud.H52915761.widgets.YoungDialog;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择赠送方式<br>
*/
public class GiveHiCardActivity extends BaseActivity {
    protected final String TAG = GiveHiCardActivity.class.getSimpleName();

    NestRadioGroup groupPay;
    TextView tvGiveRule;

    private List<GiveCardBean> cards = new ArrayList<>();
    /**
     * Stays 0 until a radio button is chosen; a checked id outside the two cases leaves the value
     * unchanged.
     */
    private int giveType = 0;// 0：未选择，1：转赠好友，2：生成提取码
    /**
     * Shared buffer for the comma-joined card numbers and, later, for the newline-joined extract
     * codes.
     */
    private StringBuilder codeBuilder = new StringBuilder();


    /**
     * Receives the result of the WeChat share started in shareMiniProgram.
     */
    private UMShareListener shareListener = new ShareListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar colour before the content view is inflated.
        StatusBarUtil.setStatusBarColor(this, false, R.color.get_card_color_bg);
        setContentView(R.layout.activity_give_hi_card);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        // Expects the starting intent to carry extras with the list under cardList;
        // GiveCardListActivity starts this screen only with a non-empty list there.
        cards = (ArrayList <GiveCardBean>)getIntent().getExtras().getSerializable("cardList");
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_give_to_friend:
                        giveType = 1;
                        break;
                    case  R.id.rb_get_give_code:
                        giveType = 2;
                        break;
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_give_card_back:
                finish();
                break;
            case R.id.bt_give_confirm:
                // Clicks that CommonUtils.isFastClick flags are ignored, so quick repeats do not
                // send a second request.
                if (!CommonUtils.isFastClick()){
                   switch (giveType){
                       case 0:
                           // With no option chosen, a toast asks the user to pick a way of giving
                           // and nothing is sent.
                           ToastUtil.show("请选择赠送方式");
                           break;
                       case 1:
                           // 分享卡片到微信
                           if(!cards.isEmpty()){
                               // Empties the buffer so numbers from an earlier press are not sent
                               // again.
                               codeBuilder.setLength(0);
                               for (GiveCardBean card : cards) {
                                   codeBuilder.append(card.getCardNo()).append(",");
                               }
                               // Drops the trailing comma: cards 1001 and 1002 build "1001,1002,"
                               // and send "1001,1002"; cards is non-empty here, so there is always
                               // one comma to drop.
                               shareMiniProgram(codeBuilder.toString().substring(0,codeBuilder.toString().length()-1));
                           }
                           break;
                       case 2:
                           // 赠送卡片生成提取码
                           if(!cards.isEmpty()){
                               codeBuilder.setLength(0);
                               for (GiveCardBean card : cards) {
                                   codeBuilder.append(card.getCardNo()).append(",");
                               }
                               // Same joining as for sharing, but the string goes to the
                               // extract-code request.
                               generateExtractCode(codeBuilder.toString().substring(0,codeBuilder.toString().length()-1));
                           }
                           break;
                   }
                }
                break;
        }
    }

    /**
    * Description: 分享到微信小程序<br>
    */
    private void shareMiniProgram(String selectCards){
        // Asks the server to prepare the chosen cards for sharing; a successful reply leads to a
        // WeChat mini-program share.
        LoadingDialog.show(this);
        ApiFactory.mainApi().shareCards(selectCards)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        if (AppLike.DEBUG)
                            Log.e(TAG+"", baseBean.toString());
                        if (baseBean.getCode().equals("0")){
                            if(baseBean.getData()!=null){
                                try {
                                    // Turns the untyped data back into JSON with Gson so its
                                    // fields can be read by name without a bean class.
                                    JSONObject dataObject  = new JSONObject(new GsonBuilder().create().toJson(baseBean.getData()));
                                    String selectedCards = dataObject.has("") ? dataObject.getString("") : "";
                                    UMMin umin = new UMMin("");
                                    // The thumbnail and title come only from the first selected
                                    // card; cards is non-empty because this method is called only
                                    // after that check.
                                    umin.setThumb(new UMImage(GiveHiCardActivity.this, cards.get(0).getCardTemplate().getImgUrl()));
                                    umin.setTitle(cards.get(0).getCardTemplate().getTitle());
                                    umin.setDescription("想要免费悦卡不？想就来");
                                    // Adds the value taken from the reply to the mini-program page
                                    // path as the selectCards parameter.
                                    umin.setPath("/pages/receiveCards/receiveCards?selectCards=" + selectedCards);
                                    umin.setUserName(AppLike.WEIXIN_XIAOCHENGXU_ID);
                                    // Opens the WeChat share with the mini-program card and
                                    // reports the outcome to shareListener.
                                    new ShareAction(GiveHiCardActivity.this)
                                            .withMedia(umin)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .setCallback(shareListener).share();
                                } catch (JSONException e) {
                                    // A parse failure is only printed: no share starts and no
                                    // toast is shown.
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            // Any code other than "0" shows the server's message.
                            ToastUtil.show(baseBean.getMsg());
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
    * Description: 生成提取码<br>
    */
    private void generateExtractCode(String selectCards){
        // Requests extract codes for the chosen cards and shows them in a dialog whose confirm
        // button copies them.
        LoadingDialog.show(this);
        ApiFactory.mainApi().generateExtractCode(selectCards)
                .enqueue(new BaseCallback<BaseBean<CardGetCodeBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<CardGetCodeBean> baseBean) {
                        if (AppLike.DEBUG)
                            Log.e(TAG+"生成赠送提取码：", baseBean.toString());
                        if (baseBean.getCode().equals("0")){
                            // The dialog opens only when at least one code came back; an empty or
                            // missing list shows nothing.
                            if(baseBean.getData() != null&&baseBean.getData().getExtractCodeList()!=null&&!baseBean.getData().getExtractCodeList().isEmpty()){
                                codeBuilder.setLength(0);
                                for (CardGetCodeBean.ExtractCodeListBean code : baseBean.getData().getExtractCodeList()) {
                                    // One code per line; for example, codes A and B give "A\nB\n",
                                    // which is both shown and copied.
                                    codeBuilder.append(code.getExtractedCode()).append("\n");
                                }
                                final YoungDialog dialog = new YoungDialog(GiveHiCardActivity.this);
                                dialog.setTitleText("");
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setContentText(codeBuilder.toString());
                                dialog.setButtons(YoungDialog.SINGLE_TYPE, "", "");
                                dialog.show();
                                dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
                                    @Override
                                    public void OnConfirm() {
                                        // Copies the same text the dialog shows, since codeBuilder
                                        // is not touched between building and confirming.
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clipData = ClipData.newPlainText("Label", codeBuilder.toString());
                                        cm.setPrimaryClip(clipData);
                                        dialog.dismiss();
                                        // 已复制至粘贴板
                                        Intent intent = new Intent(GiveHiCardActivity.this, MyWalletActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                        }else{
                            ToastUtil.show(baseBean.getMsg());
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
