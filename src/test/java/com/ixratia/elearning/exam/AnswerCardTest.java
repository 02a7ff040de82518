/*
 * Uses the answer card dialog to jump from question 1 to question 3. The test then reopens the
 * card and confirms the redo, which returns to the first question and clears its judged state.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;

import org.junit.Test;

public class AnswerCardTest extends ExamTestCase {
    @Test
    public void theCardJumpsToAQuestionAndRedoesAll() {
        QuestionPracticeActivity practice = openFirstChapter();
        tapOption(practice, 0);
        practice.findViewById(R.id.tvExamCard).performClick();
        // Row 2 of the sheet is the third question, and curPosition is zero-based.
        tapRow(niceDialog(practice, R.id.rvAnswerSheet).findViewById(R.id.rvAnswerSheet), 2);
        waitFor("question 3", () -> practice.getCurPosition() == 2);

        pause(650); // the bottom bar drops a second tap within 600 ms
        practice.findViewById(R.id.tvExamCard).performClick();
        View card = niceDialog(practice, R.id.tvReMake);
        card.findViewById(R.id.tvReMake).performClick();
        // The redo runs only after its confirmation dialog is accepted.
        confirmDialog();
        waitFor("the redo", () -> practice.getCurPosition() == 0);
        // After the redo, isRight is -1 for the first question, the unjudged state.
        assertEquals(-1, practice.getAllDataList().get(0).isRight());
    }
}
