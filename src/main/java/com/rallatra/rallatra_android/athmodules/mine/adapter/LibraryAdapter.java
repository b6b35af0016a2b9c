/*
 * Feeds a ListView with library roots, one title per row. getView inflates item_library_root only
 * when no view is recycled. It stores the row's title view in a LibraryHolder kept in the view's
 * tag and reads it back from the tag on later calls.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.beans.LibraryRootBeans;

import java.util.List;

/**
 * Rows of LibraryFragment's ListView: one Q&A library root per row, shown by its title.
 */
public class LibraryAdapter extends BaseAdapter {

    private final List<LibraryRootBeans.DataBean> list;
    private final Context context;

    public LibraryAdapter(List<LibraryRootBeans.DataBean> list, Context context) {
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
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        LibraryHolder holder;
        // A new row gets its holder stored in the tag, and a recycled row already carries one, so
        // findViewById runs once per row view.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_library_root, parent, false);
            holder = new LibraryHolder();
            holder.library_item_title = itemView.findViewById(R.id.library_item_title);
            itemView.setTag(holder);
        } else {
            holder = (LibraryHolder) itemView.getTag();
        }
        // Set on every call so that a recycled row shows the current item's title.
        holder.library_item_title.setText(list.get(position).getTitle());
        return itemView;
    }

    private static class LibraryHolder {
        private TextView library_item_title;
    }
}
