/*
 * Exercises the member centre and the screens reached from it. The centre shows one tab per VIP
 * course in the backend seed. The course list offers some of the user's memberships and returns
 * the one picked. A course page's files open for members, while other users are led to the
 * purchase page. Membership is set up by putting course maps into the static Member.owned under
 * key 1001, and tearDown clears it and resets the static APP flags after each test. firstModule
 * and openFiles walk from the home screen's My tab to a course's file list. A stale token sends
 * both the centre and the purchase page to the login screen.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.androidkun.xtablayout.XTabLayout;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.MemberIntroduceActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.PDFActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.other.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

import backend.Backend;
import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenMenberActivityTest {

    /**
     * Kept so a test can swap the seed's vip_courses list.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.login("13800000001", "study2024");
    }

    @After
    public void tearDown() {
        // Member.owned and the APP flags are static, so they would outlive a test unless cleared
        // here.
        Member.owned.clear();
        APP.isPay = false;
        APP.isVip = false;
    }

    private <T extends Activity> T open(Class<T> type, String courseId) {
        // A null courseId stores a null extra, which the tests use to open a screen with no course
        // chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("course_id", courseId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void oneTabPerCourseTheUsersFirstAndTheExtrasCourseSelected() throws Exception {
        // The user holds course 12, while the extra asks for course 13.
        Member.owned.put("1001", Map.of("12", "0"));
        OpenMenberActivity centre = open(OpenMenberActivity.class, "13");
        XTabLayout tabs = centre.findViewById(R.id.member_tab);
        // Waits until all three tabs are built from the backend's course list.
        TestBackend.await(() -> tabs.getTabCount() == 3);
        assertEquals("教育基础会员", tabs.getTabAt(0).getText().toString());
        assertEquals("公共基础会员", tabs.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // The extra's course 13 ends up selected as the third page.
        assertEquals(2, ((ViewPager) centre.findViewById(R.id.open_member_viewpager)).getCurrentItem());
    }

    /** The first page's module of the centre the My tab's member row opens. */
    private TextView firstModule(HomeActivity home) throws InterruptedException {
        home.findViewById(R.id.member_parent).performClick();
        OpenMenberActivity centre = Robolectric.buildActivity(OpenMenberActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds page 0's fragment once it has been added.
        String page = "android:switcher:" + R.id.open_member_viewpager + ":0"; // FragmentPagerAdapter's tag
        TestBackend.await(() -> centre.getSupportFragmentManager().findFragmentByTag(page) != null);
        LinearLayout modules = centre.getSupportFragmentManager().findFragmentByTag(page).getView().findViewById(R.id.open_member_modules);
        // Page 0 is expected to hold exactly one module.
        TestBackend.await(() -> modules.getChildCount() == 1);
        return (TextView) modules.getChildAt(0);
    }

    private EbookActivity openFiles(TextView module) throws InterruptedException {
        module.performClick();
        // Reads the started intent from the activity that hosts the module view.
        EbookActivity files = Robolectric.buildActivity(EbookActivity.class, shadowOf((Activity) module.getContext()).getNextStartedActivity()).setup().get();
        RecyclerView rows = files.findViewById(R.id.ebook_recycler);
        // Waits until both files are listed and the second row has a bound holder to click.
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        return files;
    }

    @Test
    public void theMyTabsMemberRowLeadsToCoursePagesWhoseFilesOnlyMembersOpen() throws Exception {
        // The "fragment" extra opens home on the My tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeActivity.class).putExtra("fragment", "fragment_my")).setup().get();
        // Clears what home started while opening, so the next started activity is the member
        // centre.
        shadowOf(home).clearNextStartedActivities();
        ShadowEnvironment.addExternalDir("external");
        // Owning course 11 makes the user a member of the course whose files are opened.
        Member.owned.put("1001", Map.of("11", "0"));
        TextView module = firstModule(home);
        assertEquals("公共基础资料", module.getText().toString());
        EbookActivity files = openFiles(module);
        ((RecyclerView) files.findViewById(R.id.ebook_recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // A member's tap on a file opens it in the PDF screen.
        assertEquals(PDFActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());

        // Without any membership the same tap shows a dialog, and its more button leads to the
        // purchase page for that course.
        Member.owned.clear();
        files = openFiles(firstModule(home));
        ((RecyclerView) files.findViewById(R.id.ebook_recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.member_more_bt).performClick();
        MemberIntroduceActivity offer = Robolectric.buildActivity(MemberIntroduceActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
        TextView price = offer.findViewById(R.id.open_member_price);
        TestBackend.await(() -> price.getText().length() > 0);
        assertEquals("公共基础会员", ((TextView) offer.findViewById(R.id.open_member_title)).getText().toString());
        // The price and period come from the backend: 199.00 for 365 days.
        assertEquals("¥199.00 / 365天", price.getText().toString());
        offer.findViewById(R.id.open_member_buy).performClick();
        // Buying shows one toast, keeps the page open and adds nothing to Member.owned.
        TestBackend.await(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(offer.isFinishing());
        assertTrue(Member.owned.isEmpty());
    }

    @Test
    public void oneCourseHidesTheTabsAndNoneShowsTheEmptyView() throws Exception {
        JSONArray courses = backend.seed.getJSONArray("vip_courses");
        try {
            // Cuts the seed list to its first course. The finally block puts the full list back
            // for later tests.
            backend.seed.put("vip_courses", new JSONArray(courses.subList(0, 1)));
            OpenMenberActivity one = open(OpenMenberActivity.class, null);
            ViewPager pager = one.findViewById(R.id.open_member_viewpager);
            TestBackend.await(() -> pager.getAdapter() != null);
            // With one course the tabs are hidden and the content is shown, so the empty view also
            // stays hidden.
            assertEquals(View.GONE, one.findViewById(R.id.member_tab).getVisibility());
            assertEquals(View.GONE, one.findViewById(R.id.null_data).getVisibility());
            // An empty course list shows the empty view instead.
            backend.seed.put("vip_courses", new JSONArray());
            OpenMenberActivity none = open(OpenMenberActivity.class, null);
            TestBackend.await(() -> none.findViewById(R.id.null_data).getVisibility() == View.VISIBLE);
        } finally {
            backend.seed.put("vip_courses", courses);
        }
    }

    @Test
    public void pickingAnUnexpiredCourseReturnsItAndTheCentreSelectsIt() throws Exception {
        // TreeMap fixes the iteration order to 12 then 13, which Map.of leaves unspecified. Course
        // 12 is marked "1" and course 13 "0".
        Member.owned.put("1001", new TreeMap<>(Map.of("12", "1", "13", "0")));
        OpenMemberListActivity list = open(OpenMemberListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.open_member_rv);
        TestBackend.await(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        // Only course 13, whose value is "0", is listed, and the entry marked "1" is left out.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a row returns result code 600 with the course id.
        assertEquals(600, shadowOf(list).getResultCode());
        assertEquals("13", shadowOf(list).getResultIntent().getStringExtra("course_id"));

        OpenMenberActivity centre = open(OpenMenberActivity.class, null);
        XTabLayout tabs = centre.findViewById(R.id.member_tab);
        TestBackend.await(() -> tabs.getTabCount() == 3);
        centre.findViewById(R.id.open_member_list).performClick();
        // The centre's list button starts the course list for a result. Feeding the list's result
        // back through that request selects course 13's page, item 1.
        Intent asked = shadowOf(centre).getNextStartedActivityForResult().intent;
        shadowOf(centre).receiveResult(asked, 600, shadowOf(list).getResultIntent());
        assertEquals(1, ((ViewPager) centre.findViewById(R.id.open_member_viewpager)).getCurrentItem());
    }

    @Test
    public void onlyExpiredCoursesShowTheEmptyView() throws Exception {
        // With only an entry marked "1", the list has nothing to show.
        Member.owned.put("1001", Map.of("12", "1"));
        OpenMemberListActivity list = open(OpenMemberListActivity.class, null);
        TestBackend.await(() -> list.findViewById(R.id.open_member_rv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.default_text).getVisibility());
    }

    @Test
    public void anUnknownTokenClosesTheCentreAndTheCoursePageForLogin() throws Exception {
        // Sets a token the backend does not know before the centre loads.
        new SPUtils(RuntimeEnvironment.getApplication()).setUserToken("stale");
        OpenMenberActivity centre = open(OpenMenberActivity.class, null);
        TestBackend.await(centre::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        TestBackend.login("13800000001", "study2024");
        // Opens the purchase page for course 11 and waits for its price. Only then is the token
        // made stale, so only the buy request sees it.
        MemberIntroduceActivity page = open(MemberIntroduceActivity.class, "11");
        TestBackend.await(() -> ((TextView) page.findViewById(R.id.open_member_price)).getText().length() > 0);
        new SPUtils(RuntimeEnvironment.getApplication()).setUserToken("stale");
        page.findViewById(R.id.open_member_buy).performClick();
        TestBackend.await(page::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
