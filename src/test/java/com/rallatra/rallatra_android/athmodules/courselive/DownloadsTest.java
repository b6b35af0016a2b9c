/*
 * Drives the lesson download flow against the test backend. BatchDownActivity's checked rows
 * become an intent for DownLoadingActivity, which fetches replays into external storage. Tasks
 * that do not finish stay in DownLoadManager and appear in DownloadListActivity. setUp logs in,
 * clears Course.buyers and deletes every stored task, so each test sets its own course access and
 * counts only its own tasks. The network type and the saved internet setting decide whether a
 * dialog comes before the downloads start.
 */
package com.rallatra.rallatra_android.athmodules.courselive;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.courselive.activity.BatchDownActivity;
import com.rallatra.rallatra_android.athmodules.courselive.beans.DownloadItem;
import com.rallatra.rallatra_android.athtools.thridtools.duobei.activity.download.DownLoadingActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.bokecc.activity.DownloadListActivity;
import com.rallatra.rallatra_android.bokecc.download.DownLoadBean;
import com.rallatra.rallatra_android.bokecc.download.DownLoadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Batch download of a course's lesson replays, the downloads in progress and the download list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Every replay URL the app builds or the tests supply starts with this prefix, and the backend
     * serves a path under /replay/ only when it holds that file.
     */
    private static final String REPLAY = "https://replay.duobeiyun.example/replay/";
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private SPUtils spUtils;

    @Before
    public void setUp() throws Exception {
        // Registers an external storage directory so that downloads and
        // Environment.getExternalStorageDirectory() have a real folder.
        ShadowEnvironment.addExternalDir("emulated");
        backend = TestBackend.start();
        spUtils = TestBackend.login("13800000001", "study2024");
        Course.buyers.clear();
        for (DownLoadBean task : DownLoadManager.getInstance().getAllTask()) {
            DownLoadManager.getInstance().delete(task);
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drops activities started by earlier steps, so getNextStartedActivity() returns only what
        // this test starts.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Makes the chosen type the connected active network; a WIFI network starts downloads at once,
     * while a MOBILE one asks first.
     */
    private void network(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private BatchDownActivity lessons(String pid) {
        Intent intent = new Intent(app, BatchDownActivity.class).putExtra("pid", pid).putExtra("group", "1");
        return Robolectric.buildActivity(BatchDownActivity.class, intent).setup().get();
    }

    /**
     * The child index doubles as position and id, which holds only while the list is scrolled to
     * the top.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The action the row at position shows now, bound afresh. */
    private static TextView action(RecyclerView list, int position) {
        // Creates and binds a new holder instead of reading the on-screen row, so the label
        // reflects the adapter's current data even before the list redraws. The returned view is
        // not in the list, but clicking it still runs the click handler the bind set.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.item_download_action);
    }

    @Test
    public void checksLessonsAndStartsTheirDownloadOnWifi() throws Exception {
        // Without this buyers entry the lesson list comes back empty, as the end of the second
        // test shows.
        Course.buyers.add("1001/501");
        network(ConnectivityManager.TYPE_WIFI);
        BatchDownActivity batch = lessons("501");
        ListView list = batch.findViewById(R.id.batch_down_listview);
        TestBackend.await(() -> list.getChildCount() == 3);
        // Each tap toggles a row: three taps check three rows, and tapping row 0 again unchecks
        // it, which leaves 2.
        tap(list, 0);
        tap(list, 2);
        tap(list, 1);
        assertEquals("已选择3个视频", text(batch, R.id.batch_down_num));
        tap(list, 0);
        assertEquals("已选择2个视频", text(batch, R.id.batch_down_num));
        batch.findViewById(R.id.batch_down_start).performClick();
        Intent start = shadowOf(app).getNextStartedActivity();
        // The names and the download items are paired by index: the first name carries 5013 and
        // the first URL is room5013_v.zip.
        assertEquals("2", start.getStringExtra("type"));
        assertEquals(Arrays.asList("阅读理解.5013", "英语语法精讲.5012"), start.getStringArrayListExtra("zhiboname"));
        List<DownloadItem> items = (List<DownloadItem>) start.getSerializableExtra("download");
        assertEquals(REPLAY + "room5013_v.zip", items.get(0).getUrl());
        assertEquals(REPLAY + "room5012.zip", items.get(1).getUrl());
        assertTrue(batch.isFinishing());

        // the served replay is saved; the one the server lacks stays listed, failed
        RecyclerView downloading = Robolectric.buildActivity(DownLoadingActivity.class, start).setup().get().findViewById(R.id.down_loading_list);
        File saved = new File(Environment.getExternalStorageDirectory(), "CCDownload/room5012.zip");
        // The count settles at 1 because the served replay finishes and leaves the list, while the
        // unserved one stays with the retry label.
        TestBackend.await(() -> downloading.getAdapter().getItemCount() == 1 && action(downloading, 0).getText().equals("重新下载"));
        assertEquals("replay room5012", new String(Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void withoutWifiTheNetworkDialogAsksFirstAndANonBuyerSeesNoLessons() throws Exception {
        // The second test starts on a mobile network with course 501 bought.
        Course.buyers.add("1001/501");
        network(ConnectivityManager.TYPE_MOBILE);
        BatchDownActivity batch = lessons("501");
        ListView list = batch.findViewById(R.id.batch_down_listview);
        TestBackend.await(() -> list.getChildCount() == 3);
        tap(list, 1);
        batch.findViewById(R.id.batch_down_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.internet_remove).performClick();
        // Declining the dialog closes it and starts nothing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Tapping the same row gives one checked video, not zero, so the declined start left that
        // row unchecked.
        tap(list, 1);
        assertEquals("已选择1个视频", text(batch, R.id.batch_down_num));
        batch.findViewById(R.id.batch_down_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.internet_confirm).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DownLoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, ((List<?>) started.getSerializableExtra("download")).size());

        // With the saved internet setting on, a mobile network skips the dialog and the start goes
        // straight to DownLoadingActivity.
        spUtils.setInternet(true);
        batch = lessons("501");
        ListView allowed = batch.findViewById(R.id.batch_down_listview);
        TestBackend.await(() -> allowed.getChildCount() == 3);
        tap(allowed, 0);
        batch.findViewById(R.id.batch_down_start).performClick();
        assertEquals(DownLoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Once buyers is cleared the course is no longer owned, so the screen shows its empty view
        // and no rows.
        Course.buyers.clear();
        BatchDownActivity notBought = lessons("501");
        TestBackend.await(() -> notBought.findViewById(R.id.my_course_null).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) notBought.findViewById(R.id.batch_down_listview)).getChildCount());
    }

    /**
     * Only a name and a URL are set; the name already carries the lesson id the list shows and
     * logs.
     */
    private static DownloadItem item(String name, String file) {
        DownloadItem item = new DownloadItem();
        item.setName(name);
        item.setUrl(REPLAY + file);
        return item;
    }

    @Test
    public void theListActsOnTheTasksNotFinishedAndLogsAFinishedOne() throws Exception {
        // The backend serves only room5012, so the 5012 task finishes and drops out, and the 5098
        // and 5099 tasks fail. That leaves 2 rows, both showing the retry label.
        ArrayList<DownloadItem> items = new ArrayList<>(Arrays.asList(item("英语语法精讲.5012/1717804800", "room5012.zip"),
                item("写作.5098/1718409600", "room5098.zip"), item("补充课.5099/1719000000", "room5099.zip")));
        Intent intent = new Intent(app, DownLoadingActivity.class).putExtra("download", items).putExtra("type", "2");
        RecyclerView downloading = Robolectric.buildActivity(DownLoadingActivity.class, intent).setup().get().findViewById(R.id.down_loading_list);
        TestBackend.await(() -> downloading.getAdapter().getItemCount() == 2
                && action(downloading, 0).getText().equals("重新下载") && action(downloading, 1).getText().equals("重新下载"));
        // Type "1" lists the unfinished tasks, and the two failed ones count as unfinished.
        RecyclerView running = Robolectric.buildActivity(DownLoadingActivity.class, new Intent().putExtra("type", "1")).setup().get().findViewById(R.id.down_loading_list);
        assertEquals(2, running.getAdapter().getItemCount());

        DownloadListActivity screen = Robolectric.buildActivity(DownloadListActivity.class, new Intent().putExtra("pid", "501")).setup().get();
        RecyclerView rows = screen.findViewById(R.id.id_download_list);
        TestBackend.await(() -> rows.getChildCount() == 2);
        // The row title is only the part of the name before the dot, and a failed task shows 0%.
        assertEquals("写作", ((TextView) rows.getChildAt(0).findViewById(R.id.item_download_title)).getText().toString());
        assertEquals("0%", ((TextView) rows.getChildAt(0).findViewById(R.id.item_download_progress)).getText().toString());
        assertTrue(text(screen, R.id.tv_sd_size).startsWith("手机存储已用"));

        // 5099's replay is still missing: its re-download fails again
        action(rows, 1).performClick();
        assertEquals("暂停", action(rows, 1).getText());
        TestBackend.await(() -> action(rows, 1).getText().equals("重新下载"));

        // the server now has 5098's replay: re-download, pause at once, resume
        backend.files.put("/replay/room5098.zip", "replay room5098".getBytes());
        // The log size is taken before the resume so the assertion can expect exactly one new
        // entry.
        int logged = Course.loadLog.size();
        action(rows, 0).performClick();
        // The first click starts the download and the second pauses it at once.
        action(rows, 0).performClick();
        assertEquals("继续", action(rows, 0).getText());
        // After waiting and draining the looper, the label still reads continue, so no late
        // callback from the paused transfer finishes the task.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("继续", action(rows, 0).getText());
        action(rows, 0).performClick();
        // When the resumed task finishes, it leaves the list and adds one load-log entry with the
        // pid, the lesson id and the title taken from the name.
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 1 && Course.loadLog.size() == logged + 1);
        Map<String, String> log = Course.loadLog.get(logged);
        assertEquals(Arrays.asList("501", "5098", "写作"), Arrays.asList(log.get("pid"), log.get("course_id"), log.get("course_name")));

        // long press asks, then deletes the task
        action(rows, 0);
        // The long press needs the attached row, so the holder is looked up rather than built.
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);
        holder.itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion runs from a posted task, so the looper is drained before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getAdapter().getItemCount());
        // Only the deleted task leaves the manager; the two finished tasks stay stored even though
        // the list no longer shows them.
        assertEquals(2, DownLoadManager.getInstance().getAllTask().size());
    }
}
