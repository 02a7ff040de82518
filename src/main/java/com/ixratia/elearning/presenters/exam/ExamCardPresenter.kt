/*
 * Loads question lists and single questions for the exam card screen, builds their request
 * payloads, and submits answers and finished papers. Each *Params builder fills a map, turning
 * null strings into empty strings, and passes it to ParamsUtils.encryptParams. It returns a map
 * whose only key, "params", holds the returned string with its newlines removed. The request
 * methods send maps of that shape through ExamServer via RequestManager, with the presenter as the
 * first argument, and forward each result to one ExamCardView callback. The two paper submissions
 * instead post Gson JSON with the shared OkHttp client and hand the raw reply text to the view.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context
import android.util.Log
import android.widget.TextView

import com.ixratia.elearning.api.ExamServer
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.exam.bean.Answer
import com.ixratia.elearning.exam.bean.ChapterAnswerBO
import com.ixratia.elearning.exam.bean.ExamCardBeanItem
import com.ixratia.elearning.exam.bean.SubmitPaperBean
import com.ixratia.elearning.exam.bean.SubmitPlanPaperBean
import com.ixratia.elearning.model.exam.ExamCardView
import com.google.gson.Gson
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.LogUtil

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Request.Builder
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class ExamCardPresenter constructor(context: Context?, view: ExamCardView?) :
    BasePresenter<ExamCardView?>(context, view) {
    /**
     * Fetches one question. A failure goes to the same onExamCardListFail callback that the list
     * loads use.
     */
    fun getTimuDetail(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute<ExamCardBeanItem?>(this,
            RetrofitManager.getInstance().getServiceApi<ExamServer>(ExamServer::class.java).getTimuDetail(
                map
            ),
            object : BaseObserver<ExamCardBeanItem?>(context, true, false) {
                protected override fun onError(e: ResponseException?) {
                    view?.onExamCardListFail()
                }

                protected override fun onSuccess(data: ExamCardBeanItem?) {
                    view?.onSelectParseListSuccess(data)
                }
            })
    }

    /**
     * Wraps one question id, kept as an Int, in the same "params" envelope that the other builders
     * produce.
     */
    fun getDetailParams(tid: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(2)
        map["tid"] = tid
        // Every builder here repeats these steps. The !! throws if encryptParams returns null,
        // trim strips whitespace and control characters at the edges, and the regex drops inner
        // newlines.
        val sign = ParamsUtils.encryptParams(map)!!
        val sign1 = sign.trim { it <= ' ' }
        val sign2 = Regex("\n").replace(sign1, "")
        val result = HashMap<String, Any>(2)
        result["params"] = sign2
        return result
    }

    /**
     * Turns a zero-based option index into its letter; for example, 2 gives "C". Indexes outside 0
     * to 6, such as -1 or 7, give an empty string.
     */
    fun getMineAnswer(pos: Int): String {
        var result = ""
        when (pos) {
            0 -> result = "A"
            1 -> result = "B"
            2 -> result = "C"
            3 -> result = "D"
            4 -> result = "E"
            5 -> result = "F"
            6 -> result = "G"
        }
        return result
    }

    /**
     * Loads a chapter's questions. getExamCardListRefresh and refreshExamCardList send the same
     * call. They differ only in the success callback and, for refreshExamCardList, in the
     * observer's second flag.
     */
    fun getExamCardList(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute<List<ExamCardBeanItem>?>(this,
            RetrofitManager.getInstance().getServiceApi<ExamServer>(ExamServer::class.java).getTiMuList(
                map
            ),
            object : BaseObserver<List<ExamCardBeanItem>?>(context, true, false) {
                protected override fun onError(e: ResponseException?) {
                    view?.onExamCardListFail()
                }

                protected override fun onSuccess(data: List<ExamCardBeanItem>?) {
                    view?.onExamCardListSuccess(data)
                }
            })
    }

    /**
     * The same request as getExamCardList, answered to onExamCardListRefreshSuccess (after
     * clearing answers).
     */
    fun getExamCardListRefresh(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute<List<ExamCardBeanItem>?>(this,
            RetrofitManager.getInstance().getServiceApi<ExamServer>(ExamServer::class.java).getTiMuList(
                map
            ),
            object : BaseObserver<List<ExamCardBeanItem>?>(context, true, false) {
                protected override fun onError(e: ResponseException?) {
                    view?.onExamCardListFail()
                }

                protected override fun onSuccess(data: List<ExamCardBeanItem>?) {
                    view?.onExamCardListRefreshSuccess(data)
                }
            })
    }

    /**
     * The same request as getExamCardList, answered to onRefreshExamCardListSuccess (after login
     * or payment).
     */
    fun refreshExamCardList(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute<List<ExamCardBeanItem>?>(this,
            RetrofitManager.getInstance().getServiceApi<ExamServer>(ExamServer::class.java).getTiMuList(
                map
            ),
            object : BaseObserver<List<ExamCardBeanItem>?>(context, false, false) {
                protected override fun onError(e: ResponseException?) {
                    view?.onExamCardListFail()
                }

                protected override fun onSuccess(data: List<ExamCardBeanItem>?) {
                    view?.onRefreshExamCardListSuccess(data)
                }
            })
    }

    /**
     * Loads a list from ExamServer.getPlanTiMuList. A failure shares onExamCardListFail with the
     * chapter loads, so the view cannot tell which load failed.
     */
    fun getPlanTiMuList(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute<List<ExamCardBeanItem>?>(this,
            RetrofitManager.getInstance().getServiceApi<ExamServer>(ExamServer::class.java).getPlanTiMuList(
                map
            ),
            object : BaseObserver<List<ExamCardBeanItem>?>(context, true, false) {
                protected override fun onError(e: ResponseException?) {
                    view?.onExamCardListFail()
                }

                protected override fun onSuccess(data: List<ExamCardBeanItem>?) {
                    view?.onPlanExamCardListSuccess(data)
                }
            })
    }

    /**
     * Posts the plan paper as JSON to the base URL's studyPlan submit path, without ExamServer and
     * without the "params" envelope.
     */
    fun submitPlanExam(bean: SubmitPlanPaperBean?) {
        val json = Gson().toJson(bean)
        LogUtil.e("JSON", json)
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request: Request = Builder().url("${UrlConfig.getBaseUrl()}api-tiku/studyPlan/app/v5/submit")
            .post(requestBody)
            .build()
        // enqueue runs the callbacks on an OkHttp background thread, so the view is called off the
        // main thread. The !! throws if the shared client is null.
        RetrofitManager.getOkHttpClient()!!.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("TAG", "onFailure: " + e.message)
                    // A network failure is reported through the success callback with null, so the
                    // view has to read null as a failed submit.
                    view?.onSubmitPlanExamSuccess(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    // OkHttp delivers any HTTP status here, so an error status also reaches the
                    // view as its body text. string() reads the whole body.
                    val json: String? = response.body?.string()
                    view?.onSubmitPlanExamSuccess(json)
                }
            })
    }


    /**
     * Posts a chapter paper as JSON to the submitChapter path. The request is sent for any type,
     * but only type 1 tells the view, passing null on a network failure and the reply text
     * otherwise.
     */
    fun submitExam(bean: SubmitPaperBean?, type: Int) {
        val json = Gson().toJson(bean)
        LogUtil.e("JSON", json)
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request: Request = Builder().url("${UrlConfig.getBaseUrl()}api-tiku/chapter/app/v5/submitChapter")
            .post(requestBody)
            .build()
        RetrofitManager.getOkHttpClient()!!.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("TAG", "onFailure: " + e.message)
                    if (type == 1) {
                        view?.onSubmitExamSuccess(null, type)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val json: String? = response.body?.string()
                    if (type == 1) {
                        view?.onSubmitExamSuccess(json, type)
                    }
                }
            })
    }

    /**
     * A studyPlanId of 0 and a category id of 0 are sent as empty strings, and any other value as
     * decimal text; for example, 15 becomes "15". time goes to the constructor after errorNum and
     * before point, not in parameter order.
     */
    fun getSubmitPlanParams(
        list: List<ChapterAnswerBO>?,
        studyPlanId: Int,
        time: Int,
        timuCount: Int,
        rightNum: Int,
        errorNum: Int,
        point: Int
    ): SubmitPlanPaperBean {
        val categoryId = UserManager.getExamID()
        return SubmitPlanPaperBean(
            list, if (studyPlanId == 0) "" else studyPlanId.toString(),
            if (categoryId == 0) "" else categoryId.toString(),
            timuCount, rightNum, errorNum, time , point)
    }

    /**
     * Null accuracy, chapterId and chapterName become empty strings, as do product id and name
     * when no user info is loaded. isCompleted is sent as "1" or "0".
     */
    fun getSubmitParams(
        list: List<Answer>?,
        isSubmit: Int,
        accuracy: String?,
        answerTime: Int,
        chapterId: String?,
        chapterName: String?,
        chapterType: Int,
        isCompleted: Boolean,
        rightNum: Int,
        errorNum: Int,
        point: Int
    ): SubmitPaperBean {
        val productId = UserInfoInstance.instance.userInfo?.productId ?: ""
        val productName = UserInfoInstance.instance.userInfo?.productName ?: ""
        return SubmitPaperBean(
            isSubmit, accuracy ?: "", answerTime, list, chapterId ?: "",
            productId, chapterName ?: "", productName, chapterType,
            if (isCompleted) "1" else "0", rightNum, errorNum, point
        )
    }

    /**
     * Besides the arguments, reads the exam category id from UserManager and the product id from
     * the stored user info. Unlike getSubmitPlanParams, a zero category id is sent as the number
     * itself.
     */
    fun getParams(
        navigationId: String?,
        chapterId: String?,
        chapterType: Int
    ): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(6)
        map["navigationId"] = navigationId ?: ""
        map["chapterId"] = chapterId ?: ""
        map["categoryId"] = UserManager.getExamID()
        map["productId"] = UserInfoInstance.instance.userInfo?.productId ?: ""
        map["chapterType"] = chapterType
        val sign = ParamsUtils.encryptParams(map)!!
        val sign1 = sign.trim { it <= ' ' }
        val sign2 = Regex("\n").replace(sign1, "")
        val result = HashMap<String, Any>(2)
        result["params"] = sign2
        return result
    }

    /**
     * planId carries an empty string when studyPlanId is 0 and the Int otherwise, so the value's
     * type depends on the input.
     */
    fun getPlanParams(studyPlanId: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(2)
        map["planId"] = if (studyPlanId == 0) "" else studyPlanId
        val sign = ParamsUtils.encryptParams(map)!!
        val sign1 = sign.trim { it <= ' ' }
        val sign2 = Regex("\n").replace(sign1, "")
        val result = HashMap<String, Any>(2)
        result["params"] = sign2
        return result
    }

    /**
     * Payload for one answered question. isRight and tiType stay numbers, and null strings are
     * sent empty.
     */
    fun getParams(
        chapterId: String?,
        tiId: String?,
        tiType: Int,
        answer: String?,
        isRight: Int,
        tiOrderNum: String?
    ): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(7)
        map["tiOrderNum"] = tiOrderNum ?: ""
        map["chapterId"] = chapterId ?: ""
        map["isRight"] = isRight
        map["tiType"] = tiType
        map["answer"] = answer ?: ""
        map["tiId"] = tiId ?: ""
        val sign = ParamsUtils.encryptParams(map)!!
        val sign1 = sign.trim { it <= ' ' }
        val sign2 = Regex("\n").replace(sign1, "")
        val result = HashMap<String, Any>(2)
        result["params"] = sign2
        return result
    }

    fun getParams(chapterId: String?): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(2)
        map["chapterId"] = chapterId ?: ""
        val sign = ParamsUtils.encryptParams(map)!!
        val sign1 = sign.trim { it <= ' ' }
        val sign2 = Regex("\n").replace(sign1, "")
        val result = HashMap<String, Any>(2)
        result["params"] = sign2
        return result
    }

    /**
     * Both ids stay integers in the payload.
     */
    fun getParseParams(chapterRecordId: Int, type: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(3)
        map["chapterRecordId"] = chapterRecordId
        map["type"] = type
        val sign = ParamsUtils.encryptParams(map)!!
        val sign1 = sign.trim { it <= ' ' }
        val sign2 = Regex("\n").replace(sign1, "")
        val result = HashMap<String, Any>(2)
        result["params"] = sign2
        return result
    }

    /**
     * A failure again reuses onExamCardListFail.
     */
    fun getMyRelatedTiMuList(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute<List<ExamCardBeanItem>?>(this,
            RetrofitManager.getInstance()
                .getServiceApi<ExamServer>(ExamServer::class.java).getMyRelatedTiMuList(map),
            object : BaseObserver<List<ExamCardBeanItem>?>(context, true, false) {
                override fun onError(e: ResponseException) {
                    view?.onExamCardListFail()
                }

                override fun onSuccess(data: List<ExamCardBeanItem>?) {
                    view?.onMyRelatedTiMuList(data)
                }
            })
    }

    fun getMyRelatedParams(chapterId: String?, type: Int): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(3)
        map["chapterId"] = chapterId ?: ""
        // Page types 7, 8 and 9 map to the server's types 1, 2 and 3; anything else is 4
        map["type"] = if (type == 7) 1 else if (type == 8) 2 else if (type == 9) 3 else 4
        val sign = ParamsUtils.encryptParams(map)!!
        val sign1 = sign.trim { it <= ' ' }
        val sign2 = Regex("\n").replace(sign1, "")
        val result = HashMap<String, Any>(2)
        result["params"] = sign2
        return result
    }

    /**
     * model is never sent to the server. It is handed back unchanged with the result, so the view
     * knows which request this reply answers.
     */
    fun getParseTiMuList(map: HashMap<String, Any>?, model: Int) {
        RequestManager.getInstance().execute<List<ExamCardBeanItem>?>(this,
            RetrofitManager.getInstance()
                .getServiceApi<ExamServer>(ExamServer::class.java).getParseTiMuList(map),
            object : BaseObserver<List<ExamCardBeanItem>?>(context, true, false) {
                override fun onError(e: ResponseException) {
                    view?.onExamCardListFail()
                }

                override fun onSuccess(data: List<ExamCardBeanItem>?) {
                    view?.onExamCardParseListSuccess(data, model)
                }
            })
    }

    /**
     * Sets resId as the drawable above the text and clears the other three sides. Passing 0 leaves
     * no top drawable either.
     */
    fun setTextViewTopImg(tv: TextView, resId: Int) {
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            resId,
            0,
            0
        ) //Left,Top,Right,Bottom
    }

    /**
     * Clears the user's recorded answers of a chapter (map from getParams(chapterId)).
     */
    fun clearAnswer(map: HashMap<String, Any>) {
        RequestManager.getInstance().execute<Any?>(this,
            RetrofitManager.getInstance().getServiceApi<ExamServer>(ExamServer::class.java)
                .clearAnswer(map),
            object : BaseObserver<Any?>(context, true, false) {
                override fun onSuccess(data: Any?) {
                    view?.onClearSuccess(data)
                }

                // A failed clear calls nothing on the view, so onClearSuccess is the only signal.
                override fun onError(e: ResponseException) {
                }
            })
    }

    /**
     * pos is only echoed to onSubmitAnswerSuccess so that the view can match the reply to a
     * question. A failure calls nothing on the view.
     */
    fun submitAnswer(map: HashMap<String, Any>?, pos: Int) {
        RequestManager.getInstance().execute<Any?>(this,
            RetrofitManager.getInstance().getServiceApi<ExamServer>(ExamServer::class.java)
                .submitAnswer(map),
            object : BaseObserver<Any?>(context, false, false) {
                override fun onSuccess(data: Any?) {
                    view?.onSubmitAnswerSuccess(data, pos)
                }

                override fun onError(e: ResponseException) {
                }
            })
    }
}
