/*
 * Reads a collected comment back. A member logs in, the collection screen is launched directly and
 * turned to its second page, and that page's list must hold exactly one comment with known text.
 * Tapping that row opens the comment's thread, whose reply list holds one reply. The first
 * laid-out row of the thread shows the collected comment itself as the thread's head.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.ExamCommentDetailsActivity;
import com.ixratia.elearning.exam.activity.MineCollectionActivity;
import com.ixratia.elearning.exam.adapter.ExamCollChildAdapter;
import com.ixratia.elearning.exam.adapter.ExamMyCollCommentListAdapter;

import org.junit.Test;

/** Collected comments: a member's collected comment opens its thread, read-only. */
public class ExamCommentCollectedTest extends ExamTestCase {
    @Test
    public void aCollectedCommentShowsItsThread() {
        main = startLoggedIn("13900000046", "a123456");
        // nothing in the app starts the exam MineCollectionActivity that hosts the collected comments (the Mine tab opens mine.activity's)
        MineCollectionActivity collection = launch(new Intent(main, MineCollectionActivity.class));
        ((ViewPager) collection.findViewById(R.id.mcViewPager)).setCurrentItem(1);
        // Index 1 of the pager is the page expected to hold the collected comments. The cast on
        // the next line fails with a ClassCastException if the list found carries another adapter.
        RecyclerView rows = collection.findViewById(R.id.eccRecyclerView);
        ExamMyCollCommentListAdapter collected = (ExamMyCollCommentListAdapter) rows.getAdapter();
        waitFor("the collected comments", () -> collected.getData().size() == 1);
        assertEquals("15分钟是普通片，薄膜衣片是30分钟，别记混了。", collected.getData().get(0).getContent());

        tapRow(rows, 0);
        ExamCommentDetailsActivity thread = launchStarted(ExamCommentDetailsActivity.class);
        RecyclerView replies = thread.findViewById(R.id.cRecyclerView);
        ExamCollChildAdapter replyRows = (ExamCollChildAdapter) replies.getAdapter();
        waitFor("the replies", () -> replyRows.getData().size() == 1);
        assertEquals("谢谢，那肠溶片呢？", replyRows.getData().get(0).getContent());
        // Rows must be laid out before findViewHolderForAdapterPosition can return a holder.
        // Position 0 shows the head comment even though getData holds only the reply.
        NotesTest.layOut(replies);
        TextView head = replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment_content);
        assertEquals("15分钟是普通片，薄膜衣片是30分钟，别记混了。", head.getText().toString());
    }
}
