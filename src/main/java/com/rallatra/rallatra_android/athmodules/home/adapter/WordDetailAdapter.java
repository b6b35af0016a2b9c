/*
 * Shows a list of EngWordBean entries with one row layout holding three sections, of which only
 * one is made visible. Which section is used is fixed for the whole adapter by the viewType given
 * to the constructor and compared against the three constants in onBindViewHolder; each row then
 * fills that section's TextViews from the bean at its position. setData swaps in a new list and
 * redraws every row.
 */
package com.rallatra.rallatra_android.athmodules.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.home.beans.EngWordBean;

import java.util.List;

public class WordDetailAdapter extends RecyclerView.Adapter<WordDetailAdapter.WordDetailViewHolder> {
    /**
     * Replaced wholesale by setData; it must not be null because getItemCount calls size() on it.
     */
    public List<EngWordBean> words;
    /**
     * Set once by the constructor and applied to every row; a value other than 0, 1 or 2 matches
     * no branch, so rows keep the layout's default visibility and text.
     */
    public int viewType;
    public int viewTypeShiyi = 0;         //释义
    public int viewTypeLiju = 1;            //例句
    public int viewTypeDanci = 2;           //单词
    public WordDetailAdapter(List<EngWordBean> words, int viewType){
        this.words = words;
        this.viewType = viewType;
    }
    @Override
    public int getItemCount() {
        return words.size();
    }

    public void setData(List<EngWordBean> words){
        this.words = words;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull WordDetailViewHolder holder, int position) {
        // Each branch sets all three section visibilities, not just the shown one, so a recycled
        // holder never keeps a section visible from an earlier bind.
        if(viewType == viewTypeShiyi){
            holder.llShiyi.setVisibility(View.VISIBLE);
            holder.rlLiju.setVisibility(View.GONE);
            holder.llDanci.setVisibility(View.GONE);
            holder.tvShiyiNo.setText(words.get(position).getCon_no());
            holder.tvShiyiName.setText(words.get(position).getCon_cn());
        }else if(viewType == viewTypeLiju){
            holder.llShiyi.setVisibility(View.GONE);
            holder.rlLiju.setVisibility(View.VISIBLE);
            holder.llDanci.setVisibility(View.GONE);
            holder.tvLijuNo.setText(words.get(position).getCon_no());
            holder.tvLijuConEn.setText(words.get(position).getCon_en());
            holder.tvLijuNameConCn.setText(words.get(position).getCon_cn());
        }else if(viewType == viewTypeDanci){
            holder.llShiyi.setVisibility(View.GONE);
            holder.rlLiju.setVisibility(View.GONE);
            holder.llDanci.setVisibility(View.VISIBLE);
            holder.tvDanciEn.setText(words.get(position).getCon_en());
            holder.tvDanciCn.setText(words.get(position).getCon_cn());
        }
    }

    @NonNull
    @Override
    public WordDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_item_eng_word_detail, parent, false);
        WordDetailViewHolder holder = new WordDetailViewHolder(view);
        return holder;
    }

    public class WordDetailViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout llShiyi;
        private TextView tvShiyiNo;
        private TextView tvShiyiName;

        private RelativeLayout rlLiju;
        private TextView tvLijuNo;
        private TextView tvLijuConEn;
        private TextView tvLijuNameConCn;

        private LinearLayout llDanci;
        private TextView tvDanciEn;
        private TextView tvDanciCn;
        /**
         * Looks up the views of all three sections once per holder, so binding only toggles
         * visibility and sets text.
         */
        public WordDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            llShiyi = itemView.findViewById(R.id.ll_shiyi);
            tvShiyiNo = itemView.findViewById(R.id.tv_shiyi_no);
            tvShiyiName = itemView.findViewById(R.id.tv_shiyi_name);

            rlLiju = itemView.findViewById(R.id.rl_liju);
            tvLijuNo = itemView.findViewById(R.id.tv_liju_no);
            tvLijuConEn = itemView.findViewById(R.id.tv_liju_con_en);
            tvLijuNameConCn = itemView.findViewById(R.id.tv_liju_name_con_cn);

            llDanci = itemView.findViewById(R.id.ll_danci);
            tvDanciEn = itemView.findViewById(R.id.tv_danci_en);
            tvDanciCn = itemView.findViewById(R.id.tv_danci_cn);
        }
    }
}
