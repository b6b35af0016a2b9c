/*
 * Walks the FengChao study screens: the campus map, the floor pickers of the study and piano
 * buildings, the seat scenes that set up a session, the countdown FengChaoZiXiShiActivity and the
 * profile menu. Control passes from map to building picker to seat scene to countdown through
 * started intents, and tests check each hop with assertNext and the extras carried. A session's
 * length, type and goal travel as the progress, selectedValue and inputText extras. The main
 * looper is idled by hand, or for set durations, to run timers and posted UI work.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FengChaoTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000001", "study2024");
    }

    /** CarryOutDialog keeps its dialog in a static field, which outlives the test's looper. */
    @After
    public void tearDown() {
        // Runs after every test, so the next one starts with no dialog left from this one.
        CarryOutDialog.onDismiss();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertNext(Class<?> screen) {
        // Reads from the application, so it sees a start made by any activity in the test, in the
        // order they were started.
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean marked(View view, int drawable) {
        // Resources loaded from the same drawable share a constant state, so comparing constant
        // states tells whether a view shows the selected style.
        return view.getBackground().getConstantState() == view.getResources().getDrawable(drawable, null).getConstantState();
    }

    @Test
    public void campusMapLoadsItsBuildingsAndOpensThem() throws Exception {
        FengChaoshouMainActivity map = start(FengChaoshouMainActivity.class, null);
        // Waits until the background view is inflated; by then the progress bar is at 100 and the
        // username comes from the login.
        TestBackend.await(() -> map.findViewById(R.id.shouye_beijing) != null);
        assertEquals(100, FengChaoshouMainActivity.getProgressBar(map).getProgress());
        assertEquals("小林", text(map.findViewById(R.id.user_info_username)));
        // The background is as wide as the screen, and each building view must lie within that
        // many pixels both across and down.
        int side = map.findViewById(R.id.shouye_beijing).getLayoutParams().width;
        assertEquals(map.getResources().getDisplayMetrics().widthPixels, side);
        for (int id : new int[]{R.id.zhuanzixilou, R.id.gongzixilou, R.id.gongqinshilou, R.id.zhuanqinshilou,
                R.id.jiaoxuelou, R.id.zhuantushuguan, R.id.gongtushuguan}) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) map.findViewById(id).getLayoutParams();
            assertTrue(lp.width > 0 && lp.leftMargin + lp.width <= side && lp.topMargin + lp.height <= side);
        }

        // The public study and piano buildings open their pickers, and the teaching building only
        // shows a toast.
        map.findViewById(R.id.gongzixilou).performClick();
        assertNext(FengChaoZiXiGongActivity.class);
        map.findViewById(R.id.gongqinshilou).performClick();
        assertNext(FengChaoQinShiGongActivity.class);
        map.findViewById(R.id.jiaoxuelou).performClick();
        assertEquals("目前已开放公共自习楼，其他板块敬请期待~", ShadowToast.getTextOfLatestToast());

        // The course layout dialog shows its empty view, and tui_remove closes it.
        map.findViewById(R.id.kechengbuju).performClick();
        Dialog course = ShadowDialog.getLatestDialog();
        assertTrue(course.isShowing());
        assertEquals(View.VISIBLE, course.findViewById(R.id.cretificate_null).getVisibility());
        course.findViewById(R.id.tui_remove).performClick();
        assertFalse(course.isShowing());
    }

    @Test
    public void aMapClosedWhileLoadingLoadsNothing() throws Exception {
        // The map is destroyed right after create: loading still reaches 100, but the sleep and
        // idle let late posts run, and the background view is never inflated.
        new SPUtils(RuntimeEnvironment.getApplication()).setUserAvatar("https://img.example/avatar.png");
        ActivityController<FengChaoshouMainActivity> loading = Robolectric.buildActivity(FengChaoshouMainActivity.class).create();
        FengChaoshouMainActivity map = loading.get();
        loading.destroy();
        TestBackend.await(() -> FengChaoshouMainActivity.getProgressStatus(map) == 100);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(map.findViewById(R.id.shouye_beijing));
    }

    @Test
    public void floorPickerMovesWithinTheTenFloors() throws Exception {
        FengChaoZiXiGongActivity picker = start(FengChaoZiXiGongActivity.class, null);
        RecyclerView seats = picker.findViewById(R.id.recycler_view);
        RecyclerView lift = picker.findViewById(R.id.dianti);
        View down = picker.findViewById(R.id.xiayiceng);
        View up = picker.findViewById(R.id.shangyiceng);
        // Pressing down on the first floor still leaves four seats listed.
        down.performClick();
        assertEquals(4, seats.getAdapter().getItemCount());

        up.performClick();
        up.performClick();
        // Two ups reach 3F; the idle runs posted updates, after which seat labels read as
        // floor-index, the down arrow shows, and of the 10 lift buttons only the one reading 3 is
        // marked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3F", text(picker.findViewById(R.id.louceng)));
        assertEquals(4, seats.getAdapter().getItemCount());
        assertEquals("3F-1", text(seats.getChildAt(0)));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.honeyzixixiayicengsel).getVisibility());
        assertEquals(10, lift.getChildCount());
        for (int i = 0; i < lift.getChildCount(); i++) {
            View button = lift.getChildAt(i);
            assertEquals(text(button).equals("3"), marked(button, R.drawable.dianti_xuan));
        }

        // Nine more ups stop at 10F rather than 12F, and nine downs from 10F reach 1F, which hides
        // the down arrow again.
        for (int i = 0; i < 9; i++) {
            up.performClick();
        }
        assertEquals("10F", text(picker.findViewById(R.id.louceng)));
        for (int i = 0; i < 9; i++) {
            down.performClick();
        }
        assertEquals("1F", text(picker.findViewById(R.id.louceng)));
        assertEquals(View.GONE, picker.findViewById(R.id.honeyzixixiayicengsel).getVisibility());

        // The one-tap pick opens the seat scene and finishes the picker.
        picker.findViewById(R.id.yijianxuanze).performClick();
        assertNext(FengChaoZiXiGongJiaoActivity.class);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void seatSceneSetsUpTheSession() throws Exception {
        FengChaoZiXiGongJiaoActivity scene = start(FengChaoZiXiGongJiaoActivity.class, null);
        // Each tap swaps which of the two views is visible.
        scene.findViewById(R.id.shijiaoqiehuan).performClick();
        assertEquals(View.GONE, scene.findViewById(R.id.shijiaoyi).getVisibility());
        assertEquals(View.VISIBLE, scene.findViewById(R.id.shijiaoer).getVisibility());
        scene.findViewById(R.id.shijiaoqiehuan).performClick();
        assertEquals(View.VISIBLE, scene.findViewById(R.id.shijiaoyi).getVisibility());

        scene.findViewById(R.id.xuanzuo).performClick();
        Dialog setup = ShadowDialog.getLatestDialog();
        setup.findViewById(R.id.zixibuju).performClick();
        // Picking the second layout unmarks the first, so only one option stays selected.
        setup.findViewById(R.id.xeizuoyebuju).performClick();
        assertTrue(marked(setup.findViewById(R.id.xeizuoyebuju), R.drawable.fengchao_zixuanzhong));
        assertFalse(marked(setup.findViewById(R.id.zixibuju), R.drawable.fengchao_zixuanzhong));
        ((SeekBar) setup.findViewById(R.id.seekBar)).setProgress(25);
        assertEquals("25min", text(setup.findViewById(R.id.progressTextView)));
        ((EditText) setup.findViewById(R.id.xierumubiao)).setText("背单词");
        setup.findViewById(R.id.kaishixuexi).performClick();

        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FengChaoZiXiShiActivity.class.getName(), timer.getComponent().getClassName());
        assertEquals(25, timer.getIntExtra("progress", 0));
        assertEquals("写作业", timer.getStringExtra("selectedValue"));
        assertEquals("背单词", timer.getStringExtra("inputText"));
        assertTrue(scene.isFinishing());
    }

    @Test
    public void countdownShowsTheSessionAndLeavesOnConfirm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FengChaoZiXiShiActivity.class)
                .putExtra("progress", 1).putExtra("inputText", "背单词").putExtra("selectedValue", "自习");
        FengChaoZiXiShiActivity timer = start(FengChaoZiXiShiActivity.class, intent);
        // Thirty seconds into a 1-minute session the clock reads as two pairs of digits, and the
        // countdown still shows 00 whole minutes left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(timer.findViewById(R.id.my_time)).matches("\\d\\d:\\d\\d"));
        assertTrue(text(timer.findViewById(R.id.daojishi)).startsWith("距离你的自习课间休息\n还有 00:"));
        assertEquals("自习时间:1min", text(timer.findViewById(R.id.zixishijian)));
        assertEquals("本次自习目标:背单词", text(timer.findViewById(R.id.mubiao)));

        // Cancelling the first exit dialog keeps the timer; confirming the second returns to the
        // study building picker and finishes the countdown.
        timer.findViewById(R.id.tuichu).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.tui_remove).performClick();
        assertFalse(exit.isShowing());
        timer.findViewById(R.id.tuichu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tui_confirm).performClick();
        assertNext(FengChaoZiXiGongActivity.class);
        assertTrue(timer.isFinishing());
    }

    @Test
    public void countdownWithoutATypeSaysStudyAndEndsWithTheBreakDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FengChaoZiXiShiActivity.class).putExtra("progress", 1);
        FengChaoZiXiShiActivity timer = start(FengChaoZiXiShiActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        // With no selectedValue the text uses the word for study, and after one idle tick the
        // remaining time starts at 00:5x.
        assertTrue(text(timer.findViewById(R.id.daojishi)).startsWith("距离你的学习课间休息\n还有 00:5"));
        // After 61 seconds the 1-minute session has ended, and the break dialog reports 1 minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals("可以课间休息啦！本次专注时长1分钟。\n本次专注表现完美。撒花！", text(end.findViewById(R.id.tanchutishi)));
        end.findViewById(R.id.tui_confirm).performClick();
        assertNext(FengChaoZiXiGongActivity.class);
        assertTrue(timer.isFinishing());
    }

    @Test
    public void profileMenuShowsTheUserAndExitsHome() throws Exception {
        FengChaoMainActivity menu = start(FengChaoMainActivity.class, null);
        assertEquals("小林", text(menu.findViewById(R.id.user_info_username)));
        ImageView avatar = menu.findViewById(R.id.user_avatar);
        // Without a stored avatar the default mipmap image is shown.
        assertSame(menu.getDrawable(R.mipmap.mrtx_photo2).getConstantState(), avatar.getDrawable().getConstantState());

        // The wardrobe shows an alert, the favourites dialog closes with tui_remove, and
        // confirming exit goes to HomeActivity.
        menu.findViewById(R.id.yigui).performClick();
        assertEquals("工匠正在打造衣橱，一起期待吧~", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        menu.findViewById(R.id.shoucang).performClick();
        Dialog favourites = ShadowDialog.getLatestDialog();
        favourites.findViewById(R.id.tui_remove).performClick();
        assertFalse(favourites.isShowing());

        menu.findViewById(R.id.tuichu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tui_confirm).performClick();
        assertNext(HomeActivity.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void pianoBuildingCopiesRunOnTheLayoutsTheyUse() throws Exception {
        FengChaoQinShiGongActivity piano = start(FengChaoQinShiGongActivity.class, null);
        // The piano picker shares the floor stepping, but its one-tap pick opens the study seat
        // scene.
        piano.findViewById(R.id.shangyiceng).performClick();
        assertEquals("2F", text(piano.findViewById(R.id.louceng)));
        piano.findViewById(R.id.yijianxuanze).performClick();
        assertNext(FengChaoZiXiGongJiaoActivity.class);

        FengChaoQinShiGongJiaoActivity scene = start(FengChaoQinShiGongJiaoActivity.class, null);
        scene.findViewById(R.id.xuanzuo).performClick();
        // Starting without picking a type sends "学习" as selectedValue.
        ShadowDialog.getLatestDialog().findViewById(R.id.kaishixuexi).performClick();
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FengChaoZiXiShiActivity.class.getName(), timer.getComponent().getClassName());
        assertEquals("学习", timer.getStringExtra("selectedValue"));
    }
}
