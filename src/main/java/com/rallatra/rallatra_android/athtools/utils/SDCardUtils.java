package com.rallatra.rallatra_android.athtools.utils;

import android.os.Environment;

/**
 * External storage paths.
 */
public class SDCardUtils {

    /**
     * Absolute path of the primary external storage root, e.g. "/storage/emulated/0".
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
