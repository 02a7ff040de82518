/*
 * Shows a dialog with the round loading layout, centred in its window. It uses the loading dialog
 * theme unless the caller passes another theme, and a tap outside it does not dismiss it.
 */
package com.ixratia.elearning.cc.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.ixratia.elearning.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        // Delegates to the themed constructor, so the default style is the loading dialog theme.
        this(context, R.style.LoadingDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_loading);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Only outside taps are blocked. The cancelable flag is left as the constructor set it, so
        // the back key can still cancel a dialog built with the one- or two-argument constructor.
        setCanceledOnTouchOutside(false);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
