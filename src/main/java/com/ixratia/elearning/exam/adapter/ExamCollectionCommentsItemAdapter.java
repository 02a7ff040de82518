/*
 * Binds top-level comments to exam_collection_comments_item rows: avatar, nickname, collection and
 * like counts with the user's own marks, content, time and a "view N replies" link. The setter
 * methods change one item by its index in getData() and then redraw the whole list. The logged-in
 * user, read from UserInfoInstance on each bind, decides the nickname colour and the delete icon;
 * with no user info, this bind changes neither. Collection, like, reply and delete taps are
 * registered as child clicks for the host's listener.
 */
package com.ixratia.elearning.exam.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.bean.ExamCollectionCommentsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hty.common_lib.common.LoginBean;
import com.hty.common_lib.common.UserInfoInstance;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.ImageLoaderUtils;

public class ExamCollectionCommentsItemAdapter extends BaseQuickAdapter<ExamCollectionCommentsBean.ListBean, BaseViewHolder> {
    @BindView(R.id.iv_comment_collection)
    ImageView ivCommentCollection;
    @BindView(R.id.iv_comment_like)
    ImageView ivCommentLike;
    @BindView(R.id.tv_comment_reply)
    TextView tvCommentReply;
    public static final int IS_STATUS_N = 0;
    public static final int IS_STATUS_Y = 1;


    public ExamCollectionCommentsItemAdapter() {
        super(R.layout.exam_collection_comments_item);
    }

    public void setCollectionNum(int position, int collectionNum) {
        getData().get(position).setCollectionNum(collectionNum);
        notifyDataSetChanged();
    }

    /**
     * Updates the count and the user's own mark together, so the number and the icon stay
     * consistent after the redraw.
     */
    public void setCollectionNumAndState(int position, int collectionNum, int myCollection) {
        getData().get(position).setCollectionNum(collectionNum);
        getData().get(position).setMyCollection(myCollection);
        notifyDataSetChanged();
    }

    public void setLikeNum(int position, int likeNum) {
        getData().get(position).setLikeNum(likeNum);
        notifyDataSetChanged();
    }

    public void setLikeNumAndState(int position, int likeNum, int myLike) {
        getData().get(position).setLikeNum(likeNum);
        getData().get(position).setMyLike(myLike);
        notifyDataSetChanged();
    }

    /**
     * Changes the reply count, which drives whether the "view replies" link shows and what number
     * it reads.
     */
    public void setReplyNum(int position, int replyNum) {
        getData().get(position).setReplyNum(replyNum);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCollectionCommentsBean.ListBean item) {

        // All rows get 16 dp side padding and no bottom padding, and only the first row gets a 12
        // dp top padding. Padding is set on every bind, so a recycled view moved off position 0
        // loses the top padding.
        int padding = DisplayUtil.dip2px(16);
        if (helper.getAdapterPosition() == 0) {
            int top = DisplayUtil.dip2px(12);
            helper.getView(R.id.ll_comment_item).setPadding(padding, top, padding, 0);
        } else {
            helper.getView(R.id.ll_comment_item).setPadding(padding, 0, padding, 0);
        }
        ImageView mImage = helper.getView(R.id.iv_comment_avatar);
        ImageLoaderUtils.displayImage(item.getFromAvatar(), mImage);
        helper.setText(R.id.tv_comment_nickname, item.getFromNickName());

        if (UserInfoInstance.instance.getUserInfo() != null) {
            // The item's numeric sender id is converted with String.valueOf so it can be compared
            // as text with the user's member id.
            if (UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(item.getFromMemberId()))) {
                helper.setTextColor(R.id.tv_comment_nickname, ContextCompat.getColor(mContext, R.color.color_4687DE));
            } else {
                helper.setTextColor(R.id.tv_comment_nickname, ContextCompat.getColor(mContext, R.color.font_brown));
            }
        }

        helper.setBackgroundRes(R.id.mLinearLayout, R.drawable.shape_white_round_border);
        helper.setText(R.id.tv_comment_collection_num, BaseUtil.formatNum(String.valueOf(item.getCollectionNum()), false));
        helper.setText(R.id.tv_comment_like_num, BaseUtil.formatNum(String.valueOf(item.getLikeNum()), false));
        helper.setText(R.id.tv_comment_content, item.getContent());
        helper.setText(R.id.tv_comment_time, item.getCreateTime());
        // The link is hidden at zero replies; with 3 replies it reads "查看3条回复".
        if (item.getReplyNum() == 0) {
            helper.setGone(R.id.tv_reply_nums, false);
        } else {
            helper.setVisible(R.id.tv_reply_nums, true);
            helper.setText(R.id.tv_reply_nums, String.format("查看%s条回复", item.getReplyNum()));
        }

        helper.setGone(R.id.tv_reply_num, false);
        /**
         * 判断删除按钮是否显示
         */
        if (UserInfoInstance.instance.getUserInfo() != null) {
            LoginBean.MemberBean member = UserInfoInstance.instance.getUserInfo().getMember();
            if (member != null) {
                // Only the author of a comment sees its delete icon.
                if (member.getId() == item.getFromMemberId()) {
                    helper.setVisible(R.id.iv_comment_delete, true);
                } else {
                    helper.setGone(R.id.iv_comment_delete, false);
                }
            } else {
                helper.setGone(R.id.iv_comment_delete, false);
            }
        }

        // IS_STATUS_N selects the unfilled icon; any other value counts as marked.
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
        // Here the icon views themselves are the click targets, unlike the row layouts used in
        // ExamCollChildAdapter.
        helper.addOnClickListener(R.id.iv_comment_collection);
        helper.addOnClickListener(R.id.iv_comment_like);
        helper.addOnClickListener(R.id.tv_comment_reply);
        helper.addOnClickListener(R.id.iv_comment_delete);

    }
}
