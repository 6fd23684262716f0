/*
 * Checks how BaseCallback sorts replies into onSuccess, handleError and onHeaders, with Recorder
 * keeping what each hook receives. Two tests go through the real client: one with a StubServer on
 * the API host's port serving files from a temp folder, and one with nothing listening. The rest
 * call onResponse directly with replies built in memory, so they run at once on the test thread.
 * handleError's super call runs first, so the app's own handling, such as logging out on 401,
 * takes place in the tests too.
 */
package io.dcloud.H52915761.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.SelectLoginActivity;
import io.dcloud.H52915761.core.home.entity.VersionBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.util.PrefsUtil;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;

import server.StubServer;

/**
 * BaseCallback's sorting of replies: what reaches onSuccess, handleError (with which message) and
 * onHeaders, on the version check the splash makes and on replies built as Retrofit hands them over.
 */
@RunWith(AppTestRunner.class)
public class BaseCallbackTest {

    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void codeZeroFromTheServerReachesOnSuccess() throws Exception {
        File data = Files.createTempDirectory("stub-data").toFile();
        new File(data, "version").mkdirs();
        // The file sits as version/latestVersion.json for the version request and holds version
        // 5.1, which must come back through getData.
        Files.write(new File(data, "version/latestVersion.json").toPath(), "{\"version\":\"5.1\"}".getBytes("UTF-8"));
        server = StubServer.start(URI.create(BuildConfig.API_HOST).getPort(), data);

        Recorder<BaseBean<VersionBean>> callback = new Recorder<>();
        ApiFactory.mainApi().version("ANDROID", "YSQ").enqueue(callback);
        // enqueue delivers on the main looper, so await must idle it before the callback can run.
        callback.await();
        assertNull(callback.error);
        assertEquals("5.1", callback.success.getData().getVersion());
    }

    @Test
    public void noServerGivesCode100AndTheNetworkMessage() {
        Recorder<BaseBean<VersionBean>> callback = new Recorder<>();
        // No server is started here, so the connection fails and the reply is code 100 with the
        // network message.
        ApiFactory.mainApi().version("ANDROID", "YSQ").enqueue(callback);
        callback.await();
        assertNull(callback.success);
        assertEquals(100, callback.error.getCode());
        assertEquals("网络异常，请稍后重试", callback.error.getMessage());
    }

    @Test
    public void serverCodesAndHttpErrorsReachHandleErrorWithTheirMessages() {
        // 400 and 500 share one message and 503 has its own; 10001 keeps the server's msg, while
        // the unlisted 404 keeps its number but gets the network message in place of not found.
        assertEquals("系统错误", errorFor(reply("400", null)).getMessage());
        assertEquals("系统错误", errorFor(reply("500", null)).getMessage());
        assertEquals("系统正在升级，请稍等！", errorFor(reply("503", null)).getMessage());
        ApiError business = errorFor(reply("10001", "余额不足"));
        assertEquals(10001, business.getCode());
        assertEquals("余额不足", business.getMessage());
        ApiError unlisted = errorFor(reply("404", "not found"));
        assertEquals(404, unlisted.getCode());
        assertEquals("网络异常，请稍后重试", unlisted.getMessage());
        // An HTTP error status built with Response.error becomes the code: 403 gives the
        // permission message.
        ApiError http = errorFor(Response.error(403, ResponseBody.create(MediaType.parse("text/plain"), "no")));
        assertEquals(403, http.getCode());
        assertEquals("对不起，您没有权限", http.getMessage());
    }

    @Test
    public void code401LogsOutAndOpensTheLoginScreen() {
        // A logged-in user and an old token are set first, so the 401 handling can be seen
        // clearing them.
        AppLike.setLoginBean(new Gson().fromJson("{\"id\":\"10086\"}", UserBean.class));
        PrefsUtil.putString(AppLike.appContext, "APP_TOKEN", "old-token");

        ApiError error = errorFor(reply("401", null));
        assertEquals(401, error.getCode());
        assertEquals("登陆失效，请重新登录", error.getMessage());
        assertNull(AppLike.getLoginBean().getId());
        // The token is set to an empty string rather than removed; a removed key would give the
        // null default.
        assertEquals("", PrefsUtil.getString(AppLike.appContext, "APP_TOKEN", null));
        assertEquals("4.0.7", PrefsUtil.getString(AppLike.appContext, "VERSION_NAME", null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelectLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tokenHeaderReachesOnHeaders() {
        Recorder<BaseBean<Object>> callback = new Recorder<>();
        // Called directly with a null Call; the token header must reach onHeaders while the body
        // reaches onSuccess.
        callback.onResponse(null, Response.success(reply("0", null).body(), Headers.of("token", "new-token")));
        assertNotNull(callback.success);
        assertEquals("new-token", callback.headers.get("token"));
    }

    private static Response<BaseBean<Object>> reply(String code, String msg) {
        // msg goes through Gson.toJson, so null becomes the JSON literal null and text is quoted:
        // reply("10001", "余额不足") builds {"code":"10001","msg":"余额不足"} and reply("400", null)
        // builds {"code":"400","msg":null}.
        BaseBean<Object> bean = new Gson().fromJson("{\"code\":\"" + code + "\",\"msg\":" + new Gson().toJson(msg) + "}", BaseBean.class);
        return Response.success(bean);
    }

    private static ApiError errorFor(Response<BaseBean<Object>> response) {
        Recorder<BaseBean<Object>> callback = new Recorder<>();
        callback.onResponse(null, response);
        assertNull(callback.success);
        assertNotNull("handleError was called", callback.error);
        return callback.error;
    }

    /** Keeps what BaseCallback hands to each hook; handleError runs the app's own handling first. */
    private static class Recorder<T> extends BaseCallback<T> {
        T success;
        ApiError error;
        Headers headers;

        @Override
        protected void onSuccess(T response) {
            success = response;
        }

        @Override
        protected void handleError(ApiError apiError) {
            // The super call comes first so the app's own handling runs, as the 401 test needs.
            super.handleError(apiError);
            error = apiError;
        }

        @Override
        protected void onHeaders(Headers h) {
            headers = h;
        }

        /** Runs the main looper, where Retrofit delivers, until a hook was reached. */
        void await() {
            // Polls for at most 20 seconds, idling the main looper every 20 ms; on timeout it
            // returns with success and error both still null.
            long end = System.currentTimeMillis() + 20000;
            while (success == null && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait as a test failure.
                    throw new AssertionError(e);
                }
            }
        }
    }
}
