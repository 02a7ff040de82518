/*
 * Centered confirmation dialog for redeeming an item, showing a title, a type label, a message and
 * confirm and cancel buttons. onCreate inflates the card layout, sets the window width, looks up
 * the five text views and wires both buttons. The fluent setters write straight into those views,
 * so they only work once onCreate has run, which Dialog triggers on show() or create(). Each
 * button reports to DialogListener if one is set and then closes the dialog either way.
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

/**
 * 兑换课程，套餐
 */
public class ConvertDialog extends Dialog {

    /**
     * Set once in the constructor; used to inflate the layout and to read the screen width.
     */
    private final Context mContext;
    private TextView mTitleTV;
    private TextView mTypeTV;
    private TextView mMessageTV;
    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    private DialogListener mDialogListener;

    public ConvertDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public ConvertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_convert_courses_card, null));
        initWindow();
        initViews();
        setOnListener();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Three quarters of the screen width, truncated: 1080 px gives 810 px, while the height
        // follows the content.
        layoutParams.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.75);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        mTitleTV = findViewById(R.id.dialog_convert_courses_card_title_tv);
        mTypeTV = findViewById(R.id.dialog_convert_courses_card_type_tv);
        mMessageTV = findViewById(R.id.dialog_convert_courses_card_message_tv);
        mConfirmBtn = findViewById(R.id.dialog_convert_courses_card_confirm_btn);
        mCancelBtn = findViewById(R.id.dialog_convert_courses_card_cancel_btn);
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so it changes
     * the layout's title view, not the window title; it returns this for chaining.
     */
    public ConvertDialog setTitle(String title) {
        mTitleTV.setText(title);
        return this;
    }

    public ConvertDialog setTitleVisible(boolean visible) {
        // GONE removes the title from the layout so the views below move up, unlike INVISIBLE,
        // which keeps its space.
        mTitleTV.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvertDialog setTitleColor(@ColorInt int color) {
        mTitleTV.setTextColor(color);
        return this;
    }

    /**
     * Only 1 shows the course label; every other value, including 0 and negatives, shows the
     * package label.
     */
    public ConvertDialog setType(int type) {
        mTypeTV.setText(type == 1 ? "课程" : "套餐");
        return this;
    }

    public ConvertDialog setMessage(String message) {
        mMessageTV.setText(message);
        return this;
    }

    public ConvertDialog setMessageColor(@ColorInt int color) {
        mMessageTV.setTextColor(color);
        return this;
    }

    public ConvertDialog setPositiveText(String text) {
        mConfirmBtn.setText(text);
        return this;
    }

    public ConvertDialog setPositiveTextColor(@ColorInt int color) {
        mConfirmBtn.setTextColor(color);
        return this;
    }

    public ConvertDialog setNegativeText(String text) {
        mCancelBtn.setText(text);
        return this;
    }

    public ConvertDialog setNegativeTextColor(@ColorInt int color) {
        mCancelBtn.setTextColor(color);
        return this;
    }

    public DialogListener getDialogListener() {
        return mDialogListener;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    private void setOnListener() {
        // The listener runs before dismiss, so it is called while the dialog is still showing; the
        // dialog closes even when no listener is set.
        mConfirmBtn.setOnClickListener(v -> {
            if (mDialogListener != null) {
                mDialogListener.onConfirm(v);
            }
            this.dismiss();
        });
        mCancelBtn.setOnClickListener(v -> {
            if (mDialogListener != null) {
                mDialogListener.onCancel(v);
            }
            this.dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * onConfirm and onCancel each receive the button view that was clicked.
     */
    public interface DialogListener {
        void onConfirm(View view);

        void onCancel(View view);
    }
}
