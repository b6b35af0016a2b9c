package com.rallatra.rallatra_android.athmodules.courselive.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules of a course outline without groups: penId holds the module ids in course order,
 * practiceList the practices of the next module.
 */
public class CourseOutlineAdapter {

    public static List<String> penId = new ArrayList<>();
    public static List<CourseGroupAdapter.PracticeListBean> practiceList = new ArrayList<>();
}
