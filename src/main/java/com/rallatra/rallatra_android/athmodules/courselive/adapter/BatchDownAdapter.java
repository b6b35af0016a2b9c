/*
 * Shows a course's lessons as checkable rows for batch download. The check state is kept apart
 * from the rows, in the static isSelected map keyed by list position. The screen that owns the
 * list reads and writes selections there, and getView copies the map onto the box each time a row
 * is bound.
 */
package com.rallatra.rallatra_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lessons of the batch download screen: a check box, the lesson name and its start time. The
 * screen toggles a row's box through the BatchHolder tag and records it in isSelected (by
 * position), which a rebound row shows.
 */
public class BatchDownAdapter extends BaseAdapter {

    /**
     * Static, so one map is shared by every instance and can be read without the adapter. Keys are
     * positions in list, not lesson ids, so they stay valid only while list keeps its order.
     */
    public static Map<Integer, Boolean> isSelected = new HashMap<>();
    private final List<MyCourseSubBeans.DataBean> list;
    private final Context context;

    public BatchDownAdapter(List<MyCourseSubBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Replaces the shared map, so each new adapter starts with nothing selected.
        isSelected = new HashMap<>();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        BatchHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.batch_down_item, parent, false);
            holder = new BatchHolder();
            holder.checkbox_view = convertView.findViewById(R.id.checkbox_view);
            holder.batch_down_item_name = convertView.findViewById(R.id.batch_down_item_name);
            holder.batch_down_item_time = convertView.findViewById(R.id.batch_down_item_time);
            convertView.setTag(holder);
        } else {
            holder = (BatchHolder) convertView.getTag();
        }
        holder.batch_down_item_name.setText(list.get(position).getCourse_name());
        holder.batch_down_item_time.setText(TimerUtils.getDateTime(list.get(position).getBegin_time()));
        // A position missing from the map counts as unchecked. Setting the box on every bind
        // clears any state a recycled row carried over from another position.
        holder.checkbox_view.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }

    public class BatchHolder {
        public CheckBox checkbox_view;
        public TextView batch_down_item_name;
        public TextView batch_down_item_time;
    }
}
