/*
 * Lets a user sign in with a phone number and an SMS code. Once the view is created, the bound
 * fields are wired up, the login button's enabled state is tied to the two inputs, and the
 * countdown callback is set. Tapping the code button posts a send-SMS request and, on success,
 * starts a 60-second countdown. Tapping login posts the phone and code, stores the returned member
 * id and token, and then calls finishGoHome on the hosting LoginActivity. Network callbacks return
 * early once the fragment is no longer added, and timer callbacks return early once onDestroyView
 * has cleared the view fields.
 */
package com.ixratia.elearning.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.LoginBySmsRequest;
import com.ixratia.elearning.cc.network.request.SendSmsRequest;
import com.ixratia.elearning.network.response.LoginRegisterResponse;
import com.ixratia.elearning.ui.perfectinformation.PerfectInformationActivity;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.cc.tools.CountingTimer;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.tools.RxWidget;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class QuickLoginFragment extends SimpleBarRootFragment {

    /**
     * Phone-number input; its text is the mobile sent with both the SMS request and the login
     * request.
     */
    @BindView(R.id.quick_phoneno_edittext)
    CleanPhoneNoEditText quick_phoneno_edittext;

    @BindView(R.id.quick_getverifycode_textview)
    TextView quick_getverifycode_textview;

    @BindView(R.id.quick_login)
    Button quick_login;

    /**
     * Code input, read only when login is tapped.
     */
    @BindView(R.id.quick_verify_edittext)
    CleanPhoneNoEditText quick_verify_edittext;

    private Unbinder unbinder;

    /**
     * Runs for 60 * 1000 = 60000 ms and ticks every 1000 ms, so one countdown gives about 60
     * ticks. The same instance is reused for each send, and it is started only after the SMS
     * request succeeds.
     */
    private CountingTimer timer = new CountingTimer(60 * 1000L, 1000L);

    private void initTimer() {
        timer.setCallback(new CountingTimer.Callback() {
            @Override
            public void onTick(int num) {
                // The timer can keep ticking after onDestroyView, where unbind sets this field to
                // null. Returning here keeps the callback from touching a destroyed view.
                if (quick_getverifycode_textview == null) {
                    return;
                }
                // Shows the number passed to onTick followed by "s" and disables the button, so a
                // new code cannot be requested while the countdown runs.
                quick_getverifycode_textview.setText("重新获取 (" + num + "s)");
                quick_getverifycode_textview.setEnabled(false);
                quick_getverifycode_textview.setBackgroundResource(R.drawable.login_quick_verification_start);
                quick_getverifycode_textview.setTextColor(getResources().getColor(R.color.selected_color));
            }

            @Override
            public void onFinish() {
                if (quick_getverifycode_textview == null) {
                    return;
                }
                // On finish, the label, enabled state, background and text colour go back to the
                // idle look, which allows a new request.
                quick_getverifycode_textview.setText("获取验证码");
                quick_getverifycode_textview.setEnabled(true);
                quick_getverifycode_textview.setBackgroundResource(R.drawable.login_quick_verification);
                quick_getverifycode_textview.setTextColor(getResources().getColor(R.color.text_black));
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_quick_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout from getLayoutResId. Binding must come after that so
        // the ids can be found in contentView. listernInput and initTimer must run after binding
        // because they read the bound fields.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar(true);
        // The Unbinder is kept so onDestroyView can clear these fields.
        unbinder = ButterKnife.bind(this, contentView);
        listernInput();
        initTimer();
        return contentView;
    }

    private void listernInput() {
        quick_phoneno_edittext.setType("1");
        quick_verify_edittext.setType("4");
        List<EditText> editTexts = new ArrayList<>();
        editTexts.add(quick_phoneno_edittext.getEditText());
        editTexts.add(quick_verify_edittext.getEditText());
        // The login button's enabled state follows each Boolean emitted for the two inner
        // EditTexts, so it can change as either field is edited.
        RxWidget.ObserveEt(editTexts, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                quick_login.setEnabled(aBoolean);
            }
        });
    }

    @OnClick({R.id.quick_getverifycode_textview, R.id.quick_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quick_getverifycode_textview:
                // Only an exactly empty phone string is rejected here. Any other text is sent as
                // is, and on failure the server's error message is shown.
                if (StringUtil.equals("", quick_phoneno_edittext.getText())) {
                    showCenterToast("您的手机号不能为空");
                    return;
                }
                showLoading();
                SendSmsRequest request = new SendSmsRequest();
                request.setMobile(quick_phoneno_edittext.getText());
                request.setType("2");
                // Both callbacks check isAdded first, so a response that arrives after the
                // fragment leaves its activity touches neither the loading view nor resources. In
                // that case hideLoading is skipped too.
                NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!isAdded()) {
                            return;
                        }
                        hideLoading();
                        // The countdown begins only once the server accepts the request, so a
                        // failed send leaves the button enabled.
                        timer.start();
                    }

                    @Override
                    public void onError(String msg, String errorMsg) {
                        if (!isAdded()) {
                            return;
                        }
                        hideLoading();
                        showCenterToast(errorMsg);
                    }
                });

                break;
            case R.id.quick_login:
                setLogin();
                break;
        }
    }

    /**
     * No local check of the inputs happens here; the button can only be enabled through the
     * listener set up in listernInput.
     */
    private void setLogin() {
        showLoading();
        String phoneno = quick_phoneno_edittext.getText();
        String verify = quick_verify_edittext.getText();
        LoginBySmsRequest request = new LoginBySmsRequest();
        request.setMobile(phoneno);
        request.setCode(verify);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<LoginRegisterResponse>() {
            @Override
            public void onSuccess(LoginRegisterResponse response) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // Credentials are stored before any navigation, so the next screen sees the
                // logged-in user.
                UserManager.login(response.getMemberId(), response.getToken());
                // An intact value of "0" opens PerfectInformationActivity, and any other value
                // shows a success toast instead. Both paths then call finishGoHome on the hosting
                // LoginActivity.
                if (StringUtil.equals(response.getIntact(), "0")) {
                    mActivity.startActivity(PerfectInformationActivity.class);
                } else {
                    showCenterToast("验证码登录成功");
                }
                ((LoginActivity) getActivity()).finishGoHome();
            }

            @Override
            public void onError(String msg, String errorMsg) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showCenterToast(errorMsg);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers onDestroyView running without a prior bind. Unbinding nulls the
        // view fields, which is what the timer callbacks test for.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
