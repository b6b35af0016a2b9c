/*
 * Shows a screen of permission rows. Tapping one of three rows opens a confirmation dialog whose
 * "去设置" button sends the user to this app's system settings, and the back row finishes the
 * activity. Two rows open the app details page through openAppSettings. The storage row goes
 * through openAppSettingscunchu, which picks the all-files-access screen on newer Android
 * releases. initView must run before initListener, because the listeners are attached to the views
 * it looks up.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.TouchUtils;

public class Mysetquanxian extends BaseActivity implements View.OnClickListener {

    private String TAG = "Mysetquanxian";

    private RelativeLayout set_feedback;

    private RelativeLayout my_set_back;

    public android.widget.PopupWindow popupWindow;
    private TouchUtils touchUtils;
    private SPUtils spUtils;

    private RelativeLayout set_about_us;
    private RelativeLayout set_about;

    private View my_set_class;


    @Override
    public int getViewId() {
        return R.layout.activity_my_quanxian;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        touchUtils = new TouchUtils();

    }

    @Override
    public void initListener() {
        set_feedback.setOnClickListener(this);
        my_set_back.setOnClickListener(this);
        set_about_us.setOnClickListener(this);
        set_about.setOnClickListener(this);
    }

    @Override
    public void initView() {
        set_feedback = findViewById(R.id.set_feedback);
        my_set_back = findViewById(R.id.my_set_back);
        set_about_us = findViewById(R.id.set_about_us);
        set_about = findViewById(R.id.set_about);
        my_set_class = findViewById(R.id.my_set_class);
    }

    @Override
    public void loadData() {
        if (isFinishing()) {
            return;
        }

    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id not listed here falls through to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.my_set_back:
                finish();
                break;
            case R.id.set_feedback:
                // Only this storage row uses openAppSettingscunchu, so on Android 11 and later the
                // user lands on the all-files-access screen rather than the general app page.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("权限设置");
                builder.setMessage("请前往设置页面关闭相册权限，路径：设置 > 权限 > 文件存储权限。");
                builder.setPositiveButton("去设置", (dialog, which) -> {
                    openAppSettingscunchu();
                });
                // A null listener on the negative button means tapping it only dismisses the
                // dialog.
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            case R.id.set_about_us:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("权限设置");
                builder1.setMessage("请前往设置页面关闭相册权限，路径：设置 > 权限 > 相册权限。");
                builder1.setPositiveButton("去设置", (dialog, which) -> {
                    // The other two rows both send the user to the same app details page.
                    openAppSettings();
                });
                builder1.setNegativeButton("取消", null);
                builder1.show();
                break;
            case R.id.set_about:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("权限设置");
                builder2.setMessage("请前往设置页面关闭相册权限，路径：设置 > 权限 > 相机权限。");
                builder2.setPositiveButton("去设置", (dialog, which) -> {
                    openAppSettings();
                });
                builder2.setNegativeButton("取消", null);
                builder2.show();
                break;
            default:
                break;
        }

    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI with this app's package name tells the settings screen which
        // app's details to open.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void openAppSettingscunchu() {
        // ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION exists only from API level 30 (R). Below
        // that, for example on API 29, the method falls back to the app details page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            openAppSettings();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        // The same package URI as in openAppSettings makes the all-files-access screen open for
        // this app directly.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
