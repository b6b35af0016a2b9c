/*
 * Callbacks that a DownloadListAdapter row fires: one for the long press and one per action-button
 * status; finished rows pass only the bean's id.
 */
package com.rallatra.rallatra_android.bokecc.download;

/**
 * The actions of a DownloadListAdapter row.
 */
public interface DownloadItemClickListener {

    void onItemLongClick(DownLoadBean item);

    void onFinishTaskClick(String videoId);

    void onPause(DownLoadBean item);

    void onDownload(DownLoadBean item);

    void reDownLoad(DownLoadBean item);
}
