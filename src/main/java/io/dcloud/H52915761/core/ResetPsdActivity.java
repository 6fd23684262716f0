/*
 * Password-setting screen, reached from RegisterPhoneActivity with a mobile number and an SMS code
 * in its Intent. The user types the password twice, and each field has an eye icon that flips it
 * between hidden and shown text. The submit tap sends the district id, the mobile, both MD5-hashed
 * passwords, a fixed "2" and the code through MallApi.submitForm; on success it logs in directly
 * with the same mobile and hashed password. The login reply stores the user in AppLike and the
 * token header in prefs. It then either notifies listening screens through EventBus or opens the
 * first profile step still missing, and finishes.
 */
package io.dcloud.H52915761.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.guide.FirstUserDataActivity;
import io.dcloud.H52915761.core.guide.SetUserHeadActivity;
import io.dcloud.H52915761.core.guide.UserWantActivity;
import io.dcloud.H52915761.core.service.api.MallApi;
import io.dcloud.H52915761.core.user.entity.LoginResultEventBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.Md5Util;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class ResetPsdActivity extends BaseActivity {
    SuperTextView phoneLoginTitle;
    TextView tvLoginLogo;
    ImageView iv1;
    EditText etPwd;
    ImageView iv2;
    EditText btGetConfirm;
    Button btLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone4);
        ButterKnife.bind(this);
        phoneLoginTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    /**
     * Puts mobile and code under the keys that onBtLoginClicked and its success callback read
     * back.
     */
    public static void start(Context context, String mobile, String code) {
        Intent starter = new Intent(context, ResetPsdActivity.class);
        starter.putExtra("mobile", mobile);
        starter.putExtra("code", code);
        context.startActivity(starter);
    }

    /**
     * The current state is read from the transformation method itself, so no flag field is needed:
     * a masked field becomes plain and shows psd_show, and a plain one becomes masked and shows
     * psd_hide.
     */
    public void onIv1Clicked() {
        boolean hidden = etPwd.getTransformationMethod() instanceof PasswordTransformationMethod;
        etPwd.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        iv1.setImageResource(hidden ? R.drawable.psd_show : R.drawable.psd_hide);
    }

    /**
     * Same toggle as onIv1Clicked, applied to btGetConfirm and iv2.
     */
    public void onIv2Clicked() {
        boolean hidden = btGetConfirm.getTransformationMethod() instanceof PasswordTransformationMethod;
        btGetConfirm.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        iv2.setImageResource(hidden ? R.drawable.psd_show : R.drawable.psd_hide);
    }

    public void onBtLoginClicked() {

        // Both entries go out as MD5 digests. The mobile and the code come from the extras set by
        // start, so a missing extra is sent as null.
        MallApi.submitForm(AppLike.merchantDistrictId,
                getIntent().getStringExtra("mobile"),
                Md5Util.md5(etPwd.getText().toString()),
                Md5Util.md5(btGetConfirm.getText().toString()),
                "2",
                getIntent().getStringExtra("code"))
                .subscribe(new ErrorObserver<Empty>() {
                    @Override
                    public void onNext(Empty empty) {
                        // Login reuses the hash of the first password field, read from the view
                        // again when the reply arrives.
                        login(AppLike.merchantDistrictId,
                                ResetPsdActivity.this.getIntent().getStringExtra("mobile"),
                                "ANDROID",
                                Md5Util.md5(etPwd.getText().toString()));
                    }
                });

    }

    private void login(final String merchantDistrictId,
                       String mobile,
                       String platform,
                       final String pwd) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().loginByPassword(merchantDistrictId,
                mobile, platform, pwd).enqueue(new BaseCallback<BaseBean<UserBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserBean> data) {
                if (io.dcloud.H52915761.AppLike.DEBUG) {
                    Log.e("账号密码登录:", data.toString());
                }
                // The code is compared as a string and only "0" counts as success; any other code
                // shows the server's message and keeps the screen open.
                if (data.getCode().equals("0")) {
                    UserBean userBean = data.getData();
                    //设置用户登录信息
                    AppLike.setLoginBean(userBean);
                    // When a login bean is set and CommonUtils.isVersionChanged reports no change,
                    // the EventBus event goes out, and RegisterPhoneActivity answers it by
                    // finishing. Otherwise the first gap in the profile picks the next screen: a
                    // missing head image first, then a missing nickname, gender 0 or a missing
                    // address, and otherwise UserWantActivity.
                    if (AppLike.loginBean != null && !CommonUtils.isVersionChanged(ResetPsdActivity.this)) {
                        // 通知其他界面用户登录成功
                        EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                    } else {
                        if (userBean.getHeadImg() == null || TextUtils.isEmpty(userBean.getHeadImg())) {
                            startActivity(new Intent(ResetPsdActivity.this, SetUserHeadActivity.class));
                        } else if (userBean.getNickName() == null || TextUtils.isEmpty(userBean.getNickName())
                                || userBean.getGender() == 0 || userBean.getAddress() == null
                                || TextUtils.isEmpty(userBean.getAddress())) {
                            startActivity(new Intent(ResetPsdActivity.this, FirstUserDataActivity.class));
                        } else {
                            startActivity(new Intent(ResetPsdActivity.this, UserWantActivity.class));
                        }
                    }
                    // Runs in both branches of a successful login, so this screen always closes
                    // once the code is "0".
                    finish();
                } else {
                    ToastUtil.show(data.getMsg());
                }
            }

            @Override
            protected void onHeaders(Headers headers) {
                // After the base handling, the response's token header is stored under APP_TOKEN
                // and replaces any earlier value; a reply without that header passes null to
                // PrefsUtil.
                super.onHeaders(headers);
                // 只输出头部名称，不输出 token 值
                Log.e("响应体头部：", headers.names().toString());

                //保存token
                PrefsUtil.putString(ResetPsdActivity.this, "APP_TOKEN", headers.get("token"));
            }

            @Override
            protected void handleError(ApiError e) {
                // Errors keep the screen open and show the ApiError message after the base
                // handling.
                super.handleError(e);
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
