/*
 * Opens a practice skill lesson in the CC portrait player and drives it through pause and resume,
 * a seek to the end and a replay. It then collects the lesson, queues a download of the first
 * definition and opens the share dialog. The player object is read from the activity's player
 * field, so playback state can be checked directly.
 */
package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.DataSet;
import com.ixratia.elearning.home.activity.PracticeSkillActivity;
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.LiveRoutes;

public class CCPlayerTest extends LiveTestCase {
    @Test
    public void theCcPlayerPlaysPausesReplaysCollectsDownloadsAndShares() {
        startLoggedIn();
        // Home is chosen before its practical skills shortcut is clicked.
        main.findViewById(R.id.rbHome).performClick();
        main.findViewById(R.id.tvPracticalSkills).performClick();
        Activity lessons = launchWhenStarted(PracticeSkillActivity.class);
        sleep(600); // taps closer together are dropped as repeats
        // tapRow is given the whole window and the lesson title.
        tapRow(lessons.getWindow().getDecorView(), "药物的体内过程概述");
        CCPortraitPlayActivity player = launchWhenStarted(CCPortraitPlayActivity.class);
        DWMediaPlayer cc = ReflectionHelpers.getField(player, "player");
        assertEquals("药物的体内过程概述", ((TextView) player.findViewById(R.id.tv_child_title)).getText().toString());
        waitFor("the lesson to play", cc::isPlaying);
        player.findViewById(R.id.iv_play).performClick();
        // Checked straight away: the pause takes effect on the click itself.
        assertFalse(cc.isPlaying());
        player.findViewById(R.id.detail_player_bt).performClick();
        waitFor("the lesson to play again", cc::isPlaying);
        // to the end, then replay from the start
        cc.seekTo(cc.getDuration() - 300);
        waitWhilePlaying("the replay button", () -> player.findViewById(R.id.detail_again_play_ll).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.detail_again_play_ll).performClick();
        // A position under 5000 ms shows that playback restarted from the start rather than
        // resuming near the end.
        waitFor("the replay", () -> cc.isPlaying() && cc.getCurrentPosition() < 5000);
        player.findViewById(R.id.detail_lesson_collect_iv).performClick();
        // The collect is checked through LiveRoutes for the lesson's id 6101, the same childId
        // PracticeSkillTest sees.
        waitFor("the collect", () -> LiveRoutes.collected(server, "6101"));
        // the download button: the definitions, the first one picked goes to the CC download queue
        allowStorage();
        // Storage is allowed before this click so that the download can proceed.
        player.findViewById(R.id.iv_download_play).performClick();
        waitFor("the definitions", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Item 0 is picked, and the queued entry is looked up under vid_6101.
        waitFor("the queued download", () -> DataSet.hasDownloadInfo("vid_6101"));
        player.findViewById(R.id.detail_lesson_share_iv).performClick();
        // The share dialog is recognised by its tvWeiXin view.
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tvWeiXin) != null);
    }
}
