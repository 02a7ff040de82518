/*
 * Answers the first chapter question wrongly, then opens the analysis on the current question
 * page. The test checks that the analysis shows the right answer, the member's own answer and one
 * exam-site entry.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;

import org.junit.Test;

public class AnalysisTest extends ExamTestCase {
    @Test
    public void theAnalysisShowsTheRightAndOwnAnswerAndTheExamSites() {
        QuestionPracticeActivity practice = openFirstChapter();
        tapOption(practice, 1);                                   // B, wrong
        // The page's fragment view holds the analysis controls, so all lookups below are scoped to
        // it.
        View page = currentPage(practice).requireView();
        page.findViewById(R.id.btnLookParsing).performClick();
        // The analysis panel is only checked once its container becomes visible.
        waitFor("the analysis", () -> page.findViewById(R.id.rlParsingContent).getVisibility() == View.VISIBLE);
        assertEquals("A", ((android.widget.TextView) page.findViewById(R.id.tvRightAnswer)).getText().toString());
        assertEquals("B", ((android.widget.TextView) page.findViewById(R.id.tvMineAnswer)).getText().toString());
        // Exactly one exam site is listed for this question.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvExamSite)).getAdapter().getItemCount());
    }
}
