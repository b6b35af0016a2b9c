package com.rallatra.rallatra_android.athtools.thridtools.sinashare;

import android.content.Context;

import com.rallatra.rallatra_android.athtools.thridtools.ShareIntent;

/**
 * Shares a link to Weibo through the Weibo app.
 */
public class JetSinaShare {

    public static void shareToSina(Context context, String title, String imageUrl, String url, String text) {
        ShareIntent.share(context, "com.sina.weibo", title, url, text);
    }
}
