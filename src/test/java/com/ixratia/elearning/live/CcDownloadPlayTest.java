/*
 * Downloads one CC lesson from a bought course's chapters, then finds the course on the download
 * centre's second page. There it plays the lesson offline, checks the exam site text and collects
 * the lesson from the offline player. The download service is created by hand at the start and
 * destroyed at the end.
 */
package com.ixratia.elearning.live;

import androidx.viewpager.widget.ViewPager;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController;
import com.ixratia.elearning.ccplay.model.DownloadService;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.home.activity.LocalVideoPlayActivity;
import com.ixratia.elearning.mine.activity.MineDownloadListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class CcDownloadPlayTest extends LiveTestCase {
    @Test
    public void aCcLessonDownloadedFromTheChaptersPlaysLocally() {
        startLoggedIn();
        // the member has allowed storage; the download service runs as the main screen asked
        allowStorage();
        // Kept in service so it can be destroyed when the test ends.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        LessonDetailsActivity detail = openBoughtCourse("药学专业知识（二）");
        waitFor("the chapters", () -> LessonDetailTest.lesson(detail, "抗菌药物的分类") != null);
        LessonDetailTest.lesson(detail, "抗菌药物的分类").findViewById(R.id.ivItemDownLoad).performClick();
        // The finished download is matched by its title, which holds the lesson's vid.
        waitWhilePlaying("the CC download to finish", () -> DownloadController.downloadedList.stream().anyMatch(w -> "vid_7311".equals(w.getDownloadInfo().getTitle())));
        detail.finish();
        // The detail is closed and main brought back before the download centre is opened from it.
        returnTo(main);

        MineDownloadListActivity centre = openDownloadCentre();
        ViewPager pages = centre.findViewById(R.id.mViewPager);
        // Page 1 is where the downloaded CC courses are; layOut gives the pager's views a size so
        // the row can be found.
        pages.setCurrentItem(1);
        DownloadCentreTest.layOut(pages);
        waitFor("the downloaded CC course", () -> DownloadCentreTest.row(pages.findViewById(R.id.lv_download), "药学专业知识（二）") != null);
        DownloadCentreTest.row(pages.findViewById(R.id.lv_download), "药学专业知识（二）").performClick();
        LocalVideoPlayActivity local = launchWhenStarted(LocalVideoPlayActivity.class);
        // The offline player is read from the activity's ccPlayer field, and playing means the
        // local file was opened.
        waitWhilePlaying("the CC download to play", () -> ((com.bokecc.sdk.mobile.play.DWMediaPlayer) org.robolectric.util.ReflectionHelpers.getField(local, "ccPlayer")).isPlaying());
        // the course's exam site is shown, and the lesson is collected from the offline player
        waitFor("the exam site", () -> "抗菌药物考点".equals(((android.widget.TextView) local.findViewById(R.id.tvStation)).getText().toString()));
        local.findViewById(R.id.detail_lesson_collect_iv).performClick();
        // The collect from the offline player is checked through LiveRoutes for the lesson's id
        // 7311.
        waitFor("the collect", () -> stubs.server.LiveRoutes.collected(server, "7311"));
        service.destroy();
    }
}
