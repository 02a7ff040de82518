/*
 * Checks from Home which screen each shortcut and card asks for. As a guest, the open shortcuts
 * and the parse card are checked, and the member shortcuts must open the login prompt instead. As
 * a member, the honour roll is checked. main is set by each test before any helper uses it.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerHomeActivity;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.home.activity.SimulationTestActivity;
import com.ixratia.elearning.home.activity.TestTypeSelectActivity;
import com.ixratia.elearning.home.activity.WeeklyLeaderboardActivity;
import com.ixratia.elearning.live.activity.LiveTypeActivity;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.main.activity.SearchActivity;
import com.ixratia.elearning.study.activity.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Home shortcuts and cards open their screens; those needing a member ask to log in first. */
public class ShortcutsTest extends HomeTestCase {
    private MainActivity main;

    /**
     * The Home fragment is looked up by its tag on every call, so the view comes from the fragment
     * as it is now.
     */
    private View home(int id) {
        return main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(id);
    }

    private void assertOpens(int id, Class<? extends Activity> screen) {
        // Cleared so that an earlier request for the same screen cannot pass the check.
        startedMeanwhile.clear();
        home(id).performClick();
        assertNotNull(screen.getSimpleName() + " not opened", started(screen));
    }

    @Test
    public void eachShortcutOpensItsScreen() {
        main = startApp();
        assertOpens(R.id.tvSearch, SearchActivity.class);
        assertOpens(R.id.ivTestType, TestTypeSelectActivity.class);
        assertOpens(R.id.tvAnswer, AnswerHomeActivity.class);
        assertOpens(R.id.tvSimulation, SimulationTestActivity.class);
        assertOpens(R.id.tvWeekly, WeeklyLeaderboardActivity.class);
        assertOpens(R.id.llLiveType, LiveTypeActivity.class);

        // The parse card is not visible at first, so it is waited for before clicking.
        waitFor("the parse card", () -> home(R.id.rlParse).getVisibility() == View.VISIBLE);
        assertOpens(R.id.rlParse, QuestionPracticeActivity.class);
        // The intent stays in startedMeanwhile after assertOpens, so started finds it again here
        // and below.
        assertEquals(10001, started(QuestionPracticeActivity.class).getIntExtra("tiId", 0));
        QuestionPracticeActivity parse = launch(started(QuestionPracticeActivity.class));
        // The screen is launched with its requested intent; a non-empty list means its questions
        // loaded.
        waitFor("the parsed question", () -> parse.getAllDataList() != null && !parse.getAllDataList().isEmpty());
    }

    @Test
    public void theHonourRollOpensForAMember() {
        main = startLoggedIn();
        home(R.id.tvRanking).performClick();
        // The request may come later than the click, so the test waits for it rather than checking
        // right away.
        waitFor("the honour roll", () -> started(CommonWebViewActivity.class) != null);
        // The page ends in 101, the category startLoggedIn saves.
        assertTrue(started(CommonWebViewActivity.class).getStringExtra(CommonWebViewActivity.INTO_URL).endsWith("/files/honour-roll-101.html"));
    }

    @Test
    public void memberShortcutsAskToLogInFirst() {
        main = startApp();
        for (int id : new int[]{R.id.tvMistakesList, R.id.tvRanking, R.id.tvYkInformation}) {
            // Reset so that each shortcut's own prompt is the latest dialog, not the one the
            // previous shortcut left.
            ShadowDialog.reset();
            home(id).performClick();
            android.app.Dialog prompt = ShadowDialog.getLatestDialog();
            assertNotNull("no login prompt", prompt);
            assertNotNull("not the login prompt", find(prompt.getWindow().getDecorView(), main.getString(R.string.common_str_no_login)));
        }
    }
}
