/*
 * Opens a free past paper from Home and answers its first question with option A. It redoes the
 * sheet and answers A again, then submits. It checks the result screen: one right, and one wrong
 * for the unanswered question. Views are found by their shown text through shownText and findText.
 * shownText lays the window out first, so list rows exist as child views. Short pauses keep
 * consecutive taps apart so none are dropped as repeats. firstOptions and shownText are static so
 * other exam tests can reuse them.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.ExamResultActivity;
import com.ixratia.elearning.exam.activity.ExamSheetActivity;
import com.ixratia.elearning.exam.fragment.QuestionsFragment;
import com.ixratia.elearning.home.activity.FreeExamActivity;

import org.junit.Test;

/** A free past paper from Home, answered on the old answer sheet, redone, ends in its local result. */
public class AnswerSheetFlowTest extends ExamTestCase {
    @Test
    public void aFreePaperIsAnsweredAndScored() {
        main = startLoggedIn("13800000000", "a123456");
        main.findViewById(R.id.rlFreeExam).performClick();
        Activity papers = launchStarted(FreeExamActivity.class);
        String paper = "2023年执业西药师《药学专业知识（一）》真题";
        // Waits for the paper's title to appear, then lets the tap window from earlier taps pass
        // before tapping the row.
        waitFor("the free papers", () -> shownText(papers, paper) != null);
        pause(600);
        View row = shownText(papers, paper);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        ExamSheetActivity sheet = launchStarted(ExamSheetActivity.class);
        // A one-element array, because a lambda may not assign a local variable but may set an
        // array element.
        RadioGroup[] options = new RadioGroup[1];
        // The page is ready only when its option group has all 5 options.
        waitFor("the first question", () -> (options[0] = firstOptions(sheet)) != null && options[0].getChildCount() == 5);
        options[0].getChildAt(0).performClick();                     // A, right
        pause(650);
        shownText(sheet, sheet.getString(R.string.exam_str_remake)).performClick();   // redo: the answer is cleared
        // The group is fetched again rather than reusing options[0]. The finished count of 0
        // confirms the first answer was cleared.
        waitFor("the cleared sheet", () -> sheet.getFinishQuestion() == 0 && (options[0] = firstOptions(sheet)) != null && options[0].getChildCount() == 5);
        options[0].getChildAt(0).performClick();                     // A again

        pause(650); // taps closer together are dropped as repeats
        sheet.findViewById(R.id.btn_submit_answer).performClick();
        waitFor("the dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // The dialog's button is found by its text in the dialog window, not by id.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), sheet.getString(R.string.exam_str_papers));
        ExamResultActivity result = launchStarted(ExamResultActivity.class);
        // One question answered right (A) and nothing else answered gives 正确(1).
        waitFor("the score", () -> text(result, R.id.tv_right).equals("正确(1)"));
        assertEquals("错误(1)", text(result, R.id.tv_error));                 // the unanswered one counts as wrong
        // Submitting from the dialog finishes the sheet.
        assertTrue(sheet.isFinishing());
        ExamResultActivity rotated = recreate(result);                     // the screen keeps its answers
        assertEquals("正确(1)", text(rotated, R.id.tv_right));
    }

    static RadioGroup firstOptions(ExamSheetActivity sheet) {
        // getUserVisibleHint picks the page that is on screen among the fragments held by the
        // manager. The method returns null when no visible page has a view yet.
        for (androidx.fragment.app.Fragment f : sheet.getSupportFragmentManager().getFragments())
            if (f instanceof QuestionsFragment && f.getView() != null && f.getUserVisibleHint()) return f.getView().findViewById(R.id.rg_options);
        return null;
    }

    static View shownText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // A RecyclerView only creates its row views during layout, so the window is measured and
        // laid out at 1080×1920 before searching.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return findText(root, text);
    }

    /**
     * Depth-first in child order, returning the first view whose text equals the string exactly,
     * or null.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
