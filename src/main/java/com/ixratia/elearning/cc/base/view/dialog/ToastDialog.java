/*
 * Shows a short message with an icon in a rounded, translucent box built in code. A Builder
 * collects the settings, and its show() creates a new Dialog, shows it and schedules its dismissal
 * in one call. Each show() makes a separate dialog, and the returned Dialog lets a caller close it
 * early.
 */
package com.ixratia.elearning.cc.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Toast-like dialog: an icon for its type (or a given image) above a message, closed after the
 * duration.
 */
public final class ToastDialog {

    public enum Type {
        FINISH, WARN, ERROR
    }

    public static final class Builder {
        private final Context mContext;
        /**
         * FINISH by default, so without setType or setImageRes the check-box icon is used.
         */
        private Type mType = Type.FINISH;
        private int mImageRes;
        private CharSequence mMessage;
        /**
         * Display time in milliseconds before automatic dismissal. It is 2000 unless setDuration
         * is called.
         */
        private int mDuration = 2000;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setImageRes(int id) {
            mImageRes = id;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Dialog show() {
            float density = mContext.getResources().getDisplayMetrics().density;
            // 20 dp of padding in pixels. The corner radius set below is 8 dp in the same way.
            int pad = (int) (20 * density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#CC000000"));
            bg.setCornerRadius(8 * density);
            root.setBackground(bg);
            ImageView icon = new ImageView(mContext);
            // A non-zero image resource wins. Otherwise FINISH uses a check-box icon, and WARN and
            // ERROR share the platform alert icon.
            icon.setImageResource(mImageRes != 0 ? mImageRes : mType == Type.FINISH
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_dialog_alert);
            root.addView(icon);
            TextView text = new TextView(mContext);
            text.setTextColor(Color.WHITE);
            text.setTextSize(14);
            text.setGravity(Gravity.CENTER);
            text.setText(mMessage);
            root.addView(text);
            Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
                // A transparent window background and no dimming, so only the rounded box is
                // visible and the screen behind keeps its brightness.
                window.setDimAmount(0f);
            }
            dialog.show();
            // Posted on the main looper, so dismissal runs on the UI thread whatever thread called
            // show(). The isShowing check skips a dialog the caller already closed.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException ignored) {
                        // the window went with its activity
                    }
                }
            }, mDuration);
            return dialog;
        }
    }
}
