/*
 * Checks that a bought course's chapter download button puts the lesson into the download centre.
 * The member logs in and opens the course from the Study tab, then taps the chapter row's download
 * icon. The test waits until the download database holds a record for the lesson's video, leaves
 * the detail, and polls the centre's list for a row ending in the chapter and lesson names.
 */
package com.ixratia.elearning.live;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.mine.activity.MineDownloadListActivity;

import org.junit.Test;

public class ChapterDownloadTest extends LiveTestCase {
    @Test
    public void aChaptersDownloadButtonPutsTheLessonInTheDownloadCentre() {
        startLoggedIn();
        // Answered before the course opens, so a bind to the background-play service made from
        // these screens receives its binder.
        bindPlayService();
        LessonDetailsActivity detail = openBoughtCourse("药学专业知识（一）");
        waitFor("the chapters", () -> LessonDetailTest.lesson(detail, "药物的分类与命名") != null);
        LessonDetailTest.lesson(detail, "药物的分类与命名").findViewById(R.id.ivItemDownLoad).performClick();
        // Waits on the stored record for vid_7111 rather than on any screen, so the check passes
        // only once the download was actually saved.
        waitFor("the download record", () -> PlayerTest.recorded(detail, "vid_7111") != null);
        detail.finish();
        returnTo(main);

        MineDownloadListActivity centre = openDownloadCentre();
        waitFor("the lesson in the centre", () -> {
            RecyclerView list = centre.findViewById(R.id.recyclerView);
            if (list == null) return false;
            DownloadCentreTest.layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
                // Matched with endsWith because the row's title holds more text before the chapter
                // and lesson names.
                if (t != null && t.getText().toString().endsWith("第一章 药物与药学专业知识-药物的分类与命名")) return true;
            }
            return false;
        });
    }
}
