/*
 * Requests a verification code for the phone number stored in SPUtils and, once the number and the
 * typed code pass local format checks, passes both on to ForgetPswActivity. initData prefills the
 * phone field and makes it non-focusable. A single onClick dispatches on view id: tapping the
 * background hides the keyboard, the code button signs and sends the request through Obtain, and
 * the confirm button validates the input and moves on. A response status of "0" starts a countdown
 * that disables the code button until it finishes, and onDestroy cancels that timer.
 */
package com.rallatra.rallatra_android.other.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeActivity extends BaseActivity implements View.OnClickListener{
    private EditText change_phone_number;
    private EditText change_verification_code;
    private TextView change_getverification;
    private Button change_determine;
    private RelativeLayout change_back;
    private View activity_change;
    private String change_phone;
    private String change_code;
    private SPUtils spUtils;
    /**
     * Created only after a successful send and kept so that onDestroy can cancel it; it stays null
     * if no code was ever sent.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getViewId() {
        return R.layout.activity_change;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);

        PhoneInfo.getHint("输入手机号",change_phone_number);
        PhoneInfo.getHint("输入验证码",change_verification_code);
        change_phone_number.setText(spUtils.getUserName());
        // Making the field non-focusable keeps the prefilled number from being edited, so both the
        // code request and the confirm step use the stored number.
        change_phone_number.setFocusable(false);

    }

    @Override
    public void initListener() {
        change_getverification.setOnClickListener(this);
        change_determine.setOnClickListener(this);
        change_back.setOnClickListener(this);
        activity_change.setOnClickListener(this);
    }

    @Override
    public void initView() {
        activity_change = (View)findViewById(R.id.activity_change);
        change_phone_number = (EditText)findViewById(R.id.change_phone_number);
        change_verification_code = (EditText)findViewById(R.id.change_verification_code);
        change_getverification = (TextView) findViewById(R.id.change_getverification);
        change_determine = (Button) findViewById(R.id.change_determine);
        change_back = (RelativeLayout) findViewById(R.id.change_back);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // This activity is the listener for all four registered views, so each case is matched by
        // view id.
        switch (v.getId()) {
            case R.id.activity_change:
                hintKbTwo();
                break;
            case R.id.change_determine:
                change_phone= change_phone_number.getText().toString().trim();
                change_code = change_verification_code.getText().toString().trim();
                // On failure isReadyToRegister has already shown its own toast, so nothing more is
                // done here.
                boolean ischanged = isReadyToRegister(change_phone, change_code);
                if(ischanged){
                    // The code is not checked with the server on this screen. Both values go
                    // forward as the "change_phone" and "change_code" extras, and finish() removes
                    // this screen so Back does not return to it.
                    Intent intent = new Intent(this,ForgetPswActivity.class);
                    intent.putExtra("change_phone",change_phone);
                    intent.putExtra("change_code",change_code);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.change_back:
                finish();
                break;
            case R.id.change_getverification:
                change_phone = change_phone_number.getText().toString().trim();
                // An invalid number shows a toast and returns before any signature is computed or
                // request is sent.
                boolean phoneNumber= PhoneInfo.checkPhoneNumber(change_phone);
                if(!phoneNumber){
                    ToastUtils.showfToast(this,"请输入正确的手机号");
                    return;
                }
                // The sign is computed over the "mobile" key read from this sorted map, which
                // holds only that one entry.
                TreeMap<String, Object> requestmap = new TreeMap<>();
                requestmap.put("mobile", change_phone);
                String signuature = PhoneInfo.getSign(new String[]{"mobile"}, requestmap);
                if (!TextUtils.isEmpty(change_phone)) {
                    Obtain.getSendFindpass(change_phone, signuature, new NewUrlCallback() {
                        @Override
                        public void success(String result) {
                            try {
                                // The response is JSON with a "status" field. "0" means the code
                                // was sent and starts the countdown; any other status shows the
                                // server's "message". Malformed JSON only prints a stack trace.
                                JSONObject responsnObj = new JSONObject(result);
                                String status = responsnObj.getString("status");
                                if (status.equals("0")) {
                                    ToastUtils.showfToast(ChangeActivity.this,"验证码发送成功");
                                    startCountdown(ChangeActivity.this);
                                } else {
                                    String message = responsnObj.getString("message");
                                    ToastUtils.showfToast(ChangeActivity.this,message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int states, String message) {

                        }
                    });
                }
                break;
        }//for switch
    }

    /**
     * The keyboard is hidden only when the input method is active and a focused view with a window
     * token exists, so no call is made on a null focus or token.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Static bridge that runs inittimer on the given instance; it is called from the anonymous
     * response callback with ChangeActivity.this.
     */
    public static void startCountdown(ChangeActivity changeActivity) {
        changeActivity.inittimer();
    }

    public static TextView getChangeGetverification(ChangeActivity changeActivity) {
        return changeActivity.change_getverification;
    }

    private void inittimer() {
        // The timer runs 61000 ms with 1000 ms ticks, so the label counts down from about 60 in
        // one-second steps. Each tick greys the code button and disables clicks, which blocks
        // repeat requests during the countdown.
        countDownTimer = new CountDownTimer(61000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                 getChangeGetverification(ChangeActivity.this).setText("验证码" + "(" + String.valueOf(millisUntilFinished / 1000) + ")");
                 getChangeGetverification(ChangeActivity.this).setTextColor(getResources().getColor(R.color.bg_half_55));
                 getChangeGetverification(ChangeActivity.this).setBackground((getResources().getDrawable(R.drawable.get_verification_code_gray)));
                getChangeGetverification(ChangeActivity.this).setClickable(false);
            }
            @Override
            public void onFinish() {
                getChangeGetverification(ChangeActivity.this).setClickable(true);
                getChangeGetverification(ChangeActivity.this).setText("重新发送");
                getChangeGetverification(ChangeActivity.this).setBackground((getResources().getDrawable(R.drawable.get_verification_code_gray)));
                getChangeGetverification(ChangeActivity.this).setOnClickListener(ChangeActivity.this);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks or onFinish calls from touching
        // the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The phone is checked before the code, so only the first failure's toast appears. Returns
     * true only when both checks pass.
     */
    private boolean isReadyToRegister(String phone, String code) {
        boolean changephone = PhoneInfo.checkPhoneNumber(phone);
        boolean changecode = PhoneInfo.checkMobileCode(code);
        if (!changephone) {
            ToastUtils.showfToast(ChangeActivity.this, "请输入正确的手机号");
            return false;
        }
        if (!changecode) {
            ToastUtils.showfToast(ChangeActivity.this, "请输入正确的验证码");
            return false;
        }
        return true;
    }
}
