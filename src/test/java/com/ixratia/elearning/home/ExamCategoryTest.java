/*
 * Starts the app as a new user and checks that the category picker cannot be left by Back until a
 * category is chosen. Picking a category and confirming must store exam ID 102 and close the
 * picker. The picker's result is then fed back to the main activity by hand. After that, Home's
 * title shows the category and the weekly entry opens the pharmacist weekly page.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.home.activity.PharmacistWeeklyTestActivity;
import com.ixratia.elearning.home.activity.TestTypeSelectActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;

/** A new user must pick an exam category before leaving the picker; Home then shows it, and a pharmacist one's weekly page. */
public class ExamCategoryTest extends HomeTestCase {

    @Test
    public void theCategoryIsForcedThenShownOnHome() {
        MainActivity main = startApp();
        TestTypeSelectActivity picker = launchStarted(TestTypeSelectActivity.class);
        picker.onBackPressed();
        // After Back with no category chosen, isFinishing stays false, so the picker is still
        // open.
        assertFalse("back left the picker with no category", picker.isFinishing());

        waitFor("the categories", () -> shown(picker, "中药师") != null);
        tap(shown(picker, "中药师"));
        picker.findViewById(R.id.btnConfirm).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(102, UserManager.getExamID());

        // The picker's result is delivered by hand with result code 2 and no data, against the
        // intent the main activity started. Home updates only after this.
        shadowOf(main).receiveResult(started(TestTypeSelectActivity.class), 2, null);
        // The title is read from the fragment tagged home, so it is Home's own view that shows the
        // category.
        assertEquals("中药师", ((TextView) main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.tvTitle)).getText().toString());
        main.findViewById(R.id.tvWeekly).performClick();
        assertNotNull("the pharmacist weekly page", started(PharmacistWeeklyTestActivity.class));
    }
}
