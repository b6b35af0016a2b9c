/*
 * Checks that the vivo and Xiaomi conversion postbacks reach the test backend with the expected
 * fields. Both calls go out first; the test then waits until backend.Push has recorded one of each
 * and compares the recorded parameters.
 */
package com.rallatra.rallatra_android.athtools.push;

import com.rallatra.rallatra_android.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Push;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataPushTest {

    @Test
    public void conversionPostbacksReachTheBackend() throws Exception {
        TestBackend.start();
        VivoDataPush.getInstance().postData("com.rallatra.rallatra_android", "PAY", "o1", "99.00", "1001");
        XiaoMiDataPush.getInstance().postData("APP_PAY", "99.00", "1001");
        // The two postbacks may arrive in either order, so the wait needs both lists to be
        // non-empty.
        TestBackend.await(() -> !Push.vivo.isEmpty() && !Push.xiaomi.isEmpty());
        Map<String, String> vivo = Push.vivo.get(0);
        assertEquals("APP", vivo.get("srcType"));
        assertEquals("com.rallatra.rallatra_android", vivo.get("pkgName"));
        assertEquals("OAID", vivo.get("userIdType"));
        assertEquals("PAY", vivo.get("cvType"));
        assertEquals("[{'payAmount':'99.00'}]", vivo.get("extParam"));
        assertEquals("1001", vivo.get("userId"));
        Map<String, String> xiaomi = Push.xiaomi.get(0);
        assertEquals("APP_PAY", xiaomi.get("conv_type"));
        assertEquals("99.00", xiaomi.get("amount"));
        assertEquals("1001", xiaomi.get("userId"));
        // conv_time must equal the convTime the Xiaomi singleton kept for this post.
        assertEquals(String.valueOf(XiaoMiDataPush.getInstance().convTime), xiaomi.get("conv_time"));
    }
}
