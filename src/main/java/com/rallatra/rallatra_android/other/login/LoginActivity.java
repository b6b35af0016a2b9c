/*
 * Login screen. The button reads the mobile and password, rejects empty input, hashes the password
 * with a fixed salt, signs the two request fields and calls Obtain.getLogin. On success the raw
 * reply text goes to LoginDataHandle with this activity as context; on error the message given to
 * the callback is toasted.
 */
package com.rallatra.rallatra_android.other.login;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.home.util.LoginDataHandle;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Md5Utils;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;

import java.util.TreeMap;

/**
 * Login with mobile and password. The password goes out as md5(password + salt), the salt the
 * account screens use; the answer goes to LoginDataHandle, which stores the session and opens
 * HomeActivity, or shows the server's message.
 */
public class LoginActivity extends BaseActivity {

    private EditText login_mobile;
    private EditText login_password;
    private Button login_button;

    @Override
    public int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        login_mobile = findViewById(R.id.login_mobile);
        login_password = findViewById(R.id.login_password);
        login_button = findViewById(R.id.login_button);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        login_button.setOnClickListener(v -> login());
    }

    @Override
    public void loadData() {
    }

    private void login() {
        // The mobile is trimmed but the password is not, so leading or trailing spaces in the
        // password become part of the hash.
        String mobile = login_mobile.getText().toString().trim();
        String password = login_password.getText().toString();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            ToastUtils.showfToast(this, getString(R.string.login_empty));
            return;
        }
        String md5 = Md5Utils.string2MD5(password + "YOUR_PASSWORD_SALT");
        // The key array passed to getSign names which map entries are signed; both the array and
        // the map list mobile and md5pass, so a new signed field needs adding to both.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("mobile", mobile);
        signMap.put("md5pass", md5);
        String sign = PhoneInfo.getSign(new String[]{"mobile", "md5pass"}, signMap);
        Obtain.getLogin(mobile, md5, sign, new NewUrlCallback() {
            @Override
            public void success(String result) {
                // The reply is passed on unparsed, and LoginDataHandle decides what to do with it.
                LoginDataHandle.getInstance().setData(result, LoginActivity.this);
            }

            @Override
            public void error(int code, String message) {
                ToastUtils.showfToast(LoginActivity.this, message);
            }
        });
    }
}
