/*
 * Shows a full-screen notice that a study plan was delivered, displaying its link and offering to
 * open it in TbsReaderActivity or copy it to the clipboard. Builder.setUrl stores the link, and
 * create inflates the layout, wires the buttons and returns the dialog without showing it. Viewing
 * and copying both dismiss the dialog, while the close icon only forwards the tap to the negative
 * listener.
 */
package com.ixratia.elearning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.study.activity.TbsReaderActivity;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.ToastUtil;

public class ReceiveStudyPlanSuccessDialog extends Dialog {

    public ReceiveStudyPlanSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private ImageView btn_negative_custom_dialog;
        /**
         * Holds the link given to setUrl; create reads it directly, so setUrl must be called
         * before create.
         */
        private String url;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 创建学习计划领取成功的框。
         */
        public ReceiveStudyPlanSuccessDialog create() {
            final ReceiveStudyPlanSuccessDialog dialog = new ReceiveStudyPlanSuccessDialog(context);
            // 获得自定义样式
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.view_receive_study_plan_success, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            TextView tvStepsOne = layout.findViewById(R.id.tvStepsOne);
            // The font tag colours part of the sentence, and BaseUtil.fromHtml turns the markup
            // into styled text for the TextView.
            String sbStepsOne = "学习计划已下载至<font color=\"#FF8A3B\">我的-缓存下载</font>中";
            tvStepsOne.setText(BaseUtil.fromHtml(sbStepsOne));

            TextView tvCopy = layout.findViewById(R.id.tvCopy);
            TextView tvLook = layout.findViewById(R.id.tvLook);
            // Opens the reader with the raw url, not the resolved address that is shown and copied
            // below, and with an empty file name, then dismisses the dialog.
            tvLook.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putString("preview_file_url", url);
                bundle.putString("preview_file_name", "");
                intent.setClass(context, TbsReaderActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                dialog.dismiss();
            });
            tvCopy.setOnClickListener(v -> {
                // A url containing "http" is used as is; otherwise UrlConfig.getImageUrl builds
                // the address. The toast appears only when the copy call reports success, but the
                // dialog is dismissed either way.
                if (BaseUtil.copyContentToClipboard(url.contains("http") ? url : UrlConfig.getImageUrl(url), context)) {
                    ToastUtil.customMsgToastShort(context, "已复制到剪贴板");
                }
                dialog.dismiss();
            });
            TextView tvLinkAddress = layout.findViewById(R.id.tvLinkAddress);
            // Shows the same resolved address that the copy button uses. The placeholder stored by
            // setUrl contains no "http", so it also goes through getImageUrl.
            tvLinkAddress.setText(url.contains("http") ? url : UrlConfig.getImageUrl(url));

            btn_negative_custom_dialog = (ImageView) layout.findViewById(R.id.btn_update_cancel);
            dialog.getWindow().setWindowAnimations(R.style.IOSAnimStyle);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // 设置取消按钮的事件
            btn_negative_custom_dialog.setOnClickListener(v -> negativeListener
                    .onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            return dialog;
        }


        /**
         * Set the Cancel button listener.
         */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set the Confirm button listener.
         */
        public Builder setPositionButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * When StringUtil.isEmpty reports the url empty, a placeholder message is stored instead,
         * so create always has text to display and copy.
         */
        public Builder setUrl(String url) {
            if (StringUtil.isEmpty(url)) {
                this.url = "学习计划生成中";
            } else {
                this.url = url;
            }
            return this;
        }

    }
}
