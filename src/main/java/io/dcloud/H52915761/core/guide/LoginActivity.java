/*
 * Login chooser whose buttons start WeChat, SMS code or password login, with EventBus messages
 * driving the rest. A WeChat tap sends an auth request; when the string "is_auth_login" is posted,
 * requestAccessToken exchanges AppLike.CODE for a token and openid, fetchUserInfo reads the WeChat
 * profile, and wechatLogin signs in to the app server, saves the returned token header and routes
 * the user on by what the profile lacks. A LoginResultEventBean with code 0, or a "process" extra
 * of 0 seen in onResume, closes the screen. onCreate registers with EventBus and onDestroy
 * unregisters.
 */
package io.dcloud.H52915761.core.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.SelectLoginActivity;
import io.dcloud.H52915761.core.user.entity.LoginResultEventBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.network.callback.HttpClient;
import io.dcloud.H52915761.network.callback.ResultCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.ToastUtil;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 支持多种登陆方式
 * <p>
 */
public class LoginActivity extends BaseActivity {
    private String tag = LoginActivity.class.getSimpleName();
    SuperTextView pgLoginTitle;
    Button wxLogin;
    Button chcodeLogin;
    Button pawdLogin;
    Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Must be registered before the WeChat round trip, so the Event subscribers below receive
        // its result.
        EventBus.getDefault().register(this);
        // The login button stays hidden on this screen.
        login.setVisibility(View.GONE);
    }

    public void onViewClicked() {
    }

    /**
     * 点击
     */

    public void Clicked(View view) {
        switch (view.getId()) {
            case R.id.wx_login://微信登录
                final SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for permission to read the user's profile, which
                // fetchUserInfo needs later.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // The reply does not come back here; the flow resumes in Event(String) once
                // "is_auth_login" is posted.
                AppLike.api.sendReq(req);
                break;
            case R.id.chcode_login://验证码登录
                // LOGIN_TYPE tells the next screen which login started it: 1 here, 2 for password,
                // 3 for a WeChat account without a phone number.
                startActivity(new Intent(this, PhoneActivity.class).putExtra("CODE_TYPE", 1).putExtra("LOGIN_TYPE", 1));
                break;
            case R.id.pawd_login://密码登录
                startActivity(new Intent(this, PassWordLoginActivity.class).putExtra("LOGIN_TYPE", 2));
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume++++++++");
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Defaults to 1, so only an explicit process of 0 refreshes the cached user and closes
            // this screen.
            int process = getIntent().getExtras().getInt("process", 1);
            if (process == 0) {
                AppLike.loginBean = AppLike.getLoginBean();
                finish();
            }
        }
    }

    //使用授权code获取access_token和openid，再获取用户信息
    public void requestAccessToken() {
        // WeChat OAuth code exchange, built from the app id, the secret and the auth code stored
        // in AppLike.CODE.
        String url = BuildConfig.WX_API_HOST + "sns/oauth2/access_token?" +
                "appid=" + AppLike.WX_APPID +
                "&secret=" + AppLike.WX_APPSecret +
                "&code=" + AppLike.CODE +
                "&grant_type=authorization_code";
        HttpClient.get(url, new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    // A missing openid or access_token key throws JSONException, which is only
                    // logged, so the login goes no further.
                    JSONObject jsonObject = new JSONObject (response);
                    String openid = jsonObject.getString ("openid");
                    String accessToken = jsonObject.getString ("access_token");
                    // An empty openid also ends the flow here.
                    if (!openid.equals("")) {
                        fetchUserInfo (accessToken, openid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
            }
        });

    }


    private void fetchUserInfo(String accessToken, String openid) {
        // Reads the WeChat profile with the token and openid just obtained.
        String url = BuildConfig.WX_API_HOST + "sns/userinfo?" +
                "access_token=" + accessToken +
                "&openid=" + openid;
        HttpClient.get(url, new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject (response);
                    String openid = jsonObject.getString ("openid");
                    // Every key read here must be present; a missing unionid, for instance, throws
                    // and skips wechatLogin.
                    String unionid = jsonObject.getString ("unionid");
                    String headimgurl = jsonObject.getString ("headimgurl");
                    String nickname = jsonObject.getString ("nickname");
                    // "ANDROID" is passed as the client id, along with the merchant district from
                    // AppLike.
                    wechatLogin(AppLike.merchantDistrictId,"ANDROID", openid, headimgurl, nickname, unionid);
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
            }
        });
    }


    /**
     * 微信登录后获取用户信息
     *
     * @param openId   用户唯一身份识别码
     * @param headImg  微信用户头像
     * @param nickName 微信用户昵称
     * @param unionId  微信用户统一Id
     */
    private void wechatLogin(String defaultMerchantDistrict, String clientId, String openId, String headImg, String nickName, String unionId) {
        ApiFactory.mainApi().loginByWeixin(defaultMerchantDistrict, clientId, openId, headImg, nickName, unionId).enqueue(new BaseCallback<BaseBean<UserBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserBean> response) {
                if (AppLike.DEBUG) {
                    Log.e("微信登录：", response.toString());
                }
                // Code "0" is success; anything else only shows the server's message.
                if (response.getCode().equals("0")) {
                    UserBean userBean = response.getData();
                    AppLike.setLoginBean(userBean);
                    // Without a mobile number the user must bind one first, through PhoneActivity
                    // with LOGIN_TYPE 3.
                    if (TextUtils.isEmpty(userBean.getMobile())) {
                        startActivity(new Intent(LoginActivity.this, PhoneActivity.class).putExtra("CODE_TYPE", 1).putExtra("LOGIN_TYPE", 3));
                    } else {
                        if (AppLike.loginBean != null) {
                            // If CommonUtils reports no version change the screen just closes;
                            // otherwise the same setup chain as in the else branch runs.
                            if (!CommonUtils.isVersionChanged(LoginActivity.this)) {
                                finish();
                            } else {
                                // Setup chain: no head image goes to SetUserHeadActivity, a
                                // missing nickname, gender 0 or a missing address goes to
                                // FirstUserDataActivity, and a complete profile goes to
                                // UserWantActivity.
                                if (userBean.getHeadImg() == null || TextUtils.isEmpty(userBean.getHeadImg())) {//无头像
                                    startActivity(new Intent(LoginActivity.this, SetUserHeadActivity.class));
                                } else {
                                    if (userBean.getNickName() == null || TextUtils.isEmpty(userBean.getNickName()) ||
                                            userBean.getGender() == 0 || userBean.getAddress() == null || TextUtils.isEmpty(userBean.getAddress())) {
                                        startActivity(new Intent(LoginActivity.this, FirstUserDataActivity.class));
                                    } else {
                                        startActivity(new Intent(LoginActivity.this, UserWantActivity.class));
                                    }
                                }
                            }
                        } else {
                            // Same setup chain as above, used when AppLike.loginBean is null.
                            if (userBean.getHeadImg() == null || TextUtils.isEmpty(userBean.getHeadImg())) {//无头像
                                startActivity(new Intent(LoginActivity.this, SetUserHeadActivity.class));
                            } else {
                                if (userBean.getNickName() == null || TextUtils.isEmpty(userBean.getNickName()) ||
                                        userBean.getGender() == 0 || userBean.getAddress() == null || TextUtils.isEmpty(userBean.getAddress())) {
                                    startActivity(new Intent(LoginActivity.this, FirstUserDataActivity.class));
                                } else {
                                    startActivity(new Intent(LoginActivity.this, UserWantActivity.class));
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void onHeaders(Headers headers) {
                // 只记录头部名称，不输出令牌值
                Log.e("响应体头部：", headers.names().toString());
                // headers.get gives null when the token header is absent, and that null is what
                // gets stored under APP_TOKEN.
                PrefsUtil.putString(LoginActivity.this, "APP_TOKEN", headers.get("token"));

            }

            @Override
            protected void handleError(ApiError error) {
                // Request failures are shown as a toast, and the user stays on this screen.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }


    /**
     * Main-thread subscriber for plain string messages; only "is_auth_login" is acted on, and it
     * starts the token exchange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (message.equals("is_auth_login")) {
                requestAccessToken();
            }
        }
    }

    /**
     * 登录成功取消挂起
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginResultEventBean result) {
        // Any non-zero code is ignored and the screen stays open.
        if (result.getCode() == 0) {
            AppLike.loginBean = AppLike.getLoginBean();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that unregister is skipped if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Callers of LoginActivity.start open SelectLoginActivity instead.
     */
    public static void start(Context context) {
        SelectLoginActivity.start(context);
    }


}
