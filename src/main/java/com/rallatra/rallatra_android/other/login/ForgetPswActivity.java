/*
 * Screen that sets a new password for a phone that has already been verified. initData reads the
 * phone and code extras. The confirm button runs changePassword, which hashes the password, builds
 * a signature over the three request fields and calls Obtain.getChangePsw. The reply's message is
 * toasted, and the screen closes only when the reply's status is "0".
 */
package com.rallatra.rallatra_android.other.login;

import android.text.TextUtils;
import android.widget.EditText;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Md5Utils;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeMap;

/**
 * The step after ChangeActivity: a new password, sent as md5(password + salt) with the phone and
 * code it is handed (change_phone, change_code) to user/changePassByCode. Status "0" shows the
 * server's message and closes; any other status shows the message.
 */
public class ForgetPswActivity extends BaseActivity {

    private EditText forget_password;
    /**
     * Set in initData from the intent extras and used unchanged in both the request and its
     * signature.
     */
    private String change_phone, change_code;

    @Override
    public int getViewId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    public void initView() {
        forget_password = findViewById(R.id.forget_password);
    }

    @Override
    public void initData() {
        change_phone = getIntent().getStringExtra("change_phone");
        change_code = getIntent().getStringExtra("change_code");
    }

    @Override
    public void initListener() {
        findViewById(R.id.forget_back).setOnClickListener(v -> finish());
        findViewById(R.id.forget_determine).setOnClickListener(v -> changePassword());
    }

    @Override
    public void loadData() {
    }

    private void changePassword() {
        String password = forget_password.getText().toString();
        // Only an empty password is rejected here; there is no length check and no second-entry
        // confirmation.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showfToast(this, getString(R.string.forget_empty));
            return;
        }
        // Same salted MD5 that LoginActivity sends, so both screens produce the same hash for a
        // given password.
        String md5 = Md5Utils.string2MD5(password + "YOUR_PASSWORD_SALT");
        // A TreeMap keeps the keys sorted. PhoneInfo.getSign receives the list of key names
        // together with this map to compute the signature.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("mobile", change_phone);
        signMap.put("mob_code", change_code);
        signMap.put("md5pass_new", md5);
        String sign = PhoneInfo.getSign(new String[]{"mobile", "mob_code", "md5pass_new"}, signMap);
        Obtain.getChangePsw(change_phone, change_code, md5, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ToastUtils.showfToast(ForgetPswActivity.this, jsonObject.getString("message"));
                    // A reply without message or status throws JSONException, which is only
                    // logged. In that case no status check happens and the screen stays open; if
                    // message was missing, no toast is shown either.
                    if (jsonObject.getString("status").equals("0")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String message) {
            }
        });
    }
}
