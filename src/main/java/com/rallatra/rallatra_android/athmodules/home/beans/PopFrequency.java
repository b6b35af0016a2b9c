/*
 * Holds a course id and name plus two long counters, all changed only through setters, since there
 * is no constructor but the default.
 */
package com.rallatra.rallatra_android.athmodules.home.beans;

public class PopFrequency {
    private String courseId;
    private String courseName;
    /**
     * Both counters are primitive longs, so an unset count reads as 0 and never null; the explicit
     * initializers match that default.
     */
    private long todayCourseCount = 0;
    private long openCourseCount = 0;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getOpenCourseCount() {
        return openCourseCount;
    }

    public long getTodayCourseCount() {
        return todayCourseCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setOpenCourseCount(long openCourseCount) {
        this.openCourseCount = openCourseCount;
    }

    public void setTodayCourseCount(long todayCourseCount) {
        this.todayCourseCount = todayCourseCount;
    }
}
