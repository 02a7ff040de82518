/*
 * Base of the mine tab tests. loggedInOnMine signs in the member PHONE and keeps the main activity
 * in main, which text reads from. The static helpers search view trees for a label (find and
 * tapInLastDialog) and drive the area picker. page finds the list of a page by fragment type,
 * cities counts its City rows, and tap clicks one by name.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.edittext.PasswordEditText;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.mine.activity.ChooseCityActivity;
import com.ixratia.elearning.mine.bean.City;

import org.robolectric.shadows.ShadowDialog;

/** The Mine tab's tests: its own member (13900000009) logs in through the form and comes back to the tab. */
abstract class MineCase extends AppTestCase {
    /**
     * The member that loggedInOnMine signs in, with PASSWORD.
     */
    static final String PHONE = "13900000009";
    static final String PASSWORD = "a123456";
    /**
     * The main activity of the current test. loggedInOnMine sets it, or a test assigns it directly
     * before using text.
     */
    MainActivity main;

    /**
     * Keeps the activity from startLoggedIn in main for later lookups and returns it for
     * convenience.
     */
    MainActivity loggedInOnMine() {
        main = startLoggedIn(PHONE, PASSWORD);
        return main;
    }

    /**
     * Reads from main, so main must be set first. The view must exist and be a TextView.
     */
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

    /**
     * Depth-first search returning the first TextView whose text has the same characters as label,
     * whatever its spans. It returns null when nothing matches.
     */
    static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }

    /** The list of the area picker's page of the given type (province, city or district). */
    static ListView page(ChooseCityActivity picker, Class<? extends Fragment> type) {
        // Calls waitFor with a condition that is already true, only for whatever pending work
        // waitFor runs before checking.
        waitFor("the page", () -> true);
        for (Fragment f : picker.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView().findViewById(R.id.listview_all_city);
        // Fails the test when no fragment of that type is attached.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Counts only the City items, so rows of any other type are not counted.
     */
    static int cities(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (list.getAdapter().getItem(i) instanceof City) n++;
        return n;
    }

    /**
     * Clicks the row view the adapter builds for the first City with that name, so the row's own
     * click handler runs. It fails the test when no City matches.
     */
    static void tap(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof City && name.equals(((City) item).getName())) {
                list.getAdapter().getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
