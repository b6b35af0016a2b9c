package com.rallatra.rallatra_android.other.login.beans;

/**
 * Sticky event with the logged-in user's avatar url and name.
 */
public class MessageEvent {
    private String headimgurl;
    private String name;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
