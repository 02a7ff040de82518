/*
 * Callbacks for loading user and member info, saving member info, uploading an image, and loading
 * forms and exams. Most success arguments are nullable.
 */
package com.ixratia.elearning.model.mine

import com.ixratia.elearning.mine.bean.ExamListBean
import com.ixratia.elearning.mine.bean.FormListBean
import com.ixratia.elearning.mine.bean.MemberDetailInfoBean
import com.ixratia.elearning.mine.bean.UserInfoBean
import com.hty.common_lib.base.BaseView

/**
 * onSaveMemberInfoSuccess and onExamListSuccess have no matching failure callback, and
 * onUpdateExamSuccess also receives a nullable name.
 */
interface UserInfoView : BaseView{
    /**
     * 获取用户信息
     */
    fun onUserInfoListSuccess(userInfoBean : UserInfoBean?)
    /**
     * 获取失败
     */
    fun onUserInfoListFail()
    /**
     * 获取会员详细信息
     */
    fun onMemberDetailInfoSuccess(data : MemberDetailInfoBean?)

    /**
     * 获取会员详细信息失败
     */
    fun onMemberDetailInfoFail()
    /**
     * 修改个人信息成功
     */
    fun onSaveMemberInfoSuccess(data : Any?)

    fun onUpdateImgSuccess(data: Any?)

    fun onUpdateImgFail()
    /**
     * 获取表单列表成功
     */
    fun onFormListSuccess(data : FormListBean?)

    /**
     * 获取表单列表失败
     */
    fun onFormListFail()

    /**
     * 获取考试列表成功
     */
    fun onExamListSuccess(data : ExamListBean?)

    /**
     * 更新考试成功
     */
    fun onUpdateExamSuccess(data: Any?,name:String?)

    fun onUpdateExamFail()
}
