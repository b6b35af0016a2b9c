/*
 * Binds saved Q&A items to a RecyclerView. onCreateViewHolder inflates item_answer_coll, and
 * CollHolder finds its two text views once. onBindViewHolder then writes the title and content of
 * the item at the given position.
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
import com.rallatra.rallatra_android.athmodules.mine.beans.AnswerCollSubBeans;

import java.util.List;

/**
 * Rows of AnswerCollecSubActivity's list: one saved Q&A item per row, its title and content.
 */
public class CollRecyclerAdapter extends RecyclerView.Adapter<CollRecyclerAdapter.CollHolder> {

    /**
     * Read on each bind and count, so a change to it shows only after a notify call on the
     * adapter.
     */
    private final List<AnswerCollSubBeans.DataBean> list;
    private final Context context;

    public CollRecyclerAdapter(List<AnswerCollSubBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public CollHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollHolder(LayoutInflater.from(context).inflate(R.layout.item_answer_coll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CollHolder holder, int position) {
        // Both fields are set on every bind, so a recycled holder never keeps the previous item's
        // text.
        holder.answer_coll_title.setText(list.get(position).getTitle());
        holder.answer_coll_content.setText(list.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class CollHolder extends RecyclerView.ViewHolder {
        private final TextView answer_coll_title;
        private final TextView answer_coll_content;

        /**
         * The view lookups run once per holder, not once per bind.
         */
        public CollHolder(@NonNull View itemView) {
            super(itemView);
            answer_coll_title = itemView.findViewById(R.id.answer_coll_title);
            answer_coll_content = itemView.findViewById(R.id.answer_coll_content);
        }
    }
}
