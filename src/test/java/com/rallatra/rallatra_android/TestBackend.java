package com.rallatra.rallatra_android;

import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.rallatra.rallatra_android.athmodules.home.util.LoginDataHandle;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.Md5Utils;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.fail;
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
        // FileProvider keeps the folders it resolved in a static cache; each test has new ones
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // CarryOutDialog keeps its dialog in a static field, whose window went with an earlier test
        ReflectionHelpers.setStaticField(CarryOutDialog.class, "dialog", null);
        return backend;
    }

    /** Logs in through the app's own login call and LoginDataHandle, as the login screen does. */
    public static SPUtils login(String mobile, String password) throws InterruptedException {
        Obtain.getLogin(mobile, Md5Utils.string2MD5(password + "YOUR_PASSWORD_SALT"), "", new NewUrlCallback() {
            @Override
            public void success(String result) {
                LoginDataHandle.getInstance().setData(result, null);
            }

            @Override
            public void error(int code, String message) {
            }
        });
        SPUtils spUtils = new SPUtils(RuntimeEnvironment.getApplication());
        await(() -> !TextUtils.isEmpty(spUtils.getUserToken()));
        return spUtils;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
