/*
 * Builds a load in steps: fromFile or fromStream wraps the input in a Configurator, the chained
 * setters record the default page and listeners, and load reads the whole input on a new thread
 * and posts the result to the main looper, where pageCount is set.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for android-pdf-viewer's PDFView (a renderer; its pdfium library can't load here): it draws no
 * pages. load() reads the document off the main thread, counts its pages and reports the default page
 * and the count to the page-change listener; what is not a PDF goes to the error listener.
 */
public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(() -> stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Forgets the loaded document. */
    public void recycle() {
        pageCount = 0;
    }

    interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;
        private OnErrorListener onError;
        private OnPageChangeListener onPageChange;

        Configurator(Source source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * This stub ignores the password, so an encrypted document is not opened with it, unlike
         * the library, which hands it to pdfium.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try (InputStream in = source.open()) {
                    String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                    if (!text.startsWith("%PDF-")) {
                        throw new IOException("not a PDF document");
                    }
                    int count = 0;
                    for (Matcher m = PAGE.matcher(text); m.find(); ) {
                        count++;
                    }
                    int pages = count;
                    main.post(() -> {
                        pageCount = pages;
                        if (onPageChange != null) {
                            onPageChange.onPageChanged(defaultPage, pages);
                        }
                    });
                } catch (IOException e) {
                    main.post(() -> {
                        if (onError != null) {
                            onError.onError(e);
                        }
                    });
                }
            }).start();
        }
    }
}
