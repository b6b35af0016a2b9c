package com.rallatra.rallatra_android.athtools.thridtools.javascript;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rallatra.rallatra_android.appmain.APP;

/**
 * Bridge to the app's H5 pages: doPayCallback hands the result of a payment the page asked for
 * ("1" paid, "2" not) to the page in the current screen's WebView, calling its doPayCallback.
 */
public class JetJavascriptCallback {

    private static final JetJavascriptCallback instance = new JetJavascriptCallback();

    public static JetJavascriptCallback getInstance() {
        return instance;
    }

    public void doPayCallback(String result) {
        WebView webView = APP.activity == null ? null : find(APP.activity.getWindow().getDecorView());
        if (webView != null) {
            webView.evaluateJavascript("doPayCallback('" + result + "')", null);
        }
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView webView = find(((ViewGroup) view).getChildAt(i));
            if (webView != null) {
                return webView;
            }
        }
        return null;
    }
}
