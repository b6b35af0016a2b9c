/*
 * Lists the user's course orders in a RecyclerView. onCreateView inflates the layout, sets a
 * vertical linear layout manager, wraps an empty list in the adapter and calls fetchOrders once.
 * The request is signed with the user_id and token held in PhoneInfo.spUtils, and a successful
 * reply replaces the list contents and redraws. There is no refresh or paging, so orders load only
 * when the view is created.
 */
package com.rallatra.rallatra_android.athmodules.mine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.mine.adapter.CourseOrderAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.CourseOrder;
import com.rallatra.rallatra_android.athmodules.mine.beans.CourseOrderResponse;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OrderListFragment extends Fragment {
    private RecyclerView recyclerView;
    private CourseOrderAdapter adapter;
    /**
     * Shared with the adapter: fetchOrders changes this instance in place, so it must not be
     * reassigned after the adapter is built.
     */
    private List<CourseOrder> courseOrderList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化布局
        View view = inflater.inflate(R.layout.dingdan_zhongjian, container, false);
        // 获取 RecyclerView
        recyclerView = view.findViewById(R.id.all_course_recycler_view);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 初始化数据
        courseOrderList = new ArrayList<>();  // 初始化 courseOrderList
        // The cast holds because the list was just created as an ArrayList.
        adapter = new CourseOrderAdapter((ArrayList<CourseOrder>) courseOrderList, getContext());
        // 设置适配器
        recyclerView.setAdapter(adapter);
        // 获取网络数据
        fetchOrders();
        return view;
    }

    /**
     * Reads the user id and token from the shared PhoneInfo.spUtils rather than from its own
     * SPUtils, and builds the signing key from them with PhoneInfo.getSign.
     */
    private void fetchOrders() {
        // 创建请求参数
        String[] sPara = new String[]{"user_id", "token"};
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", PhoneInfo.spUtils.getUserID());
        treeMap.put("token", PhoneInfo.spUtils.getUserToken());
        String key = PhoneInfo.getSign(sPara, treeMap);
        // 发送请求
        Obtain.dingdanxinxi(PhoneInfo.spUtils.getUserID(), PhoneInfo.spUtils.getUserToken(), key, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    Log.i("=", "=" + result);  // 记录请求结果
                    Gson gson = new Gson();
                    CourseOrderResponse courseOrderResponse = gson.fromJson(result, CourseOrderResponse.class);
                    // A body that Gson maps to null, or one without data, leaves the current list
                    // untouched. Any exception while parsing is caught below and only printed.
                    if (courseOrderResponse != null && courseOrderResponse.getData() != null) {
                        // 清空旧数据并更新
                        courseOrderList.clear();
                        courseOrderList.addAll(courseOrderResponse.getData());
                        adapter.notifyDataSetChanged();  // 更新适配器数据
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int errorCode, String errorResult) {
                // 处理错误
                Log.i("Error", "Code: " + errorCode + ", Result: " + errorResult);
            }
        });
    }
}
