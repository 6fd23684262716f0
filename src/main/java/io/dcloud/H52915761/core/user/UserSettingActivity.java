/*
 * Shows a member's two message switches, "receive all" and "receive followed", and keeps them in
 * step with the server. Every onResume reloads the setting through getMemberSetting, keeps the
 * returned SettingBean, and copies its two flags into local fields and into the selected state of
 * two image buttons. Taps reach onViewClicked through the generated binding, which works out the
 * new pair of flags and sends it with updateSetting. The local fields and the buttons change only
 * after the server answers with code "0". Taps made before the first successful load are ignored
 * because setting is still null.
 */
package io.dcloud.H52915761.core.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.user.entity.SettingBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class UserSettingActivity extends BaseActivity {
    protected final String tag = UserSettingActivity.class.getSimpleName();

    private boolean receiveAllMsg;//接收所有消息
    /**
     * Starts true but is overwritten on each successful load, and clicks cannot act before that
     * load because setting is null until then.
     */
    private boolean receiveFollowMsg = true;//接收关注的消息
    /**
     * Supplies the id sent with every update and gates clicks; its flags are not rewritten after
     * an update, so the two boolean fields hold the current state.
     */
    private SettingBean setting;

    /**
     * Package-private so UserSettingActivity_ViewBinding can assign them during ButterKnife.bind.
     */
    com.allen.library.SuperTextView userSettingTitle;
    ImageButton userSettingAll;
    ImageButton userSettingCare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        // Must run before initTitleListener, otherwise userSettingTitle is still null when the
        // listener is attached.
        ButterKnife.bind(this);
        initTitleListener();
    }

    private void initTitleListener() {
        userSettingTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the switches show the server state again after the user
        // returns to this screen.
        loadSetting();
    }

    private void loadSetting() {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getMemberSetting()
                .enqueue(new BaseCallback<BaseBean<SettingBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<SettingBean> data) {
                        if (AppLike.DEBUG) Log.e(tag + "获取设置：", data.toString());
                        // Only a "0" code with a non-null body changes anything; any other reply
                        // leaves the previous state on screen without a message.
                        if (data.getCode().equals("0") && data.getData() != null) {
                            setting = data.getData();
                            receiveAllMsg = setting.isIsReceiveAllMsg();
                            receiveFollowMsg = setting.isIsReceiveFollowMsg();

                            userSettingAll.setSelected(setting.isIsReceiveAllMsg());
                            userSettingCare.setSelected(setting.isIsReceiveFollowMsg());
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
     * Maps a tap to the pair (all, followed) to send. Tapping "all" while it is on sends (false,
     * followed unchanged). Tapping it while off sends (true, false). Tapping "followed" while on
     * sends (all unchanged, false). Tapping it while off sends (false, true). So switching one
     * option on always switches the other off. For example, from (true, false) a tap on "followed"
     * sends (false, true).
     */
    public void onViewClicked(View view) {
        if (setting == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_setting_all:
                if (receiveAllMsg) {
                    updateSetting(setting.getId(), false, receiveFollowMsg);
                } else if (!receiveAllMsg) {
                    updateSetting(setting.getId(), true, false);
                }
                break;
            case R.id.user_setting_care:
                if (receiveFollowMsg) {
                    updateSetting(setting.getId(), receiveAllMsg, false);
                } else if (!receiveFollowMsg) {
                    updateSetting(setting.getId(), false, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the callback writes the fields
     * through UserSettingActivity.this. The map keys are the names the server receives.
     */
    private void updateSetting(String id, boolean receiveAllMsg, boolean receiveFollowMsg) {
        LoadingDialog.show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("isReceiveAllMsg", receiveAllMsg);
        map.put("isReceiveFollowMsg", receiveFollowMsg);
        ApiFactory.mainApi()
                .modifyMemberSetting(map)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        if (AppLike.DEBUG) Log.e(tag + "更新设置：", data.toString());
                        // State and buttons are changed only on a confirmed success, so a rejected
                        // update leaves the previous switch positions visible.
                        if (data.getCode().equals("0")) {
                            UserSettingActivity.this.receiveAllMsg = receiveAllMsg;
                            UserSettingActivity.this.receiveFollowMsg = receiveFollowMsg;
                            userSettingAll.setSelected(receiveAllMsg);
                            userSettingCare.setSelected(receiveFollowMsg);
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // The base handling runs first, then the error text is shown to the user.
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }
}
