/*
 * Switches the first question from answer mode to recite mode and checks that the analysis can be
 * opened with no answer given. The right answer shows as A, the member's answer as a dash, and the
 * question's isRight stays at -1.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;

import org.junit.Test;

public class ReciteModeTest extends ExamTestCase {
    @Test
    public void reciteModeShowsTheRightAnswerAndAnalysisWithoutAnswering() {
        QuestionPracticeActivity practice = openFirstChapter();
        View page = currentPage(practice).requireView();
        assertEquals(View.GONE, page.findViewById(R.id.btnLookParsing).getVisibility());   // answer mode: answer first
        // The mode is switched by tapping the indicator tab that carries that title, not through a
        // method on the activity.
        clickText(practice.findViewById(R.id.chapterQuestionMagicIndicator), "背题模式");
        waitFor("recite mode", () -> page.findViewById(R.id.btnLookParsing).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btnLookParsing).performClick();
        waitFor("the analysis", () -> page.findViewById(R.id.rlParsingContent).getVisibility() == View.VISIBLE);
        assertEquals("A", ((TextView) page.findViewById(R.id.tvRightAnswer)).getText().toString());
        // A dash stands for "no answer" here, and isRight -1 shows that opening the analysis did
        // not count as answering.
        assertEquals("-", ((TextView) page.findViewById(R.id.tvMineAnswer)).getText().toString());
        assertEquals(-1, practice.getAllDataList().get(0).isRight());
    }
}
