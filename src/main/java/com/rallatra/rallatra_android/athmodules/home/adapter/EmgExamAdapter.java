/*
 * Binds the choices of one question to TextView rows. Each bind sets text, gravity and background
 * from isPicType and the choice's result. A tap passes the row's current adapter position to the
 * listener set through setOnItemClickListener.
 */
package com.rallatra.rallatra_android.athmodules.home.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.home.beans.EngQuestionBean;
import com.rallatra.rallatra_android.athmodules.home.util.Constants;

import java.util.List;

/**
 * The choices of one English word question. Picture mode "0" shows each as a centred card for the
 * two-column grid, any other mode as a row; the background follows the choice's result. A tap
 * reports the choice's position.
 */
public class EmgExamAdapter extends RecyclerView.Adapter<EmgExamAdapter.ChoiceViewHolder> {
    public String isPicType;
    public List<EngQuestionBean.ChoiceBean> choices;
    public OnItemClickListener listener;

    public EmgExamAdapter(String isPicType, List<EngQuestionBean.ChoiceBean> choices) {
        this.isPicType = isPicType;
        this.choices = choices;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    @NonNull
    @Override
    public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout's root must be a TextView, since it is cast and used directly as the
        // holder's view.
        return new ChoiceViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eng_exam_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
        EngQuestionBean.ChoiceBean choice = choices.get(position);
        holder.tvChoose.setText(choice.getChooseContent());
        // Only an isPicType equal to Constants.ENG_IS_PIC centres the text both ways. Any other
        // value, null included, centres it only vertically.
        holder.tvChoose.setGravity(Constants.ENG_IS_PIC.equals(isPicType) ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        // The constants come first in equals, so a null result falls through to the normal colour.
        // Setting a colour on every bind also drops one a recycled row kept.
        if (Constants.ENG_WRITE_RIGHT.equals(choice.getResult())) {
            holder.tvChoose.setBackgroundResource(R.color.eng_choice_right);
        } else if (Constants.ENG_WRITE_ERROR.equals(choice.getResult())) {
            holder.tvChoose.setBackgroundResource(R.color.eng_choice_error);
        } else {
            holder.tvChoose.setBackgroundResource(R.color.eng_choice_normal);
        }
        // getAdapterPosition is read at tap time, so a row moved after binding still reports where
        // it is now. The listener must be set before the first tap.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvChoose;

        public ChoiceViewHolder(@NonNull TextView itemView) {
            super(itemView);
            tvChoose = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
