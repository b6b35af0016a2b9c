package com.rallatra.rallatra_android.bokecc.vodmodule.inter;

/**
 * What DeleteFileDialog does once the user confirms.
 */
public interface DeleteFile {

    void deleteFile();
}
