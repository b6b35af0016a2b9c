/*
 * Both methods query the file system holding the external storage root afresh on each call and
 * format the byte count with Android's Formatter, whose units follow the context's locale.
 */
package com.rallatra.rallatra_android.athtools.thridtools.duobei.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * Used and free space of the external storage, as sizes to show ("1.2 GB").
 */
public class CommonUtils {

    /**
     * Used space is total minus the bytes available to apps, e.g. 64 GB total with 20 GB available
     * gives about "44 GB".
     */
    public static String getUseSize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getTotalBytes() - stat.getAvailableBytes());
    }

    public static String getCanUseSize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(context, stat.getAvailableBytes());
    }
}
