/*
 * Lists member courses in a RecyclerView by course name and reports taps through
 * MyItemClickListener. The listener is set after construction with setItemClickListener. Each
 * bound row's click calls it with the holder's adapter position read at click time.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.beans.OpenVipBean;

import java.util.ArrayList;

/**
 * Rows of OpenMemberListActivity: one member course a row, by its name. A tap goes to the item
 * click listener with the row's position.
 */
public class OpenMemberListAdapter extends RecyclerView.Adapter<OpenMemberListAdapter.OpenMemberHolder> {

    private final Context context;
    private final ArrayList<OpenVipBean> list;
    /**
     * Not set by the constructor, yet every row tap calls it, so setItemClickListener needs to run
     * before the first tap.
     */
    private MyItemClickListener mItemClickListener;

    public OpenMemberListAdapter(Context context, ArrayList<OpenVipBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public OpenMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OpenMemberHolder(LayoutInflater.from(context).inflate(R.layout.item_open_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OpenMemberHolder holder, int position) {
        holder.open_member_item_name.setText(list.get(position).getCourse_name());
        // getAdapterPosition is read when the row is tapped, not when it is bound, so a row that
        // has moved since binding reports where it is now.
        holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class OpenMemberHolder extends RecyclerView.ViewHolder {

        private final TextView open_member_item_name;

        OpenMemberHolder(View itemView) {
            super(itemView);
            open_member_item_name = itemView.findViewById(R.id.open_member_item_name);
        }
    }

    /**
     * Receives the tapped row's view and its position in list.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }
}
