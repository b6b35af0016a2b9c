/*
 * Follows the wrong-question list through the practice screens. A seed user answers a section's
 * questions, the wrongly answered one appears in 我的错题, and its practice button starts a new round
 * whose report counts the corrected answer. wrong builds the list screen and waits until its
 * adapter holds the given number of rows. The question, report and intent helpers come from
 * PracticeTest. A second test checks that a stale token sends both the list load and the start of
 * a round to the login screen.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.home.activity.SubOutLineActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.other.login.LoginActivity;
import com.rallatra.rallatra_android.other.modeltest.QuestionActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ReportActivity;
import com.rallatra.rallatra_android.other.modeltest.activity.ReportTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.rallatra.rallatra_android.other.modeltest.PracticeTest.open;
import static com.rallatra.rallatra_android.other.modeltest.PracticeTest.page;
import static com.rallatra.rallatra_android.other.modeltest.PracticeTest.pick;
import static com.rallatra.rallatra_android.other.modeltest.PracticeTest.started;
import static com.rallatra.rallatra_android.other.modeltest.PracticeTest.submit;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWrongActivityTest {

    /** 我的错题 once its list has loaded count rows. */
    private static MyWrongActivity wrong(int count) throws InterruptedException {
        MyWrongActivity wrong = Robolectric.buildActivity(MyWrongActivity.class).setup().get();
        ListView list = wrong.findViewById(R.id.my_wrong_listview);
        // For a count of 0 the empty view must be VISIBLE, otherwise GONE, so the wait ends only
        // when the list and the empty view agree.
        TestBackend.await(() -> list.getAdapter().getCount() == count
                && wrong.findViewById(R.id.my_wrong_null).getVisibility() == (count == 0 ? View.VISIBLE : View.GONE));
        return wrong;
    }

    // the other seed user, whose practices no other test reads
    @Test
    public void aPracticesWrongAnswersAreListedAndPractisedAgain() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000002", "exam2025");
        // Drops intents already recorded on the application, so later lookups of started screens
        // see only this test's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The user starts with no wrong answers.
        wrong(0);

        Intent outline = new Intent(RuntimeEnvironment.getApplication(), SubOutLineActivity.class).putExtra("pid", "501").putExtra("ol_type", "1");
        ListView sections = Robolectric.buildActivity(SubOutLineActivity.class, outline).setup().get().findViewById(R.id.sub_out_line_listview);
        TestBackend.await(() -> sections.getAdapter() != null);
        // Clicking the second section starts a practice on its questions.
        shadowOf(sections).performItemClick(1);
        QuestionActivity practice = open(started(QuestionActivity.class));
        // Picks option 0 on both pages, and the later wrong(1) expects exactly one of these
        // answers to be wrong.
        pick(page(practice, 0), 0);
        pick(page(practice, 1), 0);
        submit(practice);
        // leaving the report clears the wrong orders it keeps for the next report (ReportTestActivity.wronglist)
        Robolectric.buildActivity(ReportTestActivity.class, started(ReportTestActivity.class)).setup().destroy();

        MyWrongActivity wrong = wrong(1);
        ListView list = wrong.findViewById(R.id.my_wrong_listview);
        // Draws row 0 from the adapter directly to read its title.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("教育学的研究对象是什么？", ((TextView) row.findViewById(R.id.my_wrong_sub_title)).getText().toString());
        wrong.findViewById(R.id.my_wrong_practice).performClick();
        Intent round = started(QuestionActivity.class);
        // The round's intent carries "5" as its question extra.
        assertEquals("5", round.getStringExtra("question"));
        QuestionActivity qa = open(round);
        // The new round holds two question pages, and page 0 is the question the list showed.
        assertEquals(2, qa.viewPager.getAdapter().getCount());
        assertEquals("1. (单选题) 教育学的研究对象是什么？", ((TextView) page(qa, 0).findViewById(R.id.option_title)).getText().toString());
        // Option 1 on that question is expected to be right, so the report counts one correct
        // answer.
        pick(page(qa, 0), 1);
        submit(qa);
        ActivityController<ReportActivity> report = Robolectric.buildActivity(ReportActivity.class, started(ReportActivity.class)).setup();
        assertEquals("1", ((TextView) report.get().findViewById(R.id.tv_right_count)).getText().toString());
        report.destroy();
    }

    @Test
    public void anUnknownTokenClosesTheListAndItsRoundForLogin() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000002", "exam2025");
        // Overwrites the saved token with one the backend does not know.
        new SPUtils(RuntimeEnvironment.getApplication()).setUserToken("stale");
        MyWrongActivity wrong = Robolectric.buildActivity(MyWrongActivity.class).setup().get();
        // Loading the list with that token finishes the screen and starts the login screen.
        TestBackend.await(wrong::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(wrong).getNextStartedActivity().getComponent().getClassName());

        TestBackend.login("13800000002", "exam2025");
        MyWrongActivity round = Robolectric.buildActivity(MyWrongActivity.class).setup().get();
        ListView list = round.findViewById(R.id.my_wrong_listview);
        // Accepts either a filled list or the empty view, so the test doesn't depend on which
        // wrong answers this user already has.
        TestBackend.await(() -> list.getAdapter().getCount() > 0 || round.findViewById(R.id.my_wrong_null).getVisibility() == View.VISIBLE);
        // The token is made stale only now, so the failure comes from the practice button's
        // request rather than from the list load.
        new SPUtils(RuntimeEnvironment.getApplication()).setUserToken("stale");
        round.findViewById(R.id.my_wrong_practice).performClick();
        TestBackend.await(round::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(round).getNextStartedActivity().getComponent().getClassName());
    }
}
