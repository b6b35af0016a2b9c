/*
 * Opens the home screen on its history tab and checks the past-paper list. It covers a first page
 * of ten, more papers loaded on demand, the intent a paper opens with, a seeded paper whose title
 * contains null, and the empty view for a user with no papers. home() clears started intents and
 * builds HomeActivity with the history fragment extra. Paging is driven by calling onLoadmore on
 * the fragment found under that same tag. The backend started in setUp supplies the papers from
 * its seed data.
 */
package com.rallatra.rallatra_android.athmodules.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.other.modeltest.QuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryExamFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private HomeActivity home() {
        // Cleared so that a later wait sees only the intent this test's click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragment", "fragment_history");
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheSubjectsPapersPagesAndOpensOne() throws Exception {
        TestBackend.login("13800000001", "study2024");
        HomeActivity home = home();
        assertTrue(home.findViewById(R.id.home_tab_history).isSelected());
        ListView list = home.findViewById(R.id.my_courses_listview);
        // The first page holds ten rows.
        TestBackend.await(() -> list.getAdapter().getCount() == 10);
        ((HistoryExamFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_history")).onLoadmore(null);
        // Load-more is called directly with a null argument; the second page brings one more row,
        // 11 in all.
        TestBackend.await(() -> list.getAdapter().getCount() == 11);

        shadowOf(list).performItemClick(0);
        Intent[] paper = new Intent[1];
        TestBackend.await(() -> (paper[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(QuestionActivity.class.getName(), paper[0].getComponent().getClassName());
        // The paper opens with question 2, id 201, a url ending in its JSON path, and no redo
        // extra.
        assertEquals("2", paper[0].getStringExtra("question"));
        assertEquals("201", paper[0].getStringExtra("id"));
        assertTrue(paper[0].getStringExtra("url").endsWith("/json/paper/201.json"));
        assertNull(paper[0].getStringExtra("redo"));
    }

    @Test
    public void aPageWhoseTextHoldsNullIsListed() throws Exception {
        // Adds a paper to the seed's papers array for this test only; the finally block removes it
        // even when a wait fails.
        JSONArray papers = TestBackend.start().seed.getJSONArray("papers");
        JSONObject paper = JSON.parseObject("{\"id\": \"299\", \"title\": \"心理统计 null hypothesis 专项\", \"province_id\": \"370000\", \"exam_type\": \"1\", \"subject\": \"2\"}");
        papers.add(paper);
        try {
            TestBackend.login("13800000001", "study2024");
            HomeActivity home = home();
            ListView list = home.findViewById(R.id.my_courses_listview);
            TestBackend.await(() -> list.getAdapter().getCount() == 10);
            ((HistoryExamFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_history")).onLoadmore(null);
            // The added paper makes the second page bring two rows instead of one, 12 in all, so a
            // title containing null must still be listed.
            TestBackend.await(() -> list.getAdapter().getCount() == 12);
        } finally {
            papers.remove(paper);
        }
    }

    @Test
    public void showsExamNullWithoutPapers() throws Exception {
        // This second account has no papers, so the exam_null view must become visible.
        TestBackend.login("13800000002", "exam2025");
        HomeActivity home = home();
        TestBackend.await(() -> home.findViewById(R.id.exam_null).getVisibility() == View.VISIBLE);
    }
}
