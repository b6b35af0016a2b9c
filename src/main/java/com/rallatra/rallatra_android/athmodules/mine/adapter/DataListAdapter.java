/*
 * Feeds a ListView with one line per mock entry, showing its title followed by its start time in
 * parentheses, with the time formatted by TimerUtils. Rows are recycled through a holder kept in
 * the view tag, and no row is clickable.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.beans.AbsenceBeans;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;

import java.util.List;

public class DataListAdapter extends BaseAdapter {
    private Context context;
    private List<AbsenceBeans.DataBean.MockListBean> list;

    public DataListAdapter(Context context, List<AbsenceBeans.DataBean.MockListBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View itemView, ViewGroup parent) {
        DataListHolder holder;
        if (itemView == null) {
            holder = new DataListHolder();
            // Because the parent is null, the layout params on the XML root are not applied.
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.data_center_absence, null);
            holder.data_center_absence_title = (TextView) itemView
                    .findViewById(R.id.data_center_absence_title);
            itemView.setTag(holder);
        } else {
            holder = (DataListHolder) itemView.getTag();
        }

        // The raw start time goes straight into TimerUtils.getMondate, and the row shows whatever
        // that call returns.
        String time= TimerUtils.getMondate(list.get(position).getStart_time());

        // For title "A" and formatted time "B" the row reads A(B), with no space before the
        // bracket.
        holder.data_center_absence_title.setText(list.get(position).getTitle()+"("+time+")");
        return itemView;
    }

    public class DataListHolder {
        private TextView data_center_absence_title;
    }
}
