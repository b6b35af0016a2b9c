/*
 * Shows a PDF from the "path" extra. loadData opens a stream, on a worker thread, to the address
 * that HttpFactroy.url builds from the path. It then passes the stream to PDFView on the UI
 * thread, and shows a toast when opening the stream fails.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.httptools.HttpFactroy;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PDFLookActivity extends BaseActivity {

    public String pdfUrl;
    public PDFView pdfView;

    @Override
    public int getViewId() {
        return R.layout.activity_pdf_look;
    }

    @Override
    public void initData() {
        pdfUrl = getIntent().getStringExtra("path");
    }

    @Override
    public void initView() {
        pdfView = (PDFView) findViewById(R.id.pdf_view);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // Android forbids network access on the main thread, so the stream is opened on a worker
        // thread.
        new Thread(() -> {
            try {
                // String.valueOf turns a missing path into the text "null" instead of throwing.
                InputStream inputStream = new URL(HttpFactroy.url(String.valueOf(pdfUrl))).openStream();

                runOnUiThread(() -> {
                    // Loading is posted to the UI thread because PDFView is a view.
                    pdfView.fromStream(inputStream)
                            .load();
                });
            } catch (IOException e) {
                Log.e("PDFLookActivity", "Failed to open PDF stream", e);
                runOnUiThread(() -> Toast.makeText(PDFLookActivity.this,
                        "PDF加载失败", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Releases the view's rendering resources before the activity is torn down.
        pdfView.recycle();
        super.onDestroy();
    }

}
