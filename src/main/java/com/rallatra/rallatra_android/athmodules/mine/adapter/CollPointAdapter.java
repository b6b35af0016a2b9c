/*
 * Feeds a ListView with one row per collected item, and each row shows only a title. The title is
 * not a field of the list entry. It is read out of the entry's source_data JSON text, which
 * fastjson turns into a CollectionItemBeans on every bind. Rows are recycled through a holder kept
 * in the view tag.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.home.beans.CollectionBeans;
import com.rallatra.rallatra_android.athmodules.home.beans.CollectionItemBeans;

import java.util.List;

public class CollPointAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionBeans.DataBean> list;

    /**
     * The adapter keeps the caller's list reference, so edits the caller makes to that list show
     * after notifyDataSetChanged.
     */
    public CollPointAdapter(Context context, List<CollectionBeans.DataBean> list) {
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
        CollPointHolder holder;
        if (itemView == null) {
            holder = new CollPointHolder();
            // Because the view is inflated with a null parent, the layout params on the XML root
            // are not applied.
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.mywrong_sub, null);
            holder.my_wrong_sub_title = (TextView) itemView
                    .findViewById(R.id.my_wrong_sub_title);
            itemView.setTag(holder);
        } else {
            holder = (CollPointHolder) itemView.getTag();
        }

        // The JSON is parsed again on every call, including for recycled rows, so scrolling
        // reparses source_data for each row that becomes visible.
        CollectionItemBeans bean=JSON.parseObject(list.get(position).getSource_data(),CollectionItemBeans.class);

        holder.my_wrong_sub_title.setText(bean.getTitle());

        return itemView;
    }

    public class CollPointHolder {
        private TextView my_wrong_sub_title;
    }
}
