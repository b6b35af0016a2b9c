package com.rallatra.rallatra_android.athtools.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Places views on a square design grid. Positions and sizes are given in pixels of a design
 * DESIGN_WIDTH wide and are scaled by screenWidth / DESIGN_WIDTH, so the views keep their place
 * over a background that is screenWidth wide.
 */
public class LayoutUtils {

    /**
     * Width of the design the coordinates are taken from. The callers' largest right edge is
     * 2142 + 600 = 2742, so the grid is at least that wide.
     */
    public static final int DESIGN_WIDTH = 2800;

    /**
     * Sets v's left and top margins to x and y and its size to w by h, all scaled from design
     * pixels to screen pixels. v must already have margin layout params, as views inflated into a
     * RelativeLayout or FrameLayout do.
     */
    public static void applyCustomLayoutParams(View v, int screenWidth, int x, int y, int w, int h) {
        float scale = (float) screenWidth / DESIGN_WIDTH;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.leftMargin = Math.round(x * scale);
        params.topMargin = Math.round(y * scale);
        params.width = Math.round(w * scale);
        params.height = Math.round(h * scale);
        v.setLayoutParams(params);
    }
}
