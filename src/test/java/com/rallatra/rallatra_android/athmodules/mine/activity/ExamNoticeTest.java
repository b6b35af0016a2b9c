/*
 * Exercises ExamNoticeActivity, the article screen ArticeDetatilActivity and PDFLookActivity
 * against TestBackend. The notice list first loads for the stored province and the current year.
 * It pages on load-more and reloads when the province picker, the year picker or the filter popup
 * changes. Group rows open a child ExamNoticeActivity, and leaf rows open an article. The
 * article's RecyclerView holds a header with title, time, notes and HTML body, then attachment
 * rows that queue one DownloadManager request per file and a row that passes the file URL on. The
 * helpers lay lists out by hand so that view holders exist before rows are read or clicked.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamNoticeBean;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamNoticeTest {

    /**
     * Shared by the tests for SPUtils, system services and checks on started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the expected download URL can be built from backend.url().
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        // Clears earlier starts, so each getNextStartedActivity sees only this test's clicks.
        shadowOf(app).clearNextStartedActivities();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Measures and lays the list out at 480 by 4000 pixels, so that rows lower down, such as
        // attachment rows, get view holders; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The one-slot array is an out parameter that hands the list's RecyclerView back to the caller
     * along with the activity.
     */
    private ExamNoticeActivity notices(RecyclerView[] list, int count) throws Exception {
        ExamNoticeActivity activity = Robolectric.buildActivity(ExamNoticeActivity.class).setup().get();
        list[0] = activity.findViewById(R.id.exam_notice);
        // Also waits for a non-empty province label, so the province lookup has finished before
        // tests read it.
        TestBackend.await(() -> list[0].getAdapter().getItemCount() == count && text(activity.getWindow().getDecorView(), R.id.province_tv).length() > 0);
        return activity;
    }

    @Test
    public void listsThisYearsNoticesOfTheUsersProvinceAndPages() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        ExamNoticeActivity activity = notices(list, 5);
        assertEquals("山东", text(activity.getWindow().getDecorView(), R.id.province_tv));
        // The year label defaults to the current calendar year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), text(activity.getWindow().getDecorView(), R.id.exam_year_tv));
        View group = row(list[0], 0);
        // Row 0 is a group: its title gets a prefix and its group marker shows, while leaf row 1
        // hides the marker and nests a list of 2 notes.
        assertEquals("汇总  山东省各市教师招聘公告汇总", text(group, R.id.exam_notice_title));
        assertEquals(View.VISIBLE, group.findViewById(R.id.group).getVisibility());
        View leaf = row(list[0], 1);
        assertEquals(View.GONE, leaf.findViewById(R.id.group).getVisibility());
        RecyclerView notes = leaf.findViewById(R.id.note_rv);
        assertEquals(2, notes.getAdapter().getItemCount());
        // One more page adds a single row, taking the list from 5 to 6.
        activity.onLoadmore(null);
        TestBackend.await(() -> list[0].getAdapter().getItemCount() == 6);
    }

    @Test
    public void pickersAndTheFilterPopReloadFromPageZero() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        ExamNoticeActivity activity = notices(list, 5);
        activity.findViewById(R.id.province_select).performClick();
        // Picking province item 2 reloads the list to 1 row instead of appending to the 5, so
        // paging restarts.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestBackend.await(() -> list[0].getAdapter().getItemCount() == 1);
        assertEquals("江苏", text(activity.getWindow().getDecorView(), R.id.province_tv));
        activity.findViewById(R.id.exam_year_select).performClick();
        // Year item 1 has no notices, so the empty view null_eva becomes visible.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestBackend.await(() -> activity.findViewById(R.id.null_eva).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.iv_search).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        View sheet = pop.getContentView();
        // In the popup, type 2, province 0 and year 0 are picked, then tv_choose applies them: the
        // list shows 2 rows and the popup closes.
        row(sheet.findViewById(R.id.rv_type), 2).performClick();
        row(sheet.findViewById(R.id.rv_province), 0).performClick();
        row(sheet.findViewById(R.id.rv_year), 0).performClick();
        sheet.findViewById(R.id.tv_choose).performClick();
        TestBackend.await(() -> list[0].getAdapter().getItemCount() == 2);
        assertTrue(!pop.isShowing());

        // Clicks go to the sheet taken from the first popup; tv_reset clears the new picks, so
        // confirming brings back the 5-row default list.
        activity.findViewById(R.id.iv_search).performClick();
        row(sheet.findViewById(R.id.rv_province), 2).performClick();
        row(sheet.findViewById(R.id.rv_year), 1).performClick();
        sheet.findViewById(R.id.tv_reset).performClick();
        sheet.findViewById(R.id.tv_choose).performClick();
        TestBackend.await(() -> list[0].getAdapter().getItemCount() == 5);
    }

    @Test
    public void theProvincePickerOpensForAUserWithoutAProvince() throws Exception {
        // With an empty stored province the click is retried inside await, and the test passes as
        // soon as a click yields an alert dialog.
        new SPUtils(app).setProvince("");
        ExamNoticeActivity activity = Robolectric.buildActivity(ExamNoticeActivity.class).setup().get();
        TestBackend.await(() -> {
            activity.findViewById(R.id.province_select).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
    }

    @Test
    public void theFilterPopStartsAtTheUsersProvince() throws Exception {
        // With a stored province code, confirming the popup without picking anything keeps the
        // 1-row list, so the popup starts from the stored province.
        new SPUtils(app).setProvince("320000");
        RecyclerView[] list = new RecyclerView[1];
        ExamNoticeActivity activity = notices(list, 1);
        activity.findViewById(R.id.iv_search).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_choose).performClick();
        // Waiting for any rows and then asserting exactly one also catches a reload that returns
        // more.
        TestBackend.await(() -> list[0].getAdapter().getItemCount() > 0);
        assertEquals(1, list[0].getAdapter().getItemCount());
    }

    @Test
    public void aGroupOpensItsChildListAndALeafItsArticle() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        notices(list, 5);
        row(list[0], 0).performClick();
        Intent child = shadowOf(app).getNextStartedActivity();
        // A group click passes its id as pid and "true" as group, both as strings; reopening that
        // intent lists the group's 2 children.
        assertEquals("1", child.getStringExtra("pid"));
        assertEquals("true", child.getStringExtra("group"));
        ExamNoticeActivity children = Robolectric.buildActivity(ExamNoticeActivity.class, child).setup().get();
        RecyclerView childList = children.findViewById(R.id.exam_notice);
        TestBackend.await(() -> childList.getAdapter().getItemCount() == 2);

        // A leaf click sends the article bean, here id 2, as a Serializable extra.
        row(list[0], 1).performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticeDetatilActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2", ((ExamNoticeBean.DataBean.ArticleListBean) article.getSerializableExtra("articeBean")).getId());
    }

    private ArticeDetatilActivity article(String id) throws Exception {
        // Only the id is set on the bean, so the title and the other fields the test waits for
        // come from the backend.
        ExamNoticeBean.DataBean.ArticleListBean bean = new ExamNoticeBean.DataBean.ArticleListBean();
        bean.setId(id);
        Intent intent = new Intent(app, ArticeDetatilActivity.class).putExtra("articeBean", bean);
        ArticeDetatilActivity activity = Robolectric.buildActivity(ArticeDetatilActivity.class, intent).setup().get();
        // The header is a child of enclosure_rv, so its title is looked up through the list and
        // the wait lasts until it is bound with text.
        TestBackend.await(() -> activity.findViewById(R.id.article_title) != null && text(activity.findViewById(R.id.enclosure_rv), R.id.article_title).length() > 0);
        return activity;
    }

    @Test
    public void articleShowsItsFieldsAndDownloadsAnAttachmentOnce() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Makes the parent of the public downloads directory Robolectric's external storage root
        // before the article opens.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        ArticeDetatilActivity activity = article("2");
        View header = activity.findViewById(R.id.enclosure_rv);
        assertEquals("济南市教育局直属学校公开招聘教师公告", text(header, R.id.article_title));
        assertEquals("2026-03-02 09:00", text(header, R.id.article_time));
        assertEquals(2, ((android.view.ViewGroup) header.findViewById(R.id.note_list_parent)).getChildCount());
        assertTrue(shadowOf((android.webkit.WebView) header.findViewById(R.id.exam_detatil_wb)).getLastLoadDataWithBaseURL().data.contains("公开招聘教师120名"));
        assertEquals(View.VISIBLE, header.findViewById(R.id.file_tips).getVisibility());

        RecyclerView files = activity.findViewById(R.id.enclosure_rv);
        // The article has four rows, and row 1 is an attachment.
        assertEquals(4, files.getAdapter().getItemCount());
        row(files, 1).performClick();
        // The first click queues a DownloadManager request for the attachment's backend URL, with
        // the attachment's display name as the file name.
        assertEquals("下载已开始", ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(manager).getRequest(shadowOf(manager).getRequestCount() - 1);
        assertEquals(backend.url() + "/files/notice/jinan-posts.pdf", shadowOf(request).getUri().toString());
        File target = new File(shadowOf(request).getDestination().getPath());
        assertEquals("招聘岗位表.pdf", target.getName());
        target.getParentFile().mkdirs();
        // Creating the destination file by hand makes the second click report that the file exists
        // instead of queueing again.
        assertTrue(target.createNewFile());
        row(files, 1).performClick();
        assertTrue(ShadowToast.showedToast("文件已存在"));

        row(files, 3).performClick();
        // Row 3 starts an activity with the attachment's absolute URL in its path extra.
        assertEquals("https://mapi.coursehub.example/files/notice/jinan-posts.pdf", shadowOf(app).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void anArticleWithoutAttachmentsOpensNothingFromTheFooter() throws Exception {
        ArticeDetatilActivity activity = article("3");
        RecyclerView files = activity.findViewById(R.id.enclosure_rv);
        // Without attachments the file tips and the note background are hidden, and only 2 rows
        // remain; clicking row 1 starts nothing.
        assertEquals(View.GONE, files.findViewById(R.id.file_tips).getVisibility());
        assertEquals(View.GONE, files.findViewById(R.id.note_parent_bg).getVisibility());
        assertEquals(2, files.getAdapter().getItemCount());
        row(files, 1).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pdfLookStreamsTheAttachmentIntoTheViewer() throws Exception {
        Intent intent = new Intent(app, PDFLookActivity.class).putExtra("path", "https://mapi.coursehub.example/files/notice/jinan-posts.pdf");
        PDFView view = Robolectric.buildActivity(PDFLookActivity.class, intent).setup().get().findViewById(R.id.pdf_view);
        // Passes once the viewer's PDFView reports the attachment's 2 pages.
        TestBackend.await(() -> view.getPageCount() == 2);
    }
}
