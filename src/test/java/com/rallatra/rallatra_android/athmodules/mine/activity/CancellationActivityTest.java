/*
 * Walks CancellationActivity and CancellationUserActivity through account deletion. type fills the
 * verification code and password and taps next. Without a logged-in user, or with an empty field,
 * the first screen only shows toasts. With a user added to the backend seed, the test requests a
 * code, reads the code the backend issued and enters it with a wrong and then the right password.
 * It then confirms on the second screen with a wrong code and with the real one. Success clears
 * the stored token, posts a sticky Dropout and removes the user from the seed.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.mine.beans.Dropout;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CancellationActivityTest {

    /**
     * Number of the throwaway account the test adds and then deletes.
     */
    private static final String MOBILE = "13800000009";

    /**
     * Sets the code and password fields, then taps next.
     */
    private static void type(CancellationActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.cancellation_verification_code)).setText(code);
        ((EditText) activity.findViewById(R.id.pwd)).setText(password);
        activity.findViewById(R.id.cancellation_next).performClick();
    }

    @Test
    public void wrongPhoneAndEmptyFieldsShowTheirToasts() {
        // Nothing is logged in here, so requesting a code finds no valid phone.
        CancellationActivity activity = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        activity.findViewById(R.id.getverification).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, "", "secret");
        assertEquals("验证码或密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeAndRightPasswordLeadToCancellingTheAccount() throws Exception {
        Backend backend = TestBackend.start();
        // A separate user 1009 is added so deleting it leaves the seed's other users in place.
        JSONObject user = JSON.parseObject("{\"id\":\"1009\",\"mobile\":\"" + MOBILE + "\",\"password\":\"leave2026\",\"user_setting\":\"\"}");
        backend.seed.getJSONArray("users").add(user);
        TestBackend.login(MOBILE, "leave2026");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        CancellationActivity activity = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        TextView getCode = activity.findViewById(R.id.getverification);
        getCode.performClick();
        // Once the code request succeeds, the button shows a countdown starting with 验证码( and
        // stops taking clicks.
        TestBackend.await(() -> getCode.getText().toString().startsWith("验证码("));
        assertFalse(getCode.isClickable());
        // Account.codes maps each mobile to the code the backend issued for it.
        String code = Account.codes.get(MOBILE);

        type(activity, code, "wrong");
        TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, code, "leave2026");
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CancellationUserActivity.class.getName(), next[0].getComponent().getClassName());

        // A copy of the confirm intent with mob_code overridden to "x" must be refused and keep
        // the login token.
        CancellationUserActivity wrongCode = Robolectric.buildActivity(CancellationUserActivity.class,
                new Intent(next[0]).putExtra("mob_code", "x")).setup().get();
        wrongCode.findViewById(R.id.cancellation_user_confirm).performClick();
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(new SPUtils(activity).getUserToken());

        // Clearing any earlier Dropout means the check below sees only the one posted by this
        // confirm.
        EventBus.getDefault().removeStickyEvent(Dropout.class);
        CancellationUserActivity confirm = Robolectric.buildActivity(CancellationUserActivity.class, next[0]).setup().get();
        assertEquals(MOBILE, ((TextView) confirm.findViewById(R.id.cancellation_user_phone)).getText().toString());
        confirm.findViewById(R.id.cancellation_user_confirm).performClick();
        TestBackend.await(confirm::isFinishing);
        assertNull(new SPUtils(activity).getUserToken());
        assertNotNull(EventBus.getDefault().getStickyEvent(Dropout.class));
        assertFalse(backend.seed.getJSONArray("users").contains(user));
    }
}
