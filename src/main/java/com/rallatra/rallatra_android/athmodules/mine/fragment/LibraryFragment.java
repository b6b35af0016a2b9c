/*
 * Shows the user's library records in a ListView with pull-to-refresh and load-more. initView
 * binds the views; initData then builds the shared list and adapter, opens a loading dialog and
 * calls date(). date() sends a request signed with the stored user id and token. Its callback
 * fills the list and picks which view to show: the list, the empty view, the status-81 view or the
 * offline view. It also closes the dialog and the refresh indicators. Refresh and load-more both
 * clear the list and call date() again.
 */
package com.rallatra.rallatra_android.athmodules.mine.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athmodules.mine.adapter.LibraryAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.LibraryRootBeans;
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

public class LibraryFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    private ListView library_listview;
    private LibraryAdapter adapter;
    private String TAG = "LibraryFragment";
    private SPUtils spUtils;
    /**
     * The adapter is built over this same list instance, so changing the list and calling
     * notifyDataSetChanged is how the screen is updated.
     */
    private List<LibraryRootBeans.DataBean> list;
    private SmartRefreshLayout refreshLayout_story;
    private RelativeLayout model_test_null;
    private RelativeLayout delet_course_null;
    private RelativeLayout cretificate_internet;
    private DialogUtils dialogUtils;

    /**
     * Signs user_id and token with PhoneInfo.getSign and sends the key with them. No page number
     * is sent, so every call fetches the whole list, and the callback appends it to whatever the
     * list already holds.
     */
    private void date() {

        String[] sPara = new String[]{"user_id", "token"};
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        String key = PhoneInfo.getSign(sPara, treeMap);
        Obtain.getQaolRootList(spUtils.getUserID(), spUtils.getUserToken(), key, new NewUrlCallback() {


            @Override
            public void success(String result) {
                // A reply missing the status or data key throws JSONException. That is only
                // printed here, so the dialog and the refresh indicators are left as they were.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String os = jsonObject.getString("data");
                    if (status.equals("0")) {
                        cretificate_internet.setVisibility(View.GONE);
                        // A data value whose text is four characters or fewer, such as an empty
                        // array "[]" (length 2), is treated as no records and is not parsed.
                        if (os.length() > 4) {
                            LibraryRootBeans libraryRootBeans = JSON.parseObject(result, LibraryRootBeans.class);
                            list.addAll(libraryRootBeans.getData());
                            // The adapter is attached to the ListView here, on the first reply
                            // with records, rather than in initData.
                            library_listview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                            // Once records arrive, load-more is marked as having no more data, so
                            // the footer stops offering further loads.
                            refreshLayout_story.finishLoadmoreWithNoMoreData();

                        } else {
                            refreshLayout_story.finishRefresh();
                            refreshLayout_story.finishLoadmore();
                        }

                        // Runs after both branches above, so a status-0 reply that leaves the list
                        // empty shows the empty view.
                        if (list.size() == 0) {
                            delet_course_null.setVisibility(View.VISIBLE);
                        } else {
                            delet_course_null.setVisibility(View.GONE);

                        }
                        dialogUtils.dismiss();
                    } else {
                        // Status 81 shows its own view; any other non-zero status shows the empty
                        // view and a toast with the server's message.
                        if (status.equals("81")) {
                            model_test_null.setVisibility(View.VISIBLE);
                        } else {
                            delet_course_null.setVisibility(View.VISIBLE);
                            model_test_null.setVisibility(View.GONE);
                            String msg = jsonObject.getString("message");
                            ToastUtils.showfToast(getContext(), msg);
                        }
                        dialogUtils.dismiss();
                        refreshLayout_story.finishRefresh();
                        refreshLayout_story.finishLoadmore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "-----" + result);
            }

            @Override
            public void error(int errorCode, String errorResult) {
                dialogUtils.dismiss();
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                // onInternet runs last so that, when offline, its offline view replaces the empty
                // view shown just above.
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    delet_course_null.setVisibility(View.VISIBLE);
                }
                onInternet();
            }
        });
    }

    @Override
    public void initExtra() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library;
    }


    /**
     * Relies on initView having already assigned refreshLayout_story and the other views. The list
     * and adapter must exist before date() is called, since its callback writes into both.
     * onInternet then sets the offline view from the current connection state while the request is
     * still pending.
     */
    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        dialogUtils = new DialogUtils(getContext(), R.style.CustomDialog);
        dialogUtils.show();
        list = new ArrayList<>();
        adapter = new LibraryAdapter(list, getContext());
        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        date();
        onInternet();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {

        library_listview = view.findViewById(R.id.library_listview);
        refreshLayout_story = view.findViewById(R.id.refreshLayout_story);
        model_test_null = view.findViewById(R.id.model_test_null);
        delet_course_null = view.findViewById(R.id.delet_course_null);
        cretificate_internet = view.findViewById(R.id.cretificate_internet);
    }

    @Override
    public void loadData() {

    }


    /**
     * Load-more does the same as refresh: it empties the list, redraws it and fetches the full
     * list again through date().
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        date();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        date();
    }

    /**
     * Called from initData and on a request error. When offline it ends any running refresh or load-more and shows
     * the offline view in place of the empty view.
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
