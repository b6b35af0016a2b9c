package com.rallatra.rallatra_android.bokecc.livemodule.popup;

import android.content.Context;

/**
 * Delete popup of the CC download list; the list builds it but asks through DeleteFileDialog.
 */
public class DownloadInfoDeletePopup {

    public DownloadInfoDeletePopup(Context context) {
    }
}
