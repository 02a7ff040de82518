/*
 * Builds and shows an iOS-style alert from an inflated layout with a title, a message and up to
 * two buttons. builder() must run first, because it inflates the views and creates the Dialog that
 * every setter writes into. Setters only fill text and record which parts are in use. show() then
 * hides the title and any unused buttons, adds a default OK button when none was set, and shows
 * the separator only when both buttons are present. Each button dismisses the dialog before
 * calling its listener.
 */
package com.hty.common_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hty.common_lib.R;
import com.hty.common_lib.utils.DisplayUtil;

/**
 * iOS-style alert: optional title, message, and one or two buttons. Built as
 * new IosAlertDialog(ctx).builder().setTitle(..).setMsg(..).setPositiveButton(..).show();
 * a button closes the dialog and then runs its listener.
 */
public class IosAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View lineButtons;
    /**
     * These three flags are read only in show(), which turns them into view visibility.
     */
    private boolean showTitle;
    private boolean showPos;
    private boolean showNeg;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    public IosAlertDialog builder() {
        // The layout is inflated with no parent, so the root's layout params are set by hand
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.common_lib_dialog_ios_alert, null);
        tvTitle = view.findViewById(R.id.common_lib_alert_title);
        tvMsg = view.findViewById(R.id.common_lib_alert_msg);
        btnNeg = view.findViewById(R.id.common_lib_alert_negative);
        btnPos = view.findViewById(R.id.common_lib_alert_positive);
        lineButtons = view.findViewById(R.id.common_lib_alert_button_line);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // The transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The width is the smaller of 80% of the screen width and dip2px(300). A 1080 px screen
        // gives 864 unless the cap is lower.
        int width = Math.min((int) (DisplayUtil.getScreenWidth(context) * 0.8), DisplayUtil.dip2px(300));
        view.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMinimumWidth(width);
        return this;
    }

    public IosAlertDialog setTitle(String title) {
        // An empty or null title hides the title view at show time, although the text is still
        // set.
        showTitle = !TextUtils.isEmpty(title);
        tvTitle.setText(title);
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public IosAlertDialog setMsgTxtColor(int colorRes) {
        tvMsg.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public IosAlertDialog setMsgTxtSize(float sp) {
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** Fake-bold stroke of the message text, in px. */
    public IosAlertDialog setMsgTxtStroke(float width) {
        // The stroke widens the glyph outlines. FILL_AND_STROKE makes the paint draw that stroke
        // as well as fill the glyphs.
        tvMsg.getPaint().setStrokeWidth(width);
        tvMsg.getPaint().setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        return this;
    }

    public IosAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(btnPos, text, 0, listener, true);
    }

    public IosAlertDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        return button(btnPos, text, colorRes, listener, true);
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(btnNeg, text, 0, listener, false);
    }

    public IosAlertDialog setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        return button(btnNeg, text, colorRes, listener, false);
    }

    /**
     * Shared by all four button setters. It marks the button as used and sets a text colour only
     * for a non-zero resource id, so 0 keeps the layout's colour. Calling a setter again replaces
     * the earlier text and listener.
     */
    private IosAlertDialog button(TextView button, String text, int colorRes, View.OnClickListener listener, boolean positive) {
        if (positive) {
            showPos = true;
        } else {
            showNeg = true;
        }
        button.setText(text);
        if (colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, colorRes));
        }
        button.setOnClickListener(v -> {
            // Dismissal comes first, so the dialog is already closing when the listener runs. A
            // null listener just closes it.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (!showPos && !showNeg) {
            // Ensures at least one button is always shown. The call also sets showPos, which the
            // lines below read.
            setPositiveButton(context.getString(android.R.string.ok), null);
        }
        btnPos.setVisibility(showPos ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNeg ? View.VISIBLE : View.GONE);
        // The line between the buttons appears only when both buttons are shown.
        lineButtons.setVisibility(showPos && showNeg ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
