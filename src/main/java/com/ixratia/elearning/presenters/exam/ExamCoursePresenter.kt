/*
 * Builds the request fields for a chapter's course list, sends that request and reports the
 * outcome to an ExamCourseView. Callers turn a chapter id and page into a one-entry map with
 * getParams, then pass that map to courseByChapterList, whose observer forwards the parsed
 * ExamCourseBean or a failure to the view.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.api.ExamServer
import com.ixratia.elearning.exam.bean.ExamCourseBean
import com.ixratia.elearning.model.exam.ExamCourseView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

import java.util.HashMap

class ExamCoursePresenter(context: Context?, view: ExamCourseView?) : BasePresenter<ExamCourseView>(context, view) {

    fun courseByChapterList(map: HashMap<String, Any>?, isShowDialog: Boolean) {
        // The view is read with ?. only when the response arrives, so a null view drops the
        // result; isShowDialog reaches BaseObserver unchanged.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance()
                .getServiceApi(ExamServer::class.java).courseByChapterList(map),
                object : BaseObserver<ExamCourseBean>(context, isShowDialog, true) {
                    override fun onSuccess(data: ExamCourseBean?) {
                        view?.onCourseByChapterListSuccess(data)
                    }

                    override fun onError(e: ResponseException) {
                        view?.onCourseByChapterListFail()
                    }
                })
    }

    /**
     * 加密参数并去掉换行
     */
    fun getParams(chapterId: String?, page: Int): HashMap<String, Any> {
        val params = hashMapOf<String, Any>(
                Pair("chapterId", chapterId ?: ""),
                Pair("limit", 10),
                Pair("page", page)
        )
        // A null chapterId was sent as "", and limit stays 10 while only page varies; the
        // encrypted string is trimmed and every "\n" removed, so "ab\ncd\n" becomes "abcd", before
        // it becomes the only "params" entry.
        return ParamsUtils.encryptParams(params).trim().replace("\n".toRegex(), "")
                .let { HashMap(hashMapOf(Pair("params", it))) }
    }
}
