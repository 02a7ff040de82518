/*
 * Builds request parameter maps for the address screen and runs the address list, default-address
 * and delete requests against MyServer, reporting each outcome to a MineAddressView. A caller
 * first turns raw values into a map with one of the param builders, then hands that map to a
 * request method. Each request gets the service from RetrofitManager and runs it through
 * RequestManager with this presenter. A BaseObserver then forwards either the success data or the
 * error message. Every callback checks the view for null first, so a result that arrives with no
 * view attached is dropped.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context
import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.model.mine.MineAddressView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.ixratia.elearning.cc.network.response.AddressListResponse

class MineAddressPresenter(context: Context?, view: MineAddressView?) : BasePresenter<MineAddressView>(context, view) {

    /**
     * Puts the id in a map as its only field and passes that map through
     * ParamsUtils.encryptParams. The returned map has the single key "params" holding the result,
     * so id 7 gives a one-entry map built from {id=7}.
     */
    fun getParam(id: Int): HashMap<String, Any> {

        val param: MutableMap<String, Any> = HashMap(2)

        param["id"] = id
        var temp = ParamsUtils.encryptParams(param)
        // Leading and trailing whitespace is trimmed and then every newline is removed, so the
        // value stored under "params" is a single line.
        temp = temp.trim().toString()
        temp = temp.replace("\n".toRegex(), "")
        val params: HashMap<String, Any> = HashMap(2)
        params["params"] = temp
        return params
    }
    /**
     * For the same id, returns the same single-entry map as getParam.
     */
    fun getParamId(id: Int): HashMap<String, Any> {

        val param: MutableMap<String, Any> = HashMap(2)

        param["id"] = id
        var temp = ParamsUtils.encryptParams(param)
        temp = temp.trim().toString()
        temp = temp.replace("\n".toRegex(), "")
        val params: HashMap<String, Any> = HashMap(2)
        params["params"] = temp
        return params
    }
    /**
     * Has the same shape as getParam, but the map passed to encryptParams carries both page and
     * limit, for example {page=1, limit=10}.
     */
    fun getParams(page: Int,  limit: Int): HashMap<String, Any> {

        val param: MutableMap<String, Any> = HashMap(3)
        param["page"] = page
        param["limit"] = limit
        var temp = ParamsUtils.encryptParams(param)
        temp = temp.trim().toString()
        temp = temp.replace("\n".toRegex(), "")
        val params: HashMap<String, Any> = HashMap(2)
        params["params"] = temp
        return params
    }
    /**
     * 获取收货地址列表
     */
    fun getMineAddress(map: HashMap<String, Any>?, isShowDialog: Boolean) {
        val model = RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                .getMineAddress(map)
        // isShowDialog goes to BaseObserver unchanged, while the other two request methods pass
        // fixed flags.
        RequestManager.getInstance().execute(this, model, object : BaseObserver<AddressListResponse?>(context, isShowDialog, true) {
            override fun onSuccess(data: AddressListResponse?) {
                if (null != view) {
                    view!!.onMineAddressSuccess(data)
                }
            }

            override fun onError(e: ResponseException) {
                if (null != view) {
                    view!!.onMineAddressFail(e.msg)
                }
            }
        })
    }
    /**
     * 获取默认地址
     */
    fun getDefaultAddress(map: HashMap<String, Any>?) {
        val model = RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                .getDefaultAddress(map)
        RequestManager.getInstance().execute(this, model, object : BaseObserver<Any>(context, true, true) {
            // The observer is typed Any, so the view receives the default-address response
            // untyped.
            override fun onSuccess(data: Any) {
                if (null != view) {
                    view!!.onDefaultAddressSuccess(data)
                }
            }

            override fun onError(e: ResponseException) {
                if (null != view) {
                    view!!.onDefaultAddressFail(e.msg)
                }
            }
        })
    }
    /**
     * 删除地址
     */
    fun getDelAddress(map: HashMap<String, Any>?,pos:Int) {
        // pos is never sent to the server. It is only handed back to the view, unchanged, along
        // with the success data.
        val model = RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                .getDeletAddress(map)
        RequestManager.getInstance().execute(this, model, object : BaseObserver<String?>(context, false, false) {
            override fun onSuccess(data: String?) {
                if (null != view) {
                    view!!.onMineDelAddressSuccess(data,pos)
                }
            }
            override fun onError(e: ResponseException) {
                if (null != view) {
                    view!!.onMineDelAddressFail(e.msg)
                }
            }
        })
    }

}
