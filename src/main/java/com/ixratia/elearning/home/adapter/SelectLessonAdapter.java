/*
 * Binds LessonBean rows for a lesson picker through BaseQuickAdapter, which calls convert for each
 * visible item. A single currentIndex, fixed at construction, switches every row between two
 * modes. When it is above 0, rows show a "continue studying" label and a child click on that
 * label. Otherwise rows show the sell price in a heavier stroke. Taps and long presses on the row
 * layout go to the OnItemComboClickListener given in the constructor.
 */
package com.ixratia.elearning.home.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.DateUtils;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.model.Interface.OnItemComboClickListener;
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hty.common_lib.utils.RegularUtils;

public class SelectLessonAdapter extends BaseQuickAdapter<LessonBean, BaseViewHolder> {
    /**
     * Above 0 selects the continue-studying mode for all rows, and 0 or below selects the price
     * mode.
     */
    private int currentIndex = 0;
    private OnItemComboClickListener mOnItemClickListener;

    public SelectLessonAdapter(int layoutResId, OnItemComboClickListener onItemClickListener, int curretIndex) {
        super(layoutResId);
        this.currentIndex = curretIndex;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonBean item) {
        if (item != null) {
            helper.setText(R.id.tv_combo_title, item.getName());
            TextView text = helper.getView(R.id.tv_order_actual_price);
            // The price label is turned into a continue-studying label with regular weight, and
            // the currency view is gone.
            if (currentIndex > 0) {
                helper.setGone(R.id.tvBi, false);
                helper.setText(R.id.tv_order_actual_price, "继续学习");
                text.setTextSize(14f);
                text.setTypeface(null, Typeface.NORMAL);
            } else {
                helper.setVisible(R.id.tvBi, true);
                helper.setText(R.id.tv_order_actual_price, RegularUtils.isDecimalPoint(item.getSellPrice()));
                text.setTextSize(18f);
                // Fill plus a 1.5 stroke thickens the price glyphs. The paint keeps this style,
                // and the other branch only resets the typeface.
                TextPaint tp = text.getPaint();
                tp.setStrokeWidth(1.5f);
                tp.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            helper.setText(R.id.tv_combo_number, item.getHour() + "节课");
            if (StringUtil.isNotEmpty(item.getExpireTime())) {
                String ymdFormat = DateUtils.getYMDFormat(item.getExpireTime());
                // The expiry date is reformatted by DateUtils.getYMDFormat and inserted into the
                // lesson_expire_time string resource.
                helper.setText(R.id.tvCourseTime, String.format( mContext.getString(R.string.lesson_expire_time), ymdFormat));
            } else {
                // Cleared explicitly so a recycled row does not show the previous lesson's expiry.
                helper.setText(R.id.tvCourseTime, "");
            }
            helper.itemView.setTag(item.getId());
            helper.getView(R.id.combo_layout).setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemComboClick(v, item);
                }
            });
            helper.getView(R.id.combo_layout).setOnLongClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongComboClick(v, item);
                }
                // Returning false leaves the press unconsumed, so the framework may also deliver
                // the regular click when the finger lifts.
                return false;
            });
            // This registers the label for BaseQuickAdapter's item-child click callback, separate
            // from the combo_layout listener above.
            if (currentIndex > 0) {
                helper.addOnClickListener(R.id.tv_order_actual_price);
            }
        }

    }
}
