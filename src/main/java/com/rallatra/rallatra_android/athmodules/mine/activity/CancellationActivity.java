/*
 * Drives the first step of account cancellation. The stored user name fills a read-only phone
 * field, one tap requests an SMS code and starts a resend countdown, and Next checks the typed
 * password with the server before opening CancellationUserActivity. The next screen receives the
 * MD5 of the password plus a fixed suffix, the phone text and the typed code; the code itself is
 * not checked on this screen. jumpPage captures pwdStr, cancellationPhoneStr and
 * cancellationVcode, and the asynchronous password-check callback reads them later.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Md5Utils;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CancellationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the field by jumpPage and hashed twice, once for the check request and again when
     * building the Intent for the next screen.
     */
    private String pwdStr;
    private View change_back;
    /**
     * Snapshots taken when Next is tapped; later edits to the fields are not seen by the callback
     * unless Next is tapped again.
     */
    private String cancellationPhoneStr;
    private String cancellationVcode;
    private EditText cancellation_phone_number;
    private EditText pwd;
    private EditText cancellation_verification_code;
    /**
     * 获取验证码
     */
    private TextView getverification;
    /**
     * 下一步
     */
    private Button cancellation_next;
    private SPUtils spUtils;
    /**
     * Created only after a code is sent successfully, so it may be null when the activity is
     * destroyed.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        getverification = findViewById(R.id.getverification);
        cancellation_verification_code = findViewById(R.id.cancellation_verification_code);
        cancellation_next = findViewById(R.id.cancellation_next);
        cancellation_phone_number = findViewById(R.id.cancellation_phone_number);
        change_back = findViewById(R.id.change_back);
        pwd = findViewById(R.id.pwd);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_cancellation;
    }


    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        // The phone number comes from stored preferences and is made non-focusable, so the user
        // cannot edit the number that codes are sent to.
        cancellation_phone_number.setText(spUtils.getUserName());
        cancellation_phone_number.setFocusable(false);
        PhoneInfo.getHint("请输入验证码",cancellation_verification_code);
        PhoneInfo.getHint("请输入密码",pwd);
    }

    @Override
    public void initListener() {
        change_back.setOnClickListener(this);
        cancellation_phone_number.setOnClickListener(this);
        cancellation_next.setOnClickListener(this);
        getverification.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that they do not update the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_back://返回
                finish();
                break;
            case R.id.getverification://获取验证码
                getVcode();
                break;
            case R.id.cancellation_next://下一步
                jumpPage();
                break;
        }
    }
    private void checkpassword() {
        // The salted hash is sent rather than the raw password, and jumpCancellation recomputes
        // the same value for the next screen.
        String md5 = Md5Utils.string2MD5(pwdStr + "YOUR_PASSWORD_SALT");
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("mobile",spUtils.getUserName());
        signMap.put("md5pass",md5);
        String[] strings = {"mobile","md5pass"};
        // PhoneInfo.getSign signs the sorted map using the listed key names; mobile and md5pass
        // must match what checkpassword sends.
        String subSign = PhoneInfo.getSign(strings, signMap);
        Obtain.checkpassword(spUtils.getUserName(), md5, subSign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Status "0" means the password matched. The code is checked again for
                    // emptiness, though jumpPage already refuses an empty code.
                    if (status.equals("0")) {
                        if (!TextUtils.isEmpty(cancellationVcode)) {
                            jumpCancellation();
                        }
                    }else{
                        // Any other status shows the server's message and stays on this screen;
                        // malformed JSON is only logged.
                        String message = jsonObject.getString("message");
                        Toast.makeText(CancellationActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
                Toast.makeText(CancellationActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void getVcode() {
        String cancellation_phone_numbers = cancellation_phone_number.getText().toString().trim();
        // An invalid number only shows a hint, and no request is made.
        if(!PhoneInfo.checkPhoneNumber(cancellation_phone_numbers)){
            ToastUtils.showfToast(this,"请输入正确的手机号");
        }else{
            TreeMap<String, String> signMap = new TreeMap<>();
            signMap.put("mobile",cancellation_phone_numbers);
            String[] strings = {"mobile"};
            String subSign = PhoneInfo.getSign(strings, signMap);
            // A number that passed the format check is non-empty, so this guard only matters if
            // that check accepts an empty string.
            if (!TextUtils.isEmpty(cancellation_phone_numbers)) {

                Obtain.sendCancelAccountMobileCode(cancellation_phone_numbers, subSign, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                ToastUtils.showfToast(CancellationActivity.this,"验证码发送成功");
                                // The countdown starts only after the server confirms the send, so
                                // a failed send leaves the button tappable at once.
                                inittimer();
                            }else{
                                String message = jsonObject.getString("message");
                                ToastUtils.showfToast(CancellationActivity.this,message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void error(int code, String msg) {
                        ToastUtils.showfToast(CancellationActivity.this,"验证码发送失败，请稍后重试");
                    }
                });
            }
        }

    }

    private void inittimer() {
            // Runs for 61000 ms with a tick each second. The label shows whole seconds left: for
            // example, 45300 ms remaining shows (45).
            countDownTimer = new CountDownTimer(61000, 1000) {
            @Override
            public void onFinish() {
                // Restores clickability and re-registers this activity as the listener so another
                // code can be requested.
                getverification.setClickable(true);//重新获得点击
                getverification.setText("重新发送");
                getverification.setBackground(getResources().getDrawable(R.drawable.get_verification_code_gray));
                getverification.setOnClickListener(CancellationActivity.this);
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // Each tick also re-disables the button, which blocks repeat sends for the whole
                // countdown.
                getverification.setText("验证码" + "(" + String.valueOf(millisUntilFinished / 1000) + ")");
                getverification.setTextColor(getResources().getColor(R.color.bg_half_55));
                getverification.setBackground(getResources().getDrawable(R.drawable.get_verification_code_gray));
                getverification.setClickable(false);//设置不可点击

            }
        }.start();

    }

    private void jumpCancellation() {
        // Rehashes pwdStr with the same suffix as checkpassword, so the next screen gets the value
        // the server just accepted.
        String md5Pass = Md5Utils.string2MD5(pwdStr + "YOUR_PASSWORD_SALT");
        //跳转至 注销账户界面
        Intent intent = new Intent(CancellationActivity.this, CancellationUserActivity.class);
        intent.putExtra("md5pass", md5Pass);
        // Passes the phone text captured by jumpPage, not the stored user name that was used for
        // the password check.
        intent.putExtra("mobile", cancellationPhoneStr);
        intent.putExtra("mob_code", cancellationVcode);
        startActivity(intent);
    }

    private void jumpPage() {
        // Only the code and password are checked for emptiness; the phone field is filled from
        // preferences.
        pwdStr = pwd.getText().toString();
        cancellationPhoneStr = cancellation_phone_number.getText().toString();
        cancellationVcode = cancellation_verification_code.getText().toString();
        // Stops before any request if either field is empty. Otherwise the password check runs,
        // and on success it opens the next screen.
        if(TextUtils.isEmpty(cancellationVcode)||TextUtils.isEmpty(pwdStr)){
            Toast.makeText(CancellationActivity.this,"验证码或密码不能为空",Toast.LENGTH_SHORT).show();
        }else{
            checkpassword();
        }
    }

}
