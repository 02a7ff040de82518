/*
 * Holds only a builder that takes a FragmentActivity and otherwise behaves as BaseDialog.Builder,
 * so its subclasses always have an activity as their context.
 */
package com.ixratia.elearning.dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * Builder base for dialogs opened from an activity (MyDialogFragment); it builds and shows a
 * BaseDialog like BaseDialog.Builder.
 */
public final class BaseDialogFragment {

    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }
    }
}
