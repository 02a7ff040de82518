/*
 * Base for list dialogs pinned to the bottom of the screen. onCreate drops the title bar, inflates
 * the shared list layout and stretches the window to full width with content height. Only then
 * does it call the subclass's initViews, so views from that layout can already be looked up there.
 */
package com.ixratia.elearning.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.ixratia.elearning.R;

/**
 * Bottom dialog holding a list (R.id.lv_dialog); the subclass fills it in initViews.
 */
public abstract class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because requesting window
        // features after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initViews();
    }

    public abstract void initViews();

    public void closeDialog() {
        dismiss();
    }
}
