/*
 * Completes password setup after phone verification, then logs the user in. The mobile and
 * verification code arrive as intent extras from start. The user types a password twice, and each
 * entry is hashed with Md5Util before MallApi.submitCode. When that succeeds, a hash of the same
 * password field is used for loginByPassword. A successful login stores the user, then either
 * opens an onboarding screen or posts a success LoginResultEventBean, and closes this screen.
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

public class SetPsdActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind; btGetConfirm is an EditText used as the second password entry.
     */
    SuperTextView phoneLoginTitle;
    ImageView iv1;
    TextView tvLoginLogo;
    EditText etPwd;
    ImageView iv2;
    EditText btGetConfirm;
    Button btLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone6);
        ButterKnife.bind(this);
        phoneLoginTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

    }

    /**
     * Both extras must be set, since onBtLoginClicked and handleSubmitted read them back from
     * getIntent() by these keys.
     */
    public static void start(Context context, String mobile, String code) {
        Intent intent = new Intent(context, SetPsdActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    public void onIv1Clicked() {
        // The field counts as hidden when it uses PasswordTransformationMethod. A tap switches it
        // to plain text with the psd_show icon, and the next tap switches back with psd_hide.
        boolean hidden = etPwd.getTransformationMethod() instanceof PasswordTransformationMethod;
        etPwd.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        iv1.setImageResource(hidden ? R.drawable.psd_show : R.drawable.psd_hide);
    }

    public void onBtLoginClicked() {
        // Both passwords are sent as MD5 hashes rather than as typed text; the mobile and code
        // come from the launching intent.
        MallApi.submitCode(getIntent().getStringExtra("mobile"), Md5Util.md5(etPwd.getText().toString()),
                Md5Util.md5(btGetConfirm.getText().toString()), getIntent().getStringExtra("code"))
                .subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Runs only after submitCode succeeds; errors go to ErrorObserver, and no
                        // login is attempted.
                        Empty empty = (Empty) o;
                        handleSubmitted(empty);
                    }

                    public void handleSubmitted(Empty empty) {
                        // Recomputes the hash from etPwd's current text rather than reusing the
                        // value sent to submitCode.
                        String md5 = Md5Util.md5(etPwd.getText().toString());
                        login(AppLike.merchantDistrictId, getIntent().getStringExtra("mobile"),  "ANDROID", md5);

                    }
                });
    }

    public void onIv2Clicked() {
        boolean hidden = btGetConfirm.getTransformationMethod() instanceof PasswordTransformationMethod;
        btGetConfirm.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        iv2.setImageResource(hidden ? R.drawable.psd_show : R.drawable.psd_hide);
    }


    /**
     * 登录
     */
    private void login(String districtId, String mobile,  String platform, String password) {
        // The loading dialog is shown before the request is queued.
        LoadingDialog.show(this);
        ApiFactory.mainApi().loginByPassword(districtId, mobile,  platform, password)
                .enqueue(new BaseCallback<BaseBean<UserBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<UserBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e("账号密码登录:", response.toString());
                        }
                        // Only the string "0" means success; otherwise the server message is shown
                        // as a toast, and the screen stays open.
                        if (response.getCode().equals("0")) {
                            //登录成功
                            UserBean userBean = response.getData();
                            //保存登录用户信息
                            AppLike.setLoginBean(userBean);
                            // Makes the same onboarding choice as the WeChat path: a missing head
                            // image comes first, then a missing nickname, gender 0 or a missing
                            // address, and otherwise UserWantActivity. When neither condition
                            // holds, the posted LoginResultEventBean with code 0 lets a registered
                            // SelectLoginActivity close itself.
                            if (AppLike.loginBean == null || CommonUtils.isVersionChanged(SetPsdActivity.this)) {
                                if (userBean.getHeadImg() == null || TextUtils.isEmpty(userBean.getHeadImg())) {
                                    startActivity(new Intent(SetPsdActivity.this, SetUserHeadActivity.class));
                                } else if (userBean.getNickName() == null || TextUtils.isEmpty(userBean.getNickName())
                                        || userBean.getGender() == 0
                                        || userBean.getAddress() == null || TextUtils.isEmpty(userBean.getAddress())) {
                                    startActivity(new Intent(SetPsdActivity.this, FirstUserDataActivity.class));
                                } else {
                                    startActivity(new Intent(SetPsdActivity.this, UserWantActivity.class));
                                }
                            } else {
                                EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                            }
                            // Reached in every success branch, after either starting onboarding or
                            // posting the event.
                            finish();
                        } else {
                            //登录失败
                            ToastUtil.show(response.getMsg());
                        }
                    }

                    @Override
                    protected void onHeaders(Headers headers) {
                        super.onHeaders(headers);
                        if (AppLike.DEBUG) {
                            Log.e("响应体头部：", headers.toString());
                        }
                        // Saves the "token" header as APP_TOKEN; if the header is absent,
                        // headers.get gives null and that is what is stored.
                        PrefsUtil.putString(SetPsdActivity.this, "APP_TOKEN", headers.get("token"));
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }
}
