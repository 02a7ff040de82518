package com.ixratia.elearning;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Runs the app as its users do, against the server stand-in on 127.0.0.1: one stand-in for the whole run, pointed at
 * through the app's settings before the app's first request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;
    private static String baseUrl;
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /** Activities the app started by itself while startApp ran. */
    protected final List<Intent> startedMeanwhile = new ArrayList<>();

    @Before
    public void pointAppAtServer() {
        Application app = RuntimeEnvironment.getApplication();
        if (server == null) {
            server = new StubServer(app.getString(R.string.params_aes_key));
            baseUrl = server.start();
        }
        app.getSharedPreferences("app_settings", 0).edit().putString("api_base_url", baseUrl).commit();
    }

    /**
     * Each test starts as a new user's first tap would: the repeated-tap window (one static for the whole run) is
     * cleared, so a test's first tap is not dropped for the last tap of the test before it.
     */
    @Before
    public void forgetEarlierTaps() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.hty.common_lib.utils.FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /**
     * Lets answers still on their way land in this test, not in the next one's start; then ends this test's screens, as
     * the system would, so that they leave the process-wide EventBus and session to the next test.
     */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (ActivityController<?> controller : controllers.values()) controller.close();
        controllers.clear();
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        assertNotNull("no activity was started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity of the given class that the app asked for (while starting, or since). */
    protected <T extends Activity> T launchStarted(Class<T> type) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) startedMeanwhile.add(next);
        for (Intent intent : startedMeanwhile) {
            if (intent.getComponent().getClassName().equals(type.getName())) return launch(intent);
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Starts the activity that the app asked for last. */
    protected static <T extends Activity> T launchNext() {
        return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The user comes back to the activity (the one above it has finished): it is resumed again. */
    protected static void returnTo(Activity activity) {
        controllers.get(activity).pause().stop().start().resume();
        waitFor("the screen to settle", () -> true);
    }

    /** The system recreates the activity, as after a rotation: returns the new instance. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(activity);
        controller.recreate();
        controllers.put(controller.get(), controller);
        waitFor("the recreated screen to settle", () -> true);
        return controller.get();
    }

    /** The system ends the finished activity: it is paused, stopped and destroyed. */
    protected static void close(Activity activity) {
        controllers.remove(activity).close();
    }

    /** Starts the app from its launcher, agrees to the first-run dialog and returns the main screen. */
    protected <T extends Activity> T startApp() {
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        android.app.Dialog privacy = null;
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown instanceof com.ixratia.elearning.dialog.PrivacyPolicyDialog) privacy = shown;
        }
        assertNotNull("no first-run dialog", privacy);
        privacy.findViewById(R.id.tvAgree).performClick();
        T main = launchNext();
        // screens the main screen asks for on its own (the exam category picker) are not followed here
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) startedMeanwhile.add(next);
        return main;
    }

    /** Starts the app and logs the member in through the Mine tab's password form; returns the main screen again. */
    protected <T extends Activity> T startLoggedIn(String phone, String password) {
        T main = startApp();
        main.findViewById(R.id.rbMine).performClick();
        waitFor("the mine tab", () -> main.findViewById(R.id.tvLoginOrRegister) != null);
        main.findViewById(R.id.tvLoginOrRegister).performClick();
        Activity login = launchNext();
        login.findViewById(R.id.rbPasswordLogin).performClick();
        waitFor("the login page", () -> login.findViewById(R.id.loginPhoneNoEdt) != null);
        ((android.widget.CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        ((com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText) login.findViewById(R.id.loginPhoneNoEdt)).setText(phone);
        ((com.ixratia.elearning.cc.edittext.PasswordEditText) login.findViewById(R.id.loginPwdEdt)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor("the login to finish", login::isFinishing);
        org.junit.Assert.assertTrue(com.ixratia.elearning.cc.user.UserManager.isLogin());
        returnTo(main);
        return main;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), for at most ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
