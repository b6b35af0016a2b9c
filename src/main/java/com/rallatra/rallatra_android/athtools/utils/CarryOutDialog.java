package com.rallatra.rallatra_android.athtools.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.rallatra.rallatra_android.R;

/**
 * One shared dialog that shows a view the caller inflated (confirm boxes, panels) in the
 * R.style.CustomDialog frame. Showing a new one first closes the previous one; onDismiss closes
 * the current one. The variants differ only in size and in whether a touch outside closes it:
 * onShow / onShowth: 80% of the screen width, outside touch closes.
 * onShowFeng: confirm box of the landscape honeycomb screens, 80% of the shorter screen side,
 * outside touch does not close.
 * onShowShuFang: larger panel, 80% of the screen width and height, outside touch closes.
 * onShowZiXi: study-setup sheet, 90% of the shorter screen side, outside touch does not close.
 * Back always closes. A view still attached to an earlier dialog is moved into the new one.
 */
public class CarryOutDialog {

    private static Dialog dialog;
    private static Context owner;

    public static void onShow(View view, Context context) {
        show(view, context, widthPixels(context) * 0.8f, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public static void onShowth(View view, Context context) {
        show(view, context, widthPixels(context) * 0.8f, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public static void onShowFeng(View view, Context context) {
        show(view, context, shortSide(context) * 0.8f, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    public static void onShowShuFang(View view, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        show(view, context, dm.widthPixels * 0.8f, (int) (dm.heightPixels * 0.8f), true);
    }

    public static void onShowZiXi(View view, Context context) {
        show(view, context, shortSide(context) * 0.9f, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    /**
     * Closes the current dialog. If its activity has already been destroyed (a screen that
     * finished without closing it), the window went with it and only the reference is dropped.
     */
    public static void onDismiss() {
        if (dialog != null && dialog.isShowing() && !ownerGone()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }

    private static void show(View view, Context context, float width, int height, boolean outsideCloses) {
        onDismiss();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Dialog d = new Dialog(context, R.style.CustomDialog);
        d.setContentView(view);
        d.setCanceledOnTouchOutside(outsideCloses);
        d.show();
        Window window = d.getWindow();
        if (window != null) {
            window.setLayout((int) width, height);
        }
        dialog = d;
        owner = context;
    }

    private static boolean ownerGone() {
        return owner instanceof Activity && ((Activity) owner).isDestroyed();
    }

    private static int widthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static int shortSide(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }
}
