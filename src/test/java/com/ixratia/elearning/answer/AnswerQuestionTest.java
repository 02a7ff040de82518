package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;
import com.ixratia.elearning.answer.bean.CommentListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A5: a question's detail shows it and its answers; the member answers it inline and the answer is listed. */
public class AnswerQuestionTest extends AnswerTestCase {
    @Test
    public void memberAnswersAQuestionFromItsDetail() {
        login();
        RecyclerView feed = feed(openHome());
        int seeded = 0;  // the seeded question; other tests may have posted newer ones above it
        while (AnswerQuestionTest.<AnswerListBean>data(feed).get(seeded).getQuestionId() != 1) seeded++;
        tap(row(feed, seeded, R.id.llReply));
        AnswerDetailsActivity detail = launchStarted(AnswerDetailsActivity.class);
        waitFor("the question", () -> ((TextView) detail.findViewById(R.id.tvDesc)).getText().length() > 0);
        assertEquals("阿托品为什么能解救有机磷中毒？作用机制是什么？", ((TextView) detail.findViewById(R.id.tvDesc)).getText().toString());
        RecyclerView answers = feed(detail);
        waitFor("the answers", () -> answers.getAdapter().getItemCount() > 0);

        tap(detail.findViewById(R.id.tvSendReply));
        String text = "补充一点：重度中毒要尽早足量使用阿托品，直至阿托品化。";
        sendInDialog(detail, text);
        waitFor("the new answer in the list", () -> AnswerQuestionTest.<CommentListBean>data(answers).stream().anyMatch(c -> text.equals(c.getContent())));
        assertEquals(detail.getString(R.string.answer_str_answer_success), ShadowToast.getTextOfLatestToast());
    }
}
