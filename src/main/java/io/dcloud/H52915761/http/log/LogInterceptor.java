/*
 * In release builds the request goes straight through, with no timing and no body read. In debug
 * builds it logs the method and url before the call. After the call it logs the status, the url,
 * the elapsed milliseconds and the body text. The body comes from peekBody, a separate copy, so
 * the caller can still read the response.
 */
package io.dcloud.H52915761.http.log;

import io.dcloud.H52915761.AppLike;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能说明：请求日志拦截器。In debug builds logs each request and its response (status, time,
 * body); gzip or deflate bodies are unpacked with CompressUtil first. The response itself is
 * passed on unread.
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    /**
     * At most this much of a body is logged.
     */
    private static final long MAX_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!AppLike.DEBUG) {
            return chain.proceed(request);
        }
        LogUtil.debug(TAG, "--> " + request.method() + " " + request.url());

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // The time covers everything after this interceptor in the chain, up to the arrival of the
        // response.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        String bodyString = "";
        if (response.body() != null) {
            // A body longer than MAX_BODY (1,048,576 bytes) is logged from a copy cut at that
            // length.
            byte[] bytes = response.peekBody(MAX_BODY).bytes();
            MediaType contentType = response.body().contentType();
            // Falls back to UTF-8 when there is no content type or the content type names no
            // charset.
            Charset charset = contentType != null ? contentType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
            String encoding = response.header("Content-Encoding");
            // The header is compared without regard to case. A missing header or any other
            // encoding is decoded as plain text.
            if ("gzip".equalsIgnoreCase(encoding)) {
                bodyString = CompressUtil.gunzipToString(bytes, charset.name());
            } else if ("deflate".equalsIgnoreCase(encoding)) {
                bodyString = CompressUtil.inflateToString(bytes, charset.name());
            } else {
                bodyString = new String(bytes, charset);
            }
        }
        LogUtil.debug(TAG, "<-- " + response.code() + " " + response.message() + " " + request.url()
                + " (" + tookMs + "ms)\n" + bodyString);
        return response;
    }
}
