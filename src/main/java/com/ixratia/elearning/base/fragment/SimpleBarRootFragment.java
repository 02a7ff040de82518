/*
 * Wraps each fragment page in a title-bar shell, the same way SimpleBarRootActivity does for
 * activities. onCreateView inflates the shell, inflates the getLayoutResId layout into its content
 * frame, runs initViews and builds the fade animations. loadData then runs from onViewCreated.
 * Subclasses that override initViews must call super first, since it finds the title bar that the
 * forwarding setters use.
 */
package com.ixratia.elearning.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.linearlayout.TitleBar;

/**
 * 功能描述:只有titlebar,没有其他比如tablayout之类
 */
public abstract class SimpleBarRootFragment extends BaseFragment {
    protected View rootView;
    private TitleBar titleBar;
    private RelativeLayout baseLayout;
    private FrameLayout contentView;
    public Animation enterAnimation;
    public Animation exitAnimation;
    protected String TAG = getClass().getSimpleName();
    public Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_simple_bar_root, container, false);
        // findView searches rootView, so it works only from this point on.
        contentView = findView(R.id.layout_root_content);
        inflater.inflate(getLayoutResId(), contentView, true);
        // initViews runs after both layouts exist, so overrides can find views in the shell or in
        // the subclass layout.
        initViews();
        startAnimation();
        return rootView;
    }

    @LayoutRes
    public abstract int getLayoutResId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData runs after initViews, so it can use any view found there.
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    public abstract void loadData();

    public void initViews() {
        titleBar = findView(R.id.titleBar);
        baseLayout = findView(R.id.rlBase);
        contentView = findView(R.id.layout_root_content);
        titleBar.setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
            @Override
            public void onRightBtnClick(View view) {
                SimpleBarRootFragment.this.onRightBtnClick(view);
            }

            @Override
            public void onLeftIconClick(View view) {
                SimpleBarRootFragment.this.onLeftIconClick(view);
            }

            // Unlike the activity, this fragment does not forward the big-right click to any
            // method.
            @Override
            public void onBigRightClick(View view) {

            }
        });
    }

    private void startAnimation() {
        // Both fades last 150 ms and are built here but not started. fillAfter keeps the final
        // alpha once a caller runs them.
        enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(150);
        enterAnimation.setFillAfter(true);
        exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(150);
        exitAnimation.setFillAfter(true);
    }

    public void setBackground(int resId) {
        baseLayout.setBackgroundResource(resId);
    }


    @Override
    public ViewGroup getRootView() {
        return contentView;
    }


    public void setTitle(CharSequence title) {
        titleBar.setTitle(title);
    }

    public void setTitleBack(String title) {
        titleBar.setTitleBack(title);
    }

    public void setTitle(int titleId) {
        titleBar.setTitle(titleId);
    }

    public String getTitle() {
        return titleBar.getTitle();
    }

    public void setTitleColor(@ColorInt int color) {
        titleBar.setTitleColor(color);
    }

    public void setBackgroundColor(@ColorInt int color) {
        titleBar.setBackgroundColor(color);
    }

    public void hideTitleBar(boolean isHide) {
        titleBar.hideTitleBar(isHide);
    }

    public TitleBar getTitleBar() {
        return titleBar;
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

    public void setRightIcon(int res) {
        titleBar.setRightIcon(res);
    }

    public void hideRightBtn() {
        titleBar.hideRightBtn();
    }

    public void onRightBtnClick(View view) {
    }

    public void onLeftIconClick(View view) {
        // mActivity is set in onAttach, so both left-icon methods need the fragment to be
        // attached.
        mActivity.finish();
    }

    public void onLeftIconClick() {
        mActivity.finish();
    }

    public <V> V findView(int id) {
        return (V) rootView.findViewById(id);
    }

    public <V> V findView(View view, int id) {
        return (V) view.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every pending callback and message on the shared handler is removed, so delayed work
        // posted by subclasses does not run after the view is gone.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

}
