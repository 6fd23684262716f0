/*
 * Stores OkHttp cookies in a PersistentCookieStore held in a static field, so every jar instance
 * reads and writes the same store. getInstance lazily creates one jar from AppLike.appContext, and
 * HttpClientFactory attaches that jar to its client builder.
 */
package io.dcloud.H52915761.network;

import android.content.Context;

import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import io.dcloud.H52915761.AppLike;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {

    private static PersistentCookieJar instance;
    private static PersistentCookieStore cookieStore;
    private static Context appContext;

    public static PersistentCookieJar getInstance() {
        if (instance == null) {
            instance = new PersistentCookieJar(AppLike.appContext);
        }
        return instance;
    }

    public PersistentCookieJar(Context context) {
        appContext = context;
        // Only the first jar constructed creates the store; later instances reuse it, and their
        // context is not used for it.
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(appContext);
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

        // A null cookie list is ignored.
        if (cookies != null) {
            cookieStore.add(url, cookies);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
