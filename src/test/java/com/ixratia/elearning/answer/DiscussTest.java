/*
 * Walks from the Home feed through a question's answers into one answer's discussion. It checks
 * the seeded reply and the sender of its nested reply. Then it replies to the nested reply,
 * replies to the reply itself, likes the answer and posts a top-level reply. Seeded rows are
 * located by id with indexOf, because posts from other tests in the same run can come before them.
 * Each send is confirmed through the adapter data or the success toast. The last step recreates
 * the screen with the input open and waits for the input to close.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity;
import com.ixratia.elearning.answer.activity.DiscussDetailActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;
import com.ixratia.elearning.answer.bean.CommentListBean;
import com.ixratia.elearning.answer.bean.CommentReplyDetail;
import com.ixratia.elearning.answer.bean.ReplyListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An answer's discussion lists its replies and their nested replies; the member replies to a nested one, likes the answer and replies to it. */
public class DiscussTest extends AnswerTestCase {
    @Test
    public void memberLikesAnAnswerAndRepliesToIt() {
        main = startLoggedIn("13900000021", "a123456");
        RecyclerView feed = feed(openHome());
        // Finds the seeded question (id 1) wherever newer posts have pushed it.
        tap(row(feed, indexOf(DiscussTest.<AnswerListBean>data(feed), q -> q.getQuestionId() == 1), R.id.llReply));
        AnswerDetailsActivity detail = launchStarted(AnswerDetailsActivity.class);
        RecyclerView answers = feed(detail);
        waitFor("the answers", () -> !data(answers).isEmpty());
        int seeded = indexOf(DiscussTest.<CommentListBean>data(answers), c -> c.getCommentId() == 1);
        // row is called first because findViewHolderForAdapterPosition returns null for a position
        // with no bound view holder.
        row(answers, seeded, R.id.tvContent);
        tap(answers.findViewHolderForAdapterPosition(seeded).itemView);
        DiscussDetailActivity discuss = launchStarted(DiscussDetailActivity.class);
        RecyclerView replies = feed(discuss);
        waitFor("the replies", () -> !data(replies).isEmpty());
        java.util.List<ReplyListBean> shown = data(replies);
        int seededReply = indexOf(shown, x -> x.getId() == 1);
        // A wrong position from indexOf would show up here as a content mismatch.
        assertEquals("明白了，谢谢王老师！", shown.get(seededReply).getContent());
        // its nested reply, by its sender, and a reply to that one
        RecyclerView children = (RecyclerView) row(replies, seededReply, R.id.rvChildReply);
        assertEquals("王老师", ((TextView) row(children, 0, R.id.tvReplyName)).getText().toString());
        tap(row(children, 0, R.id.tvReply));
        sendInDialog(discuss, "胆碱酯酶复活药要在中毒早期使用吗？");
        // The new nested reply is looked for in the child list's data, not in the outer replies.
        waitFor("the nested reply", () -> DiscussTest.<CommentReplyDetail>data(children).stream().anyMatch(x -> "胆碱酯酶复活药要在中毒早期使用吗？".equals(x.getContent())));
        // and "回复" on the reply itself
        tap(row(replies, seededReply, R.id.tvReply));
        sendInDialog(discuss, "复活药和阿托品要一起用吗？");
        // A reply to the reply itself is confirmed only by the success toast, not by list content.
        waitFor("the reply", () -> discuss.getString(R.string.answer_str_reply_success).equals(ShadowToast.getTextOfLatestToast()));

        TextView likes = discuss.findViewById(R.id.tvLikeNum);
        // The count is read as text before the tap. The wait then catches the change, and the
        // assertion requires exactly one more: "5" must become "6".
        String before = likes.getText().toString();
        tap(discuss.findViewById(R.id.rlLike));
        waitFor("the like", () -> !before.equals(likes.getText().toString()));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), likes.getText().toString());

        tap(discuss.findViewById(R.id.tvSendReply));
        sendInDialog(discuss, "请问胆碱酯酶复活药常用哪几种？");
        // Matched by content, as the new reply's position is not fixed.
        waitFor("the new reply", () -> DiscussTest.<ReplyListBean>data(replies).stream().anyMatch(x -> "请问胆碱酯酶复活药常用哪几种？".equals(x.getContent())));

        // an input dialog left open through a rotation closes, its screen gone
        tap(discuss.findViewById(R.id.tvSendReply));
        waitFor("the input dialog", () -> dialog(discuss) != null);
        DiscussDetailActivity rotated = recreate(discuss);
        // The lookup uses the recreated instance. The old one no longer has the dialog.
        waitFor("the recreated dialog to close", () -> dialog(rotated) == null);
    }
}
