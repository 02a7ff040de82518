/*
 * Builds a full-screen message dialog whose window background is a blurred snapshot of a
 * caller-supplied view, with a title, a message and three text buttons. The nested Builder
 * collects labels and click listeners through its setters. Then create(view) inflates the layout,
 * applies the blur and status-bar settings, copies the labels into the views and wires each button
 * to its listener. The dialog consumes every key event, so the back key cannot close it, and
 * dismissing is left to the button listeners.
 */
package com.ixratia.elearning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.utils.FastBlurUtility;

/**
 * Adds no behaviour of its own to Dialog; everything visible is set up by Builder.create, which
 * uses the theme constructor.
 */
public final class QuestionAuthDialog extends Dialog {

    public QuestionAuthDialog(Context context) {
        super(context);
    }

    public QuestionAuthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected QuestionAuthDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Setters store state in fields and return the builder for chaining. create reads the label
     * fields once, but the click lambdas read the listener fields when a button is tapped, so a
     * listener set after create still takes effect.
     */
    public static class Builder {

        private final Context context;
        private android.content.DialogInterface.OnClickListener positiveListener;
        private android.content.DialogInterface.OnClickListener negativeListener;
        private android.content.DialogInterface.OnClickListener stayThisListener;
        private String title;
        private String message;
        private String positiveText;
        private String stayThisText;
        private String negativeText;
        /**
         * These hold the views of the most recent create call and are reassigned each time create
         * runs.
         */
        private TextView tvTitle;
        private TextView btnStayThis;
        private TextView btnNegative;
        private TextView btnPositive;
        private TextView tvMessage;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The passed view goes to FastBlurUtility, and the returned bitmap becomes the window
         * background.
         */
        public QuestionAuthDialog create(View view) {

            QuestionAuthDialog dialog = new QuestionAuthDialog(context, R.style.IOSAnimStyle);
            View layout = View.inflate(context, R.layout.view_exam_dialog, null);

            // This must come before setContentView further down, because Android rejects window
            // feature requests once content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            // getWindow can return null; in that case the blur and status-bar setup are skipped
            // and the theme's background stays.
            if (window != null) {
                Bitmap blurBackgroundBitmap = FastBlurUtility.getBlurBackgroundBitmap(view);
                window.setBackgroundDrawable(new BitmapDrawable(context.getResources(), blurBackgroundBitmap));
                setGoneSystemStatusBar(window);
            }

            tvTitle = layout.findViewById(R.id.tv_message_title);
            tvMessage = layout.findViewById(R.id.tv_message_message);
            btnStayThis = layout.findViewById(R.id.tv_stay_this_chapter);
            btnNegative = layout.findViewById(R.id.tv_message_cancel);
            btnPositive = layout.findViewById(R.id.tv_message_confirm);


            // Labels are copied now, so setters called after create do not change the shown text,
            // and a text setter that was never called leaves its label null.
            tvTitle.setText(title);
            tvMessage.setText(message);
            btnStayThis.setText(stayThisText);
            btnNegative.setText(negativeText);
            btnPositive.setText(positiveText);

            // The stay button reports BUTTON_NEGATIVE, the same code as the cancel button, so
            // callers tell the two apart by which listener runs, not by the which argument. Each
            // lambda calls its listener without a null check, so all three button setters must
            // have been called before a button is tapped.
            btnStayThis.setOnClickListener(v -> {
                stayThisListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            });

            btnNegative.setOnClickListener(v ->
            {
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            });
            btnPositive.setOnClickListener(v -> {
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            });

            dialog.setContentView(layout);
            // 屏蔽所有按键（包括返回键）
            dialog.setOnKeyListener((dialog1, keyCode, event) -> true);

            return dialog;
        }

        /**
         * A null title falls back to a fixed default label, and each text setter below follows the
         * same rule, replacing null with its own default.
         */
        public Builder setTitle(String title) {
            if (title == null) {
                this.title = "提醒";
            } else {
                this.title = title;
            }
            return this;
        }

        public Builder setMessage(String message) {
            if (message == null) {
                this.message = "您没有填写提示信息哦";
            } else {
                this.message = message;
            }
            return this;
        }

        public Builder setNegativeButton(String text,
                                         android.content.DialogInterface.OnClickListener listener) {
            if (text == null) {
                negativeText = "取消";
            } else {
                negativeText = text;
            }
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositionButton(String text,
                                         android.content.DialogInterface.OnClickListener listener) {
            if (text == null) {
                positiveText = "确定";
            } else {
                this.positiveText = text;
            }
            this.positiveListener = listener;
            return this;
        }

        public Builder setStayThisButton(String text,
                                         android.content.DialogInterface.OnClickListener listener) {
            if (text == null) {
                stayThisText = "继续";
            } else {
                this.stayThisText = text;
            }
            this.stayThisListener = listener;
            return this;
        }
    }

    /**
     * On API 21 and later the layout extends under the status bar, LAYOUT_STABLE keeps the
     * reported insets steady, and the bar colour is set transparent. Older versions use the
     * translucent-status window flag instead.
     */
    public static void setGoneSystemStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
