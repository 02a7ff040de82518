/*
 * Builds request parameters for a question and exam screen, sends exam, note, comment, collection
 * and like requests through the ExamServer Retrofit service, and passes results to the
 * QuestionView. Every get*Params method follows the same steps: it fills a plain map, runs it
 * through ParamsUtils.encryptParams, strips newlines, and wraps the single-line string under the
 * one key "params". Callers build a map with the matching get*Params method first, then hand it to
 * the request method. The rest are pure helpers that convert between option letters A–G and
 * positions 0–6, compare comma-separated answer strings, and choose icon or label resources by
 * question type.
 */
package com.ixratia.elearning.presenters.exam

import android.content.Context

import com.ixratia.elearning.R
import com.ixratia.elearning.api.ExamServer
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.exam.bean.NotesBean
import com.ixratia.elearning.exam.bean.OtherNotesBean
import com.ixratia.elearning.model.exam.QuestionView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.common.UserInfoInstance

/**
 * The view may be null, and each success callback calls it through view?., so a result that
 * arrives while there is no view is dropped.
 */
class QuestionPresenter(context: Context?,view:QuestionView?): BasePresenter<QuestionView>(context,view) {
    /**
     * 获取评论列表使用的参数对象
     */
    fun getCommentParams(tiId:String?, page: Int): HashMap<String, Any> {
        // Comments are requested ten per page. The run block only groups the puts, and a null tiId
        // is sent as an empty "tid".
        val map = HashMap<String, Any>(4)
        run {
            map["tid"] = tiId ?: ""
            map["page"] = page
            map["limit"] = 10
        }
        // Trimming the encrypted output and removing every "\n" gives a one-line value, which is
        // then the only entry in the returned map.
        val params = ParamsUtils.encryptParams(map)
        val str = params.trim().toString().replace(Regex("\n"), "")
        val map2 = HashMap<String, Any>(2)
        map2["params"] = str
        return map2

    }

    /**
     * 获取评论列表
     */
    fun getCommentList(map: HashMap<String, Any>?) {
        // Expects the map from getCommentParams. On success the OtherNotesBean, which may be null,
        // goes to onGetCommentListSuccess.
        RequestManager.getInstance().execute(this,
            RetrofitManager.getInstance().getServiceApi(
                ExamServer::class.java
            ).getCommentList(map),object : BaseObserver<OtherNotesBean?>(context,false,true){
                override fun onSuccess(data: OtherNotesBean?) {
                   view?.onGetCommentListSuccess(data)
                }

                override fun onError(e: ResponseException) {

                }

            })
    }

    /**
     * 获取编辑我的笔记使用的参数对象
     */
    fun getEditNotesParams(tiId: String?, content: String?, id:Int): HashMap<String, Any> {
        // Differs from the two-argument overload only by the extra "id" entry. Member id, nickname
        // and avatar are read from UserInfoInstance at call time, and each becomes "" when the
        // user info or member is null.
        val map = HashMap<String, Any>(7)
        run {
            map["tid"] = tiId ?: ""
            map["content"] = content ?: ""
            map["fromMemberId"] = UserInfoInstance.instance.userInfo?.memberId ?: ""
            map["fromNickName"] = UserInfoInstance.instance.userInfo?.member?.nickName?:""
            map["fromAvatar"] = UserInfoInstance.instance.userInfo?.member?.avatar?:""
            map["id"]= id
        }
        val params = ParamsUtils.encryptParams(map)
        val str = params.trim().toString().replace(Regex("\n"), "")
        val map2 = HashMap<String, Any>(2)
        map2["params"] = str
        return map2
    }

    /**
     * 获取编辑我的笔记使用的参数对象（不带笔记id）
     */
    fun getEditNotesParams(tiId: String?, content: String?): HashMap<String, Any> {
        // Same fields as the overload above but without "id". A null content is sent as "".
        val map = HashMap<String, Any>(6)
        run {
            map["tid"] = tiId ?: ""
            map["content"] = content ?: ""
            map["fromMemberId"] = UserInfoInstance.instance.userInfo?.memberId ?: ""
            map["fromNickName"] = UserInfoInstance.instance.userInfo?.member?.nickName?:""
            map["fromAvatar"] = UserInfoInstance.instance.userInfo?.member?.avatar?:""
        }
        val params = ParamsUtils.encryptParams(map)
        val str = params.trim().toString().replace(Regex("\n"), "")
        val map2 = HashMap<String, Any>(2)
        map2["params"] = str
        return map2
    }

    /**
     * 编辑我的笔记
     */
    fun editMyNotes(map: HashMap<String, Any>?,type: Int){
        // The type argument is not interpreted here. It is passed unchanged to onEditNotesSuccess
        // so the view can tell which edit this response belongs to.
        RequestManager.getInstance().execute(this,RetrofitManager.getInstance().getServiceApi(ExamServer::class.java).editMyNotes(map),object :
            BaseObserver<NotesBean?>(context,false,true){
            override fun onSuccess(data: NotesBean?) {
                view?.onEditNotesSuccess(data,type)
            }

            override fun onError(e: ResponseException) {

            }

        })
    }

    /**
     * 提交试卷
     */
    fun submitExam(map: HashMap<String,Any>?){
        // Whatever the server returns is passed on as Any to onSubmitSuccess.
        RequestManager.getInstance().execute(this,RetrofitManager.getInstance().getServiceApi(ExamServer::class.java).submitExam(map),object : BaseObserver<Any>(context,false,true){
            override fun onSuccess(data: Any) {
                view?.onSubmitSuccess(data)
            }

            override fun onError(e: ResponseException) {

            }

        })
    }

    /**
     * 根据题目类型返回对应的图标资源
     */
    fun getTiResIdByQuestionType(tiMuTypeDetail: String?)= if (StringUtil.contains(tiMuTypeDetail, "A1") && StringUtil.contains(tiMuTypeDetail, "A2")) {
        // The order of the checks decides the icon. Combined pairs are tested first, then single
        // A1–A4 and B1, and only then bare "A" and "B", since "A" would also match "A1". For
        // example, "A1/A2" gives a1_or_a2 and "A2" alone gives a2.
        R.mipmap.n_icon_type_a1_or_a2
    } else if (StringUtil.contains(tiMuTypeDetail, "A3") && StringUtil.contains(tiMuTypeDetail, "A4")) {
        R.mipmap.n_icon_type_a3_or_a4
    } else if(StringUtil.contains(tiMuTypeDetail,"A1")){
        R.mipmap.n_icon_type_a1
    } else if (StringUtil.contains(tiMuTypeDetail, "A2")) {
        R.mipmap.n_icon_type_a2
    } else if (StringUtil.contains(tiMuTypeDetail, "A3")) {
        R.mipmap.n_icon_type_a3
    }else if(StringUtil.contains(tiMuTypeDetail,"A4")){
        R.mipmap.n_icon_type_a4
    }else if(StringUtil.contains(tiMuTypeDetail,"B1")){
        R.mipmap.n_icon_type_b1
    }else if(StringUtil.contains(tiMuTypeDetail,"A")){
        // Reached only when no A1–A4 pair or single type matched, so a text such as "A5" ends
        // here.
        R.mipmap.n_icon_type_a
    }else if(StringUtil.contains(tiMuTypeDetail,"B")){
        R.mipmap.n_icon_type_b
    }else if(StringUtil.contains(tiMuTypeDetail,"简答")){
        R.mipmap.n_icon_short_answer
    }else {
        // Text that matches none of the earlier patterns gets the X icon if it contains "X", and
        // otherwise falls back to the A1 icon.
        if(StringUtil.contains(tiMuTypeDetail,"X")){
            R.mipmap.n_icon_type_x
        }else{
            R.mipmap.n_icon_type_a1
        }
    }

    /**
     * 获取选中的位置
     * @param answer
     * @return
     */
    fun getSingleAnswerPos(answer: String?): Int {
        // Maps exactly one upper-case letter A–G to 0–6. Empty input, lower case, or a
        // multi-letter answer such as "A,B" gives -1. This is the inverse of getMineAnswer.
        if (StringUtil.isEmpty(answer)) {
            return -1
        }
        return when (answer) {
            "A" -> {
                0
            }
            "B" -> {
                1
            }
            "C" -> {
                2
            }
            "D" -> {
                3
            }
            "E" -> {
                4
            }
            "F" -> {
                5
            }
            "G" -> {
                6
            }
            else -> {
                -1
            }
        }
    }


    /**
     * 获取章节答题使用的参数对象
     */
    fun getParams(
        chapterId: String?,
        chapterName: String?,
        answers: String?,
        isCompleted: Boolean,
        point: String?
    ): HashMap<String, Any> {
        // isCompleted is sent as 1 or 0. The other values are sent as given, with null becoming
        // "".
        val map = HashMap<String, Any>(6)
        map["chapterId"] = chapterId ?: ""
        map["chapterName"] = chapterName ?: ""
        map["answers"] = answers ?: ""
        map["isCompleted"] = if(isCompleted) 1 else 0
        map["point"] = point ?: ""
        val params = ParamsUtils.encryptParams(map)
        val str = params.trim().toString().replace(Regex("\n"), "")
        val map2 = HashMap<String, Any>(2)
        map2["params"] = str
        return map2

    }

    /**
     * 判断多选答案中是否包含指定位置的选项
     */
    fun getMultiplePos(answer: String,pos:Int):Boolean{
        // Tests for the letter as a substring, so separators are not needed. For example, "A,C,"
        // at pos 2 gives true. Any pos outside 0–6 gives false.
        if(StringUtil.isEmpty(answer)) return false
        return when (pos) {
            0 -> {
                answer.contains("A")
            }
            1 -> {
                answer.contains("B")
            }
            2 -> {
                answer.contains("C")
            }
            3 -> {
                answer.contains("D")
            }
            4 -> {
                answer.contains("E")
            }
            5 -> {
                answer.contains("F")
            }
            6 -> {
                answer.contains("G")
            }
            else -> {
                false
            }
        }
    }

    /**
     * 获取收藏使用的参数对象
     */
    fun getCollParams(tiId: String?): HashMap<String,Any>{
        // Sends only the question id under "tid".
        val map = HashMap<String,Any>(2)
        map["tid"] = tiId ?: ""
        val params = ParamsUtils.encryptParams(map)
        val str = params.trim().toString().replace(Regex("\n"), "")
        val map2 = HashMap<String, Any>(2)
        map2["params"] = str
        return map2
    }

    fun getCollParams(
        tiId:String?,
        chapterId:String?,
        tiOrderNum:String?
    ): HashMap<String,Any>{
        // Adds the chapter and the question's order number to "tid". Each value becomes "" when
        // null.
        val map = HashMap<String,Any>(4)
        map["tid"] = tiId ?: ""
        map["chapterId"] = chapterId ?: ""
        map["tiOrderNum"] = tiOrderNum ?: ""
        val params = ParamsUtils.encryptParams(map)
        val str = params.trim().toString().replace(Regex("\n"), "")
        val map2 = HashMap<String, Any>(2)
        map2["params"] = str
        return map2
    }

    /**
     * 删除收藏
     */
    fun cancelCollection(map: HashMap<String,Any>?){
        // Passes flag 0 to onCollSuccess, while saveCollection passes 1, so the view can tell
        // removal from saving with the same callback.
        RequestManager.getInstance().execute(this,RetrofitManager.getInstance().getServiceApi(ExamServer::class.java).cancelCollection(map),object : BaseObserver<Any>(context,false,true){
            override fun onSuccess(data: Any) {
                view?.onCollSuccess(data,0)
            }

            override fun onError(e: ResponseException) {

            }

        })
    }

    /**
     * 执行收藏
     */
    fun saveCollection(map: HashMap<String,Any>?){
        RequestManager.getInstance().execute(this,RetrofitManager.getInstance().getServiceApi(ExamServer::class.java).saveCollection(map),object : BaseObserver<Any>(context,false,true){
            override fun onSuccess(data: Any) {
                view?.onCollSuccess(data,1)
            }

            override fun onError(e: ResponseException) {

            }

        })
    }

    /**
     * 获取点赞参数
     * @param id
     * @return
     */
    fun getLikeParams(id: Int):HashMap<String,Any>{
        // The id goes into the map as an Int before encryption, not as a string.
        val map:MutableMap<String,Any> = HashMap<String,Any>(2).apply {
            put("id",id)
        }

        val params = ParamsUtils.encryptParams(map)
        val str = params.trim().toString().replace(Regex("\n"), "")
        val map2 = HashMap<String, Any>(2)
        map2["params"] = str

        return map2
    }

    /**
     * 点赞
     */
    fun giveLike(map: HashMap<String,Any>?){
        // The success result is not passed on to the view.
        RequestManager.getInstance().execute(this,RetrofitManager.getInstance().getServiceApi(ExamServer::class.java).giveLike(map),object : BaseObserver<Any>(context,false,true){
            override fun onSuccess(data: Any) {

            }

            override fun onError(e: ResponseException) {

            }

        })
    }

    /**
     * 获取两个逗号分隔字符串中相同的元素，以逗号拼接
     * @param str1
     * @param str2
     * @return
     */
    fun strEquals(str1: String, str2: String): String {
        // The outer loop runs over str2, so the result follows str2's order. Every equal pair is
        // appended, so "A,A" against "A" gives "A,A". Empty pieces left by trailing commas also
        // match: "A,B," against "B," collects "B,,", which becomes "B,".
        val obj = str1.split(",").toTypedArray()
        val obj1 = str2.split(",").toTypedArray()
        val sb = StringBuffer()
        for (element in obj1) {
            for (element1 in obj) {
                if (element1 == element) {
                    sb.append(element1 + ",")
                }
            }
        }
        var str3 = ""
        if (StringUtil.isNotEmpty(sb.toString())) {
            // Only a non-empty buffer has its last comma cut off, so no common elements gives "".
            str3 = sb.toString().substring(0, sb.toString().length - 1)
        }

        return str3
    }

    /**
     * 根据位置获取选项字母
     */
    fun getMineAnswer(pos:Int) = when(pos){
        // Inverse of getSingleAnswerPos for 0–6. Any other pos gives "".
        0->"A"
        1->"B"
        2->"C"
        3->"D"
        4->"E"
        5->"F"
        6->"G"
        else->""
    }

    /**
     * Label of a question type as ExamCardBeanItem.tiType gives it: 1 single, 2 multiple choice,
     * 3 short answer; any other type gives "".
     */
    fun getQuestionTypeStr(tiType: Int) = when (tiType) {
        1 -> "单选题"
        2 -> "多选题"
        3 -> "简答题"
        else -> ""
    }

    /**
     * Button drawable of the option at pos; every option uses the same selector.
     */
    fun getIcon(pos: Int) = R.drawable.checkbox_question_radio_selector

    /**
     * Drops one option letter from a comma-separated answer, keeping the trailing comma form the
     * multiple-choice answer is built in: "A,B," without "B" gives "A,".
     */
    fun removeOne(answer: String, option: String): String =
        answer.split(",").filter { it.isNotEmpty() && it != option }.joinToString("") { "$it," }


    /**
     * 对str2的每个元素，把str1中与之不相等的元素以逗号拼接
     */
    fun strDifferent(str1: String, str2: String): String {
        // For each element of str2, every str1 element not equal to it is appended, so elements
        // can repeat. For example, str1 "A,B" and str2 "A,C" give "B," for A and "A,B," for C,
        // which ends as "B,A,B".
        val obj = str1.split(",").toTypedArray()
        val obj1 = str2.split(",").toTypedArray()
        val sb = StringBuffer()
        for (i in obj1.indices) {
            for (i2 in obj.indices) {
                if (obj[i2] != obj1[i]) {
                    sb.append(obj[i2] + ",")
                }
            }
        }
        var str3 = ""
        if (StringUtil.isNotEmpty(sb.toString())) {
            // As in strEquals, only the final comma is removed, and an empty buffer gives "".
            str3 = sb.toString().substring(0, sb.toString().length - 1)
        }

        return str3
    }

}
