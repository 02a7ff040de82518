/*
 * Password input with a show/hide toggle and a bottom line coloured by length. The text starts
 * masked and is capped at 12 characters. Each edit recolours the line: grey when empty, blue for 5
 * to 12 characters, red otherwise. The toggle button changes passwdStatus, the input type and its
 * icon together.
 */
package com.ixratia.elearning.view.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixratia.elearning.R;

public class PasswdEditText extends LinearLayout {
    ImageButton clearButton;
    EditText contentEditText;
    View linePasswdEditText;

    /**
     * 0 means the password is masked and 1 that it is shown; only the toggle changes it, and it
     * starts at 0 to match the transformation set in initView.
     */
    int passwdStatus =0;

    Context context;

    public PasswdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_passwd_edit_text_clear,this,true);
        initView();
    }

    /**
     * s must not be null, since its length is used to place the caret at the end.
     */
    public void setText(CharSequence s) {
        contentEditText.setText(s);
        contentEditText.setSelection(s.length());
    }

    public void setHint(CharSequence s) {
        contentEditText.setHint(s);
    }

    public String getText() {
        return contentEditText.getText().toString();
    }

    private void initView(){
        clearButton = (ImageButton) findViewById(R.id.passwdBtn);
        contentEditText = (EditText) findViewById(R.id.edit_text_et);
        linePasswdEditText =  (View) findViewById(R.id.passwd_edit_line_view);

        // Caps input at 12, the same upper bound getJudge accepts.
        InputFilter[] filters = {new InputFilter.LengthFilter(12)};
        contentEditText.setFilters(filters);

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s  == null || s.length() == 0) {
                    linePasswdEditText.setBackgroundResource(R.color.line_color);
                }else{
                    if(getJudge(s)) {
                        linePasswdEditText.setBackgroundResource(R.color.blue_one);
                    }else {
                        linePasswdEditText.setBackgroundResource(R.color.red_one);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        contentEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(passwdStatus ==0) {
                    // Switching the input type changes the masking, so the shown state uses the
                    // visible-password variation and the hidden state uses the password variation.
                    contentEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwdStatus =1;
                    clearButton.setBackgroundResource(R.drawable.account_eyes_open_icon);
                }else {
                    contentEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    passwdStatus =0;
                    clearButton.setBackgroundResource(R.drawable.account_eyes_close_icon);
                }
                // Changing the input type can move the caret, so it is put back at the end of the
                // text.
                Editable etext = contentEditText.getText();
                if (etext instanceof Spannable){
                    Selection.setSelection((Spannable)etext,etext.length() );
                }
            }
        });


    }

    /**
     * Length 5 to 12 is valid: "abcd" (4) shows red, "abcde" (5) blue.
     */
    private boolean getJudge(CharSequence s){
        return (s.length()>4)&&(s.length()<=12);
    }



    public EditText getEditText(){
        return contentEditText;
    }

}
