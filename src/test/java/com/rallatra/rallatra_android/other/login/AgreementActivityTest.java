/*
 * Checks which page AgreementActivity's WebView loads for each "type" extra. The page helper
 * builds the activity through its full lifecycle with that extra and reads the last URL the shadow
 * WebView recorded. For "chaxun" the page also depends on the province stored through SPUtils, so
 * the province has to be written before the activity is built.
 */
package com.rallatra.rallatra_android.other.login;

import android.content.Intent;
import android.webkit.WebView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /**
     * Builds a fresh activity on every call, so each assertion sees only the URL loaded during
     * that activity's own setup.
     */
    private String page(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("type", type);
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.service)).getLastLoadedUrl();
    }

    @Test
    public void eachTypeAndQueryProvinceLoadsItsPage() {
        assertEquals("https://company.example/static/yonghuxieyi.html", page("yhxy"));
        assertEquals("https://company.example/static/yinsixieyi.html", page("ysxy"));
        assertEquals("https://company.example/static/thirdpart.html", page("sanfang"));
        assertEquals("https://company.example/static/appuserinfo.html", page("yonghu"));
        // Each row pairs a stored province code with the URL expected for it; the last row expects
        // null, meaning no page is loaded for that code.
        String[][] provinces = {{"150000", "https://active.company.example/index/zhaosheng/neimenggubook"},
                {"370000", "https://shengben.company.example/index/index/tianbao.html"},
                {"350000", "http://active.company-cn.example/index/zhaosheng/fujian"}, {"110000", null}};
        for (String[] province : provinces) {
            // Written before page() builds the activity, because the province is read during
            // setup.
            new SPUtils(RuntimeEnvironment.getApplication()).setProvince(province[0]);
            assertEquals(province[1], page("chaxun"));
        }
    }
}
