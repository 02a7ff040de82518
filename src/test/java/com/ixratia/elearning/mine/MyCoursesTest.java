/*
 * Opens My Courses from the home tab rather than the mine tab. It checks that the first tab is a
 * CourseItemFragment whose lesson list fills with two entries.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.MineCourseActivity;
import com.ixratia.elearning.mine.fragment.CourseItemFragment;

import org.junit.Test;

public class MyCoursesTest extends MineCase {
    @Test
    public void myCoursesFromTheHomeTabListTheCollectedLessons() {
        loggedInOnMine();
        main.findViewById(R.id.rbHome).performClick();
        waitFor("the home tab", () -> main.findViewById(R.id.tvMineCourse) != null);
        main.findViewById(R.id.tvMineCourse).performClick();
        // The screen is fetched as a started MineCourseActivity instead of with launchNext.
        MineCourseActivity courses = launchStarted(MineCourseActivity.class);
        // The first fragment in the manager is the first tab.
        Fragment tab = courses.getSupportFragmentManager().getFragments().get(0);
        RecyclerView lessons = tab.getView().findViewById(R.id.mRecycleView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) lessons.getAdapter();
        waitFor("the lessons", () -> adapter.getData().size() == 2);
        assertEquals(CourseItemFragment.class, tab.getClass());
    }
}
