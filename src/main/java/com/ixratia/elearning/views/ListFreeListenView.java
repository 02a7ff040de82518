/*
 * setContentTxt rebuilds the whole section on each call: it removes old rows, adds a bold title,
 * then one clickable row per product showing name and sell price. Each row passes its own bean to
 * the listener read at click time, so a listener set after the rows still receives the clicks.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.elearning.shop.bean.ListBean;

import java.util.List;

/**
 * Section listing the products that hold a free lesson: one row per product (name and price); a
 * tap on a row tells the listener.
 */
public class ListFreeListenView extends LinearLayout {

    public interface OnItemChildClickListener {
        void OnItemChildClick(ListBean shopList);
    }

    private OnItemChildClickListener mListener;

    public ListFreeListenView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setContentTxt(List<ListBean> list) {
        removeAllViews();
        // 15 dp in pixels, e.g. 45 px at density 3; product rows use half of it above and below.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        TextView title = new TextView(getContext());
        title.setText("相关课程");
        title.setTextSize(16);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#212832"));
        title.setPadding(pad, pad, pad, pad / 2);
        addView(title);
        // A null list leaves only the title.
        if (list == null) {
            return;
        }
        for (ListBean bean : list) {
            TextView row = new TextView(getContext());
            row.setText(bean.getProductName() + "  ¥" + bean.getSellPrice());
            row.setTextSize(14);
            row.setTextColor(Color.parseColor("#333333"));
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnItemChildClick(bean);
                }
            });
            addView(row);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mListener = listener;
    }
}
