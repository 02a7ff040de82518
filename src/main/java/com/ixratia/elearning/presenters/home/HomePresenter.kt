/*
 * Runs the home screen's server requests and turns their results into HomeView callbacks. Each
 * fetch method builds a Retrofit observable from ServiceApi, or from NServiceApi for the ranking
 * list. It pairs that observable with an anonymous BaseObserver that forwards the decoded bean or
 * the error to the view, then hands both to RequestManager with this presenter as owner. The param
 * builders wrap a plain field map into one encrypted "params" entry, and callers pass such a map
 * to the matching fetch method; only getRankingList builds its own parameters internally.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context
import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.home.bean.RankingListBean
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.main.bean.HomeLiveBean
import com.ixratia.elearning.main.bean.HomeParseBean
import com.ixratia.elearning.main.bean.HomePictureBean
import com.ixratia.elearning.model.home.HomeView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class HomePresenter(context: Context, view: HomeView?) : BasePresenter<HomeView?>(context, view) {
    /**
     * The cast changes only the static type because generic types are erased at runtime, so a null
     * map reaches the API call unchanged.
     */
    fun getAppSelectParse(fields: HashMap<String?, Any?>?) {
        val observable = RetrofitManager
                .getInstance().getServiceApi(ServiceApi::class.java).getAppSelectParse(fields as HashMap<String, Any>?)
        // Results reach the view through a safe call, so nothing happens when the view is null.
        val observer: BaseObserver<HomeParseBean> = object : BaseObserver<HomeParseBean>(context, false, false) {
            override fun onSuccess(data: HomeParseBean?) {
                view?.onAppSelectParseSuccess(data)
            }

            override fun onError(e: ResponseException) {
                // Only the numeric code of the ResponseException reaches the view, not its
                // message.
                view?.onAppSelectParseFail(e.code)
            }
        }
        RequestManager.getInstance().execute(this, observable, observer)
    }

    fun getHomeBanner() {
        val observable = RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getHomeBanner()
        // Unlike the other observers here, this one passes true as the third BaseObserver
        // argument, and its onSuccess takes a non-null list.
        val observer: BaseObserver<List<HomePictureBean>> = object : BaseObserver<List<HomePictureBean>>(context, false, true) {
            override fun onSuccess(data: List<HomePictureBean>) {
                view?.onHomeBannerSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onHomeBannerFail()
            }
        }
        RequestManager.getInstance().execute(this, observable, observer)
    }

    fun getRankingList(isShow: Boolean) {
        // rankingParams is rebuilt on each access, so the request uses the exam id UserManager
        // returns at call time; isShow becomes the observer's second constructor argument.
        val observable = RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).getExamRankingList(rankingParams as HashMap<String, Any>)
        val observer = object : BaseObserver<RankingListBean>(context, isShow, false) {
            override fun onSuccess(data: RankingListBean?) {
                view?.onRankingSuccess(data)
            }

            override fun onError(e: ResponseException) {}
        }
        RequestManager.getInstance().execute(this, observable, observer)
    }

    /**
     * Always asks for the first page with a limit of 10 and type 2 in the current exam category;
     * the whole map is encrypted into one "params" value.
     */
    private val rankingParams: HashMap<String?, Any?>
        get() {
            val fields = HashMap<String?, Any?>(5)
            fields["page"] = 1
            fields["limit"] = 10
            fields["categoryId"] = UserManager.getExamID()
            fields["type"] = 2
            //加密params
            val params = ParamsUtils.encryptParams(fields)
            // trim drops surrounding whitespace and every "\n" is removed, so an encrypted string
            // split across lines is sent as one line; inner "\r" characters are kept.
            val newparams = params.trim().replace("\n".toRegex(), "")
            val parmars: HashMap<String?, Any?> = HashMap(2)
            parmars["params"] = newparams
            return parmars
        }

    /**
     * A null scheduleId is encoded as an empty string, so the "scheduleId" key is always present
     * in the encrypted map.
     */
    fun getParams(scheduleId: String?): HashMap<String?, Any?> {
        val fields = HashMap<String?, Any?>(2)
        fields["scheduleId"] = if (scheduleId == null) "" else scheduleId
        //加密params
        val params = ParamsUtils.encryptParams(fields)
        val newparams = params.trim().replace("\n".toRegex(), "")
        val parmars: HashMap<String?, Any?> = HashMap(2)
        parmars["params"] = newparams
        return parmars
    }

    /**
     * The response is typed Any, and whatever onSuccess receives is passed to the view unchanged.
     */
    fun setSubscribe(fields: HashMap<String?, Any?>?, isShowDialog: Boolean) {
        val observable = RetrofitManager
                .getInstance().getServiceApi(ServiceApi::class.java).setSubscribe(fields as HashMap<String, Any>?)
        val observer: BaseObserver<Any> = object : BaseObserver<Any>(context, isShowDialog, false) {
            override fun onSuccess(data: Any) {
                view?.onSubscribeSuccess(data)
            }

            override fun onError(e: ResponseException) {}
        }
        RequestManager.getInstance().execute(this, observable, observer)
    }

    fun getHomeLive(fields: HashMap<String?, Any?>?) {
        val observable = RetrofitManager
                .getInstance().getServiceApi(ServiceApi::class.java).getHomeLive(fields as HashMap<String, Any>?)
        val observer: BaseObserver<HomeLiveBean> = object : BaseObserver<HomeLiveBean>(context, false, false) {
            override fun onSuccess(data: HomeLiveBean?) {
                view?.onHomeLiveSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onHomeLiveFail()
            }
        }
        RequestManager.getInstance().execute(this, observable, observer)
    }

    /**
     * The id is sent under "categoryId", the same key rankingParams fills from UserManager.
     */
    fun getParseParams(id: Int): HashMap<String?, Any?> {
        val fields = HashMap<String?, Any?>(2)
        fields["categoryId"] = id
        //加密params
        val params = ParamsUtils.encryptParams(fields)
        val newparams = params.trim().replace("\n".toRegex(), "")
        val parmars: HashMap<String?, Any?> = HashMap(2)
        parmars["params"] = newparams
        return parmars
    }

    /**
     * The id is sent under "majorId" before encryption.
     */
    fun getHomeLiveParams(id: Int): HashMap<String?, Any?> {
        val fields = HashMap<String?, Any?>(2)
        fields["majorId"] = id
        //加密params
        val params = ParamsUtils.encryptParams(fields)
        val newparams = params.trim().replace("\n".toRegex(), "")
        val parmars: HashMap<String?, Any?> = HashMap(2)
        parmars["params"] = newparams
        return parmars
    }

    fun getSubscribeParams(scheduleId: Int): HashMap<String?, Any?> {
        val fields = HashMap<String?, Any?>(2)
        // A scheduleId of 0 becomes an empty string, and any other value stays an Int; for example
        // 0 is encrypted as "" and 57 as 57.
        fields["scheduleId"] = if (scheduleId == 0) "" else scheduleId
        //加密params
        val params = ParamsUtils.encryptParams(fields)
        val newparams = params.trim().replace("\n".toRegex(), "")
        val parmars: HashMap<String?, Any?> = HashMap(2)
        parmars["params"] = newparams
        return parmars
    }

    fun getLiveDetail(fields: HashMap<String?, Any?>?) {
        val observable = RetrofitManager
                .getInstance().getServiceApi(ServiceApi::class.java).getLiveDetail(fields as HashMap<String, Any>?)
        // Results go to the view's onBuyLveCourseDetail callbacks, and a failure passes only the
        // error code.
        val observer: BaseObserver<LiveDetailBean> = object : BaseObserver<LiveDetailBean>(context, false, false) {
            override fun onSuccess(data: LiveDetailBean?) {
                view?.onBuyLveCourseDetailSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onBuyLveCourseDetailFail(e.code)
            }
        }
        RequestManager.getInstance().execute(this, observable, observer)
    }
}
