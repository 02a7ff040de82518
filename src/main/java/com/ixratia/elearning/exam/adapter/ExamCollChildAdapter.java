/*
 * Binds comment replies to exam_collection_comments_item rows, showing avatar, nickname,
 * collection and like counts, content and time. The key passed to the constructor fixes the mode
 * for the adapter's lifetime: key 1 disables the interaction controls and hides the reply text and
 * delete icon, and any other key enables them. The logged-in user from UserInfoInstance decides
 * the nickname colour and whether the delete icon shows. Clicks are not handled here; convert
 * registers views as child-click targets for the host's listener.
 */
package com.ixratia.elearning.exam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.exam.bean.ExamCollChildBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hty.common_lib.common.LoginBean;
import com.hty.common_lib.common.UserInfoInstance;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.ImageLoaderUtils;

public class ExamCollChildAdapter extends BaseQuickAdapter<ExamCollChildBean.ListBean, BaseViewHolder> {

    /**
     * These annotated fields are filled only by ExamCollChildAdapter_ViewBinding; convert reads
     * its views from each holder instead.
     */
    @BindView(R.id.iv_comment_collection)
    ImageView ivCommentCollection;
    @BindView(R.id.iv_comment_like)
    ImageView ivCommentLike;
    @BindView(R.id.tv_comment_reply)
    TextView tvCommentReply;
    private OnReplyListener onReplyListener;
    /**
     * Values for myCollection and myLike: convert treats 0 as not marked and any other value as
     * marked.
     */
    public static final int IS_STATUS_N = 0;
    public static final int IS_STATUS_Y = 1;
    /**
     * Set only in the constructor, so every row of one adapter is bound in the same mode.
     */
    private int key;

    public ExamCollChildAdapter(int key) {
        super(R.layout.exam_collection_comments_item);
        this.key = key;
    }

    /**
     * position indexes getData() and must be in range; the whole list is then redrawn.
     */
    public void setCollectionNum(int position, int collectionNum) {
        getData().get(position).setCollectionNum(collectionNum);
        notifyDataSetChanged();
    }

    public void setLikeNum(int position, int likeNum) {
        getData().get(position).setLikeNum(likeNum);
        notifyDataSetChanged();
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCollChildBean.ListBean item) {
        ImageView mImage = helper.getView(R.id.iv_comment_avatar);
        ImageLoaderUtils.displayImage(item.getFromAvatar(), mImage);
        if (key == 1) {//key为1时禁止收藏、点赞、回复等互动操作
            helper.getView(R.id.iv_comment_collection).setEnabled(false);
            helper.getView(R.id.iv_comment_like).setEnabled(false);
            helper.getView(R.id.tv_comment_reply).setEnabled(false);
            helper.getView(R.id.ll_comment_collection).setEnabled(false);
            helper.getView(R.id.ll_comment_like).setEnabled(false);
            // Because key never changes after construction, a row cannot switch modes, so the
            // other branch has no need to restore this visibility.
            helper.getView(R.id.tv_comment_reply).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_comment_collection).setEnabled(true);
            helper.getView(R.id.iv_comment_like).setEnabled(true);
            helper.getView(R.id.tv_comment_reply).setEnabled(true);
            helper.getView(R.id.ll_comment_collection).setEnabled(true);
            helper.getView(R.id.ll_comment_like).setEnabled(true);
        }
        // When there is a reply target, the nickname reads "A@B". It is highlighted only when the
        // current user is both the sender and the target, with the item's numeric ids converted by
        // String.valueOf for a text comparison.
        if (StringUtil.isNotEmpty(item.getToNickName())) {
            helper.setText(R.id.tv_comment_nickname, String.format("%s@%s", item.getFromNickName(), item.getToNickName()));
            if (UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(item.getFromMemberId())) && UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(item.getToMemberId()))) {
                helper.setTextColor(R.id.tv_comment_nickname, ContextCompat.getColor(mContext, R.color.color_4687DE));
            } else {
                helper.setTextColor(R.id.tv_comment_nickname, ContextCompat.getColor(mContext, R.color.font_brown));
            }
        } else {
            helper.setText(R.id.tv_comment_nickname, item.getFromNickName());
            // With no target, the nickname is highlighted only when the current user wrote the
            // reply.
            if (UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(item.getFromMemberId()))) {
                helper.setTextColor(R.id.tv_comment_nickname, ContextCompat.getColor(mContext, R.color.color_4687DE));
            } else {
                helper.setTextColor(R.id.tv_comment_nickname, ContextCompat.getColor(mContext, R.color.font_brown));
            }
        }
        helper.setBackgroundRes(R.id.mLinearLayout, R.drawable.shape_white_round_border);
        // Counts are passed to BaseUtil.formatNum as strings before display.
        helper.setText(R.id.tv_comment_collection_num, BaseUtil.formatNum(String.valueOf(item.getCollectionNum()), false));
        helper.setText(R.id.tv_comment_like_num, BaseUtil.formatNum(String.valueOf(item.getLikeNum()), false));
        helper.setText(R.id.tv_comment_content, item.getContent());
        helper.setText(R.id.tv_comment_time, item.getCreateTime());

        // Both reply-count views are always hidden for replies.
        helper.setGone(R.id.tv_reply_nums, false);
        helper.setGone(R.id.tv_reply_num, false);
        /**
         * 判断删除按钮是否显示
         */
        LoginBean.MemberBean member = UserInfoInstance.instance.getUserInfo().getMember();
        // The delete icon shows only for the current member's own reply outside mode 1. Every
        // other case, including no member, hides it with GONE.
        if (member != null) {
            if (member.getId() == item.getFromMemberId()) {
                if (key == 1) {
                    helper.setGone(R.id.iv_comment_delete, false);
                }else {
                    helper.setVisible(R.id.iv_comment_delete, true);
                }

            } else {
                helper.setGone(R.id.iv_comment_delete, false);
            }
        } else {
            helper.setGone(R.id.iv_comment_delete, false);
        }

        // IS_STATUS_N selects the unfilled icon; any other value selects the filled one.
        if (item.getMyCollection() == IS_STATUS_N) {
            helper.setImageResource(R.id.iv_comment_collection, R.mipmap.ic_collection_n);
        } else {
            helper.setImageResource(R.id.iv_comment_collection, R.mipmap.ic_collection_y);
        }
        if (item.getMyLike() == IS_STATUS_N) {
            helper.setImageResource(R.id.iv_comment_like, R.mipmap.ic_like_n);
        } else {
            helper.setImageResource(R.id.iv_comment_like, R.mipmap.ic_like_y);
        }
        // Here the row layouts are the click targets for collection and like. The host's
        // child-click handler should therefore match these ids.
        helper.addOnClickListener(R.id.ll_comment_collection);
        helper.addOnClickListener(R.id.ll_comment_like);
        helper.addOnClickListener(R.id.tv_comment_reply);
        helper.addOnClickListener(R.id.iv_comment_delete);
    }

    public interface OnReplyListener {
        void onListener();
    }
}
