/*
 * Exercises past papers and timed exams in QuestionActivity and the screens they lead to: the
 * report, its analysis, the wrong-answer analysis, favourites and the history tab. Each test logs
 * in through TestBackend, opens a paper with the intent paper() builds, answers through
 * PracticeTest's shared helpers, then builds whichever activity was started next from its recorded
 * intent. Work finishes on background threads, so checks wait through TestBackend.await or by
 * idling the main looper. ReportTestActivity.wronglist is static, which is why tearDown empties
 * it.
 */
package com.rallatra.rallatra_android.other.modeltest;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;
import com.rallatra.rallatra_android.other.modeltest.activity.AnalyzeActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ParsingActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ReportActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ReportTestActivity;
import com.rallatra.rallatra_android.other.modeltest.db.StorgeDao;
import com.rallatra.rallatra_android.other.modeltest.fragment.AnalyNoSuportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

import static com.rallatra.rallatra_android.other.modeltest.PracticeTest.open;
import static com.rallatra.rallatra_android.other.modeltest.PracticeTest.page;
import static com.rallatra.rallatra_android.other.modeltest.PracticeTest.pick;
import static com.rallatra.rallatra_android.other.modeltest.PracticeTest.started;
import static com.rallatra.rallatra_android.other.modeltest.PracticeTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaperTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Kept so the photo-upload test can inspect the backend's stored files.
        backend = TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        // Logging in may record activity starts; clearing them makes started() see only the starts
        // the test itself causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A report keeps the wrong orders (a static list) until it is left; none go to the next test. */
    @After
    public void tearDown() {
        ReportTestActivity.wronglist.clear();
    }

    /** The intent the past-papers tab opens a paper with. */
    private static Intent paper(String id) {
        // The id picks both the paper and its JSON file; exam() reuses this intent, overriding
        // "question" with "3" and adding timing extras.
        return new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("question", "2").putExtra("id", id)
                .putExtra("type", "2").putExtra("fav_type", "3").putExtra("url", "https://static.coursehub.example/json/paper/" + id + ".json");
    }

    /**
     * Waits for the next start, checks its type, and builds the activity from the recorded intent
     * so it gets the same extras.
     */
    private static <T extends Activity> T start(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    @Test
    public void aGroupsPagerMovesThroughItsQuestionsAndTheCounterFollows() throws Exception {
        QuestionActivity qa = open(paper("202"));
        // Outer page 4 holds a group whose inner ViewPager holds its sub-questions; the counter
        // reads "05/" on the first and "06/" after moving the inner pager, so it follows the inner
        // position.
        ViewPager inner = page(qa, 4).findViewById(R.id.uncertainty_viewpage);
        assertEquals("05/", ((TextView) qa.findViewById(R.id.question_minor)).getText().toString());
        inner.setCurrentItem(1);
        assertEquals("06/", ((TextView) qa.findViewById(R.id.question_minor)).getText().toString());
    }

    @Test
    public void handingInShowsTheReportItsAnalysisAndRedoFromTheTab() throws Exception {
        QuestionActivity qa = open(paper("203"));
        pick(page(qa, 0), 1);
        // Picking on page 0 advances the outer pager asynchronously, so the test waits for page 1
        // before answering inside the group.
        TestBackend.await(() -> qa.viewPager.getCurrentItem() == 1);
        // The group's first sub-question is reached through the inner pager's adapter, because
        // page() addresses outer pages only.
        pick(((FragmentPagerAdapter) ((ViewPager) page(qa, 4).findViewById(R.id.uncertainty_viewpage)).getAdapter()).getItem(0).getView(), 1);
        submit(qa);
        // Handing in a paper finishes QuestionActivity and starts ReportActivity.
        ReportActivity report = start(ReportActivity.class);
        assertTrue(qa.isFinishing());
        assertEquals("得分：17", ((TextView) report.findViewById(R.id.report_score)).getText().toString());
        assertEquals("2021年山东教师招聘教育综合真题", ((TextView) report.findViewById(R.id.report_exam_title)).getText().toString());
        assertTrue(((TextView) report.findViewById(R.id.report_submit_time)).getText().toString().startsWith("交卷时间：20"));
        GridView grid = report.findViewById(R.id.report_grid);
        // The first cell of the report grid is activated for the first answered question.
        assertTrue(grid.getAdapter().getView(0, null, grid).isActivated());

        // Grid cell 5 is sub-question 6; the analysis opens at index 4, the group's outer page,
        // with the group's inner pager on its second item and the counter at "6/6".
        shadowOf(grid).performItemClick(5);
        Intent analysis = started(AnalyzeActivity.class);
        assertEquals(4, analysis.getIntExtra("index", 0));
        AnalyzeActivity analyze = Robolectric.buildActivity(AnalyzeActivity.class, analysis).setup().get();
        ViewPager pager = analyze.findViewById(R.id.analyze_viewpage);
        // The analysis adapter is set only once the data has loaded.
        TestBackend.await(() -> pager.getAdapter() != null);
        View group = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        assertEquals(1, ((ViewPager) group.findViewById(R.id.uncertainty_viewpage)).getCurrentItem());
        assertEquals("6/6", ((TextView) analyze.findViewById(R.id.analyze_count)).getText().toString());

        Intent tab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragment", "fragment_history");
        ListView list = Robolectric.buildActivity(HomeActivity.class, tab).setup().get().findViewById(R.id.my_courses_listview);
        // The history tab loads 10 entries from the backend; clicking the third reopens its paper
        // with "redo" set to "1".
        TestBackend.await(() -> list.getAdapter().getCount() == 10);
        shadowOf(list).performItemClick(2);
        assertEquals("1", started(QuestionActivity.class).getStringExtra("redo"));
    }

    @Test
    public void aPapersWrongAnswersAndSubQuestionsOpenInTheWrongAnalysis() throws Exception {
        QuestionActivity qa = open(paper("208"));
        pick(page(qa, 0), 0);
        ViewPager group = page(qa, 4).findViewById(R.id.uncertainty_viewpage);
        // sub-question 6, the group's second
        pick(group.getChildAt(1), 0);
        submit(qa);
        ReportActivity report = start(ReportActivity.class);
        // The wrong-answer button is clicked only after the report has written its "mokao" cache
        // file.
        TestBackend.await(() -> new File(report.getCacheDir(), "mokao").exists());
        report.findViewById(R.id.report_wrong).performClick();
        Intent wrong = started(ParsingActivity.class);
        // Orders "1" and "6", the first question and the group's second sub-question, both
        // answered with option 0, are the wrong ones; ParsingActivity shows one page for each.
        assertEquals(Arrays.asList("1", "6"), wrong.getStringArrayListExtra("wronglist"));
        ViewPager pages = Robolectric.buildActivity(ParsingActivity.class, wrong).setup().get().findViewById(R.id.analyze_viewpage);
        assertEquals(2, pages.getAdapter().getCount());
    }

    @Test
    public void aPaperMarkedLaterSaysSoAndCloses() throws Exception {
        QuestionActivity qa = open(paper("211"));
        submit(qa);
        // Paper 211's submission is answered with a marked-later message and the screen closes
        // instead of opening a report.
        TestBackend.await(() -> "提交已成功，请稍后查看答案".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(qa.isFinishing());
    }

    @Test
    public void aFreeTextAnswerIsKeptItsPhotoUploadedAndItsAnalysisShown() throws Exception {
        QuestionActivity qa = open(paper("210"));
        qa.findViewById(R.id.question_collection).performClick();
        // This question type refuses favourites with a toast rather than a request.
        assertEquals("此题暂不支持收藏", ShadowToast.getTextOfLatestToast());

        View page = page(qa, 0);
        EditText text = page.findViewById(R.id.address_include);
        // The free-text answer is stored when the field loses focus, so focus is taken first and
        // cleared after the text is set.
        text.requestFocus();
        text.setText("全面发展");
        text.clearFocus();
        assertEquals("全面发展", new StorgeDao(qa).selectAll().get(0).getAnswer());

        File photo = new File(qa.getCacheDir(), "photo.png");
        // The file's path is what the picker result hands back; the upload is then checked by the
        // stored key's pattern, not by its content.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The permission is granted before the add button is clicked; the sleep and the idle let
        // pending background and main-thread work finish first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.feed_back_add).performClick();
        // The first dialog item starts a picker activity, whose result is then fed back to the
        // question screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent picker = shadowOf(qa).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(qa).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        TestBackend.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored key holds the logged-in user id 1001 and a numeric name ending in ".png".
        assertTrue(backend.files.keySet().stream().anyMatch(key -> key.matches("/coursehub/appdata/1001/app/question/\\d+\\.png")));

        submit(qa);
        ReportActivity report = start(ReportActivity.class);
        shadowOf((GridView) report.findViewById(R.id.report_grid)).performItemClick(0);
        AnalyzeActivity analyze = start(AnalyzeActivity.class);
        ViewPager pager = analyze.findViewById(R.id.analyze_viewpage);
        TestBackend.await(() -> pager.getAdapter() != null);
        // A free-text question's analysis page is an AnalyNoSuportFragment showing the user's text
        // and the reference answer.
        AnalyNoSuportFragment analysis = (AnalyNoSuportFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(((EditText) analysis.getView().findViewById(R.id.address_include)).getText().toString().contains("全面发展"));
        assertEquals("德、智、体、美、劳全面发展。", ((TextView) analysis.getView().findViewById(R.id.txt_analysis_answer)).getText().toString());
    }

    @Test
    public void aFavouriteIsAddedAndRemovedOnReopening() throws Exception {
        QuestionActivity qa = open(paper("204"));
        qa.findViewById(R.id.question_collection).performClick();
        // After the favourite is added, reopening the same paper asks the backend for favourites
        // and checks the box.
        TestBackend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        QuestionActivity again = open(paper("204"));
        CheckBox box = again.findViewById(R.id.question_collection);
        View row = again.findViewById(R.id.question_collections);
        // the favourites-by-module answer checks the box and hands the row its remove handler
        TestBackend.await(() -> box.isChecked() && shadowOf(row).getOnClickListener() != again);
        // Clicking the row again now runs the remove handler.
        row.performClick();
        TestBackend.await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A timed exam ("3") from start - 10 s on, starting at start and ending at end (epoch seconds from now). */
    private static QuestionActivity exam(String id, int start, int end) throws InterruptedException {
        // Every timing extra is set relative to this value, in seconds.
        int now = Integer.parseInt(TimerUtils.getTime());
        return open(paper(id).putExtra("question", "3").putExtra("entertime", now - 10).putExtra("startime", now + start).putExtra("end_time", now + end));
    }

    @Test
    public void aTimedExamWaitsForItsStartAndIsHandedInAtItsEnd() throws Exception {
        // Starts 2 s from now and ends 4 s from now: before the start a pick stores nothing (0
        // rows); after 3 s of idling the countdown shows and a pick is stored (1 row).
        QuestionActivity qa = exam("205", 2, 4);
        assertEquals(View.VISIBLE, qa.findViewById(R.id.question_remaining).getVisibility());
        View first = page(qa, 0);
        pick(first, 1);
        assertEquals(0, new StorgeDao(qa).selectAll().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, qa.findViewById(R.id.question_countdown).getVisibility());
        pick(first, 0);
        assertEquals(1, new StorgeDao(qa).selectAll().size());
        // Idles up to 50 rounds of 500 ms until an activity start is recorded, the automatic
        // hand-in at the exam's end.
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        start(ReportActivity.class);
        // a wrong answer (A, not B) is listed for the report's wrong analysis
        assertEquals(Arrays.asList("1"), ReportTestActivity.wronglist);
    }

    @Test
    public void aTwoHourExamCountsDownInHours() throws Exception {
        // Ends 7230 s (2 h 0 min 30 s) from now, so after one second hours and minutes still read
        // 02 and 00, whatever the seconds show.
        QuestionActivity qa = exam("207", -5, 7230);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String shown = ((TextView) qa.findViewById(R.id.question_hours)).getText() + "" + ((TextView) qa.findViewById(R.id.question_minutes)).getText()
                + ":" + ((TextView) qa.findViewById(R.id.question_seconds)).getText();
        assertTrue(shown, shown.matches("02:00:\\d\\d"));
    }

    @Test
    public void aTwoHourExamKeepsItsFavouritesAndIsNotHandedInEarly() throws Exception {
        // Paper 206's favourite is added, then a second opening of 206 must show its box checked.
        exam("206", -5, 7202).findViewById(R.id.question_collection).performClick();
        TestBackend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        CheckBox box = exam("206", -5, 7202).findViewById(R.id.question_collection);
        TestBackend.await(box::isChecked);
        // This exam ends 7202 s away; 15 rounds idle about 15 s, far short of the end, so no
        // hand-in may start a report.
        exam("207", -5, 7202);
        for (int i = 0; i < 15; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
