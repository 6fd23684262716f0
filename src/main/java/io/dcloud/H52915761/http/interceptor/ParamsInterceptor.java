/*
 * Rewrites each request before passing it on once: GET URLs get extraParams added to the query,
 * form-encoded and multipart bodies are rebuilt with those entries appended, and every request
 * then gets the commonHeaders values.
 */
package io.dcloud.H52915761.http.interceptor;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.util.PrefsUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 处理请求参数
 */
public class ParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder newRequestBuilder = request.newBuilder();
        RequestBody body = request.body();

        //处理GET请求参数
        if ("GET".equalsIgnoreCase(request.method())) {
            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
            for (String key : extraParams().keySet()) {
                // Each value comes from a new extraParams() call, so an override must return the
                // same entries every time; appending means a key already in the URL appears twice.
                httpUrlBuilder.addEncodedQueryParameter(key, extraParams().get(key));
            }
            newRequestBuilder.url(httpUrlBuilder.build());
        }

        //处理POST请求参数
        else if (body != null && body.contentType() != null) {
            // MediaType equality compares the whole parsed type, so this matches the bare form
            // type that FormBody reports.
            if (MediaType.parse("application/x-www-form-urlencoded").equals(body.contentType())) {//post表单形式
                FormBody.Builder fbBuilder = new FormBody.Builder();
                FormBody fBody = (FormBody) body;
                for (int i = 0; i < fBody.size(); i++) {
                    // Fields are copied in encoded form so they are not encoded twice; extra
                    // values are added the same way and must be encoded beforehand.
                    fbBuilder.addEncoded(fBody.encodedName(i), fBody.encodedValue(i));
                }
                for (String key : extraParams().keySet()) {
                    fbBuilder.addEncoded(key, extraParams().get(key));
                }
                newRequestBuilder.method(request.method(), fbBuilder.build());

            } else if (body.contentType() != null && body.contentType().toString().contains("multipart/form-data")) {//以表单的形式上传参数
                MultipartBody requestBody = (MultipartBody) body;

                // A fresh builder gets a new boundary, so every part is copied over and the form
                // type is set again.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                for (int i = 0; i < requestBody.size(); i++) {
                    builder.addPart(requestBody.part(i));
                }
                for (String key : extraParams().keySet()) {
                    builder.addPart(MultipartBody.Part.createFormData(key, extraParams().get(key)));
                }
                newRequestBuilder.method(request.method(), builder.build());
            }
        }

        //设置headers
        for (String key : commonHeaders().keySet()) {
            // header() replaces any same-named header. The token is read from preferences on each
            // request, so once ErrorObserver clears APP_TOKEN the next call sends an empty token.
            newRequestBuilder.header(key, commonHeaders().get(key));
        }
        return chain.proceed(newRequestBuilder.build());
    }


    /**
     * 增加公共请求参数
     *
     * @return Map
     */
    public Map<String, String> extraParams() {
        // Adds nothing by default; subclasses override it to supply shared parameters.
        return new HashMap<>();
    }

    /**
     * 增加公共头
     *
     * @return 请求头
     */
    public Map<String, String> commonHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-app-id", "2");
        headers.put("X-App-Version", "2.3.18.0");
        headers.put("token", PrefsUtil.getString(AppLike.appContext, "APP_TOKEN", ""));

        return headers;
    }
}
