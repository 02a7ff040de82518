/*
 * Searches the category passed to newInstance for a section by its title. The search must return
 * one group holding one matching section, and that section's row must start the answer sheet for
 * chapter 3001. The started intent is then launched twice. An answer given on the first sheet must
 * still count on the second, and the redo link on the second must clear it.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.ExamSearchActivity;
import com.ixratia.elearning.exam.activity.ExamSheetActivity;
import com.ixratia.elearning.exam.bean.ExamBeanItem;

import org.junit.Test;

/** Exam search: a chapter found by its name opens on the answer sheet, which keeps its answers until redone. */
public class ExamSheetSearchTest extends ExamTestCase {
    @Test
    public void aChapterFoundByNameOpensOnTheSheet() {
        main = startLoggedIn("13900000046", "a123456");
        // nothing in the app starts ExamSearchActivity: it is started by the intent its own newInstance builds
        ExamSearchActivity search = launch(ExamSearchActivity.Companion.newInstance(main, 101L));
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        keyword.setText("第一节 药品标准");
        // Sends the keyboard's search action, as pressing search on the soft keyboard would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ExpandableListView list = search.findViewById(R.id.mExpandableListView);
        waitFor("the chapters found", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        ExamBeanItem group = (ExamBeanItem) list.getExpandableListAdapter().getGroup(0);
        assertEquals("第一章 药品质量与药品标准", group.getName());
        // Only the section whose title matched is listed under the group, not the chapter's other
        // sections.
        assertEquals(1, group.getChapters().size());

        list.expandGroup(0);
        pause(600);
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        child.findViewById(R.id.child_onclick_layout).performClick();
        Intent sheet = org.robolectric.Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(ExamSheetActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("3001", sheet.getStringExtra("chapterId"));

        // opened so (in_type 0) the sheet sends each answer, which the server keeps for the paper until the redo clears it
        ExamSheetActivity opened = launch(sheet);
        // The array carries the radio group out of the lambda, which may only capture effectively
        // final locals.
        RadioGroup[] options = new RadioGroup[1];
        waitFor("the first question", () -> (options[0] = AnswerSheetFlowTest.firstOptions(opened)) != null && options[0].getChildCount() > 0);
        options[0].getChildAt(0).performClick();
        // The redo link becomes enabled once an answer is on the sheet, which the test treats as
        // the answer being recorded.
        waitFor("the redo link", () -> opened.findViewById(R.id.mRightTxt).isEnabled());
        ExamSheetActivity again = launch(sheet);
        // The second sheet opens with one finished question carried over from the first.
        waitFor("the kept answer", () -> again.getFinishQuestion() == 1);
        // Keeps the redo tap from being dropped as a repeat.
        pause(650);
        again.findViewById(R.id.mRightTxt).performClick();
        // After the redo, no question counts as finished.
        waitFor("the cleared sheet", () -> again.getFinishQuestion() == 0);
    }
}
