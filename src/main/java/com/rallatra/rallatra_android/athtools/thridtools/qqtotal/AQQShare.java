package com.rallatra.rallatra_android.athtools.thridtools.qqtotal;

import android.content.Context;

import com.rallatra.rallatra_android.athtools.thridtools.ShareIntent;

/**
 * Shares a link to QQ (a chat or QZone) through the QQ app.
 */
public class AQQShare {

    public static void shareToQQ(Context context, String title, String imageUrl, String url, String summary) {
        ShareIntent.share(context, "com.tencent.mobileqq", title, url, summary);
    }

    public static void shareToQQZone(Context context, String title, String imageUrl, String url, String summary) {
        ShareIntent.share(context, "com.qzone", title, url, summary);
    }
}
