package com.ixratia.elearning.answer.bean

import java.io.Serializable

/**
 * Serializable, so a Member can be passed whole in a Bundle or Intent extra; every field type used
 * here is serializable too.
 */
data class Member(
    val avatar: String,//头像地址
    val createdTime: String,//注册时间
    val id: Int,
    val isSys: Int,
    val levelId: Int,//等级id
    val levelName: String,//等级名称
    val memberId: Int,//用户id
    val mobile: String,//手机
    val nickName: String,//昵称
    val realName: String,//真实姓名
    val status: Int,
    val type: String,//角色
    val color: String,//会员等级颜色
    val updatedTime: String,//更新时间
    val userName: String//用户名
) : Serializable
