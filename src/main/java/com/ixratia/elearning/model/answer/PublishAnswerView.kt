package com.ixratia.elearning.model.answer

import com.hty.common_lib.base.BaseView

/***
 *@Description 发布问答
 */
interface PublishAnswerView :BaseView{

    //发布成功
    fun onPublishAnswerSuccess(data: Any)

    //发布失败
    fun onPublishAnswerFail(msg:String)
}
