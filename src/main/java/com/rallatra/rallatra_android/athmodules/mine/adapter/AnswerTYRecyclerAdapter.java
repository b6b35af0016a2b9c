package com.rallatra.rallatra_android.athmodules.mine.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.beans.LibraryDetaBeans;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

/**
 * Rows of TodayFragment's list: a Q&A item's title, question and date. An item with an audio
 * answer (analysis_url) gets a play button; one answer plays at a time through a MediaPlayer,
 * which stop() stops and ondest() releases.
 */
public class AnswerTYRecyclerAdapter extends RecyclerView.Adapter<AnswerTYRecyclerAdapter.TYHolder> {

    private final List<LibraryDetaBeans.DataBean> list;
    private final Context context;
    private MediaPlayer player;
    /** The item whose answer is playing, null when none. */
    private LibraryDetaBeans.DataBean playing;

    public AnswerTYRecyclerAdapter(List<LibraryDetaBeans.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public TYHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer_today, parent, false);
        return new TYHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TYHolder holder, int position) {
        LibraryDetaBeans.DataBean bean = list.get(position);
        holder.answer_ty_title.setText(bean.getTitle());
        holder.answer_ty_content.setText(bean.getContent());
        holder.answer_ty_time.setText(time(bean.getCreate_time()));
        String url = bean.getAnalysis_url();
        if (url == null || url.isEmpty()) {
            holder.answer_ty_play.setVisibility(View.GONE);
            holder.answer_ty_play.setOnClickListener(null);
        } else {
            holder.answer_ty_play.setVisibility(View.VISIBLE);
            holder.answer_ty_play.setText(bean == playing ? R.string.answer_ty_stop : R.string.answer_ty_play);
            holder.answer_ty_play.setOnClickListener(v -> toggle(bean));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Stops the answer that plays; starts bean's answer unless it was the one playing. */
    private void toggle(LibraryDetaBeans.DataBean bean) {
        boolean same = bean == playing;
        stop();
        if (!same) {
            play(bean);
        }
    }

    private void play(LibraryDetaBeans.DataBean bean) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> stop());
            player.setOnErrorListener((mp, what, extra) -> {
                stop();
                return true;
            });
        }
        try {
            player.setDataSource(HttpFactroy.url(bean.getAnalysis_url()));
            player.prepareAsync();
            playing = bean;
            notifyDataSetChanged();
        } catch (IOException | RuntimeException e) {
            player.reset();
            ToastUtils.showfToast(context, context.getString(R.string.answer_ty_play_failed));
        }
    }

    /** Stops the answer that plays, if any (TodayFragment.onStop). */
    public void stop() {
        if (player != null) {
            // reset() is allowed in every state, preparing included, and leaves the player ready
            // for the next data source.
            player.reset();
        }
        if (playing != null) {
            playing = null;
            notifyDataSetChanged();
        }
    }

    /** Stops and releases the player (TodayFragment.onDestroy). */
    public void ondest() {
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** create_time (epoch seconds) as "yyyy-MM-dd HH:mm"; other text is shown as it came. */
    private static String time(String createTime) {
        try {
            return TimerUtils.getDateTime(createTime);
        } catch (RuntimeException e) {
            return createTime == null ? "" : createTime;
        }
    }

    public static class TYHolder extends RecyclerView.ViewHolder {
        private final TextView answer_ty_title;
        private final TextView answer_ty_content;
        private final TextView answer_ty_time;
        private final TextView answer_ty_play;

        public TYHolder(@NonNull View itemView) {
            super(itemView);
            answer_ty_title = itemView.findViewById(R.id.answer_ty_title);
            answer_ty_content = itemView.findViewById(R.id.answer_ty_content);
            answer_ty_time = itemView.findViewById(R.id.answer_ty_time);
            answer_ty_play = itemView.findViewById(R.id.answer_ty_play);
        }
    }
}
