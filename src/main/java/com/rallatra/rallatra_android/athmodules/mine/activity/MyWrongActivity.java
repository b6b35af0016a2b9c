/*
 * Shows the user's wrong questions and starts a practice round of them. initData sends one signed
 * request for the root lists, then loadList walks those lists one at a time. Each reply appends to
 * rows, which CollPointAdapter renders after each notifyDataSetChanged. practice sends its own
 * signed request and, on status 0, hands the returned question file's address to QuestionActivity.
 * In any of these replies, status 29 closes the screen and calls Identity.getIdentity.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.home.beans.CollectionBeans;
import com.rallatra.rallatra_android.athmodules.home.beans.GenerateBeans;
import com.rallatra.rallatra_android.athmodules.mine.adapter.CollPointAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.WrongBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Identity;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;
import com.rallatra.rallatra_android.other.modeltest.QuestionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的错题: the questions the user answered wrong, list by list (getErrorQuestionsRoot, then each
 * list's getErrorQuestionsSubRoot, in CollPointAdapter's rows), and the round of them all
 * (generateErrorPractice, then QuestionActivity as question "5").
 */
public class MyWrongActivity extends BaseActivity implements View.OnClickListener {

    private ListView my_wrong_listview;
    /**
     * my_wrong_null is the empty-state text, shown only when the root request returns no lists;
     * my_wrong_practice is the button that runs practice().
     */
    private TextView my_wrong_null, my_wrong_practice;
    private SPUtils spUtils;
    /**
     * The root lists from getErrorQuestionsRoot, in reply order; loadList reads each one's list_id
     * by index.
     */
    private List<WrongBeans.DataBean> lists = new ArrayList<>();
    /**
     * Every wrong question loaded so far, appended list by list. It is handed to CollPointAdapter
     * in initData, and each addAll is followed by notifyDataSetChanged so the list view shows it.
     */
    private List<CollectionBeans.DataBean> rows = new ArrayList<>();
    private CollPointAdapter adapter;

    @Override
    public int getViewId() {
        return R.layout.activity_my_wrong;
    }

    @Override
    public void initView() {
        my_wrong_listview = findViewById(R.id.my_wrong_listview);
        my_wrong_null = findViewById(R.id.my_wrong_null);
        my_wrong_practice = findViewById(R.id.my_wrong_practice);
    }

    @Override
    public void initData() {
        // spUtils has to exist before any request, since this call, every later loadList call and
        // practice all read the user id and token from it.
        spUtils = new SPUtils(this);
        // The adapter is attached before the first request, so the list starts empty and fills as
        // loadList appends rows.
        adapter = new CollPointAdapter(this, rows);
        my_wrong_listview.setAdapter(adapter);
        // The same user_id and token go into the sign map and into the request itself; the key
        // names passed to getSign match the map's keys.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.getErrorQuestionsRoot(spUtils.getUserID(), spUtils.getUserToken(), sign, "0", new NewUrlCallback() {
            @Override
            public void success(String json) {
                WrongBeans beans = JSON.parseObject(json, WrongBeans.class);
                // Status 0 keeps the roots, shows the empty text only when there are none, and
                // starts the chain at index 0; with no roots, loadList returns at once.
                if (beans.getStatus() == 0) {
                    lists.addAll(beans.getData());
                    my_wrong_null.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
                    loadList(0);
                } else if (beans.getStatus() == 29) {
                    finish();
                    new Identity(MyWrongActivity.this).getIdentity();
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    /** Adds the wrong questions of list i, then loads the next list, so the rows keep the lists' order. */
    private void loadList(final int i) {
        // The chain ends past the last root. For example, with three roots the calls run for 0, 1
        // and 2, and the call for 3 stops here.
        if (i >= lists.size()) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // Each sub-request also carries list_id, so the sign covers three keys here instead of
        // two.
        map.put("list_id", lists.get(i).getList_id());
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "list_id"}, map);
        Obtain.getErrorQuestionsSubRoot(spUtils.getUserID(), spUtils.getUserToken(), lists.get(i).getList_id(), sign, "0", new NewUrlCallback() {
            @Override
            public void success(String json) {
                CollectionBeans beans = JSON.parseObject(json, CollectionBeans.class);
                // The next call is made only after this reply is handled, so only one sub-request
                // is out at a time and rows grow in root order.
                if (beans.getStatus() == 0) {
                    rows.addAll(beans.getData());
                    adapter.notifyDataSetChanged();
                    loadList(i + 1);
                } else if (beans.getStatus() == 29) {
                    finish();
                    new Identity(MyWrongActivity.this).getIdentity();
                } else {
                    loadList(i + 1);
                }
            }

            @Override
            public void error(int code, String msg) {
                loadList(i + 1);
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.my_wrong_back).setOnClickListener(this);
        my_wrong_practice.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the practice button are wired to this listener, in
        // initListener.
        switch (v.getId()) {
            case R.id.my_wrong_back:
                finish();
                break;
            case R.id.my_wrong_practice:
                practice();
                break;
        }
    }

    /** Asks for the round of all the wrong questions and opens it; another status toasts its message. */
    private void practice() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        // The practice request is signed over user_id and token only.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, map);
        Obtain.generateErrorPractice(spUtils.getUserID(), spUtils.getUserToken(), sign, new NewUrlCallback() {
            @Override
            public void success(String json) {
                GenerateBeans beans = JSON.parseObject(json, GenerateBeans.class);
                // On status 0, the reply's json_file_url becomes QuestionActivity's url extra; the
                // other extras are fixed values.
                if (beans.getStatus() == 0) {
                    Intent intent = new Intent(MyWrongActivity.this, QuestionActivity.class);
                    intent.putExtra("question", "5");
                    intent.putExtra("url", beans.getData().getJson_file_url());
                    intent.putExtra("subtitle", getString(R.string.my_wrong_practice));
                    intent.putExtra("fav_type", "2");
                    intent.putExtra("right_del", "0");
                    startActivity(intent);
                } else if (beans.getStatus() == 29) {
                    finish();
                    new Identity(MyWrongActivity.this).getIdentity();
                } else {
                    // The toast text comes from the raw reply's message field, read by a second
                    // parse of the JSON.
                    ToastUtils.showfToast(MyWrongActivity.this, JSON.parseObject(json).getString("message"));
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }
}
