/*
 * Takes an image path and an "origin" tag, and shows a size-reduced bitmap of the image in a
 * rectangular cropper that allows pinch and rotate. Confirming writes the crop as a JPEG at
 * quality 90 to a new file in the app's external Pictures directory. It then opens
 * IntellChatActivity for "page_chat" or IntellResultActivity for "page_answer", passing the file's
 * absolute path as "path". Back, reset and a finished save all close the screen.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.utils.BitmapUtils;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IntellPicCropActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlBack;
    private TextView ivReset;
    private ImageView ivRotation;
    private ImageView ivSure;
    private String picPath;
    public CropImageView cropImageView;
    /**
     * screenWidth and screenHeight are filled by getScreenDimensions during initView.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Selects where the cropped file goes: "page_chat" or "page_answer". For any other value the
     * crop is saved and the screen simply closes.
     */
    public String origin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getViewId() {
        return R.layout.activity_intell_pic_crop;
    }

    @Override
    public void initData() {
        origin = getIntent().getStringExtra("origin");
        picPath = getIntent().getStringExtra("path");
        // Uses cropImageView, so initView must already have bound it.
        Bitmap bitmap = BitmapUtils.compressBySize(picPath, 0, 0);
        cropImageView.setImageBitmap(bitmap);
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(this);
        ivReset.setOnClickListener(this);
        ivSure.setOnClickListener(this);
        ivRotation.setOnClickListener(this);
    }

    /**
     * The timestamp gives a readable prefix such as JPEG_yyyyMMdd_HHmmss_. File.createTempFile
     * then adds a unique suffix and ".jpg", so two saves within the same second still get
     * different files.
     */
    private File createImageFile() throws IOException {
        // 创建一个唯一的文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @Override
    public void initView() {

        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        ivReset = (TextView) findViewById(R.id.iv_reset);
        ivSure = (ImageView) findViewById(R.id.iv_sure);
        ivRotation = (ImageView) findViewById(R.id.iv_rotation);
        // 获取屏幕宽度和高度
        getScreenDimensions();

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // FIT_CENTER shows the whole image; auto-zoom and multi-touch let the user zoom into the
        // crop window.
        cropImageView.setScaleType(CropImageView.ScaleType.FIT_CENTER);
        cropImageView.setAutoZoomEnabled(true);
        cropImageView.setMultiTouchEnabled(true);
        cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
    }

    private void getScreenDimensions() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics with the default display's size in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_rotation:
                // Each tap turns the image another 90 degrees; the crop is taken from the rotated
                // image.
                cropImageView.rotateImage(90);
                break;
            case R.id.iv_sure:
                Bitmap croppedBitmap = cropImageView.getCroppedImage();
                try {
                    // 创建一个临时文件
                    File tempFile = createImageFile();
                    // 将裁剪后的Bitmap保存到临时文件中
                    try (FileOutputStream out = new FileOutputStream(tempFile)) {
                        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    if (origin.equals("page_chat")) {
                        startActivity(new Intent(IntellPicCropActivity.this, IntellChatActivity.class).putExtra("path", tempFile.getAbsolutePath()));
                    } else if (origin.equals("page_answer")) {
                        startActivity(new Intent(IntellPicCropActivity.this, IntellResultActivity.class).putExtra("path", tempFile.getAbsolutePath()));
                    }
                    // Runs after either branch so the crop screen leaves the back stack.
                    finish();
                } catch (IOException e) {
                    ToastUtils.showToast(IntellPicCropActivity.this, "保存失败");
                    e.printStackTrace();
                }
                break;
            case R.id.iv_reset:
                finish();
                break;
        }
    }
}
