package com.ixratia.elearning.exam.bean

/**
 * 分类列表
 */
data class CateGoryListBeanItem(val id: Int,
                                val isDeleted: Int,
                                val chapterType: Int,
                                val createTime: String,
                                val updateTime: String,
                                val navigationName: String)
