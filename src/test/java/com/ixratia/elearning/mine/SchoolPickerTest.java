/*
 * Picks a graduation school on the profile screen through two lists, first a letter and then the
 * schools under it, and picks a work department through a search list. Each choice must show on
 * the profile, and the profile is then left and opened again to show both were saved. The two
 * results come back differently: the school's appears as soon as both pickers finish, while the
 * department's result is handed to the profile by hand with receiveResult, using the request the
 * profile made.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.MineSearchActivity;
import com.ixratia.elearning.mine.activity.SchoolSearchActivity;
import com.ixratia.elearning.mine.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

public class SchoolPickerTest extends MineCase {
    @Test
    public void schoolAndDepartmentAreSavedAndShownAgain() throws Exception {
        main = startLoggedIn("13900000013", PASSWORD);
        main.findViewById(R.id.ivHeadPortrait).performClick();
        UserInfoActivity info = launchNext();
        // The profile keeps its loaded form lists in the private field mFormListBean, read here by
        // reflection; the test waits for it before opening any picker.
        waitFor("the form lists", () -> ReflectionHelpers.getField(info, "mFormListBean") != null);

        info.findViewById(R.id.rl_graduation_academy).performClick();
        SchoolSearchActivity letters = launchNext();
        tapRow(letters, "C");
        // The letter screen asks for the school list with a result request, so that list is
        // launched here from the intent the letter screen asked for.
        MineSearchActivity schools = launch(shadowOf(letters).getNextStartedActivityForResult().intent);
        tapRow(schools, "成都中医药大学");
        // Tapping a school finishes the school list and the letter screen together.
        assertEquals(true, letters.isFinishing() && schools.isFinishing());
        TextView school = info.findViewById(R.id.tv_graduation_academy);
        assertEquals("成都中医药大学", school.getText().toString());

        info.findViewById(R.id.rl_work_department).performClick();
        // The request is taken from the profile before the department list is launched, so its
        // intent can carry the list's result code and intent back to the profile afterwards.
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        MineSearchActivity departments = launchNext();
        tapRow(departments, "药房");
        shadowOf(info).receiveResult(asked.intent, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        assertEquals("药房", ((TextView) info.findViewById(R.id.tv_work_department)).getText().toString());

        returnTo(info); // the user leaves the screen: every pause saves the form
        // Finishing the profile and opening it again from the head portrait gives a new screen
        // that must load the saved school and department itself.
        info.finish();
        returnTo(main);
        main.findViewById(R.id.ivHeadPortrait).performClick();
        UserInfoActivity again = launchNext();
        TextView shown = again.findViewById(R.id.tv_graduation_academy);
        waitFor("the saved school", () -> "成都中医药大学".contentEquals(shown.getText()));
        assertEquals("药房", ((TextView) again.findViewById(R.id.tv_work_department)).getText().toString());
    }

    /** Taps the row showing the label, a moment after the last tap (the lists drop taps within 500 ms). */
    static void tapRow(Activity screen, String label) throws InterruptedException {
        // Sleeping 600 ms clears the 500 ms window. indexOf compares the label with the adapter's
        // data, so the data items are the label strings themselves; a missing label gives -1, for
        // which no holder is found. The fixed-size layout makes the row holders exist before the
        // lookup.
        Thread.sleep(600);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        int at = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().indexOf(label);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
    }
}
