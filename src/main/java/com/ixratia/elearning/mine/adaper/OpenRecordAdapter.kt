/*
 * Binds purchase records: product name, campus, formatted pay time and a status icon. expireFlag 0
 * counts as active, and every other value, null included, counts as expired.
 */
package com.ixratia.elearning.mine.adaper

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.mine.bean.MyRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DateUtil

class OpenRecordAdapter(layoutResId: Int) : BaseQuickAdapter<MyRecordBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: MyRecordBean?) {
       helper?.setText(R.id.tvTitle,item?.productName)
        helper?.setText(R.id.tvEdu,"开通校区："+item?.campusName)
        // payTime goes through DateUtil with the pattern yyyy.MM.dd HH:mm:ss, and the label prefix
        // is added in front of the result.
        helper?.setText(R.id.tvOpenTime,"开通时间："+DateUtil.strToDateTimeFormat(item?.payTime,"yyyy.MM.dd HH:mm:ss"))
        helper?.setImageResource(R.id.ivIsOpen,if (item?.expireFlag==0) R.mipmap.n_icon_opened else R.mipmap.n_icon_overdue)
        // Active rows use a darker title and grey detail text, while expired rows use color_999999
        // for all three texts. Both branches set every colour, so a recycled row never keeps the
        // other state's colours.
        if (item?.expireFlag==0){
            helper?.setTextColor(R.id.tvTitle,ContextCompat.getColor(mContext,R.color.color_333))
            helper?.setTextColor(R.id.tvEdu,ContextCompat.getColor(mContext,R.color.color_666666))
            helper?.setTextColor(R.id.tvOpenTime,ContextCompat.getColor(mContext,R.color.color_666666))
        }else{
            helper?.setTextColor(R.id.tvTitle,ContextCompat.getColor(mContext,R.color.color_999999))
            helper?.setTextColor(R.id.tvEdu,ContextCompat.getColor(mContext,R.color.color_999999))
            helper?.setTextColor(R.id.tvOpenTime,ContextCompat.getColor(mContext,R.color.color_999999))
        }
    }
}
