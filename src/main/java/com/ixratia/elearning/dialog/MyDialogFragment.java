/*
 * Adds toast helpers to the shared dialog builder base, meant to be extended with B as the
 * concrete builder type so that chained setters return the subclass. Every toast shows a short
 * custom message through the application context rather than the builder's activity.
 */
package com.ixratia.elearning.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.hty.common_lib.App;
import com.hty.common_lib.utils.ToastUtil;

public final class MyDialogFragment {

    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        public void toast(Object text) {
            ToastUtil.customMsgToastShort(App.getContext(), text.toString());
        }

        /**
         * For a String argument Java picks this CharSequence overload over the Object one, since
         * CharSequence is the more specific type.
         */
        public void toast(CharSequence text) {
            ToastUtil.customMsgToastShort(App.getContext(), text.toString());
        }

        /**
         * Shows the string the resource id refers to.
         */
        public void toast(@StringRes int id) {
            // Resolves the resource id through the application context before passing the
            // resulting text to the toast.
            ToastUtil.customMsgToastShort(App.getContext(), App.getContext().getString(id));
        }

        @Override
        public B setContentView(@NonNull View id) {
            return super.setContentView(id);
        }
    }
}
