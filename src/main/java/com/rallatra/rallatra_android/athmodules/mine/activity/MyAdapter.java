/*
 * Binds the string at each position straight into the seat TextView of an item_seat row. Rows are
 * inflated with the parent given but not attached, as RecyclerView expects.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;

import java.util.List;

/**
 * Seat strip of the study-building floor picker: one label ("3F-2") per seat of the list it is
 * given; the caller refills the list and notifies.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.SeatHolder> {
    private List<String> dataList;

    public MyAdapter(List<String> dataList) {
        // Stores the reference, not a copy; a null list would make getItemCount throw.
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public SeatHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies its layout params.
        return new SeatHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_seat, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeatHolder holder, int position) {
        holder.seat.setText(dataList.get(position));
    }

    public static class SeatHolder extends RecyclerView.ViewHolder {
        public TextView seat;

        public SeatHolder(@NonNull View itemView) {
            super(itemView);
            // The lookup runs once per holder, so binding only sets text.
            seat = itemView.findViewById(R.id.seat);
        }
    }
}
