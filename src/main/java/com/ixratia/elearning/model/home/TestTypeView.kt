/*
 * Receives the category list for the chosen exam as a non-null bean, or a failure with no
 * arguments.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.home.bean.CategoryListBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName TestTypeView
 * @Description 考试类型

 */
interface TestTypeView : BaseView {
    /**
     * 获取所选考试的科目列表
     */
    fun onCategoryListSuccess(data: CategoryListBean)
    fun onCategoryListFail()
}
