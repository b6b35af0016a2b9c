/*
 * Shows one member course and lets the user buy it. initData reads course_id and title from the
 * arguments and asks for the course info. That reply fills course_name, vip_vaild_time and
 * is_expired, writes the title and price, and appends one clickable row per module. The module
 * rows and the buy button both read these fields. On either request, status "29" finishes the host
 * activity and then calls Identity.getIdentity.
 */
package com.rallatra.rallatra_android.athmodules.mine.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athmodules.mine.activity.EbookActivity;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.thridtools.alipay.Alipay;
import com.rallatra.rallatra_android.athtools.utils.Identity;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One member course's page (开通会员), in OpenMenberActivity's tabs and in MemberIntroduceActivity:
 * the course its setParams bundle names (course_id, type = tab index, title = course name), its
 * price and its modules from vip/getVipCourseInfo. A module opens its files (EbookActivity, member
 * mode, with the user's is_expired for the course); the buy button places the order and pays it
 * through Alipay as a membership (APP.isPay, APP.isVip).
 */
public class OpenMemberFragment extends BaseFragment {

    private TextView open_member_title;
    private TextView open_member_price;
    private LinearLayout open_member_modules;
    private Button open_member_buy;
    private SPUtils spUtils;
    /**
     * Comes from the arguments and is sent with the info request, the order and every module's
     * EbookActivity intent.
     */
    private String course_id;
    /**
     * Set by the same reply that creates the module rows, so it is already filled by the time a
     * row exists to be clicked.
     */
    private String course_name;
    /**
     * The validity in days, shown after the price and also passed to placeVipOrder.
     */
    private String vip_vaild_time;
    /**
     * Copied as text from the info reply and handed to EbookActivity unchanged; its value is never
     * tested here.
     */
    private String is_expired;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_open_member;
    }

    @Override
    public void initView(View root) {
        open_member_title = root.findViewById(R.id.open_member_title);
        open_member_price = root.findViewById(R.id.open_member_price);
        open_member_modules = root.findViewById(R.id.open_member_modules);
        open_member_buy = root.findViewById(R.id.open_member_buy);
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        course_id = getArguments().getString("course_id");
        // Shows the title argument at once; the info reply later replaces it with course_name.
        open_member_title.setText(getArguments().getString("title"));
        getVipCourseInfo();
    }

    @Override
    public void initListener() {
        open_member_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                placeVipOrder();
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void getVipCourseInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("course_id", course_id);
        map.put("user_id", spUtils.getUserID());
        String sign = PhoneInfo.getSign(new String[]{"course_id", "user_id"}, map);
        Obtain.getVipCourseInfo(course_id, sign, spUtils.getUserID(), new NewUrlCallback() {
            @Override
            public void success(String data) {
                try {
                    JSONObject rootObj = new JSONObject(data);
                    // Only status "0" fills the page. A missing key throws JSONException, which is
                    // printed, so the page keeps whatever was set before the failing read,
                    // including module rows already added.
                    if (rootObj.getString("status").equals("0")) {
                        JSONObject info = rootObj.getJSONObject("data");
                        course_name = info.getString("course_name");
                        vip_vaild_time = info.getString("vip_vaild_time");
                        is_expired = info.getString("is_expired");
                        open_member_title.setText(course_name);
                        // With price "99" and vip_vaild_time "365", this shows "¥99 / 365天".
                        open_member_price.setText("¥" + info.getString("price") + " / " + vip_vaild_time + "天");
                        JSONArray modules = info.getJSONArray("modules");
                        for (int i = 0; i < modules.length(); i++) {
                            addModule(modules.getJSONObject(i).getString("seg_id"), modules.getJSONObject(i).getString("name"));
                        }
                    } else if (rootObj.getString("status").equals("29") && getActivity() != null) {
                        getActivity().finish();
                        // finish() only schedules the close, so the activity is still usable as
                        // the context for Identity right after it.
                        new Identity(getActivity()).getIdentity();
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

    private void addModule(String seg_id, String name) {
        TextView row = (TextView) LayoutInflater.from(open_member_modules.getContext())
                .inflate(R.layout.open_member_module_item, open_member_modules, false);
        row.setText(name);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // seg_id and name are captured per row when it is built, while course_name and
                // is_expired are read from the fields at click time.
                Intent ebook = new Intent(view.getContext(), EbookActivity.class);
                ebook.putExtra("seg_id", seg_id);
                ebook.putExtra("title", name);
                ebook.putExtra("course_title", course_name);
                ebook.putExtra("course_id", course_id);
                ebook.putExtra("is_expired", is_expired);
                view.getContext().startActivity(ebook);
            }
        });
        open_member_modules.addView(row);
    }

    private void placeVipOrder() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", spUtils.getUserID());
        map.put("token", spUtils.getUserToken());
        map.put("course_id", course_id);
        // Only these three keys go into the sign; the other order arguments are sent outside it.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "course_id"}, map);
        // pay_type "1": Alipay; no discount
        Obtain.placeVipOrder(course_id, "", "1", spUtils.getUserToken(), spUtils.getUserID(), sign, vip_vaild_time, new NewUrlCallback() {
            @Override
            public void success(String data) {
                try {
                    JSONObject rootObj = new JSONObject(data);
                    if (rootObj.getString("status").equals("0") && getActivity() != null) {
                        // Both flags are set as soon as the order is accepted, before the payment
                        // screen reports any result.
                        APP.isPay = true;
                        APP.isVip = true;
                        // Passes the reply's order_info unchanged to Alipay.alipay, with the
                        // activity as its host.
                        Alipay.alipay(getActivity(), rootObj.getJSONObject("data").getString("order_info"));
                    } else if (rootObj.getString("status").equals("29") && getActivity() != null) {
                        getActivity().finish();
                        new Identity(getActivity()).getIdentity();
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
}
