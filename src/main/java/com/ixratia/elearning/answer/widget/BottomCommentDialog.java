/*
 * Shows a bottom-anchored, full-width comment input and reports the typed text to a host through
 * SendBackListener. The host builds it with the three-argument constructor. onCreateDialog
 * inflates the layout, fills in the hint and starting text, and wires the text watcher, send
 * button, back key and dismiss handling. It also sets the context, mDialog and inputDlg fields
 * that the later callbacks read. Cancelling, such as a tap outside, goes through onCancel, and
 * every dismiss hides the keyboard after a short delay.
 */
package com.ixratia.elearning.answer.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ixratia.elearning.R;
import com.hty.common_lib.utils.LogUtil;
import com.hty.common_lib.utils.ToastUtil;

public class BottomCommentDialog extends DialogFragment {
    private EditText inputDlg;
    private Context context;
    private Dialog mDialog;
    /**
     * Must be non-null once the dialog is built, because the watcher and the send button call it
     * without a check.
     */
    public SendBackListener sendBackListener;
    private String content;
    private String textHint;//输入提示

    /**
     * sendBack receives the text when send is tapped with non-empty input; sendContent receives
     * the full text after every edit, including one that clears it.
     */
    public interface SendBackListener {
        void sendBack(String inputText);
        void sendContent(String inputText);
    }

    @SuppressLint("ValidFragment")
    public BottomCommentDialog(String textHint, String str, SendBackListener sendBackListener) {
        this.content = str;
        this.textHint = textHint;
        this.sendBackListener = sendBackListener;
    }

    /**
     * The system recreates a shown dialog through this constructor (after a rotation or a restore).
     * The host's listener is gone then, so onCreate closes the recreated dialog.
     */
    public BottomCommentDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sendBackListener == null) dismiss();
    }

    /**
     * Static, so it works without a dialog instance: it either focuses et and asks for the
     * keyboard, or hides the keyboard using et's window token.
     */
    public static void popSoftKeyboard(Context ctx, View et, boolean showOrHide) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showOrHide) {
            et.requestFocus();//获取焦点
            inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);//显示键盘
        } else {
            inputManager.hideSoftInputFromWindow(et.getWindowToken(), 0);//隐藏键盘
        }

    }

    /**
     * Does nothing before onCreateDialog has set inputDlg; otherwise the empty text fires the
     * watcher, which disables send and passes an empty string to sendContent.
     */
    public void clearTxt() {
        if (null != inputDlg) {
            inputDlg.setText("");
        }
    }

    /**
     * Targets whichever view has focus in the host activity; with no activity or no focused view,
     * the NullPointerException is caught and logged instead of thrown.
     */
    public void hideSoftKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            LogUtil.e("TAG", "=====" + e.getMessage());
        }
    }

    /**
     * Reached when the dialog is cancelled, e.g. by a tap outside; the back key is consumed by the
     * key listener and never gets here. context stays null if onCreateDialog never ran.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                //强制隐藏键盘
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field so that onCancel can reach the input method service later.
        context = getContext();
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = View.inflate(context, R.layout.dialog_answer_comment_layout, null);
        mDialog.setContentView(contentView);
        // Both the dialog and the fragment are cancellable, so a tap outside cancels the dialog
        // and runs onCancel.
        mDialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            // Anchors the window to the bottom edge at full width, with the content opaque and the
            // area behind it dimmed by half.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                lp.gravity = Gravity.BOTTOM;
                lp.alpha = 1.0f;
                lp.dimAmount = 0.5f;//调节透明度
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
            //dialog背后变暗
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        inputDlg = contentView.findViewById(R.id.dialog_comment_content);
        inputDlg.setHint(textHint);
        final TextView ivCommentSend = contentView.findViewById(R.id.tv_dialog_send);

        // Set before the watcher is attached, so the starting text neither reaches sendContent nor
        // changes the send button's state; that happens on the first edit.
        inputDlg.setText(content);
        inputDlg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled and highlighted only while at least one character is present;
                // deleting the last character turns both off.
                if (editable.length() > 0) {
                    ivCommentSend.setEnabled(true);
                    ivCommentSend.setSelected(true);
                } else {
                    ivCommentSend.setEnabled(false);
                    ivCommentSend.setSelected(false);
                }
                // Passes the whole current text on every change, not just the edited part.
                sendBackListener.sendContent(inputDlg.getText().toString());
            }
        });

        ivCommentSend.setOnClickListener(v -> {
            // isEmpty rejects only zero length, so whitespace such as two spaces is still sent
            // through sendBack.
            if (TextUtils.isEmpty(inputDlg.getText().toString())) {
                ToastUtil.customMsgToastShort(context, getString(R.string.common_str_comment_content_no_empty));
            } else {
                sendBackListener.sendBack(inputDlg.getText().toString());
            }
        });

        inputDlg.setFocusable(true);
        inputDlg.setFocusableInTouchMode(true);
        inputDlg.requestFocus();
        //监听返回键
        final Handler handler = new Handler();
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // The event action is not checked, so both press and release reach here. Returning
            // true consumes the key, so the dialog's default cancel never runs.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });
        // Waits 100 ms, then hides the keyboard for the activity's focused view rather than for
        // the input, which belonged to the closed dialog.
        mDialog.setOnDismissListener(dialog -> handler.postDelayed(() -> hideSoftKeyBoard(), 100));
        return mDialog;
    }

}
