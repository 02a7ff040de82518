/*
 * Checks the exam tab in three ways. First, its chapter tree for a fixed member's category.
 * Second, the day's figures and the day's board after a wrong answer is handed in. Third, how the
 * tree reports practice left unfinished once the app starts again.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.ExpandableListView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.TodayDoExamActivity;
import com.ixratia.elearning.exam.bean.ExamBeanItem;

import org.junit.Test;

public class ExamTabTest extends ExamTestCase {
    @Test
    public void examTabShowsTheChapterTreeOfTheMembersCategory() {
        ExpandableListView list = openExamTab();
        // Group 0 is the first chapter of the category, with two sections under it.
        ExamBeanItem group = (ExamBeanItem) list.getExpandableListAdapter().getGroup(0);
        assertEquals("第一章 药品质量与药品标准", group.getName());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    /** A handed-in answer counts in the tab's figures of today and on today's board. */
    @Test
    public void todaysFiguresAndBoardCountAHandedInAnswer() {
        answerFirstQuestionWrong("13900000049");
        returnTo(main);
        android.view.View tab = null;
        // tab stays null if main holds no ExamFragment, and the lookups that follow then throw.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.ixratia.elearning.main.fragment.ExamFragment) tab = f.requireView();
        // Copied into a variable that is assigned once, because tab is reassigned in the loop and
        // a lambda may capture only effectively final locals.
        android.view.View figures = tab;
        // Ready when the total shows 1 for the single answered question. tvDay must also show 1.
        waitFor("today's figures", () -> shown(figures, R.id.tvTotalTime).equals("1"));
        assertEquals("1", shown(figures, R.id.tvDay));
        assertEquals("0", shown(figures, R.id.tvTotalNum));       // accuracy
        assertNotEquals("0", shown(figures, R.id.tvUnMakeNum));   // a place on today's board
        figures.findViewById(R.id.tvTodayDoExam).performClick();
        TodayDoExamActivity board = launchStarted(TodayDoExamActivity.class);
        // The board is ready once the ranking shows 1 and the member's own place is no longer 0. A
        // first-place name must also be shown.
        waitFor("my place", () -> text(board, R.id.tvRanking).equals("1") && !text(board, R.id.tvMinePos).equals("0"));
        assertNotEquals("", text(board, R.id.tvOneName));
    }

    /** Practice left unanswered to the end counts in the tree when the app is opened again, its chapter marked to go on. */
    @Test
    public void practiceLeftUnfinishedCountsInTheTree() {
        com.ixratia.elearning.exam.activity.QuestionPracticeActivity practice = openFirstChapterAs("13900000045");
        // Answers one question and leaves without handing in.
        tapOption(practice, 0);
        practice.onBackPressed();                                 // saves the member's progress
        pause(500);
        // A fresh start of the app. The tree must show one answer in the group and in its first
        // section, with the group marked as last practised and the second section not.
        main = startApp();
        ExamBeanItem group = (ExamBeanItem) showTree().getExpandableListAdapter().getGroup(0);
        assertEquals(1, group.getMyTotal());
        assertEquals(1, group.isLastPractice());
        assertEquals(1, group.getChapters().get(0).getMyTotal());
        assertEquals(0, group.getChapters().get(1).isLastPractice());
    }

    /**
     * Throws a ClassCastException if id names a view that is not a TextView.
     */
    static String shown(android.view.View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }
}
