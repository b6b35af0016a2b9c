/*
 * Exercises the My tab of HomeActivity, built by my() with the extra fragment=fragment_my, against
 * a TestBackend started fresh before each test. click taps a view and pops the next started
 * activity. awaitStarted polls for one when the start waits on a backend reply. scan taps the scan
 * row and returns a text to the tab as the scanner's "result". The tests cover the user header
 * across login and logout, where each row leads, backend-driven badges and rows, the contact
 * dialog, the share popup, province-only rows, the WeCom teacher link and how scanned texts are
 * handled.
 */
package com.rallatra.rallatra_android.athmodules.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duobeiyun.player.PlayerActivity;
import com.google.zxing.client.android.decode.CaptureActivity;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.AirActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.HomeWebActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.MyCourseActivity;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyNotice;
import com.rallatra.rallatra_android.athmodules.home.activity.H5UrlActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.ScanActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.collection.CollectionActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.*;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.other.login.AgreementActivity;
import com.rallatra.rallatra_android.other.login.LoginActivity;
import com.rallatra.rallatra_android.other.login.UserInfoActivity;
import com.rallatra.rallatra_android.other.login.beans.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import backend.Backend;
import backend.MyTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab of HomeActivity (Fragment_My) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMyTest {

    /**
     * Kept so tests can edit its seed JSON and read its request counter.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // EventBus.getDefault() is a process-wide singleton, so sticky events posted by one test
        // would otherwise reach tabs built in the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static ActivityController<HomeActivity> my() {
        // setup() drives the activity through create, start and resume, so the tab's views exist
        // on return.
        return Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeActivity.class).putExtra("fragment", "fragment_my")).setup();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Pops the oldest started intent, or null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // A one-slot array lets the lambda store the intent it found; await keeps calling it until
        // that intent is non-null.
        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Opens the scanner from its row and hands the tab the text it read. */
    private static void scan(Activity activity, String text) {
        activity.findViewById(R.id.my_layout_scan).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        // The capture intent is passed back as the request, so the tab's result handler sees
        // RESULT_OK with the text under "result".
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    @Test
    public void userRowFollowsLoginAndLogout() throws Exception {
        HomeActivity home = my().get();
        TextView name = home.findViewById(R.id.my_username);
        TextView phone = home.findViewById(R.id.my_phone);
        // Logged out, both fields are empty and only their hints show, concatenated here as 未登录 +
        // 请登录.
        assertEquals("", name.getText().toString() + phone.getText());
        assertEquals("未登录请登录", name.getHint().toString() + phone.getHint());
        assertEquals(LoginActivity.class.getName(), click(home, R.id.my_rela).getComponent().getClassName());

        TestBackend.login("13800000001", "study2024");
        assertEquals("小林", name.getText().toString());
        // The phone is masked: digits 4 to 7 of 13800000001 become ****.
        assertEquals("138****0001", phone.getText().toString());
        MessageEvent aiResult = new MessageEvent();
        aiResult.setName("AI_RESULT");
        // A sticky AI_RESULT event must leave the already filled header untouched.
        EventBus.getDefault().postSticky(aiResult);
        assertEquals("小林", name.getText().toString());
        // Drops the LoginActivity start from the first click so the next click's intent is read.
        shadowOf(home).clearNextStartedActivities();
        assertEquals(UserInfoActivity.class.getName(), click(home, R.id.my_rela).getComponent().getClassName());

        // Logging out from the settings screen's exit row updates the still-open tab, which now
        // shows the logged-out words as text, not hints.
        Robolectric.buildActivity(MySetActivity.class).setup().get().findViewById(R.id.set_exit).performClick();
        assertEquals("未登录", name.getText().toString());
        assertEquals("请登录", phone.getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        HomeActivity home = my().get();
        // Each row is {view id, expected screen} or {view id, expected screen, extra key, expected
        // value}; the service row's url extra is the empty string.
        Object[][] rows = {{R.id.my_coupon, DatabaseActivity.class}, {R.id.my_course, MyCourseActivity.class},
                {R.id.my_dd, OrderActivity.class}, {R.id.my_fengchao, FengChaoshouMainActivity.class},
                {R.id.my_layout_relafive, CollectionActivity.class}, {R.id.my_layout_relaone, CouponActivity.class, "type", "1"},
                {R.id.my_layout_relasix, MyWrongActivity.class}, {R.id.my_layout_relatwo, MyExercisesActivity.class},
                {R.id.my_layout_watch, WatchSActivity.class}, {R.id.my_offline_cache, OfflineCacheActivity.class},
                {R.id.my_offline_datacenter, DataCenterActivity.class, "type", "1"},
                {R.id.my_service, H5UrlActivity.class, "url", ""}, {R.id.my_setting, MySetActivity.class},
                {R.id.my_wl, LogisticsActivity.class}, {R.id.exam_notice, ExamNoticeActivity.class},
                {R.id.member_parent, OpenMenberActivity.class}, {R.id.my_chaxun, AgreementActivity.class, "type", "chaxun"}};
        for (Object[] row : rows) {
            Intent intent = click(home, (int) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            if (row.length > 2) {
                assertEquals(row[3], intent.getStringExtra((String) row[2]));
            }
        }
        // The scan row starts the scanner for a result, so it is read from the for-result queue
        // rather than through click.
        home.findViewById(R.id.my_layout_scan).performClick();
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void noticeBadgeFollowsTheMonthlyReport() throws Exception {
        TestBackend.login("13800000001", "study2024");
        View badge = my().get().findViewById(R.id.fragment_data_notice);
        // The badge shows once the notice counts for user 1001 arrive; emptying month_data_report
        // and posting a sticky MyNotice makes the tab reload and hide it.
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        var sub = backend.seed.getJSONObject("notice_counts").getJSONObject("1001").getJSONObject("sub");
        String report = sub.getString("month_data_report");
        sub.put("month_data_report", "");
        EventBus.getDefault().postSticky(new MyNotice());
        TestBackend.await(() -> badge.getVisibility() == View.GONE);
        // Puts the report value back into the seed after the check.
        sub.put("month_data_report", report);
    }

    @Test
    public void memberRowShowsOnceTheLoginOffersIt() throws Exception {
        // A tab built while logged out hides the member row; a new tab built after login shows it.
        assertEquals(View.GONE, my().get().findViewById(R.id.member_parent).getVisibility());
        TestBackend.login("13800000001", "study2024");
        assertEquals(View.VISIBLE, my().get().findViewById(R.id.member_parent).getVisibility());
    }

    @Test
    public void contactDialogDialsTheProvincesNumbers() {
        HomeActivity home = my().get();
        int[] buttons = {R.id.btn_course_consult, R.id.btn_tech_support};
        // Default numbers for course consult and tech support, in button order; each tap must dial
        // and close the dialog.
        String[] numbers = {"tel:400-0000-000", "tel:10000000000"};
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.my_balance).performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            Intent dial = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(numbers[i], dial.getDataString());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Province 450000 switches the consult button to its own number.
        new SPUtils(home).setProvince("450000");
        home.findViewById(R.id.my_balance).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_course_consult).performClick();
        assertEquals("tel:0000-0000000", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareTargetsHandTheLinkToTheirAppsAndClose() throws Exception {
        HomeActivity home = my().get();
        int[] targets = {R.id.weixinghaoyou, R.id.pengyouquan, R.id.qqhaoyou, R.id.qqkongjian, R.id.sina};
        String[] apps = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.qzone", "com.sina.weibo"};
        for (int i = 0; i < targets.length; i++) {
            // Each target gets a fake activity in its package that accepts text/plain ACTION_SEND
            // with the DEFAULT category, so the share has an app to resolve to.
            ComponentName app = new ComponentName(apps[i], apps[i] + ".Share");
            shadowOf(home.getPackageManager()).addActivityIfNotPresent(app);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(home.getPackageManager()).addIntentFilterForActivity(app, filter);
            home.findViewById(R.id.set_share).performClick();
            // The popup is read from the fragment found under the tag fragment_my; each pass
            // reopens it, taps one target and expects it closed.
            PopupWindow popup = ((Fragment_My) home.getSupportFragmentManager().findFragmentByTag("fragment_my")).popupWindow;
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(targets[i]).performClick();
            assertFalse(popup.isShowing());
            Intent share = shadowOf(home).getNextStartedActivity();
            assertEquals(apps[i], share.getPackage());
            assertEquals("示例课堂", share.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.app.example/share/downweb"));
        }
    }

    @Test
    public void provinceQueryRowShowsForItsThreeProvinces() {
        ActivityController<HomeActivity> controller = my();
        View row = controller.get().findViewById(R.id.my_chaxun);
        TextView title = controller.get().findViewById(R.id.my_layout_system);
        SPUtils sp = new SPUtils(controller.get());
        // Each of these three province codes shows the row, titled with the province name plus
        // 专升本专业查询系统; 110000 hides it.
        String[][] provinces = {{"350000", "福建"}, {"150000", "内蒙古"}, {"370000", "山东"}};
        for (String[] province : provinces) {
            sp.setProvince(province[0]);
            // Cycling pause and resume makes the tab re-read the stored province before the row is
            // checked.
            controller.pause().resume();
            assertEquals(View.VISIBLE, row.getVisibility());
            assertEquals(province[1] + "专升本专业查询系统", title.getText().toString());
        }
        sp.setProvince("110000");
        controller.pause().resume();
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void teacherRowOpensTheProvincesTeacherInWeCom() throws Exception {
        TestBackend.login("13800000001", "study2024");
        HomeActivity home = my().get();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.contact_tea).performClick();
        Intent profile = awaitStarted(home);
        assertEquals(Intent.ACTION_VIEW, profile.getAction());
        // The expected link is the WeCom profile scheme followed by the teacher's URL encoded with
        // URLEncoder.
        assertEquals("weixin://biz/ww/profile/" + URLEncoder.encode("https://work.coursehub.example/ca/teacher-sd"),
                profile.getDataString());
    }

    @Test
    public void teacherRowLoggedOutOpensNothing() throws Exception {
        HomeActivity home = my().get();
        shadowOf(home).clearNextStartedActivities();
        int before = backend.requests.get();
        home.findViewById(R.id.contact_tea).performClick();
        // Waits until the click has reached the backend, then sleeps and drains the main looper so
        // any start posted from the reply would already have run.
        TestBackend.await(() -> backend.requests.get() > before);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void loginQrIsScannedThenConfirmedOnceOnly() throws Exception {
        TestBackend.login("13800000001", "study2024");
        // Registers token qr-1 as pending with an empty value; confirming should bind it to user
        // 1001.
        MyTab.qrTokens.put("qr-1", "");
        HomeActivity home = my().get();
        shadowOf(home).clearNextStartedActivities();
        // The qr_method_paras value uses encoded slashes: login, version 1.0.0, web, token qr-1.
        String qr = "https://www.app.example/login?qr_method_paras=login%2F1.0.0%2Fweb%2Fqr-1";
        scan(home, qr);
        Intent confirm = awaitStarted(home);
        assertEquals(ScanActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(qr, confirm.getStringExtra("result"));
        // Type "1" marks a scanned login, unlike the "2" a push login gets.
        assertEquals("1", confirm.getStringExtra("type"));

        ScanActivity screen = Robolectric.buildActivity(ScanActivity.class, confirm).setup().get();
        screen.findViewById(R.id.scan_confirm).performClick();
        TestBackend.await(screen::isFinishing);
        assertEquals("1001", MyTab.qrLogins.get("qr-1"));

        // Scanning the already confirmed code again only brings the expired-code toast.
        scan(home, qr);
        TestBackend.await(() -> "二维码已失效，请刷新后重新扫码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void otherScannedTextsOpenTheirPlaces() throws Exception {
        TestBackend.login("13800000001", "study2024");
        HomeActivity home = my().get();
        shadowOf(home).clearNextStartedActivities();
        scan(home, "https://www.app.example/login?qr_method_paras=login%2F9.0.0%2Fweb%2Fqr-2");
        // A login code whose version is 9.0.0 shows a toast naming that version.
        assertEquals("最小不能低于9.0.0版本", ShadowToast.getTextOfLatestToast());
        // A web page opens HomeWebActivity and a WIFI: text opens AirActivity; both receive the
        // raw text as "url".
        String[][] texts = {{"https://www.app.example/page", HomeWebActivity.class.getName()},
                {"WIFI:S:study", AirActivity.class.getName()}};
        for (String[] text : texts) {
            scan(home, text[0]);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(text[1], opened.getComponent().getClassName());
            assertEquals(text[0], opened.getStringExtra("url"));
        }
        // The seconds segment 3725 becomes the start time 01:02:05 (3600 + 120 + 5). It is stored
        // under room-9 and passed to the player with room-9 and lesson1.
        scan(home, "https://www.app.example/live?qr_method_paras=live%2F1.0.0%2Fdby%2Froom-9%2F12%2F3%2F3725%2Flesson1%2F1%2F0%2F0%2F0%2F0");
        assertEquals("01:02:05", new SPUtils(home).getDBY("room-9"));
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("room-9", player.getStringExtra(PlayerActivity.ROOM_ID));
        assertEquals("lesson1", player.getStringExtra(PlayerActivity.TITLE));
        assertEquals("01:02:05", player.getStringExtra(PlayerActivity.START_TIME));
    }

    @Test
    public void shortScannedCodesDoNotCrash() throws Exception {
        TestBackend.login("13800000001", "study2024");
        HomeActivity home = my().get();
        shadowOf(home).clearNextStartedActivities();
        // A login code missing its token segment starts nothing, and a live code cut short after
        // two numbers still opens the player.
        scan(home, "https://www.app.example/login?qr_method_paras=login%2F1.0.0%2Fweb");
        assertNull(shadowOf(home).getNextStartedActivity());
        scan(home, "https://www.app.example/live?qr_method_paras=live%2F1.0.0%2Fdby%2Froom-9%2F12%2F3");
        assertEquals(PlayerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanWithoutCameraPermissionAsksFirst() {
        HomeActivity home = my().get();
        // Without the camera permission, the demo scan row shows the 权限申请 dialog; once the
        // permission is granted, the same tap starts the scanner for a result.
        home.findViewById(R.id.demo_scan).performClick();
        assertEquals("权限申请", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.demo_scan).performClick();
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
