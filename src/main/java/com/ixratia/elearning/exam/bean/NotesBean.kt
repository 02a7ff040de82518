package com.ixratia.elearning.exam.bean

import java.io.Serializable

/**
 * Serializable for passing between screens; isClick is an Int flag, and likeNum, isClick and
 * content are mutable.
 */
data class NotesBean(
    var id: Int, // 笔记id
    var fromAvatar: String, // 笔记作者头像URL
    var fromNickName: String, // 笔记作者昵称
    var createTime: String, // 笔记发布时间
    var likeNum: Int, // 点赞数
    var isClick: Int, // 是否点赞
    var content: String // 笔记内容
) : Serializable
