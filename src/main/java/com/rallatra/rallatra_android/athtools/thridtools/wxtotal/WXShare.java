package com.rallatra.rallatra_android.athtools.thridtools.wxtotal;

import android.content.Context;

import com.rallatra.rallatra_android.athtools.thridtools.ShareIntent;

/**
 * Shares a link to WeChat through the WeChat app; scene 0 is a chat, 1 the moments timeline (the
 * user picks where in WeChat's own share screen).
 */
public class WXShare {

    public static void shareToWX(Context context, String title, String imageUrl, String url, String summary, int scene) {
        ShareIntent.share(context, "com.tencent.mm", title, url, summary);
    }
}
