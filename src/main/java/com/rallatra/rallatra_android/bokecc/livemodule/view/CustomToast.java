package com.rallatra.rallatra_android.bokecc.livemodule.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast of the CC screens; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
 */
public class CustomToast {

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
