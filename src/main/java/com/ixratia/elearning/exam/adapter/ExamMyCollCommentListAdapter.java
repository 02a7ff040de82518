/*
 * Renders comment rows for a RecyclerView through BaseQuickAdapter: avatar, nickname, collection
 * and like counts, content, time, reply count, and the collected and liked icons. The nickname
 * gets a highlight colour when the current user wrote the comment and, for a reply, was also its
 * target. The delete icon appears only on the user's own comments. setCollectionNum and setLikeNum
 * change one item's count and redraw every row. Clicks on collection, like, reply and delete are
 * registered so the host's child-click handler receives them.
 */
package com.ixratia.elearning.exam.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.exam.bean.ExamCollectionCommentsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hty.common_lib.common.LoginBean;
import com.hty.common_lib.common.UserInfoInstance;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.ImageLoaderUtils;

public class ExamMyCollCommentListAdapter extends BaseQuickAdapter<ExamCollectionCommentsBean.ListBean, BaseViewHolder> {

  /**
   * These three fields are filled by the matching _ViewBinding class; convert works only through
   * the holder and does not read them.
   */
  @BindView(R.id.iv_comment_collection)
  ImageView ivCommentCollection;
  @BindView(R.id.iv_comment_like)
  ImageView ivCommentLike;
  @BindView(R.id.tv_comment_reply)
  TextView tvCommentReply;
  private int type;

  public ExamMyCollCommentListAdapter(int type) {
    super(R.layout.exam_collection_comments_item);
    this.type = type;
  }

  /**
   * Stores the value as that row's collection count, so setCollectionNum(2, 15) shows 15 on the
   * third row. The position must lie within getData(), and the whole list is redrawn.
   */
  public void setCollectionNum(int position, int collectionId) {
    getData().get(position).setCollectionNum(collectionId);
    notifyDataSetChanged();
  }

  public void setLikeNum(int position, int likeId) {
    getData().get(position).setLikeNum(likeId);
    notifyDataSetChanged();
  }


  @Override
  protected void convert(BaseViewHolder helper, ExamCollectionCommentsBean.ListBean item) {
    ImageLoaderUtils.displayImage(item.getFromAvatar(), (ImageView) helper.getView(R.id.iv_comment_avatar));
    helper.setText(R.id.tv_comment_nickname, item.getFromNickName());
    helper.setBackgroundRes(R.id.mLinearLayout, R.drawable.shape_white_round_border);
    // Counts are turned into strings and passed through BaseUtil.formatNum before display.
    helper.setText(R.id.tv_comment_collection_num, BaseUtil.formatNum(String.valueOf(item.getCollectionNum()), false));
    helper.setText(R.id.tv_comment_like_num, BaseUtil.formatNum(String.valueOf(item.getLikeNum()), false));
    // A non-empty target name turns the label into "from@to".
    if (StringUtil.isNotEmpty(item.getToNickName())) {
      helper.setText(R.id.tv_comment_nickname, item.getFromNickName() + "@" + item.getToNickName());
      // In a reply, the highlight needs the user to be both the author and the target. Both ids
      // are compared as strings with the user's memberId.
      if (UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(item.getFromMemberId())) &&
          UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(item.getToMemberId()))) {
        helper.setTextColor(R.id.tv_comment_nickname, ContextCompat.getColor(mContext, R.color.color_4687DE));
      } else {
        helper.setTextColor(R.id.tv_comment_nickname, ContextCompat.getColor(mContext, R.color.font_brown));
      }
    } else {
      helper.setText(R.id.tv_comment_nickname, item.getFromNickName() );
      if (UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(item.getFromMemberId()))) {
        helper.setTextColor(R.id.tv_comment_nickname, ContextCompat.getColor(mContext, R.color.color_4687DE));
      } else {
        helper.setTextColor(R.id.tv_comment_nickname, ContextCompat.getColor(mContext, R.color.font_brown));
      }
    }

    helper.setText(R.id.tv_comment_content, item.getContent());
    helper.setText(R.id.tv_comment_time, item.getCreateTime());
    // Zero replies removes the reply label; otherwise it shows the count inside a fixed phrase.
    if (item.getReplyNum() == 0) {
      helper.setGone(R.id.tv_reply_nums, false);
    } else {
      helper.setVisible(R.id.tv_reply_nums, true);
      helper.setText(R.id.tv_reply_nums, "查看" + item.getReplyNum() + "条回复");
    }
    // The reply button and tv_reply_num are always hidden in this list, while a click on
    // tv_comment_reply is still registered below.
    helper.setGone(R.id.tv_comment_reply, false);
    helper.setGone(R.id.tv_reply_num, false);
    // The delete check compares the member's numeric id with fromMemberId; with no member, the
    // icon stays hidden.
    LoginBean.MemberBean replyLoginBean = UserInfoInstance.instance.getUserInfo().getMember();
    if (replyLoginBean != null) {
      if (replyLoginBean.getId() == item.getFromMemberId()) {
        //是自己的评论可以删除
        helper.setVisible(R.id.iv_comment_delete, true);
      } else {
        helper.setGone(R.id.iv_comment_delete, false);
      }
    } else {
      helper.setGone(R.id.iv_comment_delete, false);
    }
    // 0 means not collected, and any other value shows the filled icon. The like icon below
    // follows the same rule.
    if (item.getMyCollection() == 0) {
      //未收藏
      helper.setImageResource(R.id.iv_comment_collection, R.mipmap.ic_collection_n);
    } else {
      //已收藏
      helper.setImageResource(R.id.iv_comment_collection, R.mipmap.ic_collection_y);
    }
    if (item.getMyLike() == 0) {
      //未点赞
      helper.setImageResource(R.id.iv_comment_like, R.mipmap.ic_like_n);
    } else {
      //已点赞
      helper.setImageResource(R.id.iv_comment_like, R.mipmap.ic_like_y);
    }

    // Each registered id routes its clicks to the adapter's child-click listener, which receives
    // the position.
    helper.addOnClickListener(R.id.ll_comment_collection);
    helper.addOnClickListener(R.id.ll_comment_like);
    helper.addOnClickListener(R.id.tv_comment_reply);
    helper.addOnClickListener(R.id.iv_comment_delete);
  }

}
