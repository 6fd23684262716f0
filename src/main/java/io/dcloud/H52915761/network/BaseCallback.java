/*
 * Turns Retrofit responses into calls to either onSuccess or handleError for subclasses. A
 * successful HTTP response whose body is a BaseBean is routed by its numeric code: 0 goes to
 * onSuccess, a few known codes get fixed messages, and the rest carry the server's msg. HTTP error
 * responses and transport failures also reach handleError, whose default version rewrites the
 * message by code and, for 401, logs the user out.
 */
package io.dcloud.H52915761.network;

import android.util.Log;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.SelectLoginActivity;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.io.IOException;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T>{

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            LoadingDialog.dismiss();
            // onHeaders runs only when the response carries a token header; the default onHeaders
            // does nothing.
            if (response.headers().get("token") != null) {
                onHeaders(response.headers());
            }
            // A successful body that is not a BaseBean, including a null body, leads to neither
            // onSuccess nor handleError.
            if (response.body() instanceof BaseBean) {
                // getCode yields a string, so a non-numeric value makes parseInt throw
                // NumberFormatException out of onResponse.
                int code = Integer.parseInt(((BaseBean) response.body()).getCode());
                if (code == 0) {
                    onSuccess(response.body());
                } else if (code == 401) {
                    handleError(new ApiError(code, "登录失效"));
                } else if (code == 400) {
                    handleError(new ApiError(code, "系统错误"));
                } else if (code == 500) {
                    handleError(new ApiError(code, "系统错误"));
                } else if (code == 503) {
                    handleError(new ApiError(code, "系统正在升级，请稍等！"));
                } else {
                    String msg = ((BaseBean) response.body()).getMsg();
                    handleError(new ApiError(code, msg));
                }
            }
        } else {
            // 处理异常
            LoadingDialog.dismiss();
            try {
                // The error body is read in full. If reading fails, the stack trace is
                // printed and handleError is called with the exception text.
                String errorBody = response.errorBody().string();
                handleError(new ApiError(response.code(), errorBody));
            } catch (IOException e) {
                e.printStackTrace();
                handleError(new ApiError(response.code(), e.toString()));
            }
        }
    }

    protected void onHeaders(Headers headers) {
    }

    /**
     * 请求成功
     */
    protected abstract void onSuccess(T response);

    /**
     * 错误提示
     */
    protected void handleError(ApiError error) {
        // Only 401 has side effects: the stored user becomes an empty UserBean, the version name
        // is saved, the token is cleared and the login screen is started.
        if (error.getCode() == 401) {
            AppLike.setLoginBean(new UserBean());
            PrefsUtil.putString(AppLike.appContext, "VERSION_NAME", CommonUtils.getVersionName());
            error.setMessage("登陆失效，请重新登录");
            PrefsUtil.putString(AppLike.appContext, "APP_TOKEN", "");
            SelectLoginActivity.startClearTop(AppLike.appContext);
        } else if (error.getCode() == 400) {
            error.setMessage("系统错误");
        } else if (error.getCode() == 500) {
            error.setMessage("系统错误");
        } else if (error.getCode() == 403) {
            error.setMessage("对不起，您没有权限");
        } else if (error.getCode() == 503) {
            error.setMessage("系统正在升级，请稍等！");
        } else if (error.getCode() >= 10000) {
            error.setMessage(error.getMessage());
        } else {
            error.setMessage("网络异常，请稍后重试");
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        /**
         * 判断当前请求是否已被取消
         */
        if (call.isCanceled()) {
            // A cancelled call ends here with no handleError and no LoadingDialog.dismiss.
            return;
        }
        Log.e("响应失败   ", t.toString());
        handleError(new ApiError(100, t.toString()));
        LoadingDialog.dismiss();
    }
}
