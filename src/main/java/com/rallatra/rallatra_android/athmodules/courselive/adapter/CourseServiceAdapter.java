/*
 * Lists course service entries as the top-level groups of an ExpandableListView; no group ever has
 * children. getGroupView turns each entry's type code, "1" to "5", into a Chinese label and icon.
 * These stand for class group, course materials, official account, extra course and logistics
 * info. The activity is used as the Context for inflation and resource lookups.
 */
package com.rallatra.rallatra_android.athmodules.courselive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.courselive.activity.MyCourseSubActivity;
import com.rallatra.rallatra_android.athmodules.mycourse.bean.CourseService;

import java.util.ArrayList;

/**
 * 课程服务
 */

public class CourseServiceAdapter extends BaseExpandableListAdapter{

    private final MyCourseSubActivity context;
    private final ArrayList<CourseService.DataBean.ListBean> list;

    /**
     * These fields are shared by all rows and are overwritten on every getGroupView call. They
     * only ever refer to the row currently being bound.
     */
    private TextView course_service_tv;
    private ImageView course_service_iv;

    public CourseServiceAdapter(MyCourseSubActivity courseServiceActivity, ArrayList<CourseService.DataBean.ListBean> list){
        this.context = courseServiceActivity;
        this.list = list;
    }

//    当前一级列表的下一级列表的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // With zero children for every group, a group has nothing to expand, so the list does not
        // need the child methods below for display.
        return 0;
    }

//    一级列表的item
    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

//    一级列表的数量
    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group reports id 0, which is consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

//    一级列表列中布局文件的定义
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // A group row is inflated only when no recycled view is given.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_tab, null);
        }
        // The two child views are looked up again on every call, because this adapter keeps no
        // per-row holder.
        course_service_tv = convertView.findViewById(R.id.course_service_tv);
        course_service_iv = convertView.findViewById(R.id.course_service_iv);

        String type = list.get(groupPosition).getType();

        // Each type code sets both label and icon as a pair. Only these five strings change what
        // the row shows.
        if ("1".equals(type)) {

            course_service_tv.setText("班级群");
            course_service_iv.setBackground(context.getResources().getDrawable(R.mipmap.ic_lessonlist_class));
        }else if ("2".equals(type)) {
            course_service_tv.setText("课程资料");
            course_service_iv.setBackground(context.getResources().getDrawable(R.mipmap.ic_lessonlist_file));
        }else if ("3".equals(type)) {
            course_service_tv.setText("公众号");
            course_service_iv.setBackground(context.getResources().getDrawable(R.mipmap.ic_lessonlist_wechat));
        }else if ("4".equals(type)) {
            course_service_tv.setText("附加课程");
            course_service_iv.setBackground(context.getResources().getDrawable(R.mipmap.ic_lessonlist_course));
        }else if ("5".equals(type)) {
            course_service_tv.setText("物流信息");
            course_service_iv.setBackground(context.getResources().getDrawable(R.mipmap.ic_lessonlist_car));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

//    二级列表的item
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }
}
