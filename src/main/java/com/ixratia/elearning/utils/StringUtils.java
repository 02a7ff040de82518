package com.ixratia.elearning.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.ixratia.elearning.exam.widget.CenterImageSpan;

/**
 * Text helpers: keyword highlighting and a leading icon.
 */
public class StringUtils {

    public static SpannableStringBuilder highlight(String text, String key) {
        return highlight(text, key, "#2A7FFF");
    }

    /**
     * The text with every occurrence of key drawn in color; null text gives "".
     */
    public static SpannableStringBuilder highlight(String text, String key, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return builder;
        }
        int start = text.indexOf(key);
        while (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(key, start + key.length());
        }
        return builder;
    }

    /**
     * The text after the drawable resId (for example a question type label), sized to the text
     * line; a 0 resId gives the text alone.
     */
    public static CharSequence getImgText(Context context, String text, int resId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Drawable drawable = resId == 0 || context == null ? null : ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return builder;
        }
        int height = (int) (16 * context.getResources().getDisplayMetrics().scaledDensity);
        int width = drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        builder.insert(0, "  ");
        builder.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
