/*
 * Loads the user's exam paper history page by page from the server into a ListView, with
 * pull-to-refresh and load-more. initData creates the list and adapter, requests page 0 and
 * registers this fragment for both gestures. Refresh clears the list and restarts at page 0, while
 * load-more advances pageNum and appends the next page. Every request is followed by a
 * connectivity check that can show an offline view. Once a non-empty page arrives, tapping a row
 * fetches that paper's metadata and opens QuestionActivity for it, and taps closer than one second
 * apart are ignored.
 */
package com.rallatra.rallatra_android.athmodules.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athmodules.home.adapter.HistoryExamAdapter;
import com.rallatra.rallatra_android.athmodules.home.beans.HistoryBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.NetworkUtil;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.other.modeltest.QuestionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryExamFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    private String TAG = "HistoryExamFragment";
    private ListView my_courses_listview;
    private HistoryExamAdapter adapter;
    private SmartRefreshLayout refreshLayout_story;
    private Handler handler;
    private boolean isClick = true;
    private RelativeLayout exam_null;
    private RelativeLayout cretificate_internet;
    /**
     * Backing list shared with the adapter; pages are appended in arrival order and only refresh
     * clears them.
     */
    private List<HistoryBeans.DataBean> list;
    private SPUtils spUtils;
    /**
     * Zero-based page index sent with each request: 0 at start and after refresh, then 1, 2 and so
     * on for each load-more.
     */
    public int pageNum = 0;

    @Override
    public void initParams() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.history_exam_fragment;
    }

    @Override
    public void initView(View rootView) {
        exam_null = rootView.findViewById(R.id.exam_null);
        cretificate_internet = rootView.findViewById(R.id.cretificate_internet);
        my_courses_listview = rootView.findViewById(R.id.my_courses_listview);
        refreshLayout_story = rootView.findViewById(R.id.refreshLayout_story);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        //创建数据对象
        spUtils = new SPUtils(getContext());
        handler = new Handler();
        list = new ArrayList<>();

        //设置适配器
        adapter = new HistoryExamAdapter(list, getContext());
        my_courses_listview.setAdapter(adapter);

        //请求网络
        Download();
        // The connectivity check runs right after the request is sent and before any response, so
        // a later success callback can still change the empty view.
        onInternet();//网络监察

        //设置上拉下拉监听
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);

    }

    @Override
    public void initListener() {

    }

    /**
     * 网络请求
     */
    private void Download() {
        // The sign is computed from these three keys and their values, which the TreeMap holds
        // sorted by key.
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("type", "2");
        maps.put("province_id", spUtils.getProvince());
        maps.put("exam_type", spUtils.getExamType());
        String sign = PhoneInfo.getSign(new String[]{"type", "province_id", "exam_type"}, maps);

        // The same province, exam type and user values are read again from SPUtils and sent along
        // with the exam level, subject and current page.
        Obtain.getPaperList("2", spUtils.getProvince(), spUtils.getExamType(), sign,
                spUtils.getUserID(), "1", String.valueOf(spUtils.getExamLevel()), spUtils.getSubject(), String.valueOf(pageNum), new NewUrlCallback() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String status = jsonObject.getString("status");
                            Object data1 = jsonObject.get("data");
                            // The page is parsed only when status is "0" and data is not null.
                            // Otherwise nothing is added and only the empty view is updated.
                            if (status.equals("0") && !JSONObject.NULL.equals(data1)) {
                                HistoryBeans historyBeans = JSON.parseObject(data, HistoryBeans.class);
                                // A parsed page with entries is appended; a parsed page with no
                                // entries stops both indicators and marks the layout as having no
                                // more data.
                                if (historyBeans.getStatus() == 0 && historyBeans.getData().size() != 0) {
                                    list.addAll(historyBeans.getData());
                                    adapter.notifyDataSetChanged();
                                    refreshLayout_story.finishLoadmore();
                                    refreshLayout_story.finishRefresh();
                                    // A new listener is installed for each non-empty page, so its
                                    // one-second click window starts over from zero each time.
                                    my_courses_listview.setOnItemClickListener(new NoDoubleItemClickListener() {
                                        @Override
                                        public void NoDoubleItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                                            // The paper id is looked up at tap time, from the list
                                            // as it is at that moment.
                                            TreeMap<String, String> maps = new TreeMap<>();
                                            maps.put("paper_id", list.get(position).getId());
                                            String sign1 = PhoneInfo.getSign(new String[]{"paper_id"}, maps);
                                            Obtain.getPaperMeta(list.get(position).getId(), sign1, spUtils.getUserID(), new NewUrlCallback() {
                                                @Override
                                                public void success(String data) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(data);
                                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                                        String json_file_url = jsonObject1.getString("json_file_url");
                                                        String type = jsonObject1.getString("type");
                                                        String id = jsonObject1.getString("id");
                                                        // QuestionActivity receives the id, type and file
                                                        // URL from the metadata response, plus fixed
                                                        // question and fav_type values.
                                                        Intent intent = new Intent(getActivity(), QuestionActivity.class);
                                                        intent.putExtra("id", id);
                                                        intent.putExtra("type", type);
                                                        intent.putExtra("url", json_file_url);
                                                        intent.putExtra("question", "2");
                                                        intent.putExtra("fav_type", "3");

                                                        // redo is added only when the paper's is_submit is
                                                        // "1"; otherwise the extra is absent.
                                                        if (list.get(position).getIs_submit().equals("1")) {
                                                            intent.putExtra("redo", "1");
                                                        }
                                                        startActivity(intent);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // A failed metadata request opens nothing.
                                                @Override
                                                public void error(int code, String data) {
                                                }
                                            });

                                        }
                                    });
                                } else {
                                    refreshLayout_story.finishLoadmore();
                                    refreshLayout_story.finishRefresh();
                                    refreshLayout_story.finishLoadmoreWithNoMoreData();
                                }
                            }
                            // Runs for every parsed response, including ones that added nothing,
                            // so the empty view reflects the whole list rather than the last page.
                            if (list.size() == 0) {
                                exam_null.setVisibility(View.VISIBLE);
                            } else {
                                exam_null.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String data) {
                        // On a failed request the list is left as it is and both indicators stop.
                        refreshLayout_story.finishLoadmore();
                        refreshLayout_story.finishRefresh();
                    }
                });

    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more asks for the next page, so after page 0 the second request asks for page 1.
        pageNum++;
        Download();
        onInternet();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is emptied and redrawn before the request, so old rows are not shown while page
        // 0 reloads.
        list.clear();
        adapter.notifyDataSetChanged();
        pageNum = 0;
        Download();
        onInternet();
    }

    /**
     * 判断网络连接
     */
    private void onInternet() {
        // Uses the activity held by APP rather than this fragment's own context.
        boolean networkConnected = new NetworkUtil(APP.activity).isNetworkConnected();
        if (networkConnected) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            // Offline: the network view replaces the empty view and both indicators stop, so no
            // spinner is left running.
            cretificate_internet.setVisibility(View.VISIBLE);
            exam_null.setVisibility(View.GONE);
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * 防止快速点击事件
     */
    public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Minimum gap in milliseconds between two accepted taps.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        /**
         * Called with the normal item-click arguments, only for taps that pass the delay check.
         */
        public abstract void NoDoubleItemClickListener(AdapterView<?> parent, View view, int position, long id);

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // A tap is accepted only if more than 1000 ms have passed since the last accepted one:
            // taps at 5000, 5800 and 6001 ms run at 5000 and 6001, because 800 is too short and
            // 1001 is enough; a gap of exactly 1000 is rejected.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                // Only accepted taps move the reference time, so a steady stream of rapid taps
                // still lets one through roughly every second.
                lastClickTime = currentTime;
                NoDoubleItemClickListener(parent, view, position, id);
            }
        }
    }
}
