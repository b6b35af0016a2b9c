/*
 * ORMLite maps this class to the storage table: each annotated field becomes a column, and
 * QuestionHelper creates the table when the database file is first made. OptionFragment.save looks
 * a row up by question_id. It updates the first row found or inserts a new one, so a changed pick
 * overwrites the stored answer instead of adding a row. orders is an int column that save parses
 * from the page's string orders.
 */
package com.rallatra.rallatra_android.other.modeltest.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One answer kept on the device while a paper is open: the question's orders, id and type, the
 * typed answer or the picked options (a..j hold the letter of each picked option), the seconds
 * spent, and for a sub-question the orders of its group (bigorders).
 */
@DatabaseTable(tableName = "storage")
public class StorageBeans {

    /**
     * Generated by the database on insert. It is an Integer so that a row built in code can carry
     * no id until it is stored.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private int orders;
    @DatabaseField
    private String answer;
    /**
     * Seconds from the page's initData to the save, as OptionFragment.save computes them. Each
     * save overwrites the value rather than adding to it.
     */
    @DatabaseField
    private int duration;
    /**
     * The key save uses to find this question's existing row.
     */
    @DatabaseField
    private String question_id;
    @DatabaseField
    private String type;
    /**
     * OptionFragment.save never sets a..j. It keeps the picked letters joined in answer instead,
     * such as "A,C".
     */
    @DatabaseField
    private String a;
    @DatabaseField
    private String b;
    @DatabaseField
    private String c;
    @DatabaseField
    private String d;
    @DatabaseField
    private String e;
    @DatabaseField
    private String f;
    @DatabaseField
    private String g;
    @DatabaseField
    private String h;
    @DatabaseField
    private String i;
    @DatabaseField
    private String j;
    /**
     * Null for a question outside a group, because save copies the page's bigorders as it was
     * given.
     */
    @DatabaseField
    private String bigorders;
    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public String getBigorders() {
        return bigorders;
    }

    public void setBigorders(String bigorders) {
        this.bigorders = bigorders;
    }
}
