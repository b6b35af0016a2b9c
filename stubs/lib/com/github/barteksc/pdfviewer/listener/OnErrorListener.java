package com.github.barteksc.pdfviewer.listener;

/** Stand-in for android-pdf-viewer: told when a document can't be opened. */
public interface OnErrorListener {
    void onError(Throwable t);
}
