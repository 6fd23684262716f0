// Stand-in for okhttp-utils (com.zhy.http.okhttp): runs a request on okhttp3's dispatcher and
// hands the body to the callback; the callback's methods run on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    /**
     * Every callback here gets the fixed id 0, whereas in okhttp-utils the id is the one set with
     * the request builder's id(...) call.
     */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final FileCallBack callback) {
        // Unlike okhttp-utils, no onBefore or onAfter reaches the callback; only inProgress,
        // onResponse and onError are called, each on the main thread.
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    final File file = callback.saveFile(response, new FileCallBack.ProgressSink() {
                        @Override
                        public void onProgress(final float progress, final long total) {
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.inProgress(progress, total, id);
                                }
                            });
                        }
                    });
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file, id);
                        }
                    });
                } catch (IOException e) {
                    fail(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Call call, final Exception e, final FileCallBack callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
