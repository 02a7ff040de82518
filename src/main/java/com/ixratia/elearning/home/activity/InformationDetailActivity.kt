/*
 * Shows one article in a WebView and, below it, up to three recommended articles from the same
 * category. Tapping a recommendation swaps in a fresh WebView for that article and reloads the
 * list. init reads the article id, title, category and URL from the intent extras, builds the list
 * and loads the page through setData. loadData asks the presenter for one page of the category,
 * and onDocumentListSuccess drops the article on screen before filling the adapter. artId, title
 * and detailsUrl hold the article now shown; the item click rewrites them, and the share dialog
 * and the list filter read them.
 */
package com.ixratia.elearning.home.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.adapter.CategoryItemAdapter
import com.ixratia.elearning.home.bean.InfoListBean
import com.ixratia.elearning.model.home.InformationItemView
import com.ixratia.elearning.presenters.home.InformationItemPresenter
import com.google.gson.Gson
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.WebViewUtils
import kotlinx.android.synthetic.main.activity_information_detail.*

class InformationDetailActivity : BaseMvpActivity<InformationItemPresenter>(),InformationItemView{
    private var title = ""
    private var page = 1
    private var detailsUrl = ""
    //最多显示3条
    private var pageSze = 4
    private var artId = ""
    private var categoryId = ""
    // Sent to the presenter unchanged: most viewed first, and older first among equal view counts.
    private val orderby = "page_view desc,create_time asc"

    var mShopItemAdapter: CategoryItemAdapter? = null

    override fun initPresenter(): InformationItemPresenter {
        return InformationItemPresenter(context, this)
    }
    var mWebView: WebView? = null

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mShopItemAdapter = CategoryItemAdapter(R.layout.item_information, null)
        mRecyclerView.adapter = mShopItemAdapter

        // Order matters here: artId is updated before loadData runs, so the reloaded list leaves
        // out the newly opened article rather than the previous one.
        mShopItemAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = mShopItemAdapter?.getData()?.get(position) as InfoListBean.DataBean.DatasBean?
            artId = bean?.id.toString()
            title = bean?.title.toString()
            detailsUrl = bean?.detailsUrl.toString()
            val url = detailsUrl
            // Dropping the old WebView also drops its history, so the back key cannot return to
            // the earlier article.
            container.removeAllViews()

            mWebView =  WebView(context)
            container.addView(mWebView)

            //初始化WebView
            WebViewUtils.initWebView(mWebView)
            //加载数据
            setData(url)
            loadData()
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_information_detail
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setData(url:String) {
        mWebView?.let {
            it.webViewClient = object :WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    pbWebProgress.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    pbWebProgress.visibility = View.VISIBLE
                }

                // Any certificate error aborts the load instead of proceeding.
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    //证书校验失败时取消加载
                    handler.cancel()
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                }

                @TargetApi(Build.VERSION_CODES.M)
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Only failures of the page itself are forwarded; errors for images, scripts
                    // and other subresources are ignored.
                    if (request.isForMainFrame) {
                        onReceivedError(view, error.errorCode, error.description.toString(), request.url.toString())
                    }
                }

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // On newer APIs this delegates to the String overload, so both paths share one
                    // rule.
                    return shouldOverrideUrlLoading(view, request.url.toString())
                }

                // http and https links are loaded in this same WebView. Other schemes, such as
                // tel: or mailto:, are swallowed because true is returned in every case.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme?.toLowerCase()
                    if ("http".equals(scheme, ignoreCase = true) || "https".equals(
                            scheme,
                            ignoreCase = true
                        )
                    ) {
                        // 可以在超链接跳转或重定向前做一些拦截操作
                        mWebView?.loadUrl(url)
                    }
                    return true // 我们已经处理
                }
            }
            it.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    pbWebProgress.progress = newProgress
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    //接收网页标题
                    setTitle(title)
                }
            }
            it.loadUrl(url)
        }
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.home_str_information_detail))
        setRightImg(R.mipmap.icon_article_share)
        setStatusBarPadding(0, 0, 0)

        // Calling toString() on a missing extra yields the text "null", not an empty string.
        artId = intent.extras?.getString(ARTICLE_ID).toString()
        title = intent.extras?.getString(ARTICLE_NAME).toString()
        categoryId = intent.extras?.getString(CATEGORY_ID).toString()
        detailsUrl = intent.extras?.getString(DETAILS_URL).toString()

        getRightView().setSingleClickListener(1000L) {
            showShareDialog()
        }

        initAdapter()
        // The same steps as an item click: attach the view, run the shared setup, then setData
        // installs the clients and starts the load.
        mWebView = WebView(context)
        container.addView(mWebView)

        //初始化WebView
        WebViewUtils.initWebView(mWebView)
        //加载数据
        setData(detailsUrl)

    }

    override fun loadData() {
        // The recommendation section is shown only when a category is known; otherwise the title
        // and list are hidden and no request is made.
        if (StringUtil.isNotEmpty(categoryId)){
            tvRecommendTitle.visibility = View.VISIBLE
            mRecyclerView.visibility = View.VISIBLE
            presenter.asyncPost(categoryId, page, pageSze, orderby)

        }else{

            tvRecommendTitle.visibility = View.GONE
            mRecyclerView.visibility = View.GONE
        }


    }

    // A failed request hides the whole recommendation section.
    override fun onDocumentListFail(msg: String) {
        tvRecommendTitle.visibility = View.GONE
        mRecyclerView.visibility = View.GONE
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onDocumentListSuccess(json: String) {
        // Any exception while parsing is caught and ignored, so the adapter keeps its earlier
        // data.
        if (StringUtil.isNotEmpty(json)) {
          try {
              tvRecommendTitle.visibility = View.VISIBLE
              mRecyclerView.visibility = View.VISIBLE
              val bean = Gson().fromJson(json, InfoListBean::class.java)
              if (bean.data != null){
                  val items = bean.data.datas
                  // Filtering and the adapter update are posted to the UI thread, because this
                  // callback may arrive on another thread.
                  runOnUiThread {

                      if (items.isNotEmpty()){

                          // The list is scanned from the end and only one match is removed. For
                          // example, ids [5, 9, 7] with artId "9" become [5, 7].
                          for (i in items.size -1 downTo 0){
                              if (artId== items[i].id.toString()){
                                  items.removeAt(i)
                                  break
                              }
                          }
                      }
                      // subList returns a view of items rather than a copy.
                      mShopItemAdapter?.setNewData(if (items.size > 3) items.subList(0, 3) else items)
                  }
              }
          }catch (e:Exception){

          }
        }
    }

    companion object {
        const val ARTICLE_ID = "article_id"
        const val ARTICLE_NAME = "article_name"
        const val CATEGORY_ID = "category_id"
        const val DETAILS_URL = "details_url"

    }
    // The dialog shares whichever article is shown now, so after a recommendation is tapped it
    // shares that article.
    fun showShareDialog(){
        var shareBean = ShareBean()

        shareBean.shareType = "2"
        shareBean.shareId = artId

        shareBean.shareTitle = title
        shareBean.summary = "悦学资讯：（$title）"
        shareBean.imageUrl = ""
        shareBean.webUrl =  detailsUrl

        val dialog = ShareBottomDialog()
        dialog.showBottomDialog(this, shareBean)

    }

    //点击返回上一页面而不是退出浏览器
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first steps through the WebView's own history; only when there is none does the
        // default handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView?.canGoBack()!!) {
            mWebView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
