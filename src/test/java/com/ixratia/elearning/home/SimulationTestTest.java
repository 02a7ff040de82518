/*
 * Two mock exam flows. The first registers a logged-in member for the open exam and opens a past
 * exam's board from its row. The second logs in a member already registered for the running exam
 * of category 103 and hands in the paper unanswered. It then reports the sheet's return to the
 * list. The exam must show as ended, and the member must stand on chapter 8012's board with zero
 * points.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.home.activity.ModelTestLeaderboardActivity;
import com.ixratia.elearning.home.activity.SimulationTestActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Mock exams and their boards: a member registers for an open mock exam and opens a past one's leaderboard; a handed-in paper shows on the list and its board. */
public class SimulationTestTest extends HomeTestCase {

    @Test
    public void registerThenOpenThePastExamsLeaderboard() {
        MainActivity main = startLoggedIn();
        main.findViewById(R.id.tvSimulation).performClick();
        SimulationTestActivity exams = launchStarted(SimulationTestActivity.class);
        waitFor("the mock exams", () -> shown(exams, "立即报名") != null);
        // The registration count shows before the member registers.
        assertNotNull(shown(exams, "已有326人报名"));

        shown(exams, "立即报名").performClick();
        // The row's label turning to 已报名 is the sign the registration went through.
        waitFor("the registration", () -> shown(exams, "已报名") != null);

        shown(exams, "查看榜单").performClick();
        Activity board = launchStarted(ModelTestLeaderboardActivity.class);
        waitFor("the leaderboard", () -> shown(board, "药学达人") != null);
        assertEquals("2023执业西药师冲刺模考", ((TextView) board.findViewById(R.id.tvTestName)).getText().toString());
    }

    @Test
    public void aHandedInPaperEndsTheExamAndStandsOnItsBoard() {
        MainActivity main = startLoggedIn("13600000063", "a123456"); // a member of its own, registered for the running exam
        // Saved after login, so the mock exam list opens for category 103.
        UserManager.saveExamID(103);
        main.findViewById(R.id.tvSimulation).performClick();
        SimulationTestActivity exams = launchStarted(SimulationTestActivity.class);
        waitFor("the running exam", () -> shown(exams, "开始考试") != null);
        shown(exams, "开始考试").performClick();
        QuestionPracticeActivity paper = launchStarted(QuestionPracticeActivity.class);
        // Waited before handing in, so the paper has its questions.
        waitFor("the questions", () -> paper.getAllDataList() != null && !paper.getAllDataList().isEmpty());
        paper.findViewById(R.id.tvSubmitPaper).performClick();
        // The hand-in asks for confirmation in a dialog; confirming it submits the paper.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.common_str_confirm)).performClick();
        waitFor("the hand-in", paper::isFinishing);

        // The list is handed the sheet's return by hand with RESULT_CANCELED, since the finished
        // sheet's result is not passed back here; after it the list must stop offering 开始考试.
        shadowOf(exams).receiveResult(started(QuestionPracticeActivity.class), Activity.RESULT_CANCELED, null);
        waitFor("the ended exam", () -> shown(exams, "开始考试") == null);
        assertNotNull(shown(exams, "已结束"));
        // The chapterId is put as an int extra here.
        Activity board = launch(new Intent(exams, ModelTestLeaderboardActivity.class).putExtra("chapterId", 8012)); // as the exam's 查看榜单 opens it
        waitFor("the board", () -> shown(board, "模考的小刘") != null);
        // No question was answered before the hand-in, so the board shows 0分.
        assertEquals("0分", ((TextView) board.findViewById(R.id.tvPoint)).getText().toString());
    }
}
