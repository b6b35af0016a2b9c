package com.rallatra.rallatra_android;

import android.os.Looper;

import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;

import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement backend once and points the app at it; waits for answers that arrive on the
 * main looper.
 */
public class TestBackend {

    private static Backend backend;

    public static synchronized Backend start() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
        }
        System.setProperty(HttpFactroy.BACKEND, backend.url());
        return backend;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
