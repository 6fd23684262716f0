// Stand-in for okhttp-utils (com.zhy.http.okhttp): writes a response body to destDir/destFileName
// and reports progress as a fraction of the total length.
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack {
    private final String destDir;
    private final String destFileName;

    public FileCallBack(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    /** response is the written File. */
    public abstract void onResponse(Object response, int id);

    public abstract void onError(Call call, Exception e, int id);

    /** progress runs from 0 to 1; total is the body length in bytes (-1 when unknown). */
    public void inProgress(float progress, long total, int id) {
    }

    public interface ProgressSink {
        void onProgress(float progress, long total);
    }

    public File saveFile(Response response, ProgressSink sink) throws IOException {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        sink.onProgress(done * 1.0f / total, total);
                    }
                }
            }
            out.flush();
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
