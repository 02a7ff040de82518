/*
 * Shows a web page in the SDK's WebView, with a title picked by an int passed in the intent. init
 * reads the extras, prepares the WebView and attaches a page client and a progress client. It then
 * loads one of four fixed pages, or for type 4 an address and title supplied by the caller. Both
 * clients read the type again on each callback: type 4 drives the flLoading overlay and
 * circleProgress, and every other type drives the linear progressBar. onDestroy clears and
 * destroys the same WebView.
 */
package com.ixratia.elearning.mine.activity

import android.graphics.Bitmap
import android.os.Build
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.RequiresApi
import androidx.core.view.isVisible

import com.ixratia.elearning.R
import com.ixratia.elearning.utils.X5WebUtils
import com.ixratia.elearning.views.ring.CircleProgress
import com.hty.common_lib.base.activity.BaseActivity
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * @description:x5浏览器（帮助中心，用户协议，隐私协议）
 */
class X5WebActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra keys: INTO_TYPE picks the page (0 to 4), while BUY_PROTOCOL_URL and
         * BUY_PROTOCOL_NAME matter only when INTO_TYPE is 4.
         */
        const val INTO_TYPE = "into_type"
        const val BUY_PROTOCOL_URL = "buy_protocol_url"
        const val BUY_PROTOCOL_NAME = "buy_protocol_name"
    }

    private var type: Int = 0
    private var loadUrl: String = ""
    /**
     * Default title, kept when a type-4 caller sends no name, because the extra lookup below falls
     * back to this value.
     */
    private var protocolName: String = "购买协议"
    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setStatusBarPadding(0, 0, 0)
        // Missing extras fall back to type 0, an empty address and the default title; a type
        // outside 0 to 4 sets no title and loads nothing in the when below.
        type = this.intent.extras?.getInt(INTO_TYPE, 0) ?: 0
        loadUrl = this.intent.extras?.getString(BUY_PROTOCOL_URL) ?: ""
        protocolName = this.intent.extras?.getString(BUY_PROTOCOL_NAME) ?: protocolName
        X5WebUtils.initWebView(findViewById(R.id.webView))
        // Clients are attached before any loadUrl call so the first page's start, progress and
        // finish callbacks reach them.
        findViewById<WebView>(R.id.webView)?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // Start shows the current mode's indicator, and finish or error hides it, so a
                // failed load also takes the indicator away.
                val isAppointMode = this@X5WebActivity.type == 4
                if (isAppointMode) {
                    //指定模式
                    findViewById<FrameLayout>(R.id.flLoading).isVisible = false
                }
                if (!isAppointMode) {
                    //普通模式
                    findViewById<ProgressBar>(R.id.progressBar).isVisible = false
                }
            }

            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
                val isAppointMode = this@X5WebActivity.type == 4
                if (isAppointMode) {
                    //指定模式
                    findViewById<FrameLayout>(R.id.flLoading).isVisible = true
                }
                if (!isAppointMode) {
                    //普通模式
                    findViewById<ProgressBar>(R.id.progressBar).isVisible = true
                }
            }

            // Hides the indicator the same way onPageFinished does.
            override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                val isAppointMode = this@X5WebActivity.type == 4
                if (isAppointMode) {
                    //指定模式
                    findViewById<FrameLayout>(R.id.flLoading).isVisible = false
                }
                if (!isAppointMode) {
                    //普通模式
                    findViewById<ProgressBar>(R.id.progressBar).isVisible = false
                }
            }
        }
        findViewById<WebView>(R.id.webView)?.webChromeClient = object : WebChromeClient() {
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                // newProgress (0 to 100 in the WebChromeClient contract) goes to the ring in type
                // 4 and to the bar otherwise.
                val isAppointMode = this@X5WebActivity.type == 4
                if (isAppointMode) {
                    //指定模式
                    findViewById<CircleProgress>(R.id.circleProgress).setProgress(newProgress)
                }
                if (!isAppointMode) {
                    //普通模式
                    findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
                }
            }
        }
        when (type) {
            0 -> {
                setTitleTxt(getString(R.string.mine_str_account_rules))
                // Types 0 and 1 load the same address and differ only in the title string.
                findViewById<WebView>(R.id.webView).loadUrl("https://h5.learning.example/protocol")
            }
            1 -> {
                setTitleTxt(getString(R.string.mine_str_terms_service))
                findViewById<WebView>(R.id.webView).loadUrl("https://h5.learning.example/protocol")
            }
            2 -> {
                setTitleTxt(getString(R.string.mine_str_privacy_protocol))
                findViewById<WebView>(R.id.webView).loadUrl("https://h5.learning.example/privacyPolicy")
            }
            3 -> {
                setTitleTxt(getString(R.string.mine_str_problem))
                findViewById<WebView>(R.id.webView).loadUrl("https://h5.learning.example/commonProblem")
            }
            // Only type 4 uses the extras, for both the title and the address.
            4 -> {
                setTitleTxt(protocolName)
                findViewById<WebView>(R.id.webView).loadUrl(loadUrl)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // History is cleared before destroy, because the WebView must not be used once it is
        // destroyed.
        findViewById<WebView>(R.id.webView).clearHistory()
        findViewById<WebView>(R.id.webView).destroy()
    }

    /**
     * Layout holding webView, flLoading, progressBar and circleProgress, which init and onDestroy
     * look up by id.
     */
    override fun initLayoutResID() = R.layout.activity_ad_webview
}
