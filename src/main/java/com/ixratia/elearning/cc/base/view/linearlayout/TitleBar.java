/*
 * Builds a title bar from an inflated layout. The layout holds a left image button, a title, a
 * right slot that shows either an image button or a text, and a separate group with a left and a
 * right text. The constructor inflates the layout into this view. initView then caches the
 * children and registers this view as their click handler, and onClick forwards each click to the
 * one registered OnTitleBarListener. Setters change the text, colour, size and visibility of the
 * cached children, and several of them also make a hidden container visible.
 */
package com.ixratia.elearning.cc.base.view.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ixratia.elearning.R;

/**
 * 创建TitleBar
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {
    private ImageButton ibtnLeft;//左button
    private ImageButton btnRight;//右button
    private TextView textRight;//右文字
    /**
     * Container of mTvLeft and mTvRight; the big-text setters make it visible when they are
     * called.
     */
    private RelativeLayout mRelativeLayout;
    private TextView tvTitle;//标题文字
    private View titleBar;
    private TextView mTvLeft;
    private TextView mTvRight;
    /**
     * Null until setOnTitleBarListener is called; while null, every click is ignored.
     */
    private OnTitleBarListener onTitleBarListener;
    private LinearLayout titleBarLayout;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the inflated layout to this view is what lets initView find its children
        // through findViewById, so the inflate must come first.
        LayoutInflater.from(context).inflate(R.layout.bar_simple_title, this, true);
        initView();
    }

    /**
     * 添加布局
     *
     * @param view
     */
    public void addLayout(View view) {
        titleBarLayout.addView(view);
    }

    /**
     * 泛型方式取View
     *
     * @param id
     * @param <V>
     * @return
     */
    public <V> V findView(int id) {
        // Unchecked cast: V is inferred from the assignment target. A wrong type throws
        // ClassCastException at the caller's assignment, not here, and an unknown id yields null.
        return (V) findViewById(id);
    }

    /**
     * 获取tv_big 右边的文字
     */
    public String getBigRightText() {
        // Returned untrimmed, unlike getTitle.
        return mTvRight.getText().toString();
    }

    /**
     * 返回左边按钮实例
     *
     * @return
     */
    public ImageButton getLeftImageButton() {
        return ibtnLeft;
    }

    /**
     * 得到右面的按钮
     *
     * @return
     */
    public ImageButton getMyBtnRight() {
        return btnRight;
    }

    /**
     * 获取标题
     *
     * @return 返回标题内容
     */
    public String getTitle() {
        // Trimmed, so it can differ from the text passed to setTitle.
        return tvTitle.getText().toString().trim();
    }

    /**
     * 隐藏左边按钮
     *
     * @param hide
     */
    public void hideLeftIcon(boolean hide) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space.
        ibtnLeft.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * 隐藏右边按钮
     */
    public void hideRightBtn() {
        btnRight.setVisibility(GONE);
    }

    /**
     * 隐藏标题栏
     *
     * @param hide
     */
    public void hideTitleBar(boolean hide) {
        if (hide) {
            // Hides only titleBarLayout, not this view itself. Views added through addLayout go
            // into the same layout, so they hide with it.
            titleBarLayout.setVisibility(GONE);
        } else {
            titleBarLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 初始化View
     */
    public void initView() {
        titleBar = findView(R.id.barTitle);
        ibtnLeft = findView(R.id.btnTitleLeft);
        btnRight = findView(R.id.btnRight);
        tvTitle = findView(com.hty.common_lib.R.id.tvTitle);
        textRight = findView(R.id.txtRight);
        mRelativeLayout = findView(R.id.rl_big);
        mTvLeft = findView(R.id.tv_big_title);
        mTvRight = findView(R.id.tv_big_right);
        titleBarLayout = findView(R.id.titleLayout);
        // Four children get this view as their click listener. mTvLeft is not among them, so taps
        // on it raise no callback.
        textRight.setOnClickListener(this);
        ibtnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    /**
     * 监听事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both right views share onRightBtnClick; the listener can tell them apart by the id of
        // the passed view.
        if (id == R.id.btnTitleLeft) {
            if (onTitleBarListener != null)
                onTitleBarListener.onLeftIconClick(view);
        } else if (id == R.id.btnRight || id == R.id.txtRight) {
            if (onTitleBarListener != null)
                onTitleBarListener.onRightBtnClick(view);
        } else if (id == R.id.tv_big_right) {
            if (onTitleBarListener != null)
                onTitleBarListener.onBigRightClick(view);
        }
    }

    /**
     * 设置左边padding
     *
     * @param padding
     */
    public void setBackLeftPadding(int padding) {
        // Zeroes the top, right and bottom padding, so any padding the layout gave those sides is
        // lost.
        ibtnLeft.setPadding(padding, 0, 0, 0);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Overrides the inherited method to colour only titleBarLayout, not this LinearLayout
        // itself.
        titleBarLayout.setBackgroundColor(color);
    }

    /**
     * 设置左textview
     *
     * @param text
     */
    public void setBigLeftText(String text) {
        // Each big-text setter forces the group visible, so calling any one of them is enough to
        // show it.
        mRelativeLayout.setVisibility(VISIBLE);
        mTvLeft.setText(text);
    }

    /**
     * 设置tv_big标题颜色
     */
    public void setBigLeftTextColor(int color) {
        mRelativeLayout.setVisibility(VISIBLE);
        mTvLeft.setTextColor(color);
    }

    /**
     * 设置tv_big左的标题大小
     */
    public void setBigLeftTextSize(float size) {
        mRelativeLayout.setVisibility(VISIBLE);
        // TextView.setTextSize(float) reads the value as scaled pixels.
        mTvLeft.setTextSize(size);
    }

    /**
     * 修改tv_big右边文字
     *
     * @param text
     */
    public void setBigRightText(String text) {
        // Only GONE is changed here: an INVISIBLE group stays invisible, unlike the other big-text
        // setters, which set VISIBLE outright. The visibility of mTvRight itself is left alone.
        if (mRelativeLayout.getVisibility() == GONE)
            mRelativeLayout.setVisibility(VISIBLE);
        mTvRight.setText(text);
    }

    /**
     * 设置tv_big右边标题颜色
     */
    public void setBigRightTextColor(int color) {
        mRelativeLayout.setVisibility(VISIBLE);
        // This is the only setter that also forces mTvRight itself visible.
        mTvRight.setVisibility(VISIBLE);
        mTvRight.setTextColor(color);
    }

    /**
     * 设置tv_big右标题大小
     */
    public void setBigRightTextSize(float size) {
        mRelativeLayout.setVisibility(VISIBLE);
        mTvRight.setTextSize(size);
    }

    /**
     * 改变左边按钮图标
     *
     * @param resId
     */
    public void setLeftIcon(int resId) {
        ibtnLeft.setImageResource(resId);
        // Setting an icon also un-hides the left button.
        hideLeftIcon(false);
    }

    public void setOnTitleBarListener(OnTitleBarListener onTitleBarListener) {
        this.onTitleBarListener = onTitleBarListener;
    }

    /**
     * 改变右边按钮图标
     *
     * @param resId
     */
    public void setRightIcon(int resId) {
        // Icon and text share the right slot: this hides the text, and setRightText hides the
        // button, so the last of the two calls wins.
        textRight.setVisibility(GONE);
        btnRight.setImageResource(resId);
        btnRight.setVisibility(VISIBLE);
    }

    public void setRightIconEnable(boolean enable) {
        // A disabled button delivers no clicks, so btnRight stops reaching onRightBtnClick, while
        // txtRight stays clickable.
        btnRight.setEnabled(enable);
    }

    /**
     * 设置右边图标是否可见
     *
     * @param visible
     */
    public void setRightIconVisible(boolean visible) {
        // Leaves textRight untouched, so both right views can end up shown, or both hidden.
        btnRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置右边文字
     *
     * @param text
     */
    public void setRightText(String text) {
        btnRight.setVisibility(GONE);
        textRight.setText(text);
        textRight.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence charSequence) {
        tvTitle.setText(charSequence);
    }

    /**
     * 设置标题并显示左边按钮
     *
     * @param isName
     */
    public void setTitleBack(String isName) {
        setTitle(isName);
        // Sets the title first, then shows the left button even if it was hidden.
        hideLeftIcon(false);
    }

    public void setTitleColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
    }

    public void setTitle(int resId) {
        // Resolves the string through the context, so an id that is not a string resource throws
        // Resources.NotFoundException.
        tvTitle.setText(getContext().getString(resId));
    }

    /**
     * 当点击tb里面的按钮时使用
     */
    public interface OnTitleBarListener {
        void onBigRightClick(View v);

        void onLeftIconClick(View v);

        void onRightBtnClick(View v);
    }
}
