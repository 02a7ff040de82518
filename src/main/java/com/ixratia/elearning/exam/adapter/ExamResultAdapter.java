/*
 * Fills an answer-sheet grid with numbered cells coloured by each item's isRight value: 0 is red,
 * 1 is green, and any other value is gray.
 */
package com.ixratia.elearning.exam.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.bean.ExamCardBeanItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamResultAdapter extends BaseQuickAdapter<ExamCardBeanItem, BaseViewHolder> {

  public ExamResultAdapter() {
    super(R.layout.item_exam_sheet);
  }

  @Override
  protected void convert(BaseViewHolder helper, ExamCardBeanItem item) {
    TextView textView = helper.getView(R.id.mTvNum);
    // Numbers come from the adapter position, not from the item, so the first cell shows 1.
    textView.setText(String.valueOf(helper.getAdapterPosition() + 1));
    if (item.isRight() == 0) {
      helper.setBackgroundRes(R.id.mTvNum, R.drawable.shape_solid_circle_red);
      helper.setTextColor(R.id.mTvNum, ContextCompat.getColor(mContext, R.color.color_FF4036));
    } else if (item.isRight() == 1) {
      helper.setBackgroundRes(R.id.mTvNum, R.drawable.shape_solid_circle_green);
      helper.setTextColor(R.id.mTvNum, ContextCompat.getColor(mContext, R.color.color_51CA54));
    } else {
      helper.setBackgroundRes(R.id.mTvNum, R.drawable.shape_solid_circle_gray);
      helper.setTextColor(R.id.mTvNum, ContextCompat.getColor(mContext, R.color.color_616883));
    }
  }
}
