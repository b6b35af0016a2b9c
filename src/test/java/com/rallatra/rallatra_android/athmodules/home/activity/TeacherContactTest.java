/*
 * Checks the add button on two screens. The button asks the backend for the teacher of the user's
 * province and, when one comes back, opens a WeCom profile link with a VIEW intent. Each test logs
 * in with a province code, clears started intents, taps the button and reads what the application
 * started. When no intent is expected, the test cannot wait for one, so it waits for the backend
 * request counter to rise, pauses, and runs the main looper before checking that nothing started.
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.content.Intent;
import android.os.Looper;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.net.URLEncoder;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The add button of ShengBenLearnActivity and VipFreeActivity, through WXWork. */
@RunWith(RobolectricTestRunner.class)
public class TeacherContactTest {

    private Backend backend;
    /**
     * The application's shadow records activities started from any screen, including the VIEW
     * intent.
     */
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void addButtonOpensTheProvincesTeacherInWeCom() throws Exception {
        TestBackend.login("13800000001", "study2024").setProvince("150000");
        app.clearNextStartedActivities();
        Robolectric.buildActivity(ShengBenLearnActivity.class).setup().get().findViewById(R.id.btn_add).performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent that ended the wait, since
        // getNextStartedActivity hands each intent out only once.
        TestBackend.await(() -> (started[0] = app.getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // The data is the profile scheme followed by the URL-encoded teacher link.
        assertEquals("weixin://biz/ww/profile/" + URLEncoder.encode("https://work.coursehub.example/ca/teacher-nmg"),
                started[0].getDataString());
    }

    @Test
    public void aProvinceWithoutTeacherOpensNothing() throws Exception {
        TestBackend.login("13800000001", "study2024").setProvince("110000");
        app.clearNextStartedActivities();
        // The count is taken before the tap, so the wait ends on this tap's request.
        int before = backend.requests.get();
        Robolectric.buildActivity(VipFreeActivity.class).setup().get().findViewById(R.id.btn_add).performClick();
        TestBackend.await(() -> backend.requests.get() > before);
        Thread.sleep(200);
        // Runs any main-thread work the reply posted, so an intent it started would already be
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void aReplyAfterTheScreenIsClosedOpensNothing() throws Exception {
        TestBackend.login("13800000001", "study2024").setProvince("150000");
        app.clearNextStartedActivities();
        int before = backend.requests.get();
        ActivityController<ShengBenLearnActivity> screen = Robolectric.buildActivity(ShengBenLearnActivity.class).setup();
        screen.get().findViewById(R.id.btn_add).performClick();
        // The screen goes through pause, stop and destroy right after the tap, so the reply
        // arrives at a destroyed screen.
        screen.pause().stop().destroy();
        TestBackend.await(() -> backend.requests.get() > before);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getNextStartedActivity());
    }
}
