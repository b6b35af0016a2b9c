/*
 * Supplies images for HTML text shown in a TextView. getDrawable returns an empty URLDrawable at
 * once and starts a Glide load. When the bitmap arrives it is doubled in size, shrunk if needed to
 * fit the screen width less 200 pixels, and stored in the drawable with matching bounds. The
 * TextView's text is then set again so the layout picks up the new size. The remaining helpers
 * scale bitmaps or give them a background and work on their own.
 */
package com.rallatra.rallatra_android.other.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallatra.rallatra_android.appmain.APP;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class URLImageParser implements Html.ImageGetter {
    public TextView textView;
    public Context context;
    private List<Target> targets = new ArrayList<Target>();
    private final SPUtils spUtils;

    public URLImageParser(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
        spUtils = new SPUtils(context);
    }


    private Bitmap changeBitmapSize(Bitmap bitmap) {
        //缩放操作
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = 0f;
        float scaleHeight = 0f;

        // Both ratios are 1 here, so the matrix below simply doubles each side.
        scaleWidth = ((float) (width)) / width;
        scaleHeight = ((float) (height)) / height;

        Matrix matrix = new Matrix();
        try {
            //宽高都放大两倍
            scaleWidth = scaleWidth * 2;
            scaleHeight = scaleHeight * 2;
            matrix.postScale(scaleWidth, scaleHeight);
        } catch (Exception e) {
            matrix.postScale(scaleWidth, scaleHeight);
            e.printStackTrace();
        }


        // Example: a 300 by 200 image becomes 600 by 400.
        Bitmap newBitMap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);


        int width_real = APP.context.getResources().getDisplayMetrics().widthPixels;
        // 超过屏幕宽度减200时按比例缩小
        if (newBitMap.getWidth() > (width_real - 200)) {
            int newHeight = (newBitMap.getHeight() * (width_real - 200)) / newBitMap.getWidth();

            newBitMap = zoomImg(newBitMap, width_real - 200, newHeight);
        }

        return newBitMap;
    }

    public static Bitmap drawBitmapBg(int color, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        //创建一个新的空的bitmap，尺寸和当前的图片一致
        Bitmap newBm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(newBm);
        //用画布填充颜色
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return newBm;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before the load finishes, so the text first lays out with an empty drawable of
        // zero bounds.
        final URLDrawable urlDrawable = new URLDrawable();

        // 用 Glide 异步加载图片，加载完成后刷新 TextView
        Glide.with(APP.context)
                .asBitmap()
                .load(source)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull @NotNull Bitmap resource,
                                                @Nullable @org.jetbrains.annotations.Nullable Transition<? super Bitmap> transition) {

                        // Each changeBitmapSize call builds a new bitmap of the same size, so the
                        // bounds set below match the stored bitmap.
                        urlDrawable.bitmap = changeBitmapSize(resource);
                        // set the correct bound according to the bitmap size
                        urlDrawable.setBounds(0, 0, changeBitmapSize(resource).getWidth()
                                , changeBitmapSize(resource).getHeight());

                        textView.invalidate();
                        // re-set text to trigger refresh after download
                        textView.setText(textView.getText());

                    }
                });

        return urlDrawable;
    }

    public Bitmap zoomBitMap(Bitmap bitmap) {
        float withTV = textView.getWidth();// 获取显示图片的TextVIew的宽
        float withBM = bitmap.getWidth(); // 获取该Bitmap的宽

        // A uniform factor that makes the bitmap as wide as the TextView: a 360-pixel bitmap in a
        // 720-pixel view is scaled by 2 both ways. The view must already be laid out, since a
        // width of 0 gives a factor of 0.
        float zoomNumb = withTV / withBM; // 宽缩放比

        Matrix matrix = new Matrix(); // 实例化Matrix对象
        matrix.postScale(zoomNumb, zoomNumb); // 使用Matrix对象将图片进行缩放，为长和宽按同一比例缩放

        // 实例化该Bitmap
        final Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return createBitmap; // 返回处理后的Bitmap对象
    }

    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbmp = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbmp;
    }
}
