/*
 * Binds search results. The search key inside each title is wrapped in a red font tag and the
 * title is rendered as HTML, and the content line is hidden when it is empty. The key lives on the
 * adapter and is set through setKeyTxtColor. That setter only assigns the key, so rows already
 * bound keep their old highlighting until they bind again.
 */
package com.ixratia.elearning.answer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.ixratia.elearning.answer.bean.AnswerListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.R
import com.hty.common_lib.utils.BaseUtil

class AnswerSearchAdapter(layoutResId: Int) : BaseQuickAdapter<AnswerListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: AnswerListBean?) {
        val title = helper?.getView<TextView>(R.id.tvTitle)
        val tvContent = helper?.getView<TextView>(com.ixratia.elearning.R.id.tvContent)
        //用高亮颜色包裹搜索字段
        val hexString = "<font color=\"#FF2B3C\">" + key + "</font>"
        title?.let {
            val isChange = item?.run {
                // A null item counts as no match. A null title leaves titlehtml null.
                this.title?.contains(key)
            } ?: false
            val titlehtml: String? = isChange?.let {
                when (it) {
                    true -> {
                        //修改部分字段颜色
                        item?.title?.replace(key, hexString)
                    }
                    false -> {
                        item?.title
                    }
                }
            }
            title.text = BaseUtil.fromHtml(titlehtml)
        }

        if (TextUtils.isEmpty(item?.content)) {
            tvContent?.visibility = View.GONE
        } else {
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = item?.content
        }
    }

    //搜索的字段
    var key: String = ""

    fun setKeyTxtColor(key: String) {
        this.key = key
    }
}
