package com.rallatra.rallatra_android.athtools.thridtools.duobei.beans;

/**
 * Event posted when a batch of replay downloads starts (ture = true).
 */
public class DownBeans {

    private boolean ture;

    public boolean isTure() {
        return ture;
    }

    public void setTure(boolean ture) {
        this.ture = ture;
    }
}
