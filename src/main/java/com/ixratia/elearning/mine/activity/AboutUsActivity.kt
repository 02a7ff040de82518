/*
 * Shows an about screen whose body is HTML fetched through AboutUsPresenter and rendered in a
 * WebView, with a two-link text line underneath. init sets up the title bar and WebView, and fills
 * tvPrivacy with clickable spans that each open X5WebActivity with a different into_type extra.
 * loadData asks the presenter for the content, and the answer returns through onAboutUsSuccess,
 * which wraps the introduce fragment in a page and hands it to loadHtml. Several methods look the
 * WebView up by id, so the layout from initLayoutResID must contain R.id.webView.
 */
package com.ixratia.elearning.mine.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.response.AboutWeResponse
import com.ixratia.elearning.model.mine.AboutUsView
import com.ixratia.elearning.presenters.mine.AboutUsPresenter
import com.easefun.polyv.thirdpart.blankj.utilcode.util.ActivityUtils
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.WebViewUtils
import kotlinx.android.synthetic.main.activity_about_we.*

class AboutUsActivity : BaseMvpActivity<AboutUsPresenter>(), AboutUsView {

    // The text is 13 characters: one four-character label at 0..3, spaces and a bar at 4..8, and
    // another label at 9..12. End indices are exclusive, so (0, 4) and (9, 13) cover exactly one
    // label each. The second label uses tvArrange (into_type 2) and the first uses tvTime
    // (into_type 1).
    private fun getSpan(): SpannableString {
        val tvArrange: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                val bundle = Bundle()
                bundle.putInt("into_type", 2)
                val intent = Intent()
                intent.setClass(context, X5WebActivity::class.java)
                intent.putExtras(bundle)
                ActivityUtils.startActivity(intent)
            }
        }

        val tvTime: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                val bundle = Bundle()
                bundle.putInt("into_type", 1)
                val intent = Intent()
                intent.setClass(context, X5WebActivity::class.java)
                intent.putExtras(bundle)
                ActivityUtils.startActivity(intent)
            }
        }

        // Changing this text moves the labels, so the span indices below must move too; an end
        // index past the length makes setSpan throw IndexOutOfBoundsException.
        val textStr = "服务条款  |  隐私政策"
        val spanString = SpannableString(textStr)

        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                tvArrange.onClick(p0)
            }

            // The default link styling from super is kept and underlining is forced on; the colour
            // comes from the separate ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(Color.parseColor("#212832")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spanString.setSpan(object: ClickableSpan() {
            override fun onClick(p0: View) {
                tvTime.onClick(p0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(Color.parseColor("#212832")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    private fun initWebClient() {
        try {
            val webView = findViewById<View>(R.id.webView) as WebView
            webView.webViewClient = object : WebViewClient() {
                // On any SSL certificate error the load is cancelled instead of proceeding, so
                // such a page stays blank.
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    handler.cancel()
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Handle deep links (e.g. tel:, mailto:, geo:)
                    // Don't load them in webView
                    return if (
                            url.startsWith("mailto:") ||
                            url.startsWith("geo:") ||
                            url.startsWith("tel:")
                    ) {
                        // mailto, geo and tel URLs go to an external app; if none can handle them
                        // the exception is only printed. The method returns true either way, so
                        // the WebView never tries to load them.
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        true
                    } else {
                        // Any other URL is loaded into this same WebView.
                        view.loadUrl(url)
                        false
                    }
                }
            }
        } catch (e: Exception) {
            // Reached if R.id.webView is not a WebView; the view then keeps its default client.
            e.printStackTrace()
        }
    }

    private fun loadHtml(data: String?) {
        val webView = findViewById<View>(R.id.webView) as WebView
        // With a null base URL, relative links inside the introduce HTML have nothing to resolve
        // against; the data is read as UTF-8 HTML.
        webView.loadDataWithBaseURL(
                null,
                data,
                "text/html",
                "utf-8",
                null
        )
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.mine_str_about_us))
        setStatusBarPadding(0, 0, 0)
        initWebClient()
        WebViewUtils.initWebView(findViewById(R.id.webView))
        tvPrivacy.text = getSpan()
        // A transparent highlight stops a tap from leaving a coloured background on a label;
        // LinkMovementMethod is what routes taps to the ClickableSpan onClick methods.
        tvPrivacy.highlightColor = 0x00000000
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        val resources: Resources = applicationContext.resources
        val dm: DisplayMetrics = resources.displayMetrics
        val dpi = dm.densityDpi
        val screenWidth: Int = DisplayUtil.getScreenWidth(context)
        val screenHeight: Int = DisplayUtil.getScreenHeight(context)
        // The sw value is the width in dp, computed with integer division: 1080 px at 480 dpi
        // gives 1080 * 160 / 480 = 360. It is only logged.
        LogUtil.e("VALUES", "screenWidth：$screenWidth | screenHeight：$screenHeight | sw：${screenWidth * 160 / dpi}")
    }

    override fun loadData() {
        // If presenter is null, no request is made and the WebView stays empty; otherwise the
        // reply arrives in onAboutUsSuccess or onAboutUsFail.
        presenter?.getAboutUs()
    }

    override fun onAboutUsSuccess(data: AboutWeResponse) {
        // The reply is asynchronous and may arrive after the screen has closed, so nothing is
        // loaded then.
        if (this.isDestroyed) {
            return
        }

        loadHtml("""
            <html>
            <head></head>
            <body>${data.introduce}</body>
            </html>
            """.trimIndent())
    }

    // On failure the WebView stays empty and no message is shown.
    override fun onAboutUsFail(code: String?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webView.canGoBack()) {
            webView.goBack()
        }
    }

    override fun initPresenter(): AboutUsPresenter = AboutUsPresenter(context, this)

    override fun initLayoutResID(): Int = R.layout.activity_about_we
}
