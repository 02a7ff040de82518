/*
 * Builds request parameters for a ranking screen and runs two requests against NServiceApi,
 * handing the results to a RankDailyView. Each builder puts its fields into a map, passes the map
 * through ParamsUtils.encryptParams, and wraps the one-line result under the single key "params".
 * Both request methods take a map of that shape. Responses arrive through BaseObserver callbacks
 * and reach the view only when it is non-null.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.home.bean.WeekRankingBean
import com.ixratia.elearning.model.exam.RankDailyView
import com.ixratia.elearning.study.bean.RuleBean
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.UserInfoInstance

class RankDailyPresenter(context: Context, view: RankDailyView?) : BasePresenter<RankDailyView>(context, view) {

    fun setParams(type: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(3)
        // productId falls back to an empty string when there is no user info or its productId is
        // null, so the key is always present.
        map["productId"] = UserInfoInstance.instance.userInfo?.productId ?: ""
        map["type"] = type

        val mapParams = ParamsUtils.encryptParams(map)
        // Leading and trailing whitespace and every newline are removed, so the value goes out as
        // one unbroken string.
        val sParams = mapParams.trim().replace("\n", "")
        val paramsMap: HashMap<String, Any> = HashMap(2)
        paramsMap["params"] = sParams

        return paramsMap
    }

    /**
     * Sends only a remapped type and no productId, unlike setParams.
     */
    fun setRuleParams(type: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(3)

        // The incoming type is remapped before it is sent: 2 becomes 1, 3 becomes 2, and any other
        // value (for example 0 or 1) becomes 3.
        map["type"] = when (type) {
            2 -> 1
            3 -> 2
            else -> 3
        }

        val mapParams = ParamsUtils.encryptParams(map)
        val sParams = mapParams.trim().replace("\n", "")
        val paramsMap: HashMap<String, Any> = HashMap(2)
        paramsMap["params"] = sParams

        return paramsMap
    }

    /**
     * Sends the map from setRuleParams to NServiceApi.getListRuleInfo, with both BaseObserver
     * flags set to false.
     */
    fun getListRuleInfo(map: HashMap<String, Any>?) {
        val observable = RetrofitManager.getInstance()
            .getServiceApi(NServiceApi::class.java)
            .getListRuleInfo(map)

        RequestManager.getInstance()
            .execute(
                this,
                observable,
                object : BaseObserver<RuleBean>(context, false, false) {
                    override fun onError(e: ResponseException) {

                    }

                    // The rule body is declared nullable here and is forwarded to the view
                    // unchanged.
                    override fun onSuccess(data: RuleBean?) {
                        view?.onListRuleInfoSuccess(data)
                    }
                })
    }

    /**
     * Sends a map shaped like setParams output to NServiceApi.getRankingList, with the second
     * BaseObserver flag set to true, unlike the rule request.
     */
    fun getRankingList(map: HashMap<String, Any>?) {
        val observable = RetrofitManager.getInstance()
            .getServiceApi(NServiceApi::class.java)
            .getRankingList(map)

        RequestManager.getInstance()
            .execute(
                this,
                observable,
                object : BaseObserver<WeekRankingBean>(context, true, false) {
                    override fun onError(e: ResponseException) {
                        view?.onPracticeRankDailyFail()
                    }

                    // A null body is passed through to onPracticeRankDailySuccess as is, so the
                    // view must handle null.
                    override fun onSuccess(data: WeekRankingBean?) {
                        view?.onPracticeRankDailySuccess(data)
                    }
                })
    }
}
