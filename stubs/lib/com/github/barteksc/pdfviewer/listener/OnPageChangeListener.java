package com.github.barteksc.pdfviewer.listener;

/** Stand-in for android-pdf-viewer: told the shown page (from 0) and the page count. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
