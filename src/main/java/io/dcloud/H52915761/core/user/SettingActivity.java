/*
 * Settings screen whose rows open the profile, security and privacy screens. It also logs the user
 * out after a confirmation dialog. The binding class wires the row clicks to the on...Clicked
 * methods, while onCreate sets the back action and hides the debug row. Logout replaces the login
 * bean, stores the version name, blanks the stored app token, then opens SelectLoginActivity and
 * finishes this screen.
 */
package io.dcloud.H52915761.core.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.SelectLoginActivity;
import io.dcloud.H52915761.core.guide.FirstUserDataActivity;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.core.user.safecenter.SecurityActivity;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.widgets.YoungDialog;

public class SettingActivity extends BaseActivity {

    SuperTextView userSettingTitle;
    RelativeLayout rlUpdateProfile;
    RelativeLayout rlSecurityCenter;
    RelativeLayout rlPrivacy;
    TextView tvExitLogin;
    RelativeLayout rlDebug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        userSettingTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // The debug row is bound and has a click handler, but it is hidden here, so onViewClicked
        // cannot be reached by tapping it.
        rlDebug.setVisibility(View.GONE);
    }

    /**
     * Lets any Context open this screen without building the Intent itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public void onRlUpdateProfileClicked() {
        startActivity(new Intent(SettingActivity.this, FirstUserDataActivity.class));
    }

    public void onRlSecurityCenterClicked() {
        startActivity(new Intent(SettingActivity.this, SecurityActivity.class));
    }

    public void onRlPrivacyClicked() {
        startActivity(new Intent(SettingActivity.this, UserSettingActivity.class));
    }

    public void onTvExitLoginClicked() {
        showExitLoginDialog();
    }

    /**
     * The dialog has two buttons. Its cancel callback performs the logout and its confirm callback
     * only closes the dialog. The callbacks are attached after show(), before the user can press
     * anything.
     */
    private void showExitLoginDialog() {
        final YoungDialog dialog = new YoungDialog(this);
        dialog.setTitleText("");
        dialog.setContentText("您确定是否退出悦商圈？");
        dialog.setButtons(YoungDialog.DOUBLE_TYPE, "", "");
        dialog.show();

        dialog.setCancelCallback(new YoungDialog.CancelListener() {
            @Override
            public void OnCancel() {
                // The login state is replaced with an empty user, and the stored token is blanked,
                // before navigating away.
                AppLike.setLoginBean(new UserBean());

                // appToken失效
                PrefsUtil.putString(SettingActivity.this, "VERSION_NAME", CommonUtils.getVersionName());
                PrefsUtil.putString(SettingActivity.this, "APP_TOKEN", "");

                dialog.dismiss();
                SelectLoginActivity.start(SettingActivity.this);
                // This screen is finished once the login screen has been started, so it is not
                // left on the back stack.
                finish();
            }
        });
        dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
            @Override
            public void OnConfirm() {
                dialog.dismiss();
            }
        });


    }

    /**
     * Bound to the debug row, which onCreate hides.
     */
    public void onViewClicked() {
        DebugActivity.launch(this);
    }
}
