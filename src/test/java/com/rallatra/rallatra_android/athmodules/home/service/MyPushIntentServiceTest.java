/*
 * Drives MyPushIntentService under Robolectric by starting it with a JSON message in the "body"
 * extra, then checks what the message led to. A message whose extra has both qr_token and
 * login_client starts ScanActivity at once and posts nothing. Other messages post notification
 * 100, and the tests unpack the intent its tap would send. push builds and delivers a message; tap
 * calls push, then reads notification 100 and checks its title and target screen. All tests share
 * the notification shadow, so each tap reads whatever was last posted under id 100.
 */
package com.rallatra.rallatra_android.athmodules.home.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.rallatra.rallatra_android.athmodules.courselive.activity.CourseDetalisActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.CourseMonthActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.GroupActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.GroupBuyActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.ModelDetailActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.ScanActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPushIntentServiceTest {

    /**
     * The Robolectric application, used as the context for every intent; the notification shadow
     * below records each post made through its NotificationManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Delivers a message, with the extra object given (or none), as the push SDK does. */
    private void push(String extra) {
        // Example: push(null) yields {"body":{...}} with no extra key, while
        // push("{\"qr_token\":\"qr42\"}") inserts ,"extra":{"qr_token":"qr42"} before the last
        // brace.
        String body = "{\"body\":{\"title\":\"新消息\",\"text\":\"内容\",\"ticker\":\"新消息\"}"
                + (extra == null ? "" : ",\"extra\":" + extra) + "}";
        Intent intent = new Intent(app, MyPushIntentService.class).putExtra("body", body);
        // create() then startCommand(0, 1) hands the intent to the service's start path with flags
        // 0 and start id 1.
        Robolectric.buildService(MyPushIntentService.class, intent).create().startCommand(0, 1);
    }

    /** What a tap on notification 100 opens, after checking it is the screen given. */
    private Intent tap(String extra, Class<?> screen) {
        push(extra);
        // Every posting case in these tests expects id 100, so a later tap reads the newest
        // notification.
        Notification notification = notifications.getNotification(100);
        assertEquals("新消息", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // With no screen given, the intent must carry no component at all (null equals null);
        // otherwise the component's class name must match the screen's.
        assertEquals(screen == null ? null : screen.getName(),
                screen == null ? intent.getComponent() : intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aQrLoginPushOpensTheScanScreen() {
        // Token plus client opens the confirm screen with type "2" and the token as "result", and
        // the empty notification list shows nothing was posted.
        push("{\"qr_token\":\"qr42\",\"login_client\":\"pc\"}");
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("qr42", scan.getStringExtra("result"));
        assertEquals("2", scan.getStringExtra("type"));
        assertEquals("pc", scan.getStringExtra("login_client"));
        assertTrue(notifications.getAllNotifications().isEmpty());

        // A token without login_client starts no activity.
        push("{\"qr_token\":\"qr43\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aModulePushTapOpensItsScreen() {
        // The stored exam type is what GroupActivity later receives as "exam_type" ("4").
        new SPUtils(app).setExamType("4");
        Intent article = tap("{\"module_type\":\"2\",\"module_id\":\"11\"}", ModelDetailActivity.class);
        assertEquals("2", article.getStringExtra("motype"));
        assertEquals("11", article.getStringExtra("id"));
        Intent group = tap("{\"module_type\":\"3\",\"module_id\":\"12\"}", GroupActivity.class);
        assertEquals("12", group.getStringExtra("id"));
        assertEquals("4", group.getStringExtra("exam_type"));
        assertEquals("2", group.getStringExtra("type"));
        // Module type 5 with a group_id goes to GroupBuyActivity; the same type without one goes
        // to CourseDetalisActivity below.
        Intent buy = tap("{\"module_type\":\"5\",\"module_id\":\"13\",\"group_id\":\"g7\"}", GroupBuyActivity.class);
        assertEquals("13", buy.getStringExtra("course_id"));
        assertEquals("g7", buy.getStringExtra("group_id"));
        assertEquals("2", buy.getStringExtra("type"));
        Intent course = tap("{\"module_type\":\"5\",\"module_id\":\"14\"}", CourseDetalisActivity.class);
        assertEquals("14", course.getStringExtra("id"));
        assertEquals("2", course.getStringExtra("type"));
        // Module type 6 opens CourseMonthActivity with no extras at all.
        assertNull(tap("{\"module_type\":\"6\",\"module_id\":\"15\"}", CourseMonthActivity.class).getExtras());
    }

    @Test
    public void aPushWithoutExtraShowsAPlainNotification() {
        // A message without extra still posts, with no component in its intent; masking isolates
        // the NEW_TASK bit.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, tap(null, null).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(1, notifications.size());
    }

    @Test
    public void personalPushesPostNothingAndPushesWithoutModuleIdStillPost() {
        // Module type 7 posts nothing, while type 2 lacking module_id still posts and its "id"
        // extra is null.
        push("{\"module_type\":\"7\",\"module_id\":\"16\"}");
        assertTrue(notifications.getAllNotifications().isEmpty());
        assertNull(tap("{\"module_type\":\"2\"}", ModelDetailActivity.class).getStringExtra("id"));
    }
}
