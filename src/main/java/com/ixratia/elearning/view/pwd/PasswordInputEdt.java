/*
 * A digits-only edit text capped at six characters that calls its listener with the text each time
 * an edit leaves exactly six characters. The length filter and the watcher share CODE_LENGTH, so a
 * full code is also the longest text the field accepts.
 */
package com.ixratia.elearning.view.pwd;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 短信验证码输入框：只收数字，输满六位时回调 onInputOver
 */
public class PasswordInputEdt extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private onInputOverListener mListener;

    public PasswordInputEdt(Context context) {
        this(context, null);
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces every filter set before it, including one from an XML maxLength.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires again after any edit that returns to six characters, for example deleting
                // a digit and typing another, and also on setText with six digits; clearInputText
                // leaves zero characters and does not fire.
                if (s.length() == CODE_LENGTH && mListener != null) {
                    mListener.onInputOver(s.toString());
                }
            }
        });
    }

    public String getInputText() {
        return getText() == null ? "" : getText().toString();
    }

    public void clearInputText() {
        setText("");
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        mListener = listener;
    }

    public interface onInputOverListener {
        void onInputOver(String text);
    }
}
