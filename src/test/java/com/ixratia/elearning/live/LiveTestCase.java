package com.ixratia.elearning.live;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.widget.CheckBox;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.edittext.PasswordEditText;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.polyv.service.PolyvBackgroundPlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the live, player and download tests. */
public abstract class LiveTestCase extends AppTestCase {
    protected MainActivity main;

    /** Starts the app and logs the seeded member in through the Mine tab's form. */
    protected void startLoggedIn() {
        main = startLoggedIn("13800000000", "a123456");
    }

    /** The player's background-play service answers its binding, as the system would. */
    protected static void bindPlayService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PolyvBackgroundPlayService.class),
                Robolectric.buildService(PolyvBackgroundPlayService.class).create().get().onBind(null));
    }

    /** Starts, under the test's own control, the activity of that class the app asked for last (waiting for the ask). */
    protected static <T extends Activity> ActivityController<T> startedByApp(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to be started", () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /** Like waitFor, for what a stand-in player or downloader does after a delay: the main looper's clock moves on too. */
    protected static void waitWhilePlaying(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out waiting for " + what);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
