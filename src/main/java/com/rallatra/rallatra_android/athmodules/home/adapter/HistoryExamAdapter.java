/*
 * Shows each paper of the list as a single TextView row, with one new view per getView call.
 */
package com.rallatra.rallatra_android.athmodules.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.home.beans.HistoryBeans;

import java.util.List;

/**
 * Rows of the past-papers tab: each paper's title, marked when the user has handed it in.
 */
public class HistoryExamAdapter extends BaseAdapter {

    private final List<HistoryBeans.DataBean> list;
    private final Context context;

    public HistoryExamAdapter(List<HistoryBeans.DataBean> list, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call inflates a fresh row, whose root must be a
        // TextView for the cast.
        TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.item_history_exam, parent, false);
        title.setText(list.get(position).getTitle());
        // Selected only when is_submit is exactly "1". Any other value, null included, clears it,
        // as the constant sits on the left of equals.
        title.setSelected("1".equals(list.get(position).getIs_submit()));
        return title;
    }
}
