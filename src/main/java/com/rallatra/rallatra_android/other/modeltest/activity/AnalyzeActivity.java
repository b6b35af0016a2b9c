/*
 * Shows per-question analysis pages in a ViewPager. initData fetches the paper JSON from the url
 * extra and hands it to show. show turns each question_list entry into an OptionFragment page,
 * passing along the intent extras, and records each page's orders in pageOrders. It then opens the
 * page at index. On each page change, the pager position is mapped through pageOrders to the
 * counter text, so pageOrders must stay in step with the page list. userAnswer is a static lookup
 * of a submitted answer by orders.
 */
package com.rallatra.rallatra_android.other.modeltest.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.other.modeltest.adapter.OptionAdapter;
import com.rallatra.rallatra_android.other.modeltest.fragment.OptionFragment;
import com.rallatra.rallatra_android.other.utils.UncertaintyVPListener;
import com.rallatra.rallatra_android.view.CustomViewPager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * The analysis of a handed-in paper or practice: one page per question of the JSON at url, each
 * with the submitted answer (answerlist), the right answer and the analysis; a free-text question
 * shows AnalyNoSuportFragment. It opens at page index and, in a group, at sub-question
 * item_list_index. The counter shows the question's orders of question_count.
 */
public class AnalyzeActivity extends BaseActivity implements UncertaintyVPListener, View.OnClickListener {

    private CustomViewPager analyze_viewpage;
    private TextView analyze_count;
    private RelativeLayout analyze_back;
    /**
     * Parallel to the pager's pages: entry i is the orders string of page i, parsed as an int for
     * the counter.
     */
    private final List<String> pageOrders = new ArrayList<>();
    /**
     * question_count from the paper, read first in show.
     */
    private String count;

    @Override
    public int getViewId() {
        return R.layout.activity_analyze;
    }

    @Override
    public void initView() {
        analyze_viewpage = findViewById(R.id.analyze_viewpage);
        analyze_count = findViewById(R.id.analyze_count);
        analyze_back = findViewById(R.id.analyze_back);
    }

    @Override
    public void initData() {
        // An error reply is ignored, so show never runs and the pager gets no adapter.
        HttpFactroy.getUrlType(2).doGetJson(getIntent().getStringExtra("url"), new TreeMap<>(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                show(result, null);
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    @Override
    public void initListener() {
        analyze_back.setOnClickListener(this);
        analyze_viewpage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Parses the orders string, so an orders value that is not a number throws
                // NumberFormatException here.
                currentPosition(Integer.parseInt(pageOrders.get(position)));
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void currentPosition(int p) {
        // For example, orders 12 with a question_count of "40" shows 12/40.
        analyze_count.setText(p + "/" + count);
    }

    /**
     * Builds the pages of the paper JSON text, of every question, or only of those whose orders
     * (or a sub-question's) are in only.
     */
    protected void show(String json, List<String> only) {
        List<Fragment> pages = new ArrayList<>();
        try {
            // Missing keys or bad JSON jump to the catch, keeping only the pages built so far. The
            // adapter is still set below with whatever pages exist.
            JSONObject paper = new JSONObject(json);
            count = paper.getString("question_count");
            JSONObject questions = paper.getJSONObject("question_list");
            ArrayList<String> values = new ArrayList<>();
            Iterator<String> keys = questions.keys();
            while (keys.hasNext()) {
                // Page order follows the iteration order of questions.keys().
                values.add(questions.getString(keys.next()));
            }
            // One Bundle is reused for every page, so the item_list_index put in for one page is
            // removed right after that page is built.
            Bundle base = new Bundle();
            base.putStringArrayList("value", values);
            base.putStringArrayList("answerlist", getIntent().getStringArrayListExtra("answerlist"));
            base.putStringArrayList("globlist", getIntent().getStringArrayListExtra("globlist"));
            base.putStringArrayList("keylist", getIntent().getStringArrayListExtra("keylist"));
            base.putString("question", getIntent().getStringExtra("question"));
            base.putString("practice_id", paper.getString("id"));
            base.putString("paper_id", paper.getString("id"));
            base.putString("index", "1");
            for (String value : values) {
                JSONObject q = new JSONObject(value);
                // With only set to null, every question is kept. Otherwise a question is kept when
                // its orders is listed or, for a group, when any listed value is a key of its
                // item_list. Because && binds tighter than ||, the stream runs only for questions
                // that have an item_list.
                if (only == null || only.contains(q.getString("orders")) || q.optJSONObject("item_list") != null && only.stream().anyMatch(q.optJSONObject("item_list")::has)) {
                    // pages.size() is the position the next page will take, so item_list_index
                    // reaches only the page at the index extra. For example, index 3 means the
                    // fourth kept page.
                    if (pages.size() == getIntent().getIntExtra("index", 0)) {
                        base.putString("item_list_index", getIntent().getStringExtra("item_list_index"));
                    }
                    pages.add(OptionFragment.page(q, base));
                    base.remove("item_list_index");
                    pageOrders.add(q.getString("orders"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        analyze_viewpage.setAdapter(new OptionAdapter(getSupportFragmentManager(), pages));
        int index = getIntent().getIntExtra("index", 0);
        // Jumps without animation. When index is not below the number of pages, the counter update
        // below is skipped.
        analyze_viewpage.setCurrentItem(index, false);
        if (index < pageOrders.size()) {
            // a group's sub-questions follow its orders: item_list_index counts from the first
            String sub = getIntent().getStringExtra("item_list_index");
            // For example, a group whose orders is 20, opened with item_list_index "2", shows
            // 22/count.
            currentPosition(Integer.parseInt(pageOrders.get(index)) + (sub == null ? 0 : Integer.parseInt(sub)));
        }
    }

    /**
     * The answer handed in for the question (or sub-question) orders, from a submit reply's
     * answers_list entries; "" when it was not answered.
     */
    public static String userAnswer(List<String> answerlist, String orders) {
        // The first matching entry wins. Within an entry, the orders is looked up among its
        // item_list keys before its own orders, so a sub-question's answer is found inside its
        // group's entry.
        for (String entry : answerlist) {
            try {
                JSONObject answer = new JSONObject(entry);
                JSONObject items = answer.optJSONObject("item_list");
                if (items != null && items.has(orders)) {
                    return items.getJSONObject(orders).getString("answer");
                }
                if (orders.equals(answer.optString("orders"))) {
                    return answer.getString("answer");
                }
            } catch (JSONException e) {
                // An entry that cannot be parsed is logged and skipped, and the search continues
                // with the next entry.
                e.printStackTrace();
            }
        }
        // Returned when no entry matches, including when answerlist is empty; a null answerlist
        // throws before this point.
        return "";
    }
}
