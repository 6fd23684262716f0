/*
 * Shows two notification switches, one for all messages and one for followed messages, and keeps
 * them in step with the member's settings on the server. Each onResume fetches the settings
 * through loadSetting, which stores the returned SettingBean and both flags. onViewClicked
 * receives clicks from both buttons through the view binding, flips one flag and sends both flags
 * to updateSetting. A button is selected when its option is off, so the selected state reads as
 * muted. Clicks are ignored until a first load has succeeded, because every update needs the
 * setting id.
 */
package io.dcloud.H52915761.core.code;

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
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class UserSettingActivity extends BaseActivity {

    protected final String tag = UserSettingActivity.class.getSimpleName();

    SuperTextView userSettingTitle;
    ImageButton userSettingAll;
    ImageButton userSettingCare;

    /**
     * Holds the last loaded settings; its id goes with every update, and null means no load has
     * succeeded yet.
     */
    private SettingBean setting;
    private boolean receiveAllMsg;
    /**
     * Overwritten on every successful load; because clicks are ignored while setting is null,
     * these defaults never reach a request.
     */
    private boolean receiveFollowMsg = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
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
        // Reloading on every resume refreshes the switches whenever the screen comes back to the
        // front.
        loadSetting();
    }

    private void loadSetting() {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMemberSetting().enqueue(new BaseCallback<BaseBean<SettingBean>>() {
            @Override
            protected void onSuccess(BaseBean<SettingBean> bean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "获取设置：", bean.toString());
                }
                // Only code "0" applies the data; any other code leaves the fields and buttons as
                // they were and shows no message.
                if (bean.getCode().equals("0")) {
                    if (bean.getData() != null) {
                        setting = bean.getData();
                        receiveAllMsg = setting.isIsReceiveAllMsg();
                        receiveFollowMsg = setting.isIsReceiveFollowMsg();
                        // Selection is the inverse of the flag: receiving all messages shows the
                        // button unselected, and opting out shows it selected.
                        if (setting.isIsReceiveAllMsg()) {
                            userSettingAll.setSelected(false);
                        } else {
                            userSettingAll.setSelected(true);
                        }
                        if (setting.isIsReceiveFollowMsg()) {
                            userSettingCare.setSelected(false);
                        } else {
                            userSettingCare.setSelected(true);
                        }
                    }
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
     * Each tap flips only the tapped flag and sends it together with the other flag unchanged. For
     * example, with all on and followed off, a tap on the all button stores false and sends (id,
     * false, false).
     */
    public void onViewClicked(View view) {
        if (setting == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_setting_all:
                // The else-if branch covers the opposite value, so every tap toggles.
                if (receiveAllMsg) {
                    receiveAllMsg = false;
                    updateSetting(setting.getId(), false, receiveFollowMsg);
                } else if (!receiveAllMsg) {
                    receiveAllMsg = true;
                    updateSetting(setting.getId(), true, receiveFollowMsg);
                }
                break;
            case R.id.user_setting_care:
                if (receiveFollowMsg) {
                    receiveFollowMsg = false;
                    updateSetting(setting.getId(), receiveAllMsg, false);
                } else if (!receiveFollowMsg) {
                    receiveFollowMsg = true;
                    updateSetting(setting.getId(), receiveAllMsg, true);
                }
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the callback reads the values that
     * were sent, not the fields, which onViewClicked has already changed before the request.
     */
    private void updateSetting(String id, boolean receiveAllMsg, boolean receiveFollowMsg) {
        LoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("isReceiveAllMsg", receiveAllMsg);
        params.put("isReceiveFollowMsg", receiveFollowMsg);
        ApiFactory.mainApi().modifyMemberSetting(params).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean bean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "更新设置：", bean.toString());
                }
                // The buttons are repainted from the sent values only when the server answers with
                // code "0"; on other codes they are left as they were.
                if (bean.getCode().equals("0")) {
                    if (receiveAllMsg) {
                        userSettingAll.setSelected(false);
                    } else {
                        userSettingAll.setSelected(true);
                    }
                    if (receiveFollowMsg) {
                        userSettingCare.setSelected(false);
                    } else {
                        userSettingCare.setSelected(true);
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // After the base handling, the error text is shown as a toast.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }
}
