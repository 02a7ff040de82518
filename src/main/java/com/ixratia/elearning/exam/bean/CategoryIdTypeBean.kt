package com.ixratia.elearning.exam.bean

import java.io.Serializable

/**
 * 考试实体类
 * index 类型
 * categoryId 分类ID
 * navigationId 导航id
 */
data class CategoryIdTypeBean(var index: Int,
                              var categoryId: String,
                              var navigationId: String) : Serializable
