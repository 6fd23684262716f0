/*
 * Builds Retrofit ApiService instances against BuildConfig.API_HOST, all sharing one lenient Gson
 * and an OkHttp client from HttpClientFactory. The three accessors configure Retrofit identically
 * and differ only in which static field they test before building. Response bodies first pass
 * through NullSafeConverterFactory, which turns an empty body into null and hands anything else on
 * to the Gson converter.
 */
package io.dcloud.H52915761.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.api.ApiService;

public class ApiFactory {

    /**
     * Lenient parsing accepts slightly malformed JSON, and the date pattern is applied when Gson
     * maps java.util.Date fields.
     */
    private static Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
    private static ApiService mainService, seckillService;

    public static ApiService mainApi() {
        // When mainService is null, a new Retrofit and a new client are built on every call; the
        // result is returned directly and is not stored in the field.
        if (mainService == null) {
            return new Retrofit.Builder()
                    .baseUrl(BuildConfig.API_HOST)
                    .addConverterFactory(new NullSafeConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(HttpClientFactory.buildClient())
                    .build()
                    .create(ApiService.class);
        } else {
            return mainService;
        }
    }


    public static ApiService sgyApi() {
        // Tests mainService, the same field mainApi tests, and builds an identical service.
        if (mainService == null) {
            return new Retrofit.Builder()
                    .baseUrl(BuildConfig.API_HOST)
                    .addConverterFactory(new NullSafeConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(HttpClientFactory.buildClient())
                    .build()
                    .create(ApiService.class);
        } else {
            return mainService;
        }
    }

    public static ApiService seckillApi() {
        if (seckillService == null) {
            return new Retrofit.Builder()
                    .baseUrl(BuildConfig.API_HOST)
                    .addConverterFactory(new NullSafeConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(HttpClientFactory.buildClient())
                    .build()
                    .create(ApiService.class);
        } else {
            return seckillService;
        }
    }

    /**
     * 响应体为空时返回 null，否则交给下一个转换器
     */
    public static class NullSafeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Looks up the converter registered after this factory, here the Gson one; this
            // factory has to stay first in the Retrofit builder for empty bodies to be caught.
            final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override public Object convert(ResponseBody body) throws IOException {
                    // contentLength is 0 only for a body known to be empty; an unknown length
                    // reports -1 and still goes to the delegate.
                    if (body.contentLength() == 0) {
                        return null;
                    }
                    return delegate.convert(body);
                }
            };
        }
    }
}
