/*
 * Lists the user's favourite lists page by page. list is handed to CollPointAdapter in initData
 * and kept by reference, so lists() fills it with addAll and a notify. page counts from 0: a
 * refresh clears list and restarts at 0, and a load-more asks for the next page.
 */
package com.rallatra.rallatra_android.athmodules.home.activity.collection;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.home.beans.CollectionBeans;
import com.rallatra.rallatra_android.athmodules.mine.activity.AnswerCollecSubActivity;
import com.rallatra.rallatra_android.athmodules.mine.adapter.CollPointAdapter;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Identity;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的收藏: the user's Q&A favourites lists (qal/getFavQALRoot, paged with pull-to-refresh and
 * load-more); a list opens AnswerCollecSubActivity with its list_id.
 */
public class CollectionActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    private ListView collection_listview;
    private SmartRefreshLayout collection_fresh;
    /**
     * Shared with adapter and the item-click handler, so positions in the ListView are indexes
     * into this list.
     */
    private List<CollectionBeans.DataBean> list;
    private CollPointAdapter adapter;
    private SPUtils spUtils;
    private int page = 0;

    @Override
    public int getViewId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initView() {
        collection_listview = findViewById(R.id.collection_listview);
        collection_fresh = findViewById(R.id.collection_fresh);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        list = new ArrayList<>();
        adapter = new CollPointAdapter(this, list);
        collection_listview.setAdapter(adapter);
        collection_fresh.setOnRefreshListener(this);
        collection_fresh.setOnLoadmoreListener(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.collection_back).setOnClickListener(v -> finish());
        // No header rows are added, so the clicked position indexes list directly.
        collection_listview.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, AnswerCollecSubActivity.class);
            intent.putExtra("list_id", list.get(position).getList_id());
            startActivity(intent);
        });
    }

    /**
     * Loads page 0. It uses spUtils, list and adapter, so initData must have run first.
     */
    @Override
    public void loadData() {
        lists();
    }

    private void lists() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // Only user_id and token are signed; the page number is passed beside the sign.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
        Obtain.getFavQALRoot(spUtils.getUserID(), spUtils.getUserToken(), sign, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    String status = new JSONObject(result).getString("status");
                    // Both indicators are stopped first, so neither keeps spinning whatever the
                    // status turns out to be.
                    collection_fresh.finishRefresh();
                    collection_fresh.finishLoadmore();
                    if (status.equals("0")) {
                        List<CollectionBeans.DataBean> data = JSON.parseObject(result, CollectionBeans.class).getData();
                        // An empty page switches load-more to its no-more-data state. The addAll
                        // of the empty list then leaves the rows as they are.
                        if (data.isEmpty()) {
                            collection_fresh.finishLoadmoreWithNoMoreData();
                        }
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else if (status.equals("29")) {
                        finish();
                        new Identity(CollectionActivity.this).getIdentity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errCode, String errMsg) {
                collection_fresh.finishRefresh();
                collection_fresh.finishLoadmore();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page goes up before the request, so the reply is appended after the rows already loaded;
        // for example, a third load-more asks for page 3.
        page += 1;
        lists();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and notifying before the request empties the view at once rather than after the
        // reply; page 0 then rebuilds it.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        lists();
    }
}
