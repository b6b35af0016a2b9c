/*
 * Holds one record of ten String fields and one int field, each with a setter and a getter that
 * store and return values unchanged.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

public class CollPointBeans {

    private String id;
    /**
     * fav_id, source_id, source_module_id and list_id are plain Strings; no lookup or check
     * against other records happens here.
     */
    private String fav_id;
    private String source_id;
    private String source_module_id;
    /**
     * type and type_string are separate fields with no mapping between them, so setType never
     * updates type_string.
     */
    private String type;
    private String type_string;
    private String content;
    private String list_id;
    private String the_order;
    private String show_status;
    /**
     * orders is an int separate from the String the_order; setting either leaves the other
     * untouched, and an unset orders reads 0 while an unset the_order reads null.
     */
    private int orders;
    public void setId(String id) {
        this.id = id;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setSource_module_id(String source_module_id) {
        this.source_module_id = source_module_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_string(String type_string) {
        this.type_string = type_string;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public void setThe_order(String the_order) {
        this.the_order = the_order;
    }

    public void setShow_status(String show_status) {
        this.show_status = show_status;
    }

    public String getId() {
        return id;
    }

    public String getFav_id() {
        return fav_id;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getSource_module_id() {
        return source_module_id;
    }

    public String getType() {
        return type;
    }

    public String getType_string() {
        return type_string;
    }

    public String getContent() {
        return content;
    }

    public String getList_id() {
        return list_id;
    }

    public String getThe_order() {
        return the_order;
    }

    public String getShow_status() {
        return show_status;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }
}
