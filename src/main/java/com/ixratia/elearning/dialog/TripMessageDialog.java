/*
 * Reuses MessageDialog with confirm hidden, so the one remaining cancel button closes the dialog
 * and reports onCancel to any listener.
 */
package com.ixratia.elearning.dialog;

import android.content.Context;
import android.view.View;

/**
 * Notice dialog: title, message and one button that closes it.
 */
public final class TripMessageDialog {

    public static final class Builder extends MessageDialog.Builder {

        public Builder(Context context) {
            super(context);
            mConfirmView.setVisibility(View.GONE);
            mCancelView.setText("知道了");
        }
    }
}
