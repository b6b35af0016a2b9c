/*
 * Exercises the English word study screens under Robolectric on a fixed 360x760dp screen: choosing
 * a study way, setting a plan with two wheels, the word exam with its choices, detail popup and
 * settings, the word-list tabs, and the home entries. No backend is used. Results are read from
 * views, from fields the tests reach into, and from the stored preferences through SPUtils. Exam
 * pages are fragments looked up under the tag "f" plus the position, once the looper has run long
 * enough for the pager to attach them. Time passes only when idle advances the main looper's
 * clock.
 */
package com.rallatra.rallatra_android.athmodules.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athmodules.home.activity.EngChooseTypeActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.EngExamActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.EngHomeActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.EngMakePlanActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.EngStudyCalActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.EngStudyListActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.EngWordStarListActivity;
import com.rallatra.rallatra_android.athmodules.home.beans.EngQuestionBean;
import com.rallatra.rallatra_android.athmodules.home.beans.EngWordBean;
import com.rallatra.rallatra_android.athmodules.home.fragment.EngExamFragment;
import com.rallatra.rallatra_android.athmodules.home.fragment.EngStudyListFragment;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class EngWordsTest {

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs everything that falls due in that
        // time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String next(Activity from) {
        // Returns the class name of the next activity the given activity started; this fails if
        // nothing was started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static EngExamFragment page(EngExamActivity exam, int position) {
        // Gives the pager 100 ms of looper time to create and attach the page before it is looked
        // up.
        idle(100);
        return (EngExamFragment) exam.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void choosingAWayEnablesConfirmWhichStoresItAndOpensThePlan() {
        EngChooseTypeActivity choose = Robolectric.buildActivity(EngChooseTypeActivity.class).setup().get();
        View sure = choose.findViewById(R.id.btn_sure);
        // Confirm stays disabled until one way is picked.
        assertFalse(sure.isEnabled());
        choose.findViewById(R.id.rl_da).performClick();
        assertTrue(sure.isEnabled());
        // Picking the second way moves the check mark, so only the shua mark stays visible.
        choose.findViewById(R.id.rl_shua).performClick();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.iv_choose_shua).getVisibility());
        assertEquals(View.GONE, choose.findViewById(R.id.iv_choose_da).getVisibility());

        sure.performClick();
        SPUtils sp = new SPUtils(choose);
        // For the shua choice, confirm stores recite as the answer type and 0 as the picture type.
        assertEquals("recite", sp.getEngAnswerType());
        assertEquals("0", sp.getEngPicType());
        assertEquals(EngMakePlanActivity.class.getName(), next(choose));
    }

    @Test
    public void movingTheCountWheelMovesTheDaysAndShowsTheFinishDate() {
        EngMakePlanActivity plan = Robolectric.buildActivity(EngMakePlanActivity.class).setup().get();
        // Drags the count wheel 200 pixels up, which must land on more than 40 words per day.
        drag(plan.countLoopView, -200);
        assertTrue(plan.itemCount > 40);
        // Days come from integer division of 5000 by the per-day count: 50 per day gives 100 days,
        // and 45 gives 111 with the remainder dropped.
        assertEquals(5000 / plan.itemCount, plan.dayCount);
        Calendar end = Calendar.getInstance();
        // The expected finish date is today plus dayCount days, written as year, month and day in
        // Chinese.
        end.add(Calendar.DAY_OF_YEAR, plan.dayCount);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(end.getTime()), plan.tvEndDate.getText().toString());
        // a tap on the days wheel reports the row it was moved to
        int days = plan.dayCount;
        // With dy of 0 the down and the up land on the same point, so this is a tap.
        drag(plan.dayLoopView, 0);
        assertEquals(days, plan.dayCount);

        plan.findViewById(R.id.btn_sure).performClick();
        Intent home = shadowOf(plan).getNextStartedActivity();
        assertEquals(EngHomeActivity.class.getName(), home.getComponent().getClassName());
        // the plan closes, back onto the word home already open below it
        assertTrue(plan.isFinishing());
        // Masking keeps only the CLEAR_TOP bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private static void drag(View wheel, float dy) {
        // Sends three events at x 10: down at y 300, a move to 300 plus dy, and an up there; all
        // times are zero.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    @Test
    public void wordExamMarksChoicesOpensTheDetailAndEndsAtTheLastWord() {
        EngHomeActivity home = Robolectric.buildActivity(EngHomeActivity.class).setup().get();
        home.findViewById(R.id.tv_study).performClick();
        Intent study = shadowOf(home).getNextStartedActivity();
        // no way chosen yet: the picture type is unset
        EngExamActivity exam = Robolectric.buildActivity(EngExamActivity.class, study).setup().get();
        // The counter shows the current word over the total, here the first of 10.
        assertEquals("1/10", text(exam.getWindow().getDecorView(), R.id.tv_question_count));

        EngExamFragment first = page(exam, 0);
        View root = first.requireView();
        assertEquals("diet0", text(root, R.id.tv_word_name));
        RecyclerView choices = root.findViewById(R.id.rv);
        assertEquals("选项3", ((TextView) choices.getChildAt(3)).getText().toString());
        // Tapping row 3 records write_right on the fourth choice.
        choices.getChildAt(3).performClick();
        assertEquals("write_right", first.questionBean.getChoiceBeans().get(3).getResult());
        // The detail popup appears after a delay, so a full second of looper time is run before it
        // is checked.
        idle(1000);
        assertTrue(exam.wordDetailPop.isShowing());
        assertEquals("diet0", text(exam.wordDetailPop.getContentView(), R.id.tv_name));
        // Next in the popup closes the detail and moves to word 2.
        exam.wordDetailPop.getContentView().findViewById(R.id.tv_next).performClick();
        assertEquals("2/10", text(exam.getWindow().getDecorView(), R.id.tv_question_count));

        EngExamFragment second = page(exam, 1);
        choices = second.requireView().findViewById(R.id.rv);
        // Taps rows 0 to 2 on the second word; after that both explanations show, the fourth
        // choice reads write_right and the question is flagged with isReset.
        for (int i = 0; i < 3; i++) {
            choices.getChildAt(i).performClick();
        }
        assertEquals(View.VISIBLE, second.requireView().findViewById(R.id.tv_word_exp_en).getVisibility());
        assertEquals(View.VISIBLE, second.requireView().findViewById(R.id.tv_word_exp_cn).getVisibility());
        assertEquals("write_right", second.questionBean.getChoiceBeans().get(3).getResult());
        assertTrue(second.questionBean.isReset());

        // The topic button switches the picture type to 1, after which the choices are no longer
        // laid out in a grid and the word picture is hidden.
        exam.findViewById(R.id.iv_topic).performClick();
        assertEquals("1", new SPUtils(exam).getEngPicType());
        assertFalse(choices.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(View.GONE, second.requireView().findViewById(R.id.iv_word_pic).getVisibility());

        exam.findViewById(R.id.iv_sett).performClick();
        View sett = exam.settingPop.getContentView();
        sett.findViewById(R.id.tv_shua).performClick();
        sett.findViewById(R.id.tv_yihun).performClick();
        sett.findViewById(R.id.tv_ying).performClick();
        // Save writes the three picks as recite, yihun and yingyin and closes the popup.
        sett.findViewById(R.id.tv_save).performClick();
        SPUtils sp = new SPUtils(exam);
        assertEquals("recite", sp.getEngAnswerType());
        assertEquals("yihun", sp.getChutiType());
        assertEquals("yingyin", sp.getFayinType());
        assertFalse(exam.settingPop.isShowing());

        // The exam is on word 2, so eight presses reach 10/10 and the ninth finishes the screen.
        for (int i = 0; i < 9; i++) {
            exam.findViewById(R.id.ll_bot_ok).performClick();
        }
        assertEquals("10/10", text(exam.getWindow().getDecorView(), R.id.tv_question_count));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void tapsAfterTheRightChoiceNeitherCountNorFlagTheWord() {
        EngExamFragment first = page(Robolectric.buildActivity(EngExamActivity.class).setup().get(), 0);
        RecyclerView choices = first.requireView().findViewById(R.id.rv);
        // Taps run from the last row to the first, so the right choice in row 3 comes first and
        // the other three taps come after it.
        for (int i = 3; i >= 0; i--) {
            choices.getChildAt(i).performClick();
        }
        // A call count of 1 and no reset flag show that only the first tap counted.
        assertEquals(1, (int) first.questionBean.getCallTimes());
        assertFalse(first.questionBean.isReset());
    }

    @Test
    public void settingsShowTheStoredModeAndTheQuestionsSurviveSavingState() {
        // The answer type is stored before the exam is created, so the settings popup opens with
        // shua highlighted and da plain.
        new SPUtils(RuntimeEnvironment.getApplication()).setEngAnswerType("recite");
        ActivityController<EngExamActivity> controller = Robolectric.buildActivity(EngExamActivity.class).setup();
        EngExamActivity exam = controller.get();
        exam.findViewById(R.id.iv_sett).performClick();
        View sett = exam.settingPop.getContentView();
        // getCreatedFromResId gives the drawable resource the background was inflated from, which
        // shows which option is highlighted.
        assertEquals(R.drawable.bg_radis4_fffbf4_yellow, shadowOf(sett.findViewById(R.id.tv_shua).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_radis4_white_line, shadowOf(sett.findViewById(R.id.tv_da).getBackground()).getCreatedFromResId());
        sett.findViewById(R.id.tv_save).performClick();
        SPUtils sp = new SPUtils(exam);
        assertEquals("recite", sp.getEngAnswerType());
        // With no order picked, save stores suiji.
        assertEquals("suiji", sp.getChutiType());

        // Waits for page 0 to attach, so its state is part of the saved bundle.
        page(exam, 0);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a parcel forces every saved value to be parcelable; a value that
        // cannot be written throws and fails the test.
        state.writeToParcel(parcel, 0);
        parcel.recycle();
    }

    @Test
    public void wordListsHaveLabelledTabsAndRowsToggleAndOpenTheDetail() throws Exception {
        EngStudyListActivity lists = Robolectric.buildActivity(EngStudyListActivity.class).setup().get();
        TabLayout tabs = lists.findViewById(R.id.tl_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("已学单词", tabs.getTabAt(0).getText());
        assertEquals("未学单词", tabs.getTabAt(1).getText());
        assertEquals("我记住的", tabs.getTabAt(2).getText());

        // the lists are never loaded: hand the first page's adapter one word
        EngStudyListFragment learnt = (EngStudyListFragment) ((FragmentStatePagerAdapter) EngStudyListActivity.getViewPager(lists).getAdapter()).getItem(0);
        List<EngWordBean> words = List.of(new EngWordBean("diet", "饮食", "n."));
        // The adapter's list field is private, so reflection swaps in a one-question list;
        // notifyDataSetChanged and the idle then lay the row out.
        Field list = EngStudyListFragment.EngStudyItemAdapter.class.getDeclaredField("list");
        list.setAccessible(true);
        // The question holds the word, a phonetic, four empty strings, no choices, and the same
        // one-word list in each of the remaining eight places.
        list.set(learnt.adapter, List.of(new EngQuestionBean("diet", "/ˈdaɪət/", "", "", "", "", List.of(),
                words, words, words, words, words, words, words, words)));
        learnt.adapter.notifyDataSetChanged();
        idle(100);

        View row = EngStudyListFragment.getRecyclerView(learnt).getChildAt(0);
        assertEquals("diet", text(row, R.id.tv_name));
        assertEquals("饮食", text(row, R.id.tv_jieshi));
        View line = row.findViewById(R.id.tv_line);
        // Each tap on the eye flips the line, from visible to invisible and back.
        row.findViewById(R.id.iv_eye).performClick();
        assertEquals(View.INVISIBLE, line.getVisibility());
        row.findViewById(R.id.iv_eye).performClick();
        assertEquals(View.VISIBLE, line.getVisibility());

        // Tapping the row opens the detail popup in its list form, with the title bar shown and
        // the bottom bar gone.
        row.performClick();
        assertTrue(learnt.wordDetailPop.isShowing());
        View detail = learnt.wordDetailPop.getContentView();
        assertEquals("diet", text(detail, R.id.tv_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_title).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bot).getVisibility());
    }

    @Test
    public void homeEntriesOpenThePlanSavedWordsAndCalendar() {
        EngHomeActivity home = Robolectric.buildActivity(EngHomeActivity.class).setup().get();
        // Entries and screens are paired by index.
        int[] entries = {R.id.tv_update_plan, R.id.ll_dcsc, R.id.ll_xxrl};
        Class<?>[] screens = {EngMakePlanActivity.class, EngWordStarListActivity.class, EngStudyCalActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Each target screen is built from the intent it was sent and must not finish itself
            // at once.
            assertFalse(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get().isFinishing());
        }
    }
}
