package com.rallatra.rallatra_android.other.modeltest;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.home.activity.SubOutLineActivity;
import com.rallatra.rallatra_android.other.modeltest.beans.StorageBeans;
import com.rallatra.rallatra_android.other.modeltest.db.StorgeDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000001", "study2024");
    }

    static Intent started() throws InterruptedException {
        Intent[] intent = new Intent[1];
        TestBackend.await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    static QuestionActivity open(Intent intent) throws InterruptedException {
        QuestionActivity qa = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        TestBackend.await(() -> qa.viewPager.getAdapter() != null);
        return qa;
    }

    static View page(QuestionActivity qa, int index) throws InterruptedException {
        qa.viewPager.setCurrentItem(index, false);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return ((androidx.fragment.app.FragmentPagerAdapter) qa.viewPager.getAdapter()).getItem(index).getView();
    }

    /** The practice of the first section of outline 501, opened from SubOutLineActivity. */
    static QuestionActivity practice() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubOutLineActivity.class)
                .putExtra("pid", "501").putExtra("ol_type", "1").putExtra("title", "教育学");
        SubOutLineActivity outline = Robolectric.buildActivity(SubOutLineActivity.class, intent).setup().get();
        ListView list = outline.findViewById(R.id.sub_out_line_listview);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(0);
        return open(started());
    }

    @Test
    public void answersAreStoredMarkedAndAnalysed() throws Exception {
        QuestionActivity qa = practice();
        View single = page(qa, 0);
        ((ViewGroup) single.findViewById(R.id.option_items)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, single.findViewById(R.id.option_panel).getVisibility());
        assertTrue(((TextView) single.findViewById(R.id.option_answer)).getText().toString().contains("正确答案：B"));
        View multiple = page(qa, 1);
        ViewGroup items = multiple.findViewById(R.id.option_items);
        items.getChildAt(0).performClick();
        items.getChildAt(2).performClick();
        multiple.findViewById(R.id.option_confirm).performClick();
        ((ViewGroup) page(qa, 2).findViewById(R.id.option_items)).getChildAt(0).performClick();
        EditText text = page(qa, 3).findViewById(R.id.address_include);
        text.requestFocus();
        text.setText("全面发展");
        text.clearFocus();
        List<StorageBeans> rows = new StorgeDao(qa).selectAll();
        assertEquals(4, rows.size());
        ViewGroup grid = page(qa, 4).findViewById(R.id.answer_grid);
        assertTrue(grid.getChildAt(3).isActivated());
    }
}
