/*
 * Changes the account's phone number with two server calls. The next button sends an SMS code to
 * the number typed in the input box, and only when that succeeds does an SmsDialog open for the
 * code. Confirming a code of at least six characters posts it together with the number. On success
 * the new number is returned under "Mine_phone" with RESULT_OK, the key that UserInfoActivity and
 * ReplacePhoneActivity read for request code 102. The original number is used only in the hint
 * text.
 */
package com.ixratia.elearning.ui.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.cc.network.request.SendSmsRequest;
import com.ixratia.elearning.network.request.UpdatePhoneRequest;
import com.ixratia.elearning.ui.dialog.SmsDialog;

/**
 * 类描述：通过短信验证码更换手机号
 */
public class ValidationPhoneActivity extends SimpleBarRootActivity {

    /*** 原手机号 Mobile phone number*/
    private String mPhone;
    /*** 手机号输入框 Mobile phone number input box*/
    private EditText mEditText;
    /*** 验证码弹窗 Authentication code pop-up*/
    private SmsDialog mSmsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation_phone);
        initViews();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (getIntent() != null) {
            // initViews formats mPhone into the hint, so the hint shows the original number only
            // if this has already run.
            mPhone = getIntent().getStringExtra("Mine_phone");
        }
        setTitleBack("更换手机号");
    }

    @Override
    public void initViews() {
        super.initViews();
        final TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        final Button nextBtn = (Button) findViewById(R.id.btn_next);
        mEditText = (EditText) findViewById(R.id.et_phone);

        tvHint.setText(String.format(getString(R.string.msg_validation_phone), mPhone));
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSmsCode();
            }
        });
    }

    /**
     * 显示短信弹窗
     * Show SMS pop-up window
     */
    public void showSmsCodeDialog() {
        // Each successful send creates a new dialog that replaces any earlier one, and the
        // listener always reads from this field.
        mSmsDialog = new SmsDialog(this);
        mSmsDialog.setDialogListener(new SmsDialog.DialogListener() {
            @Override
            public void onInputOver(String inputText) {
            }

            @Override
            public void setOnPositiveListener(View button) {
                // Only a lower bound is checked: five characters are rejected, while six or more
                // are sent as they are.
                if (mSmsDialog.getInputText().length() < 6) {
                    showToast("请输入正确的验证码");
                } else {
                    /*** 更新手机号 Update the mobile phone number*/
                    updatePhone(mSmsDialog.getInputText());
                }
            }

            @Override
            public void setOnNegativeListener(View button) {
            }
        });
        mSmsDialog.show();
    }

    /**
     * 获取验证码
     * Get authentication code
     */
    public void getSmsCode() {
        // Only an empty box is stopped here; the server judges the number's format.
        if (TextUtils.isEmpty(mEditText.getText())) {
            showCenterToast("请输入更换的手机号");
            return;
        }

        showLoading();
        SendSmsRequest request = new SendSmsRequest();
        request.setMobile(mEditText.getText().toString());
        request.setType("4");

        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showToast("验证码发送成功");
                // The code dialog opens only after the server accepts the send; on error no dialog
                // appears and the user can tap next again.
                showSmsCodeDialog();
            }

            @Override
            public void onError(String code, String error) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showToast(error);
            }
        });
    }

    /**
     * 更换手机号
     * Replace your mobile phone number
     */
    public void updatePhone(String code) {
        showLoading();
        UpdatePhoneRequest request = new UpdatePhoneRequest();
        // The number is read from the input box again at this point rather than kept from the SMS
        // request, so it is whatever the box holds when the code is confirmed.
        request.setMobile(mEditText.getText().toString());
        request.setCode(code);

        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                if (mSmsDialog != null) {
                    // The dialog is dismissed explicitly because the activity finishes right
                    // after.
                    mSmsDialog.dismiss();
                }
                showToast("更换手机成功");
                Intent phoneIntent = getIntent();
                phoneIntent.putExtra("Mine_phone", mEditText.getText().toString());
                setResult(RESULT_OK, phoneIntent);
                finish();
            }

            @Override
            public void onError(String code, String error) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showToast(error);
                // The dialog stays open with its input cleared so the user can type the code
                // again.
                if (mSmsDialog != null) {
                    mSmsDialog.clearInputText();
                }
            }
        });
    }
}
