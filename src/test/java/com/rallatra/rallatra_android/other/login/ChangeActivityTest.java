package com.rallatra.rallatra_android.other.login;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Account;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password: ChangeActivity asks for the SMS code, ForgetPswActivity sets the new password. */
@RunWith(RobolectricTestRunner.class)
public class ChangeActivityTest {

    private static final String MOBILE = "13800000008";

    private static ChangeActivity change(String code) {
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.change_verification_code)).setText(code);
        return change;
    }

    private static ForgetPswActivity forget(Intent intent, String password) {
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
        ((EditText) forget.findViewById(R.id.forget_password)).setText(password);
        forget.findViewById(R.id.forget_determine).performClick();
        return forget;
    }

    @Test
    public void newPasswordByCodeLetsTheUserLogIn() throws Exception {
        Backend backend = TestBackend.start();
        backend.seed.getJSONArray("users").add(JSON.parseObject(
                "{\"id\":\"1008\",\"mobile\":\"" + MOBILE + "\",\"password\":\"old2026\",\"user_setting\":\"\"}"));
        new SPUtils(RuntimeEnvironment.getApplication()).setUserName(MOBILE);
        ChangeActivity change = change("");
        change.findViewById(R.id.change_getverification).performClick();
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.change_verification_code)).setText(Account.codes.get(MOBILE));
        change.findViewById(R.id.change_determine).performClick();
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(MOBILE, next.getStringExtra("change_phone"));
        assertTrue(change.isFinishing());

        ForgetPswActivity forget = forget(next, "new2026");
        TestBackend.await(forget::isFinishing);
        TestBackend.login(MOBILE, "new2026");
    }

    @Test
    public void badOrWrongCodeIsRefused() throws Exception {
        TestBackend.start();
        new SPUtils(RuntimeEnvironment.getApplication()).setUserName("13800000001");
        ChangeActivity change = change("12");
        change.findViewById(R.id.change_determine).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPswActivity.class)
                .putExtra("change_phone", "13800000001").putExtra("change_code", "x");
        ForgetPswActivity forget = forget(intent, "new2026");
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }
}
