/*
 * Holds one order as six fields set once by the constructor and read through getters; with no
 * setters, its methods cannot change the values afterwards. A nested enum names the ints -1, 0 and
 * 1, and toString prints every field.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

public class CourseOrder {
    private String id;

    private String user_id;

    private String course_name;

    /**
     * status is a raw int; the constructor accepts any int, not just the three enum values, so a
     * value such as 2 is stored as is.
     */
    private int status;

    private String pdf_url;

    private String money;

    public CourseOrder(String id, String user_id, String course_name, int status, String pdf_url, String money) {
        this.id = id;
        this.user_id = user_id;
        this.course_name = course_name;
        this.status = status;
        this.pdf_url = pdf_url;
        this.money = money;
    }

    // Getter方法
    public String getId() { return id; }
    public String getUserId() { return user_id; }
    public String getCourseName() { return course_name; }
    public int getStatus() { return status; }
    public String getPdfUrl() { return pdf_url; }
    public String getMoney() { return money; }

    // 状态可以通过枚举映射
    public enum CourseOrderStatus  {
        PENDING(-1),   // 待处理状态
        IN_PROGRESS(0), // 处理中
        COMPLETED(1);  // 已完成

        private final int value;
        CourseOrderStatus(int value)  { this.value = value; }
        public int getValue() { return value; }
    }

    @Override
    public String toString() {
        return "CourseOrder{" +
                "id='" + id + '\'' +
                ", userId='" + user_id + '\'' +
                ", courseName='" + course_name + '\'' +
                ", status=" + status +
                ", pdfUrl='" + pdf_url + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
