/*
 * Shows a dialog for entering an SMS verification code into a PasswordInputEdt and reports the
 * user's actions to a DialogListener. onCreate inflates the layout, sizes the window, looks up the
 * views and then wires the handlers, in that order, because the handlers are attached to the views
 * found just before. The positive button and a completed code are only forwarded to the listener,
 * which leaves closing to the caller, while the negative button forwards and then dismisses.
 * Callers read or reset the typed code through getInputText and clearInputText.
 */
package com.ixratia.elearning.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.utils.uitools.DensityUtil;
import com.ixratia.elearning.view.pwd.PasswordInputEdt;

/*******
 * 
 * 类描述：短信验证码输入弹窗
 * 
 ********/

public class SmsDialog extends Dialog {

    private final Context mContext;

    private TextView mTvTitle;
    private TextView mTvPositive;
    private TextView mTvNegative;
    
    private PasswordInputEdt mPasswordInputEdt;

    private DialogListener mDialogListener;

    public SmsDialog(@NonNull Context context) {
        // Without an explicit theme, MyDialogStyle is used.
        super(context, R.style.MyDialogStyle);
        mContext = context;
    }

    public SmsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_sms, null));
        initWindow();
        initViews();
        setOnListener();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置（弹窗出现的位置）
        wl.x = 0; // x小于0左移，大于0右移
        wl.y = 0; // y小于0上移，大于0下移
        // The width is 85% of the screen, truncated by the cast: a width of 1080 gives 918, and
        // the height follows the content.
        wl.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.85); // 设置宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        window.setAttributes(wl);
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mPasswordInputEdt = (PasswordInputEdt) findViewById(R.id.et_pwd);
        mTvPositive = (TextView) findViewById(R.id.tv_positive);
        mTvNegative = (TextView) findViewById(R.id.tv_negative);
    }

    /**
     * 设置标题
     */
    private SmsDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * 设置标题颜色
     */
    private SmsDialog setTitleColor(int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    /**
     * 设置确定文字
     */
    private SmsDialog setPositiveText(String positiveName) {
        mTvPositive.setText(positiveName);
        return this;
    }

    /**
     * 设置确定文字颜色
     */
    private SmsDialog setPositiveTextColor(int color) {
        mTvPositive.setTextColor(color);
        return this;
    }

    /**
     * 设置取消文字
     */
    private SmsDialog setNegativeText(String negativeName) {
        mTvNegative.setText(negativeName);
        return this;
    }

    /**
     * 设置取消文字颜色
     */
    private SmsDialog setNegativeTextColor(int color) {
        mTvNegative.setTextColor(color);
        return this;
    }

    /**
     * 获取内容回调
     */
    public DialogListener getDialogListener() {
        return mDialogListener;
    }

    /**
     * Valid only after onCreate has run, since the input view is assigned there.
     */
    public String getInputText(){
        return mPasswordInputEdt.getInputText();
    }
    
    public void clearInputText(){
        mPasswordInputEdt.clearInputText();
    }

    /**
     * 设置内容回调
     */
    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    private void setOnListener() {
        mTvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so the listener decides whether it closes, for
                // example after checking the code.
                if (mDialogListener != null) {
                    mDialogListener.setOnPositiveListener(view);
                }
            }
        });
        mTvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogListener != null) {
                    mDialogListener.setOnNegativeListener(view);
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
        
        // Forwards the code the input widget reports once input is complete, passing the text
        // unchanged.
        mPasswordInputEdt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String text) {
                if (mDialogListener != null) {
                    mDialogListener.onInputOver(text);
                }
            }
        });
    }

    /**
     * 销毁dialog
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The three callbacks are made from the positive click, the negative click and completed
     * input.
     */
    public interface DialogListener {
        void setOnPositiveListener(View v);
        void setOnNegativeListener(View v);
        void onInputOver(String text);
    }
}
