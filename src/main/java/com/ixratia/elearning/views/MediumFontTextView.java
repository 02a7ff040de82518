/*
 * Text view that loads an asset font as FreeExamFontTextView does but falls back to the
 * DIN_Alternate_Bold asset, and draws its glyphs thickened. Constructors chain to the
 * three-argument one, which picks the typeface from the first FontTextView attribute; onDraw then
 * adds a stroke before each draw.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixratia.elearning.R;

public class MediumFontTextView extends AppCompatTextView {
    private String mFontPath = "fonts/Roboto-Light.ttf";

    public MediumFontTextView(Context context) {
        this(context, null);
    }

    private Typeface createTypeface(Context context, String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // An attribute value "Medium" would load "fonts/Medium.ttf"; an empty or absent value uses
        // the fallback.
        String fontPath = typedArray.getString(0);
        if (TextUtils.isEmpty(fontPath)) {
            this.setTypeface(createTypeface(getContext(), "fonts/DIN_Alternate_Bold.ttf"));
        } else {
            this.setTypeface(createTypeface(getContext(), "fonts/" + fontPath + ".ttf"));
        }
        typedArray.recycle();
    }

    public MediumFontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediumFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroking each outline as well as filling it with a 1.5-pixel pen widens the glyphs; the
        // setting goes on the view's own paint just before the superclass draws the text.
        TextPaint tp = getPaint();
        tp.setStrokeWidth(1.5f); // 笔画宽
        tp.setStyle(Paint.Style.FILL_AND_STROKE); // 画实心
        super.onDraw(canvas);
    }
}
