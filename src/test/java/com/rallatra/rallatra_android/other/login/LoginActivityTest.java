/*
 * Drives LoginActivity against the in-process test backend. A login fills both fields and clicks
 * the button; success is judged by HomeActivity being started and by what SPUtils stored
 * afterwards. setUp starts the backend before building the activity, so each test gets a fresh
 * screen with a backend to answer it. The backend's request counter lets one test show that a
 * local check stops the request entirely.
 */
package com.rallatra.rallatra_android.other.login;

import android.content.Intent;
import android.widget.EditText;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Kept so emptyFieldSendsNothing can read the request counter before and after its click.
     */
    private Backend backend;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.login_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
    }

    /**
     * Polls until an activity start is recorded; the one-element array lets the lambda hand the
     * intent out, since a lambda cannot assign a local variable. The start is then checked to be
     * HomeActivity.
     */
    private Intent awaitHome() throws InterruptedException {
        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void loginStoresTheSessionAndOpensHome() throws Exception {
        login("13800000001", "study2024");
        awaitHome();
        SPUtils sp = new SPUtils(activity);
        assertEquals("1001", sp.getUserID());
        // The token comes from the backend, so only that something was stored is checked.
        assertTrue(sp.getUserToken().length() > 0);
        assertEquals("小林", sp.getNickName());
        assertEquals("13800000001", sp.getUserName());
        assertEquals("2", sp.getSubject());
        assertEquals("370000", sp.getProvince());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userWithoutExamSettingsGetsTheDefaults() throws Exception {
        login("13800000002", "exam2025");
        awaitHome();
        SPUtils sp = new SPUtils(activity);
        assertEquals("1002", sp.getUserID());
        // The second account is expected to store a different province and subject from the first:
        // 110000 and "1" instead of 370000 and "2".
        assertEquals("110000", sp.getProvince());
        assertEquals("1", sp.getSubject());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        login("13800000001", "nope");
        TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A failed login leaves the stored token unset, not merely empty.
        assertNull(new SPUtils(activity).getUserToken());
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        // Read before the click, so any request the click sent would raise the count.
        int before = backend.requests.get();
        login("13800000001", "");
        assertEquals(activity.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        // Gives a stray request time to reach the backend; without the pause a late request could
        // go unseen by the comparison.
        Thread.sleep(200);
        assertEquals(before, backend.requests.get());
    }
}
