/*
 * Generic two-button prompt with a title and a message, sized to 75% of the screen width. onCreate
 * inflates the hint layout, sizes the window, finds the four text views and attaches click
 * handlers to the positive and negative ones. The chainable setters write into those views, so
 * they must follow show() or create(). Each button forwards its view to DialogListener when one is
 * set and then closes the dialog.
 */
package com.ixratia.elearning.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.utils.uitools.DensityUtil;

public class HintDialog extends Dialog {

    /**
     * Set once in the constructor; used to inflate the layout and to read the screen width.
     */
    private final Context mContext;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvPositive;
    private TextView mTvNegative;
    private DialogListener mDialogListener;

    public HintDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public HintDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_hint, null));
        initWindow();
        initViews();
        setOnListener();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A 1440 px wide screen gives 1080 px here, with the fraction truncated by the cast; the
        // height wraps the content.
        layoutParams.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.75);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_message);
        mTvPositive = findViewById(R.id.tv_positive);
        mTvNegative = findViewById(R.id.tv_negative);
    }

    /**
     * Because the parameter is a String, this overload wins over Dialog.setTitle(CharSequence) and
     * fills the layout's title view rather than the window title.
     */
    public HintDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public HintDialog setTitleVisible(boolean visible) {
        // GONE drops the title's space entirely, so the message moves up to fill it.
        mTvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HintDialog setTitleColor(@ColorInt int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    /**
     * Before onCreate, mTvContent is still null and this call throws NullPointerException.
     */
    public HintDialog setMessage(String message) {
        mTvContent.setText(message);
        return this;
    }

    public HintDialog setMessageColor(@ColorInt int color) {
        mTvContent.setTextColor(color);
        return this;
    }

    public HintDialog setPositiveText(String text) {
        mTvPositive.setText(text);
        return this;
    }

    public HintDialog setPositiveTextColor(@ColorInt int color) {
        mTvPositive.setTextColor(color);
        return this;
    }

    public HintDialog setNegativeText(String text) {
        mTvNegative.setText(text);
        return this;
    }

    public HintDialog setNegativeTextColor(@ColorInt int color) {
        mTvNegative.setTextColor(color);
        return this;
    }

    public DialogListener getDialogListener() {
        return mDialogListener;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    private void setOnListener() {
        mTvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss; the negative button below follows the same
                // order, and both close the dialog whether or not a listener is set.
                if (mDialogListener != null) {
                    mDialogListener.setOnPositiveListener(v);
                }
                dismiss();
            }
        });
        mTvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogListener != null) {
                    mDialogListener.setOnNegativeListener(v);
                }
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Despite the set prefix, both methods are invoked as click callbacks with the tapped view.
     */
    public interface DialogListener {
        void setOnPositiveListener(View v);

        void setOnNegativeListener(View v);
    }
}
