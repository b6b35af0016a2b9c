/*
 * Full-screen popup showing one word's details from an EngQuestionBean: name, nameSign, a count
 * text, two lists built with WordDetailAdapter, and six tabbed pages filled from the bean's cizu,
 * danci, yingwen, xingjin, jinyi and fanyi collections. Callers set a PopCallBackListener and then
 * call showPop. showPop chooses which bars are visible for the given type, rebinds all content
 * through setData and displays the popup. The tab strip and ViewPager are linked, so picking a tab
 * turns the pager and swiping updates the tab. tvNext and tvRemeber close the popup and notify the
 * listener; iv_back only closes it.
 */
package com.rallatra.rallatra_android.athmodules.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.home.adapter.WordDetailAdapter;
import com.rallatra.rallatra_android.athmodules.home.beans.EngQuestionBean;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

public class EngWordDetailPop extends PopupWindow {
    private TextView tvName;
    private ImageView ivStar;
    private TextView tvShiyi;
    private ImageView ivPlay;
    private TextView tvCount;
    private RecyclerView rvShiyi;
    private RecyclerView rvLiju;
    private TabLayout tlTab;
    private ViewPager viewPager;

    private LinearLayout llJinshan;
    private LinearLayout llBiying;
    private LinearLayout llYoudao;

    private TextView tvRemeber;
    private TextView tvNext;

    private LinearLayout ll_bot;
    private RelativeLayout rl_title;
    private ImageView iv_back;

    public Context context;
    public SPUtils spUtils;
    public View popView;
    public PopCallBackListener callBackListener;

    /**
     * Type codes passed to WordDetailAdapter: 0 for the rvShiyi list, 1 for the rvLiju list and 2
     * for every tab page.
     */
    public int shiyiType = 0;//释义
    public int lijuType = 1;//例句
    public int exampleType = 2;

    /**
     * The order of these titles must match the position switch in MyPagerAdapter.instantiateItem,
     * and their count sets the number of pages.
     */
    public String[] tabTitles = {"词组搭配", "单词变形", "英文释义", "形近词", "近义词", "反义词"};

    private WordDetailAdapter shiyiAdapter;
    private WordDetailAdapter lijuAdapter;

    /**
     * Width and height both match the parent, so the popup covers the window. init runs once here
     * and builds the view tree that every later showPop reuses.
     */
    public EngWordDetailPop(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.showPopupAnimation);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        spUtils = new SPUtils(context);
        init();
    }

    public void init() {
        popView = LayoutInflater.from(context).inflate(R.layout.pop_eng_word_detail, null);
        setContentView(popView);
        tvName = popView.findViewById(R.id.tv_name);
        ivStar = popView.findViewById(R.id.iv_star);
        tvShiyi = popView.findViewById(R.id.tv_shiyi);
        ivPlay = popView.findViewById(R.id.iv_play);
        tvCount = popView.findViewById(R.id.tv_count);
        rvShiyi = popView.findViewById(R.id.rv_shiyi);
        rvLiju = popView.findViewById(R.id.rv_liju);
        tlTab = popView.findViewById(R.id.tl_tab);
        viewPager = popView.findViewById(R.id.view_pager);

        llJinshan = popView.findViewById(R.id.ll_jinshan);
        llBiying = popView.findViewById(R.id.ll_biying);
        llYoudao = popView.findViewById(R.id.ll_youdao);
        tvRemeber = popView.findViewById(R.id.tv_remeber);
        tvNext = popView.findViewById(R.id.tv_next);

        ll_bot = popView.findViewById(R.id.ll_bot);
        rl_title = popView.findViewById(R.id.rl_title);
        iv_back = popView.findViewById(R.id.iv_back);

        // Nested scrolling is off on both lists, so they don't take part in a parent's nested
        // scroll.
        rvShiyi.setLayoutManager(new LinearLayoutManager(context));
        rvShiyi.setNestedScrollingEnabled(false);

        rvLiju.setLayoutManager(new LinearLayoutManager(context));
        rvLiju.setNestedScrollingEnabled(false);

        initTab();

        // Both action buttons close the popup and then call callBackListener without a null check,
        // so setPopCallBackListener must be called before the popup is shown.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBackListener.onNextPage();
            }
        });
        tvRemeber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBackListener.currentPage();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Adds one tab per title and turns the pager when a tab is picked. setupWithViewPager in
     * setViewPager later rebuilds the tabs from the adapter's page titles, which come from the
     * same tabTitles, so the tab text stays the same.
     */
    public void initTab() {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tlTab.newTab();
            tab.setText(tabTitles[i]);
            tlTab.addTab(tab);
        }
        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Rebinds every view from bean on each call and creates new adapters for both lists and the
     * pager, so nothing from a previous word is kept. wordNum is shown exactly as given.
     */
    public void setData(EngQuestionBean bean, String wordNum) {
        tvName.setText(bean.getName());
        tvShiyi.setText(bean.getNameSign());
        tvCount.setText(wordNum);
        shiyiAdapter = new WordDetailAdapter(bean.getShiyiBeans(), shiyiType);
        rvShiyi.setAdapter(shiyiAdapter);

        lijuAdapter = new WordDetailAdapter(bean.getLijuBeans(), lijuType);
        rvLiju.setAdapter(lijuAdapter);

        setViewPager(bean);
    }

    /**
     * Each word gets a fresh MyPagerAdapter, and setupWithViewPager then links the tab strip and
     * the pager in both directions.
     */
    private void setViewPager(EngQuestionBean bean) {
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(context, bean, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tlTab.setupWithViewPager(viewPager);
    }

    public void setPopCallBackListener(PopCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * type picks which bars show: 0 shows the bottom bar and the count, 1 shows the bottom bar
     * without the count, and 2 shows only the title bar with its back button. Any other value
     * keeps the visibilities from the last call. Example: showPop(1, anchor, bean, "3/20") hides
     * tvCount even though its text is still set to "3/20".
     */
    public void showPop(int type, View view, EngQuestionBean bean, String wordNum) {
        if (type == 0) {
            rl_title.setVisibility(View.GONE);
            ll_bot.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            rl_title.setVisibility(View.GONE);
            ll_bot.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.GONE);
        } else if (type == 2) {
            rl_title.setVisibility(View.VISIBLE);
            ll_bot.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
        }
        setData(bean, wordNum);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * onNextPage comes from tvNext and currentPage from tvRemeber; both are called right after
     * dismiss.
     */
    public interface PopCallBackListener {
        void onNextPage();

        void currentPage();
    }

    /*viewpager的适配器*/
    public class MyPagerAdapter extends PagerAdapter {

        private Context context;
        private EngQuestionBean bean;
        private String[] titles;


        /**
         * Inner class, so it reads exampleType from the enclosing popup instance.
         */
        public MyPagerAdapter(Context context, EngQuestionBean bean, String[] titles) {
            this.context = context;
            this.bean = bean;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the match
            // test, and destroyItem removes that same view.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflates the page without attaching it and then adds it to the container itself, as
            // PagerAdapter expects. position runs from 0 to 5 because getCount is
            // tabTitles.length, so the cases must follow tabTitles; for example, position 3 shows
            // getXingjinBeans under the fourth title.
            WordDetailAdapter adapter = null;
            View view = LayoutInflater.from(context).inflate(R.layout.pop_eng_word_detail_type_item, container, false);
            RecyclerView rvEngWord = view.findViewById(R.id.rv_eng_word);
            rvEngWord.setLayoutManager(new LinearLayoutManager(context));
            rvEngWord.setNestedScrollingEnabled(false);
            switch (position) {
                case 0://词组搭配
                    adapter = new WordDetailAdapter(bean.getCizuBeans(), exampleType);
                    break;
                case 1://单词变形
                    adapter = new WordDetailAdapter(bean.getDanciBeans(), exampleType);
                    break;
                case 2://英文释义
                    adapter = new WordDetailAdapter(bean.getYingwenBeans(), exampleType);
                    break;
                case 3://形近词
                    adapter = new WordDetailAdapter(bean.getXingjinBeans(), exampleType);
                    break;
                case 4://近义词
                    adapter = new WordDetailAdapter(bean.getJinyiBeans(), exampleType);
                    break;
                case 5://反义词
                    adapter = new WordDetailAdapter(bean.getFanyiBeans(), exampleType);
                    break;
            }
            rvEngWord.setAdapter(adapter);
            container.addView(view);
            return view;
        }

    }
}
