/*
 * Modal loading dialog with a transparent, undimmed window. The back key cancels it, but a tap
 * outside does not. dismissSafely closes it only while it is showing and its activity is not
 * destroyed.
 */
package com.hty.common_lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.hty.common_lib.R;

/**
 * Small modal spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.common_lib_dialog_loading);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
    }

    public void dismissSafely() {
        Context context = getContext();
        // Dialog wraps its context in a ContextThemeWrapper, so one layer is peeled off here to
        // reach the activity itself.
        if (context instanceof android.view.ContextThemeWrapper) {
            context = ((android.view.ContextThemeWrapper) context).getBaseContext();
        }
        if (isShowing() && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            dismiss();
        }
    }
}
