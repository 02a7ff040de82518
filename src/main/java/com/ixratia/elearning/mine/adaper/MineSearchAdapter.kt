/*
 * Shows plain strings in a list, with an arrow on each row unless mType is 1.
 */
package com.ixratia.elearning.mine.adaper

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixratia.elearning.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MineSearchAdapter(layoutResId: Int,type: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    var mType: Int=0
    init {
        mType=type
    }

    /**
     * A new type takes effect only on rows bound afterwards, because no notify call is made here.
     */
    fun setType(type: Int) {
        mType=type
    }
     var key="";

    override fun convert(helper: BaseViewHolder?, item: String?) {
        val tv_content = helper?.getView<TextView>(R.id.tvContent)
        val iv_arrow = helper?.getView<ImageView>(R.id.ivArrow)
        // Any type other than 1, including the default 0, shows the arrow.
        if (mType==1){
            iv_arrow?.visibility=View.GONE
        }else{
            iv_arrow?.visibility=View.VISIBLE
        }
        tv_content?.text= item
    }
}
