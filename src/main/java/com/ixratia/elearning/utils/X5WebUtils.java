/*
 * Configures Tencent X5 web views: initWebView enables JavaScript, DOM storage, script-opened
 * windows and a wide viewport shown zoomed out, with UTF-8 as the default encoding, and loadImg
 * shows one image URL inside a small generated HTML page.
 */
package com.ixratia.elearning.utils;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Settings of the app's X5 web views.
 */
public class X5WebUtils {

    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Shows one image at the page's full width.
     */
    public static void loadImg(WebView webView, String url) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head>"
                + "<body style=\"margin:0\"><img src=\"" + url + "\" style=\"width:100%;height:auto\"/></body></html>";
        // The base URL is null, so only an absolute image url can be loaded.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
