/*
 * Shows an article page in a Tencent X5 web view, taking the article id, title and page address
 * from intent extras in init. The title and address feed both the share sheet and the first
 * loadUrl, while a WebViewClient shows the loading overlay when a page starts and hides it when
 * the page finishes or fails. The title-bar back arrow and the hardware back key step back through
 * web history and close the screen once none is left. showDialog offers to save a bitmap to the
 * gallery or to decode a QR code from it and load that address in the same view.
 */
package com.ixratia.elearning.home.activity

import android.graphics.Bitmap
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.utils.QRCodeParseUtils
import com.ixratia.elearning.utils.X5WebUtils
import com.ixratia.elearning.widget.CustomDialog
import com.hty.common_lib.base.activity.BaseActivity
import com.hty.common_lib.utils.FileUtils
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import kotlinx.android.synthetic.main.activity_webview_try.*
import kotlinx.android.synthetic.main.common_lib_title_bar.*

class HtmlWebViewActivity : BaseActivity() {

    // Intent extra keys that callers use to pass the article id, category id, name and page
    // address into this screen.
    companion object {

        @JvmField
        var ARTICLE_ID: String = "article_id"

        @JvmField
        var CATEGORY_ID: String = "category_id"

        @JvmField
        var ARTICLE_NAME: String = "article_name"

        @JvmField
        var DETAILS_URL: String = "details_url"
    }

    var adapter: ArrayAdapter<String>? = null
    private var mCustomDialog: CustomDialog? = null
    private var artId: String = ""
    internal var title: String = ""
    internal var detailsUrl: String = ""

    // Creates a new adapter on every call, so showing the dialog again does not repeat the two
    // entries. Their order fixes the positions that showDialog's click handler switches on.
    private fun initAdapter() {
        adapter = ArrayAdapter(this, R.layout.item_dialog)
        adapter?.add("保存到手机")
        adapter?.add("识别二维码")
    }

    internal fun parsePhoto(mBitmap: Bitmap) {
        // the worker thread only hands the decoding back to the UI thread
        var runnable = Runnable {
            runOnUiThread {
                // Decoding runs inside runOnUiThread, so the web view can be reached directly
                // afterwards. An empty result shows a toast, and anything else is loaded as a new
                // page.
                val url = QRCodeParseUtils.syncDecodeQRCode(mBitmap)
                if (StringUtil.isEmpty(url)) {
                    showToast("该图片无法识别二维码")
                } else {
                    Log.e("TAG", "===" + url)
                    mWebView.loadUrl(url)
                }
            }
        }
        Thread(runnable).start()
    }

    private fun showDialog(mBitmap: Bitmap) {
        initAdapter()
        mCustomDialog = object : CustomDialog(this@HtmlWebViewActivity) {
            override fun initViews() {
                val lv_dialog = findViewById(R.id.lv_dialog) as ListView
                lv_dialog.adapter = adapter
                // Position 0 is the save entry and position 1 is the QR entry, matching the order
                // in initAdapter. Each entry closes the dialog after it acts.
                lv_dialog.setOnItemClickListener { parent, view, position, id ->
                    when(position) {
                        0 -> {
                            FileUtils.saveImageToGallery(context, mBitmap, "XCDownload")
                            closeDialog()
                        }
                        1 -> {
                            parsePhoto(mBitmap)
                            closeDialog()
                        }
                    }
                }
            }
        }
        mCustomDialog?.show()
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setLeftTxt(getString(R.string.home_str_shut_down))
        setStatusBarPadding(0, 0, 0)
        // If the extras or the key are missing, calling toString on null gives the text "null",
        // not an empty string. The same holds for title and detailsUrl.
        artId = intent.extras?.getString(ARTICLE_ID).toString()
        title = intent.extras?.getString(ARTICLE_NAME).toString()
        detailsUrl = intent.extras?.getString(DETAILS_URL).toString()

        // Navigates back inside the page history first. finish runs only when the web view has
        // nothing left to go back to, while mLeftTxt always closes the screen.
        mBack.setSingleClickListener(600) { if (mWebView.canGoBack()) mWebView.goBack() else finish() }
        mLeftTxt.setSingleClickListener(600) { finish() }

        //分享
        linear_right.setSingleClickListener(600) {
            // The share title is the article name and the link is the page address that was
            // loaded.
            var shareBean = ShareBean()
            shareBean.shareType = "2"
            shareBean.shareId = ""
            shareBean.shareTitle = title
            shareBean.summary = "星辰资讯：（${title}）"
            shareBean.imageUrl = ""
            shareBean.webUrl = detailsUrl
            ShareBottomDialog().showBottomDialog(this@HtmlWebViewActivity, shareBean)
        }

        mWebView.setWebViewClient(object : com.tencent.smtt.sdk.WebViewClient() {
            override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView, url: String): Boolean {
                // Returning false lets the web view load the clicked link itself, so navigation
                // stays inside this view.
                return false
            }

            override fun onReceivedError(view: com.tencent.smtt.sdk.WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                flLoading.visibility = View.GONE
            }

            override fun onPageFinished(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                super.onPageFinished(view, url)
                flLoading.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                flLoading.visibility = View.VISIBLE
            }
        })
        X5WebUtils.initWebView(mWebView)
        mWebView.loadUrl(detailsUrl)
        mWebView.setOnLongClickListener(object : View.OnLongClickListener {
            // Returning false leaves the long press unconsumed, so the default handling still
            // runs.
            override fun onLongClick(v: View?): Boolean {
                return false
            }
        })
    }

    override fun onDestroy() {
        // History is cleared and the view destroyed before super.onDestroy, while the layout's
        // view is still attached.
        if (mWebView != null) {
            mWebView.clearHistory()
            mWebView.destroy()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed here: it goes back in history or finishes. Other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView!!.canGoBack()) {
                mWebView!!.goBack()
            } else {
                finish()
            }
            return true
        }
        return false
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_webview_try
    }
}
