package com.lzy.okhttputils.callback;

import android.os.Handler;

import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' FileCallback: saves the reply body as destFileDir/destFileName
 * (creating the folder, replacing the file), reporting downloadProgress at each whole percent
 * (bytes done, total, fraction 0-1, bytes a second), then onResponse with the file. An HTTP error
 * or a failed write goes to onError, and a partly written file is deleted.
 */
public abstract class FileCallback {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onBefore(BaseRequest request) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
    }

    public abstract void onResponse(boolean isFromCache, File file, Request request, Response response);

    /**
     * Worker side of BaseRequest.execute.
     */
    public void save(Handler main, Call call, Response response) {
        File file = new File(destFileDir, destFileName);
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            new File(destFileDir).mkdirs();
            long total = response.body().contentLength();
            long start = System.currentTimeMillis();
            long done = 0;
            long shown = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int len; (len = in.read(buf)) != -1; ) {
                    out.write(buf, 0, len);
                    done += len;
                    if (total > 0 && done * 100 / total > shown) {
                        shown = done * 100 / total;
                        long now = done;
                        long speed = now * 1000 / Math.max(1, System.currentTimeMillis() - start);
                        main.post(() -> downloadProgress(now, total, now / (float) total, speed));
                    }
                }
            }
            main.post(() -> onResponse(false, file, call.request(), response));
        } catch (IOException e) {
            file.delete();
            main.post(() -> onError(false, call, response, e));
        } finally {
            response.close();
        }
    }
}
