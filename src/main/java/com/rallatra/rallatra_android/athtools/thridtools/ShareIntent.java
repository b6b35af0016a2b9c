package com.rallatra.rallatra_android.athtools.thridtools;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a link as text (the summary, else the title, then the link unless the text holds it already)
 * through the app of the given package; where that app isn't installed, the system's share chooser
 * opens instead. The QQ, WeChat and Weibo SDKs are not available here, so the
 * share wrappers go through this.
 */
public class ShareIntent {

    public static void share(Context context, String packageName, String title, String url, String summary) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, summary != null && summary.contains(url) ? summary : (summary == null || summary.isEmpty() ? title : summary) + " " + url)
                .setPackage(packageName);
        if (send.resolveActivity(context.getPackageManager()) == null) {
            send = Intent.createChooser(send.setPackage(null), title);
        }
        context.startActivity(send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
