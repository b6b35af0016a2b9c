/*
 * Shows a RecyclerView list of sub-module entries, one row per element of the supplied list, with
 * each row's title taken from the entry's name. Row clicks go to a MyItemClickListener set on the
 * adapter. Each holder copies the listener only when it is created, so setItemClickListener must
 * be called before the RecyclerView creates its holders, or those rows will not report clicks.
 */
package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.beans.OpenMemberEbookBeans;

import java.util.List;

public class EbookAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, and its size is the row count; changes to it need a notify
     * call on the adapter before they show.
     */
    private List<OpenMemberEbookBeans.DataBean.SubModulesBean> list;
    private Context context;
    /**
     * Holds whichever holder was created or bound last; each create and bind call overwrites it.
     */
    private EbookHolder ebookHolder;
    private MyItemClickListener mItemClickListener;


    public EbookAdapter(Context context, List<OpenMemberEbookBeans.DataBean.SubModulesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ebook_adapter_item, null);
        // The listener is read here, at creation time, so setting a new listener later does not
        // reach holders that already exist.
        ebookHolder = new EbookHolder(view, mItemClickListener);
        return ebookHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ebookHolder = (EbookHolder) holder;
        // Only the title is bound; the image view looked up in the holder keeps whatever the
        // layout inflated.
        EbookHolder.getTitle(ebookHolder).setText(list.get(position).getName());

    }

    public class EbookHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView ebook_dapte_item_tiitle;
        private ImageView ebook_adapter_item_pic;
        private MyItemClickListener mListener;

        public EbookHolder(@NonNull View itemView, MyItemClickListener mListener) {
            super(itemView);

            ebook_dapte_item_tiitle = itemView.findViewById(R.id.ebook_dapte_item_tiitle);
            ebook_adapter_item_pic = itemView.findViewById(R.id.ebook_adapter_item_pic);

            this.mListener = mListener;
            itemView.setOnClickListener(this);

        }

        public static TextView getTitle(EbookHolder ebookHolder) {
            return ebookHolder.ebook_dapte_item_tiitle;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position in the list to the listener; when no listener was
                // captured, the click is ignored.
                mListener.onItemClick(v, getPosition());
            }

        }
    }

    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int position);
    }


}
