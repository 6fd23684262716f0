/*
 * Adds the queryParams map to the URL of every request, whatever its method, then passes it on;
 * the default map is empty, so only an override adds anything.
 */
package io.dcloud.H52915761.http.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 处理请求参数
 */
public class QueryInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder newRequestBuilder = request.newBuilder();

        //为所有请求追加URL查询参数
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        for (String key : queryParams().keySet()) {
            // Values are appended as already encoded, so a key already in the URL ends up there
            // twice.
            httpUrlBuilder.addEncodedQueryParameter(key, queryParams().get(key));
        }
        newRequestBuilder.url(httpUrlBuilder.build());
        return chain.proceed(newRequestBuilder.build());
    }


    /**
     * 增加公共请求参数
     *
     * @return 参数
     */
    public Map<String, String> queryParams() {
        return new HashMap<>();
    }
}
