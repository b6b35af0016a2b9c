/*
 * Runs one question session inside a pager of question fragments, with an answer-card page added
 * last. The kind comes from the "question" extra: practice ("1"), the paper kinds ("2", "4", "8",
 * "9"), a timed mock exam ("3") or wrong-question review ("5"). initData reads the extras, empties
 * the local answer store and the static lists, and starts one GET. shuju turns its reply into one
 * fragment per top-level entry and fills the static lists and maps that fragments and getAnswer
 * read later. getAnswer turns stored rows into the JSON that the save and submit methods post. Two
 * handler chains drive the clocks, while theme, font size and favourite state reach the fragments
 * and header through SPUtils, local broadcasts and signed requests.
 */
package com.rallatra.rallatra_android.other.modeltest;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.home.beans.ItemListBeans;
import com.rallatra.rallatra_android.athmodules.home.beans.QuestionImgBeans;
import com.rallatra.rallatra_android.athmodules.home.beans.QuestionListBeans;
import com.rallatra.rallatra_android.athmodules.home.beans.QuestionListItemBeans;
import com.rallatra.rallatra_android.athmodules.home.util.Constants;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.thridtools.qqtotal.AQQShare;
import com.rallatra.rallatra_android.athtools.thridtools.sinashare.JetSinaShare;
import com.rallatra.rallatra_android.athtools.thridtools.wxtotal.WXShare;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.ColCompel;
import com.rallatra.rallatra_android.athtools.utils.DialogUtils;
import com.rallatra.rallatra_android.athtools.utils.Identity;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.QuestionUtils;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;
import com.rallatra.rallatra_android.other.login.beans.GetVerification;
import com.rallatra.rallatra_android.other.modeltest.activity.ReportActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ReportTestActivity;
import com.rallatra.rallatra_android.other.modeltest.adapter.OptionAdapter;
import com.rallatra.rallatra_android.other.modeltest.beans.MoBeans;
import com.rallatra.rallatra_android.other.modeltest.beans.QuestionBeans;
import com.rallatra.rallatra_android.other.modeltest.beans.RecordBeans;
import com.rallatra.rallatra_android.other.modeltest.beans.ReportBeans;
import com.rallatra.rallatra_android.other.modeltest.beans.StorageBeans;
import com.rallatra.rallatra_android.other.modeltest.db.StorgeDao;
import com.rallatra.rallatra_android.other.modeltest.fragment.AnswerFragment;
import com.rallatra.rallatra_android.other.modeltest.fragment.MeasureFragment;
import com.rallatra.rallatra_android.other.modeltest.fragment.MultipleFragment;
import com.rallatra.rallatra_android.other.modeltest.fragment.NoSuportFragment;
import com.rallatra.rallatra_android.other.modeltest.fragment.OptionFragment;
import com.rallatra.rallatra_android.other.modeltest.fragment.UncertaintyFragment;
import com.rallatra.rallatra_android.other.utils.UncertaintyVPListener;
import com.rallatra.rallatra_android.view.CustomViewPager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题模块
 */

public class QuestionActivity extends BaseActivity implements View.OnClickListener, UncertaintyVPListener {

    private String TAG = "QuestionActivity";
    /**
     * Public so code holding question_instance can move between pages. Its adapter is attached
     * once, at the end of shuju, after all fragments have been added.
     */
    public CustomViewPager viewPager;
    /**
     * Pager pages in order: one fragment per top-level question entry, then the AnswerFragment
     * appended last. The page listeners rely on index size()-1 being the answer card.
     */
    private List<Fragment> list;
    /**
     * Flat bean list built by getData. A group contributes one bean per item and is not added
     * itself, while a single question contributes one bean. mockss hands the whole list to the
     * report screen.
     */
    private ArrayList<QuestionListBeans> questionList;
    /**
     * Raw JSON text of each top-level entry of question_list, in the order keys() returned them.
     * Each entry adds exactly one page in shuju, so index i here is page i, which
     * getQuestionId(position) relies on.
     */
    public final ArrayList<String> questionJsons = new ArrayList<>();
    private String type;
    private String url;
    private String fav_type;
    public String currentType;
    private RelativeLayout activity_question;
    /**
     * Parsed from question_count in shuju. The answer-card button jumps to this page index, and
     * mockss passes it to the report as size.
     */
    public int questionCount; //题目长度
    private String paid, subtitle, question_id;
    private TextView question_title, question_minor, question_overall, question_hours, second_title;
    private TextView question_minute, question_second, question_minutes, question_seconds;
    private ImageView question_back_retrn, question_more, question_answer;
    private TextView question_answer1;//答案解析
    private CheckBox question_collection;
    private DialogUtils dialogUtils;
    /**
     * Most of these are copied from intent extras in initData. olsid instead comes from the reply
     * JSON, and a non-drill favourite can only be added once it is set. drill_outline_id holds the
     * "outline_id" extra, while outline_id is filled from the practice reply.
     */
    private String pid, sid, ol_type, outline_type, outline_id, right_del, report, olsid, col_id, cols_id, courseId, module_id, source, drill_outline_id;
    public int nowParam;
    /**
     * Times from the extras and from TimerUtils.getTime(), all compared as whole seconds.
     * enterTime gates the answer card, startTime separates waiting from answering, and endTime is
     * where the countdown reaches zero.
     */
    public int startTime;
    public int endTime;
    public int enterTime;
    public int currentTime;
    private SPUtils spUtils;
    /**
     * Set to 1 for night, 2 for day and 3 for eye, by initData and the popup buttons. At 0 no
     * theme was applied, and onPageSelected then reapplies nothing.
     */
    public int themeMode = 0;
    /**
     * Points at the live activity for code outside it. onDestroy clears it only while it still
     * points at the instance being destroyed.
     */
    public static QuestionActivity question_instance;
    /**
     * This is static so the static elapsed clock code can reach it. It holds this activity's view
     * until the activity is destroyed or the next instance replaces it.
     */
    public static CheckedTextView question_time;
    private String redo, begin_time;
    /**
     * The session kind string from the "question" extra. Every branch on kind compares this value,
     * and the switch in initData throws NullPointerException if the extra is missing.
     */
    private String question;
    //    逻辑处理相关的全局变量定义
    private Map<String, String> hashmap = new HashMap<>(), map = new TreeMap<>();
    /**
     * Inflated once in initView and reused as the content of every PopupWindow that onClick
     * creates, so its radio buttons keep their checked state between openings.
     */
    private View view1;
    private RadioButton popu_mode_night, popu_mode_day, popu_mode_eye, popu_mode_small, popu_mode_in, popu_mode_big;
    private RelativeLayout popu_mode_diss;
    private TextView popu_mode_share;
    private LinearLayout popu_item_chong;
    /**
     * Share sheet, rebuilt with a fresh content view on every call to onClick. It is public, so
     * code outside the class can dismiss it.
     */
    public PopupWindow popupWindows;
    private RelativeLayout question_back, question_answers, question_more_rela, question_rela, question_remaining, question_countdown, question_collections;
    private String practice_id;
    /**
     * Static structure lists shared with the fragments. They outlive the activity, which is why
     * initData empties them all before loading. keylist holds the item keys of every group
     * question and is how getAnswer and mock tell group items from single questions.
     */
    public static ArrayList<String> keylist = new ArrayList<String>();
    /**
     * Orders of each group question, in page order. mock matches a stored row's bigorders against
     * these to find the group entry.
     */
    public static ArrayList<String> unlist = new ArrayList<String>();
    /**
     * Maps item orders to the item's parent id (getPid). That id is sent as question_id for items
     * in the submitted JSON.
     */
    public static Map<String, String> idMap = new HashMap<>();
    /**
     * Top-level keys of question_list, with each single question's orders appended again.
     * getAnswer walks this list to decide, entry by entry, between the group pass and the
     * non-group pass.
     */
    public static ArrayList<String> xlist = new ArrayList<String>();
    /**
     * Orders of single questions and of every group item. The answer card receives this list as
     * orlist.
     */
    public static ArrayList<String> orlist = new ArrayList<String>();
    /**
     * Maps orders to type, for single questions and for group items.
     */
    public static Map<String, String> nolist = new HashMap<>();
    /**
     * Expected answers in the order they were read. answerMap holds the same answers keyed by
     * orders.
     */
    public static ArrayList<String> answerList = new ArrayList<String>();
    public static Map<String, String> answerMap = new HashMap<>();
    /**
     * Ids of the top-level questions. pdCollection joins them with commas to ask which ones are
     * favourites, and does nothing while this list is empty.
     */
    public static ArrayList<String> idList = new ArrayList<String>();
    /**
     * Maps each group's orders to the keys of its items. It is a TreeMap with String keys, so
     * iteration follows string order of the orders.
     */
    public static Map<String, List<String>> uncerMap = new TreeMap<>();

    /**
     * Written by the first page listener's onPageScrollStateChanged, so it holds the last scroll
     * state value passed there.
     */
    public static int currentIndex;
    /**
     * Page number handed to each group fragment. uncertaintytest passes the current value and then
     * increments it, so the first group gets 1, the next 2, and so on.
     */
    public int basePage = 1;
    private ImageView iv_alarm;
    /**
     * Local broadcasts stay inside the app. Every theme, size and exam-state signal to the
     * fragments goes out through this instance.
     */
    public LocalBroadcastManager broadcastManager;

    /**
     * Lets fragments move the pager without holding the activity. The jump-to-next action advances
     * one page, and the jump-to-page action goes to its "index" extra, or to 0 when that extra is
     * absent.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String whichStr = intent.getAction();
            // The filter registered in initView admits only these two actions, so getAction() is
            // one of them and never null here.
            if (whichStr.equals("com.leyikao.jumptonext")) {
                jumpToNext();
            }else if (whichStr.equals("com.leyikao.jumptopage")){
                int index = intent.getIntExtra("index", 0);
                jumpToPage(index);
            }
        }
    };

    /**
     * 计时器
     */
    public int elapsedSeconds = 0;
    /**
     * Parts of the elapsed clock shown in question_time. elapsedSeconds counts ticks, these two
     * fields are derived from it on each tick, and timeDigits holds the four MM:SS digits.
     */
    public int secondsPart = 0;
    public int minutesPart = 0;
    public String timeText = "00:00";
    public int[] timeDigits = new int[]{0, 0, 0, 0};
    /**
     * Each message 1 adds one second. While minutes stay at or below 99 and question_time exists,
     * it redraws the clock and posts itself again one second later, so one pending message keeps
     * exactly one chain running. At 100 minutes, or once the view is cleared, nothing is re-posted
     * and the clock stops.
     */
    public Handler elapsedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                elapsedSeconds++;
                // Example: 754 ticks give secondsPart 34 and minutesPart 12. The last branch below
                // splits them into the digits 1, 2, 3, 4, which are shown as "12:34".
                secondsPart = elapsedSeconds % 60;
                minutesPart = elapsedSeconds / 60;
                if (minutesPart <= 99 && question_time != null) {
                    // The four branches pad a one-digit part with a leading 0 and split a
                    // two-digit part into its two digit characters. Example: 65 ticks give 1
                    // minute and 5 seconds, which takes the first branch and shows "01:05".
                    if (secondsPart < 10 && minutesPart < 10) {
                        timeDigits[0] = 0;
                        timeDigits[1] = minutesPart;
                        timeDigits[2] = 0;
                        timeDigits[3] = secondsPart;
                    } else if (secondsPart >= 10 && minutesPart < 10) {
                        timeDigits[0] = 0;
                        timeDigits[1] = minutesPart;
                        // Subtracting '0' from a digit character yields its numeric value, for
                        // example '3' - '0' = 3.
                        timeDigits[2] = (secondsPart + "").charAt(0) - '0';
                        timeDigits[3] = (secondsPart + "").charAt(1) - '0';
                    } else if (secondsPart < 10 && minutesPart >= 10) {
                        timeDigits[0] = (minutesPart + "").charAt(0) - '0';
                        timeDigits[1] = (minutesPart + "").charAt(1) - '0';
                        timeDigits[2] = 0;
                        timeDigits[3] = secondsPart;
                    } else if (secondsPart >= 10 && minutesPart >= 10) {
                        timeDigits[0] = (minutesPart + "").charAt(0) - '0';
                        timeDigits[1] = (minutesPart + "").charAt(1) - '0';
                        timeDigits[2] = (secondsPart + "").charAt(0) - '0';
                        timeDigits[3] = (secondsPart + "").charAt(1) - '0';
                    }
                    question_time.setText(timeDigits[0] + "" + timeDigits[1] + ":" + timeDigits[2] + "" + timeDigits[3]);
                    // The re-post sits inside the minute check, so the chain ends rather than ever
                    // showing three-digit minutes.
                    elapsedHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * Exam countdown for kind "3". initData starts it when the exam has already begun, and
     * remainingRunnable starts it when the wait ends. Each run recomputes the seconds left from
     * the clock instead of decrementing a field, so a late tick does not drift.
     */
    public java.lang.Runnable countdownRunnable = new java.lang.Runnable() {
        @Override
        public void run() {
            String currtentTime = TimerUtils.getTime();
            // endTime and TimerUtils.getTime() must be on the same scale in whole seconds, because
            // the difference is formatted directly as seconds. Example: endTime - now = 300 gives
            // time = 299, formatted as "0：4：59" and shown as "00:", "04" and "59".
            long time = endTime - Integer.parseInt(currtentTime);
            time = time - 1; //每隔一秒进入循环，剩余秒数递减1
            String str = formatLongToTimeStr(time);  //把秒数转成时分秒的字符串
            // Index 0 (hours), index 1 (minutes) and index 2 (seconds) are written to views here.
            String[] strs = str.split("：");
            // Hours get a leading zero and a trailing colon here, while minutes and seconds are
            // padded in the loop below. Example: strs[0] = "1" shows "01:".
            question_hours.setText((Integer.parseInt(strs[0]) < 10 ? "0" : "") + strs[0] + ":");

            // The loop acts only on index 1 and index 2, because index 0 was already written
            // above.
            for (int i = 0; i < strs.length; i++) {
                if (i == 1) {
                    if (Integer.parseInt(strs[1]) < 10) {
                        question_minutes.setText("0" + strs[1]);
                    } else {
                        question_minutes.setText(strs[1]);
                    }
                }
                if (i == 2) {
                    if (Integer.parseInt(strs[2]) < 10) {
                        question_seconds.setText("0" + strs[2]);
                    } else {
                        question_seconds.setText(strs[2]);
                    }
                }
            }
            // The runnable reposts only while time is positive. The tick that reaches 0 starts the
            // final submit exactly once.
            if (time > 0) {
                countdownHandler.postDelayed(this, 1000);
            }
            String minutesx = question_minutes.getText().toString().trim();
            String seconds = question_seconds.getText().toString().trim();
            String hours = question_hours.getText().toString().trim();

            if (time <= 0) {
                // The submit starts on a new thread. mockss builds the body and starts the
                // request, and its callbacks decide whether the activity finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mockss();
                    }
                }).start();
            }
        }
    };
    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * that thread's looper. Both countdown and wait runnables run there and may touch views.
     */
    public Handler countdownHandler = new Handler();

    /**
     * Handler for the pre-start wait of kind "3". onDestroy removes its runnable together with the
     * countdown's.
     */
    public Handler remainingHandler = new Handler();
    /**
     * Seconds until startTime. initData sets it once as startTime minus the current time, and each
     * tick then decrements it by one without re-reading the clock.
     */
    private int remaining;
    /**
     * Wait countdown shown in question_minute and question_second. Hours are folded into minutes:
     * 3725 seconds left format as "1：2：5", then minutes become 1*60+2 = 62, shown as "62" and
     * "05".
     */
    public java.lang.Runnable remainingRunnable = new java.lang.Runnable() {
        @Override
        public void run() {
            remaining--;
            String str = formatLongToTimeStr((long) remaining);  //把秒数转成时分秒的字符串
            String[] strs = str.split("：");
            strs[1] = String.valueOf(Integer.parseInt(strs[0]) * 60 + Integer.parseInt(strs[1]));
            for (int i = 0; i < strs.length; i++) {
                if (i == 1) {
                    if (Integer.parseInt(strs[1]) < 10) {
                        question_minute.setText("0" + strs[1]);
                    } else {
                        question_minute.setText(strs[1]);
                    }
                }
                if (i == 2) {
                    if (Integer.parseInt(strs[2]) < 10) {
                        question_second.setText("0" + strs[2]);
                    } else {
                        question_second.setText(strs[2]);
                    }
                }
            }
            // Re-posts only while seconds remain. The tick that reaches 0 posts nothing more here
            // and falls through to the switch-over below.
            if (remaining > 0) {
                remainingHandler.postDelayed(this, 1000);
            }
            String minutesx = question_minute.getText().toString().trim();
            String seconds = question_second.getText().toString().trim();

            // When the wait ends, the wait panel gives way to the countdown panel, fragments are
            // told through the remainings action, the answer card appears, and countdownRunnable
            // starts one second later.
            if (remaining <= 0) {
                question_countdown.setVisibility(View.VISIBLE);
                question_remaining.setVisibility(View.GONE);
                Intent intents = new Intent("com.leyikao.remainings");
                broadcastManager.sendBroadcast(intents);

                question_answer.setVisibility(View.VISIBLE);
                countdownHandler.postDelayed(countdownRunnable, 1000);

            }
        }
    };

    /**
     * Splits a second count into unpadded hour, minute and second numbers joined by the full-width
     * colon "：", so callers must split on that same character. Examples: 59 gives "0：0：59" and
     * 3725 gives "1：2：5".
     */
    public String formatLongToTimeStr(Long l) { //转时分秒
        int hour = 0;
        int minute;
        int second = 0;
        second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        } else {
            minute = 0;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return hour + "：" + minute + "：" + second;
    }

    /**
     * Returns the list built by getData. It stays null until a load reply has reached shuju.
     */
    public ArrayList<QuestionListBeans> getQuestion() {
        return questionList;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_question;
    }

    @Override
    public void initView() {
        activity_question = (RelativeLayout) findViewById(R.id.activity_question);
        viewPager = (CustomViewPager) findViewById(R.id.question_viewpage);
        question_time = (CheckedTextView) findViewById(R.id.question_time);
        question_answer = (ImageView) findViewById(R.id.question_answer);
        question_answer1 = (TextView) findViewById(R.id.question_answer1);
        question_answers = (RelativeLayout) findViewById(R.id.question_answers);
        question_collection = (CheckBox) findViewById(R.id.question_collection);
        question_collections = (RelativeLayout) findViewById(R.id.question_collections);
        question_countdown = (RelativeLayout) findViewById(R.id.question_countdown);
        question_minutes = (TextView) findViewById(R.id.question_minutes);
        question_seconds = (TextView) findViewById(R.id.question_seconds);
        question_title = (TextView) findViewById(R.id.question_title);
        question_minor = (TextView) findViewById(R.id.question_minor);
        question_overall = (TextView) findViewById(R.id.question_overall);
        second_title = (TextView) findViewById(R.id.second_title);
        question_rela = (RelativeLayout) findViewById(R.id.question_rela);
        question_more = (ImageView) findViewById(R.id.question_more);
        question_back = (RelativeLayout) findViewById(R.id.question_back);
        question_back_retrn = (ImageView) findViewById(R.id.question_back_retrn);
        question_more_rela = (RelativeLayout) findViewById(R.id.question_more_rela);
        question_remaining = (RelativeLayout) findViewById(R.id.question_remaining);
        // The popup content is inflated with no parent, because it is handed to a new PopupWindow
        // on each onClick call rather than added to the activity layout.
        view1 = LayoutInflater.from(this).inflate(R.layout.popu_mode, null);
        popu_mode_night = (RadioButton) view1.findViewById(R.id.popu_mode_night);
        popu_mode_day = (RadioButton) view1.findViewById(R.id.popu_mode_day);
        popu_mode_share = (TextView) view1.findViewById(R.id.popu_mode_share);
        popu_item_chong = (LinearLayout) view1.findViewById(R.id.popu_item_chong);
        popu_mode_eye = (RadioButton) view1.findViewById(R.id.popu_mode_eye);
        popu_mode_small = (RadioButton) view1.findViewById(R.id.popu_mode_small);
        popu_mode_in = (RadioButton) view1.findViewById(R.id.popu_mode_in);
        popu_mode_big = (RadioButton) view1.findViewById(R.id.popu_mode_big);
        popu_mode_diss = (RelativeLayout) view1.findViewById(R.id.popu_mode_diss);
        question_second = (TextView) findViewById(R.id.question_second);
        question_minute = (TextView) findViewById(R.id.question_minute);
        question_hours = (TextView) findViewById(R.id.question_hours);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.leyikao.jumptonext");
        intentFilter.addAction("com.leyikao.jumptopage");
        // Registered here and unregistered as the first step of onDestroy. The local manager keeps
        // a registered receiver until it is removed.
        broadcastManager.registerReceiver(mMessageReceiver, intentFilter);
        iv_alarm = (ImageView) findViewById(R.id.iv_alarm);

    }

    @Override
    public void initData() {
        // Set before any request starts, so code that reaches the activity through the static
        // field sees this instance.
        question_instance = this;

        // Empties the local answer store, so rows from an earlier session are not submitted with
        // this one. recording and exercis refill it from the server after the pages exist.
        StorgeDao storgeAllDao = new StorgeDao(QuestionActivity.this);
        storgeAllDao.remove();// 清空数据

        // The static lists survive between activities, so they are emptied before shuju adds this
        // session's entries.
        keylist.clear();
        unlist.clear();
        idMap.clear();
        nolist.clear();
        orlist.clear();
        answerList.clear();
        answerMap.clear();
        xlist.clear();
        uncerMap.clear();
        idList.clear();

        spUtils = new SPUtils(this);
        // Loading dialog that stays up until shuju finishes or a load request fails. model also
        // closes it when the reply has no question_list object.
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        list = new ArrayList<Fragment>();
        Intent intent = getIntent();
        question = intent.getStringExtra("question");
        url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");

        paid = intent.getStringExtra("id");
        // An absent int extra reads as 0, which makes the kind "3" time checks below compare
        // against 0.
        nowParam = intent.getIntExtra("now", 0);
        fav_type = intent.getStringExtra("fav_type");
        startTime = intent.getIntExtra("startime", 0);
        endTime = intent.getIntExtra("end_time", 0);
        enterTime = intent.getIntExtra("entertime", 0);
        // Current time on the same whole-second scale as the three time extras.
        currentTime = Integer.parseInt(TimerUtils.getTime());
        subtitle = intent.getStringExtra("subtitle");
        pid = intent.getStringExtra("pid");
        sid = intent.getStringExtra("sid");
        ol_type = intent.getStringExtra("ol_type");
        outline_type = intent.getStringExtra("outline_type");
        right_del = intent.getStringExtra("right_del");
        redo = intent.getStringExtra("redo");
        report = intent.getStringExtra("report");
        col_id = intent.getStringExtra("col_id");
        cols_id = intent.getStringExtra("cols_id");
        courseId = intent.getStringExtra("courseId");
        module_id = intent.getStringExtra("module_id");
        source = intent.getStringExtra("source");
        // The "outline_id" extra goes into drill_outline_id. outline_id is filled later from the
        // practice reply, and the two values feed different requests.
        drill_outline_id = intent.getStringExtra("outline_id");

        // Negative once the exam has started. remainingRunnable only runs in the branch below
        // where this value is positive.
        remaining = startTime - currentTime;
        // Picks the loader by kind. Kinds "2", "4", "8" and "9" share exams(). An unknown kind
        // starts no request, so the loading dialog stays up.
        switch (question) {
            case "1":
                exercise();
                break;
            case "2":
                exams();
                break;
            case "3":
                // Kind "3" hides the elapsed clock and shows the exam countdown. Example with
                // enterTime 100, startTime 200 and now 150: the first test fails, the second fails
                // because now is before startTime, and the third holds, so a 50-second wait
                // starts.
                question_time.setVisibility(View.GONE);
                question_countdown.setVisibility(View.VISIBLE);
                // Tested first. Before enterTime the answer card stays hidden even when the wait
                // has not begun, and no timer is posted in this case.
                if (currentTime < enterTime) {
                    question_answer.setVisibility(View.GONE);
                } else if (currentTime > enterTime && currentTime > startTime) {
                    question_answer.setVisibility(View.VISIBLE);
                    countdownHandler.postDelayed(countdownRunnable, 1000);
                } else if (startTime > currentTime) {
                    // Tells fragments the exam has not started. The page listeners repeat this
                    // signal on every scroll of page 0 and every page selection.
                    Intent intent1 = new Intent("com.leyikao.remaining");
                    broadcastManager.sendBroadcast(intent1);
                    question_remaining.setVisibility(View.VISIBLE);
                    remainingHandler.postDelayed(remainingRunnable, 1000);
                    // Before the exam starts, the countdown fields preview the whole duration
                    // endTime - startTime. Example: 1800 s gives "0：30：0", shown as "00:", "30" and "00".
                    String str = formatLongToTimeStr((long) (endTime - startTime));  //把秒数转成时分秒的字符串
                    String[] strs = str.split("：");
                    question_hours.setText((Integer.parseInt(strs[0]) < 10 ? "0" : "") + strs[0] + ":");
                    for (int i = 0; i < strs.length; i++) {
                        if (i == 1) {
                            if (Integer.parseInt(strs[1]) < 10) {
                                question_minutes.setText("0" + strs[1]);
                            } else {
                                question_minutes.setText(strs[1]);
                            }
                        }
                        if (i == 2) {
                            if (Integer.parseInt(strs[2]) < 10) {
                                question_seconds.setText("0" + strs[2]);
                            } else {
                                question_seconds.setText(strs[2]);
                            }
                        }
                    }
                }
                // The question load for kind "3" starts after the timer choice, whichever branch
                // ran.
                model();

                break;
            case "4":
                exams();
                break;
            case "5":
                wrong();
                break;
            case "8":
                exams();
                break;
            case "9":
                exams();
                break;
        }
        // Mode and size come from SPUtils, so choices made in the popup carry over to the next
        // session.
        int getmode = spUtils.getmode();
        int size = spUtils.getSize();

        if (getmode == 1) {
            popu_mode_night.setChecked(true);
        } else if (getmode == 2) {
            popu_mode_day.setChecked(true);
        } else if (getmode == 3) {
            popu_mode_eye.setChecked(true);

        }
        if (size == 1) {
            popu_mode_small.setChecked(true);
        } else if (size == 2) {
            popu_mode_in.setChecked(true);

        } else if (size == 3) {
            popu_mode_big.setChecked(true);
        }

        // Fragments that do not exist yet miss these broadcasts, which is one reason
        // onPageSelected sends the size and theme actions again on every page change.
        if (popu_mode_small.isChecked()) {
            Intent intentb = new Intent("com.leyikao.small");
            broadcastManager.sendBroadcast(intentb);
        }
        if (popu_mode_in.isChecked()) {
            Intent intentb = new Intent("com.leyikao.in");
            broadcastManager.sendBroadcast(intentb);
        }
        if (popu_mode_big.isChecked()) {
            Intent intentb = new Intent("com.leyikao.big");
            broadcastManager.sendBroadcast(intentb);
        }
        // Night mode recolours the header here. The day branch below only broadcasts, and eye mode
        // recolours part of the header.
        if (popu_mode_night.isChecked()) {
            themeMode = 1;
            Intent intents = new Intent("com.leyikao.night");
            broadcastManager.sendBroadcast(intents);
            activity_question.setBackgroundColor(getResources().getColor(R.color.them_back));
            question_title.setTextColor(getResources().getColor(R.color.them_zi));
            question_overall.setTextColor(getResources().getColor(R.color.them_zi));
            question_minor.setTextColor(getResources().getColor(R.color.them_zi));
            viewPager.setBackgroundColor(getResources().getColor(R.color.them_back));
            question_answer.setImageResource(R.mipmap.datika_icon_white);
            question_more.setImageResource(R.mipmap.more_icon);
            Drawable questionDrawable = getResources().getDrawable(R.drawable.question_collections);
            questionDrawable.setBounds(0, 0, questionDrawable.getMinimumWidth(), questionDrawable.getMinimumHeight());
            question_collection.setCompoundDrawables(questionDrawable, null, null, null);
            question_back_retrn.setImageResource(R.mipmap.back_white);
        }
        if (popu_mode_day.isChecked()) {
            themeMode = 2;
            Intent intenta = new Intent("com.leyikao.day");
            broadcastManager.sendBroadcast(intenta);
        }
        if (popu_mode_eye.isChecked()) {
            themeMode = 3;
            activity_question.setBackgroundColor(getResources().getColor(R.color.eye));
            question_answer.setImageResource(R.mipmap.datika);
            Drawable questionDrawable = getResources().getDrawable(R.drawable.question_collection);
            questionDrawable.setBounds(0, 0, questionDrawable.getMinimumWidth(), questionDrawable.getMinimumHeight());
            question_collection.setCompoundDrawables(questionDrawable, null, null, null);
            question_more.setImageResource(R.mipmap.gengduo_icon);
            Intent intentb = new Intent("com.leyikao.eye");
            broadcastManager.sendBroadcast(intentb);
        }

        // This listener is set with setOnPageChangeListener, and a second one is added below with
        // addOnPageChangeListener. The page-change work is split between the two.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // On every scroll callback for page 0, re-sends the remaining or remainings action
                // depending on whether startTime is still ahead. This local currentTime hides the
                // field of the same name.
                String currtentTimex = TimerUtils.getTime();
                int currentTime = Integer.parseInt(currtentTimex);
                if (position == 0) {
                    if (startTime > currentTime) { //未开始考试

                        Intent intentz = new Intent("com.leyikao.remaining");
                        broadcastManager.sendBroadcast(intentz);
                    } else {
                        Intent intentw = new Intent("com.leyikao.remainings");
                        broadcastManager.sendBroadcast(intentw);
                    }
                }
            }

            @Override
            public void onPageSelected(int pos) {

                // Reapplies the current theme on each selection, so a newly created fragment that
                // missed earlier broadcasts still receives it.
                if (themeMode == 1) {
                    activity_question.setBackgroundColor(getResources().getColor(R.color.them_back));
                    question_title.setTextColor(getResources().getColor(R.color.them_zi));
                    question_overall.setTextColor(getResources().getColor(R.color.them_zi));
                    question_minor.setTextColor(getResources().getColor(R.color.them_zi));
                    question_answer.setImageResource(R.mipmap.datika_icon_white);
                    Drawable questionDrawable = getResources().getDrawable(R.drawable.question_collections);
                    questionDrawable.setBounds(0, 0, questionDrawable.getMinimumWidth(), questionDrawable.getMinimumHeight());
                    question_collection.setCompoundDrawables(questionDrawable, null, null, null);
                    question_more.setImageResource(R.mipmap.more_icon);
                    question_back_retrn.setImageResource(R.mipmap.back_white);
                    Intent intents = new Intent("com.leyikao.night");
                    broadcastManager.sendBroadcast(intents);
                } else if (themeMode == 2) {
                    Intent intenta = new Intent("com.leyikao.day");
                    broadcastManager.sendBroadcast(intenta);
                } else if (themeMode == 3) {
                    activity_question.setBackgroundColor(getResources().getColor(R.color.eye));
                    question_answer.setImageResource(R.mipmap.datika);
                    Drawable questionDrawables = getResources().getDrawable(R.drawable.question_collection);
                    questionDrawables.setBounds(0, 0, questionDrawables.getMinimumWidth(), questionDrawables.getMinimumHeight());
                    question_collection.setCompoundDrawables(questionDrawables, null, null, null);
                    question_more.setImageResource(R.mipmap.gengduo_icon);
                    Intent intentb = new Intent("com.leyikao.eye");
                    broadcastManager.sendBroadcast(intentb);
                }

                // The last page is the AnswerFragment appended by shuju. On it, most header views
                // are hidden and the answer-analysis label is shown.
                if (pos == getFragmentList(QuestionActivity.this).size() - 1) { //跳转答案解析
                    question_collection.setVisibility(View.GONE);
                    question_time.setVisibility(View.GONE);
                    question_countdown.setVisibility(View.GONE);
                    question_title.setVisibility(View.GONE);
                    question_minor.setVisibility(View.GONE);
                    question_overall.setVisibility(View.GONE);
                    question_more.setVisibility(View.GONE);
                    question_answer.setVisibility(View.GONE);//单个答题卡
                    question_answer1.setVisibility(View.VISIBLE);//答案解析
                    second_title.setVisibility(View.GONE);
                    iv_alarm.setVisibility(View.GONE);
                    question_rela.setVisibility(View.GONE);
                } else {
                    // Kind "3" shows the exam countdown instead of the elapsed clock. second_title
                    // is left alone here because getQuestionId sets it.
                    if (getQuestionKind(QuestionActivity.this).equals("3")) {
                        question_time.setVisibility(View.GONE);
                        question_countdown.setVisibility(View.VISIBLE);
                    } else {
                        question_time.setVisibility(View.VISIBLE);
                        question_countdown.setVisibility(View.GONE);
                    }

                    question_collection.setVisibility(View.VISIBLE);
                    question_title.setVisibility(View.VISIBLE);
                    question_minor.setVisibility(View.VISIBLE);
                    question_overall.setVisibility(View.VISIBLE);
                    question_more.setVisibility(View.VISIBLE);
                    question_answer.setVisibility(View.VISIBLE);//单个答题卡
                    question_answer1.setVisibility(View.GONE);//答案解析
                    iv_alarm.setVisibility(View.VISIBLE);
                    question_rela.setVisibility(View.VISIBLE);
                }
                // Font size is re-broadcast on each page change for the same reason as the theme.
                int getsize = getSpUtils(QuestionActivity.this).getSize();
                if (getsize == 1) {
                    Intent intentb = new Intent("com.leyikao.small");
                    broadcastManager.sendBroadcast(intentb);
                } else if (getsize == 2) {
                    Intent intentb = new Intent("com.leyikao.in");
                    broadcastManager.sendBroadcast(intentb);
                } else if (getsize == 3) {
                    Intent intentb = new Intent("com.leyikao.big");
                    broadcastManager.sendBroadcast(intentb);
                }
                // The started-or-not signal is sent again after reading the clock once more. The
                // local currentTime shadows the field here too.
                String currtentTimex = TimerUtils.getTime();
                int currentTime = Integer.parseInt(currtentTimex);
                if (startTime > currentTime) { //未开始考试
                    Intent intentz = new Intent("com.leyikao.remaining");
                    broadcastManager.sendBroadcast(intentz);
                } else {
                    Intent intentw = new Intent("com.leyikao.remainings");
                    broadcastManager.sendBroadcast(intentw);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                currentIndex = state;
            }
        });

        // Resets the ten stored option flags, A to J, to "0" so that no selection carries over
        // from a previous session.
        spUtils.setOptionA("0");
        spUtils.setOptionB("0");
        spUtils.setOptionC("0");
        spUtils.setOptionD("0");
        spUtils.setOptionE("0");
        spUtils.setOptionF("0");
        spUtils.setOptionG("0");
        spUtils.setOptionH("0");
        spUtils.setOptionI("0");
        spUtils.setOptionJ("0");
        // Runs before any adapter exists. The visible page is decided later, when shuju attaches
        // the adapter, or by recording and exercis.
        viewPager.setCurrentItem(0, false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skips the answer page. The counter shows position + 1 padded to two digits:
                // position 4 shows "05/" and position 11 shows "12/".
                if (position < getFragmentList(QuestionActivity.this).size() - 1) {
                    int strPosition = position + 1;
                    if (strPosition > 9) {
                        getQuestionMinor(QuestionActivity.this).setText(strPosition + "/");
                    } else {
                        getQuestionMinor(QuestionActivity.this).setText("0" + strPosition + "/");
                    }
                    try {
                        // Updates question_id, olsid and second_title for the new page before
                        // pdCollection below reads question_id.
                        getQuestionId(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs on every page, the answer page included, and queries favourites again for
                // every id in idList.
                pdCollection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Started after the listeners are in place, for a course column (col_id) only. Its reply
        // only reports progress through section() and does not change this screen.
        if (!TextUtils.isEmpty(col_id)) {
            judge();
        }
    }

    /**
     * 判断模块是否完成
     */
    private void judge() {
        // The signature covers only user_id and token, so only those two go into the signed map.
        TreeMap<String, String> tree_map = new TreeMap<String, String>();
        tree_map.put("user_id", spUtils.getUserID());
        tree_map.put("token", spUtils.getUserToken());
        String Sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, tree_map);
        Obtain.getOLUserDid(spUtils.getUserID(), spUtils.getUserToken(), Sign, courseId, col_id, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        Iterator<String> iterator = object.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = object.getString(key);
                            // Every key of data is copied into the activity-wide map rather than a
                            // local one, so lookups through getMap see these values too.
                            map.put(key, value);
                        }
                        if (map.get(col_id) != null) {
                            // Tests whether every bit of ColCompel.pracOut is set in the stored
                            // value. If any bit is missing, section() reports progress.
                            int ms = Integer.parseInt(map.get(col_id).toString());
                            int type = ms & ColCompel.pracOut;
                            if (type != (ColCompel.pracOut)) {//练习未完成
                                section();
                            }
                        }
                    } else {
                        // A status other than "0" also reports progress, the same as an unfinished
                        // column.
                        section();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String error) {
            }
        });
    }

    /**
     * 题目遍历对比
     */
    private void getAnswer(JSONObject answerJson, JSONObject totalJson) {
        // Fills answerJson with one entry per answered question and totalJson with the submit body
        // wrapped around it. Both are built from the StorgeDao rows and the static lists filled by
        // shuju, and callers add their own ids to totalJson afterwards.
        StorgeDao storgedao = new StorgeDao(QuestionActivity.this);
        List<StorageBeans> lista = storgedao.selectAll();
        int index = lista.size();
        int[] s = new int[index];
        for (int i = 0; i < lista.size(); i++) {
            s[i] = lista.get(i).getOrders();
        }
        // After sorting, the loop below leaves the largest orders in zuihouyiti, or 0 when no rows
        // are stored. Example: orders 3, 12 and 7 sort to 3, 7, 12 and give 12.
        Arrays.sort(s);//对数组s进行排序,按从小到大
        int zuihouyiti = 0;
        for (int i = 0; i < s.length; i++) { //最后一题

            zuihouyiti = s[i];
        }
        int number = lista.size();

        try {
            List<String> list = new ArrayList<>();
            // Holds the groupMap keys as strings so they can be compared directly with xlist
            // entries.
            if (groupMap != null && groupMap.size() > 0) {
                Set<Map.Entry<Integer, ArrayList<String>>> entrySet = groupMap.entrySet();
                for (Map.Entry<Integer, ArrayList<String>> entry : entrySet) {
                    list.add(String.valueOf(entry.getKey()));
                }
            }
            if (xlist.size() > 0) {
                for (int j = 0; j < xlist.size(); j++) {
                    // Group entry. One object with type "8", duration 4 and an empty answer is
                    // built, and its item_list holds one object for each stored row whose orders
                    // is among the group's item keys.
                    if (list.contains(xlist.get(j))) {
                        Set<Map.Entry<Integer, ArrayList<String>>> entrySet = groupMap.entrySet();

                        for (Map.Entry<Integer, ArrayList<String>> entry : entrySet) {
                            if (xlist.get(j).equals(String.valueOf(entry.getKey()))) {
                                JSONObject jsonobjecta = new JSONObject();
                                List<String> values = entry.getValue();
                                JSONObject jsonsjsona = new JSONObject();
                                for (int n = 0; n < values.size(); n++) {
                                    for (int i = 0; i < number; i++) {
                                        if (values.get(n).equals(String.valueOf(lista.get(i).getOrders()))) {
                                            JSONObject jsonobject2 = new JSONObject();
                                            String a = lista.get(i).getA();
                                            String b = lista.get(i).getB();
                                            String c = lista.get(i).getC();
                                            String d = lista.get(i).getD();
                                            String e = lista.get(i).getE();
                                            String f = lista.get(i).getF();
                                            String g = lista.get(i).getG();
                                            String h = lista.get(i).getH();
                                            String ii = lista.get(i).getI();
                                            String jj = lista.get(i).getJ();
                                            jsonobject2.put("duration", lista.get(i).getDuration());
                                            jsonobject2.put("orders", lista.get(i).getOrders());
                                            // Items take question_id from idMap by their own
                                            // orders, and item_id from the stored row.
                                            jsonobject2.put("question_id", idMap.get(String.valueOf(lista.get(i).getOrders())));
                                            jsonobject2.put("type", lista.get(i).getType());
                                            jsonobject2.put("item_id", lista.get(i).getQuestion_id());
                                            // A row with every option letter null sends its plain
                                            // answer. Otherwise PhoneInfo.getSum combines the ten
                                            // letters into the answer value.
                                            if ((a == null) && (b == null) && (c == null) && (d == null) && (e == null) && (f == null) && (g == null) && (h == null) && (ii == null) && (jj == null)) {
                                                jsonobject2.put("answer", lista.get(i).getAnswer());
                                            } else {
                                                jsonobject2.put("answer", PhoneInfo.getSum(a, b, c, d, e, f, g, h, ii, jj));
                                            }
                                            jsonobjecta.put(String.valueOf(lista.get(i).getOrders()), jsonobject2);
                                            jsonsjsona.put("duration", 4);
                                            jsonsjsona.put("answer", "");
                                            jsonsjsona.put("item_list", jsonobjecta);
                                            jsonsjsona.put("type", "8");
                                            jsonsjsona.put("question_id", idMap.get(String.valueOf(lista.get(i).getOrders())));
                                            jsonsjsona.put("orders", entry.getKey());

                                        }
                                    }
                                }
                                // answer is only put once some item has matched, so a group with
                                // no stored row is left out of answerJson.
                                if (jsonsjsona.isNull("answer") == false) {
                                    answerJson.put(String.valueOf(entry.getKey()), jsonsjsona);
                                }
                            }
                        }

                    } else {
                        // Non-group entry. Every stored row that is not in keylist is written
                        // under its own orders. The pass repeats for each non-group xlist entry,
                        // but each put replaces the same key, so the result equals a single pass.
                        for (int n = 0; n < number; n++) {
                            if (keylist != null) {
                                if (keylist.contains(String.valueOf(lista.get(n).getOrders()))) {
                                    continue;
                                }
                            }
                            JSONObject jsonobjecta = new JSONObject();
                            String a = lista.get(n).getA();
                            String b = lista.get(n).getB();
                            String c = lista.get(n).getC();
                            String d = lista.get(n).getD();
                            String e = lista.get(n).getE();
                            String f = lista.get(n).getF();
                            String g = lista.get(n).getG();
                            String h = lista.get(n).getH();
                            String ii = lista.get(n).getI();
                            String jj = lista.get(n).getJ();

                            if ((a == null) && (b == null) && (c == null) && (d == null) && (e == null) && (f == null) && (g == null) && (h == null) && (ii == null) && (jj == null)) {
                                jsonobjecta.put("answer", lista.get(n).getAnswer());
                            } else {
                                jsonobjecta.put("answer", PhoneInfo.getSum(a, b, c, d, e, f, g, h, ii, jj));
                            }

                            jsonobjecta.put("duration", lista.get(n).getDuration());
                            jsonobjecta.put("orders", lista.get(n).getOrders());
                            jsonobjecta.put("question_id", lista.get(n).getQuestion_id());
                            // Rows without a type are not written and so do not appear in
                            // answerJson.
                            if (lista.get(n).getType() != null) {
                                jsonobjecta.put("type", lista.get(n).getType());
                                answerJson.put(String.valueOf(lista.get(n).getOrders()), jsonobjecta);
                            }
                        }
                    }
                }
            }

            long baseTime = 0;
            try {
                // Duration is read from the elapsed clock text. If question_time is null or its
                // text does not parse, 0 is sent.
                baseTime = TimerUtils.formatTurnHour(question_time.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<Integer> ints = new ArrayList<>();
            // did_count is the number of distinct orders among the stored rows, with duplicates
            // counted once.
            for (int k = 0; k < lista.size(); k++) {
                if (!ints.contains(lista.get(k).getOrders())) {
                    ints.add(lista.get(k).getOrders());
                }
            }
            try {
                // begin_time is the start_time string from the load reply, sent back unchanged.
                // last_item_orders and both counts are sent as 0.
                totalJson.put("answers", answerJson);
                totalJson.put("begin_time", begin_time);
                totalJson.put("duration", baseTime);
                totalJson.put("last_orders", zuihouyiti);
                totalJson.put("did_count", ints.size());
                totalJson.put("last_item_orders", 0);
                totalJson.put("error_count", 0);
                totalJson.put("ritht_count", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flattens question_list into beans. A group's items are parsed one by one and the group
     * itself is not added, while a single question is parsed whole. An entry without item_list
     * throws, and the catch ends the loop, so later entries are not added.
     */
    private void getData(JSONObject questionObject) {
        questionList = new ArrayList<>();
        try {
            Iterator<String> iterator = questionObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object itemList = new JSONObject(questionObject.getString(key)).get("item_list");
                if (itemList instanceof JSONObject) {
                    JSONObject items = (JSONObject) itemList;
                    Iterator<String> itemKeys = items.keys();
                    while (itemKeys.hasNext()) {
                        QuestionListBeans questionListBeans = JSON.parseObject(items.getString(itemKeys.next()), QuestionListBeans.class);
                        questionList.add(questionListBeans);
                    }
                    continue;
                }
                QuestionListBeans questionListBeans = JSON.parseObject(questionObject.getString(key), QuestionListBeans.class);
                questionList.add(questionListBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        question_time.setOnClickListener(this);
        question_answers.setOnClickListener(this);
        // The checkbox starts with this activity as its listener. pdCollection and
        // getFavidsBySourceids replace that listener, so onClick's collection case only runs until
        // the first favourite reply arrives.
        question_collection.setOnClickListener(this);
        question_back.setOnClickListener(this);
        question_more_rela.setOnClickListener(this);
        // Jdcollection replaces this container's listener once its reply arrives.
        question_collections.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        // A new PopupWindow is created on every click, whichever view was clicked, and the popup
        // item listeners bound below capture this instance.
        final PopupWindow popupWindow = new PopupWindow(view1, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        switch (v.getId()) {
            case R.id.question_back:
                // Back asks for confirmation first. On confirm, kind "1" and the paper kinds save
                // with "1", which lets their success callbacks finish the activity. Kind "3"
                // submits through mocks on the calling thread, and kind "5" goes through
                // saveWrong.
                new android.app.AlertDialog.Builder(this).setMessage("确定退出练习？退出后未完成的练习会保存在练习历史中").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (getQuestionKind(QuestionActivity.this).equals("1")) {// 练习
                            saveexercise("1");
                        } else if (getQuestionKind(QuestionActivity.this).equals("2") || "4".equals(getQuestionKind(QuestionActivity.this)) || "8".equals(getQuestionKind(QuestionActivity.this)) || "9".equals(getQuestionKind(QuestionActivity.this))) {
                            saveexams("1");
                        } else if (getQuestionKind(QuestionActivity.this).equals("3")) {// 模考
                            mocks();

                        } else if (getQuestionKind(QuestionActivity.this).equals("5")) {// 错题
                            saveWrong();

                        }
                    }
                }).create().show();
                break;
            case R.id.question_collection:
                // question_id stays null until getQuestionId has parsed a page, and the tap is
                // ignored until then.
                if (question_id != null) {
                    collection(question_id);
                }
                break;
            case R.id.question_time:
                // Pauses the elapsed clock while the dialog is up. Cancelling the dialog, or
                // tapping its text, restarts the clock, and each of those paths calls startCounter
                // once.
                stopCounter();
                View view = LayoutInflater.from(this).inflate(R.layout.question_dialog, null);
                final TextView question_dialog = (TextView) view.findViewById(R.id.question_dialog_carr);
                final Dialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        startCounter();
                    }
                });
                alertDialog.show();
                question_dialog.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        startCounter();
                    }
                });
                break;
            case R.id.question_answers:
                // Jumps straight to page questionCount without animation.
                viewPager.setCurrentItem(questionCount, false);
                break;
            case R.id.question_more_rela:
                try {
                    // Dims the window to 40 percent. poponDismissListener restores full opacity
                    // when the popup closes.
                    backgroundAlpha(0.4f);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                    popupWindow.setOnDismissListener(new poponDismissListener());
                    popupWindow.showAsDropDown(question_more_rela);
                    popu_item_chong.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }

        // Everything from here on runs on every call to onClick. It rebuilds the redo dialog view
        // and the share sheet and binds all popup item listeners again.
        final View view_redo = LayoutInflater.from(this).inflate(R.layout.question_redo, null);
        final TextView tui_confirm = (TextView) view_redo.findViewById(R.id.tui_confirm);
        final TextView tui_remove = (TextView) view_redo.findViewById(R.id.tui_remove);
        // Redo. On confirm, fragments are told through the check action, the answer store is
        // emptied, the emptied state is saved, and the pager returns to page 0.
        popu_item_chong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                CarryOutDialog.onShow(view_redo, QuestionActivity.this);
                tui_remove.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();
                    }
                });
                tui_confirm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryOutDialog.onDismiss();

                        Intent intenth = new Intent("com.leyikao.check");
                        broadcastManager.sendBroadcast(intenth);

                        StorgeDao storgedao3 = new StorgeDao(QuestionActivity.this);
                        storgedao3.remove();// 清空数据

                        // Kind "1" and kinds "2", "8" and "9" save with "2", whose success keeps
                        // the screen open. Kind "3" still goes through mocks, whose callbacks
                        // finish the activity. Kinds "4" and "5" only clear the store and rewind.
                        if (getQuestionKind(QuestionActivity.this).equals("1")) {// 练习
                            saveexercise("2");

                        } else if (getQuestionKind(QuestionActivity.this).equals("2") || "8".equals(getQuestionKind(QuestionActivity.this)) || "9".equals(getQuestionKind(QuestionActivity.this))) {
                            saveexams("2");

                        } else if (getQuestionKind(QuestionActivity.this).equals("3")) {// 模考
                            mocks();

                        }
                        viewPager.setCurrentItem(0);
                    }
                });
            }
        });

        popu_mode_diss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Theme buttons persist the mode, set themeMode for later page changes, broadcast it to
        // fragments, recolour the header and close the popup.
        popu_mode_night.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpUtils(QuestionActivity.this).setmode(1);
                themeMode = 1;
                Intent intents = new Intent("com.leyikao.night");
                broadcastManager.sendBroadcast(intents);
                getActivityQuestion(QuestionActivity.this).setBackgroundColor(getResources().getColor(R.color.them_back));
                getQuestionTitle(QuestionActivity.this).setTextColor(getResources().getColor(R.color.them_zi));
                getQuestionOverall(QuestionActivity.this).setTextColor(getResources().getColor(R.color.them_zi));
                getQuestionMinor(QuestionActivity.this).setTextColor(getResources().getColor(R.color.them_zi));
                getQuestionAnswer(QuestionActivity.this).setImageResource(R.mipmap.datika_icon_white);
                Drawable questionDrawable = getResources().getDrawable(R.drawable.question_collections);
                questionDrawable.setBounds(0, 0, questionDrawable.getMinimumWidth(), questionDrawable.getMinimumHeight());
                getQuestionCollection(QuestionActivity.this).setCompoundDrawables(questionDrawable, null, null, null);
                getQuestionMore(QuestionActivity.this).setImageResource(R.mipmap.more_icon);
                getQuestionBackReturn(QuestionActivity.this).setImageResource(R.mipmap.back_white);
                popupWindow.dismiss();
            }
        });
        popu_mode_day.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpUtils(QuestionActivity.this).setmode(2);
                themeMode = 2;
                Intent intenta = new Intent("com.leyikao.day");
                broadcastManager.sendBroadcast(intenta);
                // Only this click handler recolours the header for day mode. The day branch in
                // initData just broadcasts.
                getActivityQuestion(QuestionActivity.this).setBackgroundColor(Color.WHITE);
                getQuestionAnswer(QuestionActivity.this).setImageResource(R.mipmap.datika_icon);
                Drawable questionDrawable = getResources().getDrawable(R.drawable.question_collection);
                questionDrawable.setBounds(0, 0, questionDrawable.getMinimumWidth(), questionDrawable.getMinimumHeight());
                getQuestionCollection(QuestionActivity.this).setCompoundDrawables(questionDrawable, null, null, null);
                getQuestionMore(QuestionActivity.this).setImageResource(R.mipmap.gengduo_icon);
                getQuestionBackReturn(QuestionActivity.this).setImageResource(R.mipmap.back_return1);
                popupWindow.dismiss();
            }
        });
        popu_mode_eye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpUtils(QuestionActivity.this).setmode(3);
                themeMode = 3;
                Intent intentb = new Intent("com.leyikao.eye");
                broadcastManager.sendBroadcast(intentb);
                getActivityQuestion(QuestionActivity.this).setBackgroundColor(getResources().getColor(R.color.eye));
                getQuestionAnswer(QuestionActivity.this).setImageResource(R.mipmap.datika);
                Drawable questionDrawables = getResources().getDrawable(R.drawable.question_collection);
                questionDrawables.setBounds(0, 0, questionDrawables.getMinimumWidth(), questionDrawables.getMinimumHeight());
                getQuestionCollection(QuestionActivity.this).setCompoundDrawables(questionDrawables, null, null, null);
                getQuestionMore(QuestionActivity.this).setImageResource(R.mipmap.gengduo_icon);
                getQuestionBackReturn(QuestionActivity.this).setImageResource(R.mipmap.back_return1);
                popupWindow.dismiss();
            }
        });
        // Size buttons persist 1, 2 or 3 and broadcast the matching size action. The resizing
        // itself happens in the fragments that receive it.
        popu_mode_small.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpUtils(QuestionActivity.this).setSize(1);
                Intent intentb = new Intent("com.leyikao.small");
                broadcastManager.sendBroadcast(intentb);
                popupWindow.dismiss();
            }
        });
        popu_mode_in.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpUtils(QuestionActivity.this).setSize(2);
                Intent intentc = new Intent("com.leyikao.in");
                broadcastManager.sendBroadcast(intentc);
                popupWindow.dismiss();
            }
        });
        popu_mode_big.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getSpUtils(QuestionActivity.this).setSize(3);
                Intent intentd = new Intent("com.leyikao.big");
                broadcastManager.sendBroadcast(intentd);
                popupWindow.dismiss();
            }
        });

        final View view_shares = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout pop_share = (RelativeLayout) view_shares.findViewById(R.id.popu_share);
        LinearLayout ll_wxfriend = (LinearLayout) view_shares.findViewById(R.id.weixinghaoyou);
        LinearLayout ll_wxcircle = (LinearLayout) view_shares.findViewById(R.id.pengyouquan);
        LinearLayout ll_qqfriend = (LinearLayout) view_shares.findViewById(R.id.qqhaoyou);
        LinearLayout ll_qqzone = (LinearLayout) view_shares.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) view_shares.findViewById(R.id.sina);
        TextView tv_share_cancle = (TextView) view_shares.findViewById(R.id.tv_cancal_share);


        // Full width with wrapped height. The share button below shows it at the bottom of the
        // screen.
        popupWindows = new PopupWindow(view_shares, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        popu_mode_share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindows.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                popupWindows.setOutsideTouchable(true);
                popupWindows.setFocusable(true);
                popupWindows.setBackgroundDrawable(new ColorDrawable());
                popupWindows.setOnDismissListener(new poponDismissListener());
                popupWindows.setAnimationStyle(R.style.share_popWindow_anim_style);//设置弹出动画
                // The window is dimmed after the sheet shows. Dismissing it restores opacity
                // through the same listener class the mode popup uses.
                popupWindows.showAtLocation(view_shares, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.4f);
            }
        });

        pop_share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });

        ll_qqfriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share target sends the same title, image and description, with a link
                // ending in the current question_id, and then closes the sheet.
                AQQShare.shareToQQ(QuestionActivity.this, "这里有一份题库请查收！", "https://static.example/static/app/ic_m.png", "https://m.share.example/share/question?question_id=" + getCurrentQuestionId(QuestionActivity.this), "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });

        ll_qqzone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(QuestionActivity.this, "这里有一份题库请查收！", "https://static.example/static/app/ic_m.png", "https://m.share.example/share/question?question_id=" + getCurrentQuestionId(QuestionActivity.this), "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });
        ll_wxfriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two handlers that use this helper differ only in the last argument: 0 here
                // and 1 below.
                WXShare.shareToWX(QuestionActivity.this, "这里有一份题库请查收！", "https://static.example/static/app/ic_m.png", "https://m.share.example/share/question?question_id=" + getCurrentQuestionId(QuestionActivity.this), "听说你无所不会？或许你可以来这里做题~", 0);
                popupWindows.dismiss();
            }
        });

        ll_wxcircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(QuestionActivity.this, "这里有一份题库请查收！", "https://static.example/static/app/ic_m.png", "https://m.share.example/share/question?question_id=" + getCurrentQuestionId(QuestionActivity.this), "听说你无所不会？或许你可以来这里做题~", 1);
                popupWindows.dismiss();
            }
        });
        sina.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JetSinaShare.shareToSina(QuestionActivity.this, "这里有一份题库请查收！", "https://static.example/static/app/ic_m.png", "https://m.share.example/share/question?question_id=" + getCurrentQuestionId(QuestionActivity.this), "听说你无所不会？或许你可以来这里做题~");
                popupWindows.dismiss();
            }
        });

        tv_share_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole window. 1f is fully opaque, which is the value the dismiss
     * listener restores.
     */
    public void backgroundAlpha(float alpha) { //背景色半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Shared by both popups, so closing either one undims the window.
     */
    public class poponDismissListener implements PopupWindow.OnDismissListener { //关闭时恢复透明度

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * These static accessors let fragments and callbacks read and call this activity's private
     * members, given an instance.
     */
    public static String getCurrentQuestionId(QuestionActivity instance) {
        return instance.question_id;
    }

    public static RelativeLayout getActivityQuestion(QuestionActivity instance) {
        return instance.activity_question;
    }

    public static TextView getQuestionAnswer1(QuestionActivity instance) {
        return instance.question_answer1;
    }

    public static TextView getQuestionTitle(QuestionActivity instance) {
        return instance.question_title;
    }

    public static TextView getQuestionOverall(QuestionActivity instance) {
        return instance.question_overall;
    }

    public static TextView getQuestionMinor(QuestionActivity instance) {
        return instance.question_minor;
    }

    /**
     * Returns the field itself rather than a copy, so callers see any later changes to it.
     */
    public static ArrayList getQuestionList(QuestionActivity instance) {
        return instance.questionList;
    }

    public static ImageView getQuestionAnswer(QuestionActivity instance) {
        return instance.question_answer;
    }

    public static SPUtils getSpUtils(QuestionActivity instance) {
        return instance.spUtils;
    }

    public static CheckBox getQuestionCollection(QuestionActivity instance) {
        return instance.question_collection;
    }

    public static RelativeLayout getQuestionCollections(QuestionActivity instance) {
        return instance.question_collections;
    }

    public static ImageView getQuestionMore(QuestionActivity instance) {
        return instance.question_more;
    }

    public static ImageView getQuestionBackReturn(QuestionActivity instance) {
        return instance.question_back_retrn;
    }

    public static TextView getSecondTitle(QuestionActivity instance) {
        return instance.second_title;
    }

    public static ImageView getIvAlarm(QuestionActivity instance) {
        return instance.iv_alarm;
    }

    public static RelativeLayout getQuestionRela(QuestionActivity instance) {
        return instance.question_rela;
    }

    public static RelativeLayout getQuestionCountdown(QuestionActivity instance) {
        return instance.question_countdown;
    }

    public static TextView getQuestionHours(QuestionActivity instance) {
        return instance.question_hours;
    }

    public static TextView getQuestionMinutes(QuestionActivity instance) {
        return instance.question_minutes;
    }

    public static TextView getQuestionSeconds(QuestionActivity instance) {
        return instance.question_seconds;
    }

    public static TextView getQuestionMinute(QuestionActivity instance) {
        return instance.question_minute;
    }

    public static TextView getQuestionSecond(QuestionActivity instance) {
        return instance.question_second;
    }

    public static RelativeLayout getQuestionRemaining(QuestionActivity instance) {
        return instance.question_remaining;
    }

    /**
     * Returns the live pager list. Anything a caller adds becomes part of the pager list that the
     * adapter was built on.
     */
    public static List getFragmentList(QuestionActivity instance) {
        return instance.list;
    }

    public static String getCourseId(QuestionActivity instance) {
        return instance.courseId;
    }

    public static Map getMap(QuestionActivity instance) {
        return instance.map;
    }

    public static String getColId(QuestionActivity instance) {
        return instance.col_id;
    }

    public static String getRedo(QuestionActivity instance) {
        return instance.redo;
    }

    public static Map getHashmap(QuestionActivity instance) {
        return instance.hashmap;
    }

    public static String getUrl(QuestionActivity instance) {
        return instance.url;
    }

    public static String getFavType(QuestionActivity instance) {
        return instance.fav_type;
    }

    /**
     * Returns the kind string that every branch on session type compares.
     */
    public static String getQuestionKind(QuestionActivity instance) {
        return instance.question;
    }

    public static DialogUtils getDialogUtils(QuestionActivity instance) {
        return instance.dialogUtils;
    }

    public static void callCollection(QuestionActivity instance, String id) {
        instance.collection(id);
    }

    public static void callPdCollection(QuestionActivity instance) {
        instance.pdCollection();
    }

    /**
     * Routes a load reply into shuju, which builds the pages. Every loader callback goes through
     * this method.
     */
    public static void callLoadQuestionData(QuestionActivity instance, String result) {
        instance.shuju(result);
    }

    public static void callExercis(QuestionActivity instance) {
        instance.exercis();
    }

    public static void callRecording(QuestionActivity instance) {
        instance.recording();
    }

    @Override
    public void onBackPressed() {
        // Shows the same confirmation as the back button. The one difference is kind "3", which
        // shows the loading dialog and runs mocks on a new thread.
        new android.app.AlertDialog.Builder(this).setMessage("确定退出练习？退出后未完成的练习会保存在练习历史中").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (getQuestionKind(QuestionActivity.this).equals("1")) {// 练习
                    saveexercise("1");
                } else if (getQuestionKind(QuestionActivity.this).equals("2") || "4".equals(getQuestionKind(QuestionActivity.this)) || "8".equals(getQuestionKind(QuestionActivity.this)) || "9".equals(getQuestionKind(QuestionActivity.this))) {
                    saveexams("1");
                } else if (getQuestionKind(QuestionActivity.this).equals("3")) {// 模考
                    dialogUtils.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mocks();
                        }
                    }).start();

                } else if (getQuestionKind(QuestionActivity.this).equals("5")) {// 错题
                    saveWrong();
                }
            }
        }).create().show();
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, so no further local broadcast reaches this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        // Only kind "3" posts the wait and countdown runnables, so only it removes them. question
        // must be non-null at this point.
        if (question.equals("3")) {
            countdownHandler.removeCallbacks(countdownRunnable);
            remainingHandler.removeCallbacks(remainingRunnable);
        }
        // Drops pending elapsed ticks, so the chain cannot call back into this activity after
        // destruction.
        elapsedHandler.removeMessages(1);
        elapsedHandler.removeCallbacksAndMessages(null);
        // Cleared only if still pointing at this instance, since a newer QuestionActivity may
        // already have replaced both statics.
        if (question_instance == this) {
            question_instance = null;
            question_time = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Posts one tick one second ahead. Each pending tick posts itself again, so calling this while
     * a tick is already pending starts a second chain and the clock then gains two seconds per
     * second. Pair each call with stopCounter.
     */
    public void startCounter() {
        elapsedHandler.sendEmptyMessageDelayed(1, 1000);
    }

    public void stopCounter() {
        // Removes every pending message and callback on elapsedHandler, and this class only puts
        // tick messages there.
        elapsedHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the bitmap of a BitmapDrawable, or null for null input. Any other drawable type
     * throws ClassCastException at the cast.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return null;
        }
        BitmapDrawable bd = (BitmapDrawable) drawable;
        bitmap = bd.getBitmap();
        return bitmap;
    }

    /**
     * Recursively deletes the regular files under file. The directories themselves are left in
     * place.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }


    /**
     * Reports finish_status "2" for this course, col, cols and module. The same "2" goes into the
     * signed map and into the call, so the two must stay equal. The reply is not read.
     */
    private void section() {
        TreeMap<String, String> tree_map = new TreeMap<String, String>();
        tree_map.put("user_id", spUtils.getUserID());
        tree_map.put("course_id", courseId);
        tree_map.put("col_id", col_id);
        tree_map.put("cols_id", cols_id);
        tree_map.put("token", spUtils.getUserToken());
        tree_map.put("module_id", module_id);
        tree_map.put("finish_status", 2 + "");
        String Sign = PhoneInfo.getSign(new String[]{"user_id", "course_id", "col_id", "cols_id", "token", "module_id", "finish_status"}, tree_map);
        Obtain.reportOLPortionStatus(spUtils.getUserID(), courseId, col_id, cols_id, spUtils.getUserToken(), module_id, "2", Sign, "2", new NewUrlCallback() {
            @Override
            public void success(String result) {

            }

            @Override
            public void error(int i, String error) {
            }
        });
    }

    private void shuju(String content) {
        // Builds every page from the load reply. It starts the elapsed clock, fills the
        // answer-card bundle and the static lists, adds one fragment per top-level entry, then
        // appends the AnswerFragment, attaches the adapter and checks favourites.
        startCounter();
        AnswerFragment answerFragment = new AnswerFragment();
        Bundle bundles = new Bundle();
        bundles.putString("url", url);
        bundles.putString("question", question);
        bundles.putString("fav_type", fav_type);
        bundles.putString("right_del", right_del);
        bundles.putString("report", report);
        bundles.putString("col_id", col_id);
        bundles.putString("cols_id", cols_id);
        bundles.putString("courseId", courseId);
        bundles.putString("module_id", module_id);
        bundles.putString("ol_type", ol_type);
        List<String> list = new ArrayList<>();
        ArrayList<String> keyss = new ArrayList<String>();
        // questionids collects the orders of group questions and orderslist the orders of single
        // questions. Both go to the answer card.
        ArrayList<String> questionids = new ArrayList<>(); //大题题号
        ArrayList<String> orderslist = new ArrayList<>(); //题号
        try {
            JSONObject jsonObject = new JSONObject(content);
            String question_count = jsonObject.getString("question_count");
            String total_count = jsonObject.getString("total_count");

            // finish() only schedules the close. The method keeps parsing and still builds the
            // pager for the empty reply.
            if (question_count.equals(0 + "")) {
                ToastUtils.showfToast(this, "题库暂无题");
                finish();
            }
            String start_time = jsonObject.getString("start_time");
            JSONObject questionObject = jsonObject.getJSONObject("question_list");
            getData(questionObject);
            // begin_time is sent back unchanged in every submit body that getAnswer builds.
            begin_time = start_time;
            questionCount = Integer.parseInt(question_count);
            if (!TextUtils.isEmpty(question_count)) {
                question_overall.setText(question_count);
            } else {
                question_overall.setText(total_count);
            }
            // practice_id comes from the reply's id. saveexercise, saveWrong, exercis, collection
            // and Jdcollection all send it, so none of them can work before this line has run.
            practice_id = jsonObject.getString("id");
            bundles.putString("id", practice_id);
            String keys;
            String value;
            // Kind "1" keeps the reply's outline_id and outline_type for saveexercise and
            // saveWrong. Its header shows the subtitle extra instead of a reply title.
            if (question.equals("1")) { //练习
                String outlineId = jsonObject.getString("outline_id");
                String outlineType = jsonObject.getString("outline_type");
                String outline_title = jsonObject.getString("outline_title");
                question_title.setText(subtitle);
                outline_type = outlineType;
                outline_id = outlineId;
                bundles.putString("outline_title", outline_title);
                bundles.putString("pid", pid);
                bundles.putString("sid", sid);
                bundles.putString("outline_type", outline_type);
            } else if (question.equals("3") || question.equals("4") || question.equals("2") || "8".equals(question) || "9".equals(question)) { //真题，模考，模拟考
                String title = jsonObject.getString("title");
                question_title.setText(title);
                bundles.putString("title", title);
                // Only kind "9" passes the drill outline id on to the answer card.
                if ("9".equals(question)) {
                    bundles.putString("outline_id", drill_outline_id);
                }
            } else if (question.equals("5")) {
                question_title.setText(subtitle);
            }
            Iterator<String> iterator = questionObject.keys();
            while (iterator.hasNext()) {
                keys = iterator.next();
                if (!TextUtils.isEmpty(keys)) {
                    list.add(keys);
                }
            }
            for (int s = 0; s < list.size(); s++) {
                String strs = list.get(s);
            }
            // Every top-level entry goes into questionJsons and its key into xlist. Page building
            // below walks questionJsons in this same order.
            Iterator<String> iterator2 = questionObject.keys();
            while (iterator2.hasNext()) {
                String keyythe = iterator2.next();
                value = questionObject.getString(keyythe);
                questionJsons.add(questionObject.getString(keyythe));
                xlist.add(keyythe);
            }

            for (int j = 0; j < questionJsons.size(); j++) {
                JSONObject jsonObjectese = new JSONObject(questionJsons.get(j));
                Object objectjj = jsonObjectese.get("item_list");
                // Group entry: item_list is an object of items, and one UncertaintyFragment page
                // shows them all.
                if (objectjj instanceof JSONObject) {
                    JSONObject joitem = (JSONObject) objectjj;
                    QuestionListItemBeans questionListItemBeans = JSON.parseObject(questionJsons.get(j), QuestionListItemBeans.class);
                    questionids.add(String.valueOf(questionListItemBeans.getOrders()));
                    // The group page is added before its items are read, so page order follows
                    // questionJsons.
                    uncertaintytest(questionListItemBeans, questionJsons);
                    currentType = questionListItemBeans.getType();
                    bundles.putStringArrayList("orderlist", questionids);
                    bundles.putString("type", questionListItemBeans.getType());
                    bundles.putInt("orders", questionListItemBeans.getOrders());
                    unlist.add(String.valueOf(questionListItemBeans.getOrders()));
                    idList.add(questionListItemBeans.getId());
                    JSONObject jsitem = jsonObjectese.getJSONObject("item_list");
                    List<String> ides = new ArrayList<>();
                    Iterator<String> iteratorsitem = jsitem.keys();
                    while (iteratorsitem.hasNext()) {
                        String keyse = iteratorsitem.next();
                        ItemListBeans items = JSON.parseObject(jsitem.getString(keyse), ItemListBeans.class);
                        answerList.add(items.getAnswer());
                        // Item answers and parent ids are keyed by item orders, the same numbers
                        // getAnswer later finds in stored rows.
                        answerMap.put(String.valueOf(items.getOrders()), items.getAnswer());
                        ides.add(keyse);
                        idMap.put(String.valueOf(items.getOrders()), items.getPid());
                        question_overall.setText(question_count);
                    }
                    // Maps the group's orders to its item keys, for fragments that page through
                    // the items.
                    uncerMap.put(String.valueOf(questionListItemBeans.getOrders()), ides);
                    if (jsonObjectese.has("olsid")) {
                        olsid = jsonObjectese.getString("olsid");
                    }
                } else {
                    // Single question. The text bean and the image bean are both parsed from the
                    // same JSON. title must be a JSON array here, or the exception ends the whole
                    // loop.
                    QuestionListBeans questionListBeans = JSON.parseObject(questionJsons.get(j), QuestionListBeans.class);
                    QuestionImgBeans questionImgBeans = JSON.parseObject(questionJsons.get(j), QuestionImgBeans.class);
                    JSONArray jsonArrays = new JSONObject(questionJsons.get(j)).getJSONArray("title");
                    if (jsonObjectese.has("olsid")) {
                        olsid = jsonObjectese.getString("olsid");
                    }
                    idList.add(questionListBeans.getId());
                    nolist.put(questionListBeans.getOrders(), questionListBeans.getType());
                    orlist.add(questionListBeans.getOrders());
                    String type = questionListBeans.getType();
                    orderslist.add(String.valueOf(questionListBeans.getOrders()));
                    answerList.add(questionListBeans.getAnswer());
                    answerMap.put(String.valueOf(questionListBeans.getOrders()), questionListBeans.getAnswer());
                    currentType = type;
                    // Type "1" gets OptionFragment, types "2" and "13" get MultipleFragment, type
                    // "3" gets MeasureFragment, and any other type gets NoSuportFragment. Each
                    // entry therefore adds exactly one page.
                    if (type.equals("1")) { //单选
                        option(questionListBeans, questionImgBeans, questionJsons.get(j));
                    } else if (type.equals("2")) { //多选
                        multiple(questionListBeans, questionImgBeans, questionJsons.get(j));
                    } else if (type.equals("3")) { //计算
                        measure(questionListBeans, questionImgBeans, questionJsons.get(j));
                    } else if (type.equals("13")) { //不定项
                        multiple(questionListBeans, questionImgBeans, questionJsons.get(j));
                    } else { //不支持的题型
                        nosuport(questionListBeans, questionImgBeans);
                    }
                    // The orders are appended to xlist next to the key added earlier, so getAnswer
                    // runs its non-group pass for this entry.
                    xlist.add(String.valueOf(questionListBeans.getOrders()));
                }

                // For kinds "2", "3", "8" and "9", the paper type goes to the answer card. These
                // puts repeat for each entry with the same values.
                if (question.equals("2") || question.equals("3") || "8".equals(question) || "9".equals(question)) {
                    String key = jsonObject.getString("type");
                    bundles.putString("paper_type", key);
                }
                bundles.putString("result", content);
                bundles.putStringArrayList("values", questionJsons);
                bundles.putStringArrayList("orderslist", orderslist);
            }
            // Sets question_id and the second title for page 0, because no page-selected event
            // fires for the first page.
            getQuestionId(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<String> xliexixpd = new ArrayList<>(); //小题数据
        // Second pass over all entries. For groups it maps group orders to item keys in groupMap
        // and adds every item to keylist, nolist and orlist. A single question has no item_list
        // object, so getJSONObject throws and the catch skips that entry.
        for (int k = 0; k < questionJsons.size(); k++) {
            try {
                JSONObject questionsjsons = new JSONObject(questionJsons.get(k));
                JSONObject itemlist = questionsjsons.getJSONObject("item_list");
                String keyts = questionsjsons.getString("orders");
                // Only groups found in the first pass, whose orders are in questionids, get a
                // groupMap entry.
                for (int l = 0; l < questionids.size(); l++) {
                    if (keyts.equals(questionids.get(l))) {

                        Iterator<String> iterator1 = itemlist.keys();
                        while (iterator1.hasNext()) {
                            String key2 = iterator1.next();
                            xliexixpd.add(itemlist.getString(key2));
                        }
                        ArrayList<String> keyArrayList = new ArrayList<>();
                        Iterator<String> iteratorjso = itemlist.keys();
                        while (iteratorjso.hasNext()) {
                            keyArrayList.add(iteratorjso.next());
                        }
                        groupMap.put(Integer.valueOf(keyts), keyArrayList);
                    }
                }
                Iterator<String> questk = itemlist.keys();
                while (questk.hasNext()) {
                    String questkey = questk.next();
                    if (!TextUtils.isEmpty(questkey)) {
                        keyss.add(questkey);
                    }
                }
                for (int s = 0; s < keyss.size(); s++) {
                    String strs = keyss.get(s);
                }
                Iterator<String> iterator2 = itemlist.keys();
                while (iterator2.hasNext()) {
                    String keytwo = iterator2.next();
                    xliexixpd.add(itemlist.getString(keytwo));
                    // keylist is how getAnswer and mock tell group items from single questions.
                    keylist.add(keytwo);
                    ItemListBeans itemListBeans = JSON.parseObject(itemlist.getString(keytwo), ItemListBeans.class);
                    nolist.put(String.valueOf(itemListBeans.getOrders()), itemListBeans.getType());
                    orlist.add(String.valueOf(itemListBeans.getOrders()));
                }
                for (int l = 0; l < xliexixpd.size(); l++) { //小题遍历
                    JSON.parseObject(xliexixpd.get(l), ItemListBeans.class).getOrders();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        bundles.putStringArrayList("orlist", orlist);

        answerFragment.setParams(bundles);
        // The answer card is appended last, so it sits at index size()-1, the index the page
        // listeners check.
        this.list.add(answerFragment);
        adapter = new OptionAdapter(getSupportFragmentManager(), this.list);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The loading dialog closes here on the normal path, or in a loader's error callback.
        dialogUtils.dismiss();
        Jdcollection();
    }

    /**
     * Created in shuju over the pager list.
     */
    private OptionAdapter adapter;
    /**
     * Maps each group's orders to the keys of its items. shuju's second pass fills it and
     * getAnswer reads it to build grouped answers. Keys are Integers, so iteration follows numeric
     * order.
     */
    public TreeMap<Integer, ArrayList<String>> groupMap = new TreeMap<Integer, ArrayList<String>>();

    /**
     * Derives question_id for page i from the matching questionJsons entry. Groups always use the
     * item bean's id. Single questions use QuestionListBeans for kinds 1 and 5 and MoBeans for
     * kinds 2, 3, 4, 8 and 9. Any parse failure, including a missing
     * second_outline_name, is caught, and the second title's visibility then stays as it was.
     */
    private void getQuestionId(int i) {
        try {
            JSONObject jsonObject = new JSONObject(questionJsons.get(i));
            Object objectjj = jsonObject.get("item_list");
            if (objectjj instanceof JSONObject) {
                JSONObject joitem = (JSONObject) objectjj;
                QuestionListItemBeans questionListItemBeans = JSON.parseObject(questionJsons.get(i), QuestionListItemBeans.class);
                question_id = questionListItemBeans.getId();
            } else {
                // Kinds "1" and "5" read a plain question bean, while the paper kinds and "3" read
                // MoBeans. Any other kind leaves question_id as it was.
                if (question.equals("1") || question.equals("5")) {
                    QuestionListBeans questionListBeans = JSON.parseObject(questionJsons.get(i), QuestionListBeans.class);
                    question_id = questionListBeans.getId();
                } else if (question.equals("2") || "3".equals(question) || "4".equals(question) || "8".equals(question) || "9".equals(question)) {
                    MoBeans moBeans = JSON.parseObject(questionJsons.get(i), MoBeans.class);
                    question_id = moBeans.getId();
                }
                // olsid is refreshed only for single questions here. On a group page it keeps the
                // value read last.
                if (jsonObject.has("olsid")) {
                    olsid = jsonObject.getString("olsid");
                }
            }
            String second_outline_name = new JSONObject(questionJsons.get(i)).getString("second_outline_name");
            // 判断是否为空
            if(!TextUtils.isEmpty(second_outline_name)){
                second_title.setVisibility(View.VISIBLE);
                second_title.setText(second_outline_name);
            }
            else {
                second_title.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Restores earlier answers for a paper. It fetches the user's records for paid, inserts one
     * StorgeDao row per record or group item, and then moves the pager to the page
     * PhoneInfo.getLast gives for the record keys.
     */
    private void recording() { //记录
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        treemap.put("paper_id", paid);
        String sign = PhoneInfo.getSign(new String[]{"paper_id"}, treemap);//参数签名
        Obtain.getPaperMeta(paid, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                // This local keylist hides the static keylist, so the static list stays as shuju
                // filled it.
                ArrayList<String> keylist = new ArrayList<String>();
                // Uses APP.activity as the database context, not this activity.
                StorgeDao storgeducc = new StorgeDao(APP.activity);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject p = jsonObject.getJSONObject("data");
                    JSONObject object = p.getJSONObject("user_records");
                    JSONObject object1 = object.getJSONObject("records_list");
                    if (object1.length() != 0) {
                        Iterator<String> iterator = object1.keys();
                        //遍历外层大的
                        while (iterator.hasNext()) {
                            String keyc = iterator.next();
                            keylist.add(keyc);
                            JSONObject doarray = new JSONObject(object1.getString(keyc));
                            // Records with an item_list object store one row per item, keyed by
                            // the item's own orders. An item with an empty answer is stored
                            // without one.
                            if (doarray.has("item_list")) {
                                Object object2 = doarray.get("item_list");
                                if (object2 instanceof JSONObject) {//小题集合
                                    JSONObject item_list = doarray.getJSONObject("item_list");
                                    Iterator<String> iterator2 = item_list.keys();
                                    while (iterator2.hasNext()){
                                        JSONObject jsonobject2 = new JSONObject(item_list.getString(iterator2.next()));
                                        String answer = jsonobject2.getString("answer");
                                        String item_id = jsonobject2.getString("question_item_id");
                                        String orders = jsonobject2.getString("orders");
                                        String type = jsonobject2.getString("type");
                                        StorageBeans bb = new StorageBeans();
                                        bb.setOrders(Integer.parseInt(orders));
                                        if (!TextUtils.isEmpty(answer)){
                                            bb.setAnswer(answer);
                                        }
                                        // Every restored row carries duration 8.
                                        bb.setDuration(8);
                                        bb.setQuestion_id(item_id);
                                        bb.setType(type);
                                        storgeducc.insert(bb);//保存所有数据
                                    }
                                }
                            }else {
                                RecordBeans recordBeans = JSON.parseObject(object1.getString(keyc), RecordBeans.class);
                                // Records without an item_list are stored keyed by the record key,
                                // whatever the length of their answer.
                                if (recordBeans.getAnswer().length()>2){ //已经做过了 存数据库
                                    StorageBeans bb = new StorageBeans();
                                    bb.setOrders(Integer.parseInt(keyc));
                                    bb.setAnswer(recordBeans.getAnswer());
                                    bb.setDuration(8);
                                    bb.setQuestion_id(recordBeans.getQuestion_id());
                                    bb.setType(recordBeans.getType());
                                    storgeducc.insert(bb);//保存所有数据
                                }else { //未做过的，直接存
                                    StorageBeans bb = new StorageBeans();
                                    bb.setOrders(Integer.parseInt(keyc));
                                    bb.setAnswer(recordBeans.getAnswer());
                                    bb.setDuration(8);
                                    bb.setQuestion_id(recordBeans.getQuestion_id());
                                    bb.setType(recordBeans.getType());
                                    storgeducc.insert(bb);//保存所有数据
                                }
                            }
                        }
                        // Runs only when records exist, so a paper with no records stays on the
                        // page it was on.
                        int zuihouyiti = PhoneInfo.getLast(keylist);
                        viewPager.setCurrentItem(zuihouyiti);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int i, String s) {

            }
        });
    }

    @Override
    public void currentPosition(int currentPosition) {
        if (currentPosition > 9) {
            question_minor.setText(currentPosition + "/");
        } else {
            question_minor.setText("0" + currentPosition + "/");
        }
    }

    /**
     * Save entry point for callers outside this class, with the same per-kind routing as the back
     * confirmation. Kind "4" is not listed here, so for it nothing is saved.
     */
    public void saveResult() {
        try {
            if (!TextUtils.isEmpty(question)) {
                if (question.equals("1")) {// 练习
                    saveexercise("1");
                } else if (question.equals("2") || "8".equals(question) || "9".equals(question)) {
                    saveexams("1");
                } else if (question.equals("3")) {// 模考
                    dialogUtils.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mocks();
                        }
                    }).start();
                } else if (question.equals("5")) {// 错题
                    saveWrong();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a practice set. The reply builds the pages, and exercis then restores earlier answers.
     */
    private void exercise() {//练习
        TreeMap<String, String> map = new TreeMap<String, String>();
        HttpFactroy.getUrlType(2).doGetJson(url, map, new NewUrlCallback() {
            @Override
            public void success(String result) {
                callLoadQuestionData(QuestionActivity.this, result);//请求数据

                callExercis(QuestionActivity.this);

            }

            @Override
            public void error(int i, String error) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(QuestionActivity.this, "加载失败，请检查网络");
            }
        });
    }

    /**
     * Loader for kinds "2", "4", "8" and "9". Earlier answers are restored only when no redo extra
     * was passed, so a redo starts empty.
     */
    private void exams() {//真题
        TreeMap<String, String> tree_map = new TreeMap<String, String>();
        HttpFactroy.getUrlType(2).doGetJson(url, tree_map, new NewUrlCallback() {
            @Override
            public void success(String result) {
                callLoadQuestionData(QuestionActivity.this, result);
                if (redo == null) {
                    callRecording(QuestionActivity.this);//记录
                }
                callPdCollection(QuestionActivity.this);
            }

            @Override
            public void error(int i, String error) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(QuestionActivity.this, "加载失败，请检查网络");
            }
        });
    }

    /**
     * Loads the mock paper. Pages are built only when question_list is a JSON object. Otherwise
     * the dialog closes and the pager stays empty.
     */
    private void model() { //模考
        TreeMap<String, String> tree_map = new TreeMap<String, String>();
        HttpFactroy.getUrlType(2).doGetJson(url, tree_map, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Object whatob = jsonObject.get("question_list");
                    if (whatob instanceof JSONObject) {
                        callLoadQuestionData(QuestionActivity.this, result);
                        callPdCollection(QuestionActivity.this);
                        callRecording(QuestionActivity.this);//记录
                    } else {
                        dialogUtils.dismiss();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int i, String errr) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(QuestionActivity.this, "加载失败，请检查网络");
            }
        });
    }
    /**
     * Restores earlier practice answers. Only items inside an item_list object are stored, keyed
     * by their item key, with an empty type and duration 8.
     */
    private void exercis() {//获取练习记录
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        treemap.put("user_id", spUtils.getUserID());
        treemap.put("token", spUtils.getUserToken());
        treemap.put("practice_id", practice_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"}, treemap);

        Obtain.getPracticeMeta(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                ArrayList<String> keylist = new ArrayList<String>();
                StorgeDao storgeducc = new StorgeDao(APP.activity);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject p = jsonObject.getJSONObject("data");
                    JSONObject object = p.getJSONObject("user_records");
                    if (object.length() != 0) {
                        Iterator<String> iterator = object.keys();
                        //遍历外层大的
                        while (iterator.hasNext()) {
                            String keyc = iterator.next();
                            keylist.add(keyc);
                            JSONObject doarray = new JSONObject(object.getString(keyc));
                            if (doarray.has("item_list")) {
                                Object object2 = doarray.get("item_list");
                                if (object2 instanceof JSONObject) {//小题集合
                                    JSONObject item_list = doarray.getJSONObject("item_list");
                                    Iterator<String> iterator2 = item_list.keys();
                                    while (iterator2.hasNext()){
                                        String keya = iterator2.next();
                                        JSONObject jsonobject2 = new JSONObject(item_list.getString(keya));
                                        String answer = jsonobject2.getString("answer");
                                        String question_item_id = jsonobject2.getString("question_item_id");
                                        StorageBeans bb = new StorageBeans();
                                        bb.setOrders(Integer.parseInt(keya));
                                        if (!TextUtils.isEmpty(answer)){
                                            bb.setAnswer(answer);
                                        }
                                        bb.setDuration(8);
                                        bb.setQuestion_id(question_item_id);
                                        bb.setType("");
                                        storgeducc.insert(bb);//保存所有数据
                                    }
                                }
                            }
                            // Runs once per top-level record, so the pager moves after each one
                            // and ends on the page computed from every key read.
                            int zuihouyiti = PhoneInfo.getLast(keylist);
                            viewPager.setCurrentItem(zuihouyiti);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int i, String s) {
            }
        });
    }
    /**
     * Favourite lookup used when source is "practice", asking by source ids under
     * Constants.PRACTICETYPE. The keys of data are the favourited ids, and the checkbox ends
     * checked exactly when the current question_id is one of them.
     */
    private void getFavidsBySourceids(String ids) {//判断收藏
        TreeMap<String, String> tree_map = new TreeMap<String, String>();
        tree_map.put("user_id", spUtils.getUserID());
        tree_map.put("token", spUtils.getUserToken());
        tree_map.put("fav_type", Constants.PRACTICETYPE);
        tree_map.put("source_ids", ids);
        String Sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_ids"}, tree_map);
        Obtain.getFavidsBySourceids(spUtils.getUserID(), spUtils.getUserToken(), Constants.PRACTICETYPE, ids, Sign,  String.valueOf(0), new NewUrlCallback() {
            @Override
            public void success(String result) {
                ArrayList<String> questionids = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Object objectqsss = jsonObject.get("data");
                    if (objectqsss instanceof JSONObject) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        Iterator<String> iterator = object.keys();
                        String collection_id = null;
                        while (iterator.hasNext()) {
                            String questionkey = iterator.next();
                            questionids.add(questionkey);
                            // frequency reaches 1 as soon as the current id has been added, so
                            // every later key keeps the box checked while earlier keys leave it
                            // unchecked. Example: keys 5, 9, 11 with current id 9 give unchecked,
                            // checked, checked.
                            int ddd = Collections.frequency(questionids, getCurrentQuestionId(QuestionActivity.this));
                            if (questionids.size() != 0) {
                                if (ddd == 1) { //已收藏
                                    getQuestionCollection(QuestionActivity.this).setChecked(true);
                                    collection_id = object.getString(getCurrentQuestionId(QuestionActivity.this));
                                } else {
                                    getQuestionCollection(QuestionActivity.this).setChecked(false);
                                }
                            }
                        }
                        final String favId = collection_id;

                        // Replaces the checkbox listener. isChecked already shows the toggled
                        // state when this runs: a newly checked box adds the favourite, and a
                        // newly unchecked one removes the id found above.
                        getQuestionCollection(QuestionActivity.this).setOnClickListener(new OnClickListener() { //收藏或取消收藏
                            @Override
                            public void onClick(View view) {
                                if (getQuestionCollection(QuestionActivity.this).isChecked()) {
                                    callCollection(QuestionActivity.this, getCurrentQuestionId(QuestionActivity.this));
                                } else {
                                    TreeMap<String, String> tree_maps = new TreeMap<String, String>();
                                    tree_maps.put("user_id", getSpUtils(QuestionActivity.this).getUserID());
                                    tree_maps.put("token", getSpUtils(QuestionActivity.this).getUserToken());
                                    // favId is null when the current question was not among the
                                    // favourites at lookup time.
                                    tree_maps.put("fav_id", favId);
                                    String Sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, tree_maps);
                                    Obtain.removeFavQuestion(getSpUtils(QuestionActivity.this).getUserID(), getSpUtils(QuestionActivity.this).getUserToken(), favId, Sign, new NewUrlCallback() {
                                        @Override
                                        public void success(String s) {
                                            ToastUtils.showfToast(QuestionActivity.this, "取消收藏");
                                        }

                                        @Override
                                        public void error(int i, String s) {

                                        }
                                    });
                                }
                            }
                        });

                    } else {
                        getQuestionCollection(QuestionActivity.this).setChecked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int i, String s) {

            }
        });
    }
    /**
     * Saves practice answers. states "1" finishes the activity on success, and "2" keeps it open.
     * A failed request finishes it in either case.
     */
    private void saveexercise(final String states) {//提交练习
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        treemap.put("user_id", spUtils.getUserID());
        treemap.put("token", spUtils.getUserToken());
        treemap.put("practice_id", practice_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"}, treemap);
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectx = new JSONObject();
        try {
            // getAnswer fills both objects. jsonObjectx becomes the request body, with jsonObject
            // nested inside it as answers.
            getAnswer(jsonObject, jsonObjectx);
            jsonObjectx.put("outline_id", outline_id);
            jsonObjectx.put("outline_type", outline_type);
            jsonObjectx.put("practice_id", practice_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Obtain.savePractice(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, jsonObjectx.toString(), "1", new NewUrlCallback() {
            @Override
            public void success(String result) {
                if ("1".equals(states)) {
                    finish();
                }
            }

            @Override
            public void error(int i, String s) {
                finish();
            }
        });
    }

    /**
     * Builds answers directly from storage and the static lists, then saves them with flag "1".
     * The reply is not read.
     */
    private void mock() {//模拟考试保存记录
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        treemap.put("user_id", spUtils.getUserID());
        treemap.put("token", spUtils.getUserToken());
        treemap.put("paper_id", paid);
        treemap.put("paper_type", type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id", "paper_type"}, treemap);
        List<StorageBeans> lista = new StorgeDao(this).selectAll();
        JSONObject totalJson = new JSONObject();
        JSONObject itemJson = new JSONObject();
        JSONObject groupJson = new JSONObject();
        JSONObject answerJson = new JSONObject();
        int number = lista.size();
        for (int i = 0; i < number; i++) {
            JSONObject jsonobject2 = new JSONObject();
            try {
                String a = lista.get(i).getA();
                String b = lista.get(i).getB();
                String c = lista.get(i).getC();
                String d = lista.get(i).getD();
                String e = lista.get(i).getE();
                String f = lista.get(i).getF();
                String g = lista.get(i).getG();
                String h = lista.get(i).getH();
                String ii = lista.get(i).getI();
                String jj = lista.get(i).getJ();
                String orders = String.valueOf(lista.get(i).getOrders());
                String bigorders = lista.get(i).getBigorders();
                // For each stored row, each xlist entry is checked against each keylist entry. A
                // row whose orders is in keylist is written into the group object, which is stored
                // under the unlist entry equal to the row's bigorders.
                for (int x = 0; x < xlist.size(); x++) {
                    if (keylist.size() != 0) {
                        for (int y = 0; y < keylist.size(); y++) {
                            if (keylist.get(y).equals(orders)) { //小题
                                jsonobject2.put("duration", lista.get(i).getDuration());
                                jsonobject2.put("orders", lista.get(i).getOrders());
                                jsonobject2.put("question_id", idMap.get(String.valueOf(lista.get(i).getOrders())));
                                jsonobject2.put("type", lista.get(i).getType());
                                jsonobject2.put("item_id", lista.get(i).getQuestion_id());
                                if ((a == null) && (b == null) && (c == null) && (d == null)) {
                                    jsonobject2.put("answer", lista.get(i).getAnswer());
                                } else {
                                    jsonobject2.put("answer", PhoneInfo.getSum(a, b, c, d, e, f, g, h, ii, jj));
                                }
                                // itemJson and groupJson are single objects reused for every row,
                                // so each group entry in answerJson refers to the same object.
                                itemJson.put(String.valueOf(lista.get(i).getOrders()), jsonobject2);
                                groupJson.put("duration", 4);
                                groupJson.put("answer", "");
                                groupJson.put("item_list", itemJson);
                                groupJson.put("question_id", idMap.get(String.valueOf(lista.get(i).getOrders())));
                                groupJson.put("type", "8");
                                for (int z = 0; z < unlist.size(); z++) {
                                    if (unlist.get(z).equals(bigorders)) {
                                        groupJson.put("orders", unlist.get(z));
                                        answerJson.put(unlist.get(z), groupJson);
                                    }
                                }
                            } else if (xlist.get(x).equals(orders)) {
                                if ((a == null) && (b == null) && (c == null) && (d == null) && (e == null) && (f == null) && (g == null) && (h == null) && (ii == null) && (jj == null)) {
                                    jsonobject2.put("answer", lista.get(i).getAnswer());
                                } else {
                                    jsonobject2.put("answer", PhoneInfo.getSum(a, b, c, d, e, f, g, h, ii, jj));
                                }
                                jsonobject2.put("duration", lista.get(i).getDuration());
                                jsonobject2.put("orders", lista.get(i).getOrders());
                                jsonobject2.put("question_id", lista.get(i).getQuestion_id());
                                jsonobject2.put("type", lista.get(i).getType());
                                answerJson.put(String.valueOf(lista.get(i).getOrders()), jsonobject2);
                            }
                        }
                    } else {
                        if ((a == null) && (b == null) && (c == null) && (d == null) && (e == null) && (f == null) && (g == null) && (h == null) && (ii == null) && (jj == null)) {
                            jsonobject2.put("answer", lista.get(i).getAnswer());
                        } else {
                            jsonobject2.put("answer", PhoneInfo.getSum(a, b, c, d, e, f, g, h, ii, jj));
                        }
                        jsonobject2.put("duration", lista.get(i).getDuration());
                        jsonobject2.put("orders", lista.get(i).getOrders());
                        jsonobject2.put("question_id", lista.get(i).getQuestion_id());
                        jsonobject2.put("type", lista.get(i).getType());
                        answerJson.put(String.valueOf(lista.get(i).getOrders()), jsonobject2);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            totalJson.put("answers", answerJson);
            totalJson.put("begin_time", begin_time);
            totalJson.put("did_count", 0);
            totalJson.put("duration", 200);
            totalJson.put("error_count", 4);
            totalJson.put("last_item_orders", 11);
            totalJson.put("last_orders", 7);
            totalJson.put("paper_id", paid);
            totalJson.put("ritht_count", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid, type, sign, String.valueOf(totalJson), "1", new NewUrlCallback() {
            @Override
            public void success(String result) {
            }

            @Override
            public void error(int i, String s) {
            }
        });
    }

    /**
     * Saves a mock paper with flag "1". Success closes the loading dialog and finishes the
     * activity, and failure only finishes it.
     */
    private void mocks() {//模拟考试提交记录
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        treemap.put("user_id", spUtils.getUserID());
        treemap.put("token", spUtils.getUserToken());
        treemap.put("paper_id", paid);
        treemap.put("paper_type", type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id", "paper_type"}, treemap);
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectx = new JSONObject();
        try {
            getAnswer(jsonObject, jsonObjectx);
            jsonObjectx.put("paper_id", paid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid, type, sign, String.valueOf(jsonObjectx), "1", new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (getDialogUtils(QuestionActivity.this) != null) {
                    getDialogUtils(QuestionActivity.this).dismiss();
                }
                finish();
            }

            @Override
            public void error(int i, String s) {
                finish();
            }
        });
    }

    /**
     * Final mock submit with flag "2", run from the countdown's zero tick. Status "0" reads the
     * graded answers and opens ReportActivity, "50" shows a toast and finishes, and any other
     * status leaves the screen open.
     */
    private void mockss() {//模拟考试提交记录
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        treemap.put("user_id", spUtils.getUserID());
        treemap.put("token", spUtils.getUserToken());
        treemap.put("paper_id", paid);
        treemap.put("paper_type", type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id", "paper_type"}, treemap);
        JSONObject jsonObject = new JSONObject();
        JSONObject totaljsonObject = new JSONObject();
        try {
            getAnswer(jsonObject, totaljsonObject);
            totaljsonObject.put("paper_id", paid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid, type, sign, String.valueOf(totaljsonObject), "2", new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    String statesx = jsonObject.getString("status");
                    if (statesx.equals("50")) {
                        ToastUtils.showfToast(QuestionActivity.this, "提交已成功，请稍后查看答案");
                        finish();
                        return;
                    }
                    if (!statesx.equals("0")) {
                        return;
                    }
                    String score = null;
                    String paper_title = null;
                    String submit_time = null;
                    ArrayList<String> globlist = new ArrayList<String>();
                    ArrayList<String> keylist = new ArrayList<String>();
                    ArrayList<String> answerlist = new ArrayList<String>();
                    try {
                        JSONObject object = new JSONObject(result).getJSONObject("data");
                        JSONObject answers = object.getJSONObject("answers_list");
                        JSONObject user_paperlist = object.getJSONObject("glob_stats");
                        JSONObject paperobject = object.getJSONObject("user_paper");
                        String paperScore = paperobject.getString("score");
                        String paperTitle = paperobject.getString("paper_title");
                        submit_time = paperobject.getString("submit_time");
                        score = paperScore;
                        paper_title = paperTitle;
                        try {
                            Iterator<String> globkey = user_paperlist.keys();
                            while (globkey.hasNext()) {
                                String gloabs = globkey.next();
                                String globvalue = user_paperlist.getString(gloabs);
                                globlist.add(globvalue);
                                keylist.add(gloabs);
                            }
                            Iterator<String> answerkey = answers.keys();
                            while (answerkey.hasNext()) {
                                String keys = answerkey.next();
                                String valuea = answers.getString(keys);
                                // Answer keys are appended to the static xlist, after the
                                // session's own entries.
                                xlist.add(keys);
                                answerlist.add(valuea);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < answerlist.size(); i++) {
                        try {
                            JSONObject jaa = new JSONObject(answerlist.get(i));
                            if (jaa.has("item_list")) {
                                Object ab = (Object) jaa.get("item_list");
                                if (ab instanceof JSONObject) {
                                    JSONObject objectes = jaa.getJSONObject("item_list");
                                    Iterator<String> hashkey = objectes.keys();
                                    while (hashkey.hasNext()) {
                                        String hashkeys = hashkey.next();
                                        ReportBeans reportBeans = JSON.parseObject(objectes.getString(hashkeys), ReportBeans.class);
                                        String answer = reportBeans.getAnswer();
                                        String orders = reportBeans.getOrders();
                                        // Items whose result is "0" are added to
                                        // ReportTestActivity's static wronglist.
                                        if ("0".equals(objectes.getJSONObject(hashkeys).optString("result"))) {
                                            ReportTestActivity.wronglist.add(orders);
                                        }
                                        // Commas are dropped from answers before storing, so "A,C"
                                        // becomes "AC".
                                        String xs = answer.replace(",", "");
                                        getHashmap(QuestionActivity.this).put(orders, xs);
                                    }
                                } else {
                                    // An item_list that is not an object is read like a single
                                    // question, without the result check.
                                    String answer = jaa.getString("answer");
                                    String orders = jaa.getString("orders");
                                    String xs = answer.replace(",", "");
                                    getHashmap(QuestionActivity.this).put(orders, xs);
                                }
                            } else {
                                String answera = jaa.getString("answer");
                                String order = jaa.getString("orders");
                                if ("0".equals(jaa.optString("result"))) {
                                    ReportTestActivity.wronglist.add(order);
                                }
                                String xxs = answera.replace(",", "");
                                getHashmap(QuestionActivity.this).put(order, xxs);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intents = new Intent(QuestionActivity.this, ReportActivity.class);
                    intents.putExtra("size", questionCount);
                    intents.putExtra("url", getUrl(QuestionActivity.this));
                    intents.putStringArrayListExtra("answerlist", answerlist);
                    intents.putStringArrayListExtra("globlist", globlist);
                    intents.putStringArrayListExtra("keylist", keylist);
                    intents.putExtra("question", getQuestionKind(QuestionActivity.this));
                    intents.putExtra("score", score);
                    intents.putExtra("paper_title", paper_title);
                    intents.putExtra("submit_time", submit_time);
                    intents.putExtra("fav_type", getFavType(QuestionActivity.this));
                    // The list goes through the Serializable overload of putExtra, as the
                    // ArrayList it was built as.
                    intents.putExtra("questionList", getQuestionList(QuestionActivity.this));
                    startActivity(intents);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void error(int i, String s) {
                ToastUtils.showfToast(QuestionActivity.this, "提交失败，请检查网络");
            }
        });
    }
    /**
     * Saves paper answers with flag "1". states "1" finishes the activity on success, while a
     * failure is silent and leaves the screen open.
     */
    private void saveexams(String states) {//提交真题
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        treemap.put("user_id", spUtils.getUserID());
        treemap.put("token", spUtils.getUserToken());
        treemap.put("paper_id", paid);
        treemap.put("paper_type", type);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id", "paper_type"}, treemap);
        JSONObject jsonObjects = new JSONObject();
        JSONObject jsonObjectts = new JSONObject();
        try {
            getAnswer(jsonObjects, jsonObjectts);
            jsonObjectts.put("paper_id", paid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), paid, type, sign, String.valueOf(jsonObjectts), "1", new NewUrlCallback() {
            @Override
            public void success(String result) {
                if (states.equals("1")) {
                    finish();
                }
            }

            @Override
            public void error(int i, String s) {
            }
        });
    }
    /**
     * Loads wrong-question review. It builds the pages, restores earlier answers through exercis
     * and checks favourites.
     */
    private void wrong() {//错题
        TreeMap<String, String> tree_map = new TreeMap<String, String>();
        HttpFactroy.getUrlType(2).doGetJson(url, tree_map, new NewUrlCallback() {
            @Override
            public void success(String result) {
                callLoadQuestionData(QuestionActivity.this, result);//请求数据
                callExercis(QuestionActivity.this);
                callPdCollection(QuestionActivity.this);

            }

            @Override
            public void error(int i, String error) {
                dialogUtils.dismiss();
                ToastUtils.showfToast(QuestionActivity.this, "加载失败，请检查网络");
            }
        });
    }
    /**
     * Submits the wrong-question session together with right_del, and finishes whether the request
     * succeeds or fails.
     */
    private void saveWrong() {//错题提交
        TreeMap<String, String> treemap = new TreeMap<String, String>();
        treemap.put("user_id", spUtils.getUserID());
        treemap.put("token", spUtils.getUserToken());
        treemap.put("practice_id", practice_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"}, treemap);
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectas = new JSONObject();
        try {
            getAnswer(jsonObject, jsonObjectas);
            jsonObjectas.put("outline_id", outline_id);
            jsonObjectas.put("outline_type", outline_type);
            jsonObjectas.put("practice_id", practice_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Obtain.saveErrorPractice(spUtils.getUserID(), spUtils.getUserToken(), practice_id, sign, jsonObjectas.toString(), "1", right_del, new NewUrlCallback() {
            @Override
            public void success(String result) {
                finish();

            }

            @Override
            public void error(int i, String s) {
                finish();
            }
        });
    }

    /**
     * Adds a favourite for question de. When source is "practice" it goes to drillFav. Other
     * sessions need an olsid from the reply; without one, or if it contains the text "null", the
     * checkbox is reset and nothing is sent.
     */
    private void collection(String de) {//题目收藏
        if ("practice".equals(source)) {
            drillFav(de);
        } else {
            if (olsid == null || olsid.contains("null")) {
                ToastUtils.showfToast(QuestionActivity.this, "此题暂不支持收藏");
                question_collection.setChecked(false);
            } else {
                TreeMap<String, String> tree_map = new TreeMap<String, String>();
                tree_map.put("user_id", spUtils.getUserID());
                tree_map.put("token", spUtils.getUserToken());
                tree_map.put("question_id", de);
                tree_map.put("olsid", olsid);
                String Sign = PhoneInfo.getSign(new String[]{"user_id", "token", "question_id", "olsid"}, tree_map);
                // Kind "1" sends an empty last argument, and every other kind sends practice_id.
                if (question.equals("1")) {

                    Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), de, olsid, Sign, "", new NewUrlCallback() {
                        @Override
                        public void success(String result) {

                            GetVerification getVerification = JSON.parseObject(result, GetVerification.class);
                            // Re-runs the lookup, so the checkbox listener now removes the new
                            // favourite on the next tap.
                            callPdCollection(QuestionActivity.this);
                            Toast.makeText(QuestionActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void error(int i, String error) {
                        }
                    });

                } else {
                    Obtain.addFavQuestion(spUtils.getUserID(), spUtils.getUserToken(), de, olsid, Sign, practice_id, new NewUrlCallback() {
                        @Override
                        public void success(String result) {
                            GetVerification getVerification = JSON.parseObject(result, GetVerification.class);
                            callPdCollection(QuestionActivity.this);
                            Toast.makeText(QuestionActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void error(int i, String error) {
                        }
                    });
                }
            }
        }
    }
    /**
     * Adds a drill favourite with module_type "12", the question id as module_id, and the
     * "outline_id" extra as outline_id.
     */
    private void drillFav(String id) {//新增练习收藏
        TreeMap<String, String> tree_map = new TreeMap<String, String>();
        tree_map.put("user_id", spUtils.getUserID());
        tree_map.put("token", spUtils.getUserToken());
        tree_map.put("module_type", "12");
        tree_map.put("module_id", id);
        tree_map.put("outline_id", drill_outline_id);
        String Sign = PhoneInfo.getSign(new String[]{"user_id", "token", "module_type", "module_id", "outline_id"}, tree_map);
        Obtain.addDrillFav(spUtils.getUserID(), spUtils.getUserToken(), "12", id, drill_outline_id, Sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                GetVerification getVerification = JSON.parseObject(result, GetVerification.class);
                callPdCollection(QuestionActivity.this);
                Toast.makeText(QuestionActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void error(int i, String error) {

            }
        });
    }
    /**
     * Checks favourites for the whole module keyed by practice_id. It is called at the end of
     * shuju, once practice_id is set from the reply.
     */
    private void Jdcollection() {//按模块判断收藏
        TreeMap<String, String> tree_map = new TreeMap<String, String>();
        tree_map.put("user_id", spUtils.getUserID());
        tree_map.put("token", spUtils.getUserToken());
        tree_map.put("fav_type", fav_type);
        tree_map.put("source_module_id", practice_id);
        String Sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "source_module_id"}, tree_map);
        Obtain.getFavidsByModule(spUtils.getUserID(), spUtils.getUserToken(), fav_type, practice_id, Sign, 0 + "", new NewUrlCallback() {
            @Override
            public void success(String result) {
                ArrayList<String> questionids = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String states = jsonObject.getString("status");
                    if (states.equals("0")) {
                        Object objectq = jsonObject.get("data");
                        if (objectq instanceof JSONObject) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            Iterator<String> iterator = object.keys();
                            String collection_id = null;
                            while (iterator.hasNext()) {
                                String questionkey = iterator.next();
                                questionids.add(questionkey);
                                // The same scan as pdCollection: the checkbox ends checked only if
                                // the current question_id is a key of data.
                                int ddd = Collections.frequency(questionids, getCurrentQuestionId(QuestionActivity.this));
                                if (questionids.size() != 0) {
                                    if (ddd == 1) { //已收藏
                                        getQuestionCollection(QuestionActivity.this).setChecked(true);
                                        collection_id = object.getString(getCurrentQuestionId(QuestionActivity.this));
                                    } else {
                                        getQuestionCollection(QuestionActivity.this).setChecked(false);
                                    }
                                }
                            }
                            if (getQuestionCollection(QuestionActivity.this).isChecked()) {
                                final String favId = collection_id;
                                // Here the listener goes on the question_collections container,
                                // not the checkbox, and a removal does not re-run the lookup.
                                getQuestionCollections(QuestionActivity.this).setOnClickListener(new OnClickListener() { //删除收藏
                                    @Override
                                    public void onClick(View view) {
                                        TreeMap<String, String> tree_maps = new TreeMap<String, String>();
                                        tree_maps.put("user_id", getSpUtils(QuestionActivity.this).getUserID());
                                        tree_maps.put("token", getSpUtils(QuestionActivity.this).getUserToken());
                                        tree_maps.put("fav_id", favId);
                                        String Sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, tree_maps);
                                        Obtain.removeFavQuestion(getSpUtils(QuestionActivity.this).getUserID(), getSpUtils(QuestionActivity.this).getUserToken(), favId, Sign, new NewUrlCallback() {
                                            @Override
                                            public void success(String s) {
                                                ToastUtils.showfToast(QuestionActivity.this, "取消收藏");
                                            }

                                            @Override
                                            public void error(int i, String s) {
                                            }
                                        });
                                    }
                                });
                            } else {
                                getQuestionCollections(QuestionActivity.this).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        callCollection(QuestionActivity.this, getCurrentQuestionId(QuestionActivity.this));
                                    }
                                });
                            }

                        } else {
                            getQuestionCollection(QuestionActivity.this).setChecked(false);
                        }
                    } else if (states.equals("29")) {
                        QuestionActivity.this.finish();
                        new Identity(QuestionActivity.this).getIdentity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(int i, String s) {
            }
        });

    }
    /**
     * Looks up favourites for every id in idList, then sets the checkbox and its listener for the
     * current page. The size check matters, because listToString on an empty list calls
     * substring(0, -1) and throws.
     */
    private void pdCollection() {//判断收藏
        if (idList.size() != 0) {
            String result = "";
            try {
                result = listToString(idList, ',');
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When source is "practice", the source-id lookup is used instead.
            if ("practice".equals(source)) {
                getFavidsBySourceids(result);
            } else {
                String vailId = listToString(idList, ',');
                TreeMap<String, String> tree_map = new TreeMap<String, String>();
                tree_map.put("user_id", spUtils.getUserID());
                tree_map.put("token", spUtils.getUserToken());
                tree_map.put("fav_type", fav_type);
                tree_map.put("question_ids", vailId);
                String Sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_type", "question_ids"}, tree_map);
                Obtain.getFavidsByQuestionIds(spUtils.getUserID(), spUtils.getUserToken(), fav_type, vailId, Sign, new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        ArrayList<String> questionids = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Object objectqsss = jsonObject.get("data");
                            if (objectqsss instanceof JSONObject) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                Iterator<String> iterator = object.keys();
                                String collection_id = null;
                                while (iterator.hasNext()) {
                                    String questionkey = iterator.next();
                                    questionids.add(questionkey);
                                    int ddd = Collections.frequency(questionids, getCurrentQuestionId(QuestionActivity.this));
                                    if (questionids.size() != 0) {
                                        if (ddd == 1) { //已收藏
                                            getQuestionCollection(QuestionActivity.this).setChecked(true);
                                            collection_id = object.getString(getCurrentQuestionId(QuestionActivity.this));
                                        } else {
                                            getQuestionCollection(QuestionActivity.this).setChecked(false);
                                        }
                                    }
                                }
                                // Checked means the next tap removes favId and then runs this
                                // lookup again. Unchecked means the next tap adds the current
                                // question through collection.
                                if (getQuestionCollection(QuestionActivity.this).isChecked()) {
                                    final String favId = collection_id;
                                    getQuestionCollection(QuestionActivity.this).setOnClickListener(new OnClickListener() { //删除收藏
                                        @Override
                                        public void onClick(View view) {
                                            TreeMap<String, String> tree_maps = new TreeMap<String, String>();
                                            tree_maps.put("user_id", getSpUtils(QuestionActivity.this).getUserID());
                                            tree_maps.put("token", getSpUtils(QuestionActivity.this).getUserToken());
                                            tree_maps.put("fav_id", favId);
                                            String Sign = PhoneInfo.getSign(new String[]{"user_id", "token", "fav_id"}, tree_maps);

                                            Obtain.removeFavQuestion(getSpUtils(QuestionActivity.this).getUserID(), getSpUtils(QuestionActivity.this).getUserToken(), favId, Sign, new NewUrlCallback() {
                                                @Override
                                                public void success(String s) {
                                                    ToastUtils.showfToast(QuestionActivity.this, "取消收藏");
                                                    callPdCollection(QuestionActivity.this);
                                                }

                                                @Override
                                                public void error(int i, String s) {

                                                }
                                            });
                                        }
                                    });

                                } else {
                                    getQuestionCollection(QuestionActivity.this).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            callCollection(QuestionActivity.this, getCurrentQuestionId(QuestionActivity.this));
                                        }
                                    });
                                }

                            } else {
                                getQuestionCollection(QuestionActivity.this).setChecked(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void error(int i, String s) {
                    }
                });
            }
        }
    }
    /**
     * Joins the items with separator and drops the trailing one: ["12", "15"] with ',' gives
     * "12,15". An empty list throws StringIndexOutOfBoundsException.
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Builds a group page from a QuestionBeans entry, passing the first title's content, the
     * orders, the item_list text and the item count to the fragment.
     */
    private void uncertainty(QuestionBeans questionBeans, int i) {
        UncertaintyFragment uncertaintyFragment = new UncertaintyFragment();
        Bundle bundle = new Bundle();
        QuestionBeans.QuestionListBean questionListBean = (QuestionBeans.QuestionListBean) questionBeans.getQuestion_list().get(i);
        bundle.putString("title", ((QuestionBeans.QuestionListBean.TitleBean) questionListBean.getTitle().get(0)).getContent());
        bundle.putString("orders", questionListBean.getOrders());
        bundle.putString("item_list", questionListBean.getItem_list().toString());
        bundle.putInt("item_listsize", questionListBean.getItem_list().size());
        uncertaintyFragment.setParams(bundle);
        list.add(uncertaintyFragment);
    }

    /**
     * Builds the group page for shuju. Kind "5" is passed to the fragment as "1", kind "3" also
     * gets startime, and redo is passed only when present.
     */
    private void uncertaintytest(QuestionListItemBeans questionListItemBeans, ArrayList stringlist) {
        UncertaintyFragment uncertaintyFragment = new UncertaintyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index", "1");
        bundle.putInt("basePage", basePage);
        basePage++;
        if (questionListItemBeans.getTitle().size() != 0) {
            bundle.putString("title", questionListItemBeans.getTitle().get(0).getContent());
        }

        bundle.putString("orders", String.valueOf(questionListItemBeans.getOrders()));
        bundle.putSerializable("questionlist", questionListItemBeans);
        bundle.putStringArrayList("value", stringlist);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }
        if (question.equals("3")) {
            bundle.putString("startime", String.valueOf(startTime));
        }
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionListItemBeans.getType());
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        uncertaintyFragment.setParams(bundle);
        list.add(uncertaintyFragment);
    }

    /**
     * Fragments reach this through the jump-to-next action, which moves the pager to the current
     * page plus one.
     */
    public void jumpToNext(){
        int i = viewPager.getCurrentItem() + 1;//加1就是下一页
        viewPager.setCurrentItem(i);
    }
    /**
     * Jumps without animation to the index taken from the broadcast extra.
     */
    public void jumpToPage(int i){
        viewPager.setCurrentItem(i,false);
    }





    /**
     * Builds a single-choice page. For each option letter A to J that the bean has, the option's
     * text pieces from QuestionUtils are joined into one string and sent with the first image
     * entry of the same letter.
     */
    private void option(QuestionListBeans questionListBeans, QuestionImgBeans questionImgBeans, String json) {
        OptionFragment optionFragment = new OptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index", "1");
        if (questionListBeans.getTitle().size() != 0) {
            bundle.putString("title", questionListBeans.getTitle().get(0).getContent());
            // Relies on QuestionImgBeans having at least one title entry whenever the text bean
            // does, since both were parsed from the same JSON.
            bundle.putString("titleimg", questionImgBeans.getTitle().get(0).getSrc());
        }
        if (questionListBeans.getItem_a().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_a");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    // Each array element contributes a list of pieces, and all pieces are
                    // concatenated in order with no separator.
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itema = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itema = itema + juti;
            }
            bundle.putString("itema", itema);
            // Only the first image entry of the letter is passed, both as its src string and as
            // the serializable bean.
            bundle.putString("itemaimg", questionImgBeans.getItem_a().get(0).getSrc());
            Serializable imgaBean = (Serializable) questionImgBeans.getItem_a().get(0);
            bundle.putSerializable("imgaBean", imgaBean);

        }
        if (questionListBeans.getItem_b().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_b");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemb = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemb = itemb + juti;
            }
            bundle.putString("itemb", itemb);
            bundle.putString("itembimg", questionImgBeans.getItem_b().get(0).getSrc());
            Serializable imgbBean = (Serializable) questionImgBeans.getItem_b().get(0);
            bundle.putSerializable("imgbBean", imgbBean);
        }
        if (questionListBeans.getItem_c().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_c");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemc = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemc = itemc + juti;
            }
            bundle.putString("itemc", itemc);
            bundle.putString("itemcimg", questionImgBeans.getItem_c().get(0).getSrc());
            Serializable imgcBean = (Serializable) questionImgBeans.getItem_c().get(0);
            bundle.putSerializable("imgcBean", imgcBean);

        }
        if (questionListBeans.getItem_d().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_d");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemd = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemd = itemd + juti;
            }
            bundle.putString("itemd", itemd);
            bundle.putString("itemdimg", questionImgBeans.getItem_d().get(0).getSrc());
            Serializable imgdBean = (Serializable) questionImgBeans.getItem_d().get(0);
            bundle.putSerializable("imgdBean", imgdBean);

        }
        if (questionListBeans.getItem_e().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_e");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String iteme = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                iteme = iteme + juti;
            }
            bundle.putString("iteme", iteme);
            bundle.putString("itemeimg", questionImgBeans.getItem_e().get(0).getSrc());
            Serializable imgeBean = (Serializable) questionImgBeans.getItem_e().get(0);
            bundle.putSerializable("imgeBean", imgeBean);

        }

        if (questionListBeans.getItem_f().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_f");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemf = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemf = itemf + juti;
            }
            bundle.putString("itemf", itemf);
            bundle.putString("itemfimg", questionImgBeans.getItem_f().get(0).getSrc());
            Serializable imgfBean = (Serializable) questionImgBeans.getItem_f().get(0);
            bundle.putSerializable("imgfBean", imgfBean);

        }
        if (questionListBeans.getItem_g().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_g");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemg = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemg = itemg + juti;
            }
            bundle.putString("itemg", itemg);
            bundle.putString("itemgimg", questionImgBeans.getItem_g().get(0).getSrc());
            Serializable imggBean = (Serializable) questionImgBeans.getItem_g().get(0);
            bundle.putSerializable("imggBean", imggBean);

        }
        if (questionListBeans.getItem_h().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_h");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemh = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemh = itemh + juti;
            }
            bundle.putString("itemh", itemh);
            bundle.putString("itemhimg", questionImgBeans.getItem_h().get(0).getSrc());
            Serializable imghBean = (Serializable) questionImgBeans.getItem_h().get(0);
            bundle.putSerializable("imghBean", imghBean);

        }
        if (questionListBeans.getItem_i().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_i");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemi = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemi = itemi + juti;
            }

            bundle.putString("itemi", itemi);
            bundle.putString("itemiimg", questionImgBeans.getItem_i().get(0).getSrc());
            Serializable imgiBean = (Serializable) questionImgBeans.getItem_i().get(0);
            bundle.putSerializable("imgiBean", imgiBean);

        }
        if (questionListBeans.getItem_j().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_j");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemj = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemj = itemj + juti;
            }
            bundle.putString("itemj", itemj);
            bundle.putString("itemjimg", questionImgBeans.getItem_j().get(0).getSrc());
            Serializable imgjBean = (Serializable) questionImgBeans.getItem_j().get(0);
            bundle.putSerializable("imgjBean", imgjBean);

        }

        bundle.putString("orders", String.valueOf(questionListBeans.getOrders()));
        bundle.putString("answer", questionListBeans.getAnswer());//答案

        if (questionListBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionListBeans.getAnalysis().get(0).getContent());
        }
        bundle.putString("rich_analysis", questionListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionListBeans.getRich_analysis_file());

        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionListBeans.getType());
        bundle.putString("id", questionListBeans.getId());
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        // Kind "5" pages present themselves to the fragment as kind "1".
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }
        // Every page receives the whole questionJsons list, not just its own entry.
        bundle.putStringArrayList("value", questionJsons);
        optionFragment.setParams(bundle);
        list.add(optionFragment);
    }

    /**
     * Page for unsupported types. It carries the title, answer and analysis with the same ids as
     * the other pages, but no options.
     */
    private void nosuport(QuestionListBeans questionListBeans, QuestionImgBeans questionImgBeans) {
        NoSuportFragment noSuportFragment = new NoSuportFragment();
        Bundle bundle = new Bundle();
        if (questionListBeans.getTitle().size() != 0) {
            bundle.putString("title", questionListBeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgBeans.getTitle().get(0).getSrc());
        }

        bundle.putString("orders", String.valueOf(questionListBeans.getOrders()));
        bundle.putString("answer", questionListBeans.getAnswer());
        bundle.putString("question_id", questionListBeans.getId());
        bundle.putString("rich_analysis", questionListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionListBeans.getRich_analysis_file());
        if (questionListBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionListBeans.getAnalysis().get(0).getContent());
        }
        bundle.putString("type", questionListBeans.getType());
        bundle.putString("index", "1");
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionListBeans.getType());
        bundle.putString("id", questionListBeans.getId());
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        bundle.putStringArrayList("value", questionJsons);
        noSuportFragment.setParams(bundle);
        list.add(noSuportFragment);
    }

    /**
     * Page for types "2" and "13". Only option letters A to F are passed to it.
     */
    private void multiple(QuestionListBeans questionListBeans, QuestionImgBeans questionImgBeans, String json) {

        MultipleFragment multipleFragment = new MultipleFragment();
        int count = questionListBeans.getItem_a().size();
        Bundle bundle = new Bundle();
        if (questionListBeans.getTitle().size() != 0) {
            bundle.putString("title", questionListBeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgBeans.getTitle().get(0).getSrc());
        }

        bundle.putString("orders", String.valueOf(questionListBeans.getOrders()));
        bundle.putString("answer", questionListBeans.getAnswer());
        if (questionListBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionListBeans.getAnalysis().get(0).getContent());
        }
        bundle.putString("rich_analysis", questionListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionListBeans.getRich_analysis_file());
        if (questionListBeans.getItem_a().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_a");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String itemas = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemas = itemas + juti;
            }
            bundle.putString("itema", itemas);
            bundle.putString("itemaimg", questionImgBeans.getItem_a().get(0).getSrc());
            Serializable imgaBean = (Serializable) questionImgBeans.getItem_a().get(0);
            bundle.putSerializable("imgaBean", imgaBean);

        }

        if (questionListBeans.getItem_b().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_b");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemb = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemb = itemb + juti;
            }
            bundle.putString("itemb", itemb);
            bundle.putString("itembimg", questionImgBeans.getItem_b().get(0).getSrc());
            Serializable imgbBean = (Serializable) questionImgBeans.getItem_b().get(0);
            bundle.putSerializable("imgbBean", imgbBean);

        }
        if (questionListBeans.getItem_c().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_c");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemc = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemc = itemc + juti;
            }
            bundle.putString("itemc", itemc);
            bundle.putString("itemcimg", questionImgBeans.getItem_c().get(0).getSrc());
            Serializable imgcBean = (Serializable) questionImgBeans.getItem_c().get(0);
            bundle.putSerializable("imgcBean", imgcBean);
        }
        if (questionListBeans.getItem_d().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_d");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemd = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemd = itemd + juti;
            }
            bundle.putString("itemd", itemd);
            bundle.putString("itemdimg", questionImgBeans.getItem_d().get(0).getSrc());
            Serializable imgdBean = (Serializable) questionImgBeans.getItem_d().get(0);
            bundle.putSerializable("imgdBean", imgdBean);
        }
        if (questionListBeans.getItem_e().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_e");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String iteme = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                iteme = iteme + juti;
            }
            bundle.putString("iteme", iteme);
            bundle.putString("itemeimg", questionImgBeans.getItem_e().get(0).getSrc());
            Serializable imgeBean = (Serializable) questionImgBeans.getItem_e().get(0);
            bundle.putSerializable("imgeBean", imgeBean);
        }

        if (questionListBeans.getItem_f().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_f");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemf = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemf = itemf + juti;
            }
            bundle.putString("itemf", itemf);
            bundle.putString("itemfimg", questionImgBeans.getItem_f().get(0).getSrc());
            Serializable imgfBean = (Serializable) questionImgBeans.getItem_f().get(0);
            bundle.putSerializable("imgfBean", imgfBean);
        }
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionListBeans.getType());
        bundle.putString("id", questionListBeans.getId());
        bundle.putString("index", "1");
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }

        bundle.putStringArrayList("value", questionJsons);
        multipleFragment.setParams(bundle);
        list.add(multipleFragment);

    }

    /**
     * Page for type "3". Only options A and B are passed, and answer is put only when it is not
     * empty.
     */
    private void measure(QuestionListBeans questionListBeans, QuestionImgBeans questionImgBeans, String json) {
        MeasureFragment measureFragment = new MeasureFragment();
        Bundle bundle = new Bundle();
        if (questionListBeans.getTitle().size() != 0) {
            bundle.putString("title", questionListBeans.getTitle().get(0).getContent());
            bundle.putString("titleimg", questionImgBeans.getTitle().get(0).getSrc());
        }

        if (questionListBeans.getItem_a().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_a");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itema = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itema = itema + juti;
            }
            bundle.putString("itema", itema);
            bundle.putString("itemaimg", questionImgBeans.getItem_a().get(0).getSrc());
            Serializable imgaBean = (Serializable) questionImgBeans.getItem_a().get(0);
            bundle.putSerializable("imgaBean", imgaBean);

        }
        if (questionListBeans.getItem_b().size() != 0) {
            List<String> list = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("item_b");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    List<String> lista = QuestionUtils.getInstence().getOptionInfo(jsonObject1);
                    list.addAll(lista);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemb = "";
            for (int o = 0; o < list.size(); o++) {
                String juti = list.get(o);
                itemb = itemb + juti;
            }
            bundle.putString("itemb", itemb);
            bundle.putString("itembimg", questionImgBeans.getItem_b().get(0).getSrc());
            Serializable imgbBean = (Serializable) questionImgBeans.getItem_b().get(0);
            bundle.putSerializable("imgbBean", imgbBean);

        }
        bundle.putString("orders", String.valueOf(questionListBeans.getOrders()));
        if (!questionListBeans.getAnswer().equals("")) {
            bundle.putString("answer", questionListBeans.getAnswer());
        }
        if (questionListBeans.getAnalysis().size() != 0) {
            bundle.putString("analysis", questionListBeans.getAnalysis().get(0).getContent());

        }
        bundle.putString("rich_analysis", questionListBeans.getRich_analysis());
        bundle.putString("rich_analysis_file", questionListBeans.getRich_analysis_file());
        if (redo != null) {
            bundle.putString("redo", redo);
        }
        bundle.putString("type", questionListBeans.getType());
        bundle.putString("id", questionListBeans.getId());
        bundle.putString("index", "1");
        bundle.putString("paper_id", paid);
        bundle.putString("practice_id", practice_id);
        if (question.equals("5")) {
            bundle.putString("question", "1");
        } else {
            bundle.putString("question", question);
        }
        bundle.putStringArrayList("value", questionJsons);
        measureFragment.setParams(bundle);
        list.add(measureFragment);
    }

}
