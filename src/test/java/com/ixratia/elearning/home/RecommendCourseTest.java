/*
 * Logged in, opens the recommended courses from Home and checks that a trial course and a package
 * are listed. It then taps the trial course and checks that the detail request carries courseId
 * 7101.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.home.activity.RecommendCourseActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;

/** Recommended courses: a member opens the course list from Home and a trial course's detail. */
public class RecommendCourseTest extends HomeTestCase {

    @Test
    public void aTrialCourseOpensItsDetail() throws InterruptedException {
        MainActivity main = startLoggedIn();
        main.findViewById(R.id.tvCourseList).performClick();
        Activity courses = launchStarted(RecommendCourseActivity.class);
        waitFor("the courses", () -> shown(courses, "药理学基础精讲（试听）") != null);
        // The package title being shown confirms that both kinds of course come through.
        assertNotNull(shown(courses, "西药师四科联报套餐"));

        Thread.sleep(600); // taps closer together are dropped as repeats
        // tap climbs from the title to the clickable row.
        tap(shown(courses, "药理学基础精讲（试听）"));
        Intent detail = started(LessonDetailsActivity.class);
        assertNotNull("no course opened", detail);
        assertEquals("7101", detail.getStringExtra("courseId"));
    }
}
