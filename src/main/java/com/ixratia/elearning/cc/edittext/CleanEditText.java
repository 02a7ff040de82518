/*
 * Compound view that inflates view_edit_text_clear and pairs its EditText with a clear button. A
 * TextWatcher forwards every change to the optional TextChangedLinener and shows the clear button
 * only while the text is non-empty. Pressing the button empties the text, which runs the same
 * watcher and hides the button again. The search action or an Enter key event calls doSearchKey
 * and reports the action as handled.
 */
package com.ixratia.elearning.cc.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.elearning.R;

/**
 * 一键清除控件
 */
public class CleanEditText extends RelativeLayout {
    ImageButton clearButton;
    EditText contentEditText;
    private TextChangedLinener textChangedLinener;

    /**
     * Only the XML-inflation constructor exists, so the view must be created from a layout or with
     * an AttributeSet.
     */
    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_edit_text_clear, this, true);
        initView();
    }

    private void initView() {
        clearButton=(ImageButton) findViewById(R.id.edit_text_clear_ib);
        contentEditText = (EditText) findViewById(R.id.edit_text_et);
        contentEditText.setInputType(InputType.TYPE_CLASS_TEXT);

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contentEditText.setText("");
            }
        });

        //监控输入框文字变化 显示清除按钮
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is optional and can be set or replaced at any time, so it is
                // checked on every change. It is notified before the button visibility changes.
                if (textChangedLinener != null) {
                    textChangedLinener.textChangedLinener(s);
                }
                //判断是否显示清除按钮
                if (s == null || s.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        contentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for pure IME actions, so it is checked before its key code is
                // read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (textChangedLinener != null) {
                        textChangedLinener.doSearchKey();
                    }
                    // Returning true marks the action as consumed, whether or not a listener is
                    // set.
                    return true;
                }

                return false;
            }

        });

    }

    public EditText getEditText() {
        return contentEditText;
    }

    public String getText() {
        return contentEditText.getText().toString();

    }

    /**
     * name must not be null, because its length is used to place the cursor after the last
     * character.
     */
    public void setText(CharSequence name) {
        contentEditText.setText(name);
        contentEditText.setSelection(name.length());
    }

    public void setTextChangedLinener(TextChangedLinener listener) {
        this.textChangedLinener = listener;
    }

    public interface TextChangedLinener {
        void textChangedLinener(CharSequence s);

        void doSearchKey();
    }
}
