/*
 * Drives the app on a 360 by 740 dp phone through the first-run dialog, every home tab, search and
 * both login pages, moving between screens only by taps dispatched at control centres. After each
 * screen settles, it walks the view tree and records size, off-screen and covered faults into one
 * shared list instead of failing at once. The test fails once at the end, listing every fault
 * found. Launching, waiting and catching the next activity come from the inherited helpers.
 */
package com.ixratia.elearning.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.dialog.PrivacyPolicyDialog;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.main.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A walk by touch from the start on a phone of 360 by 740 dp: on each screen it reaches, every control the user can see
 * has a size, shows whole on the screen (or in the part of its list that shows) and is the first to take a touch at its centre; each step is a touch at a control's
 * centre, so a covered control stops the walk.
 */
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest extends AppTestCase {
    /**
     * Fills up across every screen checked, so one run reports all faults; the final assertion
     * needs it empty.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlOnTheWayInHasRoomAndTakesTouches() {
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Dialog privacy = null;
        // If more than one privacy dialog was shown, the last one in the shown list is kept.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof PrivacyPolicyDialog) privacy = shown;
        assertNotNull("no first-run dialog", privacy);
        View dialogRoot = privacy.getWindow().getDecorView();
        check("first-run dialog", dialogRoot);
        touch(dialogRoot, privacy.findViewById(R.id.tvAgree));
        MainActivity main = launchNext();
        waitFor("the home tab", () -> true);
        View root = main.getWindow().getDecorView();
        check("home tab", root);
        // Ends on rbHome so the search step starts from the home tab again.
        for (int tab : new int[] {R.id.rbExam, R.id.rbShop, R.id.rbStudy, R.id.rbMine, R.id.rbHome}) {
            touch(root, main.findViewById(tab));
            // The loop variable is a fresh effectively final value each pass, so the lambda can
            // capture it.
            waitFor("the tab", () -> ((RadioButton) main.findViewById(tab)).isChecked());
            check(main.getResources().getResourceEntryName(tab) + " tab", root);
        }
        touch(root, main.findViewById(R.id.tvSearch));
        checkScreen(launchStarted(SearchActivity.class));
        touch(root, main.findViewById(R.id.rbMine));
        touch(root, main.findViewById(R.id.tvLoginOrRegister));
        LoginActivity login = launchNext();
        checkScreen(login);
        touch(login.getWindow().getDecorView(), login.findViewById(R.id.rbPasswordLogin));
        // Waits until the password page has put the phone number field in place before checking
        // it.
        waitFor("the password page", () -> login.findViewById(R.id.loginPhoneNoEdt) != null);
        checkScreen(login);
        assertEquals("faults on a 360 x 740 dp phone:\n" + String.join("\n", faults), 0, faults.size());
    }

    private void checkScreen(Activity screen) {
        waitFor("the screen to load", () -> true);
        check(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    /** A tap (down and up) at the control's centre, dispatched through the window as the system does. */
    private void touch(View root, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Centre in window pixels; a control at (20, 100) that is 80 by 40 gives the point (60,
        // 120).
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        // A hidden or zero-size target fails the test at once, because the walk cannot go on
        // without it.
        assertTrue(name(control) + " can't be touched", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same point and the same down time, ending 50 ms later, so the pair reads as one short
        // tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the touch to land", () -> true);
    }

    /** Each shown control: has a size, lies within the window (unless its list scrolls it there) and is not covered. */
    private void check(String screen, View root) {
        // Forces a new layout pass and runs it on the main looper, so sizes and positions are
        // current before they are read.
        root.getRootView().requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        collect(screen, root, root, false);
    }

    private void collect(String screen, View root, View view, boolean scrolled) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        boolean control = view.hasOnClickListeners() || view instanceof CompoundButton || view instanceof EditText;
        Rect shown = new Rect();
        boolean visible = view.getGlobalVisibleRect(shown);
        // The checks are ordered: zero size, then clipping, then covering, and each control gets
        // at most one fault.
        if (control && (view.getWidth() == 0 || view.getHeight() == 0)) {
            faults.add(screen + ": " + name(view) + " is " + view.getWidth() + " x " + view.getHeight() + " px");
        } else if (control && !scrolled && (!visible || shown.width() < view.getWidth() || shown.height() < view.getHeight())) {
            faults.add(screen + ": " + name(view) + " lies off the screen, " + (visible ? "only " + shown.toShortString() + " shows" : "none of it shows"));
        } else if (control && visible) {
            // Probes the centre of the part that shows, so a partly shown control in a list is
            // tested where it can be touched.
            View hit = hit(root, shown.centerX(), shown.centerY());
            // A hit on the control itself, an ancestor or a descendant is that control taking the
            // touch; anything else counts as a cover.
            if (hit != null && !within(hit, view) && !within(view, hit)) faults.add(screen + ": " + name(view) + " is covered by " + name(hit));
        }
        if (!(view instanceof ViewGroup)) return;
        // Once set, the flag stays true for all deeper descendants.
        boolean scrolls = scrolled || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof HorizontalScrollView || view instanceof ViewPager;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) collect(screen, root, group.getChildAt(i), scrolls);
    }

    /** The view that takes a touch at the point: the last-drawn shown child under it, deepest first, that is clickable. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open: a point on the right or bottom edge is outside the view.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Tries the last child first, since in the default order later children draw over
            // earlier ones.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = hit(group.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        // When no child under the point is clickable, the group answers for itself, or returns
        // null so its parent tries earlier siblings.
        return view.isClickable() ? view : null;
    }

    private static boolean within(View inner, View outer) {
        // Climbs the parent chain and stops at the first parent that is not a View, at the top of
        // the window.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == outer) return true;
        return false;
    }

    private static String name(View view) {
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = " " + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            // an id made at run time has no name
        }
        // Gives, for example, "RadioButton rbExam", or only the class name when the view has no
        // id.
        return view.getClass().getSimpleName() + id;
    }
}
