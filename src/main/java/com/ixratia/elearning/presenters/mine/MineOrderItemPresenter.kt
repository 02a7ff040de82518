/*
 * Loads one page of course orders of a given type from MyServer and reports the result to a
 * MineOrderItemView. getParams packs type, page and limit into the "params" map that getMineOrder
 * sends. On success the observer passes the MineOrderBean, which may be null, to the view. On
 * failure it signals the view without any details.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context
import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.mine.bean.MineOrderBean
import com.ixratia.elearning.model.mine.MineOrderItemView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class MineOrderItemPresenter(context: Context?, view: MineOrderItemView?) : BasePresenter<MineOrderItemView>(context, view) {

    /**
     * For example, (2, 1, 10) passes {type=2, page=1, limit=10} through encryptParams. The result
     * is trimmed and stripped of newlines before being stored as the map's only entry.
     */
    fun getParams(type: Int, page: Int, limit: Int): HashMap<String, Any> {

        val param: MutableMap<String, Any> = HashMap(4)

        param["type"] = type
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
     * 获取我的课程订单
     */
    fun getMineOrder(map: HashMap<String, Any>?, isShowDialog: Boolean) {
        val model = RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                .getOrderItem(map)
        // isShowDialog is passed straight to BaseObserver.
        RequestManager.getInstance().execute(this, model, object : BaseObserver<MineOrderBean?>(context, isShowDialog, true) {
            override fun onSuccess(data: MineOrderBean?) {
                if (null != view) {
                    view!!.onMineOrderItemSuccess(data)
                }
            }

            override fun onError(e: ResponseException) {
                if (null != view) {
                    view!!.onMineOrderItemFail()
                }
            }
        })
    }

}
