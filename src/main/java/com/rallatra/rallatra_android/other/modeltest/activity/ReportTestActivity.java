/*
 * Shows the result screen after a practice or mock exam. initData reads the session from the
 * launching Intent and from QuestionActivity's static lists, then fills in the right, wrong and
 * unanswered counts, the rate ring, the time used and a grid of answered question numbers. Taps on
 * the grid or on the all or wrong buttons open analysis pages, which receive the answer, group and
 * key lists as extras. Other buttons generate a new practice, redo the paper, or move on to the
 * next course practice or to the completion page. Several lists are static in this class,
 * QuestionActivity and AnswerFragment, so every screen shares them; onDestroy and onBackPressed
 * clear some of them.
 */
package com.rallatra.rallatra_android.other.modeltest.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athbase.baseview.CustomCircleProgressBar;
import com.rallatra.rallatra_android.athmodules.courselive.activity.CompleteActivity;
import com.rallatra.rallatra_android.athmodules.courselive.adapter.CourseGroupAdapter;
import com.rallatra.rallatra_android.athmodules.courselive.adapter.CourseOutlineAdapter;
import com.rallatra.rallatra_android.athmodules.home.beans.GenerateBeans;
import com.rallatra.rallatra_android.athmodules.home.beans.QuestionListBeans;
import com.rallatra.rallatra_android.athmodules.mine.beans.WrongBeans;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.CacheUtils;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;
import com.rallatra.rallatra_android.other.modeltest.QuestionActivity;
import com.rallatra.rallatra_android.other.modeltest.adapter.ReportTestAdapter;
import com.rallatra.rallatra_android.other.modeltest.db.StorgeDao;
import com.rallatra.rallatra_android.other.modeltest.fragment.AnswerFragment;
import com.rallatra.rallatra_android.other.modeltest.view.ReportCircleProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTestActivity extends BaseActivity implements View.OnClickListener{
    private CustomCircleProgressBar practice_report_rate_circle,mock_report_rate_circle;
    private ReportCircleProgressBar report_rate_circle;
    private GridView report_grid,practice_report_grid;
    private TextView report_analyze_all,report_exam_title,report_wrong,report_analyze_exer,
            report_answer_num,share,total,report_rate_perent1;
    private Button report_analyze_pen;
    private RelativeLayout report_back,popu_share;
    /**
     * Filled from Intent extras in initData and later forwarded as extras when another screen is
     * opened.
     */
    private String drill_id,paper_id,nowTime,useTime,outline_title,didRight,
            fav_type,time_cost,duration,bukao,submit_time;
    private ReportTestAdapter adapter;
    private ArrayList<QuestionListBeans> questionList;
    private List<String> list;
    /**
     * Static, so every instance and every screen that reads these fields sees the lists from the
     * last report opened; initData replaces them from the Intent each time.
     */
    public static ArrayList<String> answerlist,globlist,keylist;
    /**
     * Total question count from the "size" extra; it is 0 when the extra is absent, and then
     * initData skips the percentage and total texts.
     */
    private int size;
    private PopupWindow sharePop;
    private  ImageView head,ad_pic;
    private View mock_share,practice_share;
    private TextView nickname,ranking,report_rate_perent,ad_title,mock_did_right_tv
            ,practice_time,practice_update_time,practice_did_right,practice_report_rate_perent
            ,mock_score,mock_max_score,mock_mean_score,report_cost,mock_did_time,mock_title,
            mock_report_rate_perent
            ,tv_right_count,tv_error_count,tv_no_count,tv_total_count,
            report_test_previous,cancle_pop,cancle_pop1;
    private LinearLayout friendster, qqFriend, sina,  qqZone, weiXFriend;
    private String TAG = "ReportActivity";
    /**
     * Same object as this; the field holds the Activity for code that needs it by name.
     */
    private Activity context = this;
    private SPUtils spUtils;
    private String source,question,courseId, cols_id,did_right,col_id,pid,sid,ol_type,
            module_id,outline_id,url;
    private List<WrongBeans.DataBean>wrlist=new ArrayList<>();
    private boolean isAims = false;
    private ScrollView recite_sv;
    /**
     * Static and filled by AnswerFragment with the orders of the wrong answers. It is cleared in
     * onDestroy so the next report does not show the previous session's wrong questions.
     */
    public static ArrayList<String> wronglist = new ArrayList<>();
    /**
     * Stays 0 unless question is "1" or "9" and size is nonzero; report_rate_circle is set from
     * it.
     */
    private int percentage;
    private RelativeLayout report_rate_rela,botton_ad;
    private LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public int getViewId() {
        return R.layout.activity_report_test;
    }

    @Override
    public void initData() {
        // The click handlers read the user id and token through spUtils, so they rely on initData
        // having run first.
        spUtils = new SPUtils(this);
        Intent intent = getIntent();
        size = intent.getIntExtra("size",0);
        source = intent.getStringExtra("source");
        url = intent.getStringExtra("url");
        bukao = intent.getStringExtra("bukao");
        answerlist = intent.getStringArrayListExtra("answerlist");
        globlist = intent.getStringArrayListExtra("globlist");
        keylist = intent.getStringArrayListExtra("keylist");
        question = intent.getStringExtra("question");
        fav_type = intent.getStringExtra("fav_type");
        paper_id = intent.getStringExtra("paper_id");
        col_id = intent.getStringExtra("col_id");
        module_id = intent.getStringExtra("module_id");
        courseId = intent.getStringExtra("courseId");
        cols_id = intent.getStringExtra("cols_id");
        outline_id = intent.getStringExtra("outline_id");
        drill_id = intent.getStringExtra("drill_id");
        // Unchecked cast: the "questionList" extra must be an ArrayList of QuestionListBeans or
        // null, or this throws ClassCastException.
        questionList = (ArrayList<QuestionListBeans>) intent.getSerializableExtra("questionList");
        intent.getStringArrayListExtra("orlist");
        did_right = intent.getStringExtra("did_right");
        String score = intent.getStringExtra("score");
        String paper_name = intent.getStringExtra("paper_title");
        submit_time = intent.getStringExtra("submit_time");
        outline_title = intent.getStringExtra("outline_title");
        intent.getStringExtra("title");
        intent.getStringExtra("max_score");
        intent.getStringExtra("rank");
        intent.getStringExtra("min_score");
        intent.getStringExtra("total_count");
        time_cost = intent.getStringExtra("time_cost");
        duration = intent.getStringExtra("duration");
        pid = intent.getStringExtra("pid");
        sid = intent.getStringExtra("sid");
        ol_type = intent.getStringExtra("ol_type");

        // report_test_previous is dereferenced here, so initView must already have run. It shows
        // whenever paper_id is non-null, whatever source holds, and it leads to mock(), which
        // sends paper_id.
        if (paper_id!=null){
            if (TextUtils.isEmpty(source)){
                report_test_previous.setVisibility(View.VISIBLE);
            }else {
                report_test_previous.setVisibility(View.VISIBLE);
            }
        }else {
            report_test_previous.setVisibility(View.GONE);
        }
        // The generate-practice button sends pid, so it is shown only when a pid extra was passed.
        if (pid!=null){
            report_analyze_exer.setVisibility(View.VISIBLE);
        }else {
            report_analyze_exer.setVisibility(View.GONE);
        }
        list = new ArrayList<>();
        // Answered question numbers gathered by QuestionActivity in a static list; they are
        // strings here and become the grid's items.
        ArrayList<String> add = QuestionActivity.orlist;
        //排序
        List<String> deduplicated = PhoneInfo.removeDuplicate(add);
        // Each entry must parse as an int, or an uncaught NumberFormatException ends initData.
        // Sorting as ints keeps numeric order: "10","2","1" become 1, 2, 10, while a string sort
        // would give "1","10","2".
        int a[] = new int[deduplicated.size()];
        for (int i = 0; i < deduplicated.size(); i++) {
            int s = Integer.parseInt(deduplicated.get(i));
            a[i] = s;
        }
        Arrays.sort(a);
        for (int i = 0; i < a.length; i++) {
            int y = a[i];
            list.add(y + "");
        }

        // The adapter gets the sorted, string form of the answered numbers.
        adapter = new ReportTestAdapter(list,this);
        report_grid.setAdapter(adapter);
         if (question!=null){
            // Question types "2", "3", "4" and "8" only set the title, and only when a score extra
            // is present; the count and rate views below are filled only for "1" and "9".
            if (question.equals("3")||question.equals("4")||question.equals("2")||"8".equals(question)){
                if (!TextUtils.isEmpty(score)){
                    report_exam_title.setText(paper_name);
                }

                if (question.equals("2")||"8".equals(question)){
                    if (TextUtils.isEmpty(bukao)){

                    }else {

                    }

                }
                if (question.equals("3")){

                }


            }else if(question.equals("1")||"9".equals(question)){

                report_rate_rela.setVisibility(View.VISIBLE);
                // Wrong is answered minus right, and unanswered is total minus answered. With size
                // 20, 15 answers and did_right "12", the screen shows 12 right, 3 wrong and 5
                // unanswered. A group's entry counts each sub-question it answers, as size and
                // did_right do. With no answers, the wrong and unanswered views keep their layout
                // text.
                if (did_right!=null){
                    tv_right_count.setText(did_right);
                    if (answerlist!=null&&answerlist.size()>0){
                       int answered = 0;
                       for (String entry : answerlist) {
                           // fastjson turns a JSON object into a JSONObject, which is a Map, so a
                           // group counts one per key; when item_list is missing, get returns
                           // null, the instanceof test fails and the entry counts as 1. Each entry
                           // must be a JSON object string.
                           Object items = JSON.parseObject(entry).get("item_list");
                           answered += items instanceof Map ? ((Map<?, ?>) items).size() : 1;
                       }
                       // did_right must be an integer string here; parseInt is not guarded and
                       // throws otherwise.
                       int m =  answered-Integer.parseInt(did_right);
                       tv_error_count.setText(String.valueOf(m));
                       int n = size - answered;
                       tv_no_count.setText(String.valueOf(n));
                    }

                }else {
                    tv_right_count.setText("0");
                }

               // When size is nonzero, did_right must be absent (counted as 0) or hold an integer
               // string. When size is 0,
               // percentage keeps its default of 0 and the circle below shows an empty ring.
               if (size != 0) {
                        percentage = PhoneInfo.getPercentage(did_right == null ? 0 : Integer.parseInt(did_right), size);
                        report_rate_perent.setText(percentage + "%");
                        tv_total_count.setText("共"+size+"题");
                    report_answer_num.setText(String.valueOf(size));
                }

                // Runs for every type "1" or "9" report, so the ring is drawn even when size is 0.
                report_rate_circle.setProgress(percentage);
                // When time_cost is empty, duration must hold a whole number that
                // TimerUtils.ToTime formats; a null or non-numeric duration makes parseInt throw.
                if (TextUtils.isEmpty(time_cost)){
                    useTime = TimerUtils.ToTime(Integer.parseInt(duration));
                    report_cost.setText(useTime);
                }else {
                    useTime = time_cost;
                    report_cost.setText(useTime);
                }

                // Type "9" titles by paper name, like the exam types; type "1" titles by the
                // outline.
                if ("9".equals(question)){
                    report_exam_title.setText(paper_name);
                }else {
                    report_exam_title.setText(outline_title);
                }
                // Records the current time from PhoneInfo when the report is built.
                nowTime = PhoneInfo.getNowTime();
            }
        }


        // The map stays empty, so the request carries nothing beyond url. On success the raw
        // response is written to the cache under the key "mokao"; an error leaves the cache as it
        // was.
        TreeMap<String,String> treeMap = new TreeMap<>();
        HttpFactroy.getUrlType(2).doGetJson(url, treeMap, new NewUrlCallback() {
            @Override
            public void success(String result) {
                CacheUtils.writeJson(ReportTestActivity.this,result,"mokao",false);
            }

            @Override
            public void error(int code, String msg) {

            }
        });

        // The next-practice button needs col_id for both of its targets, so it is hidden without
        // one.
        if (!TextUtils.isEmpty(col_id)){
            report_analyze_pen.setVisibility(View.VISIBLE);
        }else {
            report_analyze_pen.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Every view that initData and initListener use is looked up here, so this must run before
        // both.
        report_rate_rela  = findViewById(R.id.report_rate_rela);
        report_rate_circle = findViewById(R.id.report_rate_circle);
        report_rate_perent = findViewById(R.id.report_rate_perent);
        report_cost = findViewById(R.id.report_cost);

        report_answer_num = findViewById(R.id.report_answer_num);
        report_analyze_pen = findViewById(R.id.report_analyze_pen);
        report_grid = findViewById(R.id.report_grid);
        report_analyze_all = findViewById(R.id.report_analyze_all);
        report_back = findViewById(R.id.report_back);
        report_exam_title = findViewById(R.id.report_exam_title);
        report_wrong = findViewById(R.id.report_wrong);
        report_analyze_exer = findViewById(R.id.report_analyze_exer);
        report_test_previous = findViewById(R.id.report_test_previous);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        tv_right_count = findViewById(R.id.tv_right_count);
        tv_error_count = findViewById(R.id.tv_error_count);
        tv_no_count = findViewById(R.id.tv_no_count);
        tv_total_count = findViewById(R.id.tv_total_count);
    }

    @Override
    public void initListener() {
        report_analyze_all.setOnClickListener(this);
        report_wrong.setOnClickListener(this);
        report_back.setOnClickListener(this);
        // The grid position goes straight to jump, which treats it as question number position +
        // 1, not as the value stored at that position in list.
        report_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jumpAnalyze(position);
            }
        });
        report_analyze_exer.setOnClickListener(this);
        report_test_previous.setOnClickListener(this);
        report_analyze_pen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the 1-based place of module_id in the group list when that list has
                // entries, and otherwise in the outline list. If module_id is absent, indexOf
                // gives -1 and i is 0.
                int i;
                if (CourseGroupAdapter.penId.size() == 0) {
                    i = CourseOutlineAdapter.penId.indexOf(module_id) + 1;
                } else {
                    i = CourseGroupAdapter.penId.indexOf(module_id) + 1;
                }

                // If the current module is the last one, complete the course part. With penId
                // ["a","b","c"] and module_id "c", i is 3, equal to the size, so CompleteActivity
                // opens. With "a", i is 1 and the next practice opens.
                if (CourseGroupAdapter.penId.size() == 0) {
                    if (i == CourseOutlineAdapter.penId.size()) {
                        Intent intent = new Intent(ReportTestActivity.this, CompleteActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("course_id", courseId);
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", cols_id);
                        ReportTestActivity.this.startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(ReportTestActivity.this,QuestionActivity.class);
                        intent.putExtra("question", "2");
                        // The next practice is always taken from the first entry of practiceList,
                        // whatever i is, so that list must not be empty here.
                        intent.putExtra("url", CourseOutlineAdapter.practiceList.get(0).getJson_file_url());
                        intent.putExtra("type", "4");
                        intent.putExtra("id", CourseOutlineAdapter.practiceList.get(0).getPaper_id());
                        intent.putExtra("report", "1");
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", CourseOutlineAdapter.practiceList.get(0).getCols_id());
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("module_id", CourseOutlineAdapter.practiceList.get(0).getId());
                        ReportTestActivity.this.startActivity(intent);
                        finish();
                        // Turns off the transition animation when switching to the next outline
                        // practice.
                        overridePendingTransition(0, 0);
                    }
                } else {
                    if (i == CourseGroupAdapter.penId.size()) {
                        Intent intent = new Intent(ReportTestActivity.this, CompleteActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("course_id", courseId);
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", cols_id);
                        ReportTestActivity.this.startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(ReportTestActivity.this,QuestionActivity.class);
                        intent.putExtra("question", "2");
                        intent.putExtra("url", CourseGroupAdapter.practiceList.get(0).getJson_file_url());
                        intent.putExtra("type", "4");
                        intent.putExtra("id", CourseGroupAdapter.practiceList.get(0).getPaper_id());
                        intent.putExtra("report", "1");
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("cols_id", CourseGroupAdapter.practiceList.get(0).getCols_id());
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("module_id", CourseGroupAdapter.practiceList.get(0).getId());
                        ReportTestActivity.this.startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These static collections hold the finished session's answers; clearing them keeps a new
        // quiz from starting with old state.
        AnswerFragment.hashmap.clear();
        wronglist.clear();
        StorgeDao dao = new StorgeDao(this);
        // Also drops the answers StorgeDao stored for the session.
        dao.remove();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which finishes the activity; the static answer list and
        // map in QuestionActivity are reset so the next quiz starts empty.
        QuestionActivity.answerList.clear();
        QuestionActivity.answerMap.clear();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_back:
                finish();
                break;
            case R.id.report_analyze_all:
                jumpAnalyze(0);
                break;
            case R.id.report_wrong:
                // wronglist is filled elsewhere, by AnswerFragment, so it is empty unless that
                // fragment recorded wrong answers for this session.
                if (wronglist.size()!=0){
                    //错题
                    Intent intent = new Intent(this, ParsingActivity.class);
                    intent.putStringArrayListExtra("answerlist", answerlist);
                    intent.putStringArrayListExtra("globlist", globlist);
                    intent.putStringArrayListExtra("keylist", keylist);
                    intent.putStringArrayListExtra("wronglist", wronglist);
                    intent.putExtra("question", question);
                    intent.putExtra("fav_type", fav_type);
                    // The wrong-answer page opens at the first wrong question.
                    intent.putExtra("index", 0);
                    intent.putExtra("outline_id", outline_id);
                    startActivity(intent);
                }else {
                    ToastUtils.showfToast(this,"无错题");
                }

                break;
            case R.id.report_analyze_exer:

                TreeMap<String,String> treeMap1 = new TreeMap<>();
                treeMap1.put("user_id",spUtils.getUserID());
                treeMap1.put("token", spUtils.getUserToken());
                treeMap1.put("ol_pro_id", pid);
                treeMap1.put("ol_std_id", sid);
                treeMap1.put("ol_type", ol_type);
                // The sign covers exactly the five keys put into treeMap1 above; adding a request
                // parameter means adding it to both the map and this array.
                String signGenerate = PhoneInfo.getSign(new String[]{"user_id",  "token", "ol_pro_id", "ol_std_id", "ol_type"}, treeMap1);
                Obtain.getGeneratePractice(spUtils.getUserID(), spUtils.getUserToken(), pid, sid, ol_type, signGenerate, "0", new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            // status is first read as a string with org.json, and the body is
                            // parsed into GenerateBeans only when it is "0"; the bean's own status
                            // is checked again before navigating.
                            if (status.equals("0")) {
                                GenerateBeans generateBeans = JSON.parseObject(result, GenerateBeans.class);
                                if (generateBeans.getStatus() == 0) {
                                    // The new practice loads its questions from this URL; this
                                    // screen finishes so back does not return to the old report.
                                    String json_file_url = generateBeans.getData().getJson_file_url();
                                    Intent intent = new Intent(ReportTestActivity.this, QuestionActivity.class);
                                    intent.putExtra("subtitle",outline_title);
                                    intent.putExtra("question", "1");
                                    intent.putExtra("url", json_file_url);
                                    intent.putExtra("fav_type", "2");
                                    intent.putExtra("pid", pid);
                                    intent.putExtra("sid", sid);
                                    intent.putExtra("ol_type", ol_type);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (status.equals("29")){
                                finish();
                                Toast.makeText(ReportTestActivity.this,"身份信息过期请重新登录!",Toast.LENGTH_SHORT).show();
                            }else {
                                // Any other status shows the server's message; a body without
                                // "message" throws, and the catch below only prints the trace.
                                String message = jsonObject.getString("message");
                                Toast.makeText(ReportTestActivity.this,message+"",Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int errorNo, final String strMsg) {
                    }
                });
                break;
            case R.id.report_test_previous:
                // Reopens the same paper for another attempt; see mock().
                mock();
                break;
        }
    }

    private void jumpAnalyze(int i) {
        // Every path into the analysis page goes through jump.
        jump(i);
    }

    // 先按大题整理各小题编号，再打开第 i+1 题所在的解析页
    private void jump(int i){
        // First pass: for each group entry in globlist, its sub-question numbers are stored under
        // its big-question key. Second pass: keylist is searched for the tapped number, either as
        // a key itself or among a key's sub-questions. A null globlist or keylist throws and is
        // caught by the outer catch, so nothing opens.
        try {
            for (int j = 0; j < globlist.size(); j++) {
                try {
                    // Only entries whose text contains "item_list" are parsed as groups; a
                    // malformed one throws and is skipped by the inner catch, and the loop carries
                    // on.
                    if (globlist.get(j).contains("item_list")){
                        JSONObject object1 = new JSONObject(globlist.get(j));
                        JSONObject item_list = object1.getJSONObject("item_list");
                        Iterator<String> iterator1 = item_list.keys();
                        while (iterator1.hasNext()){
                            String s = iterator1.next();
                            String a = item_list.getString(s);
                            // Sub-answers are appended on every call, so calling jump again adds
                            // the same values once more.
                            itemAnswers.add(a);
                        }
                        // The keys are walked a second time in the order JSONObject.keys() gives
                        // them, and that order becomes the sub-question positions used later as
                        // item_list_index.
                        ArrayList<String> listKey = new ArrayList<>();
                        Iterator<String> iterator = item_list.keys();
                        while(iterator.hasNext()) {
                            String k = iterator.next();
                            listKey.add(k);
                        }
                        // Only h == j matches, so the group at globlist index j is filed under
                        // keylist's j-th number; the two lists must line up by index, and the key
                        // must parse as an int.
                        for (int h = 0; h < keylist.size();h++){
                            if (j==h){
                                itemListsByKey.put(Integer.parseInt(keylist.get(h)),listKey);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // k becomes the "index" extra, the page position of the big question in keylist.
            for (int k=0;k<keylist.size();k++){
                try {
                    // Direct hit: the tapped number is itself a key. The outer break then stops
                    // the k loop, so only one page opens.
                    if (keylist.get(k).equals(String.valueOf(i+1))){
                        Intent intent = new Intent(this,AnalyzeActivity.class);
                        intent.putStringArrayListExtra("answerlist", answerlist);
                        intent.putStringArrayListExtra("globlist", globlist);
                        intent.putStringArrayListExtra("keylist", keylist);
                        intent.putExtra("question", question);
                        intent.putExtra("fav_type", fav_type);
                        intent.putExtra("url", url);
                        intent.putExtra("index", k);
                        intent.putExtra("outline_id", outline_id);
                        intent.putExtra("paper_id", paper_id);
                        // When the number is itself a big question's key, the page opens at that
                        // question, and at its sub-question at position p when the number is also
                        // one of its sub-questions.
                        if (itemListsByKey.size()!=0) {
                            for (Map.Entry<Integer, ArrayList<String>> entry : itemListsByKey.entrySet()) {
                                if (keylist.get(k).equals(String.valueOf(entry.getKey()))) {
                                    List<String> list = entry.getValue();
                                    for (int p = 0; p < list.size(); p++) {
                                        if (list.get(p).equals(String.valueOf(i + 1))) {
                                            intent.putExtra("item_list_index", String.valueOf(p));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        startActivity(intent);
                        // Leaves the k loop after the first match on a key.
                        break;
                    }else {
                        // Indirect hit: the tapped number is a sub-question of the key at k.
                        // Example: keylist ["1","2","5"] with the group under 2 holding keys
                        // "2","3","4"; tapping position 2 looks for "3", which misses at k=0, then
                        // at k=1 is found at p=1, so the page opens at index 1 with
                        // item_list_index "1". The break here ends only the p loop, and the k loop
                        // keeps scanning.
                        for (Map.Entry<Integer, ArrayList<String>> entry : itemListsByKey.entrySet()) {
                            if (keylist.get(k).equals(String.valueOf(entry.getKey()))) {
                                List<String> list = entry.getValue();
                                for (int p = 0; p < list.size(); p++) {
                                    if (list.get(p).equals(String.valueOf(i + 1))) {
                                        Intent intent = new Intent(this, AnalyzeActivity.class);
                                        intent.putStringArrayListExtra("answerlist", answerlist);
                                        intent.putStringArrayListExtra("globlist", globlist);
                                        intent.putStringArrayListExtra("keylist", keylist);
                                        intent.putExtra("question", question);
                                        intent.putExtra("fav_type", fav_type);
                                        intent.putExtra("url", url);
                                        intent.putExtra("index", k);
                                        intent.putExtra("outline_id", outline_id);
                                        intent.putExtra("paper_id", paper_id);
                                        intent.putExtra("item_list_index", String.valueOf(p));
                                        startActivity(intent);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Big-question number mapped to its sub-question numbers, filled by jump; the TreeMap keeps
     * keys in ascending order, and a later put for the same key replaces the earlier list.
     */
    public TreeMap<Integer, ArrayList<String>> itemListsByKey = new TreeMap<>();
    /**
     * Sub-answer strings from every group, appended by each call to jump.
     */
    public final ArrayList<String> itemAnswers = new ArrayList<>();
    private  void mock(){
        // The paper_id sign is computed from this map, and the same paper_id is sent in the
        // request.
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("paper_id",paper_id);
        String s = PhoneInfo.getSign(new String[]{"paper_id"},treeMap);
        Obtain.getPaperMeta(paper_id, s, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without "data" or one of its three fields throws JSONException,
                    // which is only printed, so the user stays on the report.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String json_file_url = data.getString("json_file_url");
                    String type = data.getString("type");
                    String id = data.getString("id");
                    Intent intent = new Intent(ReportTestActivity.this, QuestionActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", type);
                    intent.putExtra("url", json_file_url);
                    intent.putExtra("question", "2");
                    intent.putExtra("fav_type", "3");//模拟
                    // Opens the paper again as a mock ("3") with the redo flag, using the id, type
                    // and question file URL from the paper metadata; this report finishes.
                    intent.putExtra("redo", "1");
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorNo, String strMsg) {

            }
        });
    }



    /**
     * Reports the course portion as finished (finish_status "1") for courseId, col_id and cols_id,
     * then opens the completion page when the server returns status "0".
     */
    private  void report(){
        TreeMap<String, String> treeMap1 = new TreeMap<>();
        treeMap1.put("user_id", spUtils.getUserID());
        treeMap1.put("course_id", courseId);
        treeMap1.put("col_id", col_id);
        treeMap1.put("cols_id", cols_id);
        treeMap1.put("token", spUtils.getUserToken());
        // module_id carries courseId, here and in the call below, so the signed value matches the
        // one sent.
        treeMap1.put("module_id", courseId);
        treeMap1.put("finish_status", "1");
        //参数签名
        String sign = PhoneInfo.getSign(new String[]{"user_id", "course_id", "col_id", "cols_id", "token", "module_id", "finish_status"}, treeMap1);
        Obtain.reportOLPortionStatus(spUtils.getUserID(), courseId, col_id, cols_id, spUtils.getUserToken()
                , courseId, "1", sign, "2", new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jsonObject5 = new JSONObject(result);
                            String status5 = jsonObject5.getString("status");
                            // Any other status, or a body that fails to parse, leaves the user on
                            // this screen; request errors are ignored.
                            if (status5.equals("0")) {
                                Intent intent = new Intent(ReportTestActivity.this, CompleteActivity.class);
                                intent.putExtra("type", "3");
                                intent.putExtra("course_id", courseId);
                                intent.putExtra("col_id", col_id);
                                intent.putExtra("cols_id", cols_id);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void error(int errorNo, String strMsg) {
                    }
                });
    }

    private void getUserMockDataInfo() {
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("paper_id",paper_id);
        PhoneInfo.getSign(new String[]{"user_id","token","paper_id"},treeMap);

    }

    private void getUserCurMockDataInfo() {
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("user_id",spUtils.getUserID());
        treeMap.put("token",spUtils.getUserToken());
        treeMap.put("paper_id",paper_id);
        PhoneInfo.getSign(new String[]{"user_id","token","paper_id"},treeMap);

    }


}
