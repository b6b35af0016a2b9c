package com.rallatra.rallatra_android.bokecc.download;

import java.util.List;

/**
 * What DownLoadManager reports, on the main thread.
 */
public interface DownLoadTaskListener {

    /**
     * errorCode 3: download failed; 12: the url is already a task. msg is the task's url.
     */
    void error(int errorCode, String msg);

    void getAllDateResult(List<DownLoadBean> beans);

    void onProcess(DownLoadBean bean);

    void addDateSuccess(DownLoadBean bean);

    void statusChange(int status, DownLoadBean bean);
}
