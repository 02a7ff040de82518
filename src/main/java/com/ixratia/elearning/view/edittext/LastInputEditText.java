/*
 * Edit text that keeps the caret at the end of the text.
 */
package com.ixratia.elearning.view.edittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class LastInputEditText extends AppCompatEditText {
	public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public LastInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LastInputEditText(Context context) {
		super(context);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// Only a collapsed caret is moved, so a selected range stays as chosen, while a tap
		// mid-text still leaves the caret at the end.
		if(selStart == selEnd) {
			setSelection(getText().length());
		}
	}

}
