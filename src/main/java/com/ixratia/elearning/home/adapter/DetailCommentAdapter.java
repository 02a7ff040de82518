/*
 * Shows a list of comments, each with its replies in a nested list that the user can open and
 * close. Each row binds one FromUserBean: the avatar loads through GlideManger, the text fields
 * fill in, and the reply count comes from the size of its reply list. The replies are drawn by a
 * QuickAdapter built inside setReplyRecyclerViewAdapter. The open or closed state is stored on the
 * bean itself, so it survives view recycling. A tap on a row's comment button passes that bean to
 * the OnReplyListener given to the constructor.
 */
package com.ixratia.elearning.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.cc.network.bean.FromUserBean;
import com.ixratia.elearning.cc.network.bean.ReplyListBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailCommentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Called with the bean of the row whose comment button was tapped, so the caller knows which
     * comment is being replied to.
     */
    public interface OnReplyListener {
        void onReplyClick(FromUserBean fromUserBean);
    }

    private Context mContext;
    private List<FromUserBean> lists;
    private LayoutInflater inflater;
    private DetailCommentAdapter.OnReplyListener mOnReplyListener;

    public DetailCommentAdapter(Context context, List<FromUserBean> list,DetailCommentAdapter.OnReplyListener onReplyListener) {
        this.mContext = context;
        this.lists = list;
        inflater = LayoutInflater.from(context);
        this.mOnReplyListener = onReplyListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be set before any data arrives.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Called on every bind, so a recycled row's nested list always gets a new adapter and a
     * vertical LinearLayoutManager, and never shows the previous row's replies.
     */
    public void setReplyRecyclerViewAdapter(RecyclerView recyclerView, List<ReplyListBean> list) {
        final QuickAdapter replyAdapter = new QuickAdapter<ReplyListBean>(R.layout.recycle_item_reply, list) {
            @Override
            protected void convert(BaseViewHolder helper, ReplyListBean item) {
                TextView mTvReplyContent = helper.getView(R.id.tv_reply_content);
                // The resource format takes the nickname and then the content, and the result is
                // shown as one string.
                String content = String.format(mContext.getString(R.string.msg_user_content), item.getFromNickname(), item.getContent());
                SpannableString spannableString = new SpannableString(content);
                // The colour span covers characters 0 to nickname length + 1. For a 3-character
                // nickname it colours the first 4 characters of the formatted text, so the format
                // must put the nickname first.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_one)),
                        0, item.getFromNickname().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvReplyContent.setText(spannableString);
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(replyAdapter);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A null entry returns before any view is touched.
        final FromUserBean item = lists.get(position);
        if (item == null) {
            return;
        }
        ImageView mIvAvatar = holder.getView(R.id.iv_avatar);
        GlideManger.getInstance().showCircleAvatar(mContext, mIvAvatar, UrlConfig.getImageUrl(item.getThumbImg()));
        holder.setText(R.id.tv_msg, item.getContent())
                .setText(R.id.comment_teacher_name, item.getNickname())
                .setText(R.id.tv_time, item.getCreatedTime())
                .setText(R.id.tv_comment_number, String.valueOf(item.getReplyList().size()));
        // A new listener is attached on each bind and captures this row's bean, so a recycled view
        // reports the item it now shows.
        holder.getView(R.id.tv_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnReplyListener) {
                    mOnReplyListener.onReplyClick(item);
                }
            }
        });

        final RecyclerView mRecyclerViewReply = holder.getView(R.id.recyclerView_reply);
        setReplyRecyclerViewAdapter(mRecyclerViewReply, item.getReplyList());
        final TextView mTvClosed = holder.getView(R.id.tv_closed);
        final ImageView mIvArrow = holder.getView(R.id.iv_arrow);
        // The toggle flips the bean's closed flag first and then updates the views directly. The
        // bind-time block below reapplies the same state whenever the row is rebound.
        holder.getView(R.id.layout_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isClosed()) {
                    item.setClosed(false);
                    mRecyclerViewReply.setVisibility(View.VISIBLE);
                    mTvClosed.setText("收起");
                    // Rotation 180 marks the open state and 0 marks the closed state. The
                    // bind-time branch uses the same pair.
                    mIvArrow.setRotation(180);
                } else {
                    item.setClosed(true);
                    mRecyclerViewReply.setVisibility(View.GONE);
                    mTvClosed.setText("展开");
                    mIvArrow.setRotation(0);
                }
            }
        });

        // The stored flag is applied on every bind, because a recycled view may still show the
        // previous item's open or closed state.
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

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attach lets RecyclerView add the view itself while the parent's layout
        // params still apply.
        View view = inflater.inflate(R.layout.recycle_item_lesson_details_comment, parent, false);
        return new BaseViewHolder(view);
    }
}
