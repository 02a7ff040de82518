/*
 * Lists downloaded chapter items as "chapter · child" rows and colours the row at the selected
 * position with color_FF4036, every other row with color_333.
 */
package com.ixratia.elearning.mine.adaper

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.mine.bean.DownloadFinishBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LocalVideoPlayAdapter(layoutResId: Int) : BaseQuickAdapter<DownloadFinishBean.ChapterChildBean, BaseViewHolder>(layoutResId) {

    /**
     * -1 matches no row. setSelectPos stores a position and rebinds every row, so the previously
     * chosen row is repainted with the normal colour.
     */
    var pos = -1
    fun setSelectPos(position: Int) {
        pos = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: DownloadFinishBean.ChapterChildBean) {
        // Passing false hides the count area on every row.
        helper.setGone(R.id.llCountNum,false)
        helper.setText(R.id.group_item_name,item.chapterName+" · "+item.childName)
        // pos is compared with the holder's adapter position, so callers must pass adapter
        // positions.
        if (pos == helper.adapterPosition){
            helper.setTextColor(R.id.group_item_name, ContextCompat.getColor(mContext, R.color.color_FF4036))
        }else{
            helper.setTextColor(R.id.group_item_name, ContextCompat.getColor(mContext, R.color.color_333))
        }
    }
}
