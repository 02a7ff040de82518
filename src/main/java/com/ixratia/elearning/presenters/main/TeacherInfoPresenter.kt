/*
 * Loads a lecturer's details and follows or unfollows that lecturer, reporting outcomes to
 * TeacherInfoView when view is non-null. getParams and setFollowParams turn plain fields into a
 * map with one "params" entry. That entry is built by ParamsUtils.encryptParams, then trimmed and
 * stripped of newlines. getLecturerInfo and memberFollow send the map they are given to the
 * service.
 */
package com.ixratia.elearning.presenters.main

import android.content.Context

import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.cc.network.response.SelectLecturerResponse
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.model.main.TeacherInfoView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class TeacherInfoPresenter(context: Context, view: TeacherInfoView?) : BasePresenter<TeacherInfoView?>(context, view) {
    fun getParams(teacherId: String?): HashMap<String, Any> {
        val params: HashMap<String, Any> = HashMap(2)
        // A null teacherId becomes "". majorId is read from UserManager.getExamID() when the map
        // is built, so the exam id current at that moment is fixed into the params.
        params["lecturerId"] = if (teacherId == null) "" else teacherId
        params["majorId"] = UserManager.getExamID()
        var pa = ParamsUtils.encryptParams(params).trim()
        pa = pa.replace("\n".toRegex(), "")
        val map: HashMap<String, Any> = HashMap(2)
        map["params"] = pa
        return map
    }

    /**
     * 获取老师数据
     */
    fun getLecturerInfo(params: HashMap<String, Any>) {
        // Both success and failure reach the view here, while memberFollow drops its errors.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).getLecturerInfo(params), object : BaseObserver<SelectLecturerResponse>(context, true, true) {
            override fun onSuccess(data: SelectLecturerResponse) {
                if (view != null) view!!.onGetTeacherInfoSuccess(data)
            }

            override fun onError(e: ResponseException) {
                if (view != null) view!!.onGetTeacherInfoFail()
            }
        })
    }

    fun memberFollow(params: HashMap<String, Any>?, type: Int) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).memberFollow(params), object : BaseObserver<Any>(context, false, true) {
            override fun onSuccess(data: Any) {
                // type is passed back unchanged so the view can tell which follow action
                // succeeded.
                if (view != null) view!!.onClickFollowSuccess(type)
            }

            override fun onError(e: ResponseException) {}
        })
    }

    /**
     * 关注/取消关注老师
     */
    fun setFollowParams(type: Int, teacherId: String?): HashMap<String, Any> {
        val params: HashMap<String, Any> = HashMap(3)
        // type is sent as isFollow; example: setFollowParams(1, null) builds isFollow 1 and
        // followeeId "".
        params["isFollow"] = type
        params["followeeId"] = if (teacherId == null) "" else teacherId
        var pa = ParamsUtils.encryptParams(params).trim()
        pa = pa.replace("\n".toRegex(), "")
        val map: HashMap<String, Any> = HashMap(2)
        map["params"] = pa
        return map
    }
}
