/*
 * Checks the leaderboard screen for paper 501: its tabs move a ViewPager between class ranking,
 * in-class ranking and full ranking, and each page's ListView shows rank, name, score and a change
 * marker. setUp logs in a seed user and opens the board. page finds a page fragment by class and
 * waits for its list to fill, row flattens one adapter row into a string, and arrow reads the
 * change icon's resource. Rows are drawn straight from the adapter, optionally into a reused view,
 * so recycling can be tested without scrolling.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.mine.fragment.ClassInsideFragment;
import com.rallatra.rallatra_android.athmodules.mine.fragment.ClassRankFragment;
import com.rallatra.rallatra_android.athmodules.mine.fragment.FullMemberFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {

    private LeaderboardActivity board;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class)
                .putExtra("paper_id", "501").putExtra("paper_ids", "501").putExtra("type", "1");
        board = Robolectric.buildActivity(LeaderboardActivity.class, intent).setup().get();
    }

    /**
     * Matches the exact class among the attached fragments, and fails with that class as the
     * message if none matches. It returns only after the list has at least one row.
     */
    private ListView page(Class<? extends Fragment> type) throws InterruptedException {
        for (Fragment fragment : board.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                ListView list = fragment.getView().findViewById(R.id.rank_listview);
                TestBackend.await(() -> list.getAdapter().getCount() > 0);
                return list;
            }
        }
        throw new AssertionError(type);
    }

    /** Row i as the adapter draws it into view: rank, name, score, change count. */
    private String row(ListView list, int i, View view) {
        // A non-null view makes the adapter reuse it as convertView, as a ListView does while
        // scrolling.
        View row = list.getAdapter().getView(i, view, list);
        TextView nuon = row.findViewById(R.id.full_member_item_nuon);
        // A hidden change count is written as "-", so "1 小赵 96.5 -" means that row shows no count.
        return ((TextView) row.findViewById(R.id.full_member_item_rank)).getText() + " "
                + ((TextView) row.findViewById(R.id.full_member_item_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.full_member_item_score)).getText() + " "
                + (nuon.getVisibility() == View.VISIBLE ? nuon.getText() : "-");
    }

    private int arrow(ListView list, int i) {
        ImageView change = list.getAdapter().getView(i, null, list).findViewById(R.id.full_member_item_change);
        // The change arrow is set as the view's background, so its resource id is read from there.
        return shadowOf(change.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theTabsSwitchPagesAndEachListsItsRanking() throws Exception {
        ViewPager pager = board.findViewById(R.id.leader_board_viewpager);
        // The board opens on the middle page.
        assertEquals(1, pager.getCurrentItem());
        board.findViewById(R.id.leader_board_class).performClick();
        assertEquals(0, pager.getCurrentItem());
        ListView classes = page(ClassRankFragment.class);
        // The first class row reads rank 1, its name, score 81.5 and a change of 2 places, with
        // the up arrow.
        assertEquals("1 专升本一班 81.5 2名", row(classes, 0, null));
        assertEquals(R.mipmap.content_icon_list_up, arrow(classes, 0));
        assertEquals("2 小吴 88.5 1名", row(page(ClassInsideFragment.class), 1, null));
        assertEquals(R.mipmap.content_icon_list_down, arrow(page(ClassInsideFragment.class), 1));
        board.findViewById(R.id.leader_board_full).performClick();
        assertEquals(2, pager.getCurrentItem());
        ListView members = page(FullMemberFragment.class);
        assertEquals("1 小赵 96.5 -", row(members, 0, null));
        assertEquals(R.mipmap.content_icon_list_level, arrow(members, 0));
    }

    @Test
    public void aRecycledRowShowsTheChangeCountAgain() throws Exception {
        ListView members = page(FullMemberFragment.class);
        // Row 0 hides its change count, so drawing row 1 into row 0's view checks that the count
        // is made visible again.
        View recycled = members.getAdapter().getView(0, null, members);
        assertEquals("2 小林 92 3名", row(members, 1, recycled));
    }

    @Test
    public void aRowWithoutChangeKeepsItsScoreInTheScoreColumn() throws Exception {
        ListView members = page(FullMemberFragment.class);
        int[] left = new int[2];
        for (int i = 0; i < 2; i++) {
            View row = members.getAdapter().getView(i, null, members);
            // Lays both rows out at a fixed width of 480 pixels. Row 0 hides its change count and
            // row 1 shows it, yet their score views must start at the same x.
            row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            row.layout(0, 0, 480, row.getMeasuredHeight());
            left[i] = row.findViewById(R.id.full_member_item_score).getLeft();
        }
        assertEquals(left[1], left[0]);
    }
}
