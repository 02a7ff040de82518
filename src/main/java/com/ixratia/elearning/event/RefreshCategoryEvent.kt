package com.ixratia.elearning.event

/**
 * 刷新首页分类
 */
class RefreshCategoryEvent(val categoryId: Int) {
}
