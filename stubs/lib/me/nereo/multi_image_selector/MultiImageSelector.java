package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for multi_image_selector (not served by a registry): starts MultiImageSelectorActivity,
 * which returns the picked image paths in the "select_result" extra.
 */
public class MultiImageSelector {

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The stand-in has no camera entry; the setting is accepted and ignored. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** The stand-in picks one image anyway. */
    public MultiImageSelector single() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.requireContext()), requestCode);
    }

    private Intent intent(android.content.Context context) {
        return new Intent(context, MultiImageSelectorActivity.class);
    }
}
