package com.rallatra.rallatra_android.athmodules.courselive.beans;

/**
 * One handout of a course's file_json: id, name and the file's address (path).
 */
public class HandoutBeans {

    private String id;
    private String name;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
