/*
 * Lets Shop and Study tests work the screen the way a user does. A fragment of the main screen is
 * waited for, and a text is found by walking the shown view tree. Lists are scrolled through their
 * adapter positions until the text is bound, and the list row holding it is clicked. Activities
 * the app asks to start are drained from the application's queue into startedMeanwhile, so a
 * screen started after a network answer can be launched later and its intent replayed when
 * delivering a result. chooseAddress chains these into the address pick the order page needs.
 */
package com.ixratia.elearning.shop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.main.activity.MainActivity;

/** Steps the Shop and Study tests share: a member of their own logged in through the form, texts found on screen. */
public abstract class ShopStudyCase extends AppTestCase {

    /** The view of the main screen's fragment of the given class, once it is shown. */
    protected static View tab(MainActivity main, Class<?> type) {
        // Both the fragment and its view must exist; the class's simple name labels the wait in a
        // timeout message.
        waitFor(type.getSimpleName(), () -> fragment(main, type) != null && fragment(main, type).getView() != null);
        return fragment(main, type).getView();
    }

    private static androidx.fragment.app.Fragment fragment(MainActivity main, Class<?> type) {
        // The first attached fragment that is an instance of the class wins; null means none is
        // attached yet.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /** Starts the app and logs in the seeded member through the password form. */
    protected MainActivity startLoggedIn() {
        // The seeded shop member, logged in through the password form.
        MainActivity main = startLoggedIn("13800000000", "a123456");
        return main;
    }

    /** The shown text view under root whose text is the wanted one, or null. */
    protected static TextView findText(View root, String wanted) {
        // A hidden root ends the search for its whole subtree, so text in a hidden view is never
        // matched; the match is exact equality with getText().toString().
        if (root == null || !root.isShown()) return null;
        if (root instanceof TextView && wanted.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text under root, scrolling the shown lists to it as the user would. */
    protected static TextView scrollTo(View root, String text) {
        TextView found = findText(root, text);
        // A found text, a plain view, or a hidden subtree ends the search here without any
        // scrolling.
        if (found != null || !(root instanceof ViewGroup) || !root.isShown()) return found;
        // Each adapter position is scrolled to, and the list is re-measured and laid out at its
        // current size so the row for that position is bound. For example, with 30 items of which
        // 5 fit, the row for position 12 exists only after this pass. A list without an adapter is
        // searched as an ordinary group.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                if ((found = findText(list, text)) != null) return found;
            }
            // A list that never shows the text gives null for its subtree; the search then goes on
            // with the siblings of the list in the caller's loop.
            return null;
        }
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            if ((found = scrollTo(((ViewGroup) root).getChildAt(i), text)) != null) return found;
        return null;
    }

    /**
     * Prints the view tree one line per view, indented by depth, giving class, resource entry
     * name, visibility, shown flag, size, text, and item count for lists. Views without a resource
     * name make getResourceEntryName throw, so they print an empty id.
     */
    static void dump(View v, String indent) {
        String id;
        try {
            id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            id = "";
        }
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " shown=" + v.isShown()
                + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "")
                + (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? " items=" + ((RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** Waits for the text under root and taps the list row that holds it. */
    protected static void tapRow(View root, String text) {
        try {
            // On a timeout, the whole window's tree and the latest toast are printed before the
            // failure is rethrown, to show what was on screen instead.
            waitFor(text, () -> scrollTo(root, text) != null);
        } catch (AssertionError e) {
            dump(root.getRootView(), "");
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            throw e;
        }
        // The view is found again because the wait's result is not kept; the walk then climbs
        // parents up to the list's direct child, which is the row whose click the list handles.
        View row = scrollTo(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertNotNull(row);
        row.performClick();
    }

    /** Waits until the app asks for an activity of the given class (after a network answer), then starts it. */
    protected <T extends android.app.Activity> T launchWhenStarted(Class<T> type) {
        // Each poll moves every queued started intent into startedMeanwhile, because
        // getNextStartedActivity removes what it returns; the kept list is the only record of
        // intents that were not the one waited for.
        waitFor(type.getSimpleName() + " to be started", () -> {
            for (android.content.Intent next; (next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                startedMeanwhile.add(next);
            for (android.content.Intent i : startedMeanwhile) if (i.getComponent().getClassName().equals(type.getName())) return true;
            return false;
        });
        return launchStarted(type);
    }

    /** The intent that started the activity of the given class. */
    protected android.content.Intent startedIntent(Class<?> type) {
        // The first recorded intent for the class is returned; one that was never recorded fails
        // the test with an AssertionError.
        for (android.content.Intent i : startedMeanwhile) if (i.getComponent().getClassName().equals(type.getName())) return i;
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** On the order page: picks the member's address by its consignee from the address list, as the user does. */
    protected void chooseAddress(com.ixratia.elearning.shop.activity.ConfirmPayActivity pay, String consignee) {
        pay.findViewById(R.id.shadowAddress).performClick();
        // Tapping the address box on the order page starts the address list, which is launched
        // here.
        com.ixratia.elearning.mine.activity.MineAddressActivity addresses = launchStarted(com.ixratia.elearning.mine.activity.MineAddressActivity.class);
        tapRow(addresses.getWindow().getDecorView(), consignee);
        assertTrue(addresses.isFinishing());
        // The address list's result intent is delivered to the order page with result code 6,
        // under the intent that started the list.
        org.robolectric.Shadows.shadowOf(pay).receiveResult(startedIntent(com.ixratia.elearning.mine.activity.MineAddressActivity.class), 6,
                org.robolectric.Shadows.shadowOf(addresses).getResultIntent());
        // The order page fills the consignee's name asynchronously, so the pick counts as done
        // only once that name shows.
        waitFor("the chosen address", () -> consignee.equals(((TextView) pay.findViewById(R.id.tvName)).getText().toString()));
    }
}
