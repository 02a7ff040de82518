/*
 * Binds each AnswerListBean in a comment list row, showing the publish time, comment text and
 * quoted content as text. The topic title appears only when qTopicName is non-empty, and the first
 * of qThumbImages fills a rounded image. Tapping the title opens TopicDetailActivity for qTopicId.
 */
package com.ixratia.elearning.answer.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.TopicDetailActivity
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * 我的评论列表的适配器
 */
class MineCommentAdapter(layoutResId: Int) : BaseQuickAdapter<AnswerListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: AnswerListBean?) {
        helper?.setText(R.id.tvCreateTime,item?.publishTime)
        helper?.setText(R.id.tvContent,item?.content)
        helper?.setText(R.id.tvReplyContent,item?.qContent)
        if(TextUtils.isEmpty(item?.qTopicName)){
            // Here setGone takes a visibility flag: false hides the title, and true shows it.
            helper?.setGone(R.id.tvReplyTitle,false)
        }else{
            helper?.setGone(R.id.tvReplyTitle,true)
            helper?.setText(R.id.tvReplyTitle,item?.qTopicName)
        }
        // The listener is reset on every bind, so a recycled row opens the current item's topic
        // rather than a previous one.
        helper!!.getView<View>(R.id.tvReplyTitle).setOnClickListener {
            TopicDetailActivity.startActivity(mContext, item?.qTopicId)
        }
        val imageOne: ImageView = helper!!.getView<View>(R.id.imageOne) as RoundedImageView
        // A null or empty list hides the image; otherwise only index 0 is loaded, with
        // icon_default_z as the placeholder.
        if (item?.qThumbImages.isNullOrEmpty()) {
            imageOne.visibility = View.GONE
        } else {
            imageOne.setVisibility(View.VISIBLE)
            if (item?.qThumbImages != null) {
                ImageLoaderUtils.displayImage(item?.qThumbImages?.get(0)?.thumb, imageOne, R.mipmap.icon_default_z)
            }
        }
    }
}
