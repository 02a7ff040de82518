/*
 * Binds each top-level reply of a discussion into a row that also hosts a nested RecyclerView of
 * child replies. The parent row's reply button goes through a 600 ms click guard to
 * OnItemClickListener. Its like and delete views are registered with BaseQuickAdapter's own
 * child-click mechanism. Taps on child rows go to OnItemChildClickListener, and replying to a
 * child first opens a BottomCommentDialog. The refresh and delete methods change the shared `data`
 * list in place, and some of them also notify the adapter.
 */
package com.ixratia.elearning.answer.adapter

import android.text.TextUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.answer.widget.BottomCommentDialog

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.answer.bean.ReplyListBean
import com.ixratia.elearning.utils.StringUtils
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.LogUtil

/**
 * 问答社区的讨论详情
 */
class DiscussDetailAdapter(layoutResId: Int) : BaseQuickAdapter<ReplyListBean, BaseViewHolder>(layoutResId) {

    var activity: FragmentActivity? = null
    /**
     * Used to show the child-reply dialog. When null, mContext is cast to FragmentActivity
     * instead, so the adapter's context must then be one.
     */
    var manager: FragmentManager? = null
    /**
     * Both listeners are read only when a click happens, so they can be set after binding. While
     * they are null, clicks are ignored.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemChildClickListener: OnItemChildClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: ReplyListBean?) { // 父布局的显示
        // If helper is null, this cast throws. After it, helper is known to be non-null for the
        // rest of the method.
        val tvLike = helper?.getView<TextView>(R.id.tvLike) as TextView
        setItemData(item, helper, tvLike)
        val tvReply = helper.getView<TextView>(R.id.tvReply)
        tvReply?.setOnClickListener {
            // 防止短时间内重复点击
            val curClickTime = System.currentTimeMillis()
            // Example: a last click at 1000 ms and a new one at 1400 ms gives 400, so the new
            // click is dropped; at 1700 ms it passes. Checkable views bypass the guard.
            if (curClickTime - tvReply.getLastClickTime() > 600 || tvReply is Checkable) {
                tvReply.setLastClickTime(curClickTime)
                // adapterPosition is read at click time, so it reflects any removals made after
                // binding.
                mOnItemClickListener?.onItemReplyClick(item, helper.adapterPosition)
            }
        }
        // Both branches are needed because rows are recycled and could otherwise keep the delete
        // button from a previous item.
        if (item?.fromMemberId == UserInfoInstance.instance?.userInfo?.member?.id) {
            helper.setVisible(R.id.tvDelComment, true)
        } else {
            helper.setGone(R.id.tvDelComment, false)
        }
        // These ids are dispatched through BaseQuickAdapter's built-in item-child click listener,
        // not through the interfaces declared below.
        helper.addOnClickListener(R.id.llItemLike)
        helper.addOnClickListener(R.id.tvDelComment)
        setChildData(item, helper)
    }

    // 子回复列表: like, delete and reply go to the OnItemChildClickListener the fragment set
    private fun setChildData(item: ReplyListBean?, helper: BaseViewHolder) {
        val rvChild = helper.getView<RecyclerView>(R.id.rvChildReply)
        // A fresh child adapter is created on every bind. The instance passed to listeners is the
        // one attached to this row at that moment.
        val childAdapter = ChildReplyAdapter(R.layout.item_child_reply)
        rvChild.layoutManager = LinearLayoutManager(mContext)
        rvChild.adapter = childAdapter
        childAdapter.setNewData(item?.commentReplyDetails)
        childAdapter.setOnItemChildClickListener { _, view, cPos ->
            val detail = childAdapter.data[cPos]
            when (view.id) {
                R.id.tvDelComment -> mOnItemChildClickListener?.onItemDelClick(detail, childAdapter, helper.adapterPosition, cPos)
                R.id.tvLike -> mOnItemChildClickListener?.onItemLikeClick(detail, childAdapter)
                R.id.tvReply -> {
                    // Declared before assignment so the anonymous listener can dismiss its own
                    // dialog.
                    var dialog: BottomCommentDialog? = null
                    dialog = BottomCommentDialog("回复给：" + detail?.fromMember?.nickName, "", object : BottomCommentDialog.SendBackListener {
                        override fun sendBack(inputText: String) {
                            dialog?.dismiss()
                            mOnItemChildClickListener?.onItemReplyClick(inputText, detail, childAdapter, helper.adapterPosition)
                        }

                        // Only sendBack is acted on.
                        override fun sendContent(inputText: String) {}
                    })
                    dialog.show(manager ?: (mContext as FragmentActivity).supportFragmentManager, "child_reply")
                }
            }
        }
    }

    private fun setItemData(item: ReplyListBean?, helper: BaseViewHolder, tvLike: TextView) {
        val ivItemLike = helper.getView<ImageView>(R.id.ivItemLike)
        ImageLoaderUtils.displayImage(item?.fromMember?.avatar, helper.getView(R.id.ivItemAnswer), R.mipmap.icon_default_avatar)
        //老师身份的标识
        setLevelForTeacher(item, helper)
        helper.setText(R.id.tvItemName, item?.fromMember?.nickName)
        // With no replyId the text is shown as is. Otherwise it gets a prefix with "回复"
        // highlighted; for example, nickName "Li" gives "回复Li：" followed by the content.
        if (TextUtils.isEmpty(item?.replyId)) {
            helper.setText(R.id.tvItemSingleText, item?.replyContent)
        } else {
            helper.setText(R.id.tvItemSingleText, StringUtils.highlight("回复" + item?.toMember?.nickName.toString() + "：", "回复").append(item?.replyContent))
        }
        helper.setText(R.id.tvItemTime, item?.publishTime)
        // A count of 0 shows as blank, and 3 shows as "3".
        helper.setText(R.id.tvLike, if (item?.likeNum == 0) "" else item?.likeNum.toString())
        if (item?.myLike == 1) {
            ivItemLike.setImageResource(R.mipmap.icon_item_like_p)
        } else {
            ivItemLike.setImageResource(R.mipmap.icon_item_like_n)
        }
    }

    private fun setLevelForTeacher(item: ReplyListBean?, helper: BaseViewHolder) {
        // Levels 1, 2 and 10 each pick a badge background. Any other value, including null, hides
        // the badge so a recycled row loses a badge from a previous item.
        when (item?.fromMember?.levelId) {
            1 -> {
                helper.setBackgroundRes(R.id.tvLableTeacher, R.mipmap.ic_answer_speaker_gradient)
                helper.setVisible(R.id.tvLableTeacher, true)
            }
            2 -> {
                helper.setBackgroundRes(R.id.tvLableTeacher, R.mipmap.ic_answer_lecturer_gradient)
                helper.setVisible(R.id.tvLableTeacher, true)
            }
            10 -> {
                helper.setBackgroundRes(R.id.tvLableTeacher, R.mipmap.ic_answer_assistant_gradient)
                helper.setVisible(R.id.tvLableTeacher, true)
            }
            else -> {
                helper.setGone(R.id.tvLableTeacher, false)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        mOnItemChildClickListener = listener
    }


    /**
     * Matches on commentReplyId and moves likeNum by one. Example: 4 becomes 5 when myLike is 1
     * and 3 otherwise. Every matching row is changed, then the whole list is redrawn.
     */
    fun refreshLikeData(id: Int, myLike: Int) { //更新点赞的本地缓存数据
        for (bean in data) {
            if (bean != null && id == bean.commentReplyId) {
                bean.myLike = myLike
                if (myLike == 1) { //点赞
                    bean.likeNum++
                } else { //取消点赞
                    bean.likeNum--
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Matches on bean.id, not on commentReplyId as the like and delete methods do.
     */
    fun refreshShareData(id: Int) { //更新分享的本地缓存数据
        for (bean in data) {
            if (bean != null && id == bean.id) {
                bean.shareNum++
            }
        }
        notifyDataSetChanged()
    }

    //删除自己评论的数据
    fun delItemData(id: Int) {
        // Walks backwards so a removal does not shift indices that are still to be visited. Each
        // removal is notified, and the whole list is refreshed at the end.
        var pos = data.size - 1
        while (pos >= 0) {
            val bean = data[pos]
            if (bean != null && id == bean.commentReplyId) {
                data.removeAt(pos)
                notifyItemRemoved(pos)
            }
            pos--
        }
        notifyDataSetChanged()
    }

    //删除子布局的数据
    fun delChildItemData(id: Int) {
        // Removes matching child replies from every row. It makes no notify call, so the views
        // change only when the caller refreshes the adapter or the child adapter.
        var pos = data.size - 1
        while (pos >= 0) {
            val bean = data[pos]
            // A row without a commentReplyDetails list is skipped.
            val commentReplyDetails = bean?.commentReplyDetails
            if (commentReplyDetails == null) {
                pos--
                continue
            }
            if (commentReplyDetails.size > 0) {
                var i = commentReplyDetails.size - 1
                while (i >= 0) {
                    if (id == commentReplyDetails[i].id) {
                        (commentReplyDetails as ArrayList<CommentReplyDetail>).remove(commentReplyDetails[i])
                    }
                    i--
                }
            }
            pos--
        }
    }

    /**
     * Appends a new child reply to row gPos unless an equal one is already there. A bad gPos or a
     * null list is caught and logged. It makes no notify call.
     */
    fun refreshGroupItemChanged(gPos: Int, bean: CommentReplyDetail) {
        try {
            val details = data[gPos]?.commentReplyDetails as MutableList<CommentReplyDetail>
            if (!details.contains(bean)) {
                details.add(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "Wow, error adding data~")
        }
    }

    interface OnItemClickListener {
        fun onItemReplyClick(item: ReplyListBean?, gPos: Int)
    }

    interface OnItemChildClickListener {
        /**
         * cPos indexes mAdapter.data, and gPos is the parent row position.
         */
        fun onItemDelClick(commentReplyDetail: CommentReplyDetail?, mAdapter: ChildReplyAdapter, gPos: Int, cPos: Int)
        fun onItemReplyClick(content: String, commentReplyDetail: CommentReplyDetail?, mAdapter: ChildReplyAdapter, gPos: Int)
        fun onItemLikeClick(commentReplyDetail: CommentReplyDetail?, mAdapter: ChildReplyAdapter)
    }
}
