/*
 * Builds a two-button message dialog from a custom layout. Builder setters store the title,
 * message, button texts and click listeners. create inflates view_cus_tel_dialog, copies the
 * stored texts into its four TextViews and wires up the buttons. Texts are read once inside
 * create, so setters called afterwards do not change a dialog already built, while listeners are
 * read from the builder fields at click time.
 */
package com.ixratia.elearning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.elearning.R;

public class CustomerTelDialog extends Dialog {
    public CustomerTelDialog(Context context) {
        super(context);
    }

    public CustomerTelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomerTelDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Each setter returns the same builder so calls can be chained. The null defaults apply only
     * when a setter is called with null, so a text whose setter is never called stays null and
     * reaches setText as null.
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String positive_text;
        private String negative_text;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private TextView tv_title_custom_dialog, tv_message_custom_dialog, btn_positive_custom_dialog, btn_negative_custom_dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomerTelDialog create() {
            final CustomerTelDialog dialog = new CustomerTelDialog(context);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.view_cus_tel_dialog, null);
            // The no-title feature has to be requested before setContentView on the next line,
            // since Android rejects feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));


            // set the custom dialog components - text and button
            tv_title_custom_dialog = view.findViewById(R.id.tv_message_title);
            tv_message_custom_dialog = view.findViewById(R.id.tv_message_message);
            btn_positive_custom_dialog = view.findViewById(R.id.tv_message_confirm);
            btn_negative_custom_dialog = view.findViewById(R.id.tv_message_cancel);

            tv_title_custom_dialog.setText(title);
            tv_message_custom_dialog.setText(message);
            btn_negative_custom_dialog.setText(negative_text);
            btn_positive_custom_dialog.setText(positive_text);
            // A transparent window background lets only the inflated layout's own shape show,
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //设置 点击事件
            btn_negative_custom_dialog.setOnClickListener(v -> {
                // When a negative listener was given, it owns closing the dialog: this branch does
                // not call dismiss, so the listener must do so if the dialog should close.
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dialog.dismiss();
                }
            });

            // The same applies here: without a listener from setPositionButton, clicking this
            // button just closes the dialog.
            btn_positive_custom_dialog.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });


            return dialog;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            // A null message is replaced by fixed Chinese placeholder text. setNegativeButton,
            // setPositionButton and setTitle below apply their own fixed defaults in the same way.
            if (message == null) {
                this.message = "您没有填写提示信息哦";
            } else {
                this.message = message;
            }
            return this;
        }


        public Builder setNegativeButton(
                String text,
                DialogInterface.OnClickListener listener) {
            if (text == null) {
                this.negative_text = "取消";
            } else {
                this.negative_text = text;
            }
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositionButton(
                String text,
                DialogInterface.OnClickListener listener) {
            if (text == null) {
                this.positive_text = "确定";
            } else {
                this.positive_text = text;
            }
            // A null listener is stored as is, which makes the click fall back to dismiss in
            // create.
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            if (title == null) {
                this.title = "提醒";
            } else {
                this.title = title;
            }
            return this;
        }

    }
}
