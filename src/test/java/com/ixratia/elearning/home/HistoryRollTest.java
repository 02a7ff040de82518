/*
 * Logs in under category 103 and opens the weekly board from Home, then the history roll from the
 * board. It checks that the past weekly tests are listed, along with the mark for a week the
 * member did not take part in.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.HistoryRollActivity;
import com.ixratia.elearning.home.activity.WeeklyLeaderboardActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;

/** History roll: from the weekly board a member opens the past weekly tests of the category with their place in each. */
public class HistoryRollTest extends HomeTestCase {

    @Test
    public void thePastWeeksShowTheMembersPlace() {
        MainActivity main = startLoggedIn(103, "药事管理与法规");
        main.findViewById(R.id.tvWeekly).performClick();
        WeeklyLeaderboardActivity board = launchStarted(WeeklyLeaderboardActivity.class);
        // The board counts as loaded once the name of one of its ranked members is showing.
        waitFor("the board", () -> shown(board, "小林同学") != null);

        // The history entry is found by its string resource text, so the tap works in whatever
        // locale supplies that string.
        shown(board, board.getString(R.string.home_str_history_roll)).performClick();
        Activity history = launchStarted(HistoryRollActivity.class);
        waitFor("the past weeks", () -> shown(history, "法规第12周周测") != null);
        assertNotNull(shown(history, "未参加"));
    }
}
