/*
 * Lists course sessions, one row per session, showing the session name, parent course name, start
 * and end hours and a teacher's nickname. getView inflates course_month_item once per new row and
 * keeps a MonthHolder in the row's tag for reuse. Every bind rewrites all five fields from the
 * session at that position. The teacher name comes from parsing the session's teachers_intro
 * string as a JSON array of TeacherIntroBeans.
 */
package com.rallatra.rallatra_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.rallatra.rallatra_android.athmodules.courselive.beans.TeacherIntroBeans;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CourseMonthAdapter extends BaseAdapter {

    private Context context;
    private List<MyCourseSubBeans.DataBean> list;

    private String TAG = "CourseMonthAdapter";

    public CourseMonthAdapter(List<MyCourseSubBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MonthHolder myCourseHolder;

        // A row is built and its five TextViews are looked up only when there is no recycled view.
        // Otherwise the holder saved in the tag is reused.
        if (convertView == null) {

            myCourseHolder = new MonthHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.course_month_item, null);

            myCourseHolder.setMonthItemName(myCourseHolder,(TextView)convertView.findViewById(R.id.month_item_name));
            myCourseHolder.setMonthItemBegintime(myCourseHolder,(TextView)convertView.findViewById(R.id.month_item_begintime));
            myCourseHolder.setMonthItemEndtime(myCourseHolder,(TextView)convertView.findViewById(R.id.month_item_endtime));
            myCourseHolder.setMonthItemTitile(myCourseHolder,(TextView)convertView.findViewById(R.id.month_item_titile));
            myCourseHolder.setMonthItemTeacher(myCourseHolder,(TextView)convertView.findViewById(R.id.month_item_teacher));

            convertView.setTag(myCourseHolder);
        }else{
            myCourseHolder = (MonthHolder)convertView.getTag();
        }

        // A null teachers_intro counts as having no teacher.
        String teachers_intro = list.get(position).getTeachers_intro();

        // Strings of four characters or fewer, such as "[]", are treated like null and skip JSON
        // parsing.
        if (teachers_intro != null && teachers_intro.length() > 4){

            try {

                // org.json reads the outer array, and fastjson turns each element's string form
                // into a TeacherIntroBeans.
                JSONArray jsonArray = new JSONArray(teachers_intro);

                // Every element writes the same TextView, so only the last teacher's nick_name is
                // left on screen. For example, with two entries the row shows the second teacher's
                // name.
                for (int i = 0;i < jsonArray.length();i++){

                    TeacherIntroBeans object = JSON.parseObject(jsonArray.get(i).toString(),TeacherIntroBeans.class);

                    myCourseHolder.getMonthItemTeacher(myCourseHolder).setText(object.getNick_name());
                }

            } catch (JSONException e) {

                e.printStackTrace();
                // When teachers_intro is not a valid JSON array, the teacher field is cleared so
                // the row does not keep a name from a recycled view.
                myCourseHolder.getMonthItemTeacher(myCourseHolder).setText("");
            }

        }else{

            // Cleared here for the same reason: reused rows would otherwise show the previous
            // session's teacher.
            myCourseHolder.getMonthItemTeacher(myCourseHolder).setText("");
        }

        myCourseHolder.getMonthItemName(myCourseHolder).setText(list.get(position).getCourse_name());
        // Start and end both go through TimerUtils.getHour, so the row shows only the time-of-day
        // part of each timestamp.
        myCourseHolder.getMonthItemBegintime(myCourseHolder).setText(TimerUtils.getHour(list.get(position).getBegin_time()));
        myCourseHolder.getMonthItemEndtime(myCourseHolder).setText(TimerUtils.getHour(list.get(position).getEnd_time()));
        myCourseHolder.getMonthItemTitile(myCourseHolder).setText(list.get(position).getParent_course_name());

        return convertView;
    }

    /**
     * Keeps one session row's five TextViews. As in the other holders, each getter ignores its
     * argument and each setter returns the view it stores.
     */
    public class MonthHolder{

        private TextView month_item_name;
        private TextView month_item_begintime;
        private TextView month_item_endtime;
        private TextView month_item_titile;

        private TextView month_item_teacher;

        public TextView getMonthItemName(MonthHolder monthHolder) {
            return month_item_name;
        }

        public TextView setMonthItemName(MonthHolder monthHolder,TextView month_item_name) {
            this.month_item_name = month_item_name;
            return month_item_name;
        }

        public TextView getMonthItemBegintime(MonthHolder monthHolder) {
            return month_item_begintime;
        }

        public TextView setMonthItemBegintime(MonthHolder monthHolder,TextView month_item_begintime) {
            this.month_item_begintime = month_item_begintime;
            return month_item_begintime;
        }

        public TextView getMonthItemEndtime(MonthHolder monthHolder) {
            return month_item_endtime;
        }

        public TextView setMonthItemEndtime(MonthHolder monthHolder,TextView month_item_endtime) {
            this.month_item_endtime = month_item_endtime;
            return month_item_endtime;
        }

        public TextView getMonthItemTitile(MonthHolder monthHolder) {
            return month_item_titile;
        }

        public TextView setMonthItemTitile(MonthHolder monthHolder,TextView month_item_titile) {
            this.month_item_titile = month_item_titile;
            return month_item_titile;
        }

        public TextView getMonthItemTeacher(MonthHolder monthHolder) {
            return month_item_teacher;
        }

        public TextView setMonthItemTeacher(MonthHolder monthHolder,TextView month_item_teacher) {
            this.month_item_teacher = month_item_teacher;
            return month_item_teacher;
        }
    }
}
