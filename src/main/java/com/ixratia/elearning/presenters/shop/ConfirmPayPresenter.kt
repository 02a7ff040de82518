/*
 * Drives the server calls for the order confirmation and payment screen. Each request method takes
 * a ready parameter map, runs the matching MyServer call through RequestManager with this
 * presenter, and reports success or failure to the ConfirmPayView from BasePresenter. The
 * get...Param builders make those maps: they put the order fields into a map (a null becomes an
 * empty string), pass it through ParamsUtils.encryptParams, trim the returned string and strip its
 * newlines, then wrap it under the single key "params". Every callback reads the view with ?., so
 * a null view quietly drops the result.
 */
package com.ixratia.elearning.presenters.shop

import android.content.Context

import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.cc.network.response.WxPayResponse
import com.ixratia.elearning.mine.bean.OrderListBean
import com.ixratia.elearning.model.shop.ConfirmPayView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

import java.util.HashMap

class ConfirmPayPresenter(context: Context?, view: ConfirmPayView?) : BasePresenter<ConfirmPayView>(context, view) {

    /**
     * 获取订单信息
     */
    fun getOrderInfo(map: HashMap<String, Any>?) {
        // On success the decoded OrderListBean, which may be null, goes straight to the view. Any
        // ResponseException ends in onGetOrderInfoFail, and the exception itself is not passed on.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).getOrderInfo(map), object : BaseObserver<OrderListBean>(context, true, true) {

            override fun onSuccess(data: OrderListBean?) {
                view?.onGetOrderInfoSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onGetOrderInfoFail()
            }
        })
    }

    /**
     * Builds a request map from orderNo alone. A null orderNo is stored as an empty string, so the
     * encoded payload always carries the orderNo key.
     */
    fun getParams(orderNo: String?): HashMap<String, Any> {

        // The encoded string is trimmed and every \n is removed before wrapping, so a multi-line
        // result from encryptParams is sent as one line.
        return ParamsUtils.encryptParams(HashMap<String, Any>(2).apply {
            put("orderNo", orderNo ?: "")
        }).trim().replace("\n".toRegex(), "").run {

            // Inside run, this@run is the cleaned string, so the returned map holds exactly one
            // entry: "params" mapped to that string.
            hashMapOf<String, Any>().apply {
                put("params", this@run)
            }
        }
    }

    /**
     * Same steps as getParams, but with orderNo and addressId. Either one that is null becomes an
     * empty string.
     */
    fun getUpdateAddressParam(orderNo: String?, addressId: String?): HashMap<String, Any> {

        return ParamsUtils.encryptParams(HashMap<String, Any>(3).apply {
            put("orderNo", orderNo ?: "")
            put("addressId", addressId ?: "")
        }).trim().replace("\n".toRegex(), "").run {

            hashMapOf<String, Any>().apply {
                put("params", this@run)
            }
        }
    }

    /**
     * The argument order (orderNo, consignee, addressId) differs from the put order, but a HashMap
     * ignores insertion order. All three keys are always present, empty when null.
     */
    fun getWxPayInfoParam(orderNo: String?, consignee: String?, addressId: String?): HashMap<String, Any> {

        return ParamsUtils.encryptParams(HashMap<String, Any>(4).apply {
            put("orderNo", orderNo ?: "")
            put("addressId", addressId ?: "")
            put("consignee", consignee ?: "")
        }).trim().replace("\n".toRegex(), "").run {

            hashMapOf<String, Any>().apply {
                put("params", this@run)
            }
        }
    }

    /**
     * Takes exactly the same steps, with the same single orderNo field, as getParams(orderNo).
     */
    fun getZeroParam(orderNo: String?): HashMap<String, Any> {

        return ParamsUtils.encryptParams(HashMap<String, Any>(2).apply {
            put("orderNo", orderNo ?: "")
        }).trim().replace("\n".toRegex(), "").run {

            hashMapOf<String, Any>().apply {
                put("params", this@run)
            }
        }
    }

    /**
     * 调用阿里支付
     */
    fun toAliPay(map: HashMap<String, Any>?) {
        // The server reply is a raw String, and it is handed to onGetAliPayInfoSuccess unchanged.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).toAliPay(map), object : BaseObserver<String>(context, true, true) {

            override fun onSuccess(data: String?) {
                view?.onGetAliPayInfoSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onGetWeiXinPayInfoFail()
            }
        })
    }

    /**
     * 调用微信支付
     */
    fun toWxPay(map: HashMap<String, Any>?) {
        // Success passes the WxPayResponse to the view. An error triggers onGetWeiXinPayInfoFail
        // with no details.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).toWxPay(map), object : BaseObserver<WxPayResponse>(context, true, true) {

            override fun onSuccess(data: WxPayResponse?) {
                view?.onGetWeiXinPayInfoSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onGetWeiXinPayInfoFail()
            }
        })
    }

    /**
     * 更新订单地址
     */
    fun updateOrderAddress(map: HashMap<String, Any>?) {
        // Both observer flags are false here, unlike the payment calls. onSuccess takes a non-null
        // Any and forwards it to onUpdateAddressSuccess.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).updateOrderAddress(map), object : BaseObserver<Any>(context, false, false) {

            override fun onSuccess(data: Any) {
                view?.onUpdateAddressSuccess(data)
            }

            override fun onError(e: ResponseException) {}
        })
    }

    /**
     * 0元购
     */
    fun zeroOrderOpenCourse(map: HashMap<String, Any>?) {
        // The observer flags here are true, false. Success and failure map to onZeroOrderSuccess
        // and onZeroOrderFail, and the failure callback gets no exception.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(MyServer::class.java).zeroOrderOpenCourse(map), object : BaseObserver<Any>(context, true, false) {

            override fun onSuccess(data: Any) {
                view?.onZeroOrderSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onZeroOrderFail()
            }
        })
    }
}
