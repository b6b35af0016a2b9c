package com.rallatra.rallatra_android.athmodules.mine.beans;

/**
 * One attachment of an exam notice (an item of its file_json): the file's name and its address.
 */
public class ExamFileBean {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
