/*
 * Callback that receives the loaded section categories as one PlateCategoryBean.
 */
package com.ixratia.elearning.model.answer

import com.ixratia.elearning.answer.bean.PlateCategoryBean
import com.hty.common_lib.base.BaseView

interface SectionView : BaseView {
    //获取板块分类成功
    fun onCourseCategorySuccess(data: PlateCategoryBean)
}
