/*
 * Runs one registration on RegisterActivity, started directly from the application context, for a
 * phone number only this test uses. The SMS code is read back from the test server, and the run
 * ends with the form finishing and UserManager reporting a login.
 */
package com.ixratia.elearning.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.ui.register.RegisterActivity;
import com.ixratia.elearning.view.edittext.PasswdEditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


public class RegisterTest extends AppTestCase {
    /**
     * The server's last SMS code for this number is what gets typed into the code field.
     */
    private static final String PHONE = "13700000901";

    /** The register form takes a nickname (emoji dropped), keeps the chosen sex when the terms box is ticked, and registers. */
    @Test
    public void registerWithValidPhone() {
        RegisterActivity a = launch(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        field(a, R.id.nick_name_edittext).getEditText().append("小明");
        // The emoji is appended on its own after the valid text, so the nickname field sees it as
        // new input and still reads only the two characters afterwards.
        field(a, R.id.nick_name_edittext).getEditText().append("\uD83D\uDE00");
        assertEquals("小明", field(a, R.id.nick_name_edittext).getText());
        field(a, R.id.login_name_edittext).getEditText().setText("王小明");
        field(a, R.id.login_phoneno_edittext).getEditText().setText(PHONE);
        a.findViewById(R.id.quick_getverifycode_textview).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode(PHONE) != null);
        field(a, R.id.quick_verify_edittext).getEditText().setText(server.lastSmsCode(PHONE));
        ((PasswdEditText) a.findViewById(R.id.login_passwd_edittext)).getEditText().setText("abc12345");
        ((PasswdEditText) a.findViewById(R.id.login_repasswd_edittext)).getEditText().setText("abc12345");
        a.findViewById(R.id.check_box_woman).performClick();
        CheckBox terms = a.findViewById(R.id.remind_check_box);
        // Two taps return the terms box to where it started, so the check below shows that
        // toggling the terms does not clear the sex already chosen.
        terms.performClick();
        terms.performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.check_box_woman)).isChecked());
        // The button is tapped only after it reports enabled, so the wait fails clearly if any
        // field left the form incomplete.
        waitFor("the register button", () -> a.findViewById(R.id.register_bt).isEnabled());
        a.findViewById(R.id.register_bt).performClick();
        waitFor("the registration", a::isFinishing);
        assertTrue(UserManager.isLogin());
    }

    /**
     * The nickname, name, phone and code inputs are all CleanPhoneNoEditText; an id of another
     * view type fails the assignment with ClassCastException.
     */
    private static CleanPhoneNoEditText field(RegisterActivity a, int id) {
        return a.findViewById(id);
    }
}
