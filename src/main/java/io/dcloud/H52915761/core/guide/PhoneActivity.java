/*
 * Signs a user in with phone number and SMS code, or attaches a phone number to a WeChat sign-in,
 * depending on the LOGIN_TYPE extra read in initView. Clicks arrive through Clicked, which the
 * binding class wires to the get-code, login and switch-to-password buttons. sendVerifyCode signs
 * the phone parameter, starts the countdown and requests a code; login validates input and calls
 * loginByCode for type 1 or bindWechatPhone for type 3. Both login callbacks save the token
 * header, record the returned user, then open a profile-setup screen or post a login event, and
 * finish.
 */
package io.dcloud.H52915761.core.guide;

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
import io.dcloud.H52915761.core.web.CommonWebActivity;
import io.dcloud.H52915761.core.user.entity.LoginResultEventBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.KeyboardUtil;
import io.dcloud.H52915761.util.ParamsSigner;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.CountDownButton;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机验证码登录
 */

public class PhoneActivity extends BaseActivity {
    protected final String logTag = PhoneActivity.class.getSimpleName();
    SuperTextView phoneLoginTitle;
    EditText edtPhone;
    EditText edtCode;
    TextView tvGetCode;
    Button btLogin;
    CheckBox chAgreement;
    TextView tvLoginLogo;
    Button btToPasswordLogin;
    private String phone;
    /**
     * Created in initView, then cancelled and nulled in onDestroy.
     */
    private CountDownButton countDownHelper;
    /**
     * Read once from the intent; start(Context) sets no extra, so activities launched that way get
     * the default 1.
     */
    private int loginType;//1、普通登录，2、账号密码登录 3、微信绑定手机
    /**
     * Snapshot of AppLike.getLoginBean() taken in initView; type 3 reads the head image, nickname,
     * WeChat open id and union id from it when binding the phone.
     */
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        userBean = AppLike.getLoginBean();
        // Worked case: an intent carrying LOGIN_TYPE 3 hides the logo and the password-login
        // button and retitles the screen; any other value, including the default 1, keeps the
        // normal layout.
        loginType = getIntent().getIntExtra("LOGIN_TYPE", 1);
        if (loginType == 3) {//微信登录绑定手机号
            tvLoginLogo.setVisibility(View.INVISIBLE);
            btToPasswordLogin.setVisibility(View.INVISIBLE);
            phoneLoginTitle.setCenterString("绑定手机号");
        }
        // 60 * 1000 evaluates to 60000, passed with 1000 as the two timing arguments of the
        // countdown attached to the get-code text view.
        countDownHelper = new CountDownButton(tvGetCode, 60 * 1000, 1000);
        countDownHelper.setStyle(R.drawable.base_centdg_bg, R.drawable.red_corner_bg, R.color.lightRedColor, R.color.white);
        phoneLoginTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        chAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Re-setting the same checked value does not fire this listener again; each change
                // to checked opens the privacy web page at BuildConfig.API_HOST plus
                // "serviceagreement/".
                if (b) {
                    chAgreement.setChecked(true);
                    CommonWebActivity.start(PhoneActivity.this, "隐私政策", BuildConfig.API_HOST + "serviceagreement/");
                } else {
                    chAgreement.setChecked(false);

                }
            }
        });
    }


    /**
     * Called by the binding class from its debounced listeners with the clicked view, and switches
     * on that view's id.
     */
    public void Clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode://获取验证码
                if (!CommonUtils.isFastClick()) {
                    sendVerifyCode();
                }
                break;
            // The agreement check comes before the fast-click guard, so an unchecked box shows its
            // toast on every tap.
            case R.id.bt_login:
                KeyboardUtil.hideKeyboard(edtCode);
                if (!chAgreement.isChecked()) {
                    ToastUtil.show("请阅读并同意用户注册协议");
                    return;
                }
                if (!CommonUtils.isFastClick()) {
                    login();
                }
                break;
            case R.id.bt_toPasswordLogin://转到账号密码登录
                // Passes LOGIN_TYPE 2 to the password screen and finishes this one, so it is not
                // left on the back stack.
                startActivity(new Intent(PhoneActivity.this, PassWordLoginActivity.class).putExtra("LOGIN_TYPE", 2));
                finish();
                break;
        }
    }

    /**
     * 验证码登录
     *
     * @param code       验证码
     */
    private void loginByCode(String districtId, final String phone, String platform, String code) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().loginByMobile(districtId, phone, platform, code)
                .enqueue(new BaseCallback<BaseBean<UserBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<UserBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "验证码登录：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            UserBean bean = response.getData();
                            AppLike.setLoginBean(bean);
                            // Success is code "0"; the next screen depends on AppLike.loginBean
                            // after setLoginBean and on isVersionChanged. Example: a user with a
                            // head image, a nickname, gender 0 and an address goes to
                            // FirstUserDataActivity, because gender 0 counts as incomplete.
                            if (AppLike.loginBean == null || CommonUtils.isVersionChanged(PhoneActivity.this)) {
                                //未登录或版本已更新
                                if (bean.getHeadImg() == null || TextUtils.isEmpty(bean.getHeadImg())) {//没头像
                                    startActivity(new Intent(PhoneActivity.this, SetUserHeadActivity.class));
                                } else {
                                    if (bean.getNickName() == null || TextUtils.isEmpty(bean.getNickName())
                                            || bean.getGender() == 0
                                            || bean.getAddress() == null || TextUtils.isEmpty(bean.getAddress())
                                            ) {
                                        //完善资料
                                        startActivity(new Intent(PhoneActivity.this, FirstUserDataActivity.class));
                                    } else {
                                        startActivity(new Intent(PhoneActivity.this, UserWantActivity.class));
                                    }
                                }
                            } else {//已登录且版本没有更新
                                EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                            }
                            // Finishes on every success path; a non-zero code keeps the screen
                            // open and only shows the server message.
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
                        // Stores the token header under APP_TOKEN; a missing header passes null.
                        PrefsUtil.putString(PhoneActivity.this, "APP_TOKEN", headers.get("token"));
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });

    }

    /**
     * Sends phone and code together with the WeChat profile data taken from userBean, and handles
     * the reply with the same success, token and error steps as loginByCode.
     */
    private void bindWechatPhone(String districtId, final String phone, String platform, String
            code, String headImg, String nickName, String wxOpenId, String wxUnionId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().loginByMobileWithWechat(districtId, phone, platform, code, headImg, nickName, wxOpenId, wxUnionId)
                .enqueue(new BaseCallback<BaseBean<UserBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<UserBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "微信绑定手机登录：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            UserBean bean = response.getData();
                            AppLike.setLoginBean(bean);
                            // Same screen choice as in loginByCode: missing head image first, then
                            // an empty nickname, gender 0 or empty address, else UserWantActivity.
                            if (AppLike.loginBean == null || CommonUtils.isVersionChanged(PhoneActivity.this)) {
                                //未登录或版本已更新
                                if (bean.getHeadImg() == null || TextUtils.isEmpty(bean.getHeadImg())) {//没头像
                                    startActivity(new Intent(PhoneActivity.this, SetUserHeadActivity.class));
                                } else {
                                    if (bean.getNickName() == null || TextUtils.isEmpty(bean.getNickName())
                                            || bean.getGender() == 0
                                            || bean.getAddress() == null || TextUtils.isEmpty(bean.getAddress())
                                            ) {
                                        //完善资料
                                        startActivity(new Intent(PhoneActivity.this, FirstUserDataActivity.class));
                                    } else {
                                        startActivity(new Intent(PhoneActivity.this, UserWantActivity.class));
                                    }
                                }
                            } else {//已登录且版本没有更新
                                EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                            }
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
                        PrefsUtil.putString(PhoneActivity.this, "APP_TOKEN", headers.get("token"));
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });

    }

    /**
     * The phone and code checks run here rather than in Clicked; the same phone message is shown
     * for an empty and an invalid number.
     */
    private void login() {
        phone = edtPhone.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !CommonUtils.isValidPhone(phone)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }

        // Type 1 sends the code login and type 3 the WeChat binding; the two separate ifs cannot
        // both match, since loginType holds one value.
        if (loginType == 1) {//普通登录
            loginByCode(AppLike.merchantDistrictId, phone, "ANDROID", code);
        }
        if (loginType == 3) {//微信绑定手机登录
            bindWechatPhone(AppLike.merchantDistrictId, phone, "ANDROID", code, userBean.getHeadImg(), userBean.getNickName(), userBean.getWxOpenId(), userBean.getWxUnionId());
        }

    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !CommonUtils.isValidPhone(phone)) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // The headers are signed over a map holding only the mobile parameter, the same value
        // passed as the request argument.
        Map<String, String> header = ParamsSigner.buildSignHeaders(params);
        // The countdown starts before the request is queued, so it runs even when the request then
        // fails or returns a non-zero code.
        countDownHelper.start();
        ApiFactory.mainApi().sendAuthVcode(header, phone)
                .enqueue(new BaseCallback<BaseBean>() {

                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (AppLike.DEBUG) {
                            Log.e("发送验证码：", response.toString());
                        }
                        // Code "0" means the code was sent; any other code shows the server's
                        // message.
                        if (response.getCode().equals("0")) {
                            ToastUtil.show("验证码发送成功，请注意查收");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled and cleared here so the countdown does not outlive the activity.
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
    }

    /**
     * Starts this screen with no LOGIN_TYPE extra, which initView reads as 1, the plain code
     * login.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneActivity.class);
        context.startActivity(intent);
    }
}
