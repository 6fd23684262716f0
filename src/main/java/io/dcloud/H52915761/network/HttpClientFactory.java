/*
 * Supplies OkHttp clients that all come from one lazily created, shared builder carrying TLS, two
 * logging interceptors, cookie persistence, 30-second timeouts and a network interceptor that
 * stamps app headers. buildClient creates that builder once under double-checked locking and calls
 * build() on it each time, so every client has the same configuration. AuthHeaderInterceptor also
 * rewrites the scheme, host and port of requests tagged with an Authorization header.
 */
package io.dcloud.H52915761.network;

import android.util.Log;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.http.log.LogInterceptor;
import io.dcloud.H52915761.util.PrefsUtil;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientFactory {

    /**
     * volatile so that the double-checked locking in buildClient sees a fully set-up builder
     * created on another thread.
     */
    private static volatile OkHttpClient.Builder clientBuilder;

    public static OkHttpClient buildClient() {

        // A new logging interceptor is made on each call, but only the one from the first call
        // goes into the shared builder, so AppLike.DEBUG is in effect read once.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(AppLike.DEBUG
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        if (clientBuilder == null) {
            synchronized (HttpClientFactory.class) {
                if (clientBuilder == null) {
                    try {
                        // As a network interceptor, AuthHeaderInterceptor runs after both
                        // application interceptors, so those logging interceptors see the request
                        // before the token and app headers are added.
                        clientBuilder = new OkHttpClient.Builder()
                                .sslSocketFactory(createSslSocketFactory())
                                .addInterceptor(httpLoggingInterceptor)
                                .addInterceptor(new LogInterceptor())
                                .addNetworkInterceptor(new AuthHeaderInterceptor())
                                .connectTimeout(30, TimeUnit.SECONDS)   //设置连接超时
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)      //设置读取超时
                                .cookieJar(PersistentCookieJar.getInstance());
                        //cookie自动管理
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure while setting up TLS is rethrown unchecked and the field stays
                        // null, so the next call tries again.
                        throw new IllegalStateException("Failed to create HTTP client builder", e);
                    }
                }
            }
        }
        return clientBuilder.build();
    }

    public static SSLSocketFactory createSslSocketFactory() throws Exception {
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // 使用系统默认的证书校验
        sslContext.init(null, null, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    /**
     * 自动添加请求头的拦截器
     */
    public static class AuthHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();

            Request.Builder requestBuilder;
            requestBuilder = request.newBuilder();

            List<String> list = request.headers("Authorization");
            // The Authorization header serves only as a routing tag and is removed before sending;
            // just its first value is read, and every value is dropped.
            if(list != null && list.size() > 0) {
                requestBuilder.removeHeader("Authorization");

                String headerValue = list.get(0);
                HttpUrl baseUrl;

                // Every tag, unknown ones included, resolves to BuildConfig.API_HOST; if HttpUrl
                // cannot parse API_HOST, baseUrl is null and the next step throws.
                if("DDGJ".equals(headerValue)) {
                    baseUrl = HttpUrl.parse(BuildConfig.API_HOST);
                } else if("SGY".equals(headerValue)) {
                    baseUrl = HttpUrl.parse(BuildConfig.API_HOST);
                } else if("PAY".equals(headerValue)) {
                    baseUrl = HttpUrl.parse(BuildConfig.API_HOST);
                } else {
                    // 默认主站
                    baseUrl = HttpUrl.parse(BuildConfig.API_HOST);
                }

                // Only scheme, host and port come from baseUrl, while path, query, method and body
                // are kept, e.g. a request tagged SGY keeps its path on API_HOST's host. header()
                // replaces any existing value, and a missing token is sent as an empty string.
                request = requestBuilder.url(url.newBuilder()
                        .scheme(baseUrl.scheme())
                        .host(baseUrl.host())
                        .port(baseUrl.port())
                        .build())
                        .method(request.method(), request.body())
                        .header("x-app-id", "2")
                        .header("x-app-version", "2.3.18.0")
                        .header("token", PrefsUtil.getString(AppLike.appContext, "APP_TOKEN", ""))
                        .build();

                if (AppLike.DEBUG) {
                    Log.i("请求头部：", request.headers().toString());
                }

                return chain.proceed(request);
            } else{
                request = requestBuilder.method(request.method(), request.body())
                        .header("x-app-id", "2")
                        .header("x-app-version", "2.3.18.0")
                        .header("token", PrefsUtil.getString(AppLike.appContext, "APP_TOKEN", ""))
                        .build();

                if (AppLike.DEBUG) {
                    Log.i("请求头部：", request.headers().toString());
                }

                return chain.proceed(request);
            }
        }
    }
}
