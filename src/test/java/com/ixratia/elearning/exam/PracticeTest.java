package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.AnswerStatisticalResultActivity;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;

import org.junit.Test;

public class PracticeTest extends ExamTestCase {
    @Test
    public void aSessionAnsweredRightAndWrongIsMarkedSubmittedAndReported() {
        QuestionPracticeActivity practice = openFirstChapter();
        assertEquals(4, practice.getAllDataList().size());
        tapOption(practice, 0);                       // single: A, right
        assertEquals(1, practice.getAllDataList().get(0).isRight());
        practice.findViewById(R.id.tvNext).performClick();
        waitFor("question 2", () -> practice.getCurPosition() == 1 && pageOptions(practice) != null);
        tapOption(practice, 0);
        tapOption(practice, 1);
        tapOption(practice, 2);                       // multiple: A,B,C for "A, B", wrong
        assertEquals(0, practice.getAllDataList().get(1).isRight());
        practice.findViewById(R.id.tvNext).performClick();
        waitFor("question 3", () -> practice.getCurPosition() == 2 && pageOptions(practice) != null);
        tapOption(practice, 1);                       // material: B for A, wrong
        assertEquals(0, practice.getAllDataList().get(2).isRight());
        practice.findViewById(R.id.tvSubmitPaper).performClick();
        // one question left: the confirm dialog
        waitFor("the confirm dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), practice.getString(R.string.common_str_confirm));
        waitFor("the report to open", practice::isFinishing);
        AnswerStatisticalResultActivity report = launchNext();
        waitFor("the report", () -> "1".equals(text(report, R.id.tvRightNum)));
        assertEquals("2", text(report, R.id.tvErrorNum));
    }
}
