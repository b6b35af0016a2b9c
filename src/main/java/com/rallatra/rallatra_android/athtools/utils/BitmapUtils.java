package com.rallatra.rallatra_android.athtools.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes image files at a reduced size, so large photos fit in memory.
 */
public class BitmapUtils {

    /**
     * Decodes the image at path, sampled down by a power of two until it is no larger than
     * targetWidth by targetHeight. A width or height of 0 or less stands for the screen's width or
     * height in pixels. Returns null when the file cannot be decoded.
     */
    public static Bitmap compressBySize(String path, int targetWidth, int targetHeight) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        if (targetWidth <= 0) {
            targetWidth = metrics.widthPixels;
        }
        if (targetHeight <= 0) {
            targetHeight = metrics.heightPixels;
        }
        // First pass reads only the image size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > targetWidth || options.outHeight / sampleSize > targetHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
