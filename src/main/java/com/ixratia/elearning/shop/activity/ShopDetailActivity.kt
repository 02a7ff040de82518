/*
 * Shows one shop product: its title, its price and a detail page loaded into an X5 WebView, with
 * buttons for phone consulting, WeChat customer service and buying. init reads the product extras
 * from the launching intent, configures the web view before loading the detail URL, and only then
 * wires the click and scroll listeners. The stored productId is what the buy button later sends to
 * ShopItemPresenter. The presenter answers through the ShopItemView callbacks at the end of the
 * class, and a successful order opens ConfirmPayActivity.
 */
package com.ixratia.elearning.shop.activity

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.CustomerTelDialog
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.model.shop.ShopItemView
import com.ixratia.elearning.presenters.shop.ShopItemPresenter
import com.ixratia.elearning.shop.bean.ShopBean
import com.ixratia.elearning.shop.bean.SubmitOrderBean
import com.ixratia.elearning.utils.X5WebUtils
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.RegularUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_shop_detail.*

class ShopDetailActivity : BaseMvpActivity<ShopItemPresenter>(), ShopItemView {

    companion object {
        /**
         * 产品Id
         */
        const val PRODUCT_ID = "productId"

        /**
         * 产品名称
         */
        const val PRODUCT_NAME = "productName"

        /**
         * 根据id加载商品信息的url
         */
        const val PRODUCT_DETAIL_URL = "productDetailUrl"

        /**
         * 产品价格
         */
        const val PRODUCT_PRICE = "productPrice"
    }

    // Filled from the PRODUCT_ID extra in init. It stays empty when the extra is missing, and the
    // buy button still sends it.
    var productId: String = ""//商品ID
    // The "0" default lasts only until init, which replaces it with an empty string if the
    // PRODUCT_PRICE extra is absent.
    var productPrice = "0"//商品价格

    override fun initLayoutResID(): Int {
        return R.layout.activity_shop_detail
    }

    override fun loadData() {
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setStatusBarPadding(0, 0, 0)
        // Read before initListener runs, so the buy click captures the final id. Each missing
        // extra falls back to an empty string.
        productId = intent.extras?.getString(PRODUCT_ID) ?: ""
        val productName = intent.extras?.getString(PRODUCT_NAME) ?: ""
        val productDetailUrl = intent.extras?.getString(PRODUCT_DETAIL_URL) ?: ""
        productPrice = intent.extras?.getString(PRODUCT_PRICE) ?: ""

        setTitleTxt(productName)
        setTitleMarquee()
        tvPrice.text = RegularUtils.isDecimalPoint(productPrice)

        // The web view clients must be attached before loadUrl, so that onPageStarted for the
        // first page shows the loading overlay.
        initWebView(mWebView)
        mWebView.loadUrl(productDetailUrl)

        initListener()
    }

    @SuppressLint("NewApi")
    private fun initListener() {
        tvTelConsulting.setOnClickListener { customerTelDialog() }
        tvCusService.setOnClickListener {
            // Without WeChat installed, only a toast is shown. With it installed, the
            // customer-service request is sent only when WeChat reports a supported API level of
            // at least 671090490. Below that, the tap does nothing.
            if (UMShareAPI.get(this@ShopDetailActivity).isInstall(this@ShopDetailActivity, SHARE_MEDIA.WEIXIN)) {
                val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
                val supportApi = api.wxAppSupportAPI
                if (supportApi >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req()
                    //企业客服的corpId
                    req.corpId = "YOUR_WX_CORP_ID"
                    //客服URL
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    api.sendReq(req)
                }
            } else {
                showToast(getString(R.string.mine_str_install_wx))
            }
        }
        tvBuy.setSingleClickListener(600) {
            // A logged-out user gets the login dialog and no request is made. Otherwise the
            // presenter builds the order parameters from productId and submits them; if presenter
            // is null, nothing happens. The answer arrives in onConfirmPaySuccess or
            // onConfirmPayFail.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(this@ShopDetailActivity)
            } else {
                presenter?.getSubmitOrder(presenter?.getParams(productId))
            }
        }
        // The back-to-top button appears once the view is scrolled past half of the web content
        // height and hides only at the very top, so in between it keeps its last state. For a
        // content height of 2000, it appears after scrollY passes 1000. It then stays visible
        // while scrolling back up through 500 and hides only when scrollY reaches 0.
        scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > mWebView.contentHeight.toFloat() / 2)
                ivToTop.visibility = View.VISIBLE
            else if (scrollY == 0) {
                ivToTop.visibility = View.GONE
            }
        }
        ivToTop.setSingleClickListener(600) {
            scrollView.smoothScrollTo(0, 0)
        }
    }

    private fun customerTelDialog() {
        CustomerTelDialog.Builder(context)
            .setTitle(getString(R.string.shop_str_zzyk_tel))
            .setMessage(getString(R.string.shop_str_customer_tel_msg))
            .setPositionButton(getString(R.string.shop_str_immediately_call)) { dialog, _ ->
                val rxPermissions = RxPermissions(this)
                // Permission is requested on every tap of the call button. The dialog is dismissed
                // only when permission is granted. On denial it stays open, and a dialog pointing
                // to the app settings is shown on top.
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe { permission ->
                    if (permission.granted) {
                        dialog.dismiss()
                        BaseUtil.callPhone(context, "400-000-0000")
                    } else {
                        LogUtil.e("TAG", "用户拒绝了权限")
                        DialogHelper.openSettingPermissionDialog(this)
                    }
                }
            }
            .setNegativeButton(getString(R.string.common_str_cancel)) { dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }

    /**
     * 初始化webView
     */
    private fun initWebView(mWebView: WebView?) {
        X5WebUtils.initWebView(mWebView)
        // Every terminal event, whether page finished or either kind of error, sets progress to
        // 100 and hides the overlay, so a failed load does not leave the loading view on screen.
        mWebView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                circleProgress?.setProgress(100f)
                flLoading?.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                circleProgress?.setProgress(0f)
                flLoading?.visibility = View.VISIBLE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                circleProgress?.setProgress(100f)
                flLoading?.visibility = View.GONE
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                circleProgress?.setProgress(100f)
                flLoading?.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView, url: String
            ): Boolean {
                // Returning false from this overload makes the web view keep loading the requested
                // URL itself.
                return false
            }
        }
        mWebView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress is forwarded as it arrives, between the 0 set in onPageStarted and the
                // 100 set when the page finishes or fails.
                circleProgress?.setProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
    }

    override fun onShopListSuccess(data: ShopBean) {
    }

    override fun onShopListFail(code: String?) {
    }

    override fun onConfirmPaySuccess(data: SubmitOrderBean?) {
        // into_type 1 and the order number are passed to ConfirmPayActivity. If data is null, the
        // order number is put as null.
        startActivity(ConfirmPayActivity::class.java, Bundle().apply {
            putInt("into_type", 1)
            putString("orderNo", data?.orderNo)
        })
    }

    override fun onConfirmPayFail(error: String?, errorCode: String?) {
        // The presenter's error message is shown as a toast as it is.
        showToast(error)
    }

    override fun initPresenter(): ShopItemPresenter {
        // The presenter receives this activity as its ShopItemView, which is how the order
        // callbacks above are reached.
        return ShopItemPresenter(context, this)
    }
}
