/*
 * Builds on the shop and study base case with the steps that the live, player and download tests
 * share. These cover logging in one of two seeded members, reaching a lesson, course or the
 * download centre by tapping through the tabs, granting storage, answering the play service's
 * binding, and taking over activities the app starts. Most helpers read main, so a test calls
 * startLoggedIn or startAsNewMember first. waitWhilePlaying differs from waitFor in also moving
 * the main looper's clock, for work the app schedules after a delay.
 */
package com.ixratia.elearning.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixratia.elearning.R;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.main.fragment.StudyFragment;
import com.ixratia.elearning.polyv.service.PolyvBackgroundPlayService;
import com.ixratia.elearning.shop.ShopStudyCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the live, player and download tests: each reaches its screen from the launcher by taps. */
public abstract class LiveTestCase extends ShopStudyCase {
    /**
     * Set by both login helpers and read by every tap-through helper; null until one of them has
     * run.
     */
    protected MainActivity main;

    /** Starts the app and logs the seeded member (who bought the 2024 course) in through the Mine tab's form. */
    @Override
    protected MainActivity startLoggedIn() {
        // Stores the activity in main as well as returning it, so subclasses may use either.
        return main = startLoggedIn("13800000000", "a123456");
    }

    /** Starts the app and logs in the live tests' own member, who has bought nothing. */
    protected void startAsNewMember() {
        main = startLoggedIn("13600000081", "a123456");
    }

    /** Taps the shown text's row (or the text itself where it takes the tap). */
    protected static void tap(View root, String text) {
        // First waits until the text can be scrolled into view, then looks it up again to get the
        // view itself.
        waitFor(text, () -> scrollTo(root, text) != null);
        View v = scrollTo(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The Study tab's free lesson of that name, tapped as a member who bought nothing does; the player it opens. */
    protected <T extends Activity> ActivityController<T> openFreeLesson(String name, Class<T> player) {
        main.findViewById(R.id.rbStudy).performClick();
        ViewPager pages = tab(main, StudyFragment.class).findViewById(R.id.viewpager);
        sleep(600); // taps closer together are dropped as repeats
        tapRow(pages, name);
        // Taken over through startedByApp rather than launched, so the caller drives the player's
        // lifecycle and must destroy it.
        return startedByApp(player);
    }

    /** The Study tab's bought course of that name, tapped; its detail. */
    protected com.ixratia.elearning.home.activity.LessonDetailsActivity openBoughtCourse(String name) {
        main.findViewById(R.id.rbStudy).performClick();
        ViewPager pages = tab(main, StudyFragment.class).findViewById(R.id.viewpager);
        // Page 1 of the Study pager is the bought dashboard; the page switch shows the member's
        // purchases have loaded.
        waitFor("the bought dashboard", () -> pages.getCurrentItem() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a stored product is matched a second later
        // Keeps the row tap apart from the earlier taps, so it is not dropped as a repeat.
        sleep(600);
        tapRow(pages, name);
        return launchWhenStarted(com.ixratia.elearning.home.activity.LessonDetailsActivity.class);
    }

    /** The download centre, opened from the Mine tab. */
    protected com.ixratia.elearning.mine.activity.MineDownloadListActivity openDownloadCentre() {
        main.findViewById(R.id.rbMine).performClick();
        // The download entry can only be found once the Mine tab's content is in place.
        waitFor("the mine tab", () -> main.findViewById(R.id.flMyDownload) != null);
        main.findViewById(R.id.flMyDownload).performClick();
        return launchWhenStarted(com.ixratia.elearning.mine.activity.MineDownloadListActivity.class);
    }

    /** The member has allowed the app to write to storage. */
    protected void allowStorage() {
        // Sets the granted bit on WRITE_EXTERNAL_STORAGE in the package info held by the package
        // manager shadow. The or keeps the entry's other flags, and permissions other than this
        // one are left as they were.
        android.content.pm.PackageInfo app = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        for (int i = 0; i < app.requestedPermissions.length; i++)
            if (android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(app.requestedPermissions[i]))
                app.requestedPermissionsFlags[i] |= android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED;
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting it carry on after a shorter pause.
            throw new AssertionError(e);
        }
    }

    /** The player's background-play service answers its binding, as the system would. */
    protected static void bindPlayService() {
        Application app = RuntimeEnvironment.getApplication();
        // The binder comes from a service that is built and created in-process, with onBind given
        // no intent; a later bind to that component name receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PolyvBackgroundPlayService.class),
                Robolectric.buildService(PolyvBackgroundPlayService.class).create().get().onBind(null));
    }

    /** Starts, under the test's own control, the activity of that class the app asked for last (waiting for the ask). */
    protected static <T extends Activity> ActivityController<T> startedByApp(Class<T> type) {
        // A one-element array lets the lambda store its match, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to be started", () -> {
            // Drains every intent started so far and keeps the last one naming the wanted class,
            // so the newest request wins and older ones are discarded.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            return found[0] != null;
        });
        // setup takes the new activity through create, start, post-create, resume and visible,
        // using the app's own intent and its extras.
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /** Like waitFor, for what a stand-in player or downloader does after a delay: the main looper's clock moves on too. */
    protected static void waitWhilePlaying(String what, java.util.function.BooleanSupplier condition) {
        // The limit is 10 seconds of real time. Each round idles the looper by 100 ms of its clock
        // and sleeps 20 ms, so at most about 500 rounds run, moving the looper up to roughly 50
        // seconds ahead.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out waiting for " + what);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            sleep(20);
        }
    }
}
