/*
 * Makes images in HTML-rendered text tappable, opening each one in a full-screen dialog. For an
 * img tag, handleTag finds the ImageSpan at the end of the output and lays a ClickableImage over
 * the same character. Tapping it shows either the dialog passed in or one built on the first tap,
 * loads the image URL into its PhotoView with Glide, and dismisses the dialog when the photo is
 * tapped.
 */
package com.rallatra.rallatra_android.other.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.appmain.APP;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class MyTagHandler implements Html.TagHandler {

    private Context mContext;
    public final PhotoView photo;
    private final Dialog dialogQuestion;

    public MyTagHandler(Context context, Dialog dialog, PhotoView photoView) {
        // Keeps the application context so the handler does not hold an activity; it is later
        // given to Glide.
        mContext = context.getApplicationContext();
        photo = photoView;
        dialogQuestion = dialog;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
            // The image is the last character appended, so the range covers exactly that one
            // character; this runs for opening and closing tags alike, adding a span each time.
            int int_start = output.length() - 1;
            int int_end = output.length();
            ImageSpan[] arrayOfImageSpan = output.getSpans(int_start, int_end, ImageSpan.class);
            // Reads the URL from the first ImageSpan in that range and throws if none is there.
            String url = arrayOfImageSpan[0].getSource();
            ClickableImage clickableImage = new ClickableImage(mContext,url, photo,dialogQuestion);
            output.setSpan(clickableImage, int_start, int_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static class ClickableImage extends ClickableSpan {
        private String url;
        private Context context;
        private View big_img;
        private PhotoView photo;
        private Dialog dialog;

        public ClickableImage(Context context, String url, PhotoView photo, Dialog dialog) {
            this.context = context;
            this.url = url;
            this.photo = photo;
            this.dialog = dialog;

            initListener();
        }

        private void initListener() {
            if (photo != null) {
                // The listener goes on the shared PhotoView, so the last ClickableImage created
                // replaces earlier listeners and its dialog is the one dismissed.
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDialog(ClickableImage.this).dismiss();
                    }
                });
            }
        }

        public static Dialog getDialog(ClickableImage clickableImage) {
            return clickableImage.dialog;
        }

        @Override
        public void onClick(View widget) {
            try {
                // Without a dialog from the caller, one is built from the big_img layout on the
                // first tap and reused on later taps of this span; the inflated PhotoView replaces
                // photo.
                if (dialog == null) {
                    big_img = LayoutInflater.from(widget.getContext()).inflate(R.layout.big_img, null);
                    photo = big_img.findViewById(R.id.big_imgs);

                    dialog = new AlertDialog.Builder(widget.getContext()).setView(big_img).create();


                }
                dialog.show();

                // The black background and full-screen size are applied to the window of the
                // dialog just shown.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); //全屏显示


                // Glide is bound to the application context, so the load follows the app's
                // lifecycle rather than the dialog's.
                Glide.with(context).load(url).into(photo);

                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDialog(ClickableImage.this).dismiss();
                    }
                });

            } catch (Exception e) {
                // Any exception during the tap is printed and otherwise ignored.
                e.printStackTrace();
            }
        }

    }

}
