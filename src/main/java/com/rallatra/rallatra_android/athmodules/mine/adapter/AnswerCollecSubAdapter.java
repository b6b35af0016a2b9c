/*
 * Backs a ListView with saved Q&A items. It inflates item_answer_coll for each row and fills in
 * the item's title and content.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.beans.AnswerCollSubBeans;

import java.util.List;

/**
 * The ListView form of CollRecyclerAdapter: one saved Q&A item per row, its title and content.
 */
public class AnswerCollecSubAdapter extends BaseAdapter {

    /**
     * The list is read directly on every getCount and getView call, so whoever changes it must
     * call notifyDataSetChanged afterwards.
     */
    private final List<AnswerCollSubBeans.DataBean> list;
    private final Context context;

    public AnswerCollecSubAdapter(List<AnswerCollSubBeans.DataBean> list, Context context) {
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
        // The row position is used as the id, so an id follows the position and not the item.
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        // A recycled row is reused as it is. Both texts are set on every call, so no text from an
        // earlier item stays behind; the two views are looked up again on each call.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_answer_coll, parent, false);
        }
        ((TextView) itemView.findViewById(R.id.answer_coll_title)).setText(list.get(position).getTitle());
        ((TextView) itemView.findViewById(R.id.answer_coll_content)).setText(list.get(position).getContent());
        return itemView;
    }
}
