/*
 * Shows a course PDF inside the app, fetching it to a per-user folder on external storage the
 * first time and opening that cached copy afterwards. initData reads the URL, title, course id and
 * origin from the launching intent. It then calls downloadPdf, which either finds the file on disk
 * or hands off to downloadFile, which fetches it through DownloadUtil behind a progress dialog.
 * Both paths meet at a Handler: message 100 reveals the viewer and renders the file, and message
 * 200 carries download progress. The share button opens a bottom popup that passes the document
 * title and URL to QQ or WeChat, and page changes update a current/total counter.
 */
package com.rallatra.rallatra_android.athmodules.courselive.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.thridtools.qqtotal.AQQShare;
import com.rallatra.rallatra_android.athtools.thridtools.wxtotal.WXShare;
import com.rallatra.rallatra_android.athtools.utils.DialogUtils;
import com.rallatra.rallatra_android.athtools.utils.DownloadUtil;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PDFActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener {


    private PDFView pdfView;
    private TextView tv, pdf_title;

    private String pdfname = "";
    private String urls;
    private String TAG = "PDFActivity";
    private RelativeLayout pdf, pdf_share, pdf_back;
    /**
     * Local copy of the document. downloadPdf sets it from the computed path, and a successful
     * download replaces it with the File the downloader reports. openTbs and the render-error
     * retry both read it, so it must be set before message 100 is handled.
     */
    private File file;
    /**
     * Brings download results back to the activity: what 100 opens the viewer, and what 200
     * carries an Integer progress value in obj.
     */
    public Handler handler;
    private DialogUtils dialogUtils;
    private TextView tv_load_dialog;
    public PopupWindow popupWindow;
    public InputStream inputStream;
    /**
     * Holds the "from" extra. When it is non-empty, the title is used as the file name as-is;
     * otherwise ".pdf" is appended.
     */
    private String upload_detatil;
    private SPUtils spUtils;

    private String course_id;
    /**
     * Set on the first render error so that the delete-and-download retry happens at most once per
     * activity.
     */
    private boolean redownloaded;

    /**
     * Handles both header buttons. A fresh share popup is inflated and assigned to popupWindow on
     * every click, but only the share button shows it; the back button finishes the activity. The
     * option listeners below are attached in both cases. Tapping the popup's root area just
     * dismisses it.
     */
    @Override
    public void onClick(View v) {
        View shareView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        RelativeLayout popu_share = (RelativeLayout) shareView.findViewById(R.id.popu_share);
        LinearLayout weixinghaoyou = (LinearLayout) shareView.findViewById(R.id.weixinghaoyou);
        LinearLayout pengyouquan = (LinearLayout) shareView.findViewById(R.id.pengyouquan);
        LinearLayout qqhaoyou = (LinearLayout) shareView.findViewById(R.id.qqhaoyou);
        LinearLayout qqkongjian = (LinearLayout) shareView.findViewById(R.id.qqkongjian);
        LinearLayout sina = (LinearLayout) shareView.findViewById(R.id.sina);

        popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (v.getId()) {
            case R.id.pdf_share:
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                popupWindow.showAtLocation(shareView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.pdf_back:
                finish();
                break;
        }
        // The Sina option is hidden here, leaving four share targets.
        sina.setVisibility(View.GONE);
        popu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Each share option sends the document title, a fixed icon URL and the source url, then
        // closes the popup.
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQ(PDFActivity.this, pdfname, "https://static.example/app/android_icon.png", urls, "");
                popupWindow.dismiss();
            }
        });
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(PDFActivity.this, pdfname, "https://static.example/app/android_icon.png", urls, "");
                popupWindow.dismiss();
            }
        });
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(PDFActivity.this, pdfname, "https://static.example/app/android_icon.png", urls, "",0);
                popupWindow.dismiss();
            }
        });
        // Makes the same call as the WeChat option above, differing only in the last argument: 1
        // instead of 0.
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(PDFActivity.this, pdfname, "https://static.example/app/android_icon.png", urls, "", 1);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public int getViewId() {
        return R.layout.activity_pdf;
    }

    /**
     * initData writes into pdf_title, so this binding has to run before it.
     */
    @Override
    public void initView() {
        pdfView = findViewById(R.id.pdf2View);
        tv = findViewById(R.id.tv);
        pdf_title = findViewById(R.id.pdf_title);
        pdf_share = findViewById(R.id.pdf_share);
        pdf_back = findViewById(R.id.pdf_back);
        pdf = findViewById(R.id.pdf);
    }

    @Override
    public void initData() {

        // A missing title extra leaves pdfname null, and string concatenation in downloadPdf then
        // puts the text null into the file name.
        Intent intent = getIntent();
        spUtils = new SPUtils(this);
        urls = intent.getStringExtra("url");
        pdfname = intent.getStringExtra("title");
        course_id = intent.getStringExtra("course_id");
        upload_detatil = intent.getStringExtra("from");
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);

        pdf_title.setText(pdfname);

        // The no-argument Handler binds to the looper of the thread running initData, so messages
        // posted from the download callbacks are handled on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 100:
                        openTbs();
                        break;
                    case 200:
                        // onDownloading puts the progress into obj as a boxed Integer; this cast
                        // and unboxing expect exactly that.
                        final int progress = (Integer) msg.obj;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogUtils.setProgress(progress);

                            }
                        });
                        break;

                }
            }
        };


        // An empty argument means nothing is deleted: the cached file is used if present, and
        // otherwise the file is downloaded.
        downloadPdf("");
    }

    @Override
    public void loadData() {

    }



    @Override
    public void initListener() {
        pdf_share.setOnClickListener(this);
        pdf_back.setOnClickListener(this);
    }

    /**
     * Passing "delete" first removes the current file, which needs file to be non-null, as it is
     * after any earlier call. Slashes in the title become dashes so the title stays one path
     * segment. For example, title "Unit 3/Notes" with an empty "from" gives .../pdf/Unit
     * 3-Notes.pdf.
     */
    private void downloadPdf(String delete) {
        if ("delete".equals(delete)) {
            file.delete();
        }
        if (pdfname != null && pdfname.contains("/")) {
            pdfname = pdfname.replace("/", "-");
        }
        if (!TextUtils.isEmpty(upload_detatil)) {
            file = new File("/sdcard/aishangke/download/" + spUtils.getUserID() + "/pdf/" + pdfname);
        } else {
            file = new File("/sdcard/aishangke/download/" + spUtils.getUserID() + "/pdf/" + pdfname + ".pdf");
        }
        // A cached copy skips the download, but the open still goes through the handler, the same
        // route a finished download takes.
        if (file.exists()) {
            Message message1 = handler.obtainMessage();
            message1.what = 100;
            handler.sendMessage(message1);
            return;
        }
        downloadFile();

    }

    private void downloadFile() {
        dialogUtils.show();
        String fileName = "";
        // Must match the naming rule in downloadPdf; otherwise a downloaded file would not be
        // found as cached on the next visit.
        if (!TextUtils.isEmpty(upload_detatil)) {
            fileName = pdfname;
        } else {
            fileName = pdfname + ".pdf";
        }
        DownloadUtil.get().download(urls, "/sdcard/aishangke/download/" + spUtils.getUserID() + "/pdf/", fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Replaces the field with the File the downloader reports, so the viewer opens
                // exactly what was written.
                PDFActivity.this.file = file;
                Message message = handler.obtainMessage();
                message.what = 100;
                handler.sendMessage(message); //成功
                dialogUtils.dismiss();
            }

            @Override
            public void onDownloading(int progress) {
                // Runs once per progress report; the value reaches the dialog through the handler
                // as what 200.
                Message msg = new Message();
                msg.obj = progress;
                msg.what = 200;
                handler.sendMessage(msg);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // runOnUiThread runs the block at once if already on the main thread and posts it
                // otherwise. After a failure the viewer stays hidden and no retry is made.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogUtils.dismiss();
                        Toast.makeText(PDFActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /*以文件流方式加载*/
    private void initPDFview() {


        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(urls);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    inputStream = connection.getInputStream();
                    if (inputStream != null) {
                        Message message = handler.obtainMessage();
                        message.what = 100;
                        handler.sendMessage(message);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Renders file with vertical scrolling, double-tap zoom, annotations off, no password and a
     * spacing of 10 between pages, starting at the first page. Every page change calls
     * onPageChanged.
     */
    private void openPDFview() {
        pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true) // 是否允许双击缩放
                .defaultPage(0)
                .enableAnnotationRendering(false) // 渲染注释
                .password(null)
                .spacing(10)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // The first render failure deletes the cached file and downloads it once
                        // more, so a corrupt or partial copy is replaced rather than reopened. This
                        // needs file to already be set, which downloadPdf does before anything is
                        // rendered.
                        if (!redownloaded) {
                            redownloaded = true;
                            downloadPdf("delete");
                        } else {
                            Toast.makeText(PDFActivity.this, "PDF文件无法打开", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .onPageChange(this)
                .load();


    }

    /**
     * Reached only through handler message 100, so file is already set. It makes the container and
     * the viewer visible before rendering into them.
     */
    private void openTbs() {
        ViewGroup vp = findViewById(R.id.pdf);
        vp.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getPath());
        bundle.putString("tempPath", "/sdcard/aishangke/download/" + spUtils.getUserID() + "/pdf/");
        pdfView.setVisibility(View.VISIBLE);
        openPDFview();
    }


    private void openMuPdf() {
    }


    /**
     * page is zero-based, so the first of 12 pages shows as "1/12". The int addition happens
     * before string concatenation because the expression is evaluated left to right.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        tv.setText(page + 1 + "/" + pageCount);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
