/*
 * Checks that each row of the settings screen starts the right screen or system page, and that
 * changing the password and logging out change the session. The helpers open an activity through
 * setup, click a view and return the next started intent, or confirm the latest dialog and idle
 * the main looper before they read that intent. Tests that need the backend start it and log in
 * first. The password test puts the seeded user's password back in a finally block.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.mine.beans.Dropout;
import com.rallatra.rallatra_android.athtools.thridtools.duobei.activity.download.DownLoadingActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.other.login.AgreementActivity;
import com.rallatra.rallatra_android.other.login.ChangeActivity;
import com.rallatra.rallatra_android.other.login.ForgetPswActivity;
import com.rallatra.rallatra_android.other.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Account;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MySetActivity and the screens it opens: about, permissions, offline cache, the agreement pages, the password change. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * setup() runs create, start and resume, so click listeners are bound when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Returns the intent of the next started activity, or null if the click started none. Each
     * call consumes one recorded start.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the confirm view of the last CarryOutDialog, or the positive button of the last AlertDialog. */
    private static Intent confirm(Activity activity, int id) {
        // 0 is used because it is never a view id. Any other id is looked up in the latest dialog,
        // so it must be part of that dialog's layout.
        if (id == 0) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
        }
        // Idling runs any work the button posted, so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        MySetActivity set = open(MySetActivity.class);
        assertEquals(FeedBackActivity.class.getName(), click(set, R.id.set_feedback).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), click(set, R.id.set_about_us).getComponent().getClassName());
        assertEquals(Mysetquanxian.class.getName(), click(set, R.id.set_quanxian).getComponent().getClassName());
        assertEquals(CancellationActivity.class.getName(), click(set, R.id.set_cancellation).getComponent().getClassName());
    }

    @Test
    public void agreementRowsOpenTheirPagesWithTitles() {
        MySetActivity set = open(MySetActivity.class);
        // Each pair holds a row's view id and the title its agreement page must show. The intent
        // the row started is used to build the page, as the app would build it.
        Object[][] rows = {{R.id.set_yhxy, "用户协议"}, {R.id.set_ysxy, "隐私政策"},
                {R.id.set_sanfang, "第三方信息共享清单"}, {R.id.set_yonghu, "个人信息收集清单"}};
        for (Object[] row : rows) {
            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, click(set, (int) row[0])).setup().get();
            assertEquals(row[1], ((TextView) page.findViewById(R.id.xy_title)).getText().toString());
        }
    }

    @Test
    public void changePasswordRowSetsTheNextLoginsPassword() throws Exception {
        Backend backend = TestBackend.start();
        TestBackend.login("13800000002", "exam2025");
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class,
                click(open(MySetActivity.class), R.id.set_change_psw)).setup().get();
        // Asks the backend to send a verification code; Account.codes holds the code sent for each
        // number, which is then typed in.
        change.findViewById(R.id.change_getverification).performClick();
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.change_verification_code)).setText(Account.codes.get("13800000002"));
        // Confirming the code starts ForgetPswActivity, where the new password is entered.
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class,
                click(change, R.id.change_determine)).setup().get();
        ((EditText) forget.findViewById(R.id.forget_password)).setText("new2026");
        forget.findViewById(R.id.forget_determine).performClick();
        // The screen finishing marks the end of the password save.
        TestBackend.await(forget::isFinishing);
        JSONObject user = backend.seed.getJSONArray("users").getJSONObject(1); // 1002, whose password the finally restores
        try {
            // Clears the SPUtils store, so the login below starts with no saved session.
            new SPUtils(forget).clearData();
            LoginActivity login = open(LoginActivity.class);
            ((EditText) login.findViewById(R.id.login_mobile)).setText("13800000002");
            ((EditText) login.findViewById(R.id.login_password)).setText("exam2025");
            login.findViewById(R.id.login_button).performClick();
            // The old password is now refused, and the new one logs in.
            TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
            TestBackend.login("13800000002", "new2026");
        } finally {
            user.remove("md5pass");
        }
    }

    @Test
    public void logoutClearsTheSessionAndPostsDropout() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        // Drops any sticky Dropout left by an earlier test, so the check below sees only the one
        // this logout posts.
        EventBus.getDefault().removeStickyEvent(Dropout.class);
        MySetActivity set = open(MySetActivity.class);
        set.findViewById(R.id.set_exit).performClick();
        // After logout the stored token is gone, a sticky Dropout is posted and the screen
        // finishes.
        assertNull(new SPUtils(set).getUserToken());
        assertNotNull(EventBus.getDefault().getStickyEvent(Dropout.class));
        assertTrue(set.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndDials() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("学习助手 1.0.0", ((TextView) about.findViewById(R.id.about_rallatra)).getText().toString());
        click(about, R.id.about_phone);
        // The phone row opens a dialog, and its confirm view starts an intent with a tel: URI for
        // the listed number.
        assertEquals("tel:400-0000-000", confirm(about, R.id.tui_confirm).getDataString());
        click(about, R.id.about_thphone);
        Intent dial = confirm(about, R.id.confirm_th);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:00000000000", dial.getDataString());
        assertEquals(CopyrightActivity.class.getName(), click(about, R.id.about_about_copyright).getComponent().getClassName());
    }

    @Test
    public void aboutInGuangxiShowsAndDialsItsOwnNumber() {
        // Sets the province code before the screen opens, so About shows and dials a different
        // number from the default.
        new SPUtils(RuntimeEnvironment.getApplication()).setProvince("450000");
        AboutActivity about = open(AboutActivity.class);
        assertEquals("0000-0000001", ((TextView) about.findViewById(R.id.about_phone)).getText().toString());
        click(about, R.id.about_phone);
        assertEquals("tel:0000-0000001", confirm(about, R.id.tui_confirm).getDataString());
    }

    @Test
    public void permissionRowsOpenTheirSystemSettings() {
        Mysetquanxian screen = open(Mysetquanxian.class);
        // The permission screen reuses these ids. The first row leads to all-files access and the
        // other two to the app details page, each with this package's URI.
        int[] rows = {R.id.set_feedback, R.id.set_about_us, R.id.set_about};
        String[] actions = {Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS};
        for (int i = 0; i < rows.length; i++) {
            click(screen, rows[i]);
            // Each row first shows an AlertDialog; 0 selects its positive button.
            Intent settings = confirm(screen, 0);
            assertEquals(actions[i], settings.getAction());
            assertEquals("package:com.rallatra.rallatra_android", settings.getDataString());
        }
    }

    @Test
    public void offlineCacheListsItsRowsAndOpensDownloading() {
        OfflineCacheActivity cache = open(OfflineCacheActivity.class);
        // The offline cache list has four rows, and the downloading view opens DownLoadingActivity
        // with type "1".
        assertEquals(4, ((ListView) cache.findViewById(R.id.offline_cache_listview)).getAdapter().getCount());
        Intent downloading = click(cache, R.id.offline_cache_downloading);
        assertEquals(DownLoadingActivity.class.getName(), downloading.getComponent().getClassName());
        assertEquals("1", downloading.getStringExtra("type"));
    }
}
