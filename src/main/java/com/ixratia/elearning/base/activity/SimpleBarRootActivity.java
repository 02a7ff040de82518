/*
 * Wraps every activity screen in a shell layout that holds a TitleBar and a content frame.
 * onCreate installs the shell, and the overridden setContentView then inflates a subclass layout
 * into the frame, so subclasses call setContentView after super.onCreate as usual. Title-bar
 * clicks are routed to overridable methods on the activity, and most other public methods forward
 * straight to the TitleBar. The back key runs the same action as the left icon.
 */
package com.ixratia.elearning.base.activity;

import android.os.Bundle;
import androidx.annotation.ColorInt;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.linearlayout.TitleBar;

/**
 * 功能描述:只有titlebar,没有其他比如tablayout之类
 */
public class SimpleBarRootActivity extends BaseActivity {
    /**
     * These views are looked up in initTitleBar and stay null until onCreate has run, so the
     * forwarding setters cannot be called before that.
     */
    private RelativeLayout baseLayout;
    protected TitleBar titleBar;
    private FrameLayout contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass version is called directly because this class's own setContentView
        // inflates into contentView, which is not looked up yet.
        super.setContentView(R.layout.activity_simple_bar_root);
        initTitleBar();
    }

    public void initTitleBar() {
        titleBar = (TitleBar) findView(R.id.titleBar);
        baseLayout = (RelativeLayout) findView(R.id.rlBase);
        contentView = (FrameLayout) findView(R.id.layout_root_content);
        // Each callback forwards to the method of the same name on this activity, so subclasses
        // override those methods instead of replacing the listener.
        titleBar.setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
            @Override
            public void onRightBtnClick(View view) {
                SimpleBarRootActivity.this.onRightBtnClick(view);
            }

            @Override
            public void onBigRightClick(View view) {
                SimpleBarRootActivity.this.onBigRightClick(view);
            }

            @Override
            public void onLeftIconClick(View view) {
                SimpleBarRootActivity.this.onLeftIconClick(view);
            }
        });
    }

    public void setBackground(int resId) {
        baseLayout.setBackgroundResource(resId);
    }

    @Override
    public void setContentView(int resId) {
        // Inflated views are attached to the content frame. Calling this again stacks another
        // layout in the frame instead of replacing the earlier one.
        getLayoutInflater().inflate(resId, contentView, true);
    }

    @Override
    public ViewGroup getRootView() {
        // Callers get the frame that holds the subclass layout, not the shell that also holds the
        // title bar.
        return contentView;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleBar.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleBar.setTitle(titleId);
    }

    public void setTitleBack(String title) {
        titleBar.setTitleBack(title);
    }

    public void hideTitleBar(boolean isHide) {
        titleBar.hideTitleBar(isHide);
    }

    public void setBackgroundColor(@ColorInt int color) {
        titleBar.setBackgroundColor(color);
    }

    public void setLeftIcon(int iconId) {
        titleBar.setLeftIcon(iconId);
    }

    public void hideLeftIcon(boolean isHide) {
        titleBar.hideLeftIcon(isHide);
    }

    public void setRightText(String text) {
        titleBar.setRightText(text);
    }

    public void setBigRightTextColor(int color){
        titleBar.setBigRightTextColor(color);
    }
    public void setBigRightTextSize(float size){
        titleBar.setBigRightTextSize(size);
    }
    public void setBigRightText(String text) {
        titleBar.setBigRightText(text);
    }
    public String getBigRightText(){
        return titleBar.getBigRightText();
    }

    public void setBigLeftText(String text) {
        titleBar.setBigLeftText(text);
    }

    public void setBigLeftTextColor(int color){
        titleBar.setBigLeftTextColor(color);
    }
    public void setBigLeftTextSize(float size){
        titleBar.setBigLeftTextSize(size);
    }

    public void setRightIconEnable(boolean enable) {
        titleBar.setRightIconEnable(enable);
    }

    public void setRightIcon(int res) {
        titleBar.setRightIcon(res);
    }

    public void setRightVisible(boolean visible) {
        titleBar.setRightIconVisible(visible);
    }

    public void hideRightBtn() {
        titleBar.hideRightBtn();
    }

    public void onLeftIconClick(View view) {
        // The default action calls the inherited hintKbTwo and then closes the activity. The back
        // key also arrives here with a null view, so overrides must not rely on the view.
        hintKbTwo();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the left-icon action with a null view, and every other key keeps the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftIconClick(null);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onRightBtnClick(View view) {
    }

    public void onBigRightClick(View view) {
    }

    @Override
    public void onBackPressed() {
    }
}
