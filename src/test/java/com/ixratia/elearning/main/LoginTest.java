/*
 * Covers logging in from the Mine tab: by SMS code, by password with a keyboard Enter in the phone
 * field, a wrong password refused with the server's message, and an empty phone refused by the
 * form. openLogin starts the app, opens the login screen on the chosen page and ticks the
 * agreement. A successful login must finish the screen, leave UserManager logged in, and show the
 * member's nickname on the Mine tab.
 */
package com.ixratia.elearning.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.edittext.PasswordEditText;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {
    /**
     * The seeded member's phone; the server issues SMS codes against it and accepts its password.
     */
    private static final String PHONE = "13800000000";
    /**
     * Set by openLogin and read again when the Mine tab is checked after login.
     */
    private MainActivity main;

    /** From the Mine tab's login entry, with the agreement ticked, on the given login page. */
    private LoginActivity openLogin(int page) {
        main = startApp();
        main.findViewById(R.id.rbMine).performClick();
        waitFor("the mine tab", () -> main.findViewById(R.id.tvLoginOrRegister) != null);
        main.findViewById(R.id.tvLoginOrRegister).performClick();
        LoginActivity login = launchNext();
        // page is the id of the radio button for the wanted form, either rbQuickLogin or
        // rbPasswordLogin.
        login.findViewById(page).performClick();
        // Waits for that page's own phone field: quickPhoneNoEdt for the quick page,
        // loginPhoneNoEdt otherwise.
        waitFor("the login page", () -> login.findViewById(page == R.id.rbQuickLogin ? R.id.quickPhoneNoEdt : R.id.loginPhoneNoEdt) != null);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        return login;
    }

    private void assertLoggedInAndShownOnMine(LoginActivity login) {
        // The login screen finishing is the first sign of success.
        waitFor("the login to finish", login::isFinishing);
        assertTrue(UserManager.isLogin());
        // The nickname is read from the main activity, so it is brought back to the front first.
        returnTo(main);
        waitFor("the member on the mine tab",
                () -> "药学小白".equals(((TextView) main.findViewById(R.id.tvLoginOrRegister)).getText().toString()));
    }

    @Test
    public void smsCodeLoginSavesTheSessionAndShowsTheMember() {
        LoginActivity login = openLogin(R.id.rbQuickLogin);
        ((CleanPhoneNoEditText) login.findViewById(R.id.quickPhoneNoEdt)).setText(PHONE);
        login.findViewById(R.id.quickGetVerifyCodeTv).performClick();
        // lastSmsCode stays null until the code request reaches the server; the code then typed in
        // is the one it issued.
        waitFor("the SMS code", () -> server.lastSmsCode(PHONE) != null);
        ((CleanPhoneNoEditText) login.findViewById(R.id.quickVerifyEdt)).setText(server.lastSmsCode(PHONE));
        login.findViewById(R.id.btnQuickLogin).performClick();
        assertLoggedInAndShownOnMine(login);
    }

    @Test
    public void passwordLoginSavesTheSessionAndShowsTheMember() {
        LoginActivity login = openLogin(R.id.rbPasswordLogin);
        CleanPhoneNoEditText phone = login.findViewById(R.id.loginPhoneNoEdt);
        phone.setText(PHONE);
        // Enter on a keyboard, which the phone field hands to its editor action
        phone.getEditText().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ((PasswordEditText) login.findViewById(R.id.loginPwdEdt)).setText("a123456");
        login.findViewById(R.id.btnLogin).performClick();
        assertLoggedInAndShownOnMine(login);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity login = openLogin(R.id.rbPasswordLogin);
        ((CleanPhoneNoEditText) login.findViewById(R.id.loginPhoneNoEdt)).setText(PHONE);
        ((PasswordEditText) login.findViewById(R.id.loginPwdEdt)).setText("wrong99");
        login.findViewById(R.id.btnLogin).performClick();
        // The toast must match the server's refusal text exactly.
        waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and no session is kept after a refusal.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void emptyPhoneIsRefusedByTheForm() {
        LoginActivity login = openLogin(R.id.rbQuickLogin);
        login.findViewById(R.id.quickGetVerifyCodeTv).performClick();
        // Checked right after the tap with no waiting, so the form's toast is raised within the
        // click itself.
        assertEquals(login.getString(R.string.common_str_mobile_not_null), ShadowToast.getTextOfLatestToast());
    }
}
