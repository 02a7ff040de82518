/*
 * Shows a centered round loading indicator as a modal dialog that a touch outside its window does
 * not dismiss. The one-argument constructor applies the loading theme, and onCreate inflates the
 * layout and sets the window gravity each time the dialog is created.
 */
package com.ixratia.elearning.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.WindowManager;

import com.ixratia.elearning.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        // Delegates to the theme constructor, so callers get the loading style without naming it.
        this(context, R.style.LoadingDialogTheme);
    }

    /**
     * Goes straight to the platform constructor, so no loading theme is applied and cancelability
     * comes from the caller.
     */
    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {

        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_loading);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        //防止点击外部关闭
        setCanceledOnTouchOutside(false);
    }



}
