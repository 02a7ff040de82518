/*
 * Shows a lesson's comments in a RecyclerView, one row per FromUserBean, and each row holds a
 * nested list of that comment's replies. onBindViewHolder fills in the avatar, text, name, time
 * and reply count, sends reply-button taps to the OnReplyListener passed in, and builds a fresh
 * reply adapter through setReplyRecyclerViewAdapter. The expand/collapse state is stored on each
 * FromUserBean rather than on the view, so it survives scrolling and holder reuse.
 */
package com.ixratia.elearning.ui.lessondetails;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.common.UrlConfig;
import com.ixratia.elearning.network.bean.FromUserBean;
import com.ixratia.elearning.network.bean.ReplyListBean;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailCommentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied, so the adapter shows whatever this list holds; getItemCount
     * treats a null list as empty.
     */
    private List<FromUserBean> lists;
    private LayoutInflater inflater;
    private OnReplyListener mOnReplyListener;

    /**
     * Receives the comment whose reply button was tapped.
     */
    public interface OnReplyListener {
        //评论点击
        void onReplyClick(FromUserBean fromUserBean);
    }

    public DetailCommentAdapter(Context mContext, List<FromUserBean> lists, OnReplyListener mOnReplyListener) {
        this.mContext = mContext;
        this.lists = lists;
        inflater = LayoutInflater.from(this.mContext);
        this.mOnReplyListener=mOnReplyListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycle_item_lesson_details_comment, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final FromUserBean item = lists.get(position);
        // A null entry is skipped, so its row keeps the content of its previous binding.
        if (item == null) {
            return;
        }
        ImageView mIvAvatar = holder.getView(R.id.iv_avatar);
        GlideManger.getInstance().showCircleAvatar(mContext, mIvAvatar, UrlConfig.getImageUrl(item.getThumbImg()));
        // The count is the size of the reply list; for example, three replies show "3".
        holder.setText(R.id.tv_msg, item.getContent())// 评论内容
                .setText(R.id.comment_teacher_name, item.getNickname())// 用户名
                .setText(R.id.tv_time, item.getCreatedTime())
                .setText(R.id.tv_comment_number, String.valueOf(item.getReplyList().size()));//回复总数
        // Listeners are set again on every bind, so a reused holder calls back with the item now
        // bound. With a null listener the tap does nothing.
        holder.getView(R.id.tv_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReplyListener!=null){
                    mOnReplyListener.onReplyClick(item);
                }
            }
        });
        //内部回复列表
        final RecyclerView mRecyclerViewReply = holder.getView(R.id.recyclerView_reply);
        // A new QuickAdapter and layout manager replace whatever the reused holder's nested list
        // had.
        setReplyRecyclerViewAdapter(mRecyclerViewReply, item.getReplyList());
        final TextView mTvClosed = holder.getView(R.id.tv_closed);
        final ImageView mIvArrow = holder.getView(R.id.iv_arrow);
        holder.getView(R.id.layout_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag and updates the list, label and arrow together; the arrow
                // is at 180 degrees while replies show and at 0 while they are hidden.
                if (item.isClosed()) {
                    item.setClosed(false);
                    mRecyclerViewReply.setVisibility(View.VISIBLE);
                    mTvClosed.setText("收起");
                    mIvArrow.setRotation(180);
                } else {
                    item.setClosed(true);
                    mRecyclerViewReply.setVisibility(View.GONE);
                    mTvClosed.setText("展开");
                    mIvArrow.setRotation(0);
                }
            }
        });
        // Reapplies the stored state on every bind, because a recycled row may still show another
        // comment's state.
        if (item.isClosed()) {
            mRecyclerViewReply.setVisibility(View.GONE);
            mTvClosed.setText("展开");
            mIvArrow.setRotation(0);
        } else {
            mRecyclerViewReply.setVisibility(View.VISIBLE);
            mTvClosed.setText("收起");
            mIvArrow.setRotation(180);
        }
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public void setReplyRecyclerViewAdapter(RecyclerView recyclerView, List<ReplyListBean> lists) {
        QuickAdapter adapter = new QuickAdapter<ReplyListBean>(R.layout.recycle_item_reply, lists) {
            @Override
            protected void convert(BaseViewHolder holder, ReplyListBean item) {
                TextView tvContent = holder.getView(R.id.tv_reply_content);
                // The row text comes from the msg_user_content format string, filled with the
                // sender's nickname and the reply content.
                String msg_user_content = String.format(mContext.getString(R.string.msg_user_content), item.getFromNickname(), item.getContent());
                SpannableString spannable = new SpannableString(msg_user_content);
                // Colours the first nickname-length-plus-one characters; for nickname "Ann" the
                // span is 0 to 4 (end exclusive). The formatted text must be at least that long or
                // setSpan throws.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_one)), 0, item.getFromNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannable);
            }
        };
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
