/*
 * Checks the Retrofit client ApiFactory builds by sending real requests to a local HttpServer on
 * the API host's port, then reading the headers and URI its handler saved. Each test stores the
 * token tok-1 first so the token header can be asserted, and the server is stopped after each test
 * so the port is free for the next.
 */
package io.dcloud.H52915761.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collections;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.home.entity.VersionBean;
import io.dcloud.H52915761.util.PrefsUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;

/**
 * The client ApiFactory builds: what AuthHeaderInterceptor puts on each request as it reaches the
 * API host, and NullSafeConverterFactory's empty bodies. A plain server on the API host's port keeps
 * the last request's headers and answers with an empty body.
 */
@RunWith(AppTestRunner.class)
public class ApiFactoryTest {

    private HttpServer server;
    /**
     * volatile, because the handler writes these on the server's thread and the test reads them
     * after execute returns.
     */
    private volatile Headers headers;
    private volatile String uri;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(BuildConfig.API_HOST).getPort()), 0);
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            uri = exchange.getRequestURI().toString();
            while (exchange.getRequestBody().read() != -1) {
                // the request body is not kept
            }
            // A length of -1 tells HttpServer to send no response body, which emptyBodyBecomesNull
            // relies on.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        PrefsUtil.putString(AppLike.appContext, "APP_TOKEN", "tok-1");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void taggedRequestArrivesWithoutTheTagAndWithAppHeadersAndToken() throws Exception {
        ApiFactory.mainApi().getSysMsgDetail(Collections.<String, Object>emptyMap()).execute();
        assertEquals("/message/getMySysMsgDetail", uri);
        // No Authorization header may arrive on this call, while the app headers and token must.
        assertFalse(headers.containsKey("Authorization"));
        assertAppHeaders("tok-1");
    }

    @Test
    public void untaggedRequestGetsAppHeadersAndToken() throws Exception {
        ApiFactory.mainApi().version("ANDROID", "YSQ").execute();
        assertEquals("/version/latestVersion?type=ANDROID&prdType=YSQ", uri);
        assertAppHeaders("tok-1");
    }

    @Test
    public void tagSendsTheRequestToTheConfiguredHost() throws Exception {
        // A client with only the interceptor: the request names another host and carries
        // Authorization, yet it reaches this server with its path and query kept and Host set to
        // API_HOST's authority.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpClientFactory.AuthHeaderInterceptor()).build();
        Request request = new Request.Builder().url("https://mall.host.example/goHome/cart?id=7").header("Authorization", "SGY").build();
        client.newCall(request).execute().close();
        assertEquals("/goHome/cart?id=7", uri);
        assertEquals(URI.create(BuildConfig.API_HOST).getAuthority(), headers.getFirst("Host"));
        assertFalse(headers.containsKey("Authorization"));
        assertAppHeaders("tok-1");
    }

    @Test
    public void emptyBodyBecomesNull() throws Exception {
        Response<BaseBean<VersionBean>> response = ApiFactory.mainApi().version("ANDROID", "YSQ").execute();
        assertTrue(response.isSuccessful());
        // A 200 with no body gives a null body and no exception.
        assertNull(response.body());
    }

    private void assertAppHeaders(String token) {
        // Headers.getFirst matches names in any case.
        assertEquals("2", headers.getFirst("x-app-id"));
        assertEquals("2.3.18.0", headers.getFirst("x-app-version"));
        assertEquals(token, headers.getFirst("token"));
    }
}
