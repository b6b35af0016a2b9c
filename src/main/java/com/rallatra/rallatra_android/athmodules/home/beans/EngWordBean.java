/*
 * Holds three strings, con_en, con_cn and con_no, which the constructor sets together and which
 * change through setters or the public fields directly. It implements Serializable so that it can
 * sit in EngQuestionBean's lists when that object is serialized.
 */
package com.rallatra.rallatra_android.athmodules.home.beans;

import java.io.Serializable;

public class EngWordBean implements Serializable {
    public String con_en;
    public String con_cn;
    public String con_no;

    public EngWordBean(String con_en, String con_cn, String con_no) {
        this.con_en = con_en;
        this.con_cn = con_cn;
        this.con_no = con_no;
    }

    public String getCon_cn() {
        return con_cn;
    }

    public String getCon_en() {
        return con_en;
    }

    public String getCon_no() {
        return con_no;
    }

    public void setCon_cn(String con_cn) {
        this.con_cn = con_cn;
    }

    public void setCon_en(String con_en) {
        this.con_en = con_en;
    }

    public void setCon_no(String con_no) {
        this.con_no = con_no;
    }
}
