/*
 * Glide compares transformations and builds cache keys from them, so this class defines its
 * identity by its four radii. equals and hashCode compare them, and updateDiskCacheKey feeds the
 * class ID and the radii into the disk cache key. transform hands the source bitmap and pool to
 * Glide's TransformationUtils and does not use the requested output size.
 */
package com.rallatra.rallatra_android.athtools.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds each corner of the image with its own radius, in pixels, in
 * the order top-left, top-right, bottom-right, bottom-left.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    /**
     * Fixed ID mixed into both hashCode and the disk key, so a different transformation with the
     * same numbers yields a different key.
     */
    private static final String ID = "com.rallatra.rallatra_android.athtools.utils.GlideRoundedCornersTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float topLeft;
    private final float topRight;
    private final float bottomRight;
    private final float bottomLeft;

    public GlideRoundedCornersTransform(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The radii are applied to the bitmap as given, so the same values round a larger source
        // image less in proportion.
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Equal radii give equal transformations, so Glide can reuse cached results.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundedCornersTransform) {
            GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
            return topLeft == other.topLeft && topRight == other.topRight
                    && bottomRight == other.bottomRight && bottomLeft == other.bottomLeft;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from the ID's hash and folds in each radius's bit pattern, the same fields equals
        // compares.
        int result = ID.hashCode();
        result = 31 * result + Float.floatToIntBits(topLeft);
        result = 31 * result + Float.floatToIntBits(topRight);
        result = 31 * result + Float.floatToIntBits(bottomRight);
        result = 31 * result + Float.floatToIntBits(bottomLeft);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four floats of 4 bytes each fill the 16-byte buffer in field order, so radii (8, 8, 0,
        // 0) and (0, 0, 8, 8) give different keys.
        byte[] radii = ByteBuffer.allocate(16)
                .putFloat(topLeft).putFloat(topRight).putFloat(bottomRight).putFloat(bottomLeft)
                .array();
        messageDigest.update(radii);
    }
}
