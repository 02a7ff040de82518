/*
 * Logs in and waits until Home's live card is visible with its subscribe label. It then checks the
 * lesson title and the countdown row. Finally it subscribes through the reminder dialog's confirm
 * and waits for the button to switch to the subscribed label.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The coming live lesson shows on Home with its countdown; a member subscribes with a calendar reminder. */
public class LiveCardTest extends HomeTestCase {

    @Test
    public void aMemberSubscribesToTheComingLive() {
        MainActivity main = startLoggedIn();
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        TextView button = home.findViewById(R.id.tvAppointment);
        waitFor("the live card", () -> home.findViewById(R.id.rlCourseAndLive).getVisibility() == View.VISIBLE
                && main.getString(R.string.home_str_appointment_live).equals(button.getText().toString()));
        // The leading spaces are part of the shown title, and find compares the whole text, so
        // they must match.
        assertNotNull(shown(main, "             药理学高频考点精讲"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llTime).getVisibility());

        button.performClick();
        Dialog reminder = ShadowDialog.getLatestDialog();
        // The reminder dialog has its own window, so its confirm is searched in that window's
        // views rather than the activity's.
        find(reminder.getWindow().getDecorView(), main.getString(R.string.common_str_confirm)).performClick();
        waitFor("the subscription", () -> main.getString(R.string.home_str_appointment_yet_live).equals(button.getText().toString()));
    }
}
