/*
 * Saves a note on the first practice question, then opens the other notes on that question and
 * likes the first one, checking that its count goes up by one. The note save is confirmed through
 * the page's own notes view. The other notes sit in a RecyclerView inside a dialog, which a plain
 * unit test does not lay out by itself. layOut forces a measure and layout pass so the first row's
 * holder exists and shows fresh text.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.exam.fragment.QuestionPracticeFragment;

import org.junit.Test;

public class NotesTest extends ExamTestCase {
    @Test
    public void aNoteIsSavedAndAnotherStudentsNoteLiked() {
        QuestionPracticeActivity practice = openFirstChapter();
        QuestionPracticeFragment page = currentPage(practice);
        page.requireView().findViewById(R.id.tvAddNotes).performClick();
        waitFor("the note input", () -> page.getChildFragmentManager().findFragmentByTag("input_notes") != null);
        Dialog input = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("input_notes")).getDialog();
        ((EditText) input.findViewById(R.id.dialog_comment_content)).setText("药典：国家药典委员会");
        input.findViewById(R.id.iv_dialog_comment_send).performClick();
        TextView mine = page.requireView().findViewById(R.id.tvNotesContent);
        waitFor("the saved note", () -> mine.getText().toString().equals("药典：国家药典委员会"));

        page.requireView().findViewById(R.id.tvLookNotes).performClick();
        RecyclerView notes = niceDialog(page.getChildFragmentManager(), R.id.rvNotesList).findViewById(R.id.rvNotesList);
        // && binds tighter than ||. While the adapter is empty or row 0 has no holder, the right
        // side runs layOut, which always returns false, so each retry of the wait also forces a
        // layout. Only the left side can end the wait.
        waitFor("the other notes", () -> notes.getAdapter() != null && notes.getAdapter().getItemCount() > 0
                && notes.findViewHolderForAdapterPosition(0) != null || layOut(notes));
        TextView likes = notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_like_num);
        // The first other note starts with 3 likes.
        assertEquals("3", likes.getText().toString());
        notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_comment_like).performClick();
        // A fresh layout pass rebinds row 0, so the like count read next shows the tapped value,
        // 4, rather than the old 3.
        layOut(notes);
        assertEquals("4", ((TextView) notes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_like_num)).getText().toString());
    }

    /**
     * Measures the list at exactly 1080 px wide and at most 1920 px high, then lays it out at its
     * measured height, so 800 px of rows gives a 1080 by 800 box. It always returns false, which
     * lets it sit inside a wait condition without ending the wait.
     */
    static boolean layOut(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return false;
    }
}
