package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.ModelTestLeaderboardActivity;
import com.ixratia.elearning.home.activity.SimulationTestActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;

/** H8 and the mock exam board of H9: a member registers for an open mock exam and opens a past one's leaderboard. */
public class SimulationTestTest extends HomeTestCase {

    @Test
    public void registerThenOpenThePastExamsLeaderboard() {
        MainActivity main = startLoggedIn();
        main.findViewById(R.id.tvSimulation).performClick();
        SimulationTestActivity exams = launchStarted(SimulationTestActivity.class);
        waitFor("the mock exams", () -> shown(exams, "立即报名") != null);
        assertNotNull(shown(exams, "已有326人报名"));

        shown(exams, "立即报名").performClick();
        waitFor("the registration", () -> shown(exams, "已报名") != null);

        shown(exams, "查看榜单").performClick();
        Activity board = launchStarted(ModelTestLeaderboardActivity.class);
        waitFor("the leaderboard", () -> shown(board, "药学达人") != null);
        assertEquals("2023执业西药师冲刺模考", ((TextView) board.findViewById(R.id.tvTestName)).getText().toString());
    }
}
