/*
 * Opens a bought course from the Study tab and checks that its detail shows the course name and
 * hides the buy button. It then plays a chapter lesson in the detail's own video view, collects
 * the lesson, and opens its courseware list from the row's icon. The static lesson helper is also
 * used by other tests: it lays out the chapters' expandable list and finds a child row by exact
 * lesson name.
 */
package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;

import org.junit.Test;

import stubs.server.LiveRoutes;

public class LessonDetailTest extends LiveTestCase {
    /** The chapters' row of that lesson, laid out as on a phone. */
    static View lesson(Activity detail, String name) {
        ExpandableListView chapters = detail.findViewById(R.id.mExpandableListView);
        if (chapters == null) return null;
        chapters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chapters.layout(0, 0, 1080, 1920);
        for (int i = 0; i < chapters.getChildCount(); i++) {
            TextView t = chapters.getChildAt(i).findViewById(R.id.child_item_name);
            if (t != null && name.equals(t.getText().toString())) return chapters.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aBoughtCourseFromTheStudyTabPlaysAndCollectsALesson() {
        startLoggedIn();
        LessonDetailsActivity detail = openBoughtCourse("药学专业知识（一）");
        waitFor("the chapters", () -> lesson(detail, "药物剂型与给药途径") != null);
        assertEquals("药学专业知识（一）", ((TextView) detail.findViewById(R.id.tvLessonName)).getText().toString());
        // GONE for a course the logged-in member has bought.
        assertEquals(View.GONE, detail.findViewById(R.id.tvLessonBuy).getVisibility());
        lesson(detail, "药物剂型与给药途径").findViewById(R.id.child_onclick_layout).performClick();
        PolyvVideoView video = detail.findViewById(R.id.lessonVideoView);
        waitWhilePlaying("the lesson to play", video::isPlaying);
        detail.findViewById(R.id.ivLessonCollect).performClick();
        // Lesson 7112 is the id under which the server records the collect.
        waitFor("the collect", () -> LiveRoutes.collected(server, "7112"));
        // its courseware icon opens the lesson's courseware list
        lesson(detail, "药物剂型与给药途径").findViewById(R.id.ivDownloadFile).performClick();
        View files = launchWhenStarted(com.ixratia.elearning.study.activity.DownloadCoursewareActivity.class).findViewById(R.id.mRvList);
        // Polled until the pdf's row can be scrolled into view, since the list fills after the
        // screen starts.
        waitFor("the lesson's courseware", () -> scrollTo(files, "药物剂型与给药途径课件.pdf") != null);
    }
}
