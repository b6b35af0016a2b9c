/*
 * Shows question items in a vertical RecyclerView, each row with the item's name and the Chinese
 * text of its first meaning. Tapping a row passes that item to an EngWordDetailPop, which is shown
 * anchored on the list. The adapter keeps the data list and the click listener and forwards row
 * taps to the activity through OnItemClickListener. The adapter starts with a null list, which it
 * counts as zero rows.
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.home.beans.EngQuestionBean;
import com.rallatra.rallatra_android.athmodules.home.beans.EngWordBean;
import com.rallatra.rallatra_android.athmodules.home.view.EngWordDetailPop;

import java.util.List;

public class EngWordStarListActivity extends BaseActivity {

    public EngStarItemAdapter starAdapter;
    private ImageView ivBack;
    private TextView tvCount;
    private RecyclerView rv;
    public EngWordDetailPop wordDetailPop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvCount = findViewById(R.id.tv_count);
        rv = findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(this));
        // A null list gives an empty list view, because getItemCount returns 0 for null.
        starAdapter = new EngStarItemAdapter(this, null);
        rv.setAdapter(starAdapter);

        // One popup instance is created here and reused for every row tap.
        wordDetailPop = new EngWordDetailPop(this);
        ivBack.setOnClickListener(v -> finish());

        starAdapter.setOnItemClickListener(new EngStarItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EngQuestionBean question) {
                // Shows the tapped item with first argument 2 and an empty string, using the
                // RecyclerView as the anchor view.
                wordDetailPop.showPop(2, getRecyclerView(EngWordStarListActivity.this), question, "");
            }
        });

    }

    /**
     * Static accessor that gives the click callback the private RecyclerView.
     */
    public static RecyclerView getRecyclerView(EngWordStarListActivity engWordStarListActivity) {
        return engWordStarListActivity.rv;
    }


    /**
     * Binds each item to a row and forwards a row tap to itemClickListener with the item at that
     * position.
     */
    public static class EngStarItemAdapter extends RecyclerView.Adapter<EngStarItemAdapter.EngStarItemViewHolder> {

        public EngStarItemAdapter.OnItemClickListener itemClickListener;
        private List<EngQuestionBean> list;

        /**
         * Returns the raw list, so callers cast its elements to EngQuestionBean.
         */
        public static List getItems(EngStarItemAdapter adapter) {
            return adapter.list;
        }

        public Context context;

        public EngStarItemAdapter(Context context, List<EngQuestionBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getItemCount() {
            // the list may still be null before any data is set
            return list == null ? 0 : list.size();
        }

        /**
         * Must be set before any row is tapped, because the row click calls the listener without a
         * null check.
         */
        public void setOnItemClickListener(EngStarItemAdapter.OnItemClickListener itemClickListener) {

            this.itemClickListener = itemClickListener;

        }

        /**
         * Each item needs a non-empty meaning list whose first element is an EngWordBean, or the
         * cast or get(0) below throws during binding.
         */
        @Override
        public void onBindViewHolder(@NonNull EngStarItemViewHolder holder, int position) {
            TextView tvName;

            tvName = EngStarItemViewHolder.getTvName(holder);


            tvName.setText(list.get(position).getName());
            EngStarItemViewHolder.getTvJieshi(holder).setText(((EngWordBean) list.get(position).getShiyiBeans().get(0)).getCon_cn());

            EngStarItemViewHolder.getLlPlay(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // A new click listener is set on every bind; it reads the item at the position
            // captured at that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EngStarItemAdapter.this.itemClickListener.onItemClick((EngQuestionBean) EngStarItemAdapter.getItems(EngStarItemAdapter.this).get(position));
                }
            });
        }

        @NonNull
        @Override
        public EngStarItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            // attachToRoot is false because RecyclerView adds the row view to the parent itself;
            // the parent is passed only for layout parameters.
            return new EngStarItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eng_study_list, parent, false));

        }


        /**
         * Looks up the name, meaning and play views once per row view, so rebinding does not
         * search the layout again.
         */
        public class EngStarItemViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llPlay;

            public static TextView getTvName(EngStarItemViewHolder holder) {

                return holder.tvName;

            }

            private TextView tvName;


            public static TextView getTvJieshi(EngStarItemViewHolder holder) {

                return holder.tvJieshi;

            }

            private TextView tvJieshi;


            public static LinearLayout getLlPlay(EngStarItemViewHolder holder) {

                return holder.llPlay;

            }

            public EngStarItemViewHolder(@NonNull View itemView) {
                super(itemView);

                tvName = itemView.findViewById(R.id.tv_name);
                llPlay = itemView.findViewById(R.id.ll_play);
                tvJieshi = itemView.findViewById(R.id.tv_jieshi);

            }
        }

        /**
         * Called with the tapped row's item.
         */
        public interface OnItemClickListener {
            public void onItemClick(EngQuestionBean word);
        }


    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_eng_word_star_list;
    }
}
