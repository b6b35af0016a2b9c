/*
 * Two lists, each backed by its own final list and adapter created in initData, are filled by two
 * independent requests sent from loadData. Both requests share one sign built over user_id, token
 * and mock_type. Each success callback checks for status "0", appends the parsed mock_list and
 * notifies its own adapter. Errors are ignored and leave that list empty.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.adapter.DataListAdapter;
import com.rallatra.rallatra_android.athmodules.mine.adapter.DataMockAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.AbsenceBeans;
import com.rallatra.rallatra_android.athmodules.mine.beans.DataMockBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 数据中心: the user's mock results of the mock_type it is handed (extra "type"), through
 * DataMockAdapter (data_mock/getUserMockList), and the mocks of that type the user missed, through
 * DataListAdapter (data_mock/getAbsentMocks).
 */
public class DataCenterActivity extends BaseActivity {

    private ListView data_center_mock_list;
    private ListView data_center_absence_list;
    /**
     * The adapters receive these lists once; later updates change them in place, so
     * notifyDataSetChanged is enough for new rows to appear.
     */
    private final List<DataMockBeans.DataBean.MockListBean> mockList = new ArrayList<>();
    private final List<AbsenceBeans.DataBean.MockListBean> absenceList = new ArrayList<>();
    private DataMockAdapter dataMockAdapter;
    private DataListAdapter dataListAdapter;
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_data_center;
    }

    @Override
    public void initView() {
        data_center_mock_list = findViewById(R.id.data_center_mock_list);
        data_center_absence_list = findViewById(R.id.data_center_absence_list);
    }

    @Override
    public void initData() {
        // spUtils is created here and read in loadData, so initData has to run before loadData.
        spUtils = new SPUtils(this);
        dataMockAdapter = new DataMockAdapter(this, mockList);
        data_center_mock_list.setAdapter(dataMockAdapter);
        dataListAdapter = new DataListAdapter(this, absenceList);
        data_center_absence_list.setAdapter(dataListAdapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.data_center_back).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
        // A missing "type" extra leaves mock_type null, and that null still goes into the map and
        // into both requests.
        String mock_type = getIntent().getStringExtra("type");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("mock_type", mock_type);
        // One sign serves both calls because both send the same three values; getAbsentMocks below
        // takes sign before mock_type, the reverse of getUserMockList's argument order.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "mock_type"}, map);
        Obtain.getUserMockList(spUtils.getUserID(), spUtils.getUserToken(), mock_type, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                // The reply is parsed twice: once to read status, then again into DataMockBeans
                // only when status is "0".
                if ("0".equals(JSON.parseObject(data).getString("status"))) {
                    // addAll appends to whatever the list already holds; this callback is the only
                    // place that fills it, and it starts empty.
                    mockList.addAll(JSON.parseObject(data, DataMockBeans.class).getData().getMock_list());
                    dataMockAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
        Obtain.getAbsentMocks(spUtils.getUserID(), spUtils.getUserToken(), sign, mock_type, new NewUrlCallback() {
            @Override
            public void success(String data) {
                // The absent mocks follow the same pattern; the two replies can arrive in either
                // order, since each touches only its own list and adapter.
                if ("0".equals(JSON.parseObject(data).getString("status"))) {
                    absenceList.addAll(JSON.parseObject(data, AbsenceBeans.class).getData().getMock_list());
                    dataListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }
}
