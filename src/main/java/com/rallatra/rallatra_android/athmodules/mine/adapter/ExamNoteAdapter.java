/*
 * Displays label and value pairs from a list of ExamNoteBean, one row each, with the title
 * followed by a colon and its content in a second text view. ExamNoticeAdapter builds one of these
 * for the nested two-column grid inside each notice row.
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
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamNoteBean;

import java.util.List;

public class ExamNoteAdapter extends RecyclerView.Adapter<ExamNoteAdapter.MyHolder> {
    /**
     * Referenced, not copied; ExamNoticeAdapter passes a newly filtered list on each bind.
     */
    private final List<ExamNoteBean> examNote;
    private final Context context;

    public ExamNoteAdapter(Context context, List<ExamNoteBean> examNote) {
        this.context = context;
        this.examNote = examNote;

    }

    @Override
    public int getItemCount() {
        return examNote.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // For example, the title 'Venue' and the content 'Hall A' display as 'Venue:' and 'Hall
        // A'.
        MyHolder.getTitle(holder).setText(examNote.get(position).getField_title() + ":");
        MyHolder.getTitleDesc(holder).setText(examNote.get(position).getField_con());


    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_list_note, parent, false);
        return new MyHolder(inflate);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView title_desc;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            title_desc = itemView.findViewById(R.id.title_desc);

        }

        public static TextView getTitle(MyHolder holder) {
            return holder.title;
        }

        public static TextView getTitleDesc(MyHolder holder) {
            return holder.title_desc;
        }


    }
}
