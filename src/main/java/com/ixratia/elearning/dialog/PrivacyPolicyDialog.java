/*
 * Builds the privacy consent dialog: a title, a fixed message containing two red, underline-free
 * links, and two text buttons. create() inflates the layout, sizes it for phone or tablet, fills
 * the views and wires each button to its DialogInterface listener with the matching BUTTON_
 * constant. getSpan builds the message; each link is a ClickableSpan that delegates to a
 * View.OnClickListener, which opens X5WebActivity with an into_type extra. Setters store text and
 * listeners in the builder until create() reads them, replacing null text with default strings.
 */
package com.ixratia.elearning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.X5WebActivity;
import com.easefun.polyv.thirdpart.blankj.utilcode.util.ActivityUtils;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.DisplayUtil;

public class PrivacyPolicyDialog extends Dialog {

    public PrivacyPolicyDialog(Context context) {
        super(context);
    }

    public PrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PrivacyPolicyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The view fields below are assigned anew by every create() call, so after two calls they
     * point at the second dialog's views.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positive_text;
        private String negative_text;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Inside a class nested in Dialog, OnClickListener resolves to
         * DialogInterface.OnClickListener, so both listeners share one type.
         */
        private OnClickListener positiveListener;

        private TextView tv_message_custom_dialog;
        private TextView btn_negative;
        private TextView btn_positive;
        private TextView tv_title_custom_dialog;

        public Builder(Context context) {
            this.context = context;
        }

        private SpannableString getSpan() {
            // The two listeners differ only in the into_type value. Each builds an explicit Intent
            // for X5WebActivity from the builder's context and starts it through ActivityUtils.
            View.OnClickListener privacyAgreement = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // into_type 2 opens the privacy policy page; the user service terms page below
                    // uses 1.
                    bundle.putInt("into_type", 2);
                    Intent intent = new Intent();
                    intent.setClass(context, X5WebActivity.class);
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            };
            View.OnClickListener userAgreement = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("into_type", 1);
                    Intent intent = new Intent();
                    intent.setClass(context, X5WebActivity.class);
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            };
            SpannableString spannableString = new SpannableString("亲爱的用户，感谢您信任并使用示例课堂，请您仔细读并充分理解《用户服务条款》与《隐私政策》中的各项条款。在为您提供更好地服务的同时，我们也会保证你的个人信息安全请阅读《用户服务条款》和《隐私政策》了解详细信息，如您同意，请点击＂同意并继续＂开始接受我们的服务。");

            // Each ClickableSpan forwards its tap to the matching View.OnClickListener above, so
            // the page-opening logic lives in one place per link.
            ClickableSpan privacyAgreements = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //处理点击事件的逻辑代码

                    privacyAgreement.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the default link styling first; the underline it turns on is
                    // then switched off.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // Characters 91 to 97, end exclusive, form the privacy link; span start and end are
            // UTF-16 indices, so each Chinese character here counts as one.
            spannableString.setSpan(privacyAgreements, 91, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A red foreground color covers the same range as the clickable span, so the linked
            // text shows in red.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2B3C")), 91, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan userAgreements = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //处理点击事件的逻辑代码
                    userAgreement.onClick(widget);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // Characters 82 to 90, end exclusive, form the user terms link; it lies before the
            // privacy range, and the two ranges do not overlap.
            spannableString.setSpan(userAgreements, 82, 90, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2B3C")), 82, 90, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }

        public PrivacyPolicyDialog create() {
            final PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.view_privacy_policy_dialog, null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Taps outside the dialog do not close it, so the user has to answer with one of the
            // two buttons.
            dialog.setCanceledOnTouchOutside(false);
            // On phones the width is 80% of the screen width, truncated to an int; for example,
            // 1080 px gives 864 px. On tablets it is a fixed 300 dp converted to pixels. The
            // height is always MATCH_PARENT.
            dialog.setContentView(view, new LinearLayout.LayoutParams(
                    !BaseUtil.isPad(context) ? (int) (DisplayUtil.getScreenWidth(context) * 0.8) : DisplayUtil.dip2px(300.0F), ViewGroup.LayoutParams.MATCH_PARENT));


            tv_title_custom_dialog = (TextView) view.findViewById(R.id.tv_update_title);
            tv_message_custom_dialog = (TextView) view.findViewById(R.id.tv_update_content);
            btn_negative = (TextView) view.findViewById(R.id.tvQuit);
            btn_positive = (TextView) view.findViewById(R.id.tvAgree);

            tv_title_custom_dialog.setText(title);
            tv_message_custom_dialog.setText(getSpan());
            // A transparent highlight hides the colored background that would otherwise flash over
            // a tapped link.
            tv_message_custom_dialog.setHighlightColor(Color.TRANSPARENT);
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans,
            // and the links would do nothing.
            tv_message_custom_dialog.setMovementMethod(LinkMovementMethod.getInstance());
            btn_negative.setText(negative_text);
            btn_positive.setText(positive_text);

            //设置透明背景
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            btn_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The negative listener gets the dialog and BUTTON_NEGATIVE; this handler does
                    // not dismiss the dialog itself.
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Likewise, the positive listener gets BUTTON_POSITIVE and decides whether to
                    // close the dialog.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            return dialog;
        }

        public Builder setMessage(String message) {
            if (message == null) {
                this.message = "您没有填写提示信息哦";
            } else {
                this.message = message;
            }
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {

            // A null label falls back to a fixed default text, while the listener is stored
            // exactly as given.
            if (text == null) {
                this.negative_text = "取消";
            } else {
                this.negative_text = text;
            }
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositionButton(String text, OnClickListener listener) {

            // Same rule as setNegativeButton: a null label falls back to a fixed default, and the
            // listener is kept as given.
            if (text == null) {
                this.positive_text = "确定";
            } else {
                this.positive_text = text;
            }
            this.positiveListener = listener;
            return this;
        }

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
