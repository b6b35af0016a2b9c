/*
 * Runs the app's home screen under Robolectric as a JUnit method, so it can be started from the
 * build like a test. It starts the backend through TestBackend, builds and resumes HomeActivity,
 * and lets the answers land on the main looper. It then walks the decor view for visible text and
 * draws the same view into a bitmap, which NATIVE graphics mode renders as real pixels.
 */
package com.rallatra.rallatra_android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallatra.rallatra_android.athmodules.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the replacement backend, launches HomeActivity, prints the texts
 * on screen and writes a screenshot to target/home.png. Not part of the test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first await idles the looper once; the sleep gives background calls time to answer,
        // and the second await delivers their callbacks before anything is read.
        TestBackend.await(() -> true);
        Thread.sleep(1000);
        TestBackend.await(() -> true);
        View root = home.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, which exists only because setup() ran
        // the activity through resume.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    /**
     * Pre-order walk: a view that is not VISIBLE is skipped along with its whole subtree, and
     * every non-empty TextView is printed, buttons included.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
