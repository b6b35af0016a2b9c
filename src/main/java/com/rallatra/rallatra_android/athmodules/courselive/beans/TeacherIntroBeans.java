package com.rallatra.rallatra_android.athmodules.courselive.beans;

/**
 * One teacher of a course's teachers_intro JSON array.
 */
public class TeacherIntroBeans {

    private String nick_name;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
