/*
 * Covers question comments from a free paper's answer sheet. The visible question's comment link
 * opens the list of two seeded comments. The test posts a comment, which then comes first. It
 * likes the third row, opens that comment's thread and replies to its head, then sorts by likes
 * through the popup. Each step is confirmed through the adapters' data, not the views. Rows are
 * laid out with NotesTest.layOut before their view holders are read. send is the shared way to
 * type into the input dialog, which is found by its fragment tag "share_dialog". The last step
 * recreates the list with the input open and waits for the input to be gone.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.ExamCommentDetailsActivity;
import com.ixratia.elearning.exam.activity.ExamCommentListActivity;
import com.ixratia.elearning.exam.activity.ExamSheetActivity;
import com.ixratia.elearning.exam.adapter.ExamCollChildAdapter;
import com.ixratia.elearning.exam.adapter.ExamCollectionCommentsItemAdapter;
import com.ixratia.elearning.exam.fragment.QuestionsFragment;

import org.junit.Test;

/** Question comments: on the answer sheet a member reads a question's comments, posts one, likes one, replies in its thread and sorts them most liked first. */
public class ExamCommentTest extends ExamTestCase {
    @Test
    public void aCommentIsPostedLikedAndAnswered() {
        // This member's comments carry member id 45, which the check on the new comment relies on.
        main = startLoggedIn("13900000045", "a123456");
        ExamSheetActivity sheet = openFreePaper();
        waitFor("the first question", () -> AnswerSheetFlowTest.firstOptions(sheet) != null);
        pause(600);
        // Only the visible QuestionsFragment is tapped. requireView throws if that fragment has no
        // view.
        for (androidx.fragment.app.Fragment f : sheet.getSupportFragmentManager().getFragments())
            if (f instanceof QuestionsFragment && f.getUserVisibleHint()) f.requireView().findViewById(R.id.tv_bottom_space).performClick();
        ExamCommentListActivity list = launchStarted(ExamCommentListActivity.class);
        RecyclerView rows = list.findViewById(R.id.cRecyclerView);
        ExamCollectionCommentsItemAdapter comments = (ExamCollectionCommentsItemAdapter) rows.getAdapter();
        // The two seeded comments.
        waitFor("the comments", () -> comments.getData().size() == 2);

        list.findViewById(R.id.tv_input_comment_content).performClick();
        send(list, "薄膜衣片是30分钟，肠溶衣片要分两段看。");
        // The count must reach 3 and the first row must be the member's, so the new comment is
        // listed on top.
        waitFor("my comment on top", () -> comments.getData().size() == 3 && comments.getData().get(0).getFromMemberId() == 45);
        assertEquals("薄膜衣片是30分钟，肠溶衣片要分两段看。", comments.getData().get(0).getContent());

        NotesTest.layOut(rows);
        // With the new comment at position 0, the seeded comments sit at 1 and 2, and the one at 2
        // starts with 2 likes.
        TextView likes = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_comment_like_num);
        assertEquals("2", likes.getText().toString());
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_comment_like).performClick();
        // A like adds one (2 to 3) and marks it as the member's.
        waitFor("the like", () -> comments.getData().get(2).getLikeNum() == 3 && comments.getData().get(2).getMyLike() == 1);
        // Keeps the row tap outside the repeat window of the like tap.
        pause(600);
        tapRow(rows, 2);

        ExamCommentDetailsActivity thread = launchStarted(ExamCommentDetailsActivity.class);
        RecyclerView replies = thread.findViewById(R.id.cRecyclerView);
        ExamCollChildAdapter replyRows = (ExamCollChildAdapter) replies.getAdapter();
        // The thread starts with its one head entry.
        waitFor("the replies", () -> replyRows.getData().size() == 1);
        NotesTest.layOut(replies);
        replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_reply).performClick(); // the thread's head
        send(thread, "谢谢，记住了！");
        // The reply is appended after the head, at position 1.
        waitFor("my reply", () -> replyRows.getData().size() == 2);
        assertEquals("谢谢，记住了！", replyRows.getData().get(1).getContent());

        AnswerSheetFlowTest.shownText(list, list.getString(R.string.exam_str_most_new)).performClick(); // the sort label: most liked first
        // The sort choice lives in a popup window, reached through the application's latest popup.
        org.robolectric.Shadows.shadowOf(list.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_comment_hot).performClick();
        // The comment liked above now has 3 likes, the most, so sorting by likes puts it first.
        waitFor("the most liked on top", () -> comments.getData().get(0).getLikeNum() == 3);

        // an input left open through a rotation closes, its screen gone
        list.findViewById(R.id.tv_input_comment_content).performClick();
        waitFor("the input", () -> list.getSupportFragmentManager().findFragmentByTag("share_dialog") != null);
        ExamCommentListActivity rotated = recreate(list);
        // The fragment is looked up on the recreated instance, whose manager would otherwise hold
        // a restored copy.
        waitFor("the recreated input to close", () -> rotated.getSupportFragmentManager().findFragmentByTag("share_dialog") == null);
    }

    /** Types the text into the comment input that is up and sends it. */
    static void send(FragmentActivity activity, String text) {
        // The input opens as a DialogFragment, so the test waits until its tag is registered
        // before reaching into its dialog.
        waitFor("the input", () -> activity.getSupportFragmentManager().findFragmentByTag("share_dialog") != null);
        Dialog input = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share_dialog")).getDialog();
        ((EditText) input.findViewById(R.id.dialog_comment_content)).setText(text);
        // Keeps the send tap outside the repeat window of the tap that opened the input.
        pause(600);
        input.findViewById(R.id.iv_dialog_comment_send).performClick();
    }
}
