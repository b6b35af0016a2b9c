/*
 * Loads one mock-exam ranking into a ListView. initData must run before loadData, because loadData
 * uses the spUtils and adapter it creates. loadData signs user_id, token and paper_id and passes
 * the same values to getRank. A reply with status "0" replaces the shown rows with rows(data).
 * Subclasses change only getRank and rows and reuse the list, adapter and reply check.
 */
package com.rallatra.rallatra_android.athmodules.mine.fragment;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athmodules.mine.adapter.FullMemberAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.FullMemberBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 全体成员: LeaderboardActivity's page of all members' ranking in the mock exam of the bundle's
 * paper_id (data_mock/getMockUserRank), listed through FullMemberAdapter. The other two ranking
 * pages differ only in the ranking they ask and how its rows are read.
 */
public class FullMemberFragment extends BaseFragment {

    private ListView rank_listview;
    /**
     * This is the one list handed to the adapter, so loadData clears and refills this same object
     * instead of assigning a new one.
     */
    private final List<FullMemberBeans.DataBean.RankListBean> list = new ArrayList<>();
    private FullMemberAdapter adapter;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void initView(View root) {
        rank_listview = root.findViewById(R.id.rank_listview);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        adapter = new FullMemberAdapter(getContext(), list);
        rank_listview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // The fragment must be created with arguments that carry paper_id; getArguments() is null
        // otherwise and this line throws.
        String paper_id = getArguments().getString("paper_id");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("paper_id", paper_id);
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "paper_id"}, map);
        getRank(spUtils.getUserID(), spUtils.getUserToken(), paper_id, sign, new NewUrlCallback() {
            @Override
            public void success(String data) {
                // Any other status, or the empty error callback, leaves the list untouched, so
                // rows shown earlier stay on screen.
                if ("0".equals(JSON.parseObject(data).getString("status"))) {
                    list.clear();
                    list.addAll(rows(data));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        });
    }

    /**
     * Asks this page's ranking (first page).
     */
    void getRank(String userId, String token, String paper_id, String sign, NewUrlCallback callback) {
        Obtain.getMockUserRank(userId, token, paper_id, sign, "0", callback);
    }

    /**
     * The rows of the ranking's reply.
     */
    List<FullMemberBeans.DataBean.RankListBean> rows(String data) {
        // Reads the rows straight from data.rank_list. A subclass whose reply has another shape
        // overrides this to convert its rows into this type.
        return JSON.parseObject(data, FullMemberBeans.class).getData().getRank_list();
    }
}
