/*
 * Binds test paper navigation items into labels. The background image is chosen by the type given
 * at construction, and the height follows the screen width.
 */
package com.ixratia.elearning.study.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.study.bean.StudyCenterTestBeanItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil

class StudyTestPaperAdapter(var type: Int, layoutResId: Int) :
    BaseQuickAdapter<StudyCenterTestBeanItem, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: StudyCenterTestBeanItem?) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val tvLabel = helper?.getView<TextView>(R.id.tvLabel) as TextView
        tvLabel.text = item?.navigationName
        // type 1 picks the written test image; any other value picks the skills test image.
        tvLabel.setBackgroundResource(
            if (type == 1)
                R.mipmap.n_icon_written_test
            else
                R.mipmap.n_icon_skills_test
        )
        if (BaseUtil.isPad(mContext)) {
            params.height =
                ((DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(74F)) / 4) * 276 / 309
        } else {
            // Evaluated left to right: for width 1080 and dip2px(60F) returning 180, 900 / 3 =
            // 300, then 300 * 276 = 82800, then 82800 / 309 = 267 px after truncation.
            params.height =
                ((DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(60F)) / 3) * 276 / 309
        }
        tvLabel.layoutParams = params
    }
}
