/*
 * Offers the login choices: buttons open the code login and password login screens, and a WeChat
 * path runs only once the privacy checkbox is ticked. The WeChat path is a chain of asynchronous
 * steps. It starts with an auth request to the WeChat SDK; then, when the string "is_auth_login"
 * arrives on the EventBus, it requests an access token, then user info, then calls the app's own
 * loginByWeixin, then checks the account's WeChat binding state, which decides the next screen.
 * The activity stays registered on the EventBus from onCreate to onDestroy, so it also closes
 * itself when a successful LoginResultEventBean is posted, as SetPsdActivity does after a password
 * login.
 */
package io.dcloud.H52915761.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.entity.WxValid;
import io.dcloud.H52915761.core.guide.FirstUserDataActivity;
import io.dcloud.H52915761.core.guide.PhoneActivity;
import io.dcloud.H52915761.core.guide.SetUserHeadActivity;
import io.dcloud.H52915761.core.guide.UserWantActivity;
import io.dcloud.H52915761.core.web.CommonWebActivity;
import io.dcloud.H52915761.core.service.api.MallApi;
import io.dcloud.H52915761.core.user.entity.LoginResultEventBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.http.observer.ErrorObserver;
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

public class SelectLoginActivity extends BaseActivity {

    /**
     * ButterKnife fills these through SelectLoginActivity_ViewBinding, which also wires clicks on
     * the two buttons and the two rows to the on...Clicked methods below.
     */
    SuperTextView pgLoginTitle;
    Button chcodeLogin;
    Button accountLogin;
    CheckBox cbCheck;
    LinearLayout llService;
    LinearLayout llWxLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_login);
        ButterKnife.bind(this);

        // Registration must come before any login event is posted, and it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        cbCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            onCheckChanged(compoundButton, b);
        });
    }

    // 勾选协议时打开隐私政策页面
    private void onCheckChanged(CompoundButton compoundButton, boolean b) {
        // Each time the box becomes checked, whether by a tap or by onLlServiceClicked, the
        // privacy policy page opens at API_HOST plus "serviceagreement/"; unchecking only clears
        // the box.
        if (b) {
            cbCheck.setChecked(true);
            CommonWebActivity.start(this,"隐私政策",BuildConfig.API_HOST + "serviceagreement/");
        } else {
            cbCheck.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectLoginActivity.class));
    }

    /**
     * Adds only FLAG_ACTIVITY_NEW_TASK, which Android requires when the given context is not an
     * activity; no other flag is set.
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, SelectLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onChcodeLoginClicked() {
        PhoneActivity.start(SelectLoginActivity.this);
    }

    public void onAccountLoginClicked() {
        PassWordLoginActivity.start(SelectLoginActivity.this);
    }

    public void onLlServiceClicked() {
        // Tapping the terms row flips the checkbox, which runs onCheckChanged, so checking it this
        // way also opens the policy page.
        cbCheck.setChecked(!cbCheck.isChecked());

    }

    public void onLlWxLoginClicked() {
        // The WeChat path is blocked with a toast until the agreement checkbox is checked.
        if (!cbCheck.isChecked()) {
            ToastUtil.show("请先同意用户隐私协议");
            return;
        }
        // Asks the WeChat app for the user info scope; the reply is not handled here, and the flow
        // resumes in Event(String) when "is_auth_login" is posted.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        AppLike.api.sendReq(req);
    }

    //微信授权登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        // Null or empty strings and any value other than "is_auth_login" are ignored.
        if (!TextUtils.isEmpty(event)) {
            if (event.equals("is_auth_login")) {
                fetchWxAccessToken();
            }
        }
    }

    //获取登录结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginResultEventBean bean) {
        // Only code 0 counts as success; any other code leaves this screen open.
        if (bean.getCode() == 0) {
            AppLike.loginBean = AppLike.getLoginBean();
            //如果登录成功，则关闭该页面
            finish();
        }
    }

    /**
     * 微信登录 第②步，通过code获取access_token
     */
    public void fetchWxAccessToken() {
        // Exchanges the code held in AppLike.CODE at call time, together with the app id and
        // secret fields from AppLike, for an access token and an openid.
        final String get_access_token = BuildConfig.WX_API_HOST + "sns/oauth2/access_token";
        String Url = get_access_token +
                "?appid=" + AppLike.WX_APPID +
                "&secret=" + AppLike.WX_APPSecret +
                "&code=" + AppLike.CODE +
                "&grant_type=authorization_code";
        HttpClient.get(Url, new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // getString throws JSONException when a key is absent, for example on an error
                    // reply with no "openid". The exception is caught below, and the chain stops
                    // with no message to the user.
                    JSONObject jsonObject = new JSONObject(result);
                    String openId = jsonObject.getString("openid");
                    String access_token = jsonObject.getString("access_token");
                    // An empty openid also ends the chain, so user info is requested only with a
                    // non-empty id.
                    if (!openId.equals("")) {
                        fetchWxUserInfo(access_token, openId);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 微信登录 第③步，通过access_token和openid获取个人信息
     */
    private void fetchWxUserInfo(String access_token, String openId) {
        final String get_userinfo = BuildConfig.WX_API_HOST + "sns/userinfo";
        String Url = get_userinfo +
                "?access_token=" + access_token +
                "&openid=" + openId;
        HttpClient.get(Url, new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // All four fields are required: a reply lacking any of them, such as
                    // "unionid", throws before wxLogin is called and ends the flow.
                    String platformId = jsonObject.getString("openid");
                    //统一平台Id
                    String unionId = jsonObject.getString("unionid");
                    //头像
                    String headImg = jsonObject.getString("headimgurl");
                    //昵称
                    String nickName = jsonObject.getString("nickname");
                    // The openid goes on as platformId, and the unionid later becomes the key for
                    // checkWxValid.
                    wxLogin(AppLike.merchantDistrictId, "ANDROID", platformId, headImg, nickName, unionId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 微信登录检测
     */
    private void wxLogin(String districtId, String platform, String platformId, String headImg, String nickName, String unionId) {
        // Success is a response code equal to the string "0"; any other code shows the server
        // message as a toast.
        ApiFactory.mainApi().loginByWeixin(districtId, platform, platformId, headImg, nickName, unionId)
                .enqueue(new BaseCallback<BaseBean<UserBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<UserBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e("微信登录：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            UserBean userBean = response.getData();
                            //保存登录用户信息
                            AppLike.setLoginBean(userBean);
                            //获取微信登录状态
                            MallApi.checkWxValid(unionId).subscribe(new ErrorObserver() {
                                @Override
                                public void onNext(Object o) {
                                    WxValid wxValid = (WxValid) o;
                                    handleWxValid(wxValid);
                                }

                                public void handleWxValid(WxValid wxValid) {
                                    // Values other than 0, 1 and 2 match no case, and nothing
                                    // happens.
                                    switch (wxValid.memberAttribute) {
                                        case 0:
                                            //          微信未绑定手机号
                                            BindPhoneActivity.launch(SelectLoginActivity.this);
                                            break;
                                        case 1:
                                            //           微信绑定手机号，但手机号还未注册
                                            BindPhone2Activity.launch(SelectLoginActivity.this, userBean.getMobile(), unionId, platformId, userBean.getId());
                                            break;
                                        case 2:
                                            // A bound account with no mobile goes to PhoneActivity
                                            // with CODE_TYPE 1 and LOGIN_TYPE 3.
                                            if (TextUtils.isEmpty(userBean.getMobile())) {
                                                startActivity(new Intent(SelectLoginActivity.this, PhoneActivity.class)
                                                        .putExtra("CODE_TYPE", 1)
                                                        .putExtra("LOGIN_TYPE", 3));
                                            } else {
                                                // Onboarding runs when no login bean is held or
                                                // CommonUtils.isVersionChanged reports true, and the
                                                // first missing item picks the screen. For example,
                                                // a user with a head image and a nickname but gender
                                                // 0 goes to FirstUserDataActivity, while one with
                                                // everything set goes to UserWantActivity. Otherwise
                                                // this screen just closes.
                                                if (AppLike.loginBean == null || CommonUtils.isVersionChanged(SelectLoginActivity.this)) {
                                                    if (userBean.getHeadImg() == null || TextUtils.isEmpty(userBean.getHeadImg())) {
                                                        startActivity(new Intent(SelectLoginActivity.this, SetUserHeadActivity.class));
                                                    } else if (userBean.getNickName() == null || TextUtils.isEmpty(userBean.getNickName())
                                                            || userBean.getGender() == 0 || userBean.getAddress() == null || TextUtils.isEmpty(userBean.getAddress())) {
                                                        startActivity(new Intent(SelectLoginActivity.this, FirstUserDataActivity.class));
                                                    } else {
                                                        startActivity(new Intent(SelectLoginActivity.this, UserWantActivity.class));
                                                    }
                                                } else {
                                                    finish();
                                                }
                                            }
                                            break;
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                        } else {
                            //微信登录失败
                            ToastUtil.show(response.getMsg());
                        }
                    }

                    @Override
                    protected void onHeaders(Headers headers) {
                        if (AppLike.DEBUG) {
                            Log.e("响应体头部：", headers.toString());
                        }
                        // headers.get returns null when the response has no "token" header, and
                        // that null is what gets stored under APP_TOKEN.
                        PrefsUtil.putString(SelectLoginActivity.this, "APP_TOKEN", headers.get("token"));
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        // Shows the error message as a toast after the base handling.
                        ToastUtil.show(error.getMessage());
                    }
                });
    }


}
