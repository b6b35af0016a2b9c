package com.rallatra.rallatra_android.athtools.utils;

/**
 * Bits of a column's completion flags returned by getOLUserDid (data[col_id], an int). A column's
 * practice counts as done when every bit of pracOut is set. The practice part is module type 2
 * in reportOLPortionStatus, so its bit is 1 << 1.
 */
public class ColCompel {

    public static int pracOut = 1 << 1;
}
