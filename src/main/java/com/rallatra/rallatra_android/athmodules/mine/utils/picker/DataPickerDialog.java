package com.rallatra.rallatra_android.athmodules.mine.utils.picker;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * A list picker: shows the names with the selection checked; tapping one closes it and hands the
 * name and its position to the listener, cancelling (or the cancel button, whose text setTitle
 * gives) calls onCancel.
 */
public class DataPickerDialog {

    public interface OnDataSelectedListener {
        void onDataSelected(String value, int position);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private List<String> data;
        private int selection;
        private String title;
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog.Builder(context)
                    .setNegativeButton(title, (dialog, which) -> listener.onCancel())
                    .setSingleChoiceItems(data.toArray(new String[0]), selection, (dialog, which) -> {
                        dialog.dismiss();
                        listener.onDataSelected(data.get(which), which);
                    })
                    .setOnCancelListener(dialog -> listener.onCancel())
                    .create();
        }
    }
}
