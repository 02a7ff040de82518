/*
 * Banner indicator that, when the banner has more than one page, draws a rounded pill with the
 * text current/total in place of dots. The constructor fixes the pill at 38 by 18 dp with centered
 * 13 dp text. onMeasure reports that size and onDraw paints into it, and both skip their work for
 * zero or one page.
 */
package com.ixratia.elearning.home.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class NumIndicator extends BaseIndicator {


    private int radius;
    private int width;
    private int height;

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(BannerUtils.dp2px(13));
        mPaint.setTextAlign(Paint.Align.CENTER);
        width = BannerUtils.dp2px(38);
        height = BannerUtils.dp2px(18);
        // Half the 18 dp height, so the pill's short ends become full semicircles.
        radius = BannerUtils.dp2px(9);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int indicatorSize = config.getIndicatorSize();
        //如果数量不大于1 直接返回
        if (indicatorSize <= 1) {
            return;
        }

        RectF rectF = new RectF(0, 0, width, height);
        mPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRoundRect(rectF,radius,radius,mPaint);
        // Adds 1 to the current position, so position 0 of 5 pages shows as 1/5.
        String numText = (config.getCurrentPosition()+1) +"/"+indicatorSize;
        mPaint.setColor(Color.WHITE);
        // With center alignment, x at half the width centers the text, and y at 0.7 of 18 dp puts
        // the baseline near 12.6 dp.
        canvas.drawText(numText,width/2,(float)(height*0.7),mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //如果数量不大于1 直接返回
        if (config.getIndicatorSize() <= 1) {
            return;
        }

        //指示器宽度

        int measureWidth = width;
        //指示器高度

        int measureHeight = height;
        setMeasuredDimension(measureWidth, measureHeight);
    }
}
