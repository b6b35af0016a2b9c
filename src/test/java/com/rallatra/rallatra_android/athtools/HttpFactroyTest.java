/*
 * Checks that Obtain's login call reaches the backend and that its callback always runs on the
 * main thread, whether the call was made from the main thread or from a worker. A second test
 * shows that an unreachable backend ends in the error callback only. Answer records what arrived
 * and on which thread. The last test checks LaTeX command matching.
 */
package com.rallatra.rallatra_android.athtools;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.TestBackend;
import com.rallatra.rallatra_android.athmodules.home.util.LaTeXTable;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HttpFactroyTest {

    /** Records the answer and the thread it came on. */
    static class Answer implements NewUrlCallback {
        /**
         * Atomic and volatile fields make the callback's writes visible to the code that polls
         * them.
         */
        final AtomicReference<String> body = new AtomicReference<>();
        final AtomicReference<Integer> code = new AtomicReference<>();
        volatile Thread thread;

        @Override
        public void success(String result) {
            thread = Thread.currentThread();
            body.set(result);
        }

        @Override
        public void error(int c, String message) {
            thread = Thread.currentThread();
            code.set(c);
        }
    }

    @Test
    public void obtainReachesTheBackendAndAnswersOnTheMainThread() throws Exception {
        TestBackend.start();
        Answer answer = new Answer();
        Obtain.getLogin("13800000001", "wrong", "", answer);
        TestBackend.await(() -> answer.body.get() != null);
        // A seeded number with a wrong password gets status "24", while the unseeded number below
        // gets "21".
        assertEquals("24", JSON.parseObject(answer.body.get()).getString("status"));
        assertSame(Looper.getMainLooper().getThread(), answer.thread);

        Answer fromWorker = new Answer();
        Thread worker = new Thread(() -> Obtain.getLogin("19900000000", "x", "", fromWorker));
        worker.start();
        // join makes sure the call was made from the worker before waiting, yet the answer is
        // still delivered on the main thread.
        worker.join();
        TestBackend.await(() -> fromWorker.body.get() != null);
        assertEquals("21", JSON.parseObject(fromWorker.body.get()).getString("status"));
        assertSame(Looper.getMainLooper().getThread(), fromWorker.thread);
    }

    @Test
    public void unreachableBackendEndsInError() throws Exception {
        // Keeps the old value so the finally block can restore it exactly, clearing the property
        // if it was unset.
        String before = System.getProperty(HttpFactroy.BACKEND);
        System.setProperty(HttpFactroy.BACKEND, "http://127.0.0.1:1");
        try {
            Answer answer = new Answer();
            Obtain.getLogin("13800000001", "x", "", answer);
            TestBackend.await(() -> answer.code.get() != null);
            // Only error ran: the body stays null and the code is set.
            assertNull(answer.body.get());
            assertSame(Looper.getMainLooper().getThread(), answer.thread);
        } finally {
            if (before == null) {
                System.clearProperty(HttpFactroy.BACKEND);
            } else {
                System.setProperty(HttpFactroy.BACKEND, before);
            }
        }
    }

    @Test
    public void latexLongerCommandsWin() {
        // \veebar must not be read as \vee followed by "bar", so the longer command has to be
        // matched first.
        assertEquals("a ⊻ b ∨ c", LaTeXTable.parse("a \\veebar b \\vee c"));
    }
}
