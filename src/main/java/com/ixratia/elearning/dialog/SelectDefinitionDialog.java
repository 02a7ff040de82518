/*
 * Builds a dialog for choosing among a list of definition labels, shown as radio buttons, with
 * title, cancel and confirm actions. The Builder inflates its layout in the constructor through
 * MyDialogFragment.Builder, then its setters fill the views directly, and setRadioGroup rebuilds
 * the option list. Tapping an option reports its index to OnSelectListener at once. Confirm and
 * cancel taps go to OnListener after an optional automatic dismiss, and the confirm callback
 * carries no selection, so callers keep the chosen index from onSelect.
 */
package com.ixratia.elearning.dialog;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.ixratia.elearning.R;

/**
 * 清晰度选择对话框
 */
public final class SelectDefinitionDialog {

    /**
     * 对话框按钮监听
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }

    /**
     * 选择对话框监听
     */
    public interface OnSelectListener {

        /**
         * 条目被选择时回调
         */
        void onSelect(int position);
    }

    /**
     * The builder is itself the click handler for both buttons. All view fields are bound in the
     * constructor, so every setter can be called right after construction.
     */
    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mConfirmView;
        private final TextView mCancelView;
        private final View mLineView;
        private final RadioGroup mRadioGroup;

        private OnListener mListener;
        /**
         * Defaults to true, so either button closes the dialog before the listener runs unless
         * setAutoDismiss(false) is called.
         */
        private boolean mAutoDismiss = true;
        private OnSelectListener mSelectListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_select_definition);
            setAnimStyle(R.style.IOSAnimStyle);

            mRadioGroup = findViewById(R.id.rb_radio_definition);
            mTitleView = findViewById(R.id.tv_message_title);
            mLineView = findViewById(R.id.v_message_line);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mConfirmView = findViewById(R.id.tv_message_confirm);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /**
         * Resolves the string resource and delegates to the CharSequence overload, which also
         * makes the title bold.
         */
        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);

            // The line view is hidden when the cancel text is null or empty and shown otherwise;
            // the cancel view's own visibility is not changed.
            if (text == null || "".equals(text.toString())) {
                mLineView.setVisibility(View.GONE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * Replaces all existing options on each call, and the array must not be null.
         */
        public Builder setRadioGroup(String[] defitions) {
            updateRadioGroupView(mRadioGroup, defitions);
            return this;
        }

        @Override
        public void onClick(View v) {
            // Dismissing comes first, so the listener runs after the dialog has been asked to
            // close.
            if (mAutoDismiss) {
                dismiss();
            }

            // Without a listener, a tap only dismisses, and only when auto-dismiss is on.
            if (mListener == null) {
                return;
            }

            // An identity comparison against the two stored views decides which callback runs, and
            // any other view is ignored.
            if (v == mConfirmView) {
                mListener.onConfirm(getDialog());

            } else if (v == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }

        /**
         * 设置事件监听
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setSelectListener(OnSelectListener listener) {
            mSelectListener = listener;
            return this;
        }

        /**
         * 设置点击按钮后是否自动关闭对话框
         */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        private void updateRadioGroupView(RadioGroup rg, String[] definitions) {
            rg.removeAllViews();
            // For {"SD","HD","FHD"} this builds three buttons tagged and numbered 0, 1 and 2, with
            // "FHD" checked, and tapping "SD" calls onSelect(0).
            for (int i = 0; i < definitions.length; i++) {
                LayoutInflater layoutInflater = LayoutInflater.from(rg.getContext());
                // The item layout's root must be a RadioButton for this cast. With a null root the
                // attach flag has no effect, and the inflated root is returned.
                RadioButton rb = (RadioButton) layoutInflater.inflate(R.layout.item_select_definition, null, true);
                rb.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT));
                rb.setText(definitions[i]);
                rb.setEnabled(true);

                //默认选中最后一个
                rb.setChecked(i == definitions.length - 1);
                rb.setTag(i);
                // The index doubles as the view id, so ids start at 0 and restart on each rebuild;
                // RadioGroup uses these ids to track the checked button.
                rb.setId(i);

                // The index is reported on every tap, including a tap on the option that is
                // already checked, and is not tied to the confirm button.
                rb.setOnClickListener(v -> {
                    Integer position = (Integer) v.getTag();
                    if (mSelectListener != null) {
                        mSelectListener.onSelect(position);
                    }
                });
                rg.addView(rb);
            }
        }
    }
}
