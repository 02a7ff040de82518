/*
 * Builds styled text for answer explanations by layering spans over one SpannableString.
 */
package com.ixratia.elearning.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.ixratia.elearning.R;

/**
 * span对象工具类
 */
public class SpanUtils {
    /**
     * 创建答案解析的正误着色文本：前3个字符加粗着色，第5个字符起标红
     */
    public static SpannableString getCorrectionSremlineSpan(Context context,String content){
        SpannableString spanSsb = new SpannableString(content);
        StyleSpan nBoldSpan = new StyleSpan(Typeface.BOLD);//黑体
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_333));
        ForegroundColorSpan erroeForeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF4036));
        // The content must have at least 4 characters, or setSpan throws. For example, "ABC:XYZ"
        // gets "ABC" bold in the dark color, ":" left plain, and "XYZ" in red.
        spanSsb.setSpan(foreSpan,0,3,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanSsb.setSpan(nBoldSpan,0,3,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The red span runs from index 4 to the end, so the character at index 3 keeps the default
        // style.
        spanSsb.setSpan(erroeForeSpan,4,content.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanSsb;
    }
}
