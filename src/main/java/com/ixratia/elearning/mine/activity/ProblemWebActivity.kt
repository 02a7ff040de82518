/*
 * Shows the common-problems web page in a Tencent X5 WebView, with a progress bar that tracks the
 * load. The WebView is set up through X5WebUtils, then the page is requested, then clients are
 * attached. The WebViewClient shows the bar when a page starts and hides it when the page finishes
 * or fails. The WebChromeClient copies each progress value into the bar.
 */
package com.ixratia.elearning.mine.activity

import android.graphics.Bitmap
import android.os.Build
import android.view.View
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import androidx.annotation.RequiresApi

import com.ixratia.elearning.R
import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.utils.X5WebUtils

import kotlinx.android.synthetic.main.activity_ad_webview.*

class ProblemWebActivity : BaseActivity() {

    override fun initLayoutResID(): Int = R.layout.activity_ad_webview
    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.mine_str_problem))
        setStatusBarPadding(0,0,0)
        // Must run before loadUrl so the page loads with the shared WebView settings.
        X5WebUtils.initWebView(webView)
        webView.loadUrl("https://m.learning-portal.example/commonProblem")

        // These clients are attached after loadUrl. The bar's visibility is driven by page start,
        // finish and error callbacks.
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.visibility = View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Hides the bar on error as well, so a failed load does not leave it spinning.
                progressBar.visibility = View.GONE
            }
        }
        webView?.webChromeClient = object : WebChromeClient() {
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100 and is copied straight into the bar.
                progressBar.progress = newProgress
            }
        }
    }
}
