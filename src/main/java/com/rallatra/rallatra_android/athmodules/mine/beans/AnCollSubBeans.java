/*
 * Carries eighteen String fields for one item, each with a setter and a getter that store and
 * return the value unchanged. Nothing is derived, defaulted or validated, so any field that is
 * never set reads back as null.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

public class AnCollSubBeans {

    private String id;
    private String item_type;
    private String content;
    private String content_url;
    /**
     * The counts and weights are kept as String, not int, so nothing here increments or compares
     * them numerically; a caller needing a number must parse, and Integer.parseInt throws
     * NumberFormatException on null or on "".
     */
    private String view_count;
    private String coment_count;
    private String praise_count;
    /**
     * Both time fields are stored as raw text; no format is enforced and no conversion to a date
     * happens in this class.
     */
    private String update_time;
    private String hot_weight;
    private String static_time;
    /**
     * analysis and analysis_url, like content and content_url, are separate fields, and setting
     * one of a pair never touches the other.
     */
    private String analysis;
    private String analysis_url;
    private String title;
    private String fav_count;
    private String question_type;
    private String content_preview;
    private String qaol_id;
    private String manual_weight;

    /**
     * Setters accept null and overwrite silently; calling one twice keeps only the last value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public void setComent_count(String coment_count) {
        this.coment_count = coment_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setHot_weight(String hot_weight) {
        this.hot_weight = hot_weight;
    }

    public void setStatic_time(String static_time) {
        this.static_time = static_time;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAnalysis_url(String analysis_url) {
        this.analysis_url = analysis_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public void setContent_preview(String content_preview) {
        this.content_preview = content_preview;
    }

    public void setQaol_id(String qaol_id) {
        this.qaol_id = qaol_id;
    }

    public void setManual_weight(String manual_weight) {
        this.manual_weight = manual_weight;
    }

    /**
     * Getters return the stored reference directly with no null substitution, unlike
     * AddressMess.getAddressId, which maps null to "".
     */
    public String getId() {
        return id;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getContent() {
        return content;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getView_count() {
        return view_count;
    }

    public String getComent_count() {
        return coment_count;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getHot_weight() {
        return hot_weight;
    }

    public String getStatic_time() {
        return static_time;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getAnalysis_url() {
        return analysis_url;
    }

    public String getTitle() {
        return title;
    }

    public String getFav_count() {
        return fav_count;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public String getContent_preview() {
        return content_preview;
    }

    public String getQaol_id() {
        return qaol_id;
    }

    public String getManual_weight() {
        return manual_weight;
    }
}
