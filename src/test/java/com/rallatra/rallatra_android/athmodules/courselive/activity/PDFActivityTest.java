/*
 * Opens PDFActivity with url and title extras against the test backend. It checks the file the
 * activity downloads, the page counter it shows, and how it handles a bad local copy, a missing
 * file and unreadable bytes. Copies land in dir, named after the title plus .pdf. tearDown empties
 * that folder, then removes it and each parent that is left empty. open builds the intent the same
 * way for every test and returns the page counter view.
 */
package com.rallatra.rallatra_android.athmodules.courselive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PDFActivityTest {

    /** Where PDFActivity keeps the user's copy of a file of that title. */
    private final File dir = new File("/sdcard/aishangke/download/1001/pdf/");
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.login("13800000001", "study2024");
    }

    @After
    public void tearDown() {
        for (File file : dir.listFiles()) {
            file.delete();
        }
        // The loop body is empty on purpose: delete() removes a folder only when it is empty, so
        // the climb stops at the first parent that still holds something.
        for (File folder = dir; folder != null && folder.delete(); folder = folder.getParentFile()) {
        }
    }

    private TextView open(String path, String title) {
        // Only the path changes between tests; the host and the two extra names are fixed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class)
                .putExtra("url", "https://mapi.coursehub.example" + path).putExtra("title", title);
        return Robolectric.buildActivity(PDFActivity.class, intent).setup().get().findViewById(R.id.tv);
    }

    @Test
    public void downloadsTheFileAndShowsItsPageCount() throws Exception {
        TextView pages = open("/files/free/402.pdf", "英语词汇手册");
        // The counter reads current page over total, so 1/2 means the first of two pages.
        TestBackend.await(() -> "1/2".contentEquals(pages.getText()));
        assertEquals(View.VISIBLE, ((View) pages.getParent()).getVisibility());
        assertTrue(new File(dir, "英语词汇手册.pdf").exists());
    }

    @Test
    public void aCopyThatFailsToRenderIsDeletedAndFetchedAgain() throws Exception {
        // Plants a non-PDF file under the title's name before opening, so the activity finds an
        // existing copy that cannot render.
        dir.mkdirs();
        Files.write(new File(dir, "2024年真题.pdf").toPath(), "broken".getBytes());
        TextView pages = open("/files/free/413.pdf", "2024年真题");
        TestBackend.await(() -> "1/8".contentEquals(pages.getText()));
        // The file must now begin with the PDF header, which shows the broken copy was replaced by
        // the fetched one.
        assertTrue(new String(Files.readAllBytes(new File(dir, "2024年真题.pdf").toPath())).startsWith("%PDF-"));
    }

    @Test
    public void aFailedDownloadOrABrokenFileEndsWithAMessage() throws Exception {
        open("/files/free/missing.pdf", "缺失");
        TestBackend.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed download, the progress dialog must be dismissed rather than left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // backend.files maps a path to the bytes served for it; this entry is removed at the end
        // so later tests do not see it.
        backend.files.put("/files/free/broken.pdf", "broken".getBytes());
        open("/files/free/broken.pdf", "损坏");
        TestBackend.await(() -> "PDF文件无法打开".equals(ShadowToast.getTextOfLatestToast()));
        backend.files.remove("/files/free/broken.pdf");
    }
}
