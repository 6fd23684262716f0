package io.dcloud.H52915761.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Uploads picture files to Alibaba Cloud OSS. Files are queued with upload(File) and sent with
 * startUpload; the callback then runs on the main thread once per stored file with its public
 * URL. Temporary credentials come from the STS server at STS_SERVER_URL, so no key is kept in the
 * app.
 */
public class FileUploader {

    private static final String TAG = "FileUploader";

    /**
     * Deployment settings of the OSS bucket and of the STS token service.
     */
    private static final String ENDPOINT = BuildConfig.API_HOST;
    private static final String BUCKET = "app-images";
    private static final String STS_SERVER_URL = BuildConfig.API_HOST + "app/oss/sts";
    private static final String OBJECT_DIR = "app/images/";

    public interface UploadCallback {
        void onUploaded(PutObjectResult result, String url);
    }

    private static volatile FileUploader instance;

    private final List<File> queue = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OSS oss;

    private FileUploader() {
    }

    public static FileUploader getInstance() {
        if (instance == null) {
            synchronized (FileUploader.class) {
                if (instance == null) {
                    instance = new FileUploader();
                }
            }
        }
        return instance;
    }

    private OSS client() {
        if (oss == null) {
            OSSCredentialProvider provider = new OSSAuthCredentialsProvider(STS_SERVER_URL);
            // An address endpoint: the SDK names the bucket's host (the endpoint's) in the Host header.
            ClientConfiguration conf = new ClientConfiguration();
            conf.setIpWithHeader(URI.create(ENDPOINT).getAuthority());
            oss = new OSSClient(AppLike.appContext, ENDPOINT, provider, conf);
        }
        return oss;
    }

    /**
     * Queues one file for the next startUpload.
     */
    public synchronized void upload(File file) {
        queue.add(file);
    }

    /**
     * Sends every queued file and empties the queue. Files are sent in parallel, so the callbacks
     * may arrive in another order than the files were queued.
     */
    public void startUpload(final UploadCallback callback) {
        List<File> files;
        synchronized (this) {
            files = new ArrayList<>(queue);
            queue.clear();
        }
        for (File file : files) {
            String objectKey = OBJECT_DIR + UUID.randomUUID().toString().replace("-", "") + "_" + file.getName();
            PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, file.getAbsolutePath());
            client().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                    // The object on the bucket's host; the SDK's public URL would drop the port.
                    final String url = ENDPOINT + request.getObjectKey();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onUploaded(result, url);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    Log.e(TAG, "upload failed: " + request.getUploadFilePath(),
                            clientException != null ? clientException : serviceException);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismiss();
                            ToastUtil.show("图片上传失败，请重试");
                        }
                    });
                }
            });
        }
    }
}
