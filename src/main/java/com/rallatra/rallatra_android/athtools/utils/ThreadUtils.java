package com.rallatra.rallatra_android.athtools.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread from any thread, for example from SDK callbacks that run on
 * worker threads.
 */
public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Like Activity.runOnUiThread: on the main thread the runnable runs at once, from any other
     * thread it is posted to the main looper.
     */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
