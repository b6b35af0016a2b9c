/*
 * Checks DataCenterActivity opened with type "1", as the My tab opens it. firstResult starts
 * TestBackend, logs in, builds the screen and waits for the first result row and its ranking link.
 * Tests then read the row's texts and the missed-mock list, and follow the ranking link. For the
 * first user the link opens LeaderboardActivity, whose three FullMemberFragment pages each load
 * rankings. For the second user, who is in no class, it opens FullMemberActivity with the same
 * paper id.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.mine.fragment.FullMemberFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataCenterActivityTest {

    /**
     * Set by firstResult so tests can read what the screen starts afterwards.
     */
    private DataCenterActivity center;

    /** The user's data centre as the My tab opens it (type "1"), and its first result row. */
    private View firstResult(String mobile, String password) throws Exception {
        TestBackend.start();
        TestBackend.login(mobile, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataCenterActivity.class).putExtra("type", "1");
        center = Robolectric.buildActivity(DataCenterActivity.class, intent).setup().get();
        ListView results = center.findViewById(R.id.data_center_mock_list);
        TestBackend.await(() -> results.getAdapter().getCount() > 0);
        // Row 0 is built through the adapter with no recycled view.
        View row = results.getAdapter().getView(0, null, results);
        // Waits until the ranking link has a click listener before the row is returned.
        TestBackend.await(row.findViewById(R.id.data_center_leaderboard)::hasOnClickListeners);
        return row;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsResultsAndMissedMocksAndTheRankingLinkOpensThePapersRankings() throws Exception {
        View row = firstResult("13800000001", "study2024");
        assertTrue(text(row, R.id.data_center_mocak_dation).startsWith("公基模考成绩（2024-06-1"));
        // Score and rank joined by a space: 92.0 and 2.
        assertEquals("92.0 2", text(row, R.id.data_center_mocak_fraction) + " " + text(row, R.id.data_center_mocak_ranking));
        ListView missed = center.findViewById(R.id.data_center_absence_list);
        TestBackend.await(() -> missed.getAdapter().getCount() == 1);
        assertTrue(text(missed.getAdapter().getView(0, null, missed), R.id.data_center_absence_title).startsWith("公基第二次模考(07-0"));
        row.findViewById(R.id.data_center_leaderboard).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        // The ranking link carries the result's paper id, 501.
        assertEquals("501", next.getStringExtra("paper_id"));
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class, next).setup().get();
        int pages = 0;
        // Counts only FullMemberFragment pages, waiting for each one's rank list to fill before it
        // counts.
        for (Fragment page : board.getSupportFragmentManager().getFragments()) {
            if (page instanceof FullMemberFragment) {
                ListView ranks = page.getView().findViewById(R.id.rank_listview);
                TestBackend.await(() -> ranks.getAdapter().getCount() > 0);
                pages++;
            }
        }
        assertEquals(3, pages);
    }

    @Test
    public void aUserInNoClassGetsFullMemberActivity() throws Exception {
        // The second user's ranking link opens FullMemberActivity.
        firstResult("13800000002", "exam2025").findViewById(R.id.data_center_leaderboard).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(FullMemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("paper_id"));
    }
}
