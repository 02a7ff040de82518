/*
 * A reusable title bar that inflates its own layout, finds its child views and listens for clicks
 * on four of them, passing each click by view id to an optional OnTitleBarListener. The right slot
 * holds either an image button or a text: setRightText and setRightIcon each hide the other.
 * Setters for the "big" left and right texts also make the row that holds them visible.
 */
package com.ixratia.elearning.view.linearlayout;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.elearning.R;

public class TitleBar extends LinearLayout implements View.OnClickListener {
    private ImageButton ibtnLeft;
    private ImageButton btnRight;
    private TextView textRight;
    private TextView tvTitle;
    private View titleBar;
    private LinearLayout titleBarLayout;
    private OnTitleBarListener onTitleBarListener;
    private RelativeLayout mRelativeLayout;
    private TextView mTvLeft;
    private TextView mTvRight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Passing this with attachToRoot true adds the inflated views as children of this bar,
        // which initView needs because it looks them up with findViewById.
        mInflater.inflate(R.layout.bar_simple_title, this, true);
        initView();
    }

    public void initView() {
        titleBar = findView(R.id.barTitle);
        ibtnLeft = findView(R.id.btnTitleLeft);
        btnRight = findView(R.id.btnRight);
        tvTitle = findView(R.id.tvTitle);
        textRight = findView(R.id.txtRight);
        mRelativeLayout = findView(R.id.rl_big);
        mTvLeft = findView(R.id.tv_big_title);
        mTvRight = findView(R.id.tv_big_right);
        titleBarLayout = findView(R.id.titleLayout);
        // The big left text gets no listener, so clicking it triggers no callback.
        textRight.setOnClickListener(this);
        ibtnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

    }


    /**
     * Unchecked cast: the type of the receiving variable decides V, and a mismatch fails with
     * ClassCastException at the assignment.
     */
    public <V> V findView(int id) {
        return (V) findViewById(id);
    }


    /**
     * Adds the view to the inner title layout, not to this bar.
     */
    public void addLayout(View view) {
        titleBarLayout.addView(view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnTitleLeft) {
            // Each branch checks for a listener, so clicks before setOnTitleBarListener are
            // ignored.
            if (null != onTitleBarListener) {
                onTitleBarListener.onLeftIconClick(v);
            }
        } else if (id == R.id.btnRight || id == R.id.txtRight) {
            if (null != onTitleBarListener) {
                onTitleBarListener.onRightBtnClick(v);
            }
        } else if (id == R.id.tv_big_right) {
            if (null != onTitleBarListener) {
                onTitleBarListener.onBigRightClick(v);
            }
        }
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(int title) {
        tvTitle.setText(getContext().getString(title));
    }

    public void setTitleColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * Trimmed, so "  Home " comes back as "Home".
     */
    public String getTitle() {
        return tvTitle.getText().toString().trim();
    }

    /**
     * Also shows the left icon.
     */
    public void setTitleBack(String title) {
        setTitle(title);
        hideLeftIcon(false);
    }

    public ImageButton getMyBtnRight() {
        return btnRight;
    }

    /**
     * true hides the title layout (GONE, freeing its space) and false shows it.
     */
    public void hideTitleBar(boolean visibility) {
        if (visibility) {
            titleBarLayout.setVisibility(GONE);
        } else {
            titleBarLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Colors the inner title layout rather than this bar, whose own background stays unchanged.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        titleBarLayout.setBackgroundColor(color);
    }

    public void setLeftIcon(int resId) {
        ibtnLeft.setImageResource(resId);
        hideLeftIcon(false);
    }

    /**
     * true hides the icon and false shows it, as in hideTitleBar.
     */
    public void hideLeftIcon(boolean visibility) {
        ibtnLeft.setVisibility(visibility ? GONE : VISIBLE);
    }

    public void setRightText(String text) {
        btnRight.setVisibility(GONE);
        textRight.setText(text);
        textRight.setVisibility(VISIBLE);
    }

    public void setBigLeftText(String text) {
        mRelativeLayout.setVisibility(VISIBLE);
        mTvLeft.setText(text);
    }

    public void setBigLeftTextColor(@ColorInt int color) {
        mRelativeLayout.setVisibility(VISIBLE);
        mTvLeft.setTextColor(color);
    }

    public void setBigLeftTextSize(float textSize) {
        mRelativeLayout.setVisibility(VISIBLE);
        mTvLeft.setTextSize(textSize);
    }

    public void setBigRightText(String text) {
        // Only a GONE row is shown, so an INVISIBLE row stays invisible, unlike the other big
        // setters, which always set VISIBLE.
        if (mRelativeLayout.getVisibility() == GONE) {
            mRelativeLayout.setVisibility(VISIBLE);
        }
        mTvRight.setText(text);
    }

    public String getBigRightText() {
        return mTvRight.getText().toString();
    }

    /**
     * The only big setter that also forces the right big text visible.
     */
    public void setBigRightTextColor(@ColorInt int color) {
        mRelativeLayout.setVisibility(VISIBLE);
        mTvRight.setVisibility(VISIBLE);
        mTvRight.setTextColor(color);
    }

    public void setBigRightTextSize(float textSize) {
        mRelativeLayout.setVisibility(VISIBLE);
        mTvRight.setTextSize(textSize);
    }

    /**
     * A disabled button does not dispatch clicks, so onRightBtnClick stops firing from it.
     */
    public void setRightIconEnable(boolean enable) {
        btnRight.setEnabled(enable);
    }

    public void setRightIcon(int resId) {
        textRight.setVisibility(GONE);
        btnRight.setImageResource(resId);
        btnRight.setVisibility(VISIBLE);
    }

    /**
     * Leaves the right text's visibility untouched.
     */
    public void setRightIconVisible(boolean enable) {
        btnRight.setVisibility(enable ? VISIBLE : GONE);
    }

    public void hideRightBtn() {
        btnRight.setVisibility(GONE);
    }

    public ImageButton getLeftImageButton() {
        return ibtnLeft;
    }

    /**
     * Passing null removes all callbacks.
     */
    public void setOnTitleBarListener(OnTitleBarListener onTitleBarListener) {
        this.onTitleBarListener = onTitleBarListener;
    }

    /**
     * Callbacks for the left icon, the right button or text, and the big right text.
     */
    public interface OnTitleBarListener {
        void onLeftIconClick(View v);

        void onRightBtnClick(View v);

        void onBigRightClick(View v);
    }
}
