/*
 * Lets a user bind a phone number to the account named by an open ID passed in the launching
 * intent. The user requests an SMS code, enters it, and submits both with the open ID in a
 * registration request. onCreate binds the views, reads the open ID, ties the submit button's
 * enabled state to a watcher on both inputs, and attaches the countdown callback. A successful SMS
 * send starts the countdown, whose ticks keep the code button disabled until it finishes. A
 * successful registration logs the user in, then opens PerfectInformationActivity or shows a
 * toast, and closes this screen in both cases.
 */
package com.ixratia.elearning.ui.bingphone;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.cc.network.request.SendSmsRequest;
import com.ixratia.elearning.network.request.ThreeLoginRegisterThirdRequest;
import com.ixratia.elearning.network.response.ThreeLoginCheckAuthResponse;
import com.ixratia.elearning.ui.perfectinformation.PerfectInformationActivity;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.cc.tools.CountingTimer;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.tools.RxWidget;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BindPhoneActivity extends SimpleBarRootActivity {

    @BindView(R.id.bind_phoneno_edittext)
    CleanPhoneNoEditText bind_phoneno_edittext;
    @BindView(R.id.bind_verify_edittext)
    CleanPhoneNoEditText bind_verify_edittext;
    @BindView(R.id.bind_getverifycode_textview)
    TextView bind_getverifycode_textview;
    @BindView(R.id.bind_bt)
    Button bind_bt;
    /**
     * Counts down 60 seconds (60 * 1000 ms) in 1000 ms steps. Each tick value is shown with an "s"
     * suffix on the code button. It is started only after an SMS request succeeds.
     */
    private CountingTimer timer = new CountingTimer(60 * 1000L, 1000L);
    /**
     * Credential for the registration request, read from the launching intent in onCreate.
     */
    String openId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Binding must come after setContentView so the ids can be found. It must also come before
        // listernInput and initTimer, which use the bound fields at once.
        ButterKnife.bind(this);

        setTitleBack("");
        openId = getEntityForIntent(String.class);
        listernInput();
        initTimer();
    }


    private void initTimer() {
        timer.setCallback(new CountingTimer.Callback() {
            @Override
            public void onTick(int t) {
                // Ticks can still arrive after unbind has set this field to null, so the callback
                // returns early instead of touching a cleared view.
                if (bind_getverifycode_textview == null) {
                    return;
                }
                bind_getverifycode_textview.setText("重新获取" + " (" + t + "s)");
                // Keeping the button disabled while the countdown runs stops another SMS request
                // until onFinish re-enables it.
                bind_getverifycode_textview.setEnabled(false);
                bind_getverifycode_textview.setBackgroundResource(R.drawable.login_quick_verification_start);
                bind_getverifycode_textview.setTextColor(getResources().getColor(R.color.selected_color));
            }

            @Override
            public void onFinish() {
                if (bind_getverifycode_textview == null) {
                    return;
                }
                // Restores the initial label, enabled state, background and color once the
                // countdown ends.
                bind_getverifycode_textview.setText("获取验证码");
                bind_getverifycode_textview.setEnabled(true);
                bind_getverifycode_textview.setBackgroundResource(R.drawable.login_quick_verification);
                bind_getverifycode_textview.setTextColor(getResources().getColor(R.color.text_black));
            }
        });
    }

    private void listernInput() {

        // The type strings are passed through unchanged to the custom input views.
        bind_phoneno_edittext.setType("1");
        bind_verify_edittext.setType("4");

        List<EditText> list = new ArrayList<>();
        list.add(bind_phoneno_edittext.getEditText());
        list.add(bind_verify_edittext.getEditText());
        // The submit button's enabled state follows every Boolean that RxWidget.ObserveEt emits
        // for the two inner EditTexts.
        RxWidget.ObserveEt(list, new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                bind_bt.setEnabled(aBoolean);
            }
        });
    }


    @OnClick({R.id.bind_getverifycode_textview, R.id.bind_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.bind_getverifycode_textview:

                // Only a completely empty number is rejected here. Any non-empty text is sent as
                // entered.
                if (StringUtil.equals("", bind_phoneno_edittext.getText())) {
                    showCenterToast("您的手机号不能为空");
                    return;
                }

                SendSmsRequest request = new SendSmsRequest();
                request.setMobile(bind_phoneno_edittext.getText());
                request.setType("1");
                // The countdown starts only on success, so after a failed send the button stays
                // enabled for a retry and the server's message is shown.
                NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {
                    @Override
                    public void onSuccess(String response) {
                        timer.start();
                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                        showCenterToast(errorMsg);
                    }
                });
                break;


            case R.id.bind_bt:

                setRegisterThird();
                break;
        }
    }


    /**
     * 第三方注册接口
     */
    private void setRegisterThird() {
        // Phone number, typed code and open ID all go into one request, with the identity type
        // fixed at "3".
        String mobile = bind_phoneno_edittext.getText();
        String code = bind_verify_edittext.getText();
        ThreeLoginRegisterThirdRequest request = new ThreeLoginRegisterThirdRequest();
        request.setMobile(mobile);
        request.setCode(code);
        request.setCredential(openId);
        request.setIdentityType("3");
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<ThreeLoginCheckAuthResponse>() {
            @Override
            public void onSuccess(ThreeLoginCheckAuthResponse response) {
                // Login data is stored before the branch, so it is saved whether or not the
                // response marks the profile as intact.
                UserManager.login(response.getMemberId(), response.getToken());
                // An intact value of exactly "0" opens PerfectInformationActivity. Any other
                // value, including null, only shows the success toast.
                if (StringUtil.equals(response.getIntact(),"0")){
                    startActivity(PerfectInformationActivity.class);
                }else {
                    showCenterToast("手机号码绑定成功！");
                }
                finish();
            }
        });
    }

}
