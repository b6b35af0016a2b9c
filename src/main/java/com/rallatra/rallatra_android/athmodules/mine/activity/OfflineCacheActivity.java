/*
 * Shows the offline cache screen. It has a list backed by OfflineCacheAdapter and a downloading
 * entry that opens DownLoadingActivity with the extra "type" set to "1". The "zhiboid" and
 * "zhiboname" string lists are read from the launching Intent into fields. initView must run
 * before initData, because initData sets the adapter on the ListView that initView finds.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.adapter.OfflineCacheAdapter;
import com.rallatra.rallatra_android.athtools.thridtools.duobei.activity.download.DownLoadingActivity;

import java.util.ArrayList;
import java.util.List;

public class OfflineCacheActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "OfflineCacheActivity";

    private ListView offline_cache_listview;

    private RelativeLayout offline_cache_back;

    private OfflineCacheAdapter adapter;

    private TextView offline_cache_downloading;

    private List<String> list;

    private ArrayList<String> zhiboid;
    private ArrayList<String> zhiboname;


    @Override
    public int getViewId() {
        return R.layout.activity_offline_cache;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // The adapter is always given exactly four entries, each an empty string, whatever the
        // Intent carries.
        for (int i = 0; i < 4; i++) {
            list.add("");
        }
        adapter = new OfflineCacheAdapter(list, this);
        offline_cache_listview.setAdapter(adapter);

        Intent intent = getIntent();
        // getStringArrayListExtra returns null when the caller did not put the extra, so either
        // field can be null.
        zhiboid = intent.getStringArrayListExtra("zhiboid");
        zhiboname = intent.getStringArrayListExtra("zhiboname");
    }

    @Override
    public void initListener() {
        offline_cache_back.setOnClickListener(this);
        offline_cache_downloading.setOnClickListener(this);

    }

    @Override
    public void initView() {
        offline_cache_listview = (ListView) findViewById(R.id.offline_cache_listview);
        offline_cache_back = (RelativeLayout) findViewById(R.id.offline_cache_back);
        offline_cache_downloading = (TextView) findViewById(R.id.offline_cache_downloading);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offline_cache_back:
                finish();
                break;
            case R.id.offline_cache_downloading:
                Intent intent = new Intent(OfflineCacheActivity.this, DownLoadingActivity.class);
                // The value is passed as the String "1", so the receiving screen must read it with
                // getStringExtra; getIntExtra would not see it.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }
}
