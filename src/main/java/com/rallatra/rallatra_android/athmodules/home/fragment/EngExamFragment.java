/*
 * Shows one English word quiz question, taken from the bean in the arguments, and lets the learner
 * pick among its choices in a RecyclerView. initView reads the stored picture mode and calls
 * updateUI, which fills the word texts, sets the picture views and then rebuilds the list;
 * setPicShow runs the same path again. Each accepted choice click goes through updateItemUI. It
 * marks the choice, reveals example sentences as the click count grows, and once the question ends
 * hands the bean to the host activity through EngCallBackListener after a one-second delay. The
 * host must implement that interface or attaching fails.
 */
package com.rallatra.rallatra_android.athmodules.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athmodules.home.adapter.EmgExamAdapter;
import com.rallatra.rallatra_android.athmodules.home.beans.EngQuestionBean;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.bokecc.vodmodule.utils.ItemDecoration;

public class EngExamFragment extends BaseFragment {
    /**
     * Question shown by this fragment; it is read from the arguments in onCreate, changed in place
     * as choices are marked, then passed back to the host.
     */
    public EngQuestionBean questionBean;
    /**
     * Picture mode string: "0" shows the large image with a two-column grid, "1" hides it and uses
     * a single-column list; updateUI forces "1" when the bean's picture URL is blank.
     */
    public String isPicType;
    public SPUtils spUtils;
    private ImageView ivWordPic;
    private ImageView iv_no_pic;
    private TextView tvWordName;
    private LinearLayout llPlayWord;
    private TextView tvWordEnwrite;
    private TextView tvWordExpEn;
    private TextView tvWordExpCn;
    private EmgExamAdapter adapter;
    private RecyclerView rv;
    private static final String QUESTION_BEAN = "question_bean";
    private String mParam1;
    private String mParam2;
    public EngCallBackListener callBackListener;
    /**
     * Becomes true once the question is settled (a right answer, or still wrong on the third
     * counted click); while true, updateItemUI ignores further clicks.
     */
    public boolean isEnd = false;

    @Override
    public void initParams() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_eng_exam;
    }

    @Override
    public void initView(View rootView) {
        spUtils = new SPUtils(getActivity());
        isPicType = spUtils.getEngPicType();
        ivWordPic = rootView.findViewById(R.id.iv_word_pic);
        iv_no_pic = rootView.findViewById(R.id.iv_no_pic);
        tvWordName = rootView.findViewById(R.id.tv_word_name);
        llPlayWord = rootView.findViewById(R.id.ll_play_word);
        tvWordEnwrite = rootView.findViewById(R.id.tv_word_enwrite);
        tvWordExpEn = rootView.findViewById(R.id.tv_word_exp_en);
        tvWordExpCn = rootView.findViewById(R.id.tv_word_exp_cn);
        rv = rootView.findViewById(R.id.rv);
        //加载数据
        updateUI();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //绑定回调接口
        if (context instanceof EngCallBackListener) {
            callBackListener = (EngCallBackListener) context;
        } else {
            throw new RuntimeException(context + "必须实现 ExamActionListener");
        }
    }

    public interface EngCallBackListener {
        void setResult(EngQuestionBean questionBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments questionBean stays null, and updateUI then skips filling the texts.
        if (getArguments() != null) {
            //取出问题对象
            questionBean = (EngQuestionBean) getArguments().getSerializable(QUESTION_BEAN);
        }
    }

    public static EngExamFragment newInstance(EngQuestionBean bean) {
        EngExamFragment fragment = new EngExamFragment();
        Bundle args = new Bundle();
        // The literal key must equal QUESTION_BEAN, which onCreate uses to read the bean back.
        args.putSerializable("question_bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * updateUI can run more than once through setPicShow, so the old layout manager, adapter and
     * every item decoration are removed first; otherwise each rebuild would stack another spacing
     * decoration on the previous ones.
     */
    private void releaseRecyclerView() {
        if (rv != null) {
            rv.removeAllViewsInLayout();
            rv.setLayoutManager(null);
            rv.setAdapter(null);
            while (rv.getItemDecorationCount() > 0) {
                rv.removeItemDecorationAt(0);
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Mode "0" lays choices out as a two-column grid with 10dp spacing; any other value gives
        // a vertical list.
        if (isPicType.equals("0")) {
            rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rv.addItemDecoration(new ItemDecoration(dpToPx(10f), 2));
        } else {
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        adapter = new EmgExamAdapter(isPicType, questionBean.getChoiceBeans());
        // A clicked row reports its position to updateItemUI.
        adapter.setOnItemClickListener(this::updateItemUI);
        rv.setAdapter(adapter);
    }

    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, away from zero for negatives: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 切换RecyclerView图片显示类型
     *
     * @param isPicType 0大图  1无图
     */
    public void setPicShow(String isPicType) {
        this.isPicType = isPicType;
        updateUI();
    }

    /**
     * 显示例句
     */
    public void showExample() {
        //先显示英文的
        if (tvWordExpEn.getVisibility() == View.INVISIBLE) {
            // Each call reveals at most one sentence, English first and Chinese on a later call; a
            // view that is not INVISIBLE, such as a GONE one, is left as it is.
            tvWordExpEn.setVisibility(View.VISIBLE);
        } else if (tvWordExpCn.getVisibility() == View.INVISIBLE) {
            tvWordExpCn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新对应position的item更新图标
     */
    public void updateItemUI(int i) {
        EngQuestionBean.ChoiceBean choiceBean = questionBean.getChoiceBeans().get(i);
        // Each choice counts only once: clicking a choice that already has a result, or any click
        // after the question ended, does nothing.
        if (isEnd || !choiceBean.getResult().equals("no_write")) {
            return;
        }
        //更新当前问题状态
        if (choiceBean.getChooseContent().equals(questionBean.getAnswer())) {
            // A match with the bean's answer ends the question; a mismatch keeps it open so
            // another choice can be tried.
            choiceBean.setResult("write_right");
            isEnd = true;
        } else {
            choiceBean.setResult("write_error");
            isEnd = false;
        }
        //更新当前选项状态
        questionBean.getChoiceBeans().set(i, choiceBean);
        // Only the changed row is redrawn, so the adapter shows its new result state.
        adapter.notifyItemChanged(i);
        //更新callTimes
        questionBean.setCallTimes(questionBean.getCallTimes() + 1);
        //调用一次显示英文例句
        if (questionBean.getCallTimes() == 1) {
            // callTimes is stored on the bean and counts accepted clicks: the first shows the
            // English example and the second the Chinese one, whether or not the click was right.
            tvWordExpEn.setVisibility(View.VISIBLE);
        }
        //调用两次显示中文例句
        if (questionBean.getCallTimes() == 2) {
            tvWordExpCn.setVisibility(View.VISIBLE);
        }
        //点击次数达到3次，选错了要显示对的，说明这个问题结束了，更新数据回调callBackListener
        if (questionBean.getCallTimes() == 3) {
            // Third accepted click and still wrong, for example three wrong choices in a row:
            // every choice still marked no_write is set to write_right and redrawn, the bean is
            // flagged for reset, and the question ends.
            if (choiceBean.getResult().equals("write_error")) {
                //遍历未作答的选项，标记为正确并更新他对应的View
                for (int j = 0; j < questionBean.getChoiceBeans().size(); j++) {
                    EngQuestionBean.ChoiceBean bean = questionBean.getChoiceBeans().get(j);
                    if (bean.getResult().equals("no_write")) {
                        bean.setResult("write_right");
                        questionBean.getChoiceBeans().set(j, bean);
                        adapter.notifyItemChanged(j);
                        //并且标记为错题
                        questionBean.setReset(true);
                        isEnd = true;
                    }
                }
            }
        }
        //写对了或者写错3次，延迟回调通知Activity
        if (callBackListener != null && isEnd) {
            // The host receives the bean one second later, so the marked rows stay visible for a
            // moment first; the Handler is bound to the thread that calls this method.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callBackListener.setResult(questionBean);
                }
            }, 1000);
        }
    }

    /**
     * 更新UI
     */
    public void updateUI() {
        //更新显示
        if (questionBean != null) {
            tvWordName.setText(questionBean.getName());
            tvWordEnwrite.setText(questionBean.getNameSign());
            tvWordExpEn.setText(questionBean.getExampleEn());
            tvWordExpCn.setText(questionBean.getExampleCn());
            // A blank picture URL overrides the stored mode, so even after setPicShow("0") such a
            // word shows no picture.
            if (StringUtils.isBlank(questionBean.getPicUrl())) {
                isPicType = "1";//如果有的单词图片路径是空就统一显示无图模式
            }
        }

        // Values other than "0" and "1" leave both image views unchanged.
        if (isPicType.equals("0")) {
            //大图
            iv_no_pic.setVisibility(View.GONE);
            ivWordPic.setVisibility(View.VISIBLE);
            // In large-picture mode the picUrl string is parsed as an integer and used as a
            // drawable resource id, so it must hold a number.
            ivWordPic.setImageResource(Integer.parseInt(questionBean.getPicUrl()));
        } else if (isPicType.equals("1")) {
            //无图
            iv_no_pic.setVisibility(View.INVISIBLE);
            ivWordPic.setVisibility(View.GONE);
        }

        //加载布局
        releaseRecyclerView();
        // The list is rebuilt only after the mode is final, so the adapter gets the same isPicType
        // as the image views.
        initRecyclerView();
    }
}
