package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.AnswerBean
import com.hty.common_lib.base.BaseView

/***
 *@Description 问答列表
 */
interface QuestionListView : BaseView {
    //获取问答列表成功
    fun onQuestionListSuccess(data: AnswerBean)

    //获取问答列表失败
    fun onQuestionListFail()

    //点赞成功
    fun onClickLikeSuccess(data: Any,id:Int,type:Int)

    //分享成功
    fun onShareSuccess(data: Any,id:String)
}
