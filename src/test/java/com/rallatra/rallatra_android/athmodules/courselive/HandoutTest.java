/*
 * Drives HandoutActivity: its list is built from the file_json extra, and ids named in
 * red_dot_file_ids get a notice dot. The download button cycles through progress text and then a
 * view label, saving the file under bDownloader. A saved copy is opened through FileProvider,
 * found again by a later screen, and removed by a long press. setUp grants all-files access so the
 * screen stays on its list; one test takes that access away.
 */
package com.rallatra.rallatra_android.athmodules.courselive;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.courselive.activity.HandoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import backend.Course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandoutTest {

    /**
     * Share text and download URLs are built from this prefix, so assertions compare against it.
     */
    private static final String HOST = "https://mapi.coursehub.example/files/handout/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        // With all-files access allowed, the screen does not send the user to the system settings
        // on start.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * The fields are spliced in without escaping, so names and file names must not contain quotes.
     */
    private static String handout(String id, String name, String file) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"path\":\"" + HOST + file + "\"}";
    }

    private ListView handouts(String... rows) {
        Intent intent = new Intent(app, HandoutActivity.class).putExtra("file_json", "[" + String.join(",", rows) + "]")
                .putExtra("red_dot_file_ids", "71");
        return Robolectric.buildActivity(HandoutActivity.class, intent).setup().get().findViewById(R.id.hand_listview);
    }

    private static TextView download(ListView list, int child) {
        return list.getChildAt(child).findViewById(R.id.handout_item_download);
    }

    /** Runs the main looper's tasks one at a time until the view's text changes. */
    private static String nextText(TextView view) throws InterruptedException {
        String before = view.getText().toString();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && before.equals(view.getText().toString()); i++) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        return view.getText().toString();
    }

    @Test
    public void marksHandoutsReadDownloadsOneAndOpensIt() throws Exception {
        ListView list = handouts(handout("71", "第一讲/导论", "lecture1.pdf"), handout("72", "习题", "exercise.docx"));
        assertEquals("第一讲/导论", ((TextView) list.getChildAt(0).findViewById(R.id.handout_item_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.handout_item_notice).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.handout_item_notice).getVisibility());
        // Opening the screen marks every listed handout as read on the backend.
        TestBackend.await(() -> Course.read.contains("1001/71") && Course.read.contains("1001/72"));

        download(list, 0).performClick();
        // Two successive changes: the progress label reaches 100.0%, and then the button turns
        // into the view label.
        assertEquals("100.0%", nextText(download(list, 0)));
        assertEquals("查看讲义", nextText(download(list, 0)));
        // The saved name replaces the slash and appends the id: 第一讲/导论 with id 71 and .pdf becomes
        // 第一讲-导论71.pdf.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "bDownloader/第一讲-导论71.pdf").exists());
        download(list, 0).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // The file is handed out as a content URI under the app's FileProvider authority, with its
        // MIME type taken from the extension.
        assertEquals("com.rallatra.rallatra_android.fileprovider", view.getData().getAuthority());

        // a new screen finds the downloaded copy: the button and the row open it
        list = handouts(handout("71", "第一讲/导论", "lecture1.pdf"));
        assertEquals("查看讲义", download(list, 0).getText().toString());
        download(list, 0).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aHandoutOfAnotherTypeIsListedAndATapOpensNothing() throws Exception {
        // A pptx is listed with the download label, but tapping its row starts no viewer.
        ListView list = handouts(handout("73", "课件", "slides.pptx"));
        assertEquals("下载讲义", download(list, 0).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutFilesAccessTheScreenStaysWhileTheSettingsAsk() throws Exception {
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent intent = new Intent(app, HandoutActivity.class).putExtra("file_json", "[" + handout("71", "导论", "lecture1.pdf") + "]")
                .putExtra("red_dot_file_ids", "");
        HandoutActivity screen = Robolectric.buildActivity(HandoutActivity.class, intent).setup().get();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void longPressDeletesTheCopyAndShareSendsTheLink() throws Exception {
        // The copy is made before the screen opens so that the row finds it, and the confirmed
        // long press must delete it.
        File copy = new File(Environment.getExternalStorageDirectory(), "bDownloader/第一讲-导论71.pdf");
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), new byte[]{1});
        ListView list = handouts(handout("71", "第一讲/导论", "lecture1.pdf"), handout("72", "习题", "exercise.docx"));
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(copy.exists());

        list.getChildAt(1).findViewById(R.id.handout_item_share).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.weixinghaoyou).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose text is the handout name, a space, and its full
        // path.
        assertEquals("习题 " + HOST + "exercise.docx", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFailedDownloadMarksItsOwnRowAndARecycledRowShowsProgress() throws Exception {
        // missing.pdf is not served, so only row 0 turns to the error label and row 1 keeps its
        // download label.
        ListView list = handouts(handout("81", "缺失", "missing.pdf"), handout("82", "习题", "exercise.docx"));
        download(list, 0).performClick();
        assertEquals("下载出错", nextText(download(list, 0)));
        assertEquals("下载讲义", download(list, 1).getText().toString());

        // Ids are "9" plus the index, so position 20 has id 920 and the name 第20讲.
        String[] rows = new String[30];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = handout("9" + i, "第" + i + "讲", "exercise.docx");
        }
        ListView many = handouts(rows);
        // After scrolling, child 0 is a recycled view bound to position 20, so the saved file name
        // proves the click used that row's current data.
        many.setSelection(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, many.getFirstVisiblePosition());
        download(many, 0).performClick();
        TestBackend.await(() -> "查看讲义".equals(download(many, 0).getText().toString()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "bDownloader/第20讲920.docx").exists());
    }
}
