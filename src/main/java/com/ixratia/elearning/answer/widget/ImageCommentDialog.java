/*
 * Shows a bottom-anchored comment input that also lists picked images in a removable five-column
 * grid and shows a character counter. The host supplies a SendBackListener for the text and an
 * optional OnClickAddPicListener for adding pictures. onCreateDialog builds the window, the input,
 * the grid adapter and all the listeners, and it sets the fields that the later methods depend on.
 * Image picking happens in the host: it reacts to clickAddPic, pushes the result in with
 * setAdapterData, and reads the final list back with getAdapterData. Cancelling runs onCancel, and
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.adapter.CommentPicAdapter;
import com.hty.common_lib.utils.LogUtil;
import com.hty.common_lib.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ImageCommentDialog extends DialogFragment {
    private EditText inputDlg;
    private Context context;
    private Dialog mDialog;
    public SendBackListener sendBackListener;
    /**
     * Optional: the add-picture button checks it for null, unlike sendBackListener, which is
     * called without a check.
     */
    public OnClickAddPicListener onClickAddPicListener;
    private String content;
    private String textHint;//输入提示
    private RecyclerView rvImgList;
    /**
     * Null until onCreateDialog runs; the data accessors near the end of the class check for that.
     */
    private CommentPicAdapter mAdapter;

    public interface OnClickAddPicListener {
        void clickAddPic();
    }

    public interface SendBackListener {
        void sendBack(String inputText);
        /**
         * sendBack receives the text when send is tapped with non-empty input; sendContent
         * receives the full text after every edit.
         */
        void sendContent(String inputText);
    }

    @SuppressLint("ValidFragment")
    public ImageCommentDialog(String textHint, String str, SendBackListener sendBackListener, OnClickAddPicListener onClickAddPicListener) {
        this.content = str;
        this.textHint = textHint;
        this.sendBackListener = sendBackListener;
        this.onClickAddPicListener = onClickAddPicListener;
    }

    /**
     * The system recreates a shown dialog through this constructor (after a rotation or a restore).
     * The host's listener is gone then, so onCreate closes the recreated dialog.
     */
    public ImageCommentDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sendBackListener == null) dismiss();
    }

    /**
     * Any exception, such as from a null context or view, is caught and printed, so callers are
     * never interrupted by it.
     */
    public void popSoftKeyboard(Context ctx, View et, boolean showOrHide) {
        try {
            InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (showOrHide) {
                et.requestFocus();//获取焦点
                inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);//显示键盘
            } else {
                inputManager.hideSoftInputFromWindow(et.getWindowToken(), 0);//隐藏键盘
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the dialog is built; otherwise clearing fires the watcher, which resets
     * the counter, disables send and reports an empty string.
     */
    public void clearTxt() {
        if (null != inputDlg) {
            inputDlg.setText("");
        }
    }

    /**
     * Targets the host activity's focused view; a missing activity or focused view ends in a
     * caught and logged NullPointerException.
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
     * Reached on a cancel such as a tap outside, but not on the back key, which the key listener
     * consumes. Returns early if onCreateDialog never set context.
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
        // Stored so that onCancel and the empty-text toast can use it later.
        context = getContext();
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = View.inflate(context, R.layout.dialog_image_comment_layout, null);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Places the window at the bottom at full width, with opaque content and the background
        // dimmed by half.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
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

        // Set before the watcher exists, so the counter and the send button reflect this text only
        // after the first edit.
        inputDlg.setText(content);
        ImageView ivAddPic = contentView.findViewById(R.id.ivAddPic);
        TextView tvTxtLength = contentView.findViewById(R.id.tvTxtLength);
        rvImgList = contentView.findViewById(R.id.rvImgList);
        // Picked images are laid out five per row.
        rvImgList.setLayoutManager(new GridLayoutManager(context, 5));
        mAdapter = new CommentPicAdapter(R.layout.item_select_pic);
        rvImgList.setAdapter(mAdapter);
        // Only a tap on a row's ivDel child removes that item; e.g. deleting the third image
        // removes position 2, and the later images shift back.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivDel) {
                mAdapter.remove(position);
            }
        });

        // Picking is left to the host: this only raises the callback, and the host later supplies
        // the list through setAdapterData.
        ivAddPic.setOnClickListener(v -> {
            if (null != onClickAddPicListener) {
                onClickAddPicListener.clickAddPic();
            }
        });
        inputDlg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over a fixed 500; e.g. 12 characters display as 12/500.
                tvTxtLength.setText(editable.length() + "/500");
                if (editable.length() > 0) {
                    ivCommentSend.setEnabled(true);
                    ivCommentSend.setSelected(true);
                } else {
                    ivCommentSend.setEnabled(false);
                    ivCommentSend.setSelected(false);
                }
                // Passes the whole current text to the host after every change.
                sendBackListener.sendContent(inputDlg.getText().toString());
            }
        });

        ivCommentSend.setOnClickListener(v -> {
            // Only zero-length text is rejected, so whitespace-only input is still passed to
            // sendBack.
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
        // Press and release both match, since the action is not checked. Returning true consumes
        // the key, so the default cancel and onCancel are skipped.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });
        // Waits 100 ms, then hides the keyboard for the activity's focused view, since the
        // dialog's own input is gone.
        mDialog.setOnDismissListener(dialog -> handler.postDelayed(() -> hideSoftKeyBoard(), 100));
        return mDialog;
    }

    /**
     * Returns the adapter's current list, including removals made in the dialog, or null before
     * onCreateDialog has run.
     */
    public List<LocalMedia> getAdapterData() {
        return null != mAdapter ? mAdapter.getData() : null;
    }

    /**
     * Replaces the whole list. Calls made before onCreateDialog are dropped, so the host must wait
     * until the dialog has been built.
     */
    public void setAdapterData(List<LocalMedia> data) {
        if (null != mAdapter) {
            mAdapter.setNewData(data);
        }
    }

    /**
     * Returns null until onCreateDialog has set the input.
     */
    public EditText getEdtView() {
        return inputDlg;
    }
}
