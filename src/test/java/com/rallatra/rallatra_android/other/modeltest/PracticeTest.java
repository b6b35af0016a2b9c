/*
 * Exercises chapter practice: SubOutLineActivity lists an outline's sections, a click opens
 * QuestionActivity, answers are stored through StorgeDao and marked, and handing in leads to
 * ReportTestActivity, its analysis, the wrong-answer analysis and a redo. The public static
 * helpers are shared with PaperTest: started waits for and checks the next activity start, open
 * waits for the question pager's adapter, page brings a page into view, pick clicks an option and
 * submit goes through the answer card and its confirm dialog. setUp logs in and clears recorded
 * starts; spUtils is kept to expire the token and read the display mode.
 */
package com.rallatra.rallatra_android.other.modeltest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.home.activity.SubOutLineActivity;
import com.rallatra.rallatra_android.athmodules.home.adapter.SubOutLineAdapter;
import com.rallatra.rallatra_android.athmodules.home.beans.SubOutLineBeans;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.other.login.LoginActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.AnalyzeActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ParsingActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ReportActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ReportTestActivity;
import com.rallatra.rallatra_android.other.modeltest.db.StorgeDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    private SPUtils spUtils;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        spUtils = TestBackend.login("13800000001", "study2024");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The next activity started, waiting for it. */
    public static Intent started(Class<? extends Activity> type) throws InterruptedException {
        // A one-element array, so the lambda can hand the recorded intent out.
        Intent[] intent = new Intent[1];
        TestBackend.await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    public static QuestionActivity open(Intent intent) throws InterruptedException {
        QuestionActivity qa = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // The adapter is set only after the paper's data arrives, so pages can be reached only
        // after this wait.
        TestBackend.await(() -> qa.viewPager.getAdapter() != null);
        return qa;
    }

    /** Shows page index and returns its view. */
    public static View page(QuestionActivity qa, int index) {
        qa.viewPager.setCurrentItem(index, false);
        // The short idle lets the fragment for that page be attached before its view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((FragmentPagerAdapter) qa.viewPager.getAdapter()).getItem(index).getView();
    }

    public static void pick(View page, int option) {
        ((ViewGroup) page.findViewById(R.id.option_items)).getChildAt(option).performClick();
    }

    /** Submits from the answer card (the last page). */
    public static void submit(QuestionActivity qa) {
        // The answer card is always the pager's last page (count − 1); its submit button opens a
        // dialog whose confirm button completes the hand-in.
        page(qa, qa.viewPager.getAdapter().getCount() - 1).findViewById(R.id.answer_submit).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
    }

    private SubOutLineActivity outline() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubOutLineActivity.class)
                .putExtra("pid", "501").putExtra("ol_type", "1").putExtra("title", "教育学");
        SubOutLineActivity outline = Robolectric.buildActivity(SubOutLineActivity.class, intent).setup().get();
        ListView list = outline.findViewById(R.id.sub_out_line_listview);
        // Outline 501 is expected to load exactly two sections.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return outline;
    }

    /** The practice of the first section of outline 501, as SubOutLineActivity opens it. */
    private QuestionActivity practice() throws InterruptedException {
        shadowOf((ListView) outline().findViewById(R.id.sub_out_line_listview)).performItemClick(0);
        Intent intent = started(QuestionActivity.class);
        // A section click opens QuestionActivity with "question" set to "1", unlike the "2" and
        // "3" PaperTest passes.
        assertEquals("1", intent.getStringExtra("question"));
        return open(intent);
    }

    private ReportTestActivity report() throws InterruptedException {
        return Robolectric.buildActivity(ReportTestActivity.class, started(ReportTestActivity.class)).setup().get();
    }

    @Test
    public void outlineListsSectionsAndExpiredSessionOpensLogin() throws Exception {
        SubOutLineActivity outline = outline();
        ListView list = outline.findViewById(R.id.sub_out_line_listview);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("第二章 教育的产生与发展", ((TextView) row.findViewById(R.id.suboutline_title)).getText().toString());
        // Row 1 shows 0 answered out of 2 questions.
        assertEquals("0/", ((TextView) row.findViewById(R.id.home_listview_user_count)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.home_listview_count)).getText().toString());
        // With the token replaced, clicking a section starts LoginActivity and finishes the
        // outline.
        spUtils.setUserToken("expired");
        shadowOf(list).performItemClick(1);
        started(LoginActivity.class);
        assertTrue(outline.isFinishing());
    }

    @Test
    public void aSectionHalfDoneLightsTwoOfItsFiveDots() {
        SubOutLineBeans.DataBean.OlListBean section = new SubOutLineBeans.DataBean.OlListBean();
        // 2 answered of 4 lights the second dot and leaves the third off.
        section.setUser_count("2");
        section.setCount("4");
        View row = new SubOutLineAdapter(Arrays.asList(section), RuntimeEnvironment.getApplication()).getView(0, null, null);
        assertEquals(R.mipmap.l_yuan_icon_on, shadowOf(((ImageView) row.findViewById(R.id.subout_yuan_two)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.l_yuan_icon_off, shadowOf(((ImageView) row.findViewById(R.id.subout_yuan_three)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void answersAreStoredMarkedAndAnalysed() throws Exception {
        QuestionActivity qa = practice();
        View single = page(qa, 0);
        pick(single, 1);
        assertEquals(View.VISIBLE, single.findViewById(R.id.option_panel).getVisibility());
        // A single-choice pick is marked at once: the panel shows the right answer and the user's,
        // both B here.
        assertTrue(((TextView) single.findViewById(R.id.option_answer)).getText().toString().startsWith("正确答案：B  你的答案：B"));
        View multiple = page(qa, 1);
        pick(multiple, 0);
        pick(multiple, 2);
        // A multiple-choice answer is stored only after confirm, joined as "A,C" under order "q2".
        multiple.findViewById(R.id.option_confirm).performClick();
        pick(page(qa, 2), 0);
        EditText text = page(qa, 3).findViewById(R.id.address_include);
        text.requestFocus();
        text.setText("全面发展");
        text.clearFocus();
        // Four answered pages give four stored rows and four activated cells on the answer card,
        // page 4.
        assertEquals(4, new StorgeDao(qa).selectAll().size());
        assertEquals("A,C", new StorgeDao(qa).selectQuestion("q2").get(0).getAnswer());
        GridView grid = page(qa, 4).findViewById(R.id.answer_grid);
        for (int i = 0; i < 4; i++) {
            assertTrue(grid.getChildAt(i).isActivated());
        }
    }

    @Test
    public void submitShowsTheReportTheAnalysisAndTheWrongQuestions() throws Exception {
        QuestionActivity qa = practice();
        // Pages 0 and 2 get option 1 and pages 1 and 3 stay empty: 1 right, 1 wrong, 2 unanswered,
        // and 1 of 4 right is 25%; the wrong cell 2 gets the 0xFFFF9A9A background.
        pick(page(qa, 0), 1);
        pick(page(qa, 2), 1);
        submit(qa);
        ReportTestActivity report = report();
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_right_count)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_error_count)).getText().toString());
        assertEquals("2", ((TextView) report.findViewById(R.id.tv_no_count)).getText().toString());
        assertEquals("25%", ((TextView) report.findViewById(R.id.report_rate_perent)).getText().toString());
        GridView grid = report.findViewById(R.id.report_grid);
        assertTrue(grid.getAdapter().getView(0, null, grid).isActivated());
        assertEquals(0xFFFF9A9A, ((ColorDrawable) grid.getAdapter().getView(2, null, grid).getBackground()).getColor());

        // Clicking cell 2 opens the analysis at the third of four questions.
        shadowOf(grid).performItemClick(2);
        AnalyzeActivity analyze = Robolectric.buildActivity(AnalyzeActivity.class, started(AnalyzeActivity.class)).setup().get();
        TestBackend.await(() -> ((TextView) analyze.findViewById(R.id.analyze_count)).getText().toString().equals("3/4"));

        // The wrong-answer button is clicked only after the report has written its "mokao" cache
        // file.
        TestBackend.await(() -> new File(report.getCacheDir(), "mokao").exists());
        report.findViewById(R.id.report_wrong).performClick();
        Intent wrong = started(ParsingActivity.class);
        ParsingActivity parsing = Robolectric.buildActivity(ParsingActivity.class, wrong).setup().get();
        // The wrong-answer analysis holds one page, the wrong question, and its counter still
        // gives its place among all four.
        assertEquals(1, ((ViewGroup) parsing.findViewById(R.id.analyze_viewpage)).getChildCount());
        assertEquals("3/4", ((TextView) parsing.findViewById(R.id.analyze_count)).getText().toString());

        // Redoing the exercise finishes the report and opens a question screen with a different
        // data url.
        report.findViewById(R.id.report_analyze_exer).performClick();
        Intent again = started(QuestionActivity.class);
        assertTrue(report.isFinishing());
        assertFalse(again.getStringExtra("url").equals(qa.getIntent().getStringExtra("url")));
    }

    /** A wrong-question round's report (AnswerFragment.wrong()): a group's answer entry counts each sub-question, as size and did_right do. */
    @Test
    public void aGroupCountsEachOfItsSubQuestions() {
        // Orders 1 (right), 2 (wrong) and a group holding 4 and 5 (both right); with size 5 and
        // did_right 3 the expected counts are 3 right, 1 wrong and 5 − 3 − 1 = 1 unanswered.
        ArrayList<String> answers = new ArrayList<>(Arrays.asList("{\"orders\":\"1\",\"answer\":\"B\",\"result\":\"1\"}",
                "{\"orders\":\"2\",\"answer\":\"B\",\"result\":\"0\"}",
                "{\"orders\":\"4\",\"item_list\":{\"4\":{\"orders\":\"4\",\"answer\":\"A\",\"result\":\"1\"},\"5\":{\"orders\":\"5\",\"answer\":\"C\",\"result\":\"1\"}}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("question", "1")
                .putExtra("url", "https://mapi.coursehub.example/files/json/practice/round.json").putExtra("size", 5).putExtra("did_right", "3").putStringArrayListExtra("answerlist", answers).putExtra("time_cost", "00:30");
        // ReportActivity is assigned to ReportTestActivity, so the report screen is one of its
        // subclasses.
        ReportTestActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertEquals("3", ((TextView) report.findViewById(R.id.tv_right_count)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_error_count)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_no_count)).getText().toString());
    }

    @Test
    public void aReportHandedNoRightCountShowsNone() {
        // Without a "did_right" extra, the rate reads 0%.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("question", "1")
                .putExtra("url", "https://mapi.coursehub.example/files/json/practice/round.json").putExtra("size", 4).putExtra("time_cost", "00:30");
        ReportTestActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertEquals("0%", ((TextView) report.findViewById(R.id.report_rate_perent)).getText().toString());
    }

    @Test
    public void aReportWithoutWrongAnswersSaysSo() throws Exception {
        // Handing in with nothing answered leaves no wrong answers, so the button only shows a
        // toast.
        submit(practice());
        report().findViewById(R.id.report_wrong).performClick();
        assertEquals("无错题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitSavesAndReopeningRestoresThenRedoClears() throws Exception {
        QuestionActivity qa = practice();
        pick(page(qa, 0), 1);
        pick(page(qa, 2), 0);
        // Back, then the dialog's positive button, saves progress and closes the screen.
        qa.findViewById(R.id.question_back).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(qa::isFinishing);

        ListView list = outline().findViewById(R.id.sub_out_line_listview);
        // The outline now counts 2 answered in the first section.
        assertEquals("2/", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.home_listview_user_count)).getText().toString());
        QuestionActivity again = practice();
        // Reopening resumes at page 2, the last answered page, with page 0's choice selected and
        // both rows restored.
        TestBackend.await(() -> again.viewPager.getCurrentItem() == 2);
        View first = page(again, 0);
        TestBackend.await(() -> ((ViewGroup) first.findViewById(R.id.option_items)).getChildAt(1).isSelected());
        TestBackend.await(() -> new StorgeDao(again).selectAll().size() == 2);

        // Redo from the more popup, confirmed in its dialog, clears the selections and every
        // stored row.
        again.findViewById(R.id.question_more_rela).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.popu_item_chong).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tui_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((ViewGroup) first.findViewById(R.id.option_items)).getChildAt(1).isSelected());
        assertEquals(0, new StorgeDao(again).selectAll().size());
        // The wait and idle let the cleared progress reach the backend before the outline reloads
        // and reads 0 answered.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        ListView cleared = outline().findViewById(R.id.sub_out_line_listview);
        assertEquals("0/", ((TextView) cleared.getAdapter().getView(0, null, cleared).findViewById(R.id.home_listview_user_count)).getText().toString());
    }

    @Test
    public void themeAndSizeFromTheMorePopup() throws Exception {
        QuestionActivity qa = practice();
        View first = page(qa, 0);
        qa.findViewById(R.id.question_more_rela).performClick();
        // The popup is opened again before the second choice, since each click goes through a
        // fresh popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_mode_night).performClick();
        qa.findViewById(R.id.question_more_rela).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popu_mode_big).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(qa.getResources().getColor(R.color.them_back), ((ColorDrawable) first.getBackground()).getColor());
        // The large mode sets option titles to 20 sp, converted to pixels by the scaled density;
        // night mode is stored as 1.
        assertEquals(20f * qa.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) first.findViewById(R.id.option_title)).getTextSize(), 0.1f);
        assertEquals(1, spUtils.getmode());
    }
}
