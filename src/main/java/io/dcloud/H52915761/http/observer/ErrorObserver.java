/*
 * Observer that ignores subscription, values and completion, and turns any error into user
 * feedback. It dismisses the loading dialog, logs, and shows a toast chosen by exception type and,
 * for BizException, by code. A 401 also wipes the stored login and token and returns to the login
 * screen. Subclasses can override showServerMessage and handleError to treat codes above 10000
 * themselves.
 */
package io.dcloud.H52915761.http.observer;

import android.text.TextUtils;

import com.socks.library.KLog;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.core.SelectLoginActivity;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.http.exception.BizException;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ErrorObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {

    }

    @Override
    public void onError(Throwable e) {
        //HUD取消
        LoadingDialog.dismiss();
        KLog.e();

        if (e instanceof BizException) {
            String code = ((BizException) e).code;
            switch (code) {
                case "401"://登陆无效
                    AppLike.setLoginBean(new UserBean());
                    PrefsUtil.putString(AppLike.appContext, "VERSION_NAME", CommonUtils.getVersionName());
                    // Clearing APP_TOKEN makes ParamsInterceptor send an empty token header on
                    // later requests.
                    PrefsUtil.putString(AppLike.appContext, "APP_TOKEN", "");
                    SelectLoginActivity.startClearTop(AppLike.appContext);
                    ToastUtil.show("登陆失效，请重新登陆");
                    break;
                case "403"://对不起，你没有这个权限。
                    ToastUtil.show("对不起，你没有权限");
                    break;
                case "503":
                    ToastUtil.show("系统正在升级，请稍等！");
                    break;
                default://其他
                    // Only all-digit codes above 10000 show the server message: "10001" does,
                    // while "500" and "-1" get the generic toast.
                    if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code) && Long.parseLong(code) > 10000) {//其他
                        if (showServerMessage()) {//显示服务器返回
                            handleError(code, e.getMessage());
                        } else {
                            ToastUtil.show(e.getMessage());
                        }
                    } else {
                        ToastUtil.show("系统错误");
                    }
                    break;
            }

        } else if (e instanceof HttpException || e instanceof ConnectException) {
            // Retrofit raises HttpException for a non-2xx status.
            ToastUtil.show("系统错误!");
        } else if (e instanceof SocketTimeoutException) {
            // Other throwables, such as UnknownHostException, get no toast at all.
            ToastUtil.show("系统连接超时!");
        }
    }

    /**
     * False by default, so codes above 10000 show the exception message, which ResultTransformer
     * fills from the server msg.
     */
    protected boolean showServerMessage() {
        return false;
    }

    protected void handleError(String code, String msg) {

    }

    @Override
    public void onComplete() {

    }
}
