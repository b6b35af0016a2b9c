package com.rallatra.rallatra_android.athtools.utils;

/**
 * Shared path constants. EPATH is the base download folder; downloaded PDFs live in
 * EPATH/&lt;user id&gt;/pdf/, the same folder PDFActivity writes to.
 */
public class ChaoGeConstant {

    public static final String EPATH = "/sdcard/aishangke/download";
}
