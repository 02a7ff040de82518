package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity;
import com.ixratia.elearning.answer.activity.DiscussDetailActivity;
import com.ixratia.elearning.answer.bean.ReplyListBean;

import org.junit.Test;

/** A6: an answer's discussion lists its replies; the member likes the answer and replies to it. */
public class DiscussTest extends AnswerTestCase {
    @Test
    public void memberLikesAnAnswerAndRepliesToIt() {
        login();
        tap(row(feed(openHome()), 0, R.id.llReply));
        AnswerDetailsActivity detail = launchStarted(AnswerDetailsActivity.class);
        RecyclerView answers = feed(detail);
        waitFor("the answers", () -> answers.getAdapter().getItemCount() > 0);
        java.util.List<com.ixratia.elearning.answer.bean.CommentListBean> shown = data(answers);
        int last = 0;  // the seeded answer
        while (shown.get(last).getCommentId() != 1) last++;
        row(answers, last, R.id.tvContent);
        tap(answers.findViewHolderForAdapterPosition(last).itemView);
        DiscussDetailActivity discuss = launchStarted(DiscussDetailActivity.class);
        RecyclerView replies = feed(discuss);
        waitFor("the replies", () -> replies.getAdapter().getItemCount() > 0);
        assertEquals("明白了，谢谢王老师！", DiscussTest.<ReplyListBean>data(replies).get(0).getContent());

        TextView likes = discuss.findViewById(R.id.tvLikeNum);
        String before = likes.getText().toString();
        tap(discuss.findViewById(R.id.rlLike));
        waitFor("the like", () -> !before.equals(likes.getText().toString()));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), likes.getText().toString());

        tap(discuss.findViewById(R.id.tvSendReply));
        sendInDialog(discuss, "请问胆碱酯酶复活药常用哪几种？");
        waitFor("the new reply", () -> DiscussTest.<ReplyListBean>data(replies).stream().anyMatch(x -> "请问胆碱酯酶复活药常用哪几种？".equals(x.getContent())));
    }
}
