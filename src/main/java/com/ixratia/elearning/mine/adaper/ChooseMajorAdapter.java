/*
 * Shows exam items by name as a single-choice list, with the check image on the row whose adapter
 * position equals the selected index and a transparent background on every other row.
 */
package com.ixratia.elearning.mine.adaper;

import android.widget.ImageView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.bean.ExamListBeanItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseMajorAdapter extends BaseQuickAdapter<ExamListBeanItem, BaseViewHolder> {
    /**
     * Selected adapter position. The value -1 matches no row, so nothing is checked until
     * setSelectItem is called.
     */
    int pos = -1;

    public ChooseMajorAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectItem(int pos){
        this.pos = pos;
        // A full redraw is needed because both the newly selected row and the previously selected
        // row change image.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListBeanItem item) {
        ImageView rbMajor = helper.getView(R.id.rb_major);
        helper.setText(R.id.major_name, item.getName());
        helper.addOnClickListener(R.id.rb_major);
        if(pos == helper.getAdapterPosition()){
            rbMajor.setImageResource(R.mipmap.ic_choice_y);
        }else {
            rbMajor.setImageResource(R.drawable.trans_bg);

        }
    }
}
