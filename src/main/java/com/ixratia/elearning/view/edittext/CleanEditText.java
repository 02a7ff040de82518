/*
 * Combines an inflated text field and a clear button into one search-style input. The clear button
 * is shown only while there is text. Each edit, and each search or Enter action, is passed to one
 * optional listener. The constructor inflates the layout into this view and then wires the
 * listeners, so the inner field exists once construction returns.
 */
package com.ixratia.elearning.view.edittext;

import android.content.Context;
import android.text.Editable;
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

public class CleanEditText extends RelativeLayout {
    ImageButton clearButton;

    EditText contentEditText;

    private TextChangedLinener textChangedLinener;

    /**
     * Callback for text edits, called on every change with the full current text, and for the
     * search key.
     */
    public interface TextChangedLinener {
         void textChangedLinener(CharSequence s);
         void doSearchKey();
    }

    public void setTextChangedLinener(TextChangedLinener textChangedLinener) {
        this.textChangedLinener = textChangedLinener;
    }

    /**
     * Moves the caret to the end after replacing the text; s must not be null because its length
     * is read.
     */
    public void setText(CharSequence s) {
        contentEditText.setText(s);
        contentEditText.setSelection(s.length());
    }

    public String getText() {
        return contentEditText.getText().toString();
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_edit_text_clear,this,true);
        initView();
    }

    private void initView(){
        clearButton = (ImageButton) findViewById(R.id.edit_text_clear_ib);
        contentEditText = (EditText) findViewById(R.id.edit_text_et);
        contentEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // Clearing goes through the text watcher, which hides this button and reports the
               // empty text to the listener.
               contentEditText.setText("");
            }
        });
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is notified before the button visibility is updated, and it
                // receives the whole text, not only the changed part.
                if(textChangedLinener != null) {
                    textChangedLinener.textChangedLinener(s);
                }
                if(s  == null || s.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                }else{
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
                        // Either the keyboard's search action or an Enter key event counts as a
                        // search and is consumed with true; anything else returns false so default
                        // handling runs.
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

    public EditText getEditText(){
        return contentEditText;
    }

}
