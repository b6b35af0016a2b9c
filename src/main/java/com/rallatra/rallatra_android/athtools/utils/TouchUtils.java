package com.rallatra.rallatra_android.athtools.utils;

/**
 * Touch helper that screens create and keep; it holds no state and offers no operations yet.
 * Its only caller (Mysetquanxian) constructs it and uses nothing else.
 */
public class TouchUtils {

    public TouchUtils() {
    }
}
