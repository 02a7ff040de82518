/*
 * Callbacks through which results reach the messages view: forum list loaded or failed, like and
 * share results, message counts, and a message marked as read along with its ids.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.MineMsgCountBean
import com.hty.common_lib.base.BaseView

interface MineMessageView : BaseView {
    //获取论坛列表成功
    fun onForumListSuccess(data: AnswerBean)

    //获取论坛列表失败
    fun onForumListFail()

    //点赞成功
    fun onClickLikeSuccess(data: Any,id:Int,type:Int)

    //分享成功
    fun onShareSuccess(data: Any,id:String)

    //我的消息数量
    fun onMyMessageCountSuccess(data:MineMsgCountBean)

    //消息已读
    fun onaAsReadSuccess(type:Int,commentId:Int,id:Int,likeType:Int)


}
