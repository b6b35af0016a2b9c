/*
 * Opens AnswerCollecSubActivity for a list_id against TestBackend while logged in, then checks the
 * list it shows. List "1" fills ten rows and grows to twelve after a load-more. List "9" is empty
 * and a pull-up sends no new request. A stale token closes the screen and opens login.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.other.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerCollecSubActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    private AnswerCollecSubActivity open(String listId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerCollecSubActivity.class).putExtra("list_id", listId);
        return Robolectric.buildActivity(AnswerCollecSubActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheItemsAndPagesOnLoadMore() throws Exception {
        TestBackend.login("13800000001", "study2024");
        AnswerCollecSubActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.answer_mores_recyclerView);
        // Waits for the count and for row 0 to be laid out, since a view holder exists only after
        // layout.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answer_coll_title);
        assertEquals("教育学：新课程改革的核心理念是什么？", title.getText().toString());
        // Calls the load-more handler directly; the second page adds the remaining two items.
        activity.onLoadmore(null);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void anEmptyListShowsNothingAndStopsLoading() throws Exception {
        TestBackend.login("13800000001", "study2024");
        AnswerCollecSubActivity activity = open("9");
        // The loading dialog closing marks the first request as answered, so the request count
        // read next is stable.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        int before = backend.requests.get();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout_story);
        long now = SystemClock.uptimeMillis();
        // A touch going down at y 300 and up at y 100 is an upward swipe; after 200 ms the request
        // counter must be unchanged and the list still empty.
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100, 0));
        Thread.sleep(200);
        assertEquals(before, backend.requests.get());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.answer_mores_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void anUnknownTokenClosesTheScreenAndOpensLogin() throws Exception {
        // Logging in and then replacing the stored token with "stale" makes the backend reject it.
        TestBackend.login("13800000001", "study2024").setUserToken("stale");
        AnswerCollecSubActivity activity = open("1");
        TestBackend.await(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("身份信息过期请重新登录!", ShadowToast.getTextOfLatestToast());
    }
}
