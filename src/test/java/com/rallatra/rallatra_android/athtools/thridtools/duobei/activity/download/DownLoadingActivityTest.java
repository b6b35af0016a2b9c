/*
 * Checks DownLoadingActivity's replay downloads through the DownLoadManager singleton, with files
 * served by the test backend. setUp adds an emulated storage volume, starts the backend and logs
 * in. tearDown removes the served replay and deletes every task, since the singleton's tasks would
 * otherwise carry into the next test. The second test walks one row through download again, pause,
 * continue and finish, then deletes the remaining row with a long press.
 */
package com.rallatra.rallatra_android.athtools.thridtools.duobei.activity.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.courselive.beans.DownloadItem;
import com.rallatra.rallatra_android.bokecc.download.DownLoadBean;
import com.rallatra.rallatra_android.bokecc.download.DownLoadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownLoadingActivityTest {

    /**
     * The backend path of room 5097's replay. Tests put the file there only when it should be
     * downloadable.
     */
    private static final String REPLAY = "/replay/room5097.zip";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        backend = TestBackend.start();
        TestBackend.login("13800000001", "study2024");
    }

    @After
    public void tearDown() {
        backend.files.remove(REPLAY);
        for (DownLoadBean task : DownLoadManager.getInstance().getAllTask()) {
            DownLoadManager.getInstance().delete(task);
        }
    }

    @Test
    public void aDownloadFinishesAfterTheScreenCloses() throws Exception {
        backend.files.put(REPLAY, "replay room5097".getBytes());
        DownloadItem item = new DownloadItem();
        item.setName("写作.5097/1718409600");
        item.setUrl("https://replay.duobeiyun.example" + REPLAY);
        Intent intent = new Intent().putExtra("download", new ArrayList<>(Collections.singletonList(item))).putExtra("type", "2");
        // Creating and then destroying the activity at once shows that the queued download does
        // not depend on the screen.
        Robolectric.buildActivity(DownLoadingActivity.class, intent).create().destroy();
        // The test waits for the first task's status to reach 10 after the screen is gone.
        TestBackend.await(() -> DownLoadManager.getInstance().getAllTask().get(0).getTaskStatus() == 10);
    }

    /** The action the row at position shows now, bound afresh. */
    private static TextView action(RecyclerView list, int position) {
        // Binds a fresh holder so the label reflects the task's current state, not a stale view.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.item_download_action);
    }

    @Test
    public void theRowsPauseContinueDownloadAgainAndDelete() throws Exception {
        ArrayList<DownloadItem> items = new ArrayList<>();
        for (String name : new String[]{"写作.5097/1718409600", "补充课.5096/1719000000"}) {
            DownloadItem item = new DownloadItem();
            item.setName(name);
            // The room comes from the name, between '.' and '/': "写作.5097/1718409600" gives 5097,
            // so the URL ends in room5097.zip.
            item.setUrl("https://replay.duobeiyun.example/replay/room" + name.substring(name.indexOf('.') + 1, name.indexOf('/')) + ".zip");
            items.add(item);
        }
        Intent intent = new Intent().putExtra("download", items).putExtra("type", "2");
        RecyclerView rows = Robolectric.buildActivity(DownLoadingActivity.class, intent).setup().get().findViewById(R.id.down_loading_list);
        // Neither replay is on the backend yet, so both rows end on the download-again label.
        TestBackend.await(() -> action(rows, 0).getText().equals("重新下载") && action(rows, 1).getText().equals("重新下载"));

        // the server now has 5097's replay: download again, pause at once, continue
        backend.files.put(REPLAY, "replay room5097".getBytes());
        // Each click moves row 0 on: download again gives pause, pause gives continue, and
        // continue resumes the download.
        action(rows, 0).performClick();
        assertEquals("暂停", action(rows, 0).getText());
        action(rows, 0).performClick();
        assertEquals("继续", action(rows, 0).getText());
        action(rows, 0).performClick();
        // Once the download finishes, the row leaves the list and the file is in the CCDownload
        // folder.
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "CCDownload/room5097.zip").exists());

        // long press asks, then deletes the task
        TestBackend.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the delete the list is empty, while the manager still holds one task.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(1, DownLoadManager.getInstance().getAllTask().size());
    }
}
