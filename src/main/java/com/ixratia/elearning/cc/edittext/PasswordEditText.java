/*
 * Compound view for password entry that inflates view_passwd_edit_text_clear, limits the field to
 * 16 characters and starts it masked. Its watcher shows the clear button while text is present.
 * After each change it colors the underline color_EDEDED when empty, blue_one when getJudge
 * accepts the length and red_one otherwise. The check box switches between masked and visible
 * password input and then moves the cursor to the end. Unlike the other clear fields, it takes no
 * listener.
 */
package com.ixratia.elearning.cc.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixratia.elearning.R;

/**
 * 一键清除控件
 */
public class PasswordEditText extends LinearLayout {
    EditText contentEditText;
    View linePasswordEditText;
    CheckBox passwordBtn;
    ImageButton clearPwdBtn;
    Context context;

    public PasswordEditText(@NonNull Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_passwd_edit_text_clear, this, true);
        passwordBtn = (CheckBox) findViewById(R.id.passwordBtn);
        contentEditText = (EditText) findViewById(R.id.edit_text_et);
        clearPwdBtn = (ImageButton) findViewById(R.id.clearPwdBtn);
        linePasswordEditText = (View) findViewById(R.id.pwd_edit_line_view);

        // The cap of 16 equals getJudge's upper bound, so while this filter is in place only 1 to
        // 7 characters show red.
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    clearPwdBtn.setVisibility(View.GONE);
                } else {
                    clearPwdBtn.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs once the text is final, so a clear-button tap arrives here with empty
                // text and resets the underline.
                if (s == null || s.length() == 0) {
                    linePasswordEditText.setBackgroundResource(R.color.color_EDEDED);
                } else {
                    if (getJudge(s)) {
                        linePasswordEditText.setBackgroundResource(R.color.blue_one);
                    } else {
                        linePasswordEditText.setBackgroundResource(R.color.red_one);
                    }
                }
            }

        });

        //点击清除
        clearPwdBtn.setOnClickListener(v -> contentEditText.setText(""));
        // The field starts masked, and the check box listener below switches between this and the
        // visible variant.
        contentEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                contentEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                contentEditText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back after the last
            // character.
            Editable etable = contentEditText.getText();
            if (etable instanceof Spannable) {
                Selection.setSelection(etable, etable.length());
            }
        });
    }

    /**
     * 8 to 16 characters pass: 'abcdefgh' (8) is accepted and 'abcdefg' (7) is not.
     */
    private boolean getJudge(CharSequence s) {
        if (s.length() > 7 && s.length() <= 16) {
            return true;
        } else {
            return false;
        }
    }


    public EditText getEditText() {
        return contentEditText;
    }


    /**
     * Returns the text untrimmed, so leading or trailing spaces stay part of the password.
     */
    public String getText() {
        return contentEditText.getText().toString();

    }

    public void setHint(CharSequence name) {
        contentEditText.setHint(name);
    }

    /**
     * name must not be null, because its length is used to place the cursor after its last
     * character.
     */
    public void setText(CharSequence name) {
        contentEditText.setText(name);
        contentEditText.setSelection(name.length());
    }


}
