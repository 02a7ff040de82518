package com.ixratia.elearning.exam.bean

/**
 * @description 提交答案成功的返回信息
 */
data class SubmitPlanSuccessBean(
    val msg: String,
    val code: String,
    val data: Any
)
