/*
 * Lists the user's VIP courses whose is_expired is 0 and lets the user pick one to return to the
 * caller. initData shows the empty-state image and text, builds the adapter over vipList and
 * starts the signed request in getMyVipList. The success callback fills vipList, then either
 * attaches the adapter and hides the empty state, or keeps the empty state. Tapping a row returns
 * its course_id with result code 600 and finishes. initView must run before initData, and initData
 * before initListener, because each uses objects the previous one creates.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.adapter.OpenMemberListAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.OpenVipBean;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.util.ArrayList;
import java.util.TreeMap;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenMemberListActivity extends BaseActivity {
    private RelativeLayout open_member_back;
    private RecyclerView open_member_rv;
    private ImageView default_member;
    private TextView default_text;
    private ArrayList<OpenVipBean> vipList;
    private OpenMemberListAdapter openMemberListAdapter;
    private SwipeBackLayout mSwipeBackLayout;
    private SPUtils spUtils;

    @Override
    public int getViewId() {
        return R.layout.activity_open_member;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        vipList = new ArrayList<>();
        default_member.setVisibility(View.VISIBLE);
        default_text.setVisibility(View.VISIBLE);
        openMemberListAdapter = new OpenMemberListAdapter(this, vipList);
        getMyVipList();
    }

    @Override
    public void initListener() {
        // The back row finishes without calling setResult, so the caller receives RESULT_CANCELED
        // and no course_id.
        open_member_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                OpenMemberListActivity.this.finish();
            }
        });

        openMemberListAdapter.setItemClickListener(new OpenMemberListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // position indexes vipList, which holds only the entries kept by the is_expired
                // filter, in response order.
                intent.putExtra("course_id", vipList.get(position).getCourse_id());
                // The caller must check for result code 600, not RESULT_OK, before it reads the
                // "course_id" extra.
                setResult(600, intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        open_member_back = findViewById(R.id.open_member_back);
        open_member_rv = findViewById(R.id.open_member_rv);
        default_member = findViewById(R.id.default_member);
        default_text = findViewById(R.id.default_text);
        open_member_rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void loadData() {
    }


    private void getMyVipList() {
        // The TreeMap keeps the entries sorted by key, and strings lists the same two keys,
        // user_id and token, for PhoneInfo.getSign to build the sign from.
        TreeMap<String, String> arguments = new TreeMap<>();
        arguments.put("user_id", spUtils.getUserID());
        arguments.put("token", spUtils.getUserToken());
        String[] strings = new String[2];
        strings[0] = "user_id";
        strings[1] = "token";
        String sign = PhoneInfo.getSign(strings, arguments);
        Obtain.getMyVipList(spUtils.getUserID(), spUtils.getUserToken(), sign, "2", new NewUrlCallback() {
            @Override
            public void error(int code, String err) {
            }

            @Override
            public void success(String result) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // getString on "data" returns its JSON text, and the length check skips short
                    // values. For example, an empty array "[]" has length 2, so vipList stays
                    // empty and the empty state remains. A status other than "0" also leaves the
                    // screen unchanged.
                    if (status.equals("0") && jsonObject.getString("data").length() > 5) {
                        JSONArray getdata = jsonObject.getJSONArray("data");
                        for (int i = 0; i < getdata.length(); i++) {
                            JSONObject s = getdata.getJSONObject(i);
                            String course_name = s.getString("course_name");
                            JSONObject vip_user_info = s.getJSONObject("vip_user_info");
                            int is_expired = vip_user_info.getInt("is_expired");
                            String course_id = vip_user_info.getString("course_id");

                            // Only entries with is_expired equal to 0 are added; any other value
                            // skips the entry.
                            if (is_expired == 0) {
                                OpenVipBean openVipBean = new OpenVipBean();
                                openVipBean.setCourse_name(course_name);
                                openVipBean.setCourse_id(course_id);
                                vipList.add(openVipBean);
                            }
                        }

                        // The adapter is attached only here. When every entry was skipped, the
                        // list is hidden and the empty state is shown instead.
                        if (vipList.size() > 0) {
                            open_member_rv.setVisibility(View.VISIBLE);
                            default_member.setVisibility(View.GONE);
                            default_text.setVisibility(View.GONE);
                            open_member_rv.setAdapter(openMemberListAdapter);
                            openMemberListAdapter.notifyDataSetChanged();
                        } else {
                            open_member_rv.setVisibility(View.GONE);
                            default_member.setVisibility(View.VISIBLE);
                            default_text.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
