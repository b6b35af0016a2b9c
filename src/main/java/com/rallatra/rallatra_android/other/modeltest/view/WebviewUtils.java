/*
 * Provides static helpers for web content: one injects a script into an HTML string that recolors
 * the page once it loads, and a pair moves a web page's fullscreen custom view into and out of the
 * current activity's window. The fullscreen state lives in static fields, so at most one custom
 * view is shown at a time across all callers. showCustomView has to run before hideCustomView,
 * which does nothing while no view is shown. FullscreenHolder is the black container that hosts
 * the custom view.
 */
package com.rallatra.rallatra_android.other.modeltest.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.rallatra.rallatra_android.appmain.APP;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebviewUtils {
    private static View customView;
    private static IX5WebChromeClient.CustomViewCallback customViewCallback;
    private static FrameLayout fullscreenContainer;
    public static final FrameLayout.LayoutParams fullscreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * state selects the palette: "1" gives a dark background, "2" white, and any other value the
     * third palette. The onload script styles every element except those with the class
     * audio-color, which keep their own colors. A null state throws because equals is called on
     * it.
     */
    public static String WebHtml(String data, String state){

        //寻找最后一个<body>标签的位置,脚本插入在该标签前
        int headstart = data.lastIndexOf("<body");

        String styleandjs = state.equals("1") ? "<script type='text/javascript'>\n" +
                "\n" +
                "window.onload = function(){\n" +//通过文档对象加载一个窗口，其中有onload事件
                "var all = document.getElementsByTagName('*');\n" + //返回整篇文档所有元素的数组，包括<head>和<title>
                "\n" +
                "for(var i=0; i<all.length; i++) {\n" + //获取整篇文档所有元素的长度
                "\n" +
                //#080C10 底色  #424952 字体
                "if(!all[i].classList.contains('audio-color')){\n" +
                "all[i].style.background = '#080C10';\n" +
                "\n" +
                "all[i].style.color = '#424952';\n" +
                "\n" +
                "}\n" +
                "}\n" +
                "}\n" +
                "</script>\n" :
                state.equals("2") ? "<script type='text/javascript'>\n" +
                "\n" +
                "window.onload = function(){\n" +//通过文档对象加载一个窗口，其中有onload事件
                "var all = document.getElementsByTagName('*');\n" + //返回整篇文档所有元素的数组，包括<head>和<title>
                "\n" +
                "for(var i=0; i<all.length; i++) {\n" + //获取整篇文档所有元素的长度
                "\n" +
                //#ffffff 底色  #000000 字体
                "if(!all[i].classList.contains('audio-color')){\n" +
                "all[i].style.background = '#ffffff';\n" +
                "\n" +
                "all[i].style.color = '#000000';\n" +
                "\n" +
                "}\n" +
                "}\n" +
                "}\n" +
                "</script>\n":"<script type='text/javascript'>\n" +
                "\n" +
                "window.onload = function(){\n" +//通过文档对象加载一个窗口，其中有onload事件
                "var all = document.getElementsByTagName('*');\n" + //返回整篇文档所有元素的数组，包括<head>和<title>
                "\n" +
                "for(var i=0; i<all.length; i++) {\n" + //获取整篇文档所有元素的长度
                "\n" +
                "if(!all[i].classList.contains('audio-color')){\n" +
                //#c7edcc 底色  #000000 字体
                "all[i].style.background = '#c7edcc';\n" +
                "\n" +
                "all[i].style.color = '#000000';\n" +
                "\n" +
                "}\n" +
                "}\n" +
                "}\n" +
                "</script>\n";
        // If data has no body tag, the script is inserted at the start of data.
        if (headstart < 0) {
            headstart = 0;
        }
        // Insertion adds text without replacing any, so the result is data with the script added
        // and nothing removed.
        data = new StringBuilder(data).insert(headstart, styleandjs).toString();
        return data;
    }
    /**
     * 退出全屏
     */
    public static void hideCustomView(WebView webView) {
        if (customView == null) {
            return;
        } else {
            // 还原webview
            WebviewUtils.setStatusBarVisibility(true);
            // Casts the decor view of APP.activity to a FrameLayout, the same cast used when the
            // container was added.
            FrameLayout decor = (FrameLayout) APP.activity.getWindow().getDecorView();
            decor.removeView(WebviewUtils.fullscreenContainer);
            // Clearing customView re-arms showCustomView, which rejects new requests while this
            // field is set.
            WebviewUtils.fullscreenContainer = null;
            WebviewUtils.customView = null;
            // The callback is told only after the container is detached, and the web view is then
            // made visible again.
            WebviewUtils.customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 显示或隐藏状态栏
     *
     * @param show
     */
    private static void setStatusBarVisibility( boolean show) {
        // setFlags changes only the bits in the mask, so passing 0 clears FLAG_FULLSCREEN and
        // passing the flag sets it, leaving other window flags unchanged.
        int flag = show ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        APP.activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    public static void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback, Context mContext) {
        // 已经在全屏显示时直接结束新的请求
        if (customView != null) {
            // A second request is rejected by reporting its view as hidden at once, so the web
            // engine is not left waiting on it.
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) APP.activity.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mContext);
        fullscreenContainer.addView(view, fullscreenParams);
        decor.addView(fullscreenContainer, fullscreenParams);
        customView = view;
        // The status bar is hidden only after the container is attached; the callback is stored
        // for the later hideCustomView call.
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch keeps events from reaching the views behind the container in
            // the decor view.
            return true;
        }

    }

}
