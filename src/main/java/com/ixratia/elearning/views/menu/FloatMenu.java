/*
 * Popup menu built in code. items() fills a vertical list of text rows, setOnItemClickListener
 * stores the callback, and show places the popup at a point in the activity window. Every row
 * click dismisses the popup first and then reports the row's index, and the listener is read at
 * click time, so it may be set before or after the items.
 */
package com.ixratia.elearning.views.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Long-press menu: a small popup of text items at a screen point; a tap closes it and tells the
 * listener which item was chosen.
 */
public class FloatMenu extends PopupWindow {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private final Activity mActivity;
    private final LinearLayout mMenu;
    private OnItemClickListener mListener;

    public FloatMenu(Activity activity) {
        super(activity);
        mActivity = activity;
        mMenu = new LinearLayout(activity);
        mMenu.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // Corner radius and elevation are both 4 dp, scaled by the screen density.
        bg.setCornerRadius(4 * activity.getResources().getDisplayMetrics().density);
        mMenu.setBackground(bg);
        setContentView(mMenu);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setElevation(4 * activity.getResources().getDisplayMetrics().density);
    }

    public FloatMenu items(String... items) {
        // Calling items again replaces the earlier rows rather than appending; an empty call
        // leaves the menu with no rows.
        mMenu.removeAllViews();
        int pad = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(mActivity);
            item.setText(items[i]);
            item.setTextSize(15);
            item.setTextColor(Color.parseColor("#333333"));
            // Rows are padded 12 dp at top and bottom and 24 dp at each side.
            item.setPadding(pad * 2, pad, pad * 2, pad);
            // The loop index is copied to a final local so each click lambda reports its own row.
            final int position = i;
            item.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onClick(v, position);
                }
            });
            mMenu.addView(item);
        }
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void show(Point point) {
        // With TOP | START gravity on the decor view, point.x and point.y are offsets from the top
        // start corner of the window.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, point.x, point.y);
    }
}
