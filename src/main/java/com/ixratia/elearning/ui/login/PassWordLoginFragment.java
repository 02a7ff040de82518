/*
 * Provides the password login form inside LoginActivity: a phone field, a password field, a
 * forgot-password link and a login button. After the view is created and bound, listernInput ties
 * the login button's enabled state to both fields. Tapping login posts the mobile number and
 * password as a LoginByPwdRequest. The reply either logs the user in and closes the host activity,
 * or shows the server's error message.
 */
package com.ixratia.elearning.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.LoginByPwdRequest;
import com.ixratia.elearning.network.response.LoginRegisterResponse;
import com.ixratia.elearning.mine.activity.ForgetPasswordActivity;
import com.ixratia.elearning.ui.perfectinformation.PerfectInformationActivity;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.tools.RxWidget;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.view.edittext.PasswdEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码登录
 */

public class PassWordLoginFragment extends SimpleBarRootFragment {

    @BindView(R.id.forgetpasswd)
    TextView forgetpasswd;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.login_passwd_edittext)
    PasswdEditText login_passwd_edittext;
    @BindView(R.id.login_phoneno_edittext)
    CleanPhoneNoEditText login_phoneno_edittext;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class; binding must follow it and must come before
        // listernInput, which reads the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar(true);
        unbinder = ButterKnife.bind(this, view);
        listernInput();
        return view;
    }


    private void listernInput() {
        login_phoneno_edittext.setType("1");
        List editTextList = new ArrayList<>();
        editTextList.add(login_phoneno_edittext.getEditText());
        editTextList.add(login_passwd_edittext.getEditText());
        // RxWidget watches both edit texts and passes a boolean that becomes the login button's
        // enabled state.
        RxWidget.ObserveEt(editTextList, input -> login.setEnabled(input));
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.forgetpasswd, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetpasswd:
                //忘记密码
                mActivity.startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.login:
                //登录事件
                setLogin();
                break;
        }
    }

    //密码登录
    private void setLogin() {
        // Shown before the request; both callbacks hide it, but only while the fragment is still
        // added.
        showLoading();
        final String mobile = login_phoneno_edittext.getText();
        String password = login_passwd_edittext.getText();
        LoginByPwdRequest request = new LoginByPwdRequest();
        request.setMobile(mobile);
        request.setPassword(password);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<LoginRegisterResponse>() {
            @Override
            public void onSuccess(LoginRegisterResponse response) {
                // A reply that arrives after the fragment was removed is dropped, so no UI or
                // activity call runs on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                UserManager.login(response.getMemberId(), response.getToken());
                // An intact value of "0" opens PerfectInformationActivity; otherwise a toast
                // confirms the login. Both paths then close LoginActivity, so this fragment must
                // be hosted by it or the cast fails.
                if (StringUtil.equals(response.getIntact(), "0")) {
                    mActivity.startActivity(PerfectInformationActivity.class);
                } else {
                    showCenterToast("密码登录成功");
                }
                ((LoginActivity) getActivity()).finishGoHome();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // On failure the user stays on the form, with the error message shown.
                showCenterToast(errorMsg);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields and click listeners once the view is gone; the null
        // check covers a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_passwd_login;
    }
}
