/*
 * Shows a titled web page chosen by an integer type passed in the launching intent. init reads the
 * type, an optional URL and an optional title from the extras, and sets up the web view through
 * X5WebUtils. It then loads a fixed page and title for types 0 to 2, or the caller's URL and name
 * for type 3. onDestroy clears the history and destroys the web view.
 */
package com.ixratia.elearning.mine.activity

import com.ixratia.elearning.R
import com.hty.common_lib.base.activity.BaseActivity
import com.ixratia.elearning.utils.X5WebUtils
import kotlinx.android.synthetic.main.activity_ad_webview.*

class AdWebActivity : BaseActivity() {
    private var type: Int = 0
    private var loadUrl: String = ""
    private var protocolName: String = "购买协议"

    override fun initLayoutResID(): Int {
        return R.layout.activity_ad_webview
    }

    override fun init() {
        this.setStatus()
        this.setBackClick()
        this.setHideLines()
        this.setStatusBarPadding(0, 0, 0)
        // A missing extras bundle falls back to type 0, so the first fixed page is shown.
        type = intent.extras?.getInt(INTO_TYPE, 0) ?: 0
        loadUrl = intent.extras?.getString(BUY_PROTOCOL_URL) ?: ""
        // Without a name extra, the default protocol title is kept.
        protocolName = intent.extras?.getString(BUY_PROTOCOL_NAME) ?: protocolName

        X5WebUtils.initWebView(webView)

        // A type outside 0 to 3 matches no branch, so no title is set and no page loads.
        when (type) {
            0 -> {
                setTitleTxt("账号规则")
                webView.loadUrl("https://portal.example/protocol")
            }
            1 -> {
                setTitleTxt("用户服务条款")
                webView.loadUrl("https://portal.example/protocol")
            }
            2 -> {
                setTitleTxt("隐私政策")
                webView.loadUrl("https://portal.example/privacyPolicy")
            }
            3 -> {
                setTitleTxt(protocolName)
                // With type 3 and no URL extra, this loads an empty string.
                webView.loadUrl(loadUrl)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        webView.clearHistory()
        webView.destroy()
    }

    companion object {
        const val INTO_TYPE = "into_type"
        const val BUY_PROTOCOL_URL = "buy_protocol_url"
        const val BUY_PROTOCOL_NAME = "buy_protocol_name"
    }
}
