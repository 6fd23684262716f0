package io.dcloud.H52915761;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import io.dcloud.H52915761.core.SelectLoginActivity;
import io.dcloud.H52915761.core.home.entity.BusinessCircle;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.http.ApiService;
import io.dcloud.H52915761.http.interceptor.ParamsInterceptor;
import io.dcloud.H52915761.http.log.LogInterceptor;
import io.dcloud.H52915761.http.service.ServiceFactory;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The application (android:name .AppLike). Holds the process-wide state the screens share: the
 * logged-in user, the chosen business circle, the WeChat api and the last known location.
 */
public class AppLike extends Application {

    public static boolean DEBUG = BuildConfig.DEBUG;

    public static Context appContext;

    /**
     * 当前商圈（区县合作商）
     */
    public static String merchantDistrictId;
    public static String merchantDistrictName;

    /**
     * In-memory copy of the logged-in user. setLoginBean only stores the user; screens refresh
     * this field with getLoginBean when they need the stored one.
     */
    public static UserBean loginBean;

    public static IWXAPI api;

    /**
     * 微信授权登录返回的 code，由 WXEntryActivity 写入
     */
    public static String CODE;

    public static final String WX_APPID = "YOUR_WECHAT_APP_ID";
    public static final String WX_APPSecret = "YOUR_WECHAT_APP_SECRET";
    public static final String WEIXIN_XIAOCHENGXU_ID = "YOUR_WECHAT_MINI_PROGRAM_ID";

    public static Location location;

    /**
     * Keys in the "userData" preferences (PrefsUtil), beside APP_TOKEN and VERSION_NAME.
     */
    private static final String KEY_LOGIN_BEAN = "LOGIN_BEAN";
    private static final String KEY_USER_LAST_CIRCLE = "USER_LAST_CIRCLE";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        ToastUtil.init(this);
        MMKV.initialize(this);

        // 微信 SDK：登录与支付都通过 AppLike.api 发起
        api = WXAPIFactory.createWXAPI(this, WX_APPID, true);
        api.registerApp(WX_APPID);

        // App.api (http/ApiService) 的 Retrofit；ParamsInterceptor 加上 x-app-id、版本和 token 头
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new ParamsInterceptor());
        interceptors.add(new LogInterceptor());
        ServiceFactory.getInstance(new ServiceFactory.ServiceConfig()
                .setBaseUrl(BuildConfig.API_HOST)
                .setInterceptors(interceptors));
        App.api = ServiceFactory.createService(ApiService.class);

        loginBean = getLoginBean();
    }

    /**
     * A user counts as logged in when the stored user has an id. Otherwise the login screen is
     * opened and false is returned, so callers only go on when it returns true.
     */
    public static boolean isLogin(Context context) {
        loginBean = getLoginBean();
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getId())) {
            return true;
        }
        SelectLoginActivity.start(context);
        return false;
    }

    /**
     * Stores the user as JSON; logging out stores an empty UserBean.
     */
    public static void setLoginBean(UserBean userBean) {
        PrefsUtil.putString(appContext, KEY_LOGIN_BEAN, userBean == null ? "" : new Gson().toJson(userBean));
    }

    /**
     * The stored user, or null when none was ever stored.
     */
    public static UserBean getLoginBean() {
        String json = PrefsUtil.getString(appContext, KEY_LOGIN_BEAN, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserBean.class);
    }

    /**
     * The business circle the user last chose, or null when none is stored.
     */
    public static BusinessCircle getUserLastCircle() {
        String json = PrefsUtil.getString(appContext, KEY_USER_LAST_CIRCLE, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, BusinessCircle.class);
    }

    /**
     * Stores the business circle the user chose; later starts use it without asking.
     */
    public static void setUserLastCircle(BusinessCircle circle) {
        PrefsUtil.putString(appContext, KEY_USER_LAST_CIRCLE, circle == null ? "" : new Gson().toJson(circle));
    }
}
