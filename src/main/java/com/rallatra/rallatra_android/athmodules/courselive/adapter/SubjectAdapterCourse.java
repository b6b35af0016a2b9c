/*
 * Shows a list of strings as tappable rows, each styled by a Boolean flag kept at the same index
 * in isClicks. Tapping a row clears every flag, sets the tapped one, rebinds all rows and then
 * reports the position to the registered listener. This gives single selection. setClick lets
 * callers mark a row from code without a tap.
 */
package com.rallatra.rallatra_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapterCourse extends RecyclerView.Adapter {
    private String TAG = "SubjectAdapterCourse";
    private Context context;
    private List<String> list;
    private SubjectHolder subjectHolder;
    /**
     * Filled with false in the constructor, one flag per entry of list, so list must not grow
     * afterwards or isClicks.get in onBindViewHolder throws for the new positions.
     */
    private List<Boolean> isClicks;
    private MyItemClickListener mItemClickListener;


    public SubjectAdapterCourse(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        isClicks = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            isClicks.add(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        subjectHolder = (SubjectHolder) holder;
        subjectHolder.filter_recycler_item_rd.setText(list.get(position));
        // The click handler is attached only when a listener is already set, so
        // setItemClickListener must be called before rows bind for taps to select anything.
        if (mItemClickListener != null) {
            subjectHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing all flags first keeps at most one row selected, and
                    // notifyDataSetChanged rebinds every row so the previously selected one loses
                    // its highlight before the listener runs.
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);
                    notifyDataSetChanged();
                    mItemClickListener.onItemClick(view, position);
                }
            });
        }
        subjectHolder.itemView.setTag(subjectHolder.filter_recycler_item_rd);
        // Selected rows get white text on filter_all_red, others theme_red text on
        // filter_side_red.
        if (isClicks.get(position) == true) {
            subjectHolder.filter_recycler_item_rd.setTextColor(context.getResources().getColor(R.color.bg_white));
            subjectHolder.filter_recycler_item_rd.setBackground(context.getResources().getDrawable(R.drawable.filter_all_red));
        } else {
            subjectHolder.filter_recycler_item_rd.setTextColor(context.getResources().getColor(R.color.theme_red));
            subjectHolder.filter_recycler_item_rd.setBackground(context.getResources().getDrawable(R.drawable.filter_side_red));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_recycler_item, null);
        subjectHolder = new SubjectHolder(view, mItemClickListener);
        return subjectHolder;
    }

    public class SubjectHolder extends RecyclerView.ViewHolder {

        private TextView filter_recycler_item_rd;
        private MyItemClickListener mListener;

        public SubjectHolder(View view, MyItemClickListener listener) {
            super(view);
            filter_recycler_item_rd = (TextView) view.findViewById(R.id.filter_recycler_item_rd);
        }

    }

    /**
     * Sets flag i without clearing the others, so calling it for 1 and then 3 leaves both rows
     * highlighted; i must be a valid index into list.
     */
    public void setClick(int i) {
        isClicks.set(i, true);
        notifyDataSetChanged();
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
