/*
 * Opens the mock exams for category 103 and registers for the open one, declining the reminder
 * offered right away. It then turns the reminder on from the exam's own button. Last, it starts
 * the running exam and checks that the exam sheet request names chapter 8012.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.home.activity.SimulationTestActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A member registers for a mock exam, turns its start reminder on, and starts the exam that is on now. */
public class MockExamRemindTest extends HomeTestCase {

    @Test
    public void remindThenStart() {
        MainActivity main = startLoggedIn();
        // Saved after login and before the shortcut click, so the list loads for 103 rather than
        // the login's 101.
        UserManager.saveExamID(103); // the member's category has an open and a running mock exam
        main.findViewById(R.id.tvSimulation).performClick();
        SimulationTestActivity exams = launchStarted(SimulationTestActivity.class);
        waitFor("the mock exams", () -> shown(exams, "立即报名") != null);

        shown(exams, "立即报名").performClick();
        waitFor("the registration", () -> shown(exams, "开考提醒") != null);
        // Registering pops a reminder dialog; cancelling it leaves the 开考提醒 button shown, which
        // the next steps use.
        Dialog offered = ShadowDialog.getLatestDialog(); // the reminder offered on registering: not now
        find(offered.getWindow().getDecorView(), main.getString(R.string.common_str_cancel)).performClick();

        shown(exams, "开考提醒").performClick();
        Dialog reminder = ShadowDialog.getLatestDialog();
        find(reminder.getWindow().getDecorView(), main.getString(R.string.common_str_confirm)).performClick();
        // The button vanishing once the reminder is set is the success sign; the row then reads
        // 已报名.
        waitFor("the reminder", () -> shown(exams, "开考提醒") == null);
        assertNotNull(shown(exams, "已报名"));

        shown(exams, "开始考试").performClick();
        Intent sheet = started(QuestionPracticeActivity.class);
        assertNotNull("the exam did not start", sheet);
        assertEquals("8012", sheet.getStringExtra("chapterId"));
    }
}
