/*
 * BaseAdapter for an answer-card grid. Each cell is a freshly inflated TextView that shows one
 * question number from list. A cell is activated when any stored StorageBeans has the same orders.
 * ReportTestAdapter reuses both fields and overrides getView with its own colouring.
 */
package com.rallatra.rallatra_android.other.modeltest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.other.modeltest.beans.StorageBeans;
import com.rallatra.rallatra_android.other.modeltest.db.StorgeDao;

import java.util.List;

/**
 * The answer card: one cell per question number, activated when an answer to it is stored.
 */
public class GridAdapter extends BaseAdapter {

    protected final List<String> list;
    protected final Activity activity;

    public GridAdapter(List<String> list, Activity activity) {
        this.list = list;
        this.activity = activity;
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
        // A new cell is inflated on every call, and the stored answers are read again each time,
        // so each redraw reflects what is stored at that moment.
        TextView cell = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_question_grid, parent, false);
        cell.setText(list.get(position));
        for (StorageBeans beans : new StorgeDao(activity).selectAll()) {
            // Matches by text after String.valueOf, so list entries must use the same form, for
            // example "7" rather than "07".
            if (list.get(position).equals(String.valueOf(beans.getOrders()))) {
                cell.setActivated(true);
            }
        }
        return cell;
    }
}
