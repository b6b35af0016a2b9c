/*
 * The BaseActivity hooks split the work: initView finds the phone label, initData reads the three
 * extras and writes into that label, so it depends on initView having run first. initListener
 * wires back and confirm. A tap on confirm signs and posts the three values, and all reply
 * handling happens in the success callback.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.beans.Dropout;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeMap;

/**
 * Last step of cancelling the account: shows the mobile handed on by CancellationActivity and, on
 * confirm, sends it with md5pass and mob_code to user/cancelAccount. Status "0" clears the stored
 * session and posts the sticky Dropout event; any other status shows the server's message.
 */
public class CancellationUserActivity extends BaseActivity {

    private TextView cancellation_user_phone;
    private String mobile, md5pass, mob_code;

    @Override
    public int getViewId() {
        return R.layout.activity_cancellation_user;
    }

    @Override
    public void initView() {
        cancellation_user_phone = findViewById(R.id.cancellation_user_phone);
    }

    @Override
    public void initData() {
        // Each extra is read once; a missing one leaves its value null, and that null still goes
        // into the sign map and the request.
        mobile = getIntent().getStringExtra("mobile");
        md5pass = getIntent().getStringExtra("md5pass");
        mob_code = getIntent().getStringExtra("mob_code");
        cancellation_user_phone.setText(mobile);
    }

    @Override
    public void initListener() {
        findViewById(R.id.cancellation_user_back).setOnClickListener(v -> finish());
        findViewById(R.id.cancellation_user_confirm).setOnClickListener(v -> cancelAccount());
    }

    @Override
    public void loadData() {
    }

    private void cancelAccount() {
        // A TreeMap keeps its keys sorted, so the map passed to getSign has the same key order no
        // matter the order of the put calls.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("mobile", mobile);
        signMap.put("md5pass", md5pass);
        signMap.put("mob_code", mob_code);
        // The key array repeats the three names put into the map above; adding a request parameter
        // means adding it in both places.
        String sign = PhoneInfo.getSign(new String[]{"mobile", "md5pass", "mob_code"}, signMap);
        Obtain.cancelAccount(mobile, md5pass, mob_code, sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The toast comes before the status check, so the server's message shows on
                    // success and failure alike.
                    ToastUtils.showfToast(CancellationUserActivity.this, jsonObject.getString("message"));
                    if (jsonObject.getString("status").equals("0")) {
                        // Stored data is cleared before the sticky post, so any Dropout handler
                        // already finds the session gone. Being sticky, the event also reaches a
                        // subscriber that registers for sticky events later.
                        new SPUtils(CancellationUserActivity.this).clearData();
                        EventBus.getDefault().postSticky(new Dropout());
                        finish();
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
