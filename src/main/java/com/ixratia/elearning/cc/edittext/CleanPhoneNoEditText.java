/*
 * Wraps an EditText with a clear button and an underline whose color follows a check chosen by
 * setType. Each edit first goes through onTextChanged. It notifies the optional listener and
 * updates the clear button and the underline through getJudge, and for the spaced phone type it
 * also records the net length change. afterTextChanged then reformats only when the text has
 * grown: it rebuilds the text into 3-4-4 groups, writes it back with setText and restores the
 * cursor using calculateOffset. That setText re-enters the watcher, and the comparison with
 * mBuilder ends the loop. Search or Enter calls doSearchKey.
 */
package com.ixratia.elearning.cc.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.tools.StringTool;

/**
 * 一键清除控件
 */
public class CleanPhoneNoEditText extends LinearLayout {
    private final static String TAG = CleanPhoneNoEditText.class.getSimpleName();

    /**
     * Type codes are compared as strings. setType stores one, and getJudge, the clear-button rule
     * and the phone formatting all branch on it.
     */
    public static final String EDT_INPUT_TYPE_PHONE = "1";  // 手机号
    public static final String EDT_INPUT_TYPE_NAME = "2";   // 不能输入表情
    public static final String EDT_INPUT_TYPE_SEX = "3";    //性别
    public static final String EDT_INPUT_TYPE_CODE = "4";   // 验证码
    public static final String EDT_INPUT_TYPE_PHONE_SPACE = "5";  // 手机号有格式
    public static final String EDT_INPUT_TYPE_PWD = "6";  // 密码

    private ImageButton clearButton;
    private EditText contentEditText;
    private TextChangedListener textChangedListener;
    private View lineEditBottomView;

    /**
     * '-1' matches no type code, so until setType is called getJudge returns false and any
     * non-empty text gets the red_one underline.
     */
    private String type = "-1";

    /**
     * Holds the last formatted phone text across edits. It is compared with the field to tell the
     * widget's own write-back from a user edit.
     */
    private StringBuilder mBuilder = new StringBuilder();

    public CleanPhoneNoEditText(@NonNull Context context) {
        this(context, null);
    }

    public CleanPhoneNoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanPhoneNoEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_input_edit_text_clear, this, true);





        contentEditText = (EditText) findViewById(R.id.edit_text_et);
        clearButton = (ImageButton) findViewById(R.id.edit_text_clear_ib);
        lineEditBottomView = (View) findViewById(R.id.edit_bottom_line_view);


        //点击清除
        clearButton.setOnClickListener(v -> contentEditText.setText(""));
        //监控输入框文字变化 显示清除按钮
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangedListener != null) {
                    textChangedListener.textChangedListener(s);
                }
                if (s == null || s.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                    lineEditBottomView.setBackgroundResource(R.color.color_EDEDED);
                } else {
                    // For the verification-code type the clear button is never made visible here.
                    if (!StringUtil.equals(EDT_INPUT_TYPE_CODE, type)) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                    if (getJudge(s)) {
                        lineEditBottomView.setBackgroundResource(R.color.blue_one);
                    } else {
                        lineEditBottomView.setBackgroundResource(R.color.red_one);
                    }
                }
                if (StringUtil.equals(EDT_INPUT_TYPE_PHONE_SPACE, type)) {
                    // s 输入框中的内容 start 文字中的开始位置 before 被改变的文字的长度  count 文字的长度
                    // before为更改之前文字的长度，count为更改以后文字的长度
                    mChangeCount = count - before;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtil.equals(EDT_INPUT_TYPE_PHONE_SPACE, type)
                        ) {
                    // Only growth is reformatted. Deletions leave the text, spaces included, as
                    // the user left it.
                    if (mChangeCount > 0) {
//                如果文字的长度增加了
                        if (!StringUtil.equals(editable.toString(), mBuilder.toString())) { //如果内容一样的话，不对字符串进行处理
                            // Reaching this point means the field differs from the last formatted
                            // text. The setText below re-enters this watcher with a positive
                            // change count, and the equality test above stops that second pass.
                            mBuilder.delete(0, mBuilder.length());  //清空父字符串builder
                            ////获取光标所在位置
                            int selectionStart = contentEditText.getSelectionStart();
                            // The text is rebuilt from its non-space characters, adding a space
                            // each time the builder reaches length 3 or 8. For example, typing '4'
                            // at position 3 of '123 ' gives '1234 ', which is rebuilt as '123 4'.
                            for (int i = 0, length = editable.length(); i < length; i++) {
                                char c = editable.charAt(i);  //遍历输入字符串
                                if (c != SEPARATOR) {  //判断字符是否不为空格
                                    mBuilder.append(c);  //添加该字符到父字符串builder
                                }
                                if (isSeparationPosition(mBuilder.length()))  //判断该字符是否为需要插入的空格位置
                                    mBuilder.append(SEPARATOR);  //添加空格到父字符串builder
                            }
                            //超出最大长度的部分截掉
                            if (mBuilder.length() > MAX_INPUT_LENGTH) {
                                // 13 characters is eleven digits plus two spaces. Longer input,
                                // such as a paste, is cut here.
                                mBuilder.delete(MAX_INPUT_LENGTH, mBuilder.length());
                            }
                            // In the '1234 ' example the cursor is at 4. Position 3 holds '4' in
                            // the old text and a space in the new one, so the offset is +1 and the
                            // cursor lands at 5, after the '4'.
                            int offset = calculateOffset(editable, selectionStart); //位移量，为正时，表示向右位移；为负时，表示向左位移（针对切换界面时的软键盘切换）
                            setText(mBuilder.toString());  //设置父字符串builder内容到editText中（该方法将触发editText的onTextChange方法，因此此方法和该方法为相互递归访问）
                            contentEditText.setSelection(Math.min(selectionStart + offset, mBuilder.length()));  //重新设置光标的正确位置
                        }
                    }
                    Log.i(TAG, "getPhoneCode:" + getPhoneNum());
                }

            }
        });

        // As in the other clear field, a search action or Enter key calls doSearchKey if a
        // listener is set, and the action is consumed either way.
        contentEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (textChangedListener != null) {
                    textChangedListener.doSearchKey();
                }
                return true;
            }

            return false;
        });

    }

    /**
     * Lengths 3 and 8 are where the builder holds '138' and '138 1234', which gives the 3-4-4
     * grouping '138 1234 5678'.
     */
    private boolean isSeparationPosition(int length) {
        if (length == 3 || length == 8) {
            return true;
        }
        return false;
    }

    /**
     * Walks both strings up to the cursor and returns the net shift. An old space that is a
     * non-space in the new text moves the cursor left by one, and a new space where the old text
     * had none moves it right by one.
     */
    private int calculateOffset(Editable editable, int cursorPos) {
        int editLen = editable.length();
        int positionDiff = 0;
        int minLen = mBuilder.length() > editLen ? editLen : mBuilder.length();
        for (int i = 0; i < minLen; i++) {
            if (i > cursorPos - 1)
                break;
            char c1 = editable.charAt(i);
            char c2 = mBuilder.charAt(i);
            if (c1 == SEPARATOR && c2 != SEPARATOR) {
                positionDiff--;
            } else if (c1 != SEPARATOR && c2 == SEPARATOR) {
                positionDiff++;
            }
        }
        return positionDiff;
    }

    /**
     * Written in onTextChanged and read in afterTextChanged of the same edit. Both steps happen
     * only for the spaced phone type.
     */
    private int mChangeCount;

    private final char SEPARATOR = ' ';
    /**
     * Matches the LengthFilter of 13 that setType applies for the spaced phone type and the length
     * of 13 that getJudge requires for it.
     */
    private final int MAX_INPUT_LENGTH = 13;

    /**
     * Checks the text against the current type. Phone needs 11 characters starting with '1', and
     * spaced phone needs 13 starting with '1'. Name needs 2 to 10 characters, code 4 to 8,
     * password at least 8, and sex exactly 男 or 女. Any other type fails. For example,
     * '13812345678' passes the phone check and '1381234567' does not.
     */
    private boolean getJudge(CharSequence s) {
        if (StringUtil.equals(EDT_INPUT_TYPE_PHONE, type)) {
            if (s.length() == 11 && StringUtil.startsWith(String.valueOf(s), "1")) {
                return true;
            } else {
                return false;
            }
        } else if (StringUtil.equals(EDT_INPUT_TYPE_NAME, type)) {
            if (s.length() > 1 && s.length() <= 10) {
                return true;
            } else {
                return false;
            }
        } else if (StringUtil.equals(EDT_INPUT_TYPE_SEX, type)) {
            if (StringUtil.equals("男", String.valueOf(s)) ||
                    StringUtil.equals("女", String.valueOf(s))) {
                return true;
            } else {
                return false;
            }
        } else if (StringUtil.equals(EDT_INPUT_TYPE_CODE, type)) {
            if (s.length() > 3 && s.length() <= 8) {
                return true;
            } else {
                return false;
            }
        } else if (StringUtil.equals(EDT_INPUT_TYPE_PHONE_SPACE, type)) {
            if (s.length() == 13 && StringUtil.startsWith(String.valueOf(s), "1")) {
                return true;
            } else {
                return false;
            }
        } else if (StringUtil.equals(EDT_INPUT_TYPE_PWD, type)) {
            if (s.length() > 7) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    public EditText getEditText() {
        return contentEditText;
    }


    /**
     * 手机号码去掉空格
     */
    public String getPhoneNum() {
        // Returns null only when the field has no Editable; '138 1234 5678' becomes '13812345678'.
        String phone = null;
        Editable et = contentEditText.getText();
        if (et != null)
            phone = et.toString().replace(SEPARATOR + "", "");
        return phone;
    }

    public String getText() {
        // The text is trimmed, so a spaced number that ends in a separator, such as '138 ', comes
        // back as '138'.
        return contentEditText.getText().toString().trim();

    }

    public void setHint(CharSequence name) {
        contentEditText.setHint(name);
    }

    /**
     * name must not be null. The formatting pass in afterTextChanged calls this method, and the
     * equality check there keeps the nested pass from reformatting.
     */
    public void setText(CharSequence name) {
        contentEditText.setText(name);
        contentEditText.setSelection(name.length());
    }


    public void setTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }


    /**
     * 设置输入类型
     */
    public void setType(String type) {
        // Call this before the user types, because the stored type drives getJudge and the
        // formatting on every later change. Each branch that sets filters replaces the whole
        // filter array.
        this.type = type;
        if (StringUtil.equals(EDT_INPUT_TYPE_PHONE, type)) {
            // 手机号.
            contentEditText.setHint("请设置手机号");
            contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // 11 matches the length getJudge requires for this type.
            contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (StringUtil.equals(EDT_INPUT_TYPE_NAME, type)) {
            // 不能输入表情
            contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            StringTool.setEditTextBaseInputSpeChat(contentEditText, 10);
        } else if (StringUtil.equals(EDT_INPUT_TYPE_SEX, type)) {
            // 只能输性别
            contentEditText.setHint("请填写您的性别");
            StringTool.setEditTextInhibitInputSpeChat(contentEditText, 1);
        } else if (StringUtil.equals(EDT_INPUT_TYPE_CODE, type)) {
            // 验证码
            contentEditText.setHint("请输入验证码");
            contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else if (StringUtil.equals(EDT_INPUT_TYPE_PHONE_SPACE, type)) {
            // 手机号有格式
            contentEditText.setHint("请设置手机号");
            contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        } else if (StringUtil.equals(EDT_INPUT_TYPE_PWD, type)) {
            // 密码
            contentEditText.setHint("请设置密码");
            // Visible-password text, so the text is shown in clear rather than masked.
            contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Allows up to 16 characters. getJudge accepts 8 or more, so 8 to 16 characters pass.
            contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }
    }


    public interface TextChangedListener {
        void textChangedListener(CharSequence s);

        void doSearchKey();
    }
}
