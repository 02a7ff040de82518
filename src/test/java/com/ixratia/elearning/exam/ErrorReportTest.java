/*
 * Reports an error in a question end to end. The first chapter's shown page has a correction link,
 * and the suggestions screen it opens must quote the original stem. After an edited stem and
 * answer are submitted, the screen must disable its submit button and then finish.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.exam.activity.SuggestionsActivity;

import org.junit.Test;

import java.time.Duration;

public class ErrorReportTest extends ExamTestCase {
    @Test
    public void anErrorInAQuestionIsReported() {
        QuestionPracticeActivity practice = openFirstChapter();
        currentPage(practice).requireView().findViewById(R.id.tvErrorCorrection).performClick();
        SuggestionsActivity report = launchStarted(SuggestionsActivity.class);
        assertTrue(text(report, R.id.tvPaperCorrectionOriginStem).contains("《中华人民共和国药典》"));
        ((EditText) report.findViewById(R.id.etPaperCorrectionUpdateStem)).setText("《中华人民共和国药典》的编纂机构是");
        ((EditText) report.findViewById(R.id.etPaperCorrectionUpdateAnswer)).setText("A");
        report.findViewById(R.id.btnSubmit).performClick();
        // The disabled submit button is the sign that the report was taken.
        waitFor("the report to be taken", () -> !report.findViewById(R.id.btnSubmit).isEnabled());
        // The main looper's clock is run on by 1200 ms so any delayed close can run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(report.isFinishing());
    }
}
