/*
 * Lists the sub-outline chapters for the pid and ol_type passed in the intent. It fetches them
 * through Obtain.getChapte, using a signature over those two values plus user and exam settings
 * read from SPUtils. Only after a reply with status "0" are the rows filled and the item click
 * wired, so taps do nothing before the first load. Tapping a row requests a generated practice for
 * that row; on success it opens QuestionActivity with the returned url, and status "29" sends the
 * user to LoginActivity. onRestart empties the list and runs initData again, so the chapters are
 * fetched fresh on each return.
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.home.adapter.SubOutLineAdapter;
import com.rallatra.rallatra_android.athmodules.home.beans.GenerateBeans;
import com.rallatra.rallatra_android.athmodules.home.beans.SubOutLineBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.DialogUtils;
import com.rallatra.rallatra_android.athtools.utils.NoDoubleItemClickListener;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;
import com.rallatra.rallatra_android.other.login.LoginActivity;
import com.rallatra.rallatra_android.other.modeltest.QuestionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubOutLineActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "SubOutLineActivity";
    private ListView sub_out_line_listview;
    /**
     * Backing list shared with the adapter; rows are appended on a successful load and emptied in
     * onRestart before a refetch.
     */
    private List<SubOutLineBeans.DataBean.OlListBean> listBeen;
    private SubOutLineAdapter adapter;
    private DialogUtils dialog;
    private TextView sub_out_line_title;
    private RelativeLayout sub_out_line_back;
    private SPUtils spUtils;


    //数据初始化
    @Override
    public void initData() {
        spUtils = new SPUtils(SubOutLineActivity.this);
        //点击大纲传过来的数据
        Intent intent = getIntent();
        String pid = intent.getStringExtra("pid");
        String ol_type = intent.getStringExtra("ol_type");
        String sub_out_line_title_s = intent.getStringExtra("title");
        sub_out_line_title.setText(sub_out_line_title_s);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_white));

        // initData makes a new list and adapter on every call, including the calls from onRestart.
        // The list view switches to the new adapter only at the next successful load.
        listBeen = new ArrayList<>();
        adapter = new SubOutLineAdapter(listBeen, SubOutLineActivity.this);

        // TreeMap keeps its keys sorted ("ol_type" before "pid"), while getSign also gets an
        // explicit key order.
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("pid", pid);
        map.put("ol_type", ol_type);
        // Only pid and ol_type go into this signature; province, exam type, level, subject, user
        // id and token are sent beside it but not signed.
        final String sign = PhoneInfo.getSign(new String[]{"pid", "ol_type"}, map);

        Obtain.getChapte(pid, ol_type, sign, spUtils.getProvince(), spUtils.getExamType(), String.valueOf(spUtils.getExamLevel()), spUtils.getSubject(),
                spUtils.getUserID(), spUtils.getUserToken(), new NewUrlCallback() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonarray = new JSONObject(json);
                            // If the reply has no "status", getString throws a JSONException,
                            // which is caught below, and the list stays empty.
                            String status = jsonarray.getString("status");

                                //更具status分情况
                                if (status.equals("0")) {        //status为0成功
                                    SubOutLineBeans subBeans = JSON.parseObject(json, SubOutLineBeans.class);
                                    if (subBeans.getStatus() == 0) {
                                        // addAll appends, so a refetch without the clear in
                                        // onRestart would show every row twice.
                                        listBeen.addAll(subBeans.getData().getOl_list());
                                        // The adapter is attached here rather than at creation, so
                                        // the list view shows nothing until the first successful
                                        // reply.
                                        sub_out_line_listview.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        // The listener keeps this response. A tapped position
                                        // indexes its ol_list, so tapping position 2 signs and
                                        // sends ol_list.get(2)'s id and sid.
                                        setupListClick(subBeans);
                                    }
                                } else {                         //status为其他错误
                                    // For any other status the server's message is shown; if
                                    // "message" is missing, the JSONException is caught and
                                    // nothing is shown.
                                    String message = jsonarray.getString("message");
                                    ToastUtils.showfToast(SubOutLineActivity.this, message);
                                }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }


    //点击事件初始化
    @Override
    public void initListener() {
        sub_out_line_back.setOnClickListener(this);
    }

    //子大纲，申请练习
    private void setupListClick(final SubOutLineBeans subBeans) {
        sub_out_line_listview.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void NoDoubleItemClickListener(AdapterView<?> adapterView, View view, final int i, long l) {
                //调生成练习接口
                dialog = new DialogUtils(SubOutLineActivity.this, R.style.CustomDialog);
                dialog.show();
                // Five values are signed: the stored user id and token, the row's id as ol_pro_id,
                // its sid as ol_std_id, and the ol_type from the response, not from the intent.
                final TreeMap<String, String> map = new TreeMap<>();
                map.put("user_id", spUtils.getUserID());
                map.put("token", spUtils.getUserToken());
                map.put("ol_pro_id", subBeans.getData().getOl_list().get(i).getId());
                map.put("ol_std_id", subBeans.getData().getOl_list().get(i).getSid());
                map.put("ol_type", subBeans.getData().getOl_type());
                final String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "ol_pro_id", "ol_std_id", "ol_type"}, map);
                // The trailing "0" is passed outside the signed map.
                Obtain.getGeneratePractice(spUtils.getUserID(), spUtils.getUserToken(), subBeans.getData().getOl_list().get(i).getId(), subBeans.getData().getOl_list().get(i).getSid(), subBeans.getData().getOl_type(), sign, "0", new NewUrlCallback() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jso = new JSONObject(json);
                            String status = jso.getString("status");

                                //判断状态
                                if (status.equals("0")) {         //成功
                                    GenerateBeans b = JSON.parseObject(json, GenerateBeans.class);
                                    if (b.getStatus() == 0) {
                                        String url = b.getData().getJson_file_url();
                                        // question "1" and fav_type "2" are fixed for every row;
                                        // pid, sid, ol_type and subtitle come from the tapped row
                                        // so QuestionActivity knows its source.
                                        Intent intent = new Intent(SubOutLineActivity.this, QuestionActivity.class);
                                        intent.putExtra("subtitle", subBeans.getData().getOl_list().get(i).getName());
                                        intent.putExtra("question", "1");
                                        intent.putExtra("url", url);
                                        intent.putExtra("fav_type", "2");
                                        intent.putExtra("pid", subBeans.getData().getOl_list().get(i).getId());
                                        intent.putExtra("sid", subBeans.getData().getOl_list().get(i).getSid());
                                        intent.putExtra("ol_type", subBeans.getData().getOl_type());
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                } else if (status.equals("29")) {     //失败  重新登录
                                    dialog.dismiss();
                                    finish();
                                    Toast.makeText(SubOutLineActivity.this, "身份信息过期请重新登录!", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(SubOutLineActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {                      //其他失败情况
                                    String message = jso.getString("message");
                                    ToastUtils.showfToast(SubOutLineActivity.this, message);
                                    dialog.dismiss();
                                }


                        } catch (JSONException e) {
                            // The dialog is still dismissed when the reply can't be parsed, so a
                            // bad body doesn't leave it on screen.
                            e.printStackTrace();
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void error(int code, String msg) {
                        // A transport error only dismisses the dialog; nothing is shown to the
                        // user.
                        dialog.dismiss();
                    }
                });

            }
        });

    }

    //视图初始化
    @Override
    public void initView() {
        sub_out_line_listview = findViewById(R.id.sub_out_line_listview);
        sub_out_line_title = findViewById(R.id.sub_out_line_title);
        sub_out_line_back = findViewById(R.id.sub_out_line_back);
    }

    //加载数据初始化
    @Override
    public void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_sub_out_line;
    }

    @Override
    public void onClick(View v) {
        // The back bar is the only view registered with this listener, so every other id falls to
        // default.
        switch (v.getId()) {
            case R.id.sub_out_line_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the screen comes back from being stopped, for example after returning from
     * QuestionActivity. Clearing and notifying empties the visible rows first, so the refetch in
     * initData doesn't append to the old ones.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        listBeen.clear();
        adapter.notifyDataSetChanged();
        initData();

    }
}
