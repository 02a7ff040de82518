/*
 * From the result page of a handed-in free paper, follows the link to more recommended courses.
 * Tapping the first course in the grid must start the lesson page for course C1001.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.ExamCourseActivity;
import com.ixratia.elearning.exam.activity.ExamResultActivity;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;

import org.junit.Test;

/** Chapter courses: from a free paper's result, "more" lists the chapter's courses and a course opens its page. */
public class ExamSheetCourseTest extends ExamTestCase {
    @Test
    public void theResultsCoursesOpenTheirPage() {
        ExamResultActivity result = answerFreePaper("13900000045");
        pause(600); // taps closer together are dropped as repeats
        result.findViewById(R.id.tvRecommendCourseMore).performClick();
        ExamCourseActivity courses = launchStarted(ExamCourseActivity.class);
        RecyclerView grid = courses.findViewById(R.id.mRecyclerView);
        // The grid counts as loaded once a course with that title is on screen.
        waitFor("the courses", () -> AnswerSheetFlowTest.shownText(courses, "药学专业知识（一）精讲") != null);
        tapRow(grid, 0);
        // getNextStartedActivity returns the intent the tap started without launching it. The test
        // therefore checks the target class and the courseId extra rather than the lesson screen
        // itself.
        Intent detail = org.robolectric.Shadows.shadowOf(courses).getNextStartedActivity();
        assertEquals(LessonDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C1001", detail.getStringExtra("courseId"));
    }
}
