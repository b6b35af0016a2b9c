/*
 * Shows a row of text tags in a RecyclerView, where tapping one tag makes it the only highlighted
 * entry. A Boolean list parallel to the strings records which positions are selected. Binding
 * paints a row white-on-filled-red when its flag is true and red-on-outline otherwise. A tap
 * clears every flag, sets the tapped one, redraws all rows and then notifies the registered
 * listener. setClick lets the caller mark a position from code.
 */
package com.rallatra.rallatra_android.athmodules.courselive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> list;
    /**
     * Holds one flag per string, filled with false here only, so it matches list's length at
     * construction. Calls to get and set by position rely on the two lists keeping the same
     * length.
     */
    private List<Boolean> isClicks;
    private MyItemClickListener mItemClickListener;
    private FilterHolder filterHolder;
    private String TAG = "FilterAdapter";

    public CourseAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        isClicks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            isClicks.add(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast works because onCreateViewHolder only ever returns a FilterHolder.
        filterHolder = (FilterHolder) holder;

        filterHolder.getFilterRecyclerItemRd(filterHolder).setText(list.get(position));

        // The click handler is attached only if a listener was registered before this row was
        // bound. Rows bound earlier get no handler until they are rebound.
        if (mItemClickListener != null) {
            filterHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Clearing every flag before setting the tapped one keeps at most one tag
                    // selected through taps.
                    for (int i = 0; i < isClicks.size(); i++){
                        isClicks.set(i,false);
                    }

                    isClicks.set(position,true);

                    // notifyDataSetChanged rebinds every row, so the old selection loses its
                    // highlight and the new one gains it, before the listener runs.
                    notifyDataSetChanged();

                    mItemClickListener.onItemClick(v, position);
                }
            });
        }

        filterHolder.itemView.setTag(filterHolder.getFilterRecyclerItemRd(filterHolder));

        // Unselected rows use theme_red text on filter_side_red, and selected rows use bg_white
        // text on filter_all_red. Both branches set color and background so a recycled row never
        // keeps the other state's look.
        if (!isClicks.get(position)){

            filterHolder.getFilterRecyclerItemRd(filterHolder).setTextColor(context.getResources().getColor(R.color.theme_red));
            filterHolder.getFilterRecyclerItemRd(filterHolder).setBackground(context.getResources().getDrawable(R.drawable.filter_side_red));
        }else{
            filterHolder.getFilterRecyclerItemRd(filterHolder).setTextColor(context.getResources().getColor(R.color.bg_white));
            filterHolder.getFilterRecyclerItemRd(filterHolder).setBackground(context.getResources().getDrawable(R.drawable.filter_all_red));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.filter_recycler_item, null);

        filterHolder = new FilterHolder(view,mItemClickListener);

        return filterHolder;
    }

    /**
     * 将指定位置标记为选中
     */
    public void setClick(int position) {

        // Unlike a tap, this sets the flag without clearing the others, so it adds to any existing
        // selection.
        isClicks.set(position,true);

        notifyDataSetChanged();
    }

    public interface MyItemClickListener {

        void onItemClick(View v, int position);
    }

    /**
     * 每个item的点击事件
     */
    public void setItemClickListener(MyItemClickListener mItemClickListener) {

        // Register this before the rows are first bound, since onBindViewHolder checks for the
        // listener when it attaches click handlers.
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 列表项的 ViewHolder
     */
    public class FilterHolder extends RecyclerView.ViewHolder {

        private TextView filter_recycler_item_rd;

        private MyItemClickListener mListener;

        public FilterHolder(@NonNull View itemView, MyItemClickListener listener) {
            super(itemView);

            filter_recycler_item_rd = (TextView) itemView.findViewById(R.id.filter_recycler_item_rd);
        }

        public TextView getFilterRecyclerItemRd(FilterHolder filterHolder) {
            return filter_recycler_item_rd;
        }
    }
}
