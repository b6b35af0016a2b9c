/*
 * Shows the answers inside one favorites collection, named by the "list_id" intent extra, with
 * paged loading through SmartRefreshLayout. favorites() signs the user id, token and list id with
 * PhoneInfo.getSign, then requests the current page through Obtain.getFavQALList. It appends the
 * returned items to the shared list, which both adapters wrap; only collRecyclerAdapter is
 * attached to the RecyclerView. Pull-to-refresh clears the list and resets page to 0, while
 * load-more increments page before requesting. The loading dialog opened in initData is dismissed
 * in each branch of the callback.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.adapter.AnswerCollecSubAdapter;
import com.rallatra.rallatra_android.athmodules.mine.adapter.CollRecyclerAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.AnswerCollSubBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.DialogUtils;
import com.rallatra.rallatra_android.athtools.utils.Identity;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCollecSubActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {
    private RecyclerView answer_mores_recyclerView;
    private RelativeLayout library_sub;
    private CollRecyclerAdapter collRecyclerAdapter;
    private SmartRefreshLayout refreshLayout_story;
    private String list_id, TAG = AnswerCollecSubActivity.class.getSimpleName();
    /**
     * Both adapters are built on this same list instance, so items added or cleared here show up
     * after notifyDataSetChanged.
     */
    private List<AnswerCollSubBeans.DataBean> list;
    private AnswerCollecSubAdapter adapter;
    private DialogUtils dialogUtils;
    /**
     * This is a zero-based page index, sent to the server as a string.
     */
    private int page = 0;
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_answer_collec_sub;
    }

    @Override
    public void initView() {
        answer_mores_recyclerView = findViewById(R.id.answer_mores_recyclerView);
        library_sub = findViewById(R.id.library_sub);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(AnswerCollecSubActivity.this);
        dialogUtils = new DialogUtils(AnswerCollecSubActivity.this, R.style.CustomDialog);
        dialogUtils.show();
        Intent intent = getIntent();
        list_id = intent.getStringExtra("list_id");
        list = new ArrayList<>();
        // favorites() runs right after the list exists, and collRecyclerAdapter wraps that same
        // list, so appended results appear once it is notified.
        adapter = new AnswerCollecSubAdapter(list, this);
        favorites();
        collRecyclerAdapter = new CollRecyclerAdapter(list, this);
        answer_mores_recyclerView.setAdapter(collRecyclerAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        answer_mores_recyclerView.setLayoutManager(manager);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {
        library_sub.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * 收藏回答详情
     **/
    private void favorites() {
        // TreeMap keeps the keys sorted (list_id, token, user_id) whatever order they are put in.
        // page is not among the signed parameters.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("list_id", list_id);
        String[] params = new String[]{"user_id", "token", "list_id"};
        String sign = PhoneInfo.getSign(params, treeMap);
        Obtain.getFavQALList(spUtils.getUserID(), spUtils.getUserToken(), list_id, sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String data = jsonObject.getString("data");
                    // Status "0" is success. A data string of four characters or fewer, such as
                    // "[]" (2) or "null" (4), counts as an empty page.
                    if (status.equals("0")) {
                        if (data.toString().length() > 4) {
                            // The whole response is parsed again with fastjson into beans. Its
                            // items are appended to the end of the list, so pages build up in
                            // order.
                            AnswerCollSubBeans answerCollSubBeans = JSON.parseObject(result, AnswerCollSubBeans.class);
                            list.addAll(answerCollSubBeans.getData());
                            adapter.notifyDataSetChanged();
                            collRecyclerAdapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            // Marking no more data stops further load-more triggers until a
                            // refresh.
                            refreshLayout_story.finishLoadmoreWithNoMoreData();
                        }
                        // Closes the loading dialog opened in initData.
                        dialogUtils.dismiss();
                    } else if (status.equals("29")) {
                        // For status "29" the screen closes and control passes to
                        // Identity.getIdentity.
                        dialogUtils.dismiss();
                        finish();
                        Identity identity = new Identity(AnswerCollecSubActivity.this);
                        identity.getIdentity();
                    } else {
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                        dialogUtils.dismiss();
                    }
                } catch (JSONException e) {
                    // org.json throws when "status" or "data" is missing or the text is not JSON.
                    // The spinners and dialog are still ended so the layout does not stay in a
                    // loading state.
                    e.printStackTrace();
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                    dialogUtils.dismiss();
                }
            }

            @Override
            public void error(int errCode, String errMsg) {
                // A network failure ends both spinners and the dialog but leaves the list
                // unchanged.
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                dialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.library_sub:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page is raised before the request. After the first load of page 0, the first load-more
        // asks for page 1.
        page += 1;
        favorites();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The old rows are cleared and the adapters notified before the request, so stale items
        // disappear at once. Resetting page to 0 refetches from the start.
        list.clear();
        adapter.notifyDataSetChanged();
        collRecyclerAdapter.notifyDataSetChanged();
        page = 0;
        favorites();
    }
}
