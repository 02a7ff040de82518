/*
 * Drives the landscape player for a free lesson through the mobile-data prompt, pause and resume,
 * a seek near the end to reach the replay button, a collect, the share sheet and a download. The
 * static helpers are shared with other tests. download taps the player's download icon and picks
 * the first definition in the dialog. recorded looks up the download database by video id, which
 * is how the download tests tell that a download was stored and how far it got.
 */
package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.PolyvLandScapePlayActivity;
import com.ixratia.elearning.polyv.bean.PolyvDownloadInfo;
import com.ixratia.elearning.polyv.database.PolyvDownloadSQLiteHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.LiveRoutes;

public class PlayerTest extends LiveTestCase {
    /** The player's download button: the definitions dialog, the first one picked. */
    static void download(PolyvLandScapePlayActivity player) {
        player.findViewById(R.id.polyv_iv_download_play).performClick();
        waitFor("the definitions", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog definitions = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is whichever definition the dialog lists first; no particular definition is
        // chosen.
        shadowOf(definitions).clickOnItem(0);
    }

    /**
     * Returns the first stored record whose vid equals the given one, or null. Polling loops call
     * it again on every round, so each round reads the records afresh through getAll.
     */
    static PolyvDownloadInfo recorded(android.content.Context context, String vid) {
        for (PolyvDownloadInfo info : PolyvDownloadSQLiteHelper.getInstance(context).getAll()) if (vid.equals(info.getVid())) return info;
        return null;
    }

    @Test
    public void playsAfterTheMobileDataPromptPausesReplaysCollectsAndDownloads() {
        startAsNewMember();
        bindPlayService();
        ActivityController<PolyvLandScapePlayActivity> controller = openFreeLesson("药物的分布", PolyvLandScapePlayActivity.class);
        PolyvLandScapePlayActivity player = controller.get();
        PolyvVideoView video = player.findViewById(R.id.videoView);
        // on mobile data the player asks first
        assertEquals(View.VISIBLE, player.findViewById(R.id.flowPlayLayout).getVisibility());
        // Playback starts only after the prompt's button is tapped.
        player.findViewById(R.id.flowPlayButton).performClick();
        waitWhilePlaying("the video to play", video::isPlaying);
        // The same control toggles: the first tap pauses and the second resumes, each checked at
        // once without waiting.
        player.findViewById(R.id.mb_iv_polyv_controller_play).performClick();
        assertFalse(video.isPlaying());
        player.findViewById(R.id.mb_iv_polyv_controller_play).performClick();
        assertTrue(video.isPlaying());
        // to the end, then replay from the start
        video.seekTo(PolyvVideoView.DURATION_MS - 300);
        waitWhilePlaying("the replay button", () -> player.findViewById(R.id.detail_again_play_polyv).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.detail_again_play_polyv).performClick();
        waitWhilePlaying("the replay", video::isPlaying);
        // A position under 5000 ms shows that replay restarted near the start rather than carrying
        // on from the end.
        assertTrue(video.getCurrentPosition() < 5000);

        player.findViewById(R.id.polyv_lesson_collect_iv).performClick();
        waitFor("the collect", () -> LiveRoutes.collected(server, "6106"));

        // share opens the share sheet
        player.findViewById(R.id.polyv_iv_share).performClick();
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // tvWeiXin being present identifies the dialog as the share sheet; it is dismissed before
        // the download dialog opens.
        assertTrue(share.isShowing() && share.findViewById(R.id.tvWeiXin) != null);
        share.dismiss();

        download(player);
        // Done when the record for vid_6106 has a positive total that its percent has reached.
        waitWhilePlaying("the download", () -> recorded(player, "vid_6106") != null && recorded(player, "vid_6106").getTotal() > 0
                && recorded(player, "vid_6106").getPercent() == recorded(player, "vid_6106").getTotal());
        controller.pause().stop().destroy();
    }
}
