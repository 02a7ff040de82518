/*
 * Saves a note on the first practice question, then opens the notes screen from the mine tab to
 * check that the noted chapter and question are listed. The note counts as saved only once the
 * page's own notes view shows the typed text. Only then does the test move on, so the later list
 * has the note to show. The last step expands the first chapter and taps its first row to load the
 * noted questions.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.exam.bean.ExamBeanItem;
import com.ixratia.elearning.exam.fragment.QuestionPracticeFragment;
import com.ixratia.elearning.mine.activity.MineNotesActivity;

import org.junit.Test;

public class NotesListTest extends ExamTestCase {
    @Test
    public void aNotedQuestionIsListedAmongMyNotes() {
        QuestionPracticeActivity practice = openFirstChapter();
        QuestionPracticeFragment page = currentPage(practice);
        page.requireView().findViewById(R.id.tvAddNotes).performClick();
        // The note input is a child dialog fragment tagged input_notes that appears after the
        // click. The test polls for it before reading its Dialog, which would otherwise be null.
        waitFor("the note input", () -> page.getChildFragmentManager().findFragmentByTag("input_notes") != null);
        Dialog input = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("input_notes")).getDialog();
        ((EditText) input.findViewById(R.id.dialog_comment_content)).setText("国家药典委员会");
        input.findViewById(R.id.iv_dialog_comment_send).performClick();
        android.widget.TextView mine = page.requireView().findViewById(R.id.tvNotesContent);
        // The wait ends only when tvNotesContent shows exactly the sent text, so a half-finished
        // save cannot let the test go on to the mine tab.
        waitFor("the saved note", () -> mine.getText().toString().equals("国家药典委员会"));

        main.findViewById(R.id.rbMine).performClick();
        waitFor("the mine tab", () -> main.findViewById(R.id.flMyNote) != null);
        main.findViewById(R.id.flMyNote).performClick();
        Activity notes = launchStarted(MineNotesActivity.class);
        // The notes screen keeps its chapters in exlv_collection; groups are chapters and children
        // are the question rows under them.
        ExpandableListView list = notes.findViewById(R.id.exlv_collection);
        waitFor("my noted chapters", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("第一章 药品质量与药品标准", ((ExamBeanItem) list.getExpandableListAdapter().getGroup(0)).getName());

        list.expandGroup(0);
        // The pause gives the expanded group time to settle before its first child view is built
        // from the adapter.
        pause(600);
        startedMeanwhile.clear();
        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        child.findViewById(R.id.child_onclick_layout).performClick();
        QuestionPracticeActivity noted = launchStarted(QuestionPracticeActivity.class);
        waitFor("the noted question", () -> noted.getAllDataList() != null && !noted.getAllDataList().isEmpty());
        // Here the noted question must be first in the loaded list, unlike the mistakes test,
        // which searches the whole list.
        assertEquals("10001", noted.getAllDataList().get(0).getTid());
    }
}
