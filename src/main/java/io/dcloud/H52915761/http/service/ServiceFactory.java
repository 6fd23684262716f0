/*
 * Builds one process-wide Retrofit over an OkHttp client configured from a ServiceConfig, and
 * creates service proxies from it. getInstance must run before createService, and only the config
 * passed to its first call is used; later configs are ignored. Services can return RxJava 2 types,
 * with bodies parsed by Gson.
 */
package io.dcloud.H52915761.http.service;

import io.dcloud.H52915761.http.cookie.MemoryCookieJar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile ServiceFactory instance = null;
    public Retrofit retrofit;

    private ServiceFactory(ServiceConfig config) {
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient.Builder okBuild = new OkHttpClient.Builder();

        if (config.interceptors != null && config.interceptors.size() != 0) {
            for (Interceptor interceptor : config.interceptors) {
                // Application interceptors run in list order, before the network interceptors
                // added below.
                okBuild.addInterceptor(interceptor);
            }
        }
        if (config.networkInterceptors != null && config.networkInterceptors.size() != 0) {
            for (Interceptor interceptor : config.networkInterceptors) {
                okBuild.addNetworkInterceptor(interceptor);
            }
        }

        // ServiceConfig has no timeout setters, so each timeout arrives as 0 and becomes 60
        // seconds; the default is written back into the config.
        if (config.connectTimeout == 0) {
            config.connectTimeout = 60;
        }
        if (config.readTimeout == 0) {
            config.readTimeout = 60;
        }
        if (config.writeTimeout == 0) {
            config.writeTimeout = 60;
        }

        okBuild.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
        okBuild.readTimeout(config.readTimeout, TimeUnit.SECONDS);
        okBuild.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);

        // Each factory gets its own jar, so cookies live only in memory for as long as this
        // client.
        okBuild.cookieJar(new MemoryCookieJar());//带cookie

        OkHttpClient okClient = okBuild.build();

        // Retrofit rejects a null baseUrl or one whose path does not end in a slash.
        this.retrofit = builder.baseUrl(config.baseUrl)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ServiceFactory getInstance(ServiceConfig config) {
        if (instance == null) {
            synchronized (ServiceFactory.class) {
                if (instance == null) {
                    instance = new ServiceFactory(config);
                }
            }
        }
        return instance;
    }

    public static class ServiceConfig {
        private String baseUrl;
        private int connectTimeout;//连接超时
        private int writeTimeout;//写入超时
        private int readTimeout;//读取超时

        private List<Interceptor> interceptors;
        private List<Interceptor> networkInterceptors;

        private boolean enabled = false;

        public ServiceConfig setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ServiceConfig setNetworkInterceptors(List<Interceptor> interceptors) {
            this.networkInterceptors = interceptors;
            return this;
        }

        public ServiceConfig setInterceptors(List<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }
    }


    public static <T> T createService(Class<T> clazz) {
        if (instance == null) {
            // Thrown when getInstance has not run yet.
            throw new NullPointerException("You don't init ServiceProducers");
        }
        // Each call builds a new proxy over the shared client.
        return instance.retrofit.create(clazz);
    }
}
