/*
 * Renders the exam answer-sheet grid. Each card shows its 1-based question number on a yellow
 * circle when the item has an answer and on a gray circle when it does not. When tiAuth is 0, the
 * card shows a blank not-authorized icon instead.
 */
package com.ixratia.elearning.exam.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.exam.bean.ExamCardBeanItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AnswerSheetAdapter extends BaseQuickAdapter<ExamCardBeanItem, BaseViewHolder> {
    private int curPosition = -1;
    int pos;

    public AnswerSheetAdapter(int position) {
        super(R.layout.item_exam_sheet);
        this.pos = position;
    }

    /**
     * Stores the new current position and redraws only that one item with notifyItemChanged. The
     * previously current item is not refreshed by this call.
     */
    public void notifyCurPosition(int curPosition) {
        this.curPosition = curPosition;
        notifyItemChanged(curPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardBeanItem item) {
        int position = helper.getAdapterPosition();
        TextView mTvNum = helper.getView(R.id.mTvNum);
        // 尚未设置当前位置时，使用外部传入的位置
        if (curPosition == -1) {
            curPosition = pos;
        }
        // A tiAuth of 0 hides the number entirely; any other value shows it.
        if (item.getTiAuth() == 0) {
            helper.setBackgroundRes(R.id.mTvNum, R.mipmap.n_icon_not_auth);
            mTvNum.setText("");
        } else {
            // The number comes from the holder's adapter position, so position 0 shows "1" and
            // position 4 shows "5".
            String num = String.valueOf(position + 1);
            mTvNum.setText(num);
            if (StringUtil.isNotEmpty(item.getAnswer())) {
                helper.setBackgroundRes(R.id.mTvNum, R.drawable.shape_solid_circle_yellow);
                helper.setTextColor(R.id.mTvNum, ContextCompat.getColor(mContext, R.color.color_9A7532));
            } else {
                helper.setBackgroundRes(R.id.mTvNum, R.drawable.shape_solid_circle_gray);
                helper.setTextColor(R.id.mTvNum, ContextCompat.getColor(mContext, R.color.color_616883));
            }
        }
    }
}
