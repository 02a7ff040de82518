/*
 * Walks the practice screen through one wrong answer and a submit, then opens the mistakes screen
 * from the home tab to check that the question comes back. The first half leaves a submitted
 * paper. The second half reads the mistakes screen's expandable list, checks that its first group
 * is the first chapter, and opens that group's first row to load the wrong questions. The submit
 * must have finished before the mistakes screen is opened, because the test expects at least one
 * group there.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.exam.bean.ExamBeanItem;
import com.ixratia.elearning.mine.activity.MistakesRecordsActivity;

import org.junit.Test;

public class MistakesListTest extends ExamTestCase {
    @Test
    public void aWronglyAnsweredQuestionIsListedAmongMyMistakes() {
        QuestionPracticeActivity practice = openFirstChapter();
        tapOption(practice, 1);                                   // B for A, wrong
        // 650 ms is just past the 600 ms window in which the bottom bar drops a repeated tap, so
        // the submit tap is not lost.
        pause(650);
        practice.findViewById(R.id.tvSubmitPaper).performClick();
        confirmDialog();                                          // three left unanswered: submit anyway
        waitFor("the submit", practice::isFinishing);

        main.findViewById(R.id.rbHome).performClick();
        // The mistakes entry is looked up only after the home tab is showing, since the lookup
        // returns null until then.
        waitFor("the home tab", () -> main.findViewById(R.id.tvMistakesList) != null);
        main.findViewById(R.id.tvMistakesList).performClick();
        Activity mistakes = launchStarted(MistakesRecordsActivity.class);
        ExpandableListView list = find(mistakes.getWindow().getDecorView(), ExpandableListView.class);
        waitFor("my mistakes", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        ExamBeanItem group = (ExamBeanItem) list.getExpandableListAdapter().getGroup(0);
        assertEquals("第一章 药品质量与药品标准", group.getName());

        list.expandGroup(0);
        pause(600);
        // The record is emptied just before the row tap, so whatever is recorded next comes from
        // that tap.
        startedMeanwhile.clear();
        // The row is built straight from the adapter with no recycled view. This way the test does
        // not depend on the list having laid out the expanded child.
        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        child.findViewById(R.id.child_onclick_layout).performClick();
        QuestionPracticeActivity wrong = launchStarted(QuestionPracticeActivity.class);
        waitFor("the wrong questions", () -> wrong.getAllDataList() != null && !wrong.getAllDataList().isEmpty());
        boolean listed = false;
        // With |= the flag stays true once any tid matches, so the position of 10001 in the wrong
        // list does not matter.
        for (com.ixratia.elearning.exam.bean.ExamCardBeanItem q : wrong.getAllDataList()) listed |= "10001".equals(q.getTid());
        assertTrue(listed);
    }
}
