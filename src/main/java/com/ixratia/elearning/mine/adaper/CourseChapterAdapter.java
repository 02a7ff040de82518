/*
 * Shows chapter lessons as tabs. A row whose check flag is 1 gets a pink background, a bottom mark
 * and red text. setSelectPos writes that flag into every item and then redraws. convert reads only
 * the flag, not pos, so the highlight follows the data items.
 */
package com.ixratia.elearning.mine.adaper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.main.bean.DetailBigChapterLesson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseChapterAdapter extends BaseQuickAdapter<DetailBigChapterLesson, BaseViewHolder> {
    /**
     * Last index passed to setSelectPos, or -1 before any call. getPos reads it back.
     */
    int pos = -1;

    public CourseChapterAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getPos() {
        return pos;
    }

    public void setSelectPos(int pos){
        this.pos = pos;
        // For an index inside 0..size-1, exactly one item ends with check 1. Any other index sets
        // every flag to 0, so no row is highlighted.
        for (int i = 0; i < getData().size(); i++) {
            if(pos==i){
                getData().get(i).setCheck(1);
            }else {
                getData().get(i).setCheck(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailBigChapterLesson item) {
        if(item!=null){
            FrameLayout group = helper.getView(R.id.chapter_big_layout);
            ImageView ivBottomMark = helper.getView(R.id.ivBottomMark);
            if(item.getCheck()==1){
                group.setBackgroundResource(R.drawable.shape_mine_pink_group_press_bg);
                ivBottomMark.setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.chapter_name_tx, ContextCompat.getColor(mContext,R.color.color_FF2B3C));
            }else if(item.getCheck()==0){
                group.setBackgroundResource(R.drawable.lesson_details_chapter_no_check);
                ivBottomMark.setVisibility(View.GONE);
                helper.setTextColor(R.id.chapter_name_tx, ContextCompat.getColor(mContext,R.color.color_212832));
            }
            helper.setText(R.id.chapter_name_tx, item.getModeDesc());
            helper.itemView.setTag(item.getId());
        }
    }
}
