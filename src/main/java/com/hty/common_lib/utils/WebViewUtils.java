/*
 * Prepares a WebView's settings and wraps HTML fragments into a full page before loading them.
 */
package com.hty.common_lib.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView set-up and loading of HTML fragments.
 */
public class WebViewUtils {

    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode scales pages to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    /** Shows an HTML fragment with its images fitted to the width. */
    public static void setWebView(WebView webView, String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        // With a null base URL, relative links and images in the fragment have nothing to resolve
        // against.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
