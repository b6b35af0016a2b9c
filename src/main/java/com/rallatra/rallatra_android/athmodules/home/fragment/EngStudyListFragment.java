/*
 * Shows a vertical list of word questions, each row giving the word and the Chinese text of its
 * first definition. The adapter starts with a null list, which counts as empty. Tapping a row
 * opens EngWordDetailPop for that row's bean, and tapping a row's eye icon toggles a line view
 * inside that row. The state and second parameter are read from the arguments built by
 * newInstance.
 */
package com.rallatra.rallatra_android.athmodules.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athmodules.home.beans.EngQuestionBean;
import com.rallatra.rallatra_android.athmodules.home.beans.EngWordBean;
import com.rallatra.rallatra_android.athmodules.home.view.EngWordDetailPop;

import java.util.List;

public class EngStudyListFragment extends BaseFragment {
    private static final String STATE = "state";
    private String state;
    private TextView tvCount;
    private RecyclerView rv;
    private static final String ARG_PARAM2 = "param2";
    private String mParam2;
    public EngWordDetailPop wordDetailPop;

    @Override
    public void initParams() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_eng_study_list;
    }

    @Override
    public void initView(View rootView) {
        tvCount = rootView.findViewById(R.id.tv_count);
        rv = rootView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created with a null list, so getItemCount returns 0 and no row is bound until the
        // adapter holds data.
        adapter = new EngStudyItemAdapter(getContext(), null);
        rv.setAdapter(adapter);
        wordDetailPop = new EngWordDetailPop(getContext());
        adapter.setOnItemClickListener(new EngStudyItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EngQuestionBean bean) {
                // The popup is shown with mode 2, this RecyclerView and an empty string, for the
                // bean of the tapped row.
                wordDetailPop.showPop(2, rv, bean, "");
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {

    }

    public static EngStudyListFragment newInstance(String state, String param2) {
        EngStudyListFragment fragment = new EngStudyListFragment();
        Bundle args = new Bundle();
        args.putString(STATE, state);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, state and mParam2 stay null.
        if (getArguments() != null) {
            state = getArguments().getString(STATE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public EngStudyItemAdapter adapter;

    @Override
    public void initListener() {
    }

    /**
     * Static accessor for the fragment's RecyclerView; it is null until initView has run.
     */
    public static RecyclerView getRecyclerView(EngStudyListFragment fragment) {
        return fragment.rv;
    }

    public static class EngStudyItemAdapter extends RecyclerView.Adapter<EngStudyItemAdapter.EngStudyItemViewHolder> {
        public Context context;
        private List<EngQuestionBean> list;

        public EngStudyItemAdapter(Context context, List<EngQuestionBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty, so no rows are created.
            return list == null ? 0 : list.size();
        }

        public interface OnItemClickListener {
            public void onItemClick(EngQuestionBean bean);
        }

        /**
         * Must be set before any row is tapped, because the row click handler calls it without a
         * null check.
         */
        public OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        @NonNull
        @Override
        public EngStudyItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EngStudyItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eng_study_list, parent, false));
        }

        public class EngStudyItemViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName, tvJieshi, tvLine;
            private ImageView ivEye;

            public EngStudyItemViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvJieshi = itemView.findViewById(R.id.tv_jieshi);
                tvLine = itemView.findViewById(R.id.tv_line);
                ivEye = itemView.findViewById(R.id.iv_eye);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull EngStudyItemViewHolder holder, int position) {
            holder.tvName.setText(list.get(position).getName());
            // Each bean needs at least one entry in getShiyiBeans, and that entry must be an
            // EngWordBean, or binding throws.
            holder.tvJieshi.setText(((EngWordBean) list.get(position).getShiyiBeans().get(0)).getCon_cn());
            //显示隐藏
            holder.ivEye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles only between VISIBLE and INVISIBLE, so the line keeps its space in
                    // the row; a line that starts GONE becomes INVISIBLE on the first tap.
                    if (holder.tvLine.getVisibility() == View.INVISIBLE) {
                        holder.tvLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvLine.setVisibility(View.INVISIBLE);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time; the listeners are replaced on
                    // every bind, so a recycled holder reports its latest row.
                    onItemClickListener.onItemClick(list.get(position));
                }
            });
        }
    }
}
