package com.rallatra.rallatra_android.athmodules.courselive.beans;

import java.io.Serializable;

/**
 * One lesson replay to download: its name ("course_name.id/begin_time") and the file's address.
 */
public class DownloadItem implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
