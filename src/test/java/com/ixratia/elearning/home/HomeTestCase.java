/*
 * Drives the app as a user would, for the Home tab tests. The start helpers bring MainActivity up
 * in one of two ways: logged in through the real login form, or as a guest who picks a category.
 * The view helpers lay a screen out and find visible text in it. Clicks go through tap, and the
 * screens the app asked for are read back through started. It drains Robolectric's queue of
 * started intents into startedMeanwhile, so later calls still see earlier requests.
 */
package com.ixratia.elearning.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.home.activity.TestTypeSelectActivity;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** What the Home tab's tests share: finding shown text, tapping it, and the screens the app asked for. */
abstract class HomeTestCase extends AppTestCase {

    /** Starts the app with the exam category chosen (西药师), logs the seeded member in through the form, back on Home. */
    MainActivity startLoggedIn() {
        return startLoggedIn(101, "西药师");
    }

    /** The same with the given exam category chosen. */
    MainActivity startLoggedIn(int examId, String examName) {
        // The category is saved before startApp so the app starts with it already chosen; the
        // login then goes through the Mine tab as a member's would.
        UserManager.saveExamID(examId);
        UserManager.saveExamName(examName);
        MainActivity main = startApp();
        main.findViewById(R.id.rbMine).performClick();
        // The Mine tab's views can still be missing right after the click, so the test waits until
        // the login entry exists before clicking it.
        waitFor("the mine tab", () -> main.findViewById(R.id.tvLoginOrRegister) != null);
        main.findViewById(R.id.tvLoginOrRegister).performClick();
        LoginActivity login = launchNext();
        login.findViewById(R.id.rbPasswordLogin).performClick();
        // After switching to password login, the form's fields are waited for in the same way.
        waitFor("the login page", () -> login.findViewById(R.id.loginPhoneNoEdt) != null);
        ((android.widget.CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        ((com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText) login.findViewById(R.id.loginPhoneNoEdt)).setText("13800000000");
        ((com.ixratia.elearning.cc.edittext.PasswordEditText) login.findViewById(R.id.loginPwdEdt)).setText("a123456");
        login.findViewById(R.id.btnLogin).performClick();
        // The login screen finishing is taken as the sign that login went through; returnTo then
        // brings main back before Home is chosen again.
        waitFor("the login", login::isFinishing);
        returnTo(main);
        main.findViewById(R.id.rbHome).performClick();
        return main;
    }

    /** Lays the screen out as a phone would and returns the shown view with the text, or null. */
    static View shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout give every view a size, so views added since
        // the last pass stand in the tree with their current visibility before find walks it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    /**
     * Walks the tree depth first and returns the first visible view whose whole text equals text.
     * A hidden group hides all its children, since the walk stops there. The match is exact, so
     * leading spaces count, as in LiveCardTest. A null text would throw on equals.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A new user's start: the app asks for the exam category, the user picks the named one and confirms; back on Home. */
    MainActivity startWithCategory(String name) {
        MainActivity main = startApp();
        // The picker is taken from the request the app made at start.
        TestTypeSelectActivity picker = launchStarted(TestTypeSelectActivity.class);
        waitFor("the categories", () -> shown(picker, name) != null);
        tap(shown(picker, name));
        picker.findViewById(R.id.btnConfirm).performClick();
        // The picker's result is handed to main by hand through its shadow, with result code 2 and
        // no data, since the picker's own finish is not passed back here.
        shadowOf(main).receiveResult(started(TestTypeSelectActivity.class), 2, null);
        return main;
    }

    /** Taps the view, or the row holding it where the row takes the tap. */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The last screen of the given class that the app asked for, or null (requests without a class, as for permissions, are passed over). */
    Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity removes each intent it returns, so they are kept in
        // startedMeanwhile. The loop below keeps the last match, so after two requests for the
        // same screen the later one wins.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) startedMeanwhile.add(next);
        Intent found = null;
        for (Intent intent : startedMeanwhile) if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) found = intent;
        return found;
    }
}
