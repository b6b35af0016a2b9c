/*
 * Lets a caller ask whether a view is sticky and read its int sticky type.
 */
package com.rallatra.rallatra_android.athmodules.home.view;

import android.view.View;

public interface StickyView {
    boolean isStickyView(View imageView);
    int getStickViewType();
}
