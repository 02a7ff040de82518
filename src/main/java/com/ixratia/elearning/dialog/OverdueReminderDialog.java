/*
 * Builds an overdue reminder dialog with a title, a message and a single cancel button, on top of
 * the shared dialog builder. The constructor inflates the layout, looks up the three text views
 * and registers the builder itself as the cancel button's click listener; the setters then write
 * straight into those views. On a click, onClick first dismisses when auto-dismiss is on, then
 * reports the click to the optional OnListener.
 */
package com.ixratia.elearning.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.ixratia.elearning.R;
import com.hty.common_lib.utils.BaseUtil;

public final class OverdueReminderDialog {

    public interface OnListener {
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        /**
         * Defaults to true, so the dialog closes on the cancel click unless the caller turns this
         * off.
         */
        private boolean mAutoDismiss = true;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_overdue_reminder);
            setAnimStyle(R.style.IOSAnimStyle);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mCancelView.setOnClickListener(this);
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
            // Every title set through either overload, including HTML titles from setTitleHtml,
            // ends up in bold.
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD );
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
            // The message view is made visible whenever a message is set, even an empty one.
            mMessageView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessageHtml(String text) {
            return setMessage(BaseUtil.fromHtml(text));
        }



        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public void onClick(View view) {
            // Dismissal happens before the listener runs, so onCancel receives a dialog that
            // dismiss() was already called on. With auto-dismiss off, the listener has to close it
            // itself.
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener == null) {
                return;
            }
            // The cancel view is the only view this constructor registers with this listener, so
            // any click from it reaches onCancel.
            if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
