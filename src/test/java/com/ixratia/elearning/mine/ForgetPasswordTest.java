/*
 * Resets a password through the forgot-password screen, reached from the login page. The test
 * requests an SMS code for the typed phone, reads that code from the test server, and sets a new
 * password twice. It then returns to login and signs in with the new password.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.edittext.PasswordEditText;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.mine.activity.ForgetPasswordActivity;

import org.junit.Test;

public class ForgetPasswordTest extends MineCase {
    /**
     * A different phone from MineCase's PHONE, so changing its password does not alter the login
     * other tests use.
     */
    private static final String FORGETFUL = "13900000010";

    @Test
    public void resetSendsTheTypedPhoneAndTheNewPasswordLogsIn() {
        main = startApp();
        main.findViewById(R.id.rbMine).performClick();
        waitFor("the mine tab", () -> main.findViewById(R.id.tvLoginOrRegister) != null);
        main.findViewById(R.id.tvLoginOrRegister).performClick();
        LoginActivity login = launchNext();
        // The forgot-password link is on the password-login page, so that page is selected first.
        login.findViewById(R.id.rbPasswordLogin).performClick();
        waitFor("the login page", () -> login.findViewById(R.id.tvForgetPwd) != null);
        login.findViewById(R.id.tvForgetPwd).performClick();
        ForgetPasswordActivity forget = launchNext();

        ((CleanPhoneNoEditText) forget.findViewById(R.id.loginPhoneNoEdt)).setText(FORGETFUL);
        forget.findViewById(R.id.quickGetVerifyCodeTv).performClick();
        // Waiting on the code for this exact number proves the request used the typed phone.
        waitFor("the SMS code to the typed phone", () -> server.lastSmsCode(FORGETFUL) != null);
        ((CleanPhoneNoEditText) forget.findViewById(R.id.quickVerifyEdt)).setText(server.lastSmsCode(FORGETFUL));
        ((CleanPhoneNoEditText) forget.findViewById(R.id.loginPwdEdt)).setText("n246810");
        ((CleanPhoneNoEditText) forget.findViewById(R.id.loginRePwdEdt)).setText("n246810");
        forget.findViewById(R.id.btnForgetSure).performClick();
        waitFor("the reset", forget::isFinishing);

        returnTo(login);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        ((CleanPhoneNoEditText) login.findViewById(R.id.loginPhoneNoEdt)).setText(FORGETFUL);
        ((PasswordEditText) login.findViewById(R.id.loginPwdEdt)).setText("n246810");
        // The agreement box is checked before this, so login is not blocked. Success finishes the
        // login screen.
        login.findViewById(R.id.btnLogin).performClick();
        waitFor("the login with the new password", login::isFinishing);
        assertTrue(UserManager.isLogin());
    }
}
