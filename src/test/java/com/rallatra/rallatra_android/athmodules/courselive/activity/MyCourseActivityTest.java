/*
 * Drives the bought-course screens end to end under Robolectric against a local test backend: the
 * course list, the course detail with its services and lessons, the handouts, the batch download
 * and the download list. setUp starts the backend, logs a user in and grants external-storage
 * access so downloads can write files. tearDown removes the purchase marker and every download
 * task so the next test starts without them. After the first screen, each screen is built from the
 * intent the previous tap started, through next, which also checks the target class. Loads are
 * awaited on a view condition, except where a test must show that nothing arrives.
 */
package com.rallatra.rallatra_android.athmodules.courselive.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.courselive.adapter.CourseMonthAdapter;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.rallatra.rallatra_android.athtools.thridtools.duobei.activity.download.DownLoadingActivity;
import com.rallatra.rallatra_android.bokecc.activity.DownloadListActivity;
import com.rallatra.rallatra_android.bokecc.download.DownLoadBean;
import com.rallatra.rallatra_android.bokecc.download.DownLoadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collections;
import java.util.List;

import backend.Backend;
import backend.Course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的直播课: a bought course, its handouts, batch download and download list. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {

    /**
     * Comes from Robolectric and is shared by every test in the class; its shadow records the
     * activities started and the permissions granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Gives the emulated environment an external storage directory, so downloads have
        // somewhere to write.
        ShadowEnvironment.addExternalDir("emulated");
        backend = TestBackend.start();
        TestBackend.login("13800000001", "study2024").setInternet(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Besides the runtime permission, the manage-external-storage app op is set to allowed for
        // this app's uid and package, since newer Android levels check that op rather than the
        // permission alone.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Drops intents left over from earlier work, so next() sees only the intents this test
        // starts.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Removes the purchase key added by the first test, so the no-purchase test sees no course
        // whatever order the tests run in.
        Course.buyers.remove("1001/501");
        for (DownLoadBean task : DownLoadManager.getInstance().getAllTask()) {
            DownLoadManager.getInstance().delete(task);
        }
    }

    /** Builds the screen the last tap started. */
    private <T extends Activity> T next(Class<T> type) {
        // Takes the oldest started intent not yet consumed, so the calls must follow the order of
        // the taps; if nothing was started, the intent is null and the next line fails.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start, resume and visible, so its views and
        // first requests exist before the test looks at them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aBoughtCourseOpensItsHandoutsBatchDownloadAndDownloadList() throws Exception {
        Course.buyers.add("1001/501");
        ListView courses = Robolectric.buildActivity(MyCourseActivity.class).setup().get().findViewById(R.id.my_course_list);
        // The list fills from a network reply, so the test waits until exactly one row is shown.
        TestBackend.await(() -> courses.getChildCount() == 1);
        assertEquals("英语语法阅读班", ((TextView) courses.getChildAt(0)).getText().toString());
        courses.performItemClick(courses.getChildAt(0), 0, 0);
        MyCourseSubActivity course = next(MyCourseSubActivity.class);
        ExpandableListView services = course.findViewById(R.id.course_sub_services);
        ListView lessons = course.findViewById(R.id.course_sub_lessons);
        // Both lists load separately; the wait ends only when there are two service rows and three
        // lesson rows at the same time.
        TestBackend.await(() -> services.getChildCount() == 2 && lessons.getChildCount() == 3);
        assertEquals("阅读理解", text(lessons.getChildAt(2), R.id.month_item_name));

        // 课程资料: its handouts download and open
        assertEquals("课程资料", text(services.getChildAt(1), R.id.course_service_tv));
        // Flat position 1 is the second service row, the 课程资料 one checked just above.
        services.performItemClick(services.getChildAt(1), 1, 0);
        ListView handouts = next(HandoutActivity.class).findViewById(R.id.hand_listview);
        assertEquals("习题", text(handouts.getChildAt(1), R.id.handout_item_name));
        TextView download = handouts.getChildAt(1).findViewById(R.id.handout_item_download);
        download.performClick();
        // The label turns into 查看讲义 once the file is saved; the second click then opens it with a
        // VIEW intent instead of downloading again.
        TestBackend.await(() -> "查看讲义".contentEquals(download.getText()));
        download.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        // 批量下载: two lessons, one replay served and one missing; the failed task stays with its action
        course.findViewById(R.id.course_sub_batch).performClick();
        BatchDownActivity batch = next(BatchDownActivity.class);
        ListView batchLessons = batch.findViewById(R.id.batch_down_listview);
        TestBackend.await(() -> batchLessons.getChildCount() == 3);
        // Ticks rows 1 and 2 and leaves row 0 out, giving the two lessons the comment above
        // describes.
        batchLessons.performItemClick(batchLessons.getChildAt(1), 1, 1);
        batchLessons.performItemClick(batchLessons.getChildAt(2), 2, 2);
        batch.findViewById(R.id.batch_down_start).performClick();
        // Building the downloading screen consumes its intent, so the next call to next() finds
        // the download-list intent.
        next(DownLoadingActivity.class);
        List<DownLoadBean> tasks = DownLoadManager.getInstance().getAllTask();
        // Each pass rereads both task statuses; the wait ends only when the first task reaches
        // status 10 and the second reaches status 5 together.
        TestBackend.await(() -> tasks.get(0).getTaskStatus() == 10 && tasks.get(1).getTaskStatus() == 5);
        // Checked after the wait, so no third task was queued beside the two.
        assertEquals(2, tasks.size());

        course.findViewById(R.id.course_sub_downloads).performClick();
        RecyclerView rows = next(DownloadListActivity.class).findViewById(R.id.id_download_list);
        // Only one row is shown for this course: the 阅读理解 task, whose action reads 重新下载.
        TestBackend.await(() -> rows.getChildCount() == 1);
        assertEquals("阅读理解", text(rows.getChildAt(0), R.id.item_download_title));
        assertEquals("重新下载", text(rows.getChildAt(0), R.id.item_download_action));
    }

    @Test
    public void aLessonWithoutTeachersShowsNoTeacher() {
        // The bean is built by hand with no teacher set, so the adapter must cope with a missing
        // teacher and show an empty string.
        MyCourseSubBeans.DataBean lesson = new MyCourseSubBeans.DataBean();
        lesson.setCourse_name("口语");
        lesson.setBegin_time("1717200000");
        lesson.setEnd_time("1717207200");
        // A null convertView and a null parent make the adapter inflate a new row on its own.
        View row = new CourseMonthAdapter(Collections.singletonList(lesson), app).getView(0, null, null);
        assertEquals("口语", text(row, R.id.month_item_name));
        assertEquals("", text(row, R.id.month_item_teacher));
    }

    @Test
    public void aUserWhoBoughtNothingSeesNoCourse() throws Exception {
        // The request counter is read before the screen exists, so the wait below ends only after
        // this screen's own request.
        int before = backend.requests.get();
        ListView courses = Robolectric.buildActivity(MyCourseActivity.class).setup().get().findViewById(R.id.my_course_list);
        TestBackend.await(() -> backend.requests.get() > before);
        // The pause lets a late reply arrive before the count is read; without it, a zero count
        // could be read before the list had any chance to fill.
        Thread.sleep(200);
        TestBackend.await(() -> true);
        assertEquals(0, courses.getAdapter().getCount());
    }
}
