/*
 * Provides a single-line input whose bottom line turns grey, blue or red as the text is empty,
 * valid or invalid under a rule picked by a string type code. setType sets the hint, input type
 * and length filter for that code. On every edit the text watcher calls getJudge with the same
 * code, so the code must be set before typing for the colour to match. A clear button is shown
 * while there is text, and edits and Enter or search actions are passed to an optional listener.
 */
package com.ixratia.elearning.view.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.utils.tools.StringTool;
import com.ixratia.elearning.utils.tools.StringUtil;

public class CleanPhoneNoEditText extends LinearLayout {
    ImageButton clearButton;

    /**
     * Type code shared by setType and getJudge; the default "-1" matches no rule, so any non-empty
     * text shows red.
     */
    private String type = "-1";

    EditText contentEditText;

    View lineEditBottomView;

    private TextChangedLinener textChangedLinener;

    public interface TextChangedLinener {
         void textChangedLinener(CharSequence s);
         void doSearchKey();
    }

    public void setTextChangedLinener(TextChangedLinener textChangedLinener) {
        this.textChangedLinener = textChangedLinener;
    }

    /**
     * Replaces the text and puts the caret at the end; s must not be null.
     */
    public void setText(CharSequence s) {
        contentEditText.setText(s);
        contentEditText.setSelection(s.length());
    }
    public void setHint(CharSequence s){
        contentEditText.setHint(s);
    }

    /**
     * Call after construction, since it configures the inner field. Hints set here replace any
     * earlier setHint, so call setHint afterwards to override them. The line colour is recomputed
     * only on the next text change.
     */
    public void setType(String type){
        this.type = type;

        if(StringUtil.equals("1",type)) {
            contentEditText.setHint(String.valueOf("请设置您的手机号码"));
            contentEditText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            // The filter cuts input at 11 characters, matching the exact length getJudge requires
            // for this type.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            contentEditText.setFilters(filters);
        }else if(StringUtil.equals("2",type)){
            //昵称
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            contentEditText.setFilters(filters);
            StringTool.setEditTextBaseInputSpeChat(contentEditText ,10 );
        }else if(StringUtil.equals("3",type)){
            //性别
            contentEditText.setHint(String.valueOf("请填写您的性别"));
            StringTool.setEditTextInhibitInputSpeChat(contentEditText ,1);
        }else if(StringUtil.equals("4",type)){
            //验证码
            contentEditText.setHint(String.valueOf("请输入验证码"));
            contentEditText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            InputFilter[] filters = {new InputFilter.LengthFilter(8)  };
            contentEditText.setFilters(filters);
        }

    }

    public String getText() {
        // Trims surrounding whitespace, while getJudge sees the untrimmed text.
        return contentEditText.getText().toString().trim();
    }

    public CleanPhoneNoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_input_edit_text_clear,this,true);
        initView();
    }

    private void initView(){
        clearButton = (ImageButton) findViewById(R.id.edit_text_clear_ib);
        contentEditText = (EditText) findViewById(R.id.edit_text_et);
        lineEditBottomView = (View) findViewById(R.id.edit_bottom_line_view);
        contentEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               contentEditText.setText("");
            }
        });
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(textChangedLinener != null) {
                    textChangedLinener.textChangedLinener(s);
                }
                if(s  == null || s.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                    // Empty text always gets the neutral colour, whatever the type.
                    lineEditBottomView.setBackgroundResource(R.color.line_color);
                }else{
                    clearButton.setVisibility(View.VISIBLE);
                    if(getJudge(s)) {
                        lineEditBottomView.setBackgroundResource(R.color.blue_one);
                    }else {
                        lineEditBottomView.setBackgroundResource(R.color.red_one);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only a search action or an Enter key event calls doSearchKey and is
                        // consumed; other actions, including the done action set above, return
                        // false.
                        if(actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                            if(textChangedLinener != null) {
                                textChangedLinener.doSearchKey();
                            }
                            return  true;
                        }
                        return false;
                    }
                }
        );


    }

    /**
     * Validity rule per type: "1" needs exactly 11 characters starting with 1; "2" accepts 2 to 10
     * characters; "3" accepts exactly one of the two gender words; "4" accepts 4 to 8 characters,
     * so "123" is red and "1234" blue. Unknown types are never valid.
     */
    private boolean getJudge(CharSequence s){
        if(StringUtil.equals("1",type)){
          return   (s.length() == 11) &&  StringUtil.startsWith(String.valueOf(s),"1");
        }else if(StringUtil.equals("2",type)){
            return  s.length()>1&& s.length()<=10;
        }else if(StringUtil.equals("3",type)){
            return  StringUtil.equals("男",String.valueOf(s))
                 || StringUtil.equals("女",String.valueOf(s));
        }else if(StringUtil.equals("4",type)){
            return  s.length()>3 && s.length() <=8;
        }
         return false;
    }


    public EditText getEditText(){
        return contentEditText;
    }
}
