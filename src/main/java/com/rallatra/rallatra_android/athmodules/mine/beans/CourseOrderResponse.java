/*
 * Holds a CourseOrder list, a message and an int status behind getters only; unset fields read
 * null, null and 0.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

import java.util.List;

public class CourseOrderResponse {
    private List<CourseOrder> data;

    private String message;

    private int status;

    public List<CourseOrder> getData() { return data; }
    public String getMessage() { return message; }
    public int getStatus() { return status; }
}
