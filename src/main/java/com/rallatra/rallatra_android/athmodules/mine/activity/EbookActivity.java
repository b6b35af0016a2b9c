/*
 * Shows a paged list of course e-book entries, in either member mode or free mode depending on
 * whether the "type" extra is empty. initData reads the intent extras, binds the shared list to
 * the adapter and fetches page 0. onRefresh and onLoadmore then adjust the page counter and call
 * the same fetch method again; its callbacks append to the list and stop the refresh or load-more
 * indicator. Tapping an entry first checks storage access. It then either reopens this activity
 * one level deeper for a group (status "2") or opens PDFActivity for a file (status "1"). A cancel
 * timestamp in SharedPreferences holds back the permission explanation dialog for 48 hours.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.ad.AdShowPosition;
import com.rallatra.rallatra_android.ad.AdUtils;
import com.rallatra.rallatra_android.ad.bean.AdDetatilsBeans;
import com.rallatra.rallatra_android.ad.bean.AdShowCycleBean;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.PDFActivity;
import com.rallatra.rallatra_android.athmodules.home.beans.FreeFileBean;
import com.rallatra.rallatra_android.athmodules.mine.adapter.EbookAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.OpenMemberEbookBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, refresh and load-more listener, so all three actions route through the
 * methods below.
 */
public class EbookActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener {

    private RecyclerView ebook_recycler;
    /**
     * The adapter holds this same list instance, so the fetch callbacks only append to it and then
     * notify the adapter; onRefresh empties it.
     */
    private List<OpenMemberEbookBeans.DataBean.SubModulesBean> list;
    private EbookAdapter adapter;
    private SPUtils spUtils;
    private RelativeLayout ebook_back;
    /**
     * Holds the "type" extra: null or empty selects member mode, and any other value selects free
     * mode. Nested free pages pass "free".
     */
    private String free;
    private String title;
    /**
     * Zero-based page index, sent as a string. It is incremented before a load-more request and
     * decremented on a network error, so a failed page is requested again next time; for example,
     * if page 2 fails, page returns to 1 and the next pull asks for 2 again.
     */
    private int page = 0;
    private SmartRefreshLayout ebook_fresh;
    private String TAG = "EbookActivity";
    private String seg_id;
    private TextView ebook_title;
    /**
     * When this equals "1", member-mode taps show the membership dialog instead of opening
     * anything.
     */
    private String is_expired;
    private String course_title;
    private String course_id;
    /**
     * Parent group id. It is empty at the top level, and then getVipSubModuleList sends an empty
     * string in its place.
     */
    private String file_id;
    private String pid = "0";
    private static final int EXTERNAL_STORAGE_REQ_CODE = 1001;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String PREFS_NAME = "YourPrefs";
    private static final String KEY_LAST_CANCEL_TIME = "lastCancelTime";
    /**
     * Assigned in onCreate and read by showPermissionDialog, so the permission dialog relies on
     * onCreate having run.
     */
    private SharedPreferences preferences;

    @Override
    public int getViewId() {
        return R.layout.activity_ebook;
    }

    @Override
    public void loadAds() {
        // The ad key is looked up by this class's simple name; a missing or empty key means no ad
        // request is made.
        String adKey = AdUtils.getInstance().getAdData().get(getClass().getSimpleName());
        if (TextUtils.isEmpty(adKey)) return;
        TreeMap treeMap = new TreeMap();
        // The segment id goes to the ad service as a one-entry JSON object, with the key exactly
        // as written.
        treeMap.put("[ad_para_seg_id", seg_id);
        String s = JSON.toJSONString(treeMap);
        AdShowPosition.getInstance().getAdDetatil(adKey, this, s, new AdShowPosition.AdCallback() {
            @Override
            public void error(int code, String msg) {

            }

            @Override
            public void success(AdDetatilsBeans beans) {
                // A day-cycle map is computed for every returned ad, but only ads placed at "pop"
                // are passed on to be shown.
                for (int i = 0; i < beans.getData().getAd_list().size(); i++) {
                    TreeMap<String, AdShowCycleBean> adDayCycle = AdUtils.getInstance().getAdDayCycle(EbookActivity.this, beans, i, adKey);
                    if ("pop".equals(beans.getData().getAd_list().get(i).getPage_position())) {
                        AdUtils.getInstance().showAdDayCycle(EbookActivity.this, adDayCycle, adKey, beans.getData().getAd_list().get(i));
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        ebook_recycler = findViewById(R.id.ebook_recycler);
        ebook_back = findViewById(R.id.ebook_back);
        ebook_fresh = findViewById(R.id.ebook_fresh);
        ebook_title = findViewById(R.id.ebook_title);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // All routing state comes from the launching intent. Nested instances of this activity are
        // started with these same extra names.
        Intent intent = getIntent();
        free = intent.getStringExtra("type");
        seg_id = intent.getStringExtra("seg_id");
        title = intent.getStringExtra("title");
        course_title = intent.getStringExtra("course_title");
        is_expired = intent.getStringExtra("is_expired");
        course_id = intent.getStringExtra("course_id");
        file_id = intent.getStringExtra("file_id");
        // In free mode this title is replaced a few lines below by the fixed free-materials
        // heading.
        ebook_title.setText(title);
        list = new ArrayList<>();
        // The adapter must exist before initListener registers the item listener on it, so
        // initData has to run first.
        adapter = new EbookAdapter(this, list);
        // Picks the endpoint for the first page (page 0). onLoadmore and onRefresh repeat this
        // same test on free.
        if (TextUtils.isEmpty(free)) {
            getVipSubModuleList();
        } else {
            getFreeFileList();
            ebook_title.setText("免费领资料");
        }

        ebook_recycler.setLayoutManager(new LinearLayoutManager(this));
        ebook_recycler.setAdapter(adapter);

        // The refresh layout calls back into onLoadmore and onRefresh on this activity.
        ebook_fresh.setOnLoadmoreListener(this);
        ebook_fresh.setOnRefreshListener(this);
    }

    @Override
    public void initListener() {
        ebook_back.setOnClickListener(this);

        // Every tap gates on storage access first, because opened entries lead to PDF files.
        adapter.setItemClickListener(new EbookAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // On Android 11 (API 30) and above, access means all-files access; on older
                // versions it means the two runtime storage permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        if (TextUtils.isEmpty(free)) {
                            // The expiry test runs before the item is inspected, so an expired
                            // member cannot open any entry, group or file.
                            if ("1".equals(is_expired)) {
                                dialog();
                                return;
                            } else if ("2".equals(list.get(position).getFile_group_status())) {
                                Intent ebook = new Intent(EbookActivity.this, EbookActivity.class);
                                ebook.putExtra("title", list.get(position).getName());
                                ebook.putExtra("seg_id", seg_id);
                                ebook.putExtra("course_title", course_title);
                                ebook.putExtra("is_expired", is_expired);
                                ebook.putExtra("course_id", course_id);
                                ebook.putExtra("file_id", list.get(position).getId());
                                ebook.putExtra("pid", list.get(position).getId());
                                startActivity(ebook);
                            } else if ("1".equals(list.get(position).getFile_group_status())) {
                                Intent pdf = new Intent(EbookActivity.this, PDFActivity.class);
                                pdf.putExtra("url", list.get(position).getPath());
                                pdf.putExtra("title", list.get(position).getName());
                                startActivity(pdf);
                            }
                        } else {
                            // In free mode only the title, the "free" marker and the group id are
                            // forwarded, since getFreeFileList uses no segment or expiry data.
                            if ("2".equals(list.get(position).getFile_group_status())) {
                                Intent ebook = new Intent(EbookActivity.this, EbookActivity.class);
                                ebook.putExtra("title", list.get(position).getName());
                                ebook.putExtra("type", "free");
                                ebook.putExtra("file_id", list.get(position).getId());
                                startActivity(ebook);
                            } else if ("1".equals(list.get(position).getFile_group_status())) {
                                Intent pdf = new Intent(EbookActivity.this, PDFActivity.class);
                                pdf.putExtra("url", list.get(position).getPath());
                                pdf.putExtra("title", list.get(position).getName());
                                startActivity(pdf);
                            }
                        }
                    } else {
                        // Without all-files access, the explanation dialog is shown, unless the
                        // 48-hour cancel window is still running.
                        showPermissionDialog();
                    }
                } else {
                    //检查内存读写权限
                    int per1 = ContextCompat.checkSelfPermission(EbookActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int per2 = ContextCompat.checkSelfPermission(EbookActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // Both permissions must be granted; one alone falls through to the request
                    // below.
                    if (per1 == PackageManager.PERMISSION_GRANTED && per2 == PackageManager.PERMISSION_GRANTED) {

                        // 有权限的情况
                        if (TextUtils.isEmpty(free)) {
                            if ("1".equals(is_expired)) {
                                dialog();
                                return;
                            } else if ("2".equals(list.get(position).getFile_group_status())) {
                                Intent ebook = new Intent(EbookActivity.this, EbookActivity.class);
                                ebook.putExtra("title", list.get(position).getName());
                                ebook.putExtra("seg_id", seg_id);
                                ebook.putExtra("course_title", course_title);
                                ebook.putExtra("is_expired", is_expired);
                                ebook.putExtra("course_id", course_id);
                                ebook.putExtra("file_id", list.get(position).getId());
                                ebook.putExtra("pid", list.get(position).getId());
                                startActivity(ebook);
                            } else if ("1".equals(list.get(position).getFile_group_status())) {
                                Intent pdf = new Intent(EbookActivity.this, PDFActivity.class);
                                pdf.putExtra("url", list.get(position).getPath());
                                pdf.putExtra("title", list.get(position).getName());
                                startActivity(pdf);
                            }
                        } else {
                            if ("2".equals(list.get(position).getFile_group_status())) {
                                Intent ebook = new Intent(EbookActivity.this, EbookActivity.class);
                                ebook.putExtra("title", list.get(position).getName());
                                ebook.putExtra("type", "free");
                                ebook.putExtra("file_id", list.get(position).getId());
                                startActivity(ebook);
                            } else if ("1".equals(list.get(position).getFile_group_status())) {
                                Intent pdf = new Intent(EbookActivity.this, PDFActivity.class);
                                pdf.putExtra("url", list.get(position).getPath());
                                pdf.putExtra("title", list.get(position).getName());
                                startActivity(pdf);
                            }
                        }
                    } else {
                        // This call only asks for the permissions; the tapped entry is not opened,
                        // and a later tap runs the check again.
                        ActivityCompat.requestPermissions(EbookActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.ebook_back:
                finish();
                break;
        }
    }

    private void getFreeFileList() {
        // The signature covers just these four fields, taken in the TreeMap's sorted key order.
        // file_id and page go to the request outside the signed set.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());//用户 ID ----->
        treeMap.put("token", spUtils.getUserToken());// 用户凭证 ------>
        treeMap.put("exam_type", spUtils.getExamType());// 考试类型 ---->
        treeMap.put("province_id", spUtils.getProvince());
        String[] all_text = {"user_id", "token", "exam_type", "province_id"};
        String sign = PhoneInfo.getSign(all_text, treeMap);
        Obtain.getFreeFileList(spUtils.getUserID(), spUtils.getUserToken(), spUtils.getExamType(), spUtils.getProvince(), sign, file_id, String.valueOf(page), new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // A status of "0" means success. Any other status only stops the indicators
                    // and leaves the list as it was.
                    if (status.equals("0")) {
                        FreeFileBean freeFileBean = (FreeFileBean) JSON.parseObject(response, FreeFileBean.class);
                        // A non-empty page is appended. An empty page marks no more data, which
                        // disables load-more until onRefresh resets it.
                        if (freeFileBean.getData().getList().size() > 0) {
                            list.addAll(freeFileBean.getData().getList());
                            adapter.notifyDataSetChanged();
                            ebook_fresh.finishLoadmore();
                            ebook_fresh.finishRefresh();
                        } else {
                            ebook_fresh.finishLoadmore();
                            ebook_fresh.finishRefresh();
                            ebook_fresh.finishLoadmoreWithNoMoreData();
                        }
                    } else {
                        finishLoading();
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishLoading();
                }
            }

            @Override
            public void error(int code, String msg) {
                // Undoes the increment made in onLoadmore, but never goes below page 0.
                if (page > 0) page--;
                finishLoading();
            }
        });
    }

    private void getVipSubModuleList() {
        // Unlike the free request, the signature here covers the user id, the token and the
        // segment id.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("seg_id", seg_id);
        String[] all_text = {"user_id", "token", "seg_id"};
        String sign = PhoneInfo.getSign(all_text, treeMap);
        // The two calls differ only in their last argument: an empty string at the top level, or
        // the parent group id inside a group.
        if (TextUtils.isEmpty(file_id))
            Obtain.getVipSubModuleList(spUtils.getUserID(), spUtils.getUserToken(), seg_id, sign, String.valueOf(page), "", new NewUrlCallback() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            OpenMemberEbookBeans openMemberEbookBeans = (OpenMemberEbookBeans) JSON.parseObject(response, OpenMemberEbookBeans.class);
                            // Same paging rule as the free list: an empty sub_modules page ends
                            // load-more for this session.
                            if (openMemberEbookBeans.getData().getSub_modules().size() > 0) {
                                list.addAll(openMemberEbookBeans.getData().getSub_modules());
                                adapter.notifyDataSetChanged();
                                ebook_fresh.finishLoadmore();
                                ebook_fresh.finishRefresh();
                            } else {
                                ebook_fresh.finishLoadmore();
                                ebook_fresh.finishRefresh();
                                ebook_fresh.finishLoadmoreWithNoMoreData();
                            }
                        } else {
                            finishLoading();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finishLoading();
                    }
                }

                @Override
                public void error(int code, String msg) {
                    // Rolls back the page increment so a retry asks for the same page again.
                    if (page > 0) page--;
                    finishLoading();
                }
            });
        else
            Obtain.getVipSubModuleList(spUtils.getUserID(), spUtils.getUserToken(), seg_id, sign, String.valueOf(page), file_id, new NewUrlCallback() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            OpenMemberEbookBeans openMemberEbookBeans = (OpenMemberEbookBeans) JSON.parseObject(response, OpenMemberEbookBeans.class);
                            if (openMemberEbookBeans.getData().getSub_modules().size() > 0) {
                                list.addAll(openMemberEbookBeans.getData().getSub_modules());
                                adapter.notifyDataSetChanged();
                                ebook_fresh.finishLoadmore();
                                ebook_fresh.finishRefresh();
                            } else {
                                ebook_fresh.finishLoadmore();
                                ebook_fresh.finishRefresh();
                                ebook_fresh.finishLoadmoreWithNoMoreData();
                            }
                        } else {
                            finishLoading();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finishLoading();
                    }
                }

                @Override
                public void error(int code, String msg) {
                    if (page > 0) page--;
                    finishLoading();
                }
            });
    }

    /**
     * Called on every failure path so that neither spinner is left running after a bad response or
     * exception.
     */
    private void finishLoading() {
        ebook_fresh.finishLoadmore();
        ebook_fresh.finishRefresh();
    }

    /**
     * Shown when an expired member taps an entry. The course title fills the message, and the
     * button leads to the membership page for course_id.
     */
    private void dialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.vip_dialog_item, null);
        Button more = view.findViewById(R.id.member_more_bt);
        TextView item_title = view.findViewById(R.id.dialog_item_title);
        item_title.setText("该课时为" + course_title + "专享\n开通" + course_title);
        // The listener is attached after the dialog is shown; CarryOutDialog displays the inflated
        // view.
        CarryOutDialog.onShow(view, this);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EbookActivity.this, MemberIntroduceActivity.class);
                intent.putExtra("course_id", course_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The counter moves before the request; both fetch methods' error callbacks step it back
        // if the request fails.
        page++;
        if (TextUtils.isEmpty(free)) {
            getVipSubModuleList();
        } else {
            getFreeFileList();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared and the adapter notified before page 0 is requested, so stale rows
        // never mix with fresh ones.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        // Re-enables load-more after an earlier empty page set the no-more-data state.
        refreshLayout.resetNoMoreData();
        if (TextUtils.isEmpty(free)) {
            getVipSubModuleList();
        } else {
            getFreeFileList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The preferences must be set here, before any tap can reach showPermissionDialog.
        super.onCreate(savedInstanceState);
        // 实例化你的 SharedPreferences
        preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // 获取上一次取消的时间戳，如果为空则为0
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();
    }

    private void showPermissionDialog() {
        // 获取上一次取消的时间戳
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();

        // 如果超过48小时或从未取消过，弹出权限申请框
        if (currentTime - lastCancelTime > TimeUnit.HOURS.toMillis(48)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EbookActivity.this);
            builder.setTitle("权限申请");
            builder.setMessage("示例课堂专升本APP需要获取存储权限\n用于存储免费资料中的pdf等文件\n如果同意将进入自动设置界面您手动开启\n如果不同意请点击取消自动暂时放弃使用此功能。");
            // Agreeing goes straight to the permission request and writes no timestamp, so the
            // dialog can appear again on the next tap.
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户点击"同意"，执行权限申请操作
                    requestStoragePermissions();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户点击"取消"，记录取消时间
                    long currentTime = System.currentTimeMillis();
                    // Stores the cancel time that the 48-hour check above compares against;
                    // apply() writes it in the background.
                    preferences.edit().putLong(KEY_LAST_CANCEL_TIME, currentTime).apply();
                }
            });
            builder.show();
        } else {
            // 如果未超过48小时，提示用户已取消且不再弹出
            Toast.makeText(EbookActivity.this, "您已点击取消，权限申请提示框将在48小时之内不再弹出，请去设置中修改存储类权限。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called only from the dialog's agree button. Its version test mirrors the one in the item
     * click handler.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // All-files access cannot be granted through a runtime request, so this opens the
            // per-app settings screen for this package. The user returns, and the next tap
            // rechecks access.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else {
            // On older versions, a standard runtime request for both permissions, under a request
            // code separate from the one used by the tap handler.
            ActivityCompat.requestPermissions(EbookActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }
}
