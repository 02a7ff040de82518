/*
 * Text view that loads its typeface from the app's font assets when it is built. Every constructor
 * chains to the three-argument one, which runs initAttr after the superclass so the font named by
 * the first FontTextView attribute replaces the default; with no name it falls back to the Impact
 * asset.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixratia.elearning.R;

public class FreeExamFontTextView extends AppCompatTextView {
    private String mFontPath = "fonts/Roboto-Light.ttf";

    public FreeExamFontTextView(Context context) {
        this(context, null);
    }

    private Typeface createTypeface(Context context, String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // Index 0 is the first FontTextView attribute; a value of "Roboto-Light" becomes
        // "fonts/Roboto-Light.ttf", so the name is given without folder or extension.
        String fontPath = typedArray.getString(0);
        if (TextUtils.isEmpty(fontPath)) {
            this.setTypeface(createTypeface(getContext(), "fonts/Impact.ttf"));
        } else {
            this.setTypeface(createTypeface(getContext(), "fonts/"+fontPath+".ttf"));
        }
        typedArray.recycle();
    }

    public FreeExamFontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeExamFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
    }
}
