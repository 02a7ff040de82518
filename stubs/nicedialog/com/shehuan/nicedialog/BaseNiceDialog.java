/*
 * Stand-in for NiceDialog (SheHuan): a DialogFragment that inflates its layout, lets the subclass
 * bind it, and sizes, places, dims and animates its window as set before show.
 */
package com.shehuan.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseNiceDialog extends DialogFragment {
    /**
     * None of these settings is saved to the instance state, unlike the library's dialog, which
     * restores them after the fragment is recreated.
     */
    private int mWidth;
    private int mHeight;
    private int mGravity = Gravity.CENTER;
    private float mDimAmount = 0.5f;
    private boolean mOutCancel = true;
    private int mAnimStyle;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, while the library passes its own dialog style
        // here.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (intLayoutId() == 0) {
            // Recreated by the FragmentManager: the layout and its convert listener were not kept.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(mOutCancel);
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = mDimAmount;
        lp.gravity = mGravity;
        // The dialog fills the full width with no side margin, while the library subtracts its
        // margin setting, which this stub lacks.
        lp.width = mWidth > 0 ? dp2px(mWidth) : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = mHeight > 0 ? dp2px(mHeight) : WindowManager.LayoutParams.WRAP_CONTENT;
        if (mAnimStyle != 0) {
            window.setWindowAnimations(mAnimStyle);
        }
        window.setAttributes(lp);
    }

    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Width in dp; 0 fills the screen width. */
    public BaseNiceDialog setWidth(int width) {
        mWidth = width;
        return this;
    }

    /** Height in dp; 0 wraps the content. */
    public BaseNiceDialog setHeight(int height) {
        mHeight = height;
        return this;
    }

    public BaseNiceDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    /** Whether a touch outside the dialog (or back) cancels it. */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
        return this;
    }
}
