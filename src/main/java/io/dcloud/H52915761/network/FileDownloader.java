/*
 * Downloads a URL into destDir/destFileName through OkHttpUtils and forwards progress, the saved
 * file or the error message to a DownloadCallback, dismissing LoadingDialog at each of those
 * steps.
 */
package io.dcloud.H52915761.network;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.dcloud.H52915761.widgets.LoadingDialog;

import java.io.File;

import okhttp3.Call;

public class FileDownloader {
    public static void download(String url, String destDir, String destFileName, DownloadCallback callback) {
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destDir, destFileName) {
            @Override
            public void onResponse(Object o, int id) {
                // FileCallBack hands over the saved file as an Object, so it is cast back to File
                // before reaching callback.onSuccess.
                handleFile((File) o, id);

            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // Dismiss runs on every progress update, so a loading dialog closes as soon as
                // data starts arriving.
                LoadingDialog.dismiss();
                callback.onProgress(progress, total);

            }

            public void handleFile(File file, int id) {
                LoadingDialog.dismiss();
                callback.onSuccess(file);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LoadingDialog.dismiss();
                // Only the exception message is passed on, and it may be null.
                callback.onError(e.getMessage());
            }
        });
    }


    public interface DownloadCallback {

        void onSuccess(File file);

        void onProgress(float progress, long total);

        void onError(String errorInfo);
    }

}
