package com.rallatra.rallatra_android.athtools.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. showfToast keeps one toast on screen: a new message replaces the one still
 * showing instead of queueing behind it (repeated validation taps). showToast shows a plain
 * short toast. Both must be called on the main thread.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showfToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
