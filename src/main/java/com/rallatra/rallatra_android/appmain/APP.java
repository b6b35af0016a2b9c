package com.rallatra.rallatra_android.appmain;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

/**
 * The Application. Holds what screens share: the current activity and context (each base
 * screen sets both when it is created), the upload settings in config, the payment flags the
 * Alipay result reads, and the device oaid.
 */
public class APP extends Application {

    public static Context context;
    public static Activity activity;
    /**
     * Set when this class loads, so screens that read it in their own static initialisers find it.
     */
    public static Config config = new Config("https://oss.coursehub.example", "coursehub");
    public static boolean isJs;
    public static boolean isPay;
    public static boolean isVip;
    public static String Courseid = "";

    private static APP instance;
    public String oaid;

    public static APP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        PhoneInfo.spUtils = new SPUtils(this);
        oaid = PhoneInfo.spUtils.getOaid();
    }

    /**
     * Object storage (OSS) settings for uploads: the endpoint, after the backend setting of
     * HttpFactroy, and the bucket.
     */
    public static class Config {
        private final String oss_url;
        private final String oss_bucket;

        public Config(String oss_url, String oss_bucket) {
            this.oss_url = oss_url;
            this.oss_bucket = oss_bucket;
        }

        public String getOss_url() {
            return HttpFactroy.url(oss_url);
        }

        public String getOss_bucket() {
            return oss_bucket;
        }
    }
}
