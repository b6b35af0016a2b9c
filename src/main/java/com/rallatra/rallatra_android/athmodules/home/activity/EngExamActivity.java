/*
 * Runs an English vocabulary exam. loadData builds ten sample questions and hands them to a
 * ViewPager2 with swiping turned off, so pages change only through intoNextPage. currentQuestion
 * is 1-based and drives both the "n/total" label and the pager index, and the same label string is
 * passed to the word detail popup. A fragment reports an answered question through setResult,
 * which opens the detail popup over rl. The popup's next callback, like the tick button, advances
 * the page or closes the screen after the last question.
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.home.beans.EngQuestionBean;
import com.rallatra.rallatra_android.athmodules.home.beans.EngWordBean;
import com.rallatra.rallatra_android.athmodules.home.fragment.EngExamFragment;
import com.rallatra.rallatra_android.athmodules.home.view.EngSettingPop;
import com.rallatra.rallatra_android.athmodules.home.view.EngWordDetailPop;
import com.rallatra.rallatra_android.athtools.utils.PopUtils;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

//英语-考试界面
public class EngExamActivity extends BaseActivity implements View.OnClickListener, EngExamFragment.EngCallBackListener {

    private static final String TAG = "EngExamActivity";
    //题目总数
    public int questionTotal;
    // 目前第几个问题
    public int currentQuestion = 1;
    //当前第几个题/多少个题的字符串
    public String countLabel;
    //详情弹框所依附的视图
    private RelativeLayout rl;
    //返回
    private ImageView ivBack;
    //第几个题/多少个题
    private TextView tvQuestionCount;
    //设置/答题/配图
    private ImageView ivTopic;
    private ImageView ivSett;
    //对，错，后一个
    private LinearLayout llBotOk;
    private LinearLayout llBotWorn;
    private LinearLayout llBotPlay;
    //设置弹框
    public EngSettingPop settingPop;
    //单词详情弹框
    public EngWordDetailPop wordDetailPop;
    //viewPager
    private ViewPager2 viewPager;
    //pagerAdapter
    public ExamPagerAdapter pagerAdapter;
    //存储信息
    public SPUtils spUtils;
    //题目数据集合
    public List<EngQuestionBean> questions;


    @Override
    public int getViewId() {
        return R.layout.activity_eng_exam;
    }

    @Override
    public void initView() {
        setStatusBar();
        rl = findViewById(R.id.rl);
        ivBack = findViewById(R.id.iv_back);
        tvQuestionCount = findViewById(R.id.tv_question_count);
        ivTopic = findViewById(R.id.iv_topic);
        ivSett = findViewById(R.id.iv_sett);
        llBotOk = findViewById(R.id.ll_bot_ok);
        llBotWorn = findViewById(R.id.ll_bot_worn);
        llBotPlay = findViewById(R.id.ll_bot_play);
        viewPager = findViewById(R.id.view_pager);
        // With swiping off, the pager position cannot drift away from currentQuestion; every page
        // change goes through intoNextPage.
        viewPager.setUserInputEnabled(false);
        spUtils = new SPUtils(this);

        // The detail popup is built once and reused. Its callbacks restore the white status bar
        // that openDialog replaces with serch_bg.
        wordDetailPop = new EngWordDetailPop(this);
        wordDetailPop.setPopCallBackListener(new EngWordDetailPop.PopCallBackListener() {
            @Override
            public void currentPage() {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onNextPage() {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                // Choosing next in the popup advances exactly like the tick button, including
                // finishing the screen on the last question.
                intoNextPage();
            }
        });
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        ivTopic.setOnClickListener(this);
        ivSett.setOnClickListener(this);
        llBotOk.setOnClickListener(this);
        llBotWorn.setOnClickListener(this);
        llBotPlay.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // Needs viewPager and tvQuestionCount, which initView assigns. Each of the ten questions
        // gets four choices labelled 选项0 to 选项3, with 选项3 passed as the answer. It also gets word
        // lists of two, three, four, three and two entries.
        questions = new ArrayList<>();
        for (int index = 0; index < 10; index++) {
            List<EngQuestionBean.ChoiceBean> choices = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                choices.add(new EngQuestionBean.ChoiceBean("选项" + i));
            }
            List<EngWordBean> hsmc = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                hsmc.add(new EngWordBean("diet" + i, "日常饮食；特种饮食，规定饮食；日常大量接触的东西;" + i, "n."));
            }
            List<EngWordBean> juzi = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                // The two ints are added before the string conversion, so index 2 and i 1 give
                // "3", not "21".
                juzi.add(new EngWordBean("plays an important role in the management of heart disease." + i, "饮食在心脏病的管理中起着重要作用。;" + i, index + i + ""));
            }
            List<EngWordBean> tlcys = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                tlcys.add(new EngWordBean("healthy diet" + i, "健康饮食" + i, ""));
            }
            List<EngWordBean> zjcys = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                zjcys.add(new EngWordBean("healthy diet" + i, "健康饮食" + i, ""));
            }
            List<EngWordBean> djcys = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                djcys.add(new EngWordBean("healthy diet" + i, "健康饮食" + i, ""));
            }
            // The tlcys, zjcys and djcys lists are each passed twice, so each of those argument
            // pairs shares one list instance per question. The picture argument is the numeric
            // resource id of ic_lqzl_banner turned into text.
            questions.add(new EngQuestionBean(
                    "diet" + index,
                    "/ˈdaɪət/" + index,
                    "Diet plays an important role in the management of heart disease." + index,
                    "饮食在心脏病的管理中起着重要作用。" + index,
                    "选项3",
                    String.valueOf(R.mipmap.ic_lqzl_banner),
                    choices,
                    hsmc,
                    juzi,
                    tlcys,
                    zjcys,
                    djcys,
                    tlcys,
                    zjcys,
                    djcys));
        }

        pagerAdapter = new ExamPagerAdapter(this, questions);
        viewPager.setAdapter(pagerAdapter);
        // questionTotal comes from the list size, so with currentQuestion starting at 1 the first
        // label reads "1/10".
        questionTotal = questions.size();
        setCount();
    }

    //系统点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sett:
                openSettPop(view);
                break;
            case R.id.iv_topic:
                setPicShowUI();
                break;
            case R.id.ll_bot_ok:
                intoNextPage();
                break;
            case R.id.ll_bot_worn:
                showExample();
                break;
        }
    }

    //打开详情的弹框
    public void openDialog(EngQuestionBean questionBean) {
        // 更改状态栏颜色
        getWindow().setStatusBarColor(getResources().getColor(R.color.serch_bg));
        // countLabel is passed as it stands, so it reflects the most recent setCount call.
        wordDetailPop.showPop(0, rl, questionBean, countLabel);
    }

    //打开设置
    public void openSettPop(View view) {
        // The settings popup is created on first use and kept, so its listener is attached only
        // once.
        if (settingPop == null) {
            settingPop = new EngSettingPop(this);
            settingPop.setEngSettClickListener(new EngSettingPop.EngSettClickListener() {
                @Override
                public void onClick(String answer, String chuti, String fayin) {
                    //保存设置的数据
                    spUtils.setEngAnswerType(answer);
                    spUtils.setChutiType(chuti);
                    spUtils.setFayinType(fayin);
                    getCurrentFragment();
                }

                @Override
                public void onDismiss() {
                    //设置背景透明度
                    PopUtils.bgAlpha(EngExamActivity.this, 1f);
                }
            });
        }
        settingPop.showPop(view);
        //设置背景透明度
        PopUtils.bgAlpha(this, 0.5f);
    }

    //设置顶部题目数量
    public void setCount() {
        countLabel = currentQuestion + "/" + questionTotal;
        tvQuestionCount.setText(countLabel);
    }

    //配置用户答题配图/刷词信息
    public void setPicShowUI() {
        // Toggles the stored flag: a stored "1" becomes "0", and any other stored value becomes
        // "1". The new value is saved even when no fragment is found to update.
        String engPicType = spUtils.getEngPicType();
        String picType = "1";
        if (engPicType.equals(picType)) {
            picType = "0";
        }
        spUtils.setEngPicType(picType);
        EngExamFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.setPicShow(picType);
        }
    }

    //获得当前的Fragment
    private EngExamFragment getCurrentFragment() {
        //1.这里调用了  ViewPager 的 getCurrentItem() 方法来获取当前的 Fragment 索引
        int currentItem = viewPager.getCurrentItem();
        //2.然后将索引拼接成一个字符串'f' + currentItemIndex，即FragmentStateAdapter给Fragment的TAG
        String tag = "f" + currentItem;
        //3.这里我们通过 getSupportFragmentManager().findFragmentByTag() 方法来查找 FragmentManager 中与给定 TAG 匹配的 Fragment
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
        //4.判断是否存在该fragment，且该fragment是否属于EngExamFragment
        if (fragmentByTag != null && fragmentByTag instanceof EngExamFragment) {
            //5.返回该Fragment
            return (EngExamFragment) fragmentByTag;
        }
        // Returns null when the current page's fragment has not been added yet or has another
        // type, and callers check for that. The tag lookup depends on item ids equalling
        // positions, which holds because ExamPagerAdapter does not override getItemId.
        return null;
    }

    //下一页
    public void intoNextPage() {
        // The pager index is one less than currentQuestion. Moving from 3/10 to 4/10 shows page
        // index 3. Next on the last question ends the session.
        if (currentQuestion >= questionTotal) {
            finish();
            return;
        }
        // The counter is incremented before setCount, so the label and the pager index both use
        // the new value.
        currentQuestion++;
        setCount();
        viewPager.setCurrentItem(currentQuestion - 1);
    }

    //示例
    public void showExample() {
        EngExamFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            // Delegates to the fragment on screen; a tap before that fragment exists does nothing.
            currentFragment.showExample();
        }
    }

    //答题结果回调
    @Override
    public void setResult(EngQuestionBean questionBean) {
        // Called by the fragment through EngCallBackListener when a question is answered. It only
        // opens the detail popup and does not advance the page.
        openDialog(questionBean);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    //Fragment适配器
    public class ExamPagerAdapter extends FragmentStateAdapter {
        /**
         * Holds the same list object the activity passes in; item count and items are read from
         * that list on each call.
         */
        private final List<EngQuestionBean> list;

        public ExamPagerAdapter(@NonNull AppCompatActivity fragmentActivity, List<EngQuestionBean> questions) {
            super(fragmentActivity);
            this.list = questions;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Builds a new fragment for the question at this position, passing that question's
            // bean to newInstance.
            return EngExamFragment.newInstance(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

}
