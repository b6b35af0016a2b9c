/*
 * Drives the AI question screens under Robolectric against a local test backend: the compose
 * screen that hands a question to the chat, the chat that streams answers into a RecyclerView, the
 * photo crop screen and the photo answer screen. setUp starts the backend and pauses the
 * Choreographer, and await then advances the main looper one simulated second per poll so
 * typed-out answers and network callbacks can land. The row and icon helpers read what the screens
 * draw, and row returns null for rows not yet bound so polls can simply retry. Tests that upload a
 * photo first sign in a seed user through TestBackend.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.mine.view.StreamProcessor;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntellActivitiesTest {

    /**
     * The started backend, kept so a test can read its request counter.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Releases the shared StreamProcessor singleton before each test, since one instance
        // serves every test run in the same JVM.
        StreamProcessor.getInstance().release();
        // Frames wait for the clock: the chat list re-scrolls to its end on every frame while it is
        // shorter than the screen, so frames that advance the clock themselves would never let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the screen with the extras given as name, value, name, value... */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras must come in pairs, because an odd count reads past the array end. For open(X,
        // "path", p, "origin", "page_chat") the loop runs at i = 0 and i = 2 and puts two string
        // extras.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A 40×20 PNG photo. */
    private static String photo() throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40×20 ARGB bitmap. PNG is lossless, so the quality argument doesn't change
            // the bytes, and the tests use the file's length as the byte count the answer must
            // echo.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Runs the main looper and its clock (the answer is typed out a character at a time) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        TestBackend.await(() -> {
            // Each poll advances the paused clock by one simulated second and runs everything then
            // due, frames included, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null while the position has no bound holder, which is why the polls call equals
        // on a constant rather than on the result.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was created from, so tests compare it with R.mipmap ids
        // instead of with bitmaps.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void composeSendsTextOrPictureButNotNothing() {
        IntellChatMainActivity compose = Robolectric.buildActivity(IntellChatMainActivity.class).setup().get();
        ImageView send = compose.findViewById(R.id.iv_send);
        View picture = compose.findViewById(R.id.rl_pic);
        // With no text and no picture, sending only shows the empty-content toast and starts
        // nothing.
        send.performClick();
        assertEquals("内容不可以为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(compose).getNextStartedActivity());
        compose.findViewById(R.id.ll_choosepic).performClick();
        Intent pick = shadowOf(compose).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds the picker's result back through onActivityResult with a media content URI as the
        // chosen picture.
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(R.mipmap.ic_ai_chat_send, icon(send));
        compose.findViewById(R.id.iv_del).performClick();
        assertEquals(View.GONE, picture.getVisibility());
        // Removing the picture with nothing typed turns the send icon grey again.
        assertEquals(R.mipmap.ic_ai_chat_sendgrey, icon(send));
        ((TextView) compose.findViewById(R.id.et_content)).setText("1+1=?");
        assertEquals(R.mipmap.ic_ai_chat_send, icon(send));
        // Text alone is enough to send, and the chat screen receives it as the "content" extra.
        send.performClick();
        Intent chat = shadowOf(compose).getNextStartedActivity();
        assertEquals(IntellChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1+1=?", chat.getStringExtra("content"));
    }

    @Test
    public void chatStreamsAnAnswerToEachQuestionWithItsLaTeXRendered() throws Exception {
        // The question holds an inline LaTeX formula. The user's row must show it verbatim, while
        // the backend's echo in the answer must show it rendered as "(a ≤ b)".
        IntellChatActivity chat = open(IntellChatActivity.class, "content", "比较 \\(a \\leq b\\)");
        RecyclerView list = chat.findViewById(R.id.rv_msg);
        await(() -> "比较 \\(a \\leq b\\)".equals(row(list, 0, R.id.tv_mymsg)));
        await(() -> "你的问题是：比较 (a ≤ b)\n".equals(row(list, 1, R.id.tv_aimsg)));
        ((TextView) chat.findViewById(R.id.et_msg)).setText("再问一次");
        // A follow-up question appends a user row and an answer row after the first pair, at
        // positions 2 and 3.
        chat.findViewById(R.id.iv_send).performClick();
        await(() -> "再问一次".equals(row(list, 2, R.id.tv_mymsg)));
        await(() -> "你的问题是：再问一次\n".equals(row(list, 3, R.id.tv_aimsg)));
    }

    @Test
    public void aPhotoTakenWhileTheChatWasRecreatedStillArrives() throws Exception {
        ComponentName camera = new ComponentName("camera.app", "camera.app.Shoot");
        // Registers a camera activity for ACTION_IMAGE_CAPTURE with the default category, so the
        // camera button has an activity to resolve and start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntellChatActivity.class).putExtra("content", "1+1=?");
        ActivityController<IntellChatActivity> chat = Robolectric.buildActivity(IntellChatActivity.class, intent).setup();
        chat.get().findViewById(R.id.iv_camera).performClick();
        Bundle state = new Bundle();
        // Saves the chat's state while the camera is out and then tears the chat down, as the
        // system does when it reclaims a backgrounded activity.
        chat.pause().saveInstanceState(state).stop().destroy();
        IntellChatActivity again = Robolectric.buildActivity(IntellChatActivity.class, intent).setup(state).get();
        // The result carries no data, so the new message can only come from what the recreated
        // activity restored from the saved bundle.
        again.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("image_user", again.msgList.get(again.msgList.size() - 1).getType());
    }

    @Test
    public void aDataLineThatIsNotJsonKeepsTheRestOfTheChunk() {
        // The first event's data line is empty and not JSON. Parsing must skip it and still return
        // the content of the next event.
        assertEquals("Hi", StreamProcessor.getInstance().parseData("data:\n\ndata: {\"content\":\"Hi\"}\n\n"));
    }

    @Test
    public void aCroppedPhotoIsUploadedAndAskedAbout() throws Exception {
        // Uploading a photo needs a signed-in seed user.
        TestBackend.login("13800000001", "study2024");
        String photo = photo();
        IntellChatActivity chat = open(IntellChatActivity.class, "path", photo);
        RecyclerView list = chat.findViewById(R.id.rv_msg);
        // The backend's echo ends with the uploaded size in bytes. For a 100-byte PNG this suffix
        // would be "100 字节\n".
        String size = new File(photo).length() + " 字节\n";
        await(() -> row(list, 1, R.id.tv_aimsg) != null && row(list, 1, R.id.tv_aimsg).endsWith(size));
        // Row 0 is the user's photo message, shown through its image view.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_mymsg).getVisibility());
        // The uploaded file name is checked only as seventeen digits with a .png suffix, after the
        // prompt the chat sends with a photo.
        assertTrue(row(list, 1, R.id.tv_aimsg).matches("你的问题是：请解答一下图片中的题目，如果没有题目，请解析图片内容\n图片：\\d{17}\\.png，" + size));
    }

    @Test
    public void cropRotatesAndHandsTheCropToTheChatOrTheAnswer() throws Exception {
        String photo = photo();
        // The "origin" extra picks where the crop goes next: page_chat sends it to the chat and
        // page_answer to the answer screen.
        IntellPicCropActivity crop = open(IntellPicCropActivity.class, "path", photo, "origin", "page_chat");
        crop.findViewById(R.id.iv_rotation).performClick();
        crop.findViewById(R.id.iv_sure).performClick();
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(IntellChatActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("path"));
        // Rotating turns the 40×20 photo into 20×40, and the expected 16×32 is four fifths of each
        // side of that.
        assertEquals(16, saved.getWidth());
        assertEquals(32, saved.getHeight());
        // Handing the crop to the chat also finishes the crop screen.
        assertTrue(crop.isFinishing());
        crop = open(IntellPicCropActivity.class, "path", photo, "origin", "page_answer");
        crop.findViewById(R.id.iv_sure).performClick();
        assertEquals(IntellResultActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoAnswerShowsThePictureAndStreamsTheAnswer() throws Exception {
        TestBackend.login("13800000001", "study2024");
        String photo = photo();
        IntellResultActivity result = open(IntellResultActivity.class, "path", photo);
        // This is the same echo as in the chat, but with the answer screen's own prompt wording.
        // The file name is again matched as seventeen digits.
        String answer = "你的问题是：请解答一下图片中的题目，如果没有题目，请解答一下图片中的内容\n图片：\\d{17}\\.png，"
                + new File(photo).length() + " 字节\n";
        await(() -> result.resultText.getText().toString().matches(answer));
        // The picture counts as shown once the image view no longer holds the tupian3 resource.
        await(() -> icon(result.resultImage) != R.mipmap.tupian3);
    }

    @Test
    public void aFailedUploadSaysSoAndAStaleSessionUploadsNothing() throws Exception {
        SPUtils spUtils = TestBackend.login("13800000001", "study2024");
        // A path with no file behind it fails the upload on both screens with the same toast.
        open(IntellResultActivity.class, "path", "/no/such/photo.jpg");
        await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the recorded toast so the answer screen's toast can't satisfy the chat's wait.
        ShadowToast.reset();
        open(IntellChatActivity.class, "path", "/no/such/photo.jpg");
        await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        spUtils.setUserToken("stale");
        // Requests are counted from here, so only what the stale session sends is measured.
        int requests = backend.requests.get();
        IntellResultActivity result = open(IntellResultActivity.class, "path", photo());
        await(() -> backend.requests.get() > requests);
        // Gives background request threads real time, and the following looper pass delivers
        // anything they posted, so a second request would be counted before the check.
        Thread.sleep(500);
        await(() -> true);
        // Exactly one request reaches the backend, and no answer text appears.
        assertEquals(requests + 1, backend.requests.get());
        assertEquals("", result.resultText.getText().toString());
    }

    @Test
    public void anUnreachableServiceSaysTheRequestFailed() throws Exception {
        // Points the app's backend at port 1 on the loopback address, where the connection is
        // expected to fail.
        System.setProperty(HttpFactroy.BACKEND, "http://127.0.0.1:1");
        RecyclerView list = open(IntellChatActivity.class, "content", "1+1=?").findViewById(R.id.rv_msg);
        await(() -> row(list, 1, R.id.tv_aimsg) != null);
        // Waits on after the first text appears so that a later update would replace it before the
        // final check.
        Thread.sleep(500);
        await(() -> true);
        assertEquals("请求失败，请稍后重试", row(list, 1, R.id.tv_aimsg));
    }
}
