/*
 * Lets the user set a study plan on two linked wheel pickers, one for words per day and one for
 * days to finish, both derived from a fixed total of 5000 words. initView finds the wheels and the
 * end-date label and attaches the selection listeners. setList, run from initData, fills both
 * wheels with matching entries, so it needs initView to have run first. Choosing an entry on
 * either wheel moves the other wheel to the matching entry and redraws the end date, which is
 * today plus dayCount days. The confirm button returns to EngHomeActivity and closes this screen.
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemScrollListener;
import com.weigan.loopview.OnItemSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * <pre>
 *     更改目标制定计划
 * </pre>
 */
public class EngMakePlanActivity extends BaseActivity {

    public TextView tvLine;
    public TextView tvEndDate;
    /**
     * Words per day chosen on the count wheel; the 20 here is replaced in setList by the entry at
     * index 4, which is 40.
     */
    public int itemCount = 20;
    /**
     * Days needed to cover totalWords, by integer division so remainders drop: 5000 / 30 gives
     * 166, not 166.67.
     */
    public int dayCount = 500;
    /**
     * Fixed total that both wheels divide, so count and days always correspond through this
     * number.
     */
    public int totalWords = 5000;
    public LoopView countLoopView;
    public LoopView dayLoopView;

    public ArrayList<String> countItems = new ArrayList<>();
    /**
     * Parallel to countItems: the entry at index i is totalWords divided by the count at index i.
     */
    public ArrayList<String> dayItems = new ArrayList<>();

    /**
     * Formats the end date as year, month and day, each followed by its Chinese unit character.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Shared by every calculateEndDate call; it is reset to the current time on each call.
     */
    public Calendar calendar = Calendar.getInstance();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On a count selection, strips "个" to get the number, recomputes dayCount and moves the day
     * wheel to the label equal to it. The loop does not stop at a match, so the last match wins:
     * 900 and 1000 both give "5天", and picking 900 moves the day wheel to index 27.
     */
    private void initCountView(LoopView loopView) {
        /*
         * 设置监听
         */
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                itemCount = Integer.parseInt(countItems.get(index).replace("个", ""));
                dayCount = totalWords / itemCount;
                for (int i = 0; i < dayItems.size(); i++) {
                    if (dayItems.get(i).equals(dayCount + "天")) {
                        dayLoopView.setCurrentPosition(i);
                    }
                }
                calculateEndDate();
            }
        });

        loopView.setOnItemScrollListener(new OnItemScrollListener() {
            @Override
            public void onItemScrollStateChanged(LoopView loopView, int currentPassItem, int oldScrollState, int scrollState, int totalScrollY) {
                String formatInfo = String.format("onItemScrollStateChanged currentPassItem %d  oldScrollState %d  scrollState %d  totalScrollY %d", currentPassItem, oldScrollState, scrollState, totalScrollY);
            }

            @Override
            public void onItemScrolling(LoopView loopView, int currentPassItem, int scrollState, int totalScrollY) {
                String formatInfo = String.format("onItemScrolling currentPassItem %d  scrollState %d  totalScrollY %d", currentPassItem, scrollState, totalScrollY);
            }
        });

    }


    /**
     * The reverse link: strips "天" from the chosen label and scans the counts for one whose
     * quotient equals it. Only dayCount is assigned here.
     */
    private void initDaysView2(LoopView loopView) {

        /*
         * 设置监听
         */
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                dayCount = Integer.parseInt(dayItems.get(index).replace("天", ""));

                for (int i = 0; i < countItems.size(); i++) {

                    // Example: "125天" matches 40, because 5000 / 40 = 125; "5天" matches both 900
                    // and 1000, and the later index wins.
                    if (dayCount == totalWords / Integer.parseInt(countItems.get(i).replace("个", ""))) {
                        countLoopView.setCurrentPosition(i);
                    }
                }

                calculateEndDate();
            }
        });

        loopView.setOnItemScrollListener(new OnItemScrollListener() {
            @Override
            public void onItemScrollStateChanged(LoopView loopView, int currentPassItem, int oldScrollState, int scrollState, int totalScrollY) {
                String formatInfo = String.format("onItemScrollStateChanged currentPassItem %d  oldScrollState %d  scrollState %d  totalScrollY %d", currentPassItem, oldScrollState, scrollState, totalScrollY);
            }

            @Override
            public void onItemScrolling(LoopView loopView, int currentPassItem, int scrollState, int totalScrollY) {
                String formatInfo = String.format("onItemScrolling currentPassItem %d  scrollState %d  totalScrollY %d", currentPassItem, scrollState, totalScrollY);
            }
        });

    }


    @Override
    public void initView() {
        setStatusBar();
        countLoopView = findViewById(R.id.loopView2);
        //设置个数
        initCountView(countLoopView);
        //设置天数
        dayLoopView = findViewById(R.id.loopView3);
        initDaysView2(dayLoopView);
        tvLine = findViewById(R.id.tv_line);
        // TextView.setHeight takes pixels, so this is 108 px whatever the screen density.
        tvLine.setHeight(108);
        tvEndDate = findViewById(R.id.tv_end_date);

    }

    @Override
    public void initData() {
        setList();

    }

    /**
     * Builds 28 count labels in five bands with growing steps: 20–50 by 5, 60–100 by 10, 120–200
     * by 20, 250–500 by 50 and 600–1000 by 100.
     */
    public void setList(){

        for (int i = 20; i <=50; i+=5) {
            countItems.add(i+"个");
        }

        for (int i = 60; i <=100; i+=10) {
            countItems.add(i+"个");
        }

        for (int i = 120; i <=200; i+=20) {
            countItems.add(i+"个");
        }

        for (int i = 250; i <=500; i+=50) {
            countItems.add(i+"个");
        }

        for (int i = 600; i <=1000; i+=100) {
            countItems.add(i+"个");
        }

        countLoopView.setItems(countItems);
        // Index 4 is "40个".
        countLoopView.setInitPosition(4);

        // Day labels follow the count order, so index i means the same plan on both wheels.
        for (String number : countItems) {
            int divide = totalWords / Integer.parseInt(number.replace("个", ""));
            String day = String.valueOf(divide);
            dayItems.add(day+"天");
        }
        dayLoopView.setItems(dayItems);
        dayLoopView.setInitPosition(4);
        // Must use the same index as setInitPosition, so the fields agree with what the wheels
        // show at start: 40 words gives 125 days.
        itemCount = Integer.parseInt(countItems.get(4).replace("个", ""));
        dayCount = totalWords / itemCount;
        calculateEndDate();

    }

    /**
     * 计算结束日期
     */
    public void calculateEndDate(){
        // Resetting to now first keeps repeated calls from adding days on top of earlier results;
        // Calendar.add rolls into the next month or year as needed.
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, dayCount);
        Date result = calendar.getTime();
        String endDate = dateFormat.format(result);
        tvEndDate.setText(endDate);

    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on the word home the plan screen closes: a home already open below is
                // brought back, not opened a second time.
                startActivity(new Intent(EngMakePlanActivity.this, EngHomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_eng_make_plan;
    }
}
