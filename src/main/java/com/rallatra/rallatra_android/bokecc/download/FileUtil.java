package com.rallatra.rallatra_android.bokecc.download;

import android.content.Context;
import android.os.Environment;

/**
 * Where the downloads of DownLoadManager go.
 */
public class FileUtil {

    /**
     * The CCDownload folder of the external storage.
     */
    public static String getCCDownLoadPath(Context context) {
        return Environment.getExternalStorageDirectory() + "/CCDownload";
    }
}
