/*
 * Builds the payload for an error report on one question and posts it through
 * ExamServer.saveErrorCorrect. getParams puts the eight fields into a map, turning each null into
 * an empty string. It passes that map to ParamsUtils.encryptParams and returns a new map whose
 * single key "params" holds the returned string. saveErrorCorrect takes a map of that shape and
 * gives the server's reply to the view's onSubmitSuccess.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.api.ExamServer
import com.ixratia.elearning.model.exam.ErrorCorrectView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class ErrorCorrectPresenter constructor(context: Context?, view: ErrorCorrectView?) :
    BasePresenter<ErrorCorrectView?>(context, view) {
    fun getParams(
        chapterId: String?,
        chapterName: String?,
        tid: String?,
        tiDesc: String?,
        userTidesc: String?,
        tiRightAnswer: String?,
        rightTiAnswer: String?,
        userTianswer: String?
    ): HashMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap(9)
        map["chapterId"] = chapterId ?: ""
        map["chapterName"] = chapterName ?: ""
        map["tid"] = tid ?: ""
        map["tiDesc"] = tiDesc ?: ""
        map["userTidesc"] = userTidesc ?: ""
        map["tiRightAnswer"] = tiRightAnswer ?: ""
        map["rightTiAnswer"] = rightTiAnswer ?: ""
        map["userTianswer"] = userTianswer ?: ""
        // The !! throws NullPointerException if encryptParams returns null. The trim drops leading
        // and trailing characters at or below a space, and the regex then removes every inner
        // newline, so a line-wrapped string goes out as one line.
        val sign = ParamsUtils.encryptParams(map)!!
        val sign1 = sign.trim { it <= ' ' }
        val sign2 = Regex("\n").replace(sign1, "")
        val result = HashMap<String, Any>(2)
        result["params"] = sign2
        return result
    }

    fun saveErrorCorrect(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute<Any?>(this,
            RetrofitManager.getInstance().getServiceApi<ExamServer>(ExamServer::class.java).saveErrorCorrect(
                map
            ),
            object : BaseObserver<Any>(context, false, true) {
                protected override fun onSuccess(data: Any) {
                    view?.onSubmitSuccess(data)
                }

                // A failed save calls nothing on the view.
                protected override fun onError(e: ResponseException?) {
                }
            })
    }
}
