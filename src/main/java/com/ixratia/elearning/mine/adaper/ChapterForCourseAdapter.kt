/*
 * Binds each ListCourseBean to a row: its title, a child click on the detail button, and a count
 * label whose wording and image visibility depend on the item's type.
 */
package com.ixratia.elearning.mine.adaper

import com.ixratia.elearning.mine.bean.ListCourseBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.R

class ChapterForCourseAdapter(layoutResId: Int) : BaseQuickAdapter<ListCourseBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ListCourseBean?) {
        helper.setText(R.id.tvTitle, item?.name)
        helper.addOnClickListener(com.ixratia.elearning.R.id.btnLookDetail)
        // Type 1 sets tvImg to GONE and shows the chapter count. Type 3 makes tvImg visible and
        // shows the course count. Any other type, or a null item, leaves both views as the reused
        // row last had them.
        when {
            item?.type == 1 -> {
                helper.setGone(com.ixratia.elearning.R.id.tvImg, false)
                helper.setText(com.ixratia.elearning.R.id.tvCourseNum, "共${item.courseChapterCount}小节")
            }
            item?.type == 3 -> {
                helper.setVisible(com.ixratia.elearning.R.id.tvImg, true)
                helper.setText(com.ixratia.elearning.R.id.tvCourseNum, "共${item.courseCount}门课程")
            }
        }


    }
}
