/*
 * Plain holder with one getter and setter per field, filled from a server record. It has no logic,
 * so every value stays a string exactly as set.
 */
package com.rallatra.rallatra_android.other.modeltest.beans;

/**
 * A saved answer of a single question in question/getPaperMetaAndRecords' records_list.
 */
public class RecordBeans {

    private String answer;
    private String question_id;
    private String type;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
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
}
