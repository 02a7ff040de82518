/*
 * Shows a bottom-anchored dialog with a text field for writing a comment, prefilled with a hint
 * and prior content. Each edit updates a counter shown against 1000 and passes the whole text to
 * sendContent. The send button passes non-empty text to sendBack and shows a toast for empty text;
 * the dialog does not close itself after sending. It closes on the back key, the cancel icon or a
 * tap outside, and the dismiss listener hides the keyboard 100 ms later.
 */
package com.ixratia.elearning.exam.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.hty.common_lib.utils.KeyboardUtils;
import com.hty.common_lib.utils.ToastUtil;

public class KeyMapDialog extends DialogFragment {

    private EditText inputDlg;
    private Dialog dialog;
    private String content;
    private String textHint;

    /**
     * Set only in onCreateDialog; onCancel returns early while it is still null.
     */
    private Context context;
    private Activity mActivity;
    /**
     * Called without a null check by the text watcher and the send button, so it must be set
     * before the dialog is built.
     */
    public KeyMapDialog.SendBackListener sendBackListener;

    /**
     * Keeps the arguments in fields rather than in a Bundle, so a fragment recreated by the system
     * has no hint, content or listener, and closes (see onCreate).
     */
    @SuppressLint("ValidFragment")
    public KeyMapDialog(Activity activity, String textHint, String content,
                        KeyMapDialog.SendBackListener sendBackListener) {
        mActivity = activity;
        this.textHint=textHint;
        this.content=content;
        this.sendBackListener = sendBackListener;
    }

    /**
     * The system recreates a shown dialog through this constructor (after a rotation or a restore).
     * The host's listener is gone then, so onCreate closes the recreated dialog.
     */
    public KeyMapDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sendBackListener == null) dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getContext();
        // requestWindowFeature must be called before setContentView, as Android rejects window
        // features once content has been added.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //实例化dialog
        View dialogView = View.inflate(getActivity(), R.layout.dialog_comment_layout, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        setCancelable(true);

        Window window = dialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            if (layoutParams != null) {
                // The window is anchored to the bottom, spans the full width and dims the screen
                // behind it by half.
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.alpha = 1.0f;
                layoutParams.dimAmount = 0.5f;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        inputDlg = dialogView.findViewById(R.id.dialog_comment_content);
        inputDlg.setHint(textHint);
        ImageView tvDialogCancel = dialogView.findViewById(R.id.tv_dialog_cancel);
        TextView tvCommentSend = dialogView.findViewById(R.id.iv_dialog_comment_send);
        TextView tvInputNum = dialogView.findViewById(R.id.tvInputNum);

        inputDlg.setText(content);
        // With no prior content, the counter keeps the layout's own text until the first edit;
        // content of 12 characters shows "12/1000".
        if (StringUtil.isNotEmpty(content)){
            tvInputNum.setText(content.length() + "/1000");
        }

        // The watcher is added after setText, so the prefilled content is not reported to
        // sendContent; only later edits are.
        inputDlg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvInputNum.setText(editable.length() + "/1000");
                // The host receives the entire current text on every change, not just the edited
                // part.
                sendBackListener.sendContent(inputDlg.getText().toString());

            }
        });

        tvCommentSend.setOnClickListener(v -> {
            // TextUtils.isEmpty only rejects a zero-length string, so text made only of spaces is
            // still passed to sendBack.
            if (TextUtils.isEmpty(inputDlg.getText().toString())) {
                ToastUtil.customMsgToastShort(getContext(), getString(R.string.common_str_comment_content_no_empty));
            } else {
                sendBackListener.sendBack(inputDlg.getText().toString());
            }
        });

        inputDlg.setFocusable(true);
        inputDlg.setFocusableInTouchMode(true);
        inputDlg.requestFocus();
        // The Handler is bound to the looper of the thread running onCreateDialog, so the delayed
        // keyboard hiding runs on that thread.
        final Handler handler = new Handler();
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            // The back key is consumed and dismisses without canceling, so onCancel is skipped and
            // the dismiss listener hides the keyboard instead.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });
        dialog.setOnDismissListener(dialog -> {
            // Hide the keyboard shortly after the dialog is dismissed
            handler.postDelayed((Runnable) () -> {
                KeyboardUtils.hideSoftInput(mActivity);
            }, 100);
        });

        tvDialogCancel.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(mActivity);
            // Unlike dismiss, this still closes the dialog after the host's state has been saved,
            // at the cost of that change not being recorded in the saved state.
            dismissAllowingStateLoss();
        });

        return dialog;
    }

    /**
     * sendBack receives the text when send is tapped with non-empty input; sendContent receives
     * the full text after every edit.
     */
    public interface SendBackListener {
        void sendBack(String inputText);
        void sendContent(String inputText);
    }
}
