/*
 * Loads the paged shop product list and submits orders, forwarding each outcome to the
 * ShopItemView. The two getParams overloads build request maps in the same way: the fields go
 * through ParamsUtils.encryptParams, the resulting string is trimmed and stripped of newlines, and
 * it is stored under the single key "params". A caller builds a map with one of them and passes it
 * to getShopList or getSubmitOrder.
 */
package com.ixratia.elearning.presenters.shop

import android.content.Context

import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.shop.ShopItemView
import com.ixratia.elearning.shop.bean.ShopBean
import com.ixratia.elearning.shop.bean.SubmitOrderBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

import java.util.HashMap

class ShopItemPresenter(context: Context, view: ShopItemView?) : BasePresenter<ShopItemView>(context, view) {

    /**
     * The page size is fixed at 10. For example, page 3 with majorId 7 sends page=3, limit=10,
     * majorId=7, and the values go in as Int rather than strings.
     */
    fun getParams(page: Int, majorId: Int): HashMap<String, Any> {

        return ParamsUtils.encryptParams(HashMap<String, Any>(4).apply {
            put("page", page)
            put("limit", 10)
            put("majorId", majorId)
        }).trim().replace("\n".toRegex(), "").run {

            hashMapOf<String, Any>().apply {
                put("params", this@run)
            }
        }
    }

    /**
     * isShowDialog is passed through as the observer's first flag, so the caller chooses it for
     * each request. On failure the view gets only e.code.
     */
    fun getShopList(fields: HashMap<String, Any>?, isShowDialog: Boolean) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getShopList(fields),
                object : BaseObserver<ShopBean>(context, isShowDialog, true) {

                    override fun onSuccess(data: ShopBean) {
                        view?.onShopListSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onShopListFail(e.code)
                    }
                })
    }

    fun getSubmitOrder(map: HashMap<String, Any>?) {
        // Unlike getShopList, a failure here passes both e.msg and e.code to onConfirmPayFail, and
        // both observer flags are false.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).getSubmitOrder(map), object : BaseObserver<SubmitOrderBean>(context, false, false) {

            override fun onSuccess(data: SubmitOrderBean?) {
                view?.onConfirmPaySuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onConfirmPayFail(e.msg, e.code)
            }
        })
    }

    /**
     * This overload is keyed on productId instead of paging fields. A null productId is encoded as
     * an empty string.
     */
    fun getParams(productId: String?): HashMap<String, Any> {

        return ParamsUtils.encryptParams(HashMap<String, Any>(2).apply {
            put("productId", productId ?: "")
        }).trim().replace("\n".toRegex(), "").run {

            hashMapOf<String, Any>().apply {
                put("params", this@run)
            }
        }
    }
}
