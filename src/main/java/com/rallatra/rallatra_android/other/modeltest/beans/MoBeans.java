package com.rallatra.rallatra_android.other.modeltest.beans;

/**
 * A single question of a paper JSON, read for its id.
 */
public class MoBeans {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
