/*
 * Checks HomeActivity's tab switching through the fragment manager. Tabs are swapped by showing
 * and hiding fragments found by tag, not by replacing them. The "fragment" intent extra chooses
 * the starting tab, and a recreated activity returns to the library tab.
 */
package com.rallatra.rallatra_android.athmodules;

import android.content.Intent;
import android.view.View;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.mine.fragment.LibraryFragment;
import com.rallatra.rallatra_android.athmodules.mine.fragment.TodayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsOnItsTabsAndTheExtraPicksOne() throws Exception {
        TestBackend.start();
        // setup() runs create through resume, so the first fragment is already committed when the
        // assertions run.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_tab_library).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof LibraryFragment);

        home.findViewById(R.id.home_tab_today).performClick();
        // The library fragment stays attached but hidden after the switch, which is why it can
        // still be found by tag.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_today").isVisible());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_library").isHidden());
        home.findViewById(R.id.home_tab_my).performClick();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_my").isVisible());

        // The extra holds a fragment tag, and that fragment becomes the one in home_content from
        // the start.
        Intent today = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragment", "fragment_today");
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class, today).setup().get();
        assertTrue(second.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof TodayFragment);
    }

    @Test
    public void aRecreatedHomeShowsOnlyItsTab() throws Exception {
        TestBackend.start();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.home_tab_my).performClick();
        // The "my" tab was chosen before recreate, yet afterwards library is the visible fragment
        // and the restored "my" fragment is hidden, so exactly one tab shows.
        HomeActivity home = controller.recreate().get();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_library").isVisible());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("fragment_my").isHidden());
    }
}
