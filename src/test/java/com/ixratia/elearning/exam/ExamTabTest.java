/*
 * Covers the exam tab. It checks the chapter tree of the member's category, and today's figures
 * and board after one handed-in answer. It checks that a loading dialog closes when its screen is
 * destroyed before the answer arrives. It checks that saved practice progress is shown when the
 * app starts again, and that a group's total is the sum of its chapters on both Home's list and
 * the tab's tree. The loading test holds io work on a TestScheduler. RequestManager runs requests
 * on Schedulers.io() and closes the dialog on dispose, so the screen's teardown alone has to close
 * it. Practice results are delivered to the main screen by hand, because finishing an activity
 * here does not deliver them.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.exam.activity.TodayDoExamActivity;
import com.ixratia.elearning.exam.bean.ExamBeanItem;

import org.junit.Test;

public class ExamTabTest extends ExamTestCase {
    @Test
    public void examTabShowsTheChapterTreeOfTheMembersCategory() {
        ExpandableListView list = openExamTab();
        ExamBeanItem group = (ExamBeanItem) list.getExpandableListAdapter().getGroup(0);
        // The first group and its two chapters come from the seeded data.
        assertEquals("第一章 药品质量与药品标准", group.getName());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    /** A handed-in answer counts in the tab's figures of today and on today's board. */
    @Test
    public void todaysFiguresAndBoardCountAHandedInAnswer() {
        answerFirstQuestionWrong("13900000049");
        returnTo(main);
        android.view.View tab = null;
        // The loop keeps the last ExamFragment found. requireView throws if that fragment has no
        // view.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.ixratia.elearning.main.fragment.ExamFragment) tab = f.requireView();
        // tab is reassigned in the loop, so it is not effectively final. This copy is what the
        // lambdas capture.
        android.view.View figures = tab;
        // Today's figures refresh after the return, so the wait is on the answer count reaching
        // "1".
        waitFor("today's figures", () -> shown(figures, R.id.tvTotalTime).equals("1"));
        assertEquals("1", shown(figures, R.id.tvDay));
        // The only answer was wrong, so accuracy is 0.
        assertEquals("0", shown(figures, R.id.tvTotalNum));       // accuracy
        assertNotEquals("0", shown(figures, R.id.tvUnMakeNum));   // a place on today's board
        figures.findViewById(R.id.tvTodayDoExam).performClick();
        TodayDoExamActivity board = launchStarted(TodayDoExamActivity.class);
        // Waits for ranking "1" and a place other than "0", both of which arrive with the board's
        // request.
        waitFor("my place", () -> text(board, R.id.tvRanking).equals("1") && !text(board, R.id.tvMinePos).equals("0"));
        assertNotEquals("", text(board, R.id.tvOneName));
    }

    /** Today's board left before its list arrives takes its loading dialog with it. */
    @Test
    public void aBoardLeftWhileLoadingClosesItsLoadingDialog() {
        openExamTab();
        io.reactivex.schedulers.TestScheduler held = new io.reactivex.schedulers.TestScheduler();
        // A TestScheduler runs nothing until it is triggered. Every request subscribed on io
        // therefore stays pending, and the dialog stays up.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);   // the list's request waits
        try {
            main.findViewById(R.id.tvTodayDoExam).performClick();
            TodayDoExamActivity board = launchStarted(TodayDoExamActivity.class);
            android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof com.hty.common_lib.widget.LoadingDialog && loading.isShowing());
            board.finish();
            // Pausing, stopping and destroying the board has to close the dialog with no answer
            // ever delivered.
            close(board);
            assertFalse(loading.isShowing());
        } finally {
            // Restores the real io scheduler even if an assertion fails, so later tests' requests
            // run.
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Practice left unanswered to the end counts in the tree when the app is opened again, its chapter marked to go on. */
    @Test
    public void practiceLeftUnfinishedCountsInTheTree() {
        com.ixratia.elearning.exam.activity.QuestionPracticeActivity practice = openFirstChapterAs("13900000045");
        tapOption(practice, 0);
        practice.onBackPressed();                                 // saves the member's progress
        // Gives the saved progress time to land before the app starts again.
        pause(500);
        main = startApp();
        ExamBeanItem group = (ExamBeanItem) showTree().getExpandableListAdapter().getGroup(0);
        // The one tapped answer counts in the group and in its first chapter. The group is marked
        // as the one to go on, and the second chapter is not.
        assertEquals(1, group.getMyTotal());
        assertEquals(1, group.isLastPractice());
        assertEquals(1, group.getChapters().get(0).getMyTotal());
        assertEquals(0, group.getChapters().get(1).isLastPractice());
    }

    /** Back from a chapter's practice, its group counts the answers of all its chapters, the other's too: on Home's chapter list and on the exam tab's tree. */
    @Test
    public void aGroupCountsTheAnswersOfAllItsChapters() {
        main = startLoggedIn("13900000047", "a123456");
        showTree();
        groupSumsItsChapters(tree());                             // Home's chapter list, first in the window
        ExpandableListView[] exam = new ExpandableListView[1];
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.ixratia.elearning.main.fragment.ExamFragment)
                for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                    if (c.getUserVisibleHint() && c.getView() != null) exam[0] = c.getView().findViewById(R.id.mExpandableListView);
        waitFor("the exam tab's tree", () -> exam[0].getExpandableListAdapter().getGroupCount() > 0);
        groupSumsItsChapters(exam[0]);
    }

    private void groupSumsItsChapters(ExpandableListView list) {
        // The second chapter is answered first, so the group's total has to include a chapter
        // other than the one answered last.
        for (int chapter : new int[]{1, 0}) {
            list.expandGroup(0);
            pause(600);
            // A null convertView makes the adapter build a fresh row to click.
            list.getExpandableListAdapter().getChildView(0, chapter, false, null, list).findViewById(R.id.child_onclick_layout).performClick();
            // launchStarted returns the first matching intent in startedMeanwhile. Without
            // clearing, the second pass would relaunch the first chapter's practice.
            startedMeanwhile.clear();
            QuestionPracticeActivity practice = launchStarted(QuestionPracticeActivity.class);
            waitFor("the questions", () -> practice.getAllDataList() != null && pageOptions(practice) != null);
            tapOption(practice, 0);
            practice.finish();                                    // back ends a screen with its finish on a phone
            // The practice's result code and intent are handed to the main screen, as the system
            // would on return.
            shadowOf(main).receiveResult(practice.getIntent(), shadowOf(practice).getResultCode(), shadowOf(practice).getResultIntent());
        }
        ExamBeanItem group = (ExamBeanItem) list.getExpandableListAdapter().getGroup(0);
        assertNotEquals(0, group.getChapters().get(1).getMyTotal());
        // The group must equal the sum of its chapters: 1 and 1 give 2.
        assertEquals(group.getChapters().get(0).getMyTotal() + group.getChapters().get(1).getMyTotal(), group.getMyTotal());
    }

    /**
     * Reads a TextView's text by id, so values are compared as strings.
     */
    static String shown(android.view.View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }
}
