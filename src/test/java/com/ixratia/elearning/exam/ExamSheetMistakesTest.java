/*
 * Checks the mistakes list after one wrong answer in the first chapter. The list is launched for
 * type 2, and its first group must be the first chapter. Tapping that group's first child must
 * start the answer sheet for chapter 3001.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.ExamSheetActivity;
import com.ixratia.elearning.exam.activity.MineMistakesActivity;
import com.ixratia.elearning.exam.bean.ExamBeanItem;

import org.junit.Test;

/** Mistakes on the old sheet: a chapter answered wrong is listed and opens on the answer sheet. */
public class ExamSheetMistakesTest extends ExamTestCase {
    @Test
    public void aChapterAnsweredWrongIsListedAndOpens() {
        // Leaves one wrong answer on record for this member and sets main, which the intent below
        // uses as its context.
        answerFirstQuestionWrong("13900000047");

        // nothing in the app starts MineMistakesActivity: it is started by the extra its own code reads (TYPE 2, mistakes)
        MineMistakesActivity mistakes = launch(new Intent(main, MineMistakesActivity.class).putExtra(MineMistakesActivity.TYPE, 2));
        ExpandableListView list = mistakes.findViewById(R.id.explist);
        waitFor("the mistakes", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("第一章 药品质量与药品标准", ((ExamBeanItem) list.getExpandableListAdapter().getGroup(0)).getName());

        list.expandGroup(0);
        pause(600);
        // The row is built through the adapter with no view to reuse, rather than found on screen.
        // Its click layout is then tapped as the user would tap it.
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        child.findViewById(R.id.child_onclick_layout).performClick();
        // The started intent is read without launching the sheet.
        Intent sheet = org.robolectric.Shadows.shadowOf(mistakes).getNextStartedActivity();
        assertEquals(ExamSheetActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("3001", sheet.getStringExtra("chapterId"));
    }
}
