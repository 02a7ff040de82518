/*
 * Builds a non-cancelable permission explanation dialog with a title, a message and one confirm
 * button. getPermissionSpan loads a string resource and colors a fixed character range in the
 * app's main color. The constructor puts that span into the message view before any setter runs,
 * so a later setMessage replaces it. create() rejects an empty message, and a confirm click
 * dismisses when auto-dismiss is on, then calls onConfirm.
 */
package com.ixratia.elearning.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.ixratia.elearning.R;

public final class PermissionMessageDialog {

    public static SpannableString getPermissionSpan(Context context) {
        SpannableString spannable;
        String permission = context.getResources().getString(R.string.exam_str_permission_dialog);
        spannable = new SpannableString(permission);
        //设置前景色
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)), 8, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannable;
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final View mLineView;
        private final TextView mConfirmView;
        private boolean mAutoDismiss = true;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setCancelable(false);
            setContentView(R.layout.dialog_permission_message);
            setAnimStyle(R.style.IOSAnimStyle);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mConfirmView.setOnClickListener(this);

            // Setting the default text here means a dialog built without setMessage still passes
            // the emptiness check in create().
            mMessageView.setText(getPermissionSpan(activity));
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // Only a message with no characters is rejected; a single space, for example, passes
            // and the dialog is built.
            if ("".equals(mMessageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View view) {
            // Dismissal runs before the listener, as in the other reminder dialogs; with
            // auto-dismiss off, onConfirm must close the dialog itself.
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener == null) {
                return;
            }
            // Only the confirm view is registered by the constructor, so onConfirm is the callback
            // reached from here.
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog());
            }
        }
    }
}
