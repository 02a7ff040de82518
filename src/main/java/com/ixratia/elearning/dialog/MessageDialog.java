/*
 * Builds the dialog's views in code: a white rounded card with a title, a message that starts
 * hidden, and a row of two buttons of equal width. The setters write straight into those views, so
 * they work before or after show. Both buttons share one click handler, which dismisses the dialog
 * first and then tells the optional listener which button was hit.
 */
package com.ixratia.elearning.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hty.common_lib.utils.BaseUtil;

/**
 * Message dialog: title, message and a cancel and a confirm button; a tap closes it and calls the
 * listener's onCancel or onConfirm.
 */
public final class MessageDialog {

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    public static class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        /**
         * Visible within the package so TripMessageDialog can hide and relabel the buttons.
         */
        final TextView mTitleView;
        final TextView mMessageView;
        final TextView mCancelView;
        final TextView mConfirmView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are in dp. On a screen of density 2, the 16 dp padding becomes 32 px and the 8
            // dp corner radius becomes 16 px.
            int pad = (int) (16 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * density);
            root.setBackground(bg);
            mTitleView = text(context, 17, Color.parseColor("#212832"), pad);
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            mMessageView = text(context, 14, Color.parseColor("#666666"), pad);
            mMessageView.setVisibility(View.GONE);
            LinearLayout buttons = new LinearLayout(context);
            mCancelView = text(context, 15, Color.parseColor("#999999"), pad);
            mCancelView.setText("取消");
            mConfirmView = text(context, 15, Color.parseColor("#2A7FFF"), pad);
            mConfirmView.setText("确定");
            // Width 0 with weight 1 splits the row evenly between the buttons. -2 is WRAP_CONTENT
            // for the height.
            buttons.addView(mCancelView, new LinearLayout.LayoutParams(0, -2, 1));
            buttons.addView(mConfirmView, new LinearLayout.LayoutParams(0, -2, 1));
            root.addView(mTitleView);
            root.addView(mMessageView);
            root.addView(buttons);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
            // The content is set once here, so the base create shows this layout.
            setContentView(root);
        }

        /**
         * Shared with ShareDialog. The size is in sp, because setTextSize with one argument uses
         * scaled pixels.
         */
        static TextView text(Context context, int sp, int color, int pad) {
            TextView view = new TextView(context);
            view.setTextSize(sp);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setTitleHtml(String text) {
            return setTitle(BaseUtil.fromHtml(text));
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // Null or empty text hides the message row, so no blank gap remains.
            mMessageView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessageHtml(String text) {
            return setMessage(BaseUtil.fromHtml(text));
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // An empty label hides cancel. A gone view takes no weight, so confirm then fills the
            // row.
            mCancelView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismisses before calling back, so the listener receives a dialog that is already
            // closed.
            dismiss();
            if (mListener == null) {
                return;
            }
            // Any view other than confirm counts as cancel.
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }
}
