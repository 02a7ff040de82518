/*
 * Fetches the about-us content for a screen: getAboutUs builds the request from ServiceApi through
 * RetrofitManager, hands it to RequestManager together with this presenter, and routes the result
 * back to the AboutUsView.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.cc.network.response.AboutWeResponse
import com.ixratia.elearning.model.mine.AboutUsView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.exception.ResponseException

class AboutUsPresenter(context: Context, view: AboutUsView?) : BasePresenter<AboutUsView>(context, view) {

    /**
     * Each call fires one request; a success passes the AboutWeResponse unchanged to
     * onAboutUsSuccess, an error passes only the exception's code to onAboutUsFail, and both
     * callbacks are skipped when view is null.
     */
    fun getAboutUs() {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ServiceApi::class.java).getAboutUs(),
                object : BaseObserver<AboutWeResponse>(context, false, true) {
                    override fun onSuccess(data: AboutWeResponse) {
                        view?.onAboutUsSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onAboutUsFail(e.code)
                    }
                })
    }
}
