/*
 * Wraps an AlertDialog that is built once in the constructor, so show can be called again on the
 * same instance. The DeleteFile callback runs only from the positive button.
 */
package com.rallatra.rallatra_android.bokecc.vodmodule.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.rallatra.rallatra_android.bokecc.vodmodule.inter.DeleteFile;

/**
 * Asks "确定删除吗？"; 确定 runs deleteFile, 取消 only closes.
 */
public class DeleteFileDialog {

    private final AlertDialog dialog;

    public DeleteFileDialog(Context context, final DeleteFile deleteFile) {
        // A null listener on the negative button makes it just dismiss the dialog.
        dialog = new AlertDialog.Builder(context).setMessage("确定删除吗？")
                .setPositiveButton("确定", (d, which) -> deleteFile.deleteFile())
                .setNegativeButton("取消", null).create();
    }

    public void show() {
        dialog.show();
    }
}
