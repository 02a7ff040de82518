/*
 * Checks startup. The activity from startApp shows five tabs with home visible. Tapping a tab
 * swaps the visible fragment, and the choice survives recreation. A later launch through the
 * package's launch intent reaches MainActivity without showing any dialog.
 */
package com.ixratia.elearning.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestCase {

    @Test
    public void firstRunAgreesToPrivacyThenShowsTheFiveTabsAndKeepsTheChosenOne() {
        MainActivity main = startApp();
        // The radio group holds one button per tab, five in all.
        assertEquals(5, ((RadioGroup) main.findViewById(R.id.mRadioGroup)).getChildCount());
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("home").isVisible());

        main.findViewById(R.id.rbMine).performClick();
        // The mine fragment does not exist until its tab is tapped, so the test waits before
        // reading it by tag.
        waitFor("the mine tab", () -> fragments.findFragmentByTag("mine") != null);
        assertTrue(fragments.findFragmentByTag("mine").isVisible());
        assertFalse(fragments.findFragmentByTag("home").isVisible());

        // A second MainActivity is built from the same intent so that recreate() can be driven
        // through its controller. This proves the shop tab is restored rather than reset to home.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        controller.get().findViewById(R.id.rbShop).performClick();
        MainActivity recreated = controller.recreate().get();
        assertTrue(recreated.getSupportFragmentManager().findFragmentByTag("shop").isVisible());
    }

    @Test
    public void laterStartsSkipThePrivacyDialog() {
        startApp();
        // Clears the recorded dialogs, so any dialog seen afterwards comes from the second launch
        // alone.
        ShadowDialog.reset();
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // No dialog at all on the later start shows the privacy dialog is not asked again.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(launchNext() instanceof MainActivity);
    }
}
