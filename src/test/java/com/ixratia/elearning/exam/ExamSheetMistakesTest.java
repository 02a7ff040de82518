package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.ExamSheetActivity;
import com.ixratia.elearning.exam.activity.MineMistakesActivity;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.exam.bean.ExamBeanItem;

import org.junit.Test;

/** E13 (mistakes on the old sheet): a chapter answered wrong is listed and opens on the answer sheet. */
public class ExamSheetMistakesTest extends ExamTestCase {
    @Test
    public void aChapterAnsweredWrongIsListedAndOpens() {
        main = startLoggedIn("13900000047", "a123456");
        main.findViewById(R.id.rbExam).performClick();
        waitFor("the chapter tree", () -> tree() != null && tree().getExpandableListAdapter() != null
                && tree().getExpandableListAdapter().getGroupCount() > 0);
        tree().expandGroup(0);
        pause(600);
        tree().getExpandableListAdapter().getChildView(0, 0, false, null, tree()).findViewById(R.id.child_onclick_layout).performClick();
        QuestionPracticeActivity practice = launchStarted(QuestionPracticeActivity.class);
        waitFor("the questions", () -> practice.getAllDataList() != null && pageOptions(practice) != null);
        tapOption(practice, 1);                                   // B for A, wrong
        pause(650);
        practice.findViewById(R.id.tvSubmitPaper).performClick();
        confirmDialog();
        waitFor("the submit", practice::isFinishing);

        // nothing in the app starts MineMistakesActivity: it is started by the extra its own code reads (TYPE 2, mistakes)
        MineMistakesActivity mistakes = launch(new Intent(main, MineMistakesActivity.class).putExtra(MineMistakesActivity.TYPE, 2));
        ExpandableListView list = mistakes.findViewById(R.id.explist);
        waitFor("the mistakes", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("第一章 药品质量与药品标准", ((ExamBeanItem) list.getExpandableListAdapter().getGroup(0)).getName());

        list.expandGroup(0);
        pause(600);
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        child.findViewById(R.id.child_onclick_layout).performClick();
        Intent sheet = org.robolectric.Shadows.shadowOf(mistakes).getNextStartedActivity();
        assertEquals(ExamSheetActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("3001", sheet.getStringExtra("chapterId"));
    }
}
