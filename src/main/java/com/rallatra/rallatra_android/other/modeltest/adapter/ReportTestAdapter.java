package com.rallatra.rallatra_android.other.modeltest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.other.modeltest.QuestionActivity;
import com.rallatra.rallatra_android.other.modeltest.fragment.AnswerFragment;

import java.util.List;

/**
 * The report's question numbers: a cell is activated when the submitted answer
 * (AnswerFragment.hashmap) equals the paper's answer (QuestionActivity.answerMap), red when it
 * differs, and plain when the question was not answered.
 */
public class ReportTestAdapter extends GridAdapter {

    public ReportTestAdapter(List<String> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_question_grid, parent, false);
        String orders = list.get(position);
        cell.setText(orders);
        String answer = AnswerFragment.hashmap.get(orders);
        if (answer != null) {
            if (answer.equals(QuestionActivity.answerMap.get(orders))) {
                cell.setActivated(true);
            } else {
                cell.setBackgroundResource(R.color.grid_cell_wrong);
            }
        }
        return cell;
    }
}
