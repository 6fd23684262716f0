/*
 * Logs a user in with phone number and password. The login button checks the agreement box and the
 * phone number. When a password is entered and the tap is not a fast repeat, it sends the MD5 of
 * the password with the district id, the phone and "ANDROID". On success the user is stored in
 * AppLike. Depending on the profile state, the user is either sent into setup screens or announced
 * with a LoginResultEventBean, and then this screen finishes. The response's token header is saved
 * to preferences. The activity is registered on EventBus from onCreate until onDestroy, so a
 * success event from another screen also closes it.
 */
package io.dcloud.H52915761.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.guide.FirstUserDataActivity;
import io.dcloud.H52915761.core.guide.PhoneActivity;
import io.dcloud.H52915761.core.guide.SetUserHeadActivity;
import io.dcloud.H52915761.core.guide.UserWantActivity;
import io.dcloud.H52915761.core.web.CommonWebActivity;
import io.dcloud.H52915761.core.user.entity.LoginResultEventBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.KeyboardUtil;
import io.dcloud.H52915761.util.Md5Util;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 密码登陆
 */
public class PassWordLoginActivity extends BaseActivity {

    protected final String tag = PassWordLoginActivity.class.getSimpleName();
    /**
     * Holds the trimmed phone from the latest login tap.
     */
    private String phone;
    SuperTextView phoneLoginTitle;
    EditText edtPhone;
    EditText edtCode;
    Button btLogin;
    CheckBox chAgreement;
    TextView tvRegister;
    TextView tvCode;
    TextView tvForget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login2);
        ButterKnife.bind(this);
        // Registration comes after binding and is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initListeners();
    }

    private void initListeners() {
        phoneLoginTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        chAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each time the box becomes checked, the privacy policy page opens. Setting the
                // same checked state again does not fire this listener a second time.
                if (isChecked) {
                    chAgreement.setChecked(true);
                    CommonWebActivity.start(PassWordLoginActivity.this, "隐私政策", BuildConfig.API_HOST + "serviceagreement/");
                } else {
                    chAgreement.setChecked(false);
                }
            }
        });
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, so the toast messages are not covered
                // by it.
                KeyboardUtil.hideKeyboard(edtCode);
                if (!chAgreement.isChecked()) {
                    ToastUtil.show("请阅读并同意用户注册协议");
                    return;
                }
                phone = edtPhone.getText().toString().trim();
                String code = edtCode.getText().toString().trim();
                // An empty phone or one that CommonUtils rejects stops the login with a toast.
                if (TextUtils.isEmpty(phone) || !CommonUtils.isValidPhone(phone)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                // An empty password is ignored without any message. A non-empty one is hashed with
                // MD5 before it leaves the device.
                if (!TextUtils.isEmpty(code)) {
                    if (!CommonUtils.isFastClick()) {
                        login(AppLike.merchantDistrictId, phone, "ANDROID", Md5Util.md5(code));
                    }
                }
            }
        });
    }

    /**
     * 登录
     */
    private void login(String districtId, String phone, String platform, String password) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().loginByPassword(districtId, phone, platform, password).enqueue(new BaseCallback<BaseBean<UserBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserBean> t) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "账号密码登录:", t.toString());
                }
                // A code other than "0" shows the server's message and keeps this screen open.
                if (t.getCode().equals("0")) {
                    UserBean userBean = t.getData();
                    AppLike.setLoginBean(userBean);
                    // The setup flow runs when AppLike.loginBean is still null after setLoginBean,
                    // or when CommonUtils reports a version change. Otherwise a success event is
                    // posted.
                    if (AppLike.loginBean == null || CommonUtils.isVersionChanged(PassWordLoginActivity.this)) {
                        // A missing head image goes to SetUserHeadActivity first. Otherwise a
                        // blank nickname, gender 0 or a blank address goes to
                        // FirstUserDataActivity. For example, a user with a head image and
                        // nickname but gender 0 lands on FirstUserDataActivity, and a fully filled
                        // profile goes to UserWantActivity.
                        if (userBean.getHeadImg() == null || TextUtils.isEmpty(userBean.getHeadImg())) {
                            Intent intent = new Intent(PassWordLoginActivity.this, SetUserHeadActivity.class);
                            startActivity(intent);
                        } else {
                            if (userBean.getNickName() == null || TextUtils.isEmpty(userBean.getNickName()) || userBean.getGender() == 0 || userBean.getAddress() == null || TextUtils.isEmpty(userBean.getAddress())) {
                                Intent intent = new Intent(PassWordLoginActivity.this, FirstUserDataActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(PassWordLoginActivity.this, UserWantActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                    }
                    // Runs in both branches, so a successful login always closes this screen.
                    finish();
                } else {
                    ToastUtil.show(t.getMsg());
                }
            }

            @Override
            protected void onHeaders(Headers headers) {
                super.onHeaders(headers);
                // the token header is left out of the log
                Log.e("响应体头部：", headers.newBuilder().removeAll("token").build().toString());
                // The raw token header is stored under the "APP_TOKEN" preference key.
                PrefsUtil.putString(PassWordLoginActivity.this, "APP_TOKEN", headers.get("token"));
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Entry point for other screens that need the password login.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PassWordLoginActivity.class);
        context.startActivity(starter);
    }

    public void onTvRegisterClicked() {
        RegisterPhoneActivity.start(this);
    }

    public void onTvCodeClicked() {
        PhoneActivity.start(this);
    }

    /**
     * Reached through the binding's click listener on the forget-password text.
     */
    public void onViewClicked() {
        ForgetPsdActivity.launch(this);
    }

    /**
     * Delivered on the main thread. Any success event with code 0 refreshes AppLike.loginBean from
     * storage and closes this screen, including the event this activity posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginResultEventBean bean) {
        if (bean.getCode() == 0) {
            AppLike.loginBean = AppLike.getLoginBean();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
