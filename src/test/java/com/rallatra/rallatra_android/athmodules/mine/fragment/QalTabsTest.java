/*
 * Checks the library and today tabs of HomeActivity for an account marked as a buyer and for one
 * that is not, plus the offline view. setUp starts the backend; tests log in and add ids to
 * backend.qalBuyers, which tearDown clears so a purchase never carries into the next test. home()
 * opens HomeActivity with the tab's tag in the "fragment" extra, and the tests look up the
 * fragment by the same tag.
 */
package com.rallatra.rallatra_android.athmodules.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QalTabsTest {

    /**
     * Shared with the tests so they can mark buyers and swap seed data.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.qalBuyers.clear();
    }

    private HomeActivity home(String tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragment", tab);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void libraryListsTheRootsOfABuyerAndARefreshWithTheServerDownShowsTheEmptyView() throws Exception {
        TestBackend.login("13800000001", "study2024");
        // Registers 1001 as a buyer before the tab opens, so the first load already sees the
        // purchase.
        backend.qalBuyers.add("1001");
        HomeActivity home = home("fragment_library");
        ListView list = home.findViewById(R.id.library_listview);
        // The adapter may be unset until the first answer arrives, so the check tests for null
        // before counting the three roots.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, home.findViewById(R.id.delet_course_null).getVisibility());
        // Nothing listens on port 1 of the loopback address, so the refresh fails. The property is
        // global to the JVM, hence the restore in finally.
        System.setProperty(HttpFactroy.BACKEND, "http://127.0.0.1:1");
        try {
            ((LibraryFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_library")).onRefresh(null);
            TestBackend.await(() -> home.findViewById(R.id.delet_course_null).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(HttpFactroy.BACKEND, backend.url());
        }
    }

    @Test
    public void libraryShowsNotPurchasedForOthers() throws Exception {
        TestBackend.login("13800000002", "exam2025");
        HomeActivity home = home("fragment_library");
        // An account that is not a buyer gets the not-purchased view.
        TestBackend.await(() -> home.findViewById(R.id.model_test_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineShowsTheNoNetworkView() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tab shows the no-network view right after setup, without
        // waiting for any request.
        shadowOf(manager).setActiveNetworkInfo(null);
        HomeActivity home = home("fragment_library");
        assertEquals(View.VISIBLE, home.findViewById(R.id.cretificate_internet).getVisibility());
    }

    @Test
    public void todayPagesOnLoadMore() throws Exception {
        TestBackend.login("13800000001", "study2024");
        backend.qalBuyers.add("1001");
        HomeActivity home = home("fragment_today");
        RecyclerView list = home.findViewById(R.id.answer_home_tylists);
        // The first page holds 10 items; onLoadmore fetches the next page, and the seed's 12 items
        // fill the list.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        TodayFragment today = (TodayFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_today");
        today.onLoadmore(null);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void todayShowsTheEmptyViewForNoItems() throws Exception {
        TestBackend.login("13800000001", "study2024");
        backend.qalBuyers.add("1001");
        // put returns the previous value, which the finally block restores.
        Object items = backend.seed.put("qal_today", new JSONArray());
        try {
            HomeActivity home = home("fragment_today");
            TestBackend.await(() -> home.findViewById(R.id.delet_course_null).getVisibility() == View.VISIBLE);
        } finally {
            backend.seed.put("qal_today", items);
        }
    }

    @Test
    public void todayShowsNotPurchasedForOthers() throws Exception {
        TestBackend.login("13800000002", "exam2025");
        HomeActivity home = home("fragment_today");
        TestBackend.await(() -> home.findViewById(R.id.model_test_null).getVisibility() == View.VISIBLE);
        assertEquals("你未购买相关答疑课程", ((TextView) home.findViewById(R.id.answer_home_text)).getText().toString());
    }
}
