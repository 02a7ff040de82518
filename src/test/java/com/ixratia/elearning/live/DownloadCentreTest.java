/*
 * Exercises the download centre from start to finish. A member who bought nothing starts downloads
 * of two free lessons from the player. On the centre's downloading page, one is deleted through
 * its long-press menu and the other is paused and resumed with the start-or-pause box. Once that
 * download finishes, the downloaded page opens it in the local player. The static layOut and row
 * helpers are shared with other tests: they give a view a phone-sized layout so its rows exist as
 * children and can be searched.
 */
package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.LocalVideoPlayActivity;
import com.ixratia.elearning.mine.activity.MineDownloadListActivity;
import com.ixratia.elearning.mine.activity.PolyvLandScapePlayActivity;
import com.ixratia.elearning.polyv.bean.PolyvDownloadInfo;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class DownloadCentreTest extends LiveTestCase {
    /**
     * Measures and lays the view out at exactly 1080 by 1920. Without a size, a RecyclerView binds
     * no children under Robolectric, and getChildCount stays at zero.
     */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the child row whose title contains the text, or null when the list is absent or no
     * row matches. Text starting with 2024 is looked up in tv_title, as on the downloading page's
     * rows. Anything else is looked up in mb_tv_downloaded_name, so a search for 药学专业知识（一） on the
     * downloaded page reads the course-name views.
     */
    static View row(RecyclerView list, String text) {
        if (list == null) return null;
        // Laid out again on every call, so rows bound since the last poll are seen by the loop.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(text.startsWith("2024") ? R.id.tv_title : R.id.mb_tv_downloaded_name);
            if (t != null && t.getText().toString().contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theCentreListsDeletesPausesAndResumesDownloadsAndAFinishedOnePlaysLocally() {
        startAsNewMember();
        bindPlayService();
        ActivityController<PolyvLandScapePlayActivity> playing = openFreeLesson("药物的吸收", PolyvLandScapePlayActivity.class);
        PlayerTest.download(playing.get());
        waitFor("the download record", () -> PlayerTest.recorded(main, "vid_6104") != null);
        // The first player is torn down before the second lesson opens, so only one player
        // activity is alive at a time.
        playing.pause().stop().destroy();
        ActivityController<PolyvLandScapePlayActivity> other = openFreeLesson("药物的排泄", PolyvLandScapePlayActivity.class);
        PlayerTest.download(other.get());
        waitFor("the other download record", () -> PlayerTest.recorded(main, "vid_6105") != null);
        other.pause().stop().destroy();
        returnTo(main);

        MineDownloadListActivity centre = openDownloadCentre();
        ViewPager pages = centre.findViewById(R.id.mViewPager);
        // Measuring the pager makes it create its pages, so the downloading page's recyclerView
        // can be found by id.
        layOut(pages);
        waitFor("the downloading row", () -> row(pages.findViewById(R.id.recyclerView), "2024执业西药师全程班：药物体内过程-药物的吸收") != null);
        // the other one deleted from its row's long-press menu
        waitFor("the other downloading row", () -> row(pages.findViewById(R.id.recyclerView), "2024执业西药师全程班：药物体内过程-药物的排泄") != null);
        row(pages.findViewById(R.id.recyclerView), "2024执业西药师全程班：药物体内过程-药物的排泄").performLongClick();
        // The long-press menu is the latest PopupWindow the application showed; its content's
        // first child is the delete entry.
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        // Deleting the row removes vid_6105's database record too, and leaves the adapter holding
        // only the other download.
        assertTrue(PlayerTest.recorded(main, "vid_6105") == null);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) pages.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
        // pause all, then start all again
        CheckBox startOrPause = pages.findViewById(R.id.cbStartOrPause);
        // The first click checks the box and pauses every download, which shows as vid_6104's
        // downloader no longer downloading; the second click starts them again.
        startOrPause.performClick();
        assertTrue(startOrPause.isChecked());
        assertFalse(PolyvDownloaderManager.getPolyvDownloader("vid_6104", 1, 0).isDownloading());
        startOrPause.performClick();
        // waitWhilePlaying moves the main looper's clock, which the download's progress needs.
        // Finished means a positive total that the percent has reached; a record with total 0 and
        // percent 0 does not count.
        waitWhilePlaying("the download to finish", () -> {
            PolyvDownloadInfo info = PlayerTest.recorded(main, "vid_6104");
            return info.getTotal() > 0 && info.getPercent() == info.getTotal();
        });
        // Waits until the server has received the finished-download report for lesson 6104.
        waitFor("the download report", () -> stubs.server.LiveRoutes.downloaded(server, "6104"));

        // Page 1 lists finished downloads; the pager is laid out again so its lv_download list
        // exists.
        pages.setCurrentItem(1);
        layOut(pages);
        RecyclerView downloaded = pages.findViewById(R.id.lv_download);
        // Rows on this page are named by course, so the finished lesson is found by its course's
        // name.
        waitFor("the downloaded course", () -> row(downloaded, "药学专业知识（一）") != null);
        row(downloaded, "药学专业知识（一）").performClick();
        LocalVideoPlayActivity local = launchStarted(LocalVideoPlayActivity.class);
        PolyvVideoView video = local.findViewById(R.id.video_view);
        waitWhilePlaying("the local video to play", video::isPlaying);
        // Asserts that the video view reports local play rather than only playing.
        assertTrue(video.isLocalPlay());
    }
}
