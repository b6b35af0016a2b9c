/*
 * Shows an answer card: a grid of question numbers that moves the question pager through local
 * broadcasts, plus a submit button that sends the stored answers and opens a report. setParams
 * must run before initData, which calls equals on the "question" extra, and initView must run
 * before it too, to supply the grid. initData sorts the numbers and builds groupMap, which maps
 * each big question's number to its sub-question keys. A submit tap picks exams, model, exercise
 * or wrong by the "question" code. Each of these builds its payload with getAnswer and hands it to
 * an Obtain call; on status "0" it fills the static hashmap and starts a report activity.
 */
package com.rallatra.rallatra_android.other.modeltest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athbase.baseview.MyGridView;
import com.rallatra.rallatra_android.athmodules.home.beans.QuestionListBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.Identity;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.SubmitDialog;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;
import com.rallatra.rallatra_android.other.modeltest.QuestionActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ReportActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ReportTestActivity;
import com.rallatra.rallatra_android.other.modeltest.adapter.GridAdapter;
import com.rallatra.rallatra_android.other.modeltest.beans.ReportBeans;
import com.rallatra.rallatra_android.other.modeltest.beans.StorageBeans;
import com.rallatra.rallatra_android.other.modeltest.db.StorgeDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题页卡
 */
public class AnswerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view of the submit confirmation, inflated on the first openSubmitDialog call; while it
     * is null, tvNoCount, tvNosubmit, llNoCount, tvSubmit and submitDialog are not set either.
     */
    private View dialogView;

    private TextView tvNoCount, tvNosubmit, tvSubmit;
    private LinearLayout llNoCount;
    /**
     * Static, so every instance shares it and it outlives this fragment. initData clears it, and
     * the success callbacks of exams, model, exercise and wrong fill it with question number →
     * returned answer with commas removed, e.g. "A,C" becomes "AC".
     */
    public static Map<String, String> hashmap = new HashMap<>();
    private GridAdapter adapter;
    private Button answer_submit;
    private MyGridView answer_grid;
    /**
     * JSON text from the "result" extra. initData reads total_count, outline_id, outline_type,
     * start_time and question_list from it, and skips all of that when it is null.
     */
    private String result;
    /**
     * Question numbers shown in the grid, as strings, de-duplicated and sorted numerically; a grid
     * position is an index into this list.
     */
    private List<String> list;
    /**
     * One JSON string per entry, each with an "orders" field and, for a big question, an
     * "item_list" object. openSubmitDialog compares its size with the stored answer rows to count
     * unanswered questions.
     */
    public ArrayList<String> values;
    private String url;
    private int size;
    private String sid;
    private String pid;
    private String ol_type;
    /**
     * The total_count from result, forwarded to the report screens as the "size" extra; it stays 0
     * when result is null or lacks that key.
     */
    private int total;
    private String title;
    private String fav_type;
    private String outline_title;
    private String col_id;
    private String cols_id;
    private String module_id;
    private String courseId;
    /**
     * Question numbers from the "orlist" extra, possibly with duplicates. initData derives list
     * from it, and model, exercise and wrong forward it unchanged as "orlist".
     */
    private ArrayList<String> orlists;
    /**
     * SubmitDialog of the running submission. exercise and wrong create it themselves; exams and
     * model do not, yet their callbacks dismiss it, so their caller must create and show it first.
     */
    private SubmitDialog dialogUtils;
    /**
     * Extra "right_del", read only when question is "5" and passed on by wrong to
     * Obtain.saveErrorPractice.
     */
    private String right_del;
    private String TAG = "AnswerFragment";
    /**
     * This flag guards against a second submission while one is pending. It is cleared on tap and
     * set again by the error callbacks, on the status "0" success paths, when a submit is
     * rejected and while the mock-test confirmation is open (it may close by back or outside).
     */
    private boolean isClick = true;
    /**
     * Broadcast manager of the host activity. The grid listener and jump send the
     * "com.leyikao.jumptopage" and "com.leyikao.jumpbignext" actions through it, so only receivers
     * registered with LocalBroadcastManager in this process get them.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    public final ArrayList<String> itemValues = new ArrayList<>();
    /**
     * Maps a big question's number to the keys of its item_list, in the order the JSON iterator
     * returned them. initData fills it only when orderlist is non-null; jump reads it to find a
     * sub-question's index, and getAnswer reads it to group answers.
     */
    public Map<Integer, ArrayList<String>> groupMap = new HashMap<>();
    /**
     * These fields hold the objects that QuestionActivity's static collections held when this
     * fragment was constructed. Additions such as model's xList.add are therefore visible through
     * QuestionActivity.xlist, as long as that static field is not reassigned later.
     */
    public ArrayList<String> keyList = QuestionActivity.keylist;
    public ArrayList<String> unList = QuestionActivity.unlist;
    /**
     * getAnswer builds no answer entries at all while xList is empty; model appends the
     * answers_list keys of a successful reply to it.
     */
    public ArrayList<String> xList = QuestionActivity.xlist;
    /**
     * Turns a question number string into the question_id that getAnswer writes for sub-questions
     * and for their big question.
     */
    public Map<String, String> idMap = QuestionActivity.idMap;
    public Map<String, ArrayList<String>> uncertaintyMap = UncertaintyFragment.bigMap;
    private String bukao;
    private String report;
    /**
     * The start_time from result, sent back unchanged as "begin_time" in the payload; it is null
     * when result is absent.
     */
    private String begin_time;
    private String drill_id;
    private String id;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private int order;
    /**
     * Numbers of the big questions; initData builds groupMap only when this extra is present.
     */
    private ArrayList<String> orderlist;
    private ArrayList<String> orderslist;
    /**
     * Set from the "outline_id" extra, then overwritten in initData by result's outline_id when
     * that key is read.
     */
    private String outline_id;
    private String outline_type;
    private String paper_type;
    /**
     * Mode code from the "question" extra. It picks the submit button text, the extras read in
     * setParams and the submit path. It must be non-null, because setParams and initData call
     * equals on it.
     */
    private String question;
    /**
     * Taken from QuestionActivity.getQuestion in initData; every report intent forwards it as the
     * "questionList" extra.
     */
    private ArrayList<QuestionListBeans> questionList;
    private SPUtils spUtils;
    /**
     * Confirmation dialog, built once around dialogView and shown again on each openSubmitDialog
     * call.
     */
    private AlertDialog submitDialog;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer;
    }

    @Override
    public void initView(View view) {
        // Bound to the host activity; the grid listener and jump use it, so initView must run
        // before any grid tap.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        answer_submit = view.findViewById(R.id.answer_submit);
        answer_grid = view.findViewById(R.id.answer_grid);
        /** 准备就绪 */
        isPrepared = true;
    }

    @Override
    public void initData() {
        // Supplies the user id and token that every submit path signs and sends.
        spUtils = new SPUtils(getContext());
        ArrayList<String> arraylist = new ArrayList<>();
        // Without a "result" extra, total stays 0, begin_time stays null, outline_type stays null
        // and outline_id keeps its extra value.
        if(result != null){
            try {
                // A missing key throws and jumps to the catch, so fields assigned before it keep
                // their new values and later ones are not set. For example, with total_count
                // present but no outline_id, total is set while outline_type and begin_time stay
                // unset.
                JSONObject jsonObject = new JSONObject(result);
                total = jsonObject.getInt("total_count");
                String outlineId = jsonObject.getString("outline_id");
                String outlineType = jsonObject.getString("outline_type");
                begin_time = jsonObject.getString("start_time");
                outline_type = outlineType;
                outline_id = outlineId;
                JSONObject question_list = jsonObject.getJSONObject("question_list");
                ArrayList<String> keys = new ArrayList<>();
                Iterator<String> iterator = question_list.keys();
                while (iterator.hasNext()) {
                    String item_id = iterator.next();
                    keys.add(item_id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Every values entry whose "orders" equals an orderlist entry turns its item_list keys
            // into that big question's group. Example: entry
            // {"orders":"3","item_list":{"4":{…},"5":{…}}} with orderlist ["3"] gives groupMap {3
            // → ["4","5"]}. values must be non-null whenever orderlist is.
            if (orderlist != null) {
                for (int i = 0; i < values.size(); i++) {
                    JSONObject object = null;
                    try {
                        // A malformed entry, or a matching entry without an item_list object, is
                        // logged and skipped; the loop goes on with the next entry.
                        object = new JSONObject(values.get(i));
                        String orders = object.getString("orders");
                        for (int j = 0; j < orderlist.size(); j++) {
                            if (orders.equals(orderlist.get(j))) {
                                JSONObject object1 = object.getJSONObject("item_list");
                                Iterator<String> iterator1 = object1.keys();
                                while (iterator1.hasNext()) {
                                    String next = iterator1.next();
                                    itemValues.add(object1.getString(next));
                                }
                                // A second pass over the same item_list collects its keys, in
                                // iterator order, as the group.
                                ArrayList<String> key = new ArrayList<>();
                                Iterator<String> iterator1s = object1.keys();
                                while (iterator1s.hasNext()) {
                                    key.add(iterator1s.next());
                                }
                                groupMap.put(Integer.valueOf(orders), key);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

        }

        // Re-arms submission each time the data is initialised.
        isClick = true;
        list = new ArrayList<>();
        /** 删除重复的数据 */

        List<String> data = PhoneInfo.removeDuplicate(orlists);
        // Each number is parsed as an int and sorted numerically, so 10 follows 9. Example: orlist
        // ["3","1","10","3"] becomes ["3","1","10"] once duplicates are dropped, then [1,3,10], so
        // list is ["1","3","10"]; a string sort would give ["1","10","3"]. A non-numeric entry
        // throws NumberFormatException here.
        int t = data.size();
        int[] arrays = new int[t];
        for (int i = 0; i < data.size(); i++) {
            arrays[i] = Integer.parseInt(data.get(i));
        }
        Arrays.sort(arrays);
        for (int i = 0; i < arrays.length; i++) {
            int a = arrays[i];
            list.add(a + "");
        }
        // The cast needs the host to be QuestionActivity; any other host throws
        // ClassCastException.
        questionList = ((QuestionActivity) getActivity()).getQuestion();


        adapter = new GridAdapter(list, getActivity());
        answer_grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Codes other than 1, 2, 3, 8 and 9 keep the label set by the layout.
        if (question.equals("1")) {
            answer_submit.setText("提交并查看结果");
        } else if (question.equals("2") || question.equals("3") || "8".equals(question) || "9".equals(question)) {
            answer_submit.setText("交卷并查看结果");
        }
        // The map is static, so this drops answers left over from an earlier submission.
        hashmap.clear();
    }

    @Override
    public void initListener() {
        // A tap first sends "jumptopage" with the grid position. It then scans values for the
        // entry whose "orders" equals the tapped number, calling jump for each entry on the way
        // and returning at the match. Example: list ["1","2","3"], values orders "1","2","3", tap
        // position 2. jump(2,0,"1") and jump(2,1,"2") act only if "3" is a sub-key of those
        // groups; jump(2,2,"3") then sends index 2.
        answer_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("com.leyikao.jumptopage");
                intent.putExtra("index", position);
                /** 发送广播  更改 tab 内容 */
                mLocalBroadcastManager.sendBroadcast(intent);

                for (int i = 0; i < values.size(); i++) {
                    try {
                        JSONObject jsonObject = new JSONObject(values.get(i));
                        String orders = jsonObject.getString("orders");

                        if (orders.equals(list.get(position))) {
                            int pos = i;
                            jump(position, pos, orders);
                            return;
                        }
                        jump(position, i, orders);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The submit button is routed through onClick.
        answer_submit.setOnClickListener(this);
    }


    /**
     * Sends the page broadcasts for one values entry. When orders is the tapped number, it sends
     * "jumptopage" with the entry index pos, plus "jumpbignext" with the tapped number's index in
     * that entry's group if the group lists it. Otherwise it looks for the tapped number among the
     * sub-keys of the group keyed by orders and, if found, sends both. Example: groupMap {3 →
     * ["4","5"]}, tapped "5", orders "3" at pos 2 gives jumptopage 2 and jumpbignext 1.
     */
    private void jump(int position, int pos, String orders) {
        if (orders.equals(list.get(position))) {
            Intent intent = new Intent("com.leyikao.jumptopage");
            intent.putExtra("index", pos);
            /** 发送广播  更改 tab 内容 */
            mLocalBroadcastManager.sendBroadcast(intent);

            // The inner index is sent only when groupMap has entries and the matching group
            // contains the tapped number.
            if (groupMap.size() != 0) {
                for (Map.Entry<Integer, ArrayList<String>> item : groupMap.entrySet()) {
                    if (orders.equals(String.valueOf(item.getKey()))) {
                        List<String> value = item.getValue();
                        for (int i = 0; i < value.size(); i++) {
                            if (value.get(i).equals(list.get(position))) {
                                int ns = i;
                                Intent intent1 = new Intent("com.leyikao.jumpbignext");
                                intent1.putExtra("index", ns);
                                /** 发送广播  更改 tab 内容 */
                                mLocalBroadcastManager.sendBroadcast(intent1);
                                // Stops at the first match inside the group. The outer loop still
                                // visits the other groups, but only the group keyed by orders
                                // passes the check.
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            for (Map.Entry<Integer, ArrayList<String>> item : groupMap.entrySet()) {


                if (orders.equals(String.valueOf(item.getKey()))) {
                    List<String> value = item.getValue();
                    for (int i = 0; i < value.size(); i++) {
                        if (value.get(i).equals(list.get(position))) {
                            int ns = i;
                            Intent intent = new Intent("com.leyikao.jumptopage");
                            intent.putExtra("index", pos);
                            /** 发送广播  更改 tab 内容 */
                            mLocalBroadcastManager.sendBroadcast(intent);

                            Intent intent1 = new Intent("com.leyikao.jumpbignext");
                            intent1.putExtra("index", ns);
                            /** 发送广播  更改 tab 内容 */
                            mLocalBroadcastManager.sendBroadcast(intent1);
                            break;
                        }
                    }
                }

            }
        }

    }

    /**
     * Copies the launch extras into fields. The bundle and its "question" value must be non-null,
     * because the code calls question.equals right after reading it.
     */
    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        size = bundle.getInt("size");
        result = bundle.getString("result");
        values = bundle.getStringArrayList("values");
        orderlist = bundle.getStringArrayList("orderlist");
        orderslist = bundle.getStringArrayList("orderslist");
        type = bundle.getString("type");
        order = bundle.getInt("orders");
        outline_id = bundle.getString("outline_id");
        drill_id = bundle.getString("drill_id");
        bukao = bundle.getString("bukao");
        ol_type = bundle.getString("ol_type");
        /** 分析传来的值 */
        url = bundle.getString("url");
        question = bundle.getString("question");

        id = bundle.getString("id");
        // paper_type and title are read only for codes 2, 3, 4, 8 and 9; outline_title, pid and
        // sid are read only for code 1. For any other code these fields stay null and are
        // forwarded as null.
        if (question.equals("2") || question.equals("3") || question.equals("4") || "8".equals(question) ||  "9".equals(question)) {
            paper_type = bundle.getString("paper_type");
            title = bundle.getString("title");

        } else if (question.equals("1")) {
            outline_title = bundle.getString("outline_title");
            pid = bundle.getString("pid");
            sid = bundle.getString("sid");
            ol_type = bundle.getString("ol_type");

        }

        if (question.equals("5")) {
            /** 错题 */
            right_del = bundle.getString("right_del");

        }
        fav_type = bundle.getString("fav_type");
        orlists = bundle.getStringArrayList("orlist");
        // A non-empty value makes each tap on the confirmation's submit button also call reprot.
        report = bundle.getString("report");
        col_id = bundle.getString("col_id");
        cols_id = bundle.getString("cols_id");
        courseId = bundle.getString("courseId");
        module_id = bundle.getString("module_id");

    }


    /**
     * Only the submit button is registered with this listener, so other ids fall to the empty
     * default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_submit:
                openSubmitDialog();
                break;
            default:
        }
    }

    /**
     * Builds the confirmation once, then on every call refreshes the unanswered count and shows
     * the dialog. Its submit handler dismisses the dialog and, if isClick allows, clears the flag
     * and starts the path for the current code. Code 1 runs exercise; 2, 8 and 9 create the
     * SubmitDialog and run exams; 3 opens a second confirmation; 4 runs model; 5 runs wrong.
     */
    public void openSubmitDialog() {

        // The listeners are attached only once, but they read question, report and isClick at tap
        // time, so they follow later setParams values.
        if (dialogView == null) {

            dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_question_submit, null);
            tvNoCount = dialogView.findViewById(R.id.tv_no_count);
            tvNosubmit = dialogView.findViewById(R.id.tv_nosubmit);
            llNoCount = dialogView.findViewById(R.id.ll_no_count);
            tvSubmit = dialogView.findViewById(R.id.tv_submit);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitDialog.dismiss();
                    if (isClick) {
                        isClick = false;
                        if (question.equals("1")) {
                            exercise();
                        } else if (question.equals("2") || "8".equals(question) || "9".equals(question)) {
                            // exams does not create the SubmitDialog that its callbacks dismiss,
                            // so it is created and shown here first.
                            dialogUtils = new SubmitDialog(getContext(), R.style.CustomDialog);
                            dialogUtils.show();
                            exams();

                        } else if (question.equals("3")) {
                            /** 对应模考 */
                            View pview = LayoutInflater.from(getContext()).inflate(R.layout.mock_answer_dialog, null);

                            TextView confirm = pview.findViewById(R.id.tui_confirm);
                            TextView remove = pview.findViewById(R.id.tui_remove);

                            // The flag is set back to true at once; the confirm button clears it
                            // again and shows the SubmitDialog that model's callbacks dismiss.
                            CarryOutDialog.onShow(pview, getContext());
                            isClick = true;


                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    isClick = false;
                                    dialogUtils = new SubmitDialog(getContext(), R.style.CustomDialog);
                                    dialogUtils.show();
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {

                                            model();
                                        }
                                    }).start();
                                }
                            });

                            // Closes only the second dialog; no request has started at this point.
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CarryOutDialog.onDismiss();
                                }
                            });
                        } else if (question.equals("4")) {
                            /** 对应模考 */
                            model();
                        } else if (question.equals("5")) {
                            /** 错题 */
                            wrong();
                        }
                    } else {
                        // While isClick is false a tap still reaches this branch: code 3 calls
                        // model again, and the other codes do nothing.
                        if (question.equals("3")) {
                            model();
                        }
                    }

                    // Runs on every tap of this button when the "report" extra is non-empty,
                    // whether or not a submission started.
                    if(!TextUtils.isEmpty(report)){
                        reprot();
                    }

                }
            });
            tvNosubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitDialog.dismiss();
                }
            });

            // tvNosubmit only dismisses this dialog; tvSubmit dismisses it and continues as above.
            submitDialog = new AlertDialog.Builder(getContext()).setView(dialogView).create();

        }

        // Stored answer rows, read through StorgeDao with APP.activity as context. Example: 20
        // values entries and 17 rows show 3 unanswered; 20 or more rows give zero or less and hide
        // the row.
        List<StorageBeans> list = new StorgeDao(APP.activity).selectAll();
        int noCount = values.size() - list.size();
        llNoCount.setVisibility(noCount > 0 ? View.VISIBLE : View.GONE);
        tvNoCount.setText(String.valueOf(noCount));
        submitDialog.show();
    }


    /**
     * 答题卡交卷
     */
    private void exams() {
        // Submits a paper for codes 2, 8 and 9. It signs user_id, token, paper_id and paper_type
        // with PhoneInfo.getSign, builds the payload with getAnswer plus paper_id, and hands it to
        // Obtain.getSavePaper. On status "50" it toasts and finishes the host; on "0" it parses
        // the answers and opens ReportActivity; any other status toasts the server message.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("paper_id", id);
        params.put("paper_type", paper_type);
        String[] strings = {"user_id", "token", "paper_id", "paper_type"};
        String Sign = PhoneInfo.getSign(strings, params);

        // jsonObject collects the flat per-question answers and object is the payload. getAnswer
        // nests jsonObject into object under "answers", so object is what gets sent.
        JSONObject jsonObject = new JSONObject();
        final JSONObject object = new JSONObject();
        try {
            getAnswer(jsonObject, object);
            object.put("paper_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The payload travels as text together with the same ids, token, paper_type and sign; the
        // callbacks below receive the outcome.
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), id, paper_type, Sign, object.toString(), "2", new NewUrlCallback() {
            @Override
            public void error(int errCode, String errMsg) {
                ToastUtils.showfToast(getContext(), "交卷失败");
                dialogUtils.dismiss();
                isClick = true;
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("50")) {
                        ToastUtils.showfToast(getContext(), "提交已成功，请稍后查看答案");
                        getActivity().finish();
                    } else if (status.equals("0")) {
                        JSONObject user_paper = null;
                        JSONObject user_stats = null;
                        ArrayList<String> arrayList = new ArrayList<>();
                        ArrayList<String> globlist = new ArrayList<>();
                        ArrayList<String> keylist = new ArrayList<>();

                        String result = null;
                        String paper_title1 = null;
                        String submit_time1 = null;

                        // A missing key jumps to the catch below. Whatever was read before it
                        // stays, and the report still opens with partial lists; for example, if
                        // user_paper lacks paper_title, the score, title and submit time stay
                        // null.
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONObject data = jsonObject1.getJSONObject("data");
                            JSONObject answers_list = data.getJSONObject("answers_list");
                            /** 全局方式--选择 */
                            JSONObject glob_stats = data.getJSONObject("glob_stats");
                            user_paper = data.getJSONObject("user_paper");
                            user_stats = data.getJSONObject("user_stats");
                            String score = user_paper.getString("score");
                            String paperTitle = user_paper.getString("paper_title");
                            submit_time1 = user_paper.getString("submit_time");
                            /** 三项都读取成功后才保存 */
                            result = score;
                            paper_title1 = paperTitle;
                            // Keys and values of glob_stats go into parallel lists with matching
                            // indexes, e.g. {"1":{…},"2":{…}} gives keylist ["1","2"] and globlist
                            // holding the two value strings.
                            Iterator<String> iterator2 = glob_stats.keys();
                            while (iterator2.hasNext()) {
                                String next = iterator2.next();
                                globlist.add(glob_stats.getString(next));
                                keylist.add(next);
                            }
                            Iterator<String> iterator1 = answers_list.keys();
                            while (iterator1.hasNext()) {

                                String next = iterator1.next();
                                String string = answers_list.getString(next);
                                arrayList.add(answers_list.getString(next));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // Each answers_list entry takes one of three shapes. An item_list object
                        // has its sub-items read through ReportBeans. An item_list of another
                        // type, such as an array, and a missing item_list both use the entry's own
                        // answer and orders. Every answer is stored without commas under its
                        // number.
                        for (int i = 0; i < arrayList.size(); i++) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(arrayList.get(i));
                                if (jsonObject1.has("item_list")) {
                                    Object item_list = jsonObject1.get("item_list");
                                    if (item_list instanceof JSONObject) {
                                        JSONObject object1 = jsonObject1.getJSONObject("item_list");
                                        Iterator<String> iterator1s = object1.keys();
                                        while (iterator1s.hasNext()) {
                                            String next = iterator1s.next();
                                            ReportBeans beans = JSON.parseObject(object1.getString(next), ReportBeans.class);
                                            String answer1 = beans.getAnswer();
                                            String orders1 = beans.getOrders();
                                            // optString returns "" for a missing result, so only
                                            // an explicit "0" adds the number to
                                            // ReportTestActivity.wronglist.
                                            if ("0".equals(object1.getJSONObject(next).optString("result"))) {
                                                ReportTestActivity.wronglist.add(orders1);
                                            }
                                            answer1 = answer1.replace(",", "");
                                            hashmap.put(orders1, answer1);

                                        }
                                    } else {
                                        String answer1 = jsonObject1.getString("answer");
                                        String orders1 = jsonObject1.getString("orders");
                                        answer1 = answer1.replace(",", "");
                                        hashmap.put(orders1, answer1);
                                    }
                                } else {
                                    String answer1 = jsonObject1.getString("answer");
                                    String orders1 = jsonObject1.getString("orders");
                                    if ("0".equals(jsonObject1.optString("result"))) {
                                        ReportTestActivity.wronglist.add(orders1);
                                    }
                                    answer1 = answer1.replace(",", "");
                                    hashmap.put(orders1, answer1);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        /** answer_list 中包含的为大题， item_list中包含多个小题 */
                        Intent intent = new Intent(getContext(), ReportActivity.class);
                        String did_right = "0";
                        // did_right and duration fall back to "0" when user_stats or user_paper
                        // were not read above.
                        if (user_stats != null) {
                            did_right = user_stats.getString("did_right");
                        }
                        String duration = "0";
                        if (user_paper != null) {
                            duration = user_paper.getString("duration");
                        }
                        intent.putExtra("did_right", did_right);
                        intent.putExtra("duration", duration);
                        intent.putExtra("did_right", did_right);
                        intent.putExtra("size", total);
                        intent.putExtra("url", url);
                        intent.putExtra("title", title);
                        // answerlist carries the raw answers_list value strings; globlist and
                        // keylist carry the parallel glob_stats lists.
                        intent.putStringArrayListExtra("answerlist", arrayList);
                        intent.putStringArrayListExtra("globlist", globlist);
                        intent.putStringArrayListExtra("keylist", keylist);
                        intent.putExtra("question", question);
                        intent.putExtra("score", result);
                        intent.putExtra("paper_title", paper_title1);
                        intent.putExtra("submit_time", submit_time1);
                        intent.putExtra("fav_type", fav_type);
                        intent.putExtra("col_id", col_id);
                        intent.putExtra("module_id", module_id);
                        intent.putExtra("cols_id", cols_id);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("bukao", bukao);
                        // time_cost is the trimmed text of QuestionActivity's static question_time
                        // view at this moment.
                        intent.putExtra("time_cost", QuestionActivity.question_time.getText().toString().trim());
                        intent.putExtra("questionList", questionList);
                        // outline_id is attached only for code 9.
                        if("9".equals(question)){
                            intent.putExtra("outline_id", outline_id);
                        }
                        // The report starts before the host finishes; then the SubmitDialog is
                        // dismissed and submission is re-armed.
                        startActivity(intent);
                        getActivity().finish();
                        dialogUtils.dismiss();
                        isClick = true;
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(getContext(), message);
                        dialogUtils.dismiss();
                        isClick = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Submits a paper like exams; codes 3 and 4 use it. Its reply handling differs: a status from
     * 201 to 299 toasts the server message, and "29" finishes the host and calls
     * Identity.getIdentity. On "0" the answers_list keys are appended to xList, orlist goes to
     * ReportActivity, and bukao with paper_id is added when bukao is non-empty.
     */
    public void model() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("paper_id", id);
        params.put("paper_type", paper_type);
        String[] paramss = {"user_id", "token", "paper_id", "paper_type"};
        String Sign = PhoneInfo.getSign(paramss, params);
        JSONObject jsonObject = new JSONObject();
        final JSONObject object = new JSONObject();
        try {
            getAnswer(jsonObject, object);
            object.put("paper_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same request as exams; String.valueOf(object) yields the same text as object.toString().
        Obtain.getSavePaper(spUtils.getUserID(), spUtils.getUserToken(), id, paper_type, Sign, String.valueOf(object), "2", new NewUrlCallback() {
            @Override
            public void error(int errCode, String errMsg) {
                ToastUtils.showfToast(getContext(), "交卷失败");
                dialogUtils.dismiss();
                isClick = true;
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Parsed as an int for the range test; "50" is tested first, and a status such
                    // as "204" lands in the 201–299 branch.
                    int statusCode = Integer.parseInt(status);
                    if (status.equals("50")) {
                        ToastUtils.showfToast(getContext(), "提交已成功，请稍后查看答案");
                        getActivity().finish();
                    } else if (statusCode > 200 && statusCode < 300) {
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(getContext(), message);
                    } else if (status.equals("29")){
                        getActivity().finish();
                        new Identity(getContext()).getIdentity();
                    }
                    else if (status.equals("0")) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        ArrayList<String> globlist = new ArrayList<>();
                        ArrayList<String> keylist = new ArrayList<>();
                        String result1 = null;
                        String paper_title = null;
                        String submit_time = null;
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONObject data = jsonObject1.getJSONObject("data");
                            JSONObject answers_list = data.getJSONObject("answers_list");
                            /** 全局方式--选择 */
                            JSONObject glob_stats = data.getJSONObject("glob_stats");
                            JSONObject user_paper = data.getJSONObject("user_paper");
                            String score = user_paper.getString("score");
                            String paperTitle = user_paper.getString("paper_title");
                            submit_time = user_paper.getString("submit_time");
                            /** 三项都读取成功后才保存 */
                            result1 = score;
                            paper_title = paperTitle;
                            Iterator<String> iterator2 = glob_stats.keys();
                            while (iterator2.hasNext()) {
                                String next = iterator2.next();
                                globlist.add(glob_stats.getString(next));
                                keylist.add(next);
                            }
                            Iterator<String> iterator1 = answers_list.keys();
                            while (iterator1.hasNext()) {

                                String next = iterator1.next();
                                // These keys go into QuestionActivity's static xlist through the
                                // shared reference, so a later getAnswer call iterates them too.
                                xList.add(next);
                                String string = answers_list.getString(next);
                                arrayList.add(string);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        for (int j = 0; j < arrayList.size(); j++) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(arrayList.get(j));
                                if (jsonObject1.has("item_list")) {
                                    Object item_list = jsonObject1.get("item_list");
                                    if (item_list instanceof JSONObject) {
                                        JSONObject object1 = jsonObject1.getJSONObject("item_list");
                                        Iterator<String> iterator1s = object1.keys();
                                        while (iterator1s.hasNext()) {
                                            String next = iterator1s.next();
                                            ReportBeans beans = JSON.parseObject(object1.getString(next), ReportBeans.class);
                                            String answer1 = beans.getAnswer();
                                            String orders1 = beans.getOrders();
                                            if ("0".equals(object1.getJSONObject(next).optString("result"))) {
                                                ReportTestActivity.wronglist.add(orders1);
                                            }
                                            answer1 = answer1.replace(",", "");
                                            hashmap.put(orders1, answer1);
                                        }
                                    } else {
                                        String answer1 = jsonObject1.getString("answer");
                                        String orders1 = jsonObject1.getString("orders");
                                        answer1 = answer1.replace(",", "");
                                        hashmap.put(orders1, answer1);
                                    }
                                } else {
                                    String answer1 = jsonObject1.getString("answer");
                                    String orders1 = jsonObject1.getString("orders");
                                    if ("0".equals(jsonObject1.optString("result"))) {
                                        ReportTestActivity.wronglist.add(orders1);
                                    }
                                    answer1 = answer1.replace(",", "");
                                    hashmap.put(orders1, answer1);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        /** answer_list 中包含的为大题， item_list中包含多个小题 */
                        Intent intent = new Intent(getContext(), ReportActivity.class);
                        intent.putExtra("size", total);
                        intent.putExtra("url", url);
                        intent.putExtra("title", title);
                        intent.putStringArrayListExtra("answerlist", arrayList);
                        intent.putStringArrayListExtra("globlist", globlist);
                        intent.putStringArrayListExtra("keylist", keylist);
                        intent.putExtra("question", question);
                        intent.putExtra("score", result1);
                        intent.putStringArrayListExtra("orlist", orlists);
                        intent.putExtra("paper_title", paper_title);
                        intent.putExtra("submit_time", submit_time);
                        intent.putExtra("fav_type", fav_type);
                        intent.putExtra("time_cost", QuestionActivity.question_time.getText().toString().trim());
                        intent.putExtra("questionList", questionList);
                        // bukao and paper_id are attached only when bukao is non-empty.
                        if (!TextUtils.isEmpty(bukao)) {
                            intent.putExtra("bukao", bukao);
                            intent.putExtra("paper_id", id);
                        }

                        startActivity(intent);
                        getActivity().finish();
                        isClick = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs once the try block ends, whatever the status, including after "50" and "29"
                // have finished the host.
                dialogUtils.dismiss();
            }
        });

    }

    /**
     * Submits a practice for code 1. It creates and shows its own SubmitDialog, signs user_id,
     * token and practice_id, adds outline_id, outline_type and practice_id to the getAnswer
     * payload, and hands it to Obtain.savePractice. On status "0" it opens ReportTestActivity; any
     * other status toasts the server message and re-arms submission.
     */
    private void exercise() {
        dialogUtils = new SubmitDialog(getContext(), R.style.CustomDialog);
        dialogUtils.show();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("practice_id", id);
        String[] strings = {"user_id", "token", "practice_id"};
        String Sign = PhoneInfo.getSign(strings, params);

        JSONObject jsonObject = new JSONObject();
        final JSONObject object = new JSONObject();
        try {
            getAnswer(jsonObject, object);
            object.put("outline_id", outline_id);
            object.put("outline_type", outline_type);
            object.put("practice_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Obtain.savePractice(spUtils.getUserID(), spUtils.getUserToken(), id, Sign, object.toString(), "2", new NewUrlCallback() {
            @Override
            public void error(int errCode, String errMsg) {
                ToastUtils.showfToast(getContext(), "交卷失败");
                dialogUtils.dismiss();
                isClick = true;
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        ArrayList<String> globlist = new ArrayList<>();
                        ArrayList<String> keylist = new ArrayList<>();
                        String did_right = null;
                        try {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // answers_list is read as a plain Object and iterated only when it is
                            // a JSON object; any other type, such as an array, leaves arrayList
                            // empty, so the report gets no per-question answers.
                            Object answers_list = data.get("answers_list");
                            JSONObject glob_stats = data.getJSONObject("glob_stats");
                            JSONObject user_stats = data.getJSONObject("user_stats");
                            did_right = user_stats.getString("did_right");
                            if (answers_list instanceof JSONObject) {
                                JSONObject answers_lists = data.getJSONObject("answers_list");
                                Iterator<String> iterator = answers_lists.keys();
                                while (iterator.hasNext()) {
                                    String next = iterator.next();
                                    String string = answers_lists.getString(next);
                                    arrayList.add(string);
                                }
                            }

                            Iterator<String> iterator2 = glob_stats.keys();
                            while (iterator2.hasNext()) {
                                String next = iterator2.next();
                                globlist.add(glob_stats.getString(next));
                                keylist.add(next);
                                JSONObject jsonObject2 = new JSONObject(glob_stats.getString(next));
                            }

                            /** 数据解析失败时不再逐题记录答案 */
                            for (int j = 0; j < arrayList.size(); j++) {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(arrayList.get(j));
                                    if (jsonObject1.has("item_list")) {
                                        Object item_list = jsonObject1.get("item_list");
                                        if (item_list instanceof JSONObject) {
                                            JSONObject object1 = jsonObject1.getJSONObject("item_list");
                                            Iterator<String> iterator1s = object1.keys();
                                            while (iterator1s.hasNext()) {
                                                String next = iterator1s.next();
                                                ReportBeans beans = JSON.parseObject(object1.getString(next), ReportBeans.class);
                                                String answer1 = beans.getAnswer();
                                                String orders1 = beans.getOrders();
                                                answer1 = answer1.replace(",", "");
                                                hashmap.put(orders1, answer1);
                                            }
                                        } else {
                                            String answer1 = jsonObject1.getString("answer");
                                            String orders1 = jsonObject1.getString("orders");
                                            answer1 = answer1.replace(",", "");
                                            hashmap.put(orders1, answer1);
                                        }
                                    } else {
                                        String answer1 = jsonObject1.getString("answer");
                                        String orders1 = jsonObject1.getString("orders");
                                        // Unlike exams and model, getString throws when "result"
                                        // is missing, so such an entry is skipped and its answer
                                        // never reaches hashmap.
                                        String result = jsonObject1.getString("result");
                                        // result "0" marks a wrong answer; the report lists those.
                                        if ("0".equals(result)) {
                                            ReportTestActivity.wronglist.add(orders1);
                                        }
                                        answer1 = answer1.replace(",", "");
                                        hashmap.put(orders1, answer1);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        /** answer_list 中包含的为大题， item_list中包含多个小题 */
                        Intent intent = new Intent(getContext(), ReportTestActivity.class);
                        // Unlike the paper paths, this report is ReportTestActivity, and it also
                        // receives the outline, pid, sid and ol_type extras.
                        intent.putExtra("size", total);
                        intent.putExtra("url", url);
                        intent.putStringArrayListExtra("answerlist", arrayList);
                        intent.putStringArrayListExtra("globlist", globlist);
                        intent.putStringArrayListExtra("keylist", keylist);
                        intent.putExtra("question", question);
                        intent.putExtra("outline_title", outline_title);
                        intent.putExtra("outline_id", outline_id);
                        intent.putExtra("did_right", did_right);
                        intent.putExtra("fav_type", fav_type);
                        intent.putStringArrayListExtra("orlist", orlists);
                        intent.putExtra("pid", pid);
                        intent.putExtra("sid", sid);
                        intent.putExtra("ol_type", ol_type);
                        intent.putExtra("outline_type", outline_type);
                        intent.putExtra("time_cost", QuestionActivity.question_time.getText().toString().trim());
                        // submit_time is the device's current time from PhoneInfo.getNowTime, not
                        // a server value.
                        intent.putExtra("submit_time", PhoneInfo.getNowTime());
                        intent.putExtra("questionList", questionList);

                        startActivity(intent);
                        getActivity().finish();
                        dialogUtils.dismiss();
                        isClick = true;
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(getContext(), message);
                        dialogUtils.dismiss();
                        isClick = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Reports finish status "1" for the course, col_id, cols_id and module_id taken from the
     * extras, signed over those seven keys. Both callbacks are empty, so the outcome is neither
     * shown nor stored.
     */
    private void reprot() {
        /** 上报完成状态 */
        TreeMap<String, String> params_list = new TreeMap<>();
        params_list.put("user_id", spUtils.getUserID());
        params_list.put("course_id", courseId);
        params_list.put("col_id", col_id);
        params_list.put("cols_id", cols_id);
        params_list.put("token", spUtils.getUserToken());
        params_list.put("module_id", module_id);
        params_list.put("finish_status", "1");

        String[] ps = {"user_id", "course_id", "col_id", "cols_id", "token", "module_id", "finish_status"};
        String sign = PhoneInfo.getSign(ps, params_list);
        Obtain.reportOLPortionStatus(spUtils.getUserID(), courseId, col_id, cols_id, spUtils.getUserToken(), module_id, "1", sign, "2", new NewUrlCallback() {
            @Override
            public void error(int errCode, String errMsg) {

            }

            @Override
            public void success(String response) {
            }
        });

    }

    /**
     * Submits for code 5 through Obtain.saveErrorPractice. The request is signed and built like
     * exercise's and also passes right_del. On status "0" it opens ReportActivity; other statuses
     * toast the server message and re-arm submission.
     */
    private void wrong() {
        dialogUtils = new SubmitDialog(getContext(), R.style.CustomDialog);
        dialogUtils.show();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", spUtils.getUserID());
        params.put("token", spUtils.getUserToken());
        params.put("practice_id", id);
        String[] strings = {"user_id", "token", "practice_id"};
        String Sign = PhoneInfo.getSign(strings, params);

        JSONObject jsonObject = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            getAnswer(jsonObject, object);
            object.put("outline_id", outline_id);
            object.put("outline_type", outline_type);
            object.put("practice_id", id);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // right_del goes after the "2" argument; it is null unless question was "5" in setParams.
        Obtain.saveErrorPractice(spUtils.getUserID(), spUtils.getUserToken(), id, Sign, object.toString(), "2", right_del, new NewUrlCallback() {
            @Override
            public void error(int errCode, String errMsg) {
                ToastUtils.showfToast(getContext(), "交卷失败");
                dialogUtils.dismiss();
                isClick = true;
            }

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        ArrayList<String> globlist = new ArrayList<>();
                        ArrayList<String> keylist = new ArrayList<>();
                        // Unlike exercise, these reads have no try of their own, so a missing
                        // data, glob_stats or user_stats key ends in the outer catch before any
                        // report starts.
                        JSONObject data = jsonObject.getJSONObject("data");
                        Object answers_list = data.get("answers_list");
                        JSONObject glob_stats = data.getJSONObject("glob_stats");
                        JSONObject user_stats = data.getJSONObject("user_stats");
                        String did_right = user_stats.getString("did_right");
                        if (answers_list instanceof JSONObject) {
                            JSONObject answers_lists = data.getJSONObject("answers_list");
                            Iterator<String> iterator = answers_lists.keys();
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                String string = answers_lists.getString(next);
                                arrayList.add(string);
                            }
                        }

                        // glob_stats is flattened. An entry with an item_list object contributes
                        // its sub-items, an entry whose item_list has another type contributes
                        // nothing, and any other entry contributes itself. Example:
                        // {"3":{"item_list":{"4":{…},"5":{…}}},"6":{…}} gives keylist
                        // ["4","5","6"].
                        Iterator<String> iterator2 = glob_stats.keys();
                        while (iterator2.hasNext()) {
                            String next = iterator2.next();
                            JSONObject object = new JSONObject(glob_stats.getString(next));
                            if (object.has("item_list")) {
                                if (object.get("item_list") instanceof JSONObject) {
                                    JSONObject item_list = object.getJSONObject("item_list");
                                    Iterator<String> key = item_list.keys();
                                    while (key.hasNext()) {
                                        String next1 = key.next();
                                        globlist.add(item_list.getString(next1));
                                        keylist.add(next1);
                                    }
                                }
                            } else {
                                globlist.add(glob_stats.getString(next));
                                keylist.add(next);
                            }
                        }

                        for (int j = 0; j < arrayList.size(); j++) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(arrayList.get(j));
                                if (jsonObject1.has("item_list")) {
                                    Object item_list = jsonObject1.get("item_list");
                                    if (item_list instanceof JSONObject) {
                                        JSONObject object1 = jsonObject1.getJSONObject("item_list");
                                        Iterator<String> iterator1s = object1.keys();
                                        while (iterator1s.hasNext()) {
                                            String next = iterator1s.next();
                                            ReportBeans beans = JSON.parseObject(object1.getString(next), ReportBeans.class);
                                            String answer1 = beans.getAnswer();
                                            String orders1 = beans.getOrders();
                                            answer1 = answer1.replace(",", "");
                                            hashmap.put(orders1, answer1);
                                        }
                                    } else {
                                        String answer1 = jsonObject1.getString("answer");
                                        String orders1 = jsonObject1.getString("orders");
                                        answer1 = answer1.replace(",", "");
                                        hashmap.put(orders1, answer1);
                                    }
                                } else {
                                    String answer1 = jsonObject1.getString("answer");
                                    String orders1 = jsonObject1.getString("orders");
                                    String result = jsonObject1.getString("result");
                                    if ("0".equals(result)) {
                                        ReportTestActivity.wronglist.add(orders1);
                                    }
                                    answer1 = answer1.replace(",", "");
                                    hashmap.put(orders1, answer1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        /** answer_list 中包含的为大题， item_list中包含多个小题 */
                        Intent intent = new Intent(getContext(), ReportActivity.class);
                        intent.putExtra("size", total);
                        intent.putExtra("url", url);
                        intent.putStringArrayListExtra("answerlist", arrayList);
                        intent.putStringArrayListExtra("globlist", globlist);
                        intent.putStringArrayListExtra("keylist", keylist);
                        // The report receives question "1", not this fragment's code "5".
                        intent.putExtra("question", "1");
                        intent.putExtra("outline_title", outline_title);
                        intent.putExtra("did_right", did_right);
                        intent.putExtra("fav_type", fav_type);
                        intent.putStringArrayListExtra("orlist", orlists);
                        intent.putExtra("pid", pid);
                        intent.putExtra("sid", sid);
                        intent.putExtra("ol_type", ol_type);
                        intent.putExtra("time_cost", QuestionActivity.question_time.getText().toString().trim());
                        intent.putExtra("questionList", questionList);
                        startActivity(intent);
                        getActivity().finish();
                        dialogUtils.dismiss();
                        isClick = true;
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtils.showfToast(getContext(), message);
                        dialogUtils.dismiss();
                        isClick = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * Rebuilds the adapter over the current list. Before initView answer_grid is null, and the
     * call does nothing.
     */
    @Override
    public void refreshGrid() {
        if (answer_grid != null) {
            adapter = new GridAdapter(list, getActivity());
            answer_grid.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {

    }


    /**
     * 获取答案
     */
    private void getAnswer(JSONObject jsonObject, JSONObject object) {
        // Builds the submit payload from the StorgeDao rows. Flat questions go into jsonObject
        // keyed by number, which ends up under object's "answers"; big questions from groupMap go
        // straight into object under their own number. Meanwhile map keeps each number's answer
        // without commas, to compare with QuestionActivity.answerMap for the counts. Finally
        // begin_time, last_orders, duration and the counts are added to object.
        List<StorageBeans> storageBeansList = new StorgeDao(getContext()).selectAll();
        // Question number → answer without commas; it feeds only the right and error counts below.
        Map<String, String> map = new HashMap<>();

        // Example: rows with orders 5, 2 and 9 sort to [2,5,9], so last_orders is 9; with no rows
        // it stays 0.
        int[] array = new int[storageBeansList.size()];
        for (int i = 0; i < storageBeansList.size(); i++) {
            array[i] = storageBeansList.get(i).getOrders();
        }
        Arrays.sort(array);
        /** 排序后取最后一个，即最大题号 */
        int last_orders = 0;
        for (int i : array) {
            last_orders = i;
        }

        int listlen = storageBeansList.size();
        try {

            /** 大题题号 key*/
            ArrayList<String> oldKeylist = new ArrayList<>();
            /** 获取大题的keyset */
            if (groupMap != null && groupMap.size() > 0) {
                for (Map.Entry<Integer, ArrayList<String>> entry : groupMap.entrySet()) {
                    /** 获取大题题号 */
                    oldKeylist.add(String.valueOf(entry.getKey()));
                }
            }

            // With an empty xList no answers are added at all, though the counts below are still
            // computed.
            if (xList.size() > 0) {
                for (int j = 0; j < xList.size(); j++) {
                    /** 大题题号 */
                    if (oldKeylist.contains(xList.get(j))) {
                        /** 循环所有的小题，判断小题是否在此列表中 */
                        for (Map.Entry<Integer, ArrayList<String>> entry : groupMap.entrySet()) {

                            /**
                             * 获取大题题号
                             */
                            if (xList.get(j).equals(String.valueOf(entry.getKey()))) {
                                JSONObject oldjsonObject = new JSONObject();
                                /** 获取小题题号 */
                                List<String> value1 = entry.getValue();
                                JSONObject item_list_object = new JSONObject();
                                for (int i = 0; i < value1.size(); i++) {
                                    /** 循环小题 ，匹配小题 */

                                    for (int p = 0; p < listlen; p++) {
                                        // A stored row belongs to this big question when its
                                        // number, as text, equals one of the group's sub-keys.
                                        if (value1.get(i).equals(String.valueOf(storageBeansList.get(p).getOrders()))) {
                                            JSONObject object1 = new JSONObject();

                                            String a = storageBeansList.get(p).getA();
                                            String b = storageBeansList.get(p).getB();
                                            String c = storageBeansList.get(p).getC();
                                            String d = storageBeansList.get(p).getD();
                                            String e = storageBeansList.get(p).getE();
                                            String f = storageBeansList.get(p).getF();
                                            String g = storageBeansList.get(p).getG();
                                            String h = storageBeansList.get(p).getH();
                                            String k = storageBeansList.get(p).getI();
                                            String l = storageBeansList.get(p).getJ();
                                            object1.put("duration", storageBeansList.get(p).getDuration());

                                            object1.put("orders", storageBeansList.get(p).getOrders());
                                            // Sub-items take question_id from idMap by number and
                                            // send the row's own stored question_id as item_id.
                                            object1.put("question_id", idMap.get(String.valueOf(storageBeansList.get(p).getOrders())));
                                            object1.put("type", storageBeansList.get(p).getType());
                                            object1.put("item_id", storageBeansList.get(p).getQuestion_id());
                                            String answer = "";

                                            /** 大题 中的小题 */
                                            if (a == null && b == null && c == null && d == null && e == null && f == null && g == null && h == null && k == null && l == null) {
                                                object1.put("answer", storageBeansList.get(p).getAnswer());
                                                if (!TextUtils.isEmpty(storageBeansList.get(p).getAnswer()) && storageBeansList.get(p).getAnswer().contains(",")) {
                                                    answer = storageBeansList.get(p).getAnswer().replaceAll(",", "");
                                                    map.put(String.valueOf(storageBeansList.get(p).getOrders()), answer);
                                                } else {
                                                    map.put(String.valueOf(storageBeansList.get(p).getOrders()), storageBeansList.get(p).getAnswer());
                                                }
                                            } else {
                                                /** 判断答案 */
                                                //放入答案
                                                answer = PhoneInfo.getSum(a, b, c, d, e, f, g, h, k, l);
                                                object1.put("answer", answer);
                                                if (!TextUtils.isEmpty(answer) && answer.contains(",")) {
                                                    answer = answer.replaceAll(",", "");
                                                    map.put(String.valueOf(storageBeansList.get(p).getOrders()), answer);
                                                } else {
                                                    answer = "";
                                                }
                                                map.put(String.valueOf(storageBeansList.get(p).getOrders()), answer);
                                            }

                                            item_list_object.put(String.valueOf(storageBeansList.get(p).getOrders()), object1);
                                            // The wrapper fields are rewritten for every matched
                                            // sub-item, so its question_id comes from idMap for
                                            // the last match, while its orders is the big
                                            // question's number.
                                            oldjsonObject.put("duration", 4);
                                            oldjsonObject.put("answer", "");
                                            oldjsonObject.put("item_list", item_list_object);
                                            oldjsonObject.put("type", "8");
                                            oldjsonObject.put("question_id", idMap.get(String.valueOf(storageBeansList.get(p).getOrders())));
                                            oldjsonObject.put("orders", Integer.valueOf(String.valueOf(entry.getKey())));
                                        }
                                    }
                                }
                                // isNull is true while "answer" was never put, i.e. no row matched
                                // any sub-key, so a big question without stored answers is left
                                // out of the payload.
                                if (!oldjsonObject.isNull("answer")) {
                                    object.put(String.valueOf(entry.getKey()), oldjsonObject);
                                }
                            }

                        }
                    } else {
                        for (int i = 0; i < listlen; i++) {
                            // Numbers listed in keyList are left out of the flat answers.
                            if (keyList != null && keyList.contains(String.valueOf(storageBeansList.get(i).getOrders()))) {
                                continue;
                            } else {
                                JSONObject sonobject = new JSONObject();
                                String a = storageBeansList.get(i).getA();
                                String b = storageBeansList.get(i).getB();
                                String c = storageBeansList.get(i).getC();
                                String d = storageBeansList.get(i).getD();
                                String e = storageBeansList.get(i).getE();
                                String f = storageBeansList.get(i).getF();
                                String g = storageBeansList.get(i).getG();
                                String h = storageBeansList.get(i).getH();
                                String k = storageBeansList.get(i).getI();
                                String l = storageBeansList.get(i).getJ();
                                String answer = "";
                                if (a == null && b == null && c == null && d == null && e == null && f == null && g == null && h == null && k == null && l == null) {
                                    sonobject.put("answer", storageBeansList.get(i).getAnswer());
                                    if (!TextUtils.isEmpty(storageBeansList.get(i).getAnswer()) && storageBeansList.get(i).getAnswer().contains(",")) {
                                        answer = storageBeansList.get(i).getAnswer().replaceAll(",", "");
                                        map.put(String.valueOf(storageBeansList.get(i).getOrders()), answer);
                                    } else {
                                        map.put(String.valueOf(storageBeansList.get(i).getOrders()), storageBeansList.get(i).getAnswer());
                                    }
                                } else {
                                    //放入答案
                                    answer = PhoneInfo.getSum(a, b, c, d, e, f, g, h, k, l);
                                    sonobject.put("answer", answer);
                                    if (!TextUtils.isEmpty(answer) && answer.contains(",")) {
                                        answer = answer.replaceAll(",", "");
                                        map.put(String.valueOf(storageBeansList.get(i).getOrders()), answer);
                                    } else {
                                        answer = "";
                                        map.put(String.valueOf(storageBeansList.get(i).getOrders()), answer);
                                    }
                                }
                                sonobject.put("duration", storageBeansList.get(i).getDuration());
                                sonobject.put("orders", storageBeansList.get(i).getOrders());
                                sonobject.put("question_id", storageBeansList.get(i).getQuestion_id());
                                // A row without a type is left out of jsonObject, but its answer
                                // stays in map and still counts below.
                                if (storageBeansList.get(i).getType() != null) {
                                    sonobject.put("type", storageBeansList.get(i).getType());
                                    jsonObject.put(String.valueOf(storageBeansList.get(i).getOrders()), sonobject);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {

            // A JSONException returns before the counts and before "answers" and the summary
            // fields are added, so object then holds at most the big questions written so far.
            e.printStackTrace();
            return;
        }

        // The duration comes from the question_time text through TimerUtils.formatTurnHour and
        // stays 0 if reading or parsing it throws.
        long time = 0;
        try {
            String s = QuestionActivity.question_time.getText().toString().trim();
            time = TimerUtils.formatTurnHour(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int did_count = 0;

        int ritht_count = 0;

        int error_count = 0;

        try {
            // did_count is the number of distinct question numbers among the rows, e.g. orders 3,
            // 3 and 7 give 2.
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (int a = 0; a < storageBeansList.size(); a++) {
                if (arrayList.contains(storageBeansList.get(a).getOrders())) {
                    continue;
                } else {
                    arrayList.add(storageBeansList.get(a).getOrders());
                }
            }
            did_count = arrayList.size();
            // QuestionActivity's static map, which the answers in map are compared against by
            // question number.
            Map<String, String> answerMap = QuestionActivity.answerMap;
            // ritht_count counts the numbers whose answer in map equals the one in answerMap.
            // Example: map {"1":"AC","2":"B"} with answerMap {"1":"AC","2":"D","3":"A"} gives
            // ritht_count 1 and error_count 3 − 1 = 2, so a question with no stored answer counts
            // as an error.
            for (String key : map.keySet()) {

                for (String key1 : answerMap.keySet()) {
                    if (key.equals(key1)) {
                        String va = map.get(key);
                        String va1 = answerMap.get(key1);
                        if (va.equals(va1)) {
                            ritht_count++;
                        }
                    }
                }
            }
            error_count = answerMap.keySet().size() - ritht_count;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The summary fields join the payload beside "answers" and any big-question entries;
        // last_item_orders is sent as 0.
        try {
            object.put("answers", jsonObject);
            object.put("begin_time", begin_time);
            object.put("last_orders", last_orders);
            object.put("duration", time);
            object.put("did_count", did_count);
            object.put("last_item_orders", 0);
            object.put("error_count", error_count);
            object.put("ritht_count", ritht_count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
