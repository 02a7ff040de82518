/*
 * Registers a new account: the user enters a nickname, real name, phone number, SMS code and a
 * password twice, picks a sex and accepts the terms, and the form is then posted in a
 * RegisterRequest. onCreate binds the views and calls initViews, which sets up the check boxes,
 * then the field hints and button enabling, then the countdown timer. Tapping the code link sends
 * a SendSmsRequest, and only on success does it start the timer that locks the link until the
 * countdown ends. A successful registration logs the user in through UserManager, then either
 * opens PerfectInformationActivity or shows a toast depending on the response's intact value, and
 * closes the screen. One listener serves all three check boxes and writes the shared sexString and
 * isCheckedText fields that setRegister reads.
 */
package com.ixratia.elearning.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.RegisterRequest;
import com.ixratia.elearning.cc.network.request.SendSmsRequest;
import com.ixratia.elearning.network.response.LoginRegisterResponse;
import com.ixratia.elearning.ui.perfectinformation.PerfectInformationActivity;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.cc.tools.CountingTimer;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.tools.RxWidget;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.view.edittext.PasswdEditText;
import com.ixratia.elearning.mine.activity.X5WebActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class RegisterActivity extends SimpleBarRootActivity {
    @BindView(R.id.nick_name_edittext)
    CleanPhoneNoEditText nick_name_edittext;
    @BindView(R.id.login_name_edittext)
    CleanPhoneNoEditText login_name_edittext;
    @BindView(R.id.login_phoneno_edittext)
    CleanPhoneNoEditText login_phoneno_edittext;
    @BindView(R.id.quick_verify_edittext)
    CleanPhoneNoEditText quick_verify_edittext;
    @BindView(R.id.quick_getverifycode_textview)
    TextView quick_getverifycode_textview;
    @BindView(R.id.login_passwd_edittext)
    PasswdEditText login_passwd_edittext;
    @BindView(R.id.login_repasswd_edittext)
    PasswdEditText login_repasswd_edittext;
    @BindView(R.id.register_bt)
    Button register_bt;
    @BindView(R.id.check_box_man)
    CheckBox checkBoxMan;
    @BindView(R.id.check_box_woman)
    CheckBox checkBoxWoman;
    @BindView(R.id.remind_check_box)
    CheckBox remind_check_box;
    @BindView(R.id.remind_text_tv)
    TextView remind_text_tv;
    @BindView(R.id.remind_layout)
    LinearLayout remind_layout;
    /**
     * Label of the chosen sex box, sent unchanged as the sex parameter. It starts as the man box's
     * label.
     */
    String sexString;
    /**
     * Both sex boxes in a fixed order for the listener's loop. The array is filled in initViews
     * before the listener is attached, so no slot is null when the listener runs.
     */
    private CheckBox[] checkBoxes = new CheckBox[2];
    /**
     * Drives the countdown on the code link. Its callbacks are set once in initTimer, and it is
     * started only after an SMS request succeeds.
     */
    private CountingTimer timer = new CountingTimer(60000, 1000);
    /**
     * Mirrors the terms check box. It starts true, so the box is shown checked and registration is
     * allowed until the user unchecks it.
     */
    private boolean isCheckedText = true;
    /**
     * Shared by the terms box and both sex boxes. For the sex pair it matches boxes by label text,
     * so their labels must differ.
     */
    CompoundButton.OnCheckedChangeListener listener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The terms box only records its state; the sex boxes exclude each other.
                    if (buttonView == remind_check_box) {
                        // Returning here matters: the terms box is not in checkBoxes, so the loop
                        // below would find no label match and would uncheck both sex boxes without
                        // changing sexString.
                        isCheckedText = isChecked;
                        return;
                    }
                    // Uncheck events are ignored. This absorbs the nested callback from
                    // setChecked(false) on the other box and leaves sexString unchanged when the
                    // user clears a box.
                    if (isChecked) {
                        // Example: checking the woman box makes slot 1 match, so it keeps its
                        // check and sexString takes its label, while slot 0 is unchecked.
                        // setChecked(true) on slot 1 changes no state, so it does not call back
                        // again.
                        for (int i = 0; i < checkBoxes.length; i++) {
                            if (checkBoxes[i]
                                    .getText()
                                    .toString()
                                    .equals(buttonView.getText().toString())) {
                                checkBoxes[i].setChecked(true);
                                sexString = buttonView.getText().toString();
                            } else {
                                checkBoxes[i].setChecked(false);
                            }
                        }
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding comes first because initViews uses every bound field.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void initViews() {
        setTitleBack("");
        // The state is set before the listener is registered, so it raises no callback and
        // isCheckedText keeps its default.
        remind_check_box.setChecked(isCheckedText);
        remind_check_box.setOnCheckedChangeListener(listener);
        // The man box is also checked before its listener is attached, which is why sexString is
        // assigned directly on the next line.
        checkBoxMan.setChecked(true);
        sexString = checkBoxMan.getText().toString();
        checkBoxes[0] = checkBoxMan;
        checkBoxes[1] = checkBoxWoman;
        checkBoxMan.setOnCheckedChangeListener(listener);
        checkBoxWoman.setOnCheckedChangeListener(listener);
        listernInput();
        initTimer();
    }

    private void listernInput() {
        login_phoneno_edittext.setType("1");
        nick_name_edittext.setHint("请设置您的昵称");
        nick_name_edittext.setType("2");
        login_name_edittext.setHint("请填写您的姓名");
        login_name_edittext.setType("2");
        quick_verify_edittext.setType("4");
        login_passwd_edittext.setHint("请设置您的密码");
        login_repasswd_edittext.setHint("请重新输入您的密码");
        List<EditText> list = new ArrayList<>();
        list.add(nick_name_edittext.getEditText());
        list.add(login_name_edittext.getEditText());
        list.add(login_phoneno_edittext.getEditText());
        list.add(quick_verify_edittext.getEditText());
        list.add(login_passwd_edittext.getEditText());
        list.add(login_repasswd_edittext.getEditText());
        // All six inner edit texts feed RxWidget.ObserveEt, and its Boolean becomes the register
        // button's enabled state. The terms box is not part of this and is checked only in
        // setRegister.
        RxWidget.ObserveEt(
                list,
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        register_bt.setEnabled(aBoolean);
                    }
                });
    }

    private void initTimer() {
        timer.setCallback(
                new CountingTimer.Callback() {
                    @Override
                    public void onTick(int last) {
                        // The binding's unbind sets this field to null, so a tick that arrives
                        // after that returns without touching the view.
                        if (quick_getverifycode_textview == null) {
                            return;
                        }
                        quick_getverifycode_textview.setText("重新获取 (" + last + "s)");
                        // The link stays disabled for the whole countdown, so no other code can be
                        // requested until onFinish enables it again.
                        quick_getverifycode_textview.setEnabled(false);
                        quick_getverifycode_textview.setBackgroundResource(
                                R.drawable.login_quick_verification_start);
                        quick_getverifycode_textview.setTextColor(
                                getResources().getColor(R.color.selected_color));
                    }

                    @Override
                    public void onFinish() {
                        if (quick_getverifycode_textview == null) {
                            return;
                        }
                        // onFinish restores the text, enabled state, background and color that
                        // onTick changed, leaving the link as it was before the request.
                        quick_getverifycode_textview.setText("获取验证码");
                        quick_getverifycode_textview.setEnabled(true);
                        quick_getverifycode_textview.setBackgroundResource(
                                R.drawable.login_quick_verification);
                        quick_getverifycode_textview.setTextColor(
                                getResources().getColor(R.color.text_black));
                    }
                });
    }

    @OnClick({R.id.quick_getverifycode_textview, R.id.register_bt, R.id.remind_text_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.quick_getverifycode_textview) {
            // 获取验证码
            if (StringUtil.equals("", login_phoneno_edittext.getText())) {
                // Only an empty phone number is caught here; no format check is made before the
                // request is sent.
                showCenterToast("您的手机号不能为空");
                return;
            }
            // Both callbacks hide the loading state unless the activity has already been
            // destroyed.
            showLoading();
            SendSmsRequest request = new SendSmsRequest();
            request.setMobile(login_phoneno_edittext.getText());
            request.setType("1");
            NetworkManage.getInstance()
                    .postParser(
                            request,
                            new SimpleRequestListener<String>() {
                                @Override
                                public void onSuccess(String m) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    hideLoading();
                                    // The countdown starts only after a successful response, so a
                                    // failed send leaves the link enabled for an immediate retry.
                                    timer.start();
                                }

                                @Override
                                public void onError(String code, String msg) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    hideLoading();
                                    showCenterToast(msg);
                                }
                            });
        } else if (id == R.id.register_bt) {
            // 注册
            setRegister();
        } else if (id == R.id.remind_text_tv) {
            // 查看条款
            startActivity(X5WebActivity.class);
        }
    }

    /**
     * Reads all six fields, then applies the local checks in order: terms accepted first, then
     * matching passwords. Either failure shows a toast and sends nothing.
     */
    private void setRegister() {
        String nickname = nick_name_edittext.getText();
        String phoneNumber = login_phoneno_edittext.getText();
        String realName = login_name_edittext.getText();
        String code = quick_verify_edittext.getText();
        String password = login_passwd_edittext.getText();
        String repwd = login_repasswd_edittext.getText();
        if (!isCheckedText) {
            showCenterToast("请先阅读并同意用户协议");
            return;
        }
        if (!StringUtil.equals(password, repwd)) {
            showCenterToast("您两次输入的密码不一致");
            return;
        }
        // Loading is shown only after both checks pass, so the early returns never leave it
        // visible.
        showLoading();
        RegisterRequest request = new RegisterRequest();
        request.setCode(code);
        request.setMobile(phoneNumber);
        request.setNickName(nickname);
        request.setPassword(password);
        request.setRealName(realName);
        request.setSex(sexString);
        NetworkManage.getInstance()
                .postParser(
                        request,
                        new SimpleRequestListener<LoginRegisterResponse>() {
                            @Override
                            public void onSuccess(LoginRegisterResponse s) {
                                if (isDestroyed()) {
                                    return;
                                }
                                hideLoading();
                                // The member id and token are stored before any navigation, so the
                                // session exists before PerfectInformationActivity opens.
                                UserManager.login(s.getMemberId(), s.getToken());
                                // An intact value of "0" opens the profile-completion screen, and
                                // any other value only shows the success toast. This screen
                                // finishes in both branches.
                                if (StringUtil.equals(s.getIntact(), "0")) {
                                    startActivity(PerfectInformationActivity.class);
                                } else {
                                    showCenterToast("注册成功");
                                }
                                finish();
                            }

                            @Override
                            public void onError(String code, String msg) {
                                if (isDestroyed()) {
                                    return;
                                }
                                hideLoading();
                                // On error the form stays filled, so the user can correct it and
                                // tap register again.
                                showCenterToast(msg);
                            }
                        });
    }
}
