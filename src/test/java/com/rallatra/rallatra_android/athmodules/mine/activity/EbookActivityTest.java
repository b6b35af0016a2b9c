/*
 * Drives EbookActivity under Robolectric against a logged-in TestBackend, checking the file list
 * it loads for the free section and for a course segment. Each test opens the screen with extras,
 * then waits until the RecyclerView holds the expected row count and its first row is bound. It
 * then clicks rows and inspects the next started Intent or the latest dialog. A click can start a
 * nested list for a folder, PDFActivity for a file, a membership offer for an expired course, or a
 * permission dialog when all-files access is refused.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.PDFActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EbookActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend and login must be in place before any screen is built, because each test
        // reads a list that is fetched after setup.
        TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        // Adds an external directory to Robolectric's shadow environment before any screen is
        // created.
        ShadowEnvironment.addExternalDir("external");
        // Drops intents started earlier, so getNextStartedActivity returns only what this test's
        // clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private EbookActivity open(Intent intent) {
        // setClass retargets whatever intent is passed, so an intent captured from a folder click
        // can be reopened as it is; setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(EbookActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), EbookActivity.class)).setup().get();
    }

    private RecyclerView awaitRows(EbookActivity ebook, int count) throws InterruptedException {
        RecyclerView rows = ebook.findViewById(R.id.ebook_recycler);
        // Waits for both the count and a holder at position 0, because a holder exists only after
        // layout and the tests click rows straight away.
        TestBackend.await(() -> rows.getAdapter().getItemCount() == count && rows.findViewHolderForAdapterPosition(0) != null);
        return rows;
    }

    @Test
    public void freeFilesPageOnLoadMoreAndOpenTheirFoldersAndFiles() throws Exception {
        EbookActivity ebook = open(new Intent().putExtra("type", "free").putExtra("file_id", "0"));
        RecyclerView rows = awaitRows(ebook, 10);
        assertEquals("免费领资料", ((TextView) ebook.findViewById(R.id.ebook_title)).getText().toString());
        // Row 0 is a folder: its click starts an intent carrying file_id 401, which is reopened
        // later as a nested list.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent folder = shadowOf(ebook).getNextStartedActivity();
        assertEquals("401", folder.getStringExtra("file_id"));
        // Row 1 is a file: its click opens PDFActivity with the file's URL and title as extras.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pdf = shadowOf(ebook).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://mapi.coursehub.example/files/free/402.pdf", pdf.getStringExtra("url"));
        assertEquals("英语词汇手册", pdf.getStringExtra("title"));
        // Loading the next page, called here with a null argument, grows the list from 10 to 12,
        // so the second page adds 2 rows.
        ebook.onLoadmore(null);
        awaitRows(ebook, 12);
        // Reopening the captured folder intent shows that folder's single row.
        RecyclerView nested = awaitRows(open(folder), 1);
        assertEquals("2024年真题", ((TextView) nested.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ebook_dapte_item_tiitle)).getText().toString());
    }

    @Test
    public void anExpiredCoursesFilesOfferTheMembership() throws Exception {
        EbookActivity ebook = open(new Intent().putExtra("seg_id", "31").putExtra("course_title", "公共基础会员")
                .putExtra("is_expired", "1").putExtra("course_id", "11"));
        awaitRows(ebook, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        // An expired course blocks the row click, so nothing starts; instead a dialog offers the
        // membership, and its title names the course_title extra twice.
        assertNull(shadowOf(ebook).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该课时为公共基础会员专享\n开通公共基础会员", ((TextView) dialog.findViewById(R.id.dialog_item_title)).getText().toString());
        // The dialog's button starts MemberIntroduceActivity with the same course_id that opened
        // the list.
        dialog.findViewById(R.id.member_more_bt).performClick();
        Intent offer = shadowOf(ebook).getNextStartedActivity();
        assertEquals(MemberIntroduceActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("11", offer.getStringExtra("course_id"));
    }

    @Test
    public void aMembersFolderOpensItsOwnFiles() throws Exception {
        EbookActivity ebook = open(new Intent().putExtra("seg_id", "31").putExtra("is_expired", "0"));
        // With is_expired "0" the same first row opens its folder, and the folder intent keeps
        // seg_id 31.
        awaitRows(ebook, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent folder = shadowOf(ebook).getNextStartedActivity();
        assertEquals("31", folder.getStringExtra("seg_id"));
        awaitRows(open(folder), 1);
    }

    @Test
    public void withoutAllFilesAccessATapAsksForItAndOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the MANAGE_EXTERNAL_STORAGE app op to errored for this app's uid, so the check for
        // all-files access fails.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        EbookActivity ebook = open(new Intent().putExtra("type", "free").putExtra("file_id", "0"));
        awaitRows(ebook, 10).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The file row then starts nothing, and an alert dialog asking for the permission is shown
        // instead.
        assertNull(shadowOf(ebook).getNextStartedActivity());
        assertEquals("权限申请", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
