/*
 * Checks the statistics report after one wrong hand-in. The screen is launched directly and holds
 * one fragment per part. The part whose navigationId is 1011 must label its wrong count with 1.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.StatisticsReportActivity;
import com.ixratia.elearning.exam.fragment.StatisticsReportItemFragment;

import org.junit.Test;

/** Statistics report: each part of the exam category shows the member's right and wrong answers. */
public class ExamSheetStatisticsTest extends ExamTestCase {
    @Test
    public void aWrongAnswerIsCountedInItsPart() {
        answerFirstQuestionWrong("13900000048");
        // nothing in the app starts StatisticsReportActivity; it reads no extras (the exam category is the member's)
        StatisticsReportActivity report = launch(new Intent(main, StatisticsReportActivity.class));
        TextView[] wrong = new TextView[1];
        // All fragments are scanned again on each poll, because the part's view and text appear
        // only after loading. The wait ends once the wrong-count button shows text.
        waitFor("the chapter practice part", () -> {
            for (Fragment f : report.getSupportFragmentManager().getFragments())
                if (f instanceof StatisticsReportItemFragment && ((StatisticsReportItemFragment) f).navigationId == 1011 && f.getView() != null)
                    wrong[0] = f.getView().findViewById(R.id.btn_report_error);
            return wrong[0] != null && !wrong[0].getText().toString().isEmpty();
        });
        // The label is the fixed word followed by the count of wrong answers.
        assertEquals("错误1", wrong[0].getText().toString());
    }
}
