package com.rallatra.rallatra_android.athtools.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;

/**
 * Loading dialog (spinner and "加载中…") shown while a request or download runs; callers pass
 * R.style.CustomDialog. Touching outside does not close it, Back does. setProgress turns the text
 * into a percentage for downloads. dismiss may be called from any thread (Dialog posts it to the
 * owner's thread).
 */
public class DialogUtils extends Dialog {

    private final TextView text;

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        text = findViewById(R.id.dialog_loading_text);
    }

    /**
     * Shows the download progress, e.g. 42 gives "加载中 42%". Call on the main thread.
     */
    public void setProgress(int progress) {
        text.setText(getContext().getString(R.string.dialog_loading_progress, progress));
    }
}
