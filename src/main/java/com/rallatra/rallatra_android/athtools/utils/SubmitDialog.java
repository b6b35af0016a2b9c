package com.rallatra.rallatra_android.athtools.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;

/**
 * "正在提交…" dialog (spinner and text) shown while an answer sheet is submitted; callers pass
 * R.style.CustomDialog. Touching outside does not close it; Back does, because the callers leave
 * it open when the server answers with an error message.
 */
public class SubmitDialog extends Dialog {

    public SubmitDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        TextView text = findViewById(R.id.dialog_loading_text);
        text.setText(R.string.dialog_submit_text);
    }
}
