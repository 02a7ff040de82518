/*
 * Loads and edits the current user's profile through MyServer: baseInfo, getUserInfo, getExamList
 * and memberDetailInfo fetch without arguments, while each update call takes a map built by one of
 * the get*Params helpers. Every helper fills a map of raw fields, substitutes empty strings or
 * "-1" for missing values, runs it through ParamsUtils.encryptParams and wraps the one-line result
 * under the single key "params". Each request goes through RequestManager with this presenter as
 * the first argument and a BaseObserver that forwards the result to a matching view callback.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.mine.bean.ExamListBean
import com.ixratia.elearning.mine.bean.FormListBean
import com.ixratia.elearning.mine.bean.MemberDetailInfoBean
import com.ixratia.elearning.mine.bean.UserInfoBean
import com.ixratia.elearning.model.mine.UserInfoView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * Both context and view may be null; every callback uses view?., so results are dropped when there
 * is no view.
 */
class UserInfoPresenter(context: Context?, view: UserInfoView?) : BasePresenter<UserInfoView>(context, view) {
    fun baseInfo() {
        // The FormListBean arrives as nullable, so onFormListSuccess can receive null.
        RequestManager.getInstance()
                .execute(this,
                        RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                                .baseInfo(),
                        object : BaseObserver<FormListBean>(context, false, true) {
                            override fun onError(e: ResponseException) {
                                view?.onFormListFail()
                            }

                            override fun onSuccess(data: FormListBean?) {
                                view?.onFormListSuccess(data)
                            }

                        })
    }

    fun getUserInfo() {
        // Same pattern as baseInfo; a null UserInfoBean is passed on to onUserInfoListSuccess as
        // null.
        RequestManager.getInstance()
                .execute(this,
                        RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                                .getUserInfo(),
                        object : BaseObserver<UserInfoBean>(context, false, true) {
                            override fun onError(e: ResponseException) {
                                view?.onUserInfoListFail()
                            }

                            override fun onSuccess(data: UserInfoBean?) {
                                view?.onUserInfoListSuccess(data)
                            }

                        })
    }

    /**
     * 更新昵称
     */
    fun updateNickName(map: HashMap<String, Any>?, name: String?) {
        // The map goes to the service as given, and getNickNameParams builds one in that shape.
        // Name is not sent; it is only handed back in onUpdateExamSuccess, and updateRealName and
        // getUpdateExam report through the same two callbacks.
        RequestManager.getInstance()
                .execute(this,
                        RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                                .updateNickName(map),
                        object : BaseObserver<Any>(context, false, true) {
                            override fun onError(e: ResponseException) {
                                view?.onUpdateExamFail()
                            }

                            override fun onSuccess(data: Any) {
                                view?.onUpdateExamSuccess(data,name)
                            }
                        })
    }
    /**
     * 更新真实姓名
     */
    fun updateRealName(map: HashMap<String, Any>?, name: String?) {
        // Mirrors updateNickName but calls updateRealName; getRealNameParams builds a matching
        // map.
        RequestManager.getInstance()
            .execute(this,
                RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                    .updateRealName(map),
                object : BaseObserver<Any>(context, false, true) {
                    override fun onError(e: ResponseException) {
                        view?.onUpdateExamFail()
                    }

                    override fun onSuccess(data: Any) {
                        view?.onUpdateExamSuccess(data,name)
                    }
                })
    }

    /**
     * 考试专业列表
     */
    fun getExamList() {
        // The major list reaches onExamListSuccess and may be null.
        RequestManager.getInstance()
            .execute(this,
                RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                    .getMajorList(),
                object : BaseObserver<ExamListBean>(context, false, true) {
                    override fun onError(e: ResponseException) {
                    }

                    override fun onSuccess(data: ExamListBean?) {
                        view?.onExamListSuccess(data)
                    }
                })
    }

    /**
     * 更新考试专业
     */
    fun getUpdateExam(map: HashMap<String, Any>?, name: String?) {
        // Uses the same callbacks as updateNickName; getExamParams builds a map in this shape, and
        // name is returned to the view rather than sent.
        RequestManager.getInstance()
            .execute(this,
                RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                    .getUpdateExam(map),
                object : BaseObserver<Any>(context, false, true) {
                    override fun onError(e: ResponseException) {
                        view?.onUpdateExamFail()
                    }

                    override fun onSuccess(data: Any) {
                        view?.onUpdateExamSuccess(data,name)
                    }
                })
    }

    fun getExamParams(examId: Int, examName: String?): HashMap<String,Any> {
        val map = HashMap<String,Any>(2)
        // examId is stored as an Int, not text; for getExamParams(3, null) the map before encoding
        // is examId 3 and examName "".
        map["examId"] = examId
        map["examName"] = examName?:""
        val params = HashMap<String,Any>(2)
        // Only the encoded string reaches the request; examId and examName do not appear as
        // separate keys.
        params["params"] = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(),"")
        return params
    }

    fun getRealNameParams( realName: String?): HashMap<String,Any> {

        val map = HashMap<String,Any>(2)


        // A null realName becomes "", so the key is still sent rather than dropped.
        map["realName"] = realName?:""


        val param = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(),"")
        
        val params = HashMap<String,Any>(2)
       
        params["params"] = param
     
        return params
    }

    fun getNickNameParams(nickName: String?): HashMap<String,Any> {

        val map = HashMap<String,Any>(2)


        // A null nickName becomes "", keeping the key present.
        map["nickName"] = nickName?:""

      
        val param = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(),"")
        
        val params = HashMap<String,Any>(2)
       
        params["params"] = param
     
        return params
    }

    fun getOtherParams(sex: String?, age: String, examName: String?, isFirst: String?, examCity: String?, isGraduation: String?, education: String?, graduateNum: String, graduateSchool: String?, major: String?, department: String?, company: String?): HashMap<String,Any> {

        // All twelve entries are always present; none is left out when its argument is missing.
        val map = HashMap<String,Any>()
        map["sex"] = sex?:""
        // StringUtil.isEmpty chooses the fallback: age "" is sent as "-1", while "25" stays "25".
        // graduateNum follows the same rule; the other fields fall back to "" only when null.
        map["age"] = if(StringUtil.isEmpty(age)) "-1" else age
        map["examName"] = examName?:""
        map["isFirst"] = isFirst?:""
        map["examCity"] = examCity?:""
        // The isGraduation argument is stored under the key "isCurrentGraduation".
        map["isCurrentGraduation"] = isGraduation?:""
        map["education"] = education?:""
        map["graduateNum"] = if(StringUtil.isEmpty(graduateNum)) "-1" else graduateNum
        map["graduateSchool"] = graduateSchool?:""
        map["major"] = major?:""
        map["department"] = department?:""
        map["company"] = company?:""
        val param = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(),"")
        
        val params = HashMap<String,Any>(2)
       
        params["params"] = param
      
        return params
    }

    /**
     * 备考信息
     */
    fun memberDetailInfo() {
        // The detail bean, possibly null, goes to onMemberDetailInfoSuccess, and failures to
        // onMemberDetailInfoFail.
        RequestManager.getInstance()
                .execute(this,
                        RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                                .memberDetailInfo(),
                        object : BaseObserver<MemberDetailInfoBean>(context, false, false) {
                            override fun onError(e: ResponseException) {
                               view?.onMemberDetailInfoFail()
                            }

                            override fun onSuccess(data: MemberDetailInfoBean?) {
                                view?.onMemberDetailInfoSuccess(data)
                            }
                        })
    }

    /**
     * 更新用户备考信息
     */
    fun updateMemberInfo(map: HashMap<String, Any>?) {
        // getOtherParams builds a map in this shape; the result goes to onSaveMemberInfoSuccess.
        RequestManager.getInstance()
                .execute(this,
                        RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                                .updateMemberInfo(map),
                        object : BaseObserver<Any>(context,false,false) {
                            override fun onError(e: ResponseException) {

                            }

                            override fun onSuccess(data: Any) {
                                view?.onSaveMemberInfoSuccess(data)
                            }
                        })
    }

    /**
     * Builds the map that updateAvatar sends: the avatar value, or "" for null, encoded under
     * "params".
     */
    fun getImgParams( avatar: String?): HashMap<String,Any> {

        val map = HashMap<String,Any>(2)


        map["avatar"] = avatar?:""


        val param = ParamsUtils.encryptParams(map).trim().replace("\n".toRegex(),"")

        val params = HashMap<String,Any>(2)

        params["params"] = param

        return params
    }

    /**
     * 更新头像
     */
    fun updateAvatar(map: HashMap<String, Any>?) {
        // Results go to onUpdateImgSuccess or onUpdateImgFail, separate from the onUpdateExam
        // callbacks.
        RequestManager.getInstance()
                .execute(this,
                        RetrofitManager.getInstance().getServiceApi(MyServer::class.java)
                                .updateAvatar(map),
                        object : BaseObserver<Any>(context, false, true) {
                            override fun onError(e: ResponseException) {
                                view?.onUpdateImgFail()
                            }

                            override fun onSuccess(data: Any) {
                                view?.onUpdateImgSuccess(data)
                            }

                        })
    }


}
