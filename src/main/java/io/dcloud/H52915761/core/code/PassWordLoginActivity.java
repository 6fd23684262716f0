/*
 * Login screen for a phone number and a password. Tapping the login button hides the keyboard,
 * then checks that the agreement box is ticked, the phone number is valid and the second field is
 * not empty, and calls login unless the fast-click guard blocks it. login shows a LoadingDialog
 * and calls loginByPassword with source "ANDROID". It stores the response's token header in prefs.
 * On code "0" it saves the user in AppLike, then either posts a LoginResultEventBean and closes,
 * or sends the user to a profile setup screen depending on which profile fields are empty.
 */
package io.dcloud.H52915761.core.code;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.guide.AgreementActivity;
import io.dcloud.H52915761.core.guide.FirstUserDataActivity;
import io.dcloud.H52915761.core.guide.SetUserHeadActivity;
import io.dcloud.H52915761.core.user.entity.LoginResultEventBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.KeyboardUtil;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户名和密码登录
 */

public class PassWordLoginActivity extends BaseActivity {
    protected final String TAG = PassWordLoginActivity.class.getSimpleName();

    SuperTextView phoneLoginTitle;
    EditText edtPhone;
    EditText edtCode;
    Button btLogin;
    CheckBox chAgreement;

    /**
     * Set from the phone field on each login tap, after trimming.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        phoneLoginTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Each time the box becomes checked, the agreement screen opens; unchecking only leaves it
        // unchecked.
        chAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chAgreement.setChecked(true);
                    startActivity(new Intent(PassWordLoginActivity.this, AgreementActivity.class));
                } else {
                    chAgreement.setChecked(false);
                }
            }
        });

        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(edtCode);
                if (!chAgreement.isChecked()) {
                    ToastUtil.show("请阅读并同意用户注册协议");
                    return;
                }

                phoneNumber = edtPhone.getText().toString().trim();
                String code = edtCode.getText().toString().trim();
                // The empty check runs before the format check, and both failures show the same
                // message.
                if (TextUtils.isEmpty(phoneNumber) || !CommonUtils.isValidPhone(phoneNumber)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                // An empty second field stops the login silently, with no message.
                if (TextUtils.isEmpty(code)) return;

                // When the fast-click check returns true, the tap is ignored and no request is
                // sent.
                if (!CommonUtils.isFastClick()) {
                    // The trimmed text of edtCode is sent as the authCode argument.
                    login(AppLike.merchantDistrictId, phoneNumber, "ANDROID", code);
                }
            }
        });
    }

    private void login(String merchantDistrictId, String phone, String regSource, String authCode) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().loginByPassword(merchantDistrictId, phone, regSource, authCode)
                .enqueue(new BaseCallback<BaseBean<UserBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<UserBean> response) {
                        if (AppLike.DEBUG)
                            Log.e(PassWordLoginActivity.this.TAG + "账号密码登录:", response.toString());
                        if (response.getCode().equals("0")) {
                            UserBean bean = response.getData();
                            AppLike.setLoginBean(bean);
                            // The screen closes with a success event only when a login bean is
                            // stored and CommonUtils.isVersionChanged returns false; otherwise the
                            // user is routed to profile setup.
                            if (AppLike.loginBean != null && !CommonUtils.isVersionChanged(PassWordLoginActivity.this)) {
                                EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                                finish();
                            } else {
                                // Routing order: an empty head image goes to SetUserHeadActivity;
                                // otherwise an empty nickname, gender 0 or an empty address goes
                                // to FirstUserDataActivity; otherwise UserWantActivity. This
                                // screen stays open in each of these branches.
                                if (bean.getHeadImg() == null || TextUtils.isEmpty(bean.getHeadImg())) {
                                    startActivity(new Intent(PassWordLoginActivity.this, SetUserHeadActivity.class));
                                } else {
                                    if (bean.getNickName() == null || TextUtils.isEmpty(bean.getNickName())
                                            || bean.getGender() == 0
                                            || bean.getAddress() == null
                                            || TextUtils.isEmpty(bean.getAddress())) {
                                        startActivity(new Intent(PassWordLoginActivity.this, FirstUserDataActivity.class));
                                    } else {
                                        startActivity(new Intent(PassWordLoginActivity.this, UserWantActivity.class));
                                    }
                                }
                            }
                        }else {
                            // Any code other than "0" shows the server's message instead.
                            ToastUtil.show(response.getMsg());
                        }
                    }

                    @Override
                    protected void onHeaders(Headers headers) {
                        super.onHeaders(headers);
                        // Saves the response's token header under the APP_TOKEN key in
                        // preferences.
                        PrefsUtil.putString(PassWordLoginActivity.this, "APP_TOKEN", headers.get("token"));
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        // Network and API errors show their message as a toast.
                        ToastUtil.show(error.getMessage());
                    }
                });
    }
}
