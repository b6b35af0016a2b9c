/*
 * Checks that a bad verification code is refused on two screens. ChangeActivity rejects a
 * malformed code locally, before any request and before starting another screen. ForgetPswActivity
 * receives phone and code through its intent, sends them to the test backend and shows the
 * backend's error. TestBackend must be started before either screen sends anything.
 */
package com.rallatra.rallatra_android.other.login;

import android.content.Intent;
import android.widget.EditText;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forgot password: a malformed or wrong code is refused (the change itself, from 设置, is in
 * SettingsScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeActivityTest {

    /**
     * Only fills the code field; the caller clicks confirm so it can check the outcome itself.
     */
    private static ChangeActivity change(String code) {
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.change_verification_code)).setText(code);
        return change;
    }

    /**
     * Unlike change(), this clicks confirm itself, since phone and code come from the intent and
     * only the new password is typed.
     */
    private static ForgetPswActivity forget(Intent intent, String password) {
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
        ((EditText) forget.findViewById(R.id.forget_password)).setText(password);
        forget.findViewById(R.id.forget_determine).performClick();
        return forget;
    }

    @Test
    public void badOrWrongCodeIsRefused() throws Exception {
        TestBackend.start();
        new SPUtils(RuntimeEnvironment.getApplication()).setUserName("13800000001");
        // A two-digit code is refused synchronously, so the toast can be read at once without
        // waiting.
        ChangeActivity change = change("12");
        change.findViewById(R.id.change_determine).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPswActivity.class)
                .putExtra("change_phone", "13800000001").putExtra("change_code", "x");
        ForgetPswActivity forget = forget(intent, "new2026");
        // The backend's answer arrives on another thread, so the test polls until the toast
        // matches; the activity not finishing shows the refusal kept the user on the screen.
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }
}
