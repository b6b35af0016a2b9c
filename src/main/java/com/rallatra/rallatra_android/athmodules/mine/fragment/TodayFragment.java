/*
 * Shows a paged list of today's updates in a RecyclerView with pull-to-refresh and load-more.
 * initView binds the views; initData builds the list, adapter and layout manager, shows a loading
 * dialog and calls getTodayUpdate. getTodayUpdate sends a signed request with the current page
 * number. Replies are appended to the list. Refresh empties the list and resets the page to 0,
 * load-more increments the page, and an empty page marks load-more as exhausted. onStop and
 * onDestroy forward to the adapter's stop and ondest.
 */
package com.rallatra.rallatra_android.athmodules.mine.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athmodules.mine.adapter.AnswerTYRecyclerAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.LibraryDetaBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.DialogUtils;
import com.rallatra.rallatra_android.athtools.utils.NetworkUtil;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    private RecyclerView answer_home_tylists;
    private AnswerTYRecyclerAdapter tyRecyclerAdapter;
    private String TAG = "TodayFragment";
    private SPUtils spUtils;
    /**
     * tyRecyclerAdapter is built over this same instance, so adding to or clearing the list and
     * then calling notifyDataSetChanged updates the screen.
     */
    private List<LibraryDetaBeans.DataBean> tylist;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout delet_course_null;
    private RelativeLayout model_test_null;
    private RelativeLayout cretificate_internet;
    private DialogUtils dialogUtils;
    /**
     * Zero-based page index sent with each request. onRefresh resets it to 0 and onLoadmore adds
     * one before fetching, so three load-mores after a refresh request pages 1, 2 and 3.
     */
    private int page = 0;
    private TextView answer_home_text;
    private ImageView er_img;

    /**
     * Only user_id and token go into the signing key; the page number is passed unsigned as its
     * own argument.
     */
    private void getTodayUpdate() {
        String[] sPara = new String[]{"user_id", "token",};
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String key = PhoneInfo.getSign(sPara, treeMap);
        Obtain.getTodayUpdate(spUtils.getUserID(), spUtils.getUserToken(), key, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String result) {
                Log.i(TAG, "---今日更新--" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String stay = jsonObject.getString("status");
                    // A missing status or data key throws JSONException and drops to the catch
                    // below.
                    String os = jsonObject.getString("data");

                    // Status 0 fills the list, and status 29 leaves the dialog and both indicators
                    // as they are. Every other status closes the dialog and ends refresh and
                    // load-more.
                    if (stay.equals("0")) {

                        // Data text of four characters or fewer, such as "[]", means the page had
                        // no records. That case marks load-more as exhausted instead of appending.
                        if (os.length() > 4) {
                            LibraryDetaBeans libraryDetaBeans = JSON.parseObject(result, LibraryDetaBeans.class);

                            // Appended, not replaced, so pages accumulate until onRefresh clears
                            // them.
                            tylist.addAll(libraryDetaBeans.getData());
                            tyRecyclerAdapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();

                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            refreshLayout_story.finishLoadmoreWithNoMoreData();

                        }


                        // Checked after either branch. An empty first page shows the empty view,
                        // while a later empty page leaves the earlier rows visible.
                        if (tylist.size() == 0) {
                            delet_course_null.setVisibility(View.VISIBLE);
                        } else {
                            delet_course_null.setVisibility(View.GONE);
                        }

                        dialogUtils.dismiss();
                    } else if (stay.equals("29")) {
                        // status 29 is ignored
                    } else {
                        // Status 81 swaps in the status-81 view with its fixed text and icon; any
                        // other status shows the empty view and a toast with the server's message.
                        dialogUtils.dismiss();
                        if (stay.equals("81")) {
                            model_test_null.setVisibility(View.VISIBLE);
                            answer_home_text.setText("你未购买相关答疑课程");
                            er_img.setBackground(getResources().getDrawable(R.mipmap.mokao_icon));
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();

                        } else {
                            model_test_null.setVisibility(View.GONE);
                            delet_course_null.setVisibility(View.VISIBLE);
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            String msg = jsonObject.getString("message");
                            ToastUtils.showfToast(getContext(), msg);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that cannot be read changes no views; it only closes the dialog and
                    // ends both indicators so they do not keep spinning.
                    e.printStackTrace();
                    dialogUtils.dismiss();
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                }
            }

            @Override
            public void error(int errorCode, String errorResult) {
                dialogUtils.dismiss();
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
            }
        });
    }

    @Override
    public void initExtra() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_today;
    }

    /**
     * Needs the views from initView. The list and adapter must exist before getTodayUpdate runs,
     * because its callback appends to the list and notifies the adapter.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        tylist = new ArrayList<>();
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        dialogUtils.show();
        tyRecyclerAdapter = new AnswerTYRecyclerAdapter(tylist, getContext());
        answer_home_tylists.setAdapter(tyRecyclerAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        answer_home_tylists.setLayoutManager(manager);
        answer_home_tylists.setNestedScrollingEnabled(false);
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        getTodayUpdate();
        onInternet();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {

        answer_home_tylists = view.findViewById(R.id.answer_home_tylists);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        delet_course_null = view.findViewById(R.id.delet_course_null);
        cretificate_internet = view.findViewById(R.id.cretificate_internet);
        model_test_null = view.findViewById(R.id.model_test_null);
        er_img = view.findViewById(R.id.er_img);
        answer_home_text = view.findViewById(R.id.answer_home_text);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

        // The page is advanced before the request and is not rolled back if the request fails, so
        // the next load-more asks for the page after it.
        page++;
        getTodayUpdate();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        tylist.clear();
        tyRecyclerAdapter.notifyDataSetChanged();
        // Re-enables load-more after an earlier empty page called finishLoadmoreWithNoMoreData.
        refreshLayout_story.resetNoMoreData();
        page = 0;
        getTodayUpdate();
    }

    @Override
    public void onStop() {
        // The adapter is notified before the superclass handler runs; onDestroy does the same with
        // ondest.
        tyRecyclerAdapter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        tyRecyclerAdapter.ondest();
        super.onDestroy();
    }

    /**
     * When offline, ends both indicators and shows the offline view in place of the empty view. It
     * is called only from initData, not from the error callback, so a request that fails later
     * does not bring up the offline view.
     */
    private void onInternet() {
        boolean connected = new NetworkUtil(APP.activity).isNetworkConnected();
        if (connected) {
            cretificate_internet.setVisibility(View.GONE);
        } else {
            refreshLayout_story.finishLoadmore();
            refreshLayout_story.finishRefresh();
            cretificate_internet.setVisibility(View.VISIBLE);
            delet_course_null.setVisibility(View.GONE);
        }
    }
}
