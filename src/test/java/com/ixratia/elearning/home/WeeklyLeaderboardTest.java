/*
 * As a guest who picked 药事管理与法规 at start, opens the weekly shortcut. The board must show this
 * week's top name, the test title and a count line of two people.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.WeeklyLeaderboardActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;

/** The weekly shortcut shows this week's board of the chosen category; as a guest sees it. */
public class WeeklyLeaderboardTest extends HomeTestCase {

    @Test
    public void theWeeklyBoardShowsThisWeeksTop() {
        MainActivity main = startWithCategory("药事管理与法规");
        main.findViewById(R.id.tvWeekly).performClick();
        WeeklyLeaderboardActivity board = launchStarted(WeeklyLeaderboardActivity.class);
        // Waiting for a ranked name makes sure the board has loaded before its title and count are
        // read.
        waitFor("the board", () -> shown(board, "小林同学") != null);
        assertEquals("法规第12周周测", ((TextView) board.findViewById(R.id.tvTestName)).getText().toString());
        assertEquals("当前榜单共2人", ((TextView) board.findViewById(R.id.tvRankListPer)).getText().toString());
    }
}
