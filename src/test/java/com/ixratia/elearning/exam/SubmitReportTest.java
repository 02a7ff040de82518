/*
 * Answers all four questions of the first chapter, two right and two wrong, submits, and checks
 * the report's figures. It then opens both reviews from the report: all questions, then only the
 * wrong ones. No confirm dialog is needed, since no question is left blank. The report activity
 * stays open, so its buttons can be tapped again after the first review has started.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.AnswerStatisticalResultActivity;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;

import org.junit.Test;

public class SubmitReportTest extends ExamTestCase {
    @Test
    public void aSessionAnsweredRightAndWrongIsSubmittedAndReported() {
        QuestionPracticeActivity practice = openFirstChapter();
        // The four answers are A right, A and C wrong, A right and C wrong, giving 2 right, 2
        // wrong and 0 unanswered.
        tapOption(practice, 0);                                   // single: A, right
        next(practice, 1);
        tapOption(practice, 0);
        tapOption(practice, 2);                                   // multiple: A,C for "A, B", wrong
        next(practice, 2);
        tapOption(practice, 0);                                   // material: A, right
        next(practice, 3);
        tapOption(practice, 2);                                   // material: C for B, wrong
        pause(650);
        practice.findViewById(R.id.tvSubmitPaper).performClick();
        // Unlike the tests that leave three blank, no confirm dialog appears here, so the submit
        // alone finishes the practice.
        waitFor("the submit", practice::isFinishing);
        AnswerStatisticalResultActivity report = launchStarted(AnswerStatisticalResultActivity.class);
        waitFor("the report", () -> !text(report, R.id.tvTotalNum).isEmpty() && text(report, R.id.tvTotalNum).equals("4"));
        assertEquals("2", text(report, R.id.tvRightNum));
        assertEquals("2", text(report, R.id.tvErrorNum));
        assertEquals("0", text(report, R.id.tvUnMakeNum));

        report.findViewById(R.id.btnAnswerStatisticsLookAll).performClick();     // review them all
        startedMeanwhile.clear();
        QuestionPracticeActivity all = launchStarted(QuestionPracticeActivity.class);
        waitFor("all the questions", () -> all.getAllDataList() != null && all.getAllDataList().size() == 4);
        View first = currentPage(all).requireView();                              // 10001, answered right above
        java.util.function.IntFunction<String> shown = id -> ((TextView) first.findViewById(id)).getText().toString();
        waitFor("its figures", () -> !shown.apply(R.id.tvAnswerNum).isEmpty());
        // These figures are read from the page rather than fixed, because they come from the
        // question's stored totals, not from this one session.
        int answered = Integer.parseInt(shown.apply(R.id.tvAnswerNum)), right = Integer.parseInt(shown.apply(R.id.tvRightNum));
        // Accuracy is rounded up: with 2 right of 3 answered, 200 / 3 = 66.67, ceil gives 67, and
        // the label must read 67%.
        assertEquals((int) Math.ceil(right * 100.0 / answered) + "%", shown.apply(R.id.tvAccuracy));

        report.findViewById(R.id.btnAnswerStatisticsLookWrong).performClick();   // review the wrong ones
        startedMeanwhile.clear();
        QuestionPracticeActivity review = launchStarted(QuestionPracticeActivity.class);
        // Only the multiple-choice and second material questions were wrong, so the wrong review
        // holds 2 questions, with 10002 first.
        waitFor("the wrong questions", () -> review.getAllDataList() != null && review.getAllDataList().size() == 2);
        assertEquals("10002", review.getAllDataList().get(0).getTid());
        // Spaces are stripped because only the chosen letters, A and C, are compared, not how they
        // are spaced.
        assertEquals("A,C", review.getAllDataList().get(0).getAnswer().replace(" ", ""));
    }

    /**
     * Moves to the page at position, counted from 0, so position 1 is question 2. It waits until
     * the activity reports that page and its options are built, so the next tapOption hits the new
     * question.
     */
    static void next(QuestionPracticeActivity practice, int position) {
        pause(650); // the bottom bar drops a second tap within 600 ms
        practice.findViewById(R.id.tvNext).performClick();
        waitFor("question " + (position + 1), () -> practice.getCurPosition() == position && pageOptions(practice) != null);
    }
}
