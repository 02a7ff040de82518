package com.ixratia.elearning.mine;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.edittext.PasswordEditText;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** The Mine tab's tests: its own member (13900000009) logs in through the form and comes back to the tab. */
abstract class MineCase extends AppTestCase {
    static final String PHONE = "13900000009";
    static final String PASSWORD = "a123456";
    MainActivity main;

    MainActivity loggedInOnMine() {
        main = startLoggedIn(PHONE, PASSWORD);
        return main;
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the view showing the given text in the dialog shown last. */
    static void tapInLastDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View found = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no \"" + label + "\" in the dialog", found);
        found.performClick();
    }

    static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }
}
