/*
 * Logs in on category 101, then switches the saved category and pulls Home to refresh twice. The
 * first switch lands on a category whose card is live and checks the live room request's channel.
 * The second lands on one whose card is a playback and checks the playback's vid and flag. Each
 * switch is followed by a wait for the card's title, so the assertions read the refreshed card.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.live.activity.LiveHomeActivity;
import com.ixratia.elearning.main.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The live card of a category on air enters the live room; a playback card opens the playback. */
public class LiveCardRoomTest extends HomeTestCase {

    @Test
    public void enterTheLiveThenOpenAPlayback() {
        MainActivity main = startLoggedIn();
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        TextView button = home.findViewById(R.id.tvAppointment);
        TextView name = home.findViewById(R.id.tvCourseName);

        // the member's own card first, and time for the start's and the login's answers still on their way to land
        long loggedIn = System.currentTimeMillis();
        waitFor("the member's live card", () -> name.getText().toString().endsWith("药理学高频考点精讲")
                && System.currentTimeMillis() - loggedIn > 500);
        UserManager.saveExamID(103); // a category whose lesson is on air; the member pulls Home to refresh
        // autoRefresh returns true only when a refresh actually starts, so the assert proves Home
        // reloads with category 103.
        assertTrue(((SmartRefreshLayout) home.findViewById(R.id.mRefreshLayout)).autoRefresh());
        waitFor("the live card", () -> name.getText().toString().endsWith("药事管理与法规直播答疑")
                && main.getString(R.string.home_str_into_live).equals(button.getText().toString()));
        button.performClick();
        Intent live = started(LiveHomeActivity.class);
        assertNotNull("no live room opened", live);
        assertEquals("2860003", live.getStringExtra("channelId"));

        UserManager.saveExamID(104); // a category whose card is a playback
        ((SmartRefreshLayout) home.findViewById(R.id.mRefreshLayout)).finishRefresh();
        assertTrue(((SmartRefreshLayout) home.findViewById(R.id.mRefreshLayout)).autoRefresh());
        waitFor("the playback card", () -> name.getText().toString().endsWith("中药调剂学重点回放"));
        // The playback opens from the card row itself, not from the button.
        home.findViewById(R.id.rlCourseAndLive).performClick();
        // started returns the last LiveHomeActivity request, which is the playback's; the live
        // room's earlier request is still in the list.
        Intent playback = started(LiveHomeActivity.class);
        assertEquals("vid_pb504", playback.getStringExtra("vid"));
        assertTrue(playback.getBooleanExtra("isPlayback", false));
    }
}
