/*
 * Shows a list of strings in a ListView, one per row, in the offline_cache_item_name text of
 * item_offline_cache.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.rallatra.rallatra_android.R;

/**
 * Rows of OfflineCacheActivity's ListView: one cached entry per row, shown by its text.
 */
public class OfflineCacheAdapter extends BaseAdapter {

    /**
     * Entries are shown exactly as stored, and getItem returns the string itself.
     */
    private final List<String> list;
    private final Context context;

    public OfflineCacheAdapter(List<String> list, Context context) {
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
    public View getView(int position, View itemView, ViewGroup parent) {
        // Recycled rows skip inflation, and the text is replaced on every call.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_offline_cache, parent, false);
        }
        ((TextView) itemView.findViewById(R.id.offline_cache_item_name)).setText(list.get(position));
        return itemView;
    }
}
