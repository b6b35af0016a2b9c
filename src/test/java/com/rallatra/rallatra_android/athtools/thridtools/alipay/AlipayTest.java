/*
 * Checks where an Alipay payment result sends the user, depending on static flags in APP and on
 * the payment status set in PayTask.resultStatus. setUp starts the backend, logs in and clears
 * recorded starts, so next() sees only what the payment started. pay() opens a screen and runs
 * Alipay.alipay on it. tearDown resets every static the tests change, because statics outlive a
 * single test.
 */
package com.rallatra.rallatra_android.athtools.thridtools.alipay;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athmodules.courselive.activity.GroupBuyActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.GroupPayActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.OpenMenberActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.PayMentActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.PaySuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlipayTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // "6001" is the status the unpaid test relies on, so it is put back after tests that set
        // "9000".
        PayTask.resultStatus = "6001";
        APP.isPay = false;
        APP.isVip = false;
        APP.Courseid = "";
        Member.groups.clear();
    }

    private <T extends Activity> T pay(Class<T> screen) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen).setup().get();
        Alipay.alipay(activity, "app_id=1&biz_content={}");
        return activity;
    }

    private String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void anUnpaidOrderLeavesTheScreenOpen() throws Exception {
        APP.isPay = true;
        PayMentActivity screen = pay(PayMentActivity.class);
        // An unpaid result shows one toast, leaves the screen open and starts nothing.
        TestBackend.await(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(screen.isFinishing());
        assertNull(next(screen));
    }

    @Test
    public void aPaidMembershipRestartsTheMemberCentre() throws Exception {
        PayTask.resultStatus = "9000";
        APP.isPay = true;
        APP.isVip = true;
        OpenMenberActivity centre = pay(OpenMenberActivity.class);
        TestBackend.await(centre::isFinishing);
        assertEquals(OpenMenberActivity.class.getName(), next(centre));
        // A paid membership finishes the screen, restarts the member centre and clears isVip.
        assertFalse(APP.isVip);
    }

    @Test
    public void aPaidCourseOpensPaySuccessAndAPaidGroupOrderItsGroup() throws Exception {
        PayTask.resultStatus = "9000";
        APP.isPay = true;
        // With isPay set and a course id, a paid result opens PaySuccessActivity.
        APP.Courseid = "88";
        PayMentActivity screen = pay(PayMentActivity.class);
        TestBackend.await(screen::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), next(screen));

        APP.isPay = false;
        // Maps user 1001's course 88 to group g7. With isPay cleared, the paid group order opens
        // GroupBuyActivity with that group id.
        Member.groups.put("1001", Map.of("88", "g7"));
        GroupPayActivity group = pay(GroupPayActivity.class);
        TestBackend.await(group::isFinishing);
        Intent buy = shadowOf(group).getNextStartedActivity();
        assertEquals(GroupBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("g7", buy.getStringExtra("group_id"));
    }
}
