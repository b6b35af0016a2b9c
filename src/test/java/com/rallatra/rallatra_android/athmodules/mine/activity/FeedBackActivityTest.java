/*
 * Checks FeedBackActivity: the minimum text length on submit, picking photos through
 * MultiImageSelectorActivity, uploading each picked photo to the backend's file store, and the
 * record it sends on submit. setUp logs in, grants the write-storage permission and builds one
 * screen per test. The tests read Account.feedback before and after to see whether a submission
 * arrived and what it held, and they read backend.files to find the uploaded bytes.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import backend.Account;
import backend.Backend;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private Backend backend;
    private FeedBackActivity feedBack;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.login("13800000001", "study2024");
        // Granted before the screen is built, so it is in place for any check the screen makes on
        // creation or on click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    @Test
    public void underTenCharactersSendsNothing() throws Exception {
        // Account.feedback is read statically, so the test compares against its size on entry
        // rather than against zero.
        int sent = Account.feedback.size();
        ((EditText) feedBack.findViewById(R.id.feed_back_content)).setText("  太短了 ");
        feedBack.findViewById(R.id.feed_back_submit).performClick();
        assertEquals("不能少于10个字", ShadowToast.getTextOfLatestToast());
        // The sleep and the looper idle give any background send time to post back before the test
        // checks that nothing was recorded.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, Account.feedback.size());
    }

    @Test
    public void aPhotoPickedWithoutTheUploadServiceIsRefused() throws Exception {
        // With the token replaced by "stale", a freshly built screen refuses a picked photo with a
        // toast and adds no thumbnail.
        new SPUtils(RuntimeEnvironment.getApplication()).setUserToken("stale");
        FeedBackActivity stale = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        stale.findViewById(R.id.feed_back_add).performClick();
        shadowOf(stale).receiveResult(shadowOf(stale).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList("photo.png"))));
        assertEquals("上传服务暂不可用，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) stale.findViewById(R.id.feed_back_photo)).getChildCount());
    }

    @Test
    public void pickedPhotoUploadsAndGoesWithTheText() throws Exception {
        // Waits for the private oss field, read by reflection, because a photo picked before it is
        // set is refused, as the previous test shows.
        TestBackend.await(() -> ReflectionHelpers.getField(feedBack, "oss") != null);
        feedBack.findViewById(R.id.feed_back_add).performClick();
        Intent pick = shadowOf(feedBack).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".png");
        // Any small content works here; the exact bytes are compared with what the backend stored.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        shadowOf(feedBack).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(photo.getPath()))));
        LinearLayout photos = feedBack.findViewById(R.id.feed_back_photo);
        TestBackend.await(() -> photos.getChildCount() == 1);
        // Uploads land under the user's feedback folder, and the first key with that prefix is the
        // picked photo.
        String key = backend.files.keySet().stream().filter(k -> k.startsWith("/coursehub/appdata/1001/app/feedback/")).findFirst().get();
        assertArrayEquals(bytes, backend.files.get(key));

        String text = "播放答案的按钮有时没有反应，请看看";
        ((EditText) feedBack.findViewById(R.id.feed_back_content)).setText(text);
        feedBack.findViewById(R.id.feed_back_submit).performClick();
        // Submit sends the text, with the uploaded key inside files_json, shows a success toast
        // and finishes the screen.
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = Account.feedback.get(Account.feedback.size() - 1);
        assertEquals(text, sent.get("content"));
        assertTrue(sent.get("files_json"), sent.get("files_json").contains(key));
        assertTrue(feedBack.isFinishing());
    }
}
