/*
 * Collects the first chapter question from the practice bottom bar, then taps again to remove it.
 * Both waits read the question bean's collection flag.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;

import org.junit.Test;

public class CollectTest extends ExamTestCase {
    @Test
    public void aQuestionIsCollectedAndUncollected() {
        QuestionPracticeActivity practice = openFirstChapter();
        practice.findViewById(R.id.tvColl).performClick();
        // isCollection changes from 0 to 1 after the first tap and back to 0 after the second.
        waitFor("the collect", () -> practice.getAllDataList().get(0).isCollection() == 1);
        pause(650); // the bottom bar drops a second tap within 600 ms
        practice.findViewById(R.id.tvColl).performClick();
        waitFor("the un-collect", () -> practice.getAllDataList().get(0).isCollection() == 0);
    }
}
