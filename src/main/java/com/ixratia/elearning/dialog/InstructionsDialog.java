/*
 * Builds a title-less exam instructions dialog whose body depends on a style code. Style 1
 * inflates a layout filled with two fixed HTML-highlighted notes, and any other value inflates a
 * layout that shows the caller's message. The nested Builder collects the title, message and
 * negative listener through chained setters, and create() inflates, fills and wires the view in
 * one pass. The close image forwards its click to the negative listener with the dialog and
 * BUTTON_NEGATIVE.
 */
package com.ixratia.elearning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.widget.SmallBoldTextView;

import java.util.Objects;

public class InstructionsDialog extends Dialog {

    public InstructionsDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
    }

    public InstructionsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InstructionsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds the values given to the setters until create() reads them. The setters may run in any
     * order, but all must come before create(), because create() copies the title and message into
     * the views once.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private DialogInterface.OnClickListener negativeListener;
        private OnClickListener positiveListener;
        /**
         * Assigned inside create(), so after several create() calls it refers to the close image
         * of the most recent dialog.
         */
        private ImageView btn_negative_custom_dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public InstructionsDialog create(int style) {

            final InstructionsDialog dialog = new InstructionsDialog(context);
            View view = null;
            // Only the exact value 1 picks the custom layout; 0, 2 or any other number falls
            // through to the roll layout.
            if (style == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.view_instructions_dialog_custom, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.view_instructions_dialog_roll, null);
            }

            // The no-title feature has to be requested before setContentView, because a window
            // rejects feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            btn_negative_custom_dialog = (ImageView) view.findViewById(R.id.btn_update_cancel);
            SmallBoldTextView tv_title_custom_dialog = (SmallBoldTextView) view.findViewById(R.id.tvInstructionTitle);
            tv_title_custom_dialog.setText(title);

            if (style == 1) {
                TextView tv_message_custom_dialog = (TextView) view.findViewById(R.id.tvOne);
                TextView tv_message_custom_dialog2 = (TextView) view.findViewById(R.id.tvTwo);
                tv_title_custom_dialog.setText(title);

                tv_message_custom_dialog.setText(BaseUtil.fromHtml("学员可在考试<font color=\"#FF2B3C\">报名时间内</font>按照要求进行报名，如<font color=\"#FF2B3C\">未报名</font>则无法参加考试，请学员注意观察时间。"));
                tv_message_custom_dialog2.setText(BaseUtil.fromHtml("每场考试具体时间按照用户进入考场时间进行<font color=\"#FF2B3C\">倒计时统计</font>，学员可进入考场查看考试倒计时，如不足考试时间时，则按照考试剩余时间进行倒计时统计，考试时间到，系统将<font color=\"#FF2B3C\">强制交卷</font>，请注意作答<font color=\"#FF2B3C\">时间</font>。"));
            } else {
                TextView tv_message_custom_dialog = (TextView) view.findViewById(R.id.tvContent);
                //有html标签
                if (message.contains("<") && message.contains(">")) {
                    //以html标签来识别字符串
                    tv_message_custom_dialog.setText(BaseUtil.fromHtml(message));
                } else {
                    tv_message_custom_dialog.setText(message);
                }
            }

            // getWindow() can return null; in that case requireNonNull throws a
            // NullPointerException here rather than on the background call below.
            Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.IOSAnimStyle);

            //设置透明背景
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            btn_negative_custom_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives this dialog and BUTTON_NEGATIVE; nothing in this
                    // handler dismisses the dialog, so closing it is up to the listener.
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            return dialog;
        }

        public Builder setMessage(String message) {
            // A null argument falls back to a fixed default text, so once this setter has run, the
            // message read in create() is never null.
            if (message == null) {
                this.message = "您没有填写提示信息哦";
            } else {
                this.message = message;
            }
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositionButton(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            // Like setMessage, null falls back to a fixed default title, so create() sets real
            // text on the title view.
            if (title == null) {
                this.title = "提醒";
            } else {
                this.title = title;
            }
            return this;
        }
    }
}
