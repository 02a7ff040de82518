/*
 * The page's four calls pass their argument unchanged to the same-named method of the
 * OnJavascriptClickListener given at construction. Each bridge method only posts that call and
 * returns at once, so the page gets no result back, and the listener sees the calls in the order
 * they were posted.
 */
package com.ixratia.elearning.exam.js;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The "android" object of the app's web pages: each call from the page reaches the listener on
 * the main thread.
 */
public class MyJavascriptInterface {

    public interface OnJavascriptClickListener {
        void closeActivity();

        void toGetPlan(String url);

        void toHotKeyPage(String url);

        void toTestLookParse(String json);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OnJavascriptClickListener mListener;

    public MyJavascriptInterface(Context context, OnJavascriptClickListener listener) {
        mListener = listener;
    }

    @JavascriptInterface
    public void closeActivity() {
        mHandler.post(mListener::closeActivity);
    }

    @JavascriptInterface
    public void toGetPlan(String url) {
        mHandler.post(() -> mListener.toGetPlan(url));
    }

    @JavascriptInterface
    public void toHotKeyPage(String url) {
        mHandler.post(() -> mListener.toHotKeyPage(url));
    }

    @JavascriptInterface
    public void toTestLookParse(String json) {
        mHandler.post(() -> mListener.toTestLookParse(json));
    }
}
