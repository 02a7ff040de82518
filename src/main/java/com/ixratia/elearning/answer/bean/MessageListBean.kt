package com.ixratia.elearning.answer.bean

import java.io.Serializable

/**
 * hasRead is var so the read state can be changed in place; toMemberId is a String while
 * fromMemberId is an Int.
 */
data class MessageListBean(
    val id: Int,//消息id
    val type: Int,//消息类型
    val fromMemberId: Int,//消息发送人的id
    val fromMemberName: String, //消息发送人的昵称
    val fromMemberAvatar: String,//头像地址
    val fromMemberLevelName: String,//消息发送人的等级名称
    val fromMemberLevelId: Int, //消息发送人的等级id
    val fromMemberColor: String,//颜色
    val toMemberId :String,//消息接收人id
    val questionId :Int,//提问id
    val commentId :Int,//回答id
    val commentReplyId:Int,
    var hasRead :Int,//已读状态
    val deleted :String,
    val createTime :String,//生成时间
    val updateTime :String //修改时间
):Serializable
