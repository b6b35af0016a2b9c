/*
 * Binds a list of DownLoadBean tasks to RecyclerView rows. onBindViewHolder works out each row's
 * percentage and action text from the bean. If a DownloadItemClickListener has been set, it also
 * wires the long press and the action button to the callback that matches the same status code.
 * setDates swaps the whole list and redraws it. Rows bound before setItemClickListener is called
 * get no click handlers until they are bound again.
 */
package com.rallatra.rallatra_android.bokecc.download;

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

/**
 * Rows of download tasks: the lesson title, the percentage done and one action by status:
 * 暂停 (waiting or downloading), 继续 (paused), 重新下载 (failed), 已完成 (finished). A long press
 * asks to delete. Without an item click listener the rows only show.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.Holder> {

    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setDates. getDates returns this same list object.
     */
    private List<DownLoadBean> dates = new ArrayList<>();
    private DownloadItemClickListener listener;

    public DownloadListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(DownloadItemClickListener listener) {
        this.listener = listener;
    }

    public List<DownLoadBean> getDates() {
        return dates;
    }

    /**
     * Keeps the given list by reference and redraws every row; it does no per-item diffing.
     */
    public void setDates(List<DownLoadBean> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_download_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final DownLoadBean bean = dates.get(position);
        holder.title.setText(bean.getCg_course_title());
        // Integer percent with a zero guard. For example, progress 512 of total 2048 gives 51200 /
        // 2048 = 25, and a total of 0 shows 0%.
        holder.progress.setText((bean.getTotal() > 0 ? bean.getProgress() * 100 / bean.getTotal() : 0) + "%");
        final int status = bean.getTaskStatus();
        // Codes below 2 map to pause, 3 to resume and 10 to finished. Code 2 and any other code
        // fall to re-download.
        holder.action.setText(status < 2 ? "暂停" : status == 3 ? "继续" : status == 10 ? "已完成" : "重新下载");
        if (listener == null) {
            return;
        }
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(bean);
            return true;
        });
        holder.action.setOnClickListener(v -> {
            // Uses the status captured at bind time, so the branch always matches the label shown
            // on the button, even if the bean's status changes before the click.
            if (status < 2) {
                listener.onPause(bean);
            } else if (status == 3) {
                listener.onDownload(bean);
            } else if (status == 10) {
                listener.onFinishTaskClick(bean.getId());
            } else {
                listener.reDownLoad(bean);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView progress;
        final TextView action;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_download_title);
            progress = itemView.findViewById(R.id.item_download_progress);
            action = itemView.findViewById(R.id.item_download_action);
        }
    }
}
