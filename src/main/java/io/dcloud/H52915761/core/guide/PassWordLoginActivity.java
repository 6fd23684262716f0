/*
 * Signs a user in with phone number and password. onCreate inflates the layout, binds the views
 * through ButterKnife and then attaches listeners, so setListeners relies on the bound fields
 * already being filled. A login tap checks the agreement box, the phone and the password in that
 * order, then hands an MD5 of the password to loginByPassword. Its callback stores the token
 * header, records the returned user and either opens a profile screen or posts a login event, then
 * finishes.
 */
package io.dcloud.H52915761.core.guide;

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

/**
 * 账号密码登录
 */

public class PassWordLoginActivity extends BaseActivity {
    protected final String logTag = PassWordLoginActivity.class.getSimpleName();
    SuperTextView phoneLoginTitle;
    EditText edtPhone;
    EditText edtCode;
    Button btLogin;
    CheckBox chAgreement;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        // Must follow setContentView, because binding looks the views up in the content just set;
        // setListeners would otherwise meet null fields.
        ButterKnife.bind(this);
        setListeners();
    }

    private void setListeners() {
        phoneLoginTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        chAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Calling setChecked with the value the box already has does not fire this
                // listener again, so these calls do not loop; each change to checked opens the
                // agreement screen once.
                if (b) {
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
                // The first failing check ends the tap; an empty password returns without a toast.
                KeyboardUtil.hideKeyboard(edtCode);
                if (!chAgreement.isChecked()) {
                    ToastUtil.show("请阅读并同意用户注册协议");
                    return;
                }
                phone = edtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || !CommonUtils.isValidPhone(phone)) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                String password = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    return;
                }
                // The request goes out only when isFastClick returns false, after all input checks
                // have passed.
                if (!CommonUtils.isFastClick()) {
                    // The trimmed password is hashed with Md5Util before sending, and the platform
                    // is fixed to "ANDROID".
                    loginByPassword(AppLike.merchantDistrictId, phone, "ANDROID", Md5Util.md5(password));
                }
            }
        });
    }


    /**
     * 账号密码登录
     */
    private void loginByPassword(String districtId, final String phone, String platform, String password) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().loginByPassword(districtId, phone, platform, password)
                .enqueue(new BaseCallback<BaseBean<UserBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<UserBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "账号密码登录:", response.toString());
                        }
                        // Only the code "0" counts as success; any other code shows the server's
                        // message and leaves the screen open.
                        if (response.getCode().equals("0")) {
                            UserBean bean = response.getData();
                            AppLike.setLoginBean(bean);
                            // The branch reads AppLike.loginBean as it stands after setLoginBean,
                            // together with isVersionChanged. In the first case: no head image
                            // goes to SetUserHeadActivity; a head image with an empty nickname,
                            // gender 0 or an empty address goes to FirstUserDataActivity; a full
                            // profile goes to UserWantActivity.
                            if (AppLike.loginBean == null || CommonUtils.isVersionChanged(PassWordLoginActivity.this)) {
                                //未登录或版本已更新
                                if ((bean.getHeadImg() != null && !TextUtils.isEmpty(bean.getHeadImg()))) {
                                    if (bean.getNickName() == null || TextUtils.isEmpty(bean.getNickName())
                                            || bean.getGender() == 0
                                            || bean.getAddress() == null || TextUtils.isEmpty(bean.getAddress())
                                            ) {
                                        //完善资料
                                        startActivity(new Intent(PassWordLoginActivity.this, FirstUserDataActivity.class));
                                    } else {
                                        startActivity(new Intent(PassWordLoginActivity.this, UserWantActivity.class));
                                    }

                                } else {//没头像
                                    startActivity(new Intent(PassWordLoginActivity.this, SetUserHeadActivity.class));
                                }
                            } else {//已登录且版本没有更新
                                // When no setup screen is needed, a LoginResultEventBean with code
                                // 0 is posted on the default EventBus instead of opening an
                                // activity.
                                EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                            }
                            // Runs on every success path, whether a new screen was started or only
                            // the event was posted.
                            finish();
                        } else {
                            ToastUtil.show(response.getMsg());
                        }
                    }

                    @Override
                    protected void onHeaders(Headers headers) {
                        super.onHeaders(headers);
                        if (AppLike.DEBUG) {
                            Log.e("响应体头部：", headers.toString());
                        }
                        // The token response header is saved under APP_TOKEN; if the header is
                        // absent, OkHttp's Headers.get returns null and that null is what gets
                        // passed.
                        PrefsUtil.putString(PassWordLoginActivity.this, "APP_TOKEN", headers.get("token"));
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });

    }
}
