/*
 * Text view that applies a typeface from the app's assets at construction, chosen by a styled
 * attribute or falling back to a fixed default.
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

public class FontTextView extends AppCompatTextView {
    private String mFontPath = "fonts/Roboto-Light.ttf";

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, @Nullable  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, @Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
    }

    private Typeface createTypeface(Context context, String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // Index 0 is the first attribute in the FontTextView styleable; a value such as X maps to
        // the asset path fonts/X.ttf.
        String fontName = ta.getString(0);
        // When the attribute is unset or empty, DIN_Alternate_Bold is used; if the named asset
        // does not exist, createFromAsset throws.
        if(TextUtils.isEmpty(fontName)) {
            setTypeface(createTypeface(getContext(), "fonts/DIN_Alternate_Bold.ttf"));
        } else {
            setTypeface(createTypeface(getContext(), "fonts/" + fontName + ".ttf"));
        }
        // Returns the TypedArray to the shared pool, so it must come after the last read from it.
        ta.recycle();
    }
}
