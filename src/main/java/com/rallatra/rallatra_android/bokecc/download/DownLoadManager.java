package com.rallatra.rallatra_android.bokecc.download;

import android.os.Handler;
import android.os.Looper;

import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The download queue: tasks are fetched one at a time with OkHttp (their url through
 * HttpFactroy.url) into their path, and kept until deleted. Status changes and progress reach the
 * listener on the main thread; a task paused or deleted meanwhile takes no later change.
 */
public class DownLoadManager {

    private static DownLoadManager instance;
    private final List<DownLoadBean> tasks = new CopyOnWriteArrayList<>();
    private final ExecutorService queue = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private DownLoadTaskListener listener;

    public static synchronized DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    public void setDownLoadTaskListener(DownLoadTaskListener listener) {
        this.listener = listener;
    }

    public List<DownLoadBean> getAllTask() {
        return new ArrayList<>(tasks);
    }

    /**
     * Hands the kept tasks to getAllDateResult.
     */
    public void getAllLocalData() {
        main.post(() -> listener.getAllDateResult(getAllTask()));
    }

    /**
     * Adds a task and queues it; a url that is already a task gives error 12.
     */
    public void start(DownLoadBean bean) {
        for (DownLoadBean task : tasks) {
            if (task.getUrl().equals(bean.getUrl())) {
                listener.error(12, bean.getUrl());
                return;
            }
        }
        bean.setTaskStatus(0);
        tasks.add(bean);
        listener.addDateSuccess(bean);
        queue.execute(() -> download(bean));
    }

    public void pause(DownLoadBean bean) {
        change(bean, 3);
    }

    /**
     * Queues the task again; it downloads from the start.
     */
    public void reStart(DownLoadBean bean) {
        change(bean, 0);
        queue.execute(() -> download(bean));
    }

    /**
     * Deletes what was downloaded, then queues the task again.
     */
    public void reDownload(DownLoadBean bean) {
        new File(bean.getPath()).delete();
        bean.setProgress(0);
        reStart(bean);
    }

    /**
     * Drops the task (its download stops) and its file.
     */
    public void delete(DownLoadBean bean) {
        tasks.remove(bean);
        new File(bean.getPath()).delete();
    }

    private void change(DownLoadBean bean, int status) {
        bean.setTaskStatus(status);
        if (listener != null) {
            listener.statusChange(status, bean);
        }
    }

    /**
     * Runs what on the main thread if the task is still waiting or downloading then.
     */
    private void whileActive(DownLoadBean bean, Runnable what) {
        main.post(() -> {
            if (tasks.contains(bean) && bean.getTaskStatus() < 2) {
                what.run();
            }
        });
    }

    /**
     * Worker side: 1 when the reply comes, progress at each whole percent, 10 when saved; a failure
     * sets 5 and reports error 3.
     */
    private void download(DownLoadBean bean) {
        if (!tasks.contains(bean) || bean.getTaskStatus() != 0) {
            return;
        }
        Request request = new Request.Builder().url(HttpFactroy.url(bean.getUrl())).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            File file = new File(bean.getPath());
            file.getParentFile().mkdirs();
            long total = response.body().contentLength();
            whileActive(bean, () -> {
                bean.setTotal(total);
                change(bean, 1);
            });
            long done = 0;
            long shown = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int len; (len = in.read(buf)) != -1; ) {
                    if (!tasks.contains(bean) || bean.getTaskStatus() == 3) {
                        return;
                    }
                    out.write(buf, 0, len);
                    done += len;
                    long now = done;
                    if (total > 0 && now * 100 / total > shown) {
                        shown = now * 100 / total;
                        whileActive(bean, () -> {
                            bean.setProgress(now);
                            if (listener != null) {
                                listener.onProcess(bean);
                            }
                        });
                    }
                }
            }
            whileActive(bean, () -> change(bean, 10));
        } catch (IOException e) {
            whileActive(bean, () -> {
                bean.setTaskStatus(5);
                if (listener != null) {
                    listener.error(3, bean.getUrl());
                }
            });
        }
    }
}
