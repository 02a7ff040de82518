/*
 * Fetches the category tag list through RequestManager, using the ServiceApi obtained from
 * RetrofitManager, and hands the returned InformationBean to the view's onCateGoryListSuccess. The
 * presenter is passed to execute together with the call. getParams builds a wrapped request map
 * separately, and getCateGoryList does not use it.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.home.bean.InformationBean
import com.ixratia.elearning.model.home.InformationView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * Description:资讯 presenter
 */
class InformationPresenter(context: Context, view: InformationView) : BasePresenter<InformationView>(context, view) {

    /**
     * 获取分类标签
     */
    fun getCateGoryList() {
        RequestManager.getInstance()
                .execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getCateGoryList(),
                        object : BaseObserver<InformationBean>(context, false, true) {

                            override fun onError(e: ResponseException) {

                            }

                            override fun onSuccess(data: InformationBean) {
                                view.onCateGoryListSuccess(data)
                            }
                        })
    }

    /**
     * 加密参数
     */
    fun getParams(): java.util.HashMap<String, Any> {
        var fields = HashMap<String, Any>()
        // The field map is empty, yet it still goes through ParamsUtils.encryptParams. Trimming
        // and deleting "\n" leave a one-line string, which becomes the map's only entry, under
        // params.
        var params = ParamsUtils.encryptParams(fields).trim().replace("\n", "")
        var mMap = HashMap<String, Any>()
        mMap["params"] = params
        return mMap
    }
}
