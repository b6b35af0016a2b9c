/*
 * Plain mutable holder of one task's state, shared between DownLoadManager's worker thread and the
 * main thread. Only taskStatus is volatile, because the worker's read loop checks it to stop once
 * pause sets 3 on the main thread.
 */
package com.rallatra.rallatra_android.bokecc.download;

/**
 * One download task of DownLoadManager: the file's url, the local path, bytes done (progress) of
 * total, the course it belongs to and taskStatus: 0 waiting, 1 downloading, 3 paused, 5 failed,
 * 10 finished (11, unzip failed, is set by the list).
 */
public class DownLoadBean {

    /**
     * Identifies a task: start rejects a second task with the same url as error 12.
     */
    private String url;
    /**
     * reDownload and delete remove the file at this path.
     */
    private String path;
    /**
     * Bytes written so far, set on the main thread only at each new whole percent, so it can trail
     * the file.
     */
    private long progress;
    /**
     * Content length of the reply. OkHttp gives -1 when it is unknown, and then no progress is
     * reported.
     */
    private long total;
    /**
     * whileActive passes an update on only while this is 0 or 1.
     */
    private volatile int taskStatus;
    private String id;
    private String cg_courseid;
    private String cg_course_start_time;
    private String cg_course_title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCg_courseid() {
        return cg_courseid;
    }

    public void setCg_courseid(String cg_courseid) {
        this.cg_courseid = cg_courseid;
    }

    public String getCg_course_start_time() {
        return cg_course_start_time;
    }

    public void setCg_course_start_time(String cg_course_start_time) {
        this.cg_course_start_time = cg_course_start_time;
    }

    public String getCg_course_title() {
        return cg_course_title;
    }

    public void setCg_course_title(String cg_course_title) {
        this.cg_course_title = cg_course_title;
    }
}
