/*
 * Follows the favourites path against the test backend: from the "my" tab of the home screen into
 * the favourites lists, then into one list's questions. Each new screen is built from the intent
 * the previous tap recorded. Each wait is on a loaded view rather than a timer.
 */
package com.rallatra.rallatra_android.athmodules.home.activity.collection;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.AnswerCollecSubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @Test
    public void myFavouritesOpensAListAndShowsItsItems() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        // The fragment extra makes the home screen open on its "my" tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeActivity.class).putExtra("fragment", "fragment_my")).setup().get();
        home.findViewById(R.id.my_layout_relafive).performClick();
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView lists = collection.findViewById(R.id.collection_listview);
        TestBackend.await(() -> lists.getChildCount() == 2);
        assertEquals("心理学", ((TextView) lists.getChildAt(1).findViewById(R.id.my_wrong_sub_title)).getText().toString());

        // Clicking row 1, the 心理学 list, must start the sub screen with list_id 2.
        shadowOf(lists).performItemClick(1);
        Intent started = shadowOf(collection).getNextStartedActivity();
        assertEquals("2", started.getStringExtra("list_id"));
        RecyclerView items = Robolectric.buildActivity(AnswerCollecSubActivity.class, started).setup().get()
                .findViewById(R.id.answer_mores_recyclerView);
        // Waits for the item count and for a bound holder at position 0, since a holder exists
        // only after layout.
        TestBackend.await(() -> items.getAdapter().getItemCount() == 2 && items.findViewHolderForAdapterPosition(0) != null);
        assertEquals("心理学：最近发展区是谁提出的？",
                ((TextView) items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answer_coll_title)).getText().toString());
    }
}
