/*
 * Answers a question from its detail screen. The test opens question 2's detail through the feed
 * row's reply control and waits for the description and the picture to load. It then goes to the
 * answer screen, commits text, and checks the result code. The test hands that result back to the
 * detail screen by hand and waits for the answer to appear in the detail's list.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity;
import com.ixratia.elearning.answer.activity.PublishAnswerActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;
import com.ixratia.elearning.answer.bean.CommentListBean;

import org.junit.Test;

/** From a question's detail the member taps its answer count, answers on the answer screen and the answer is listed. */
public class PublishAnswerTest extends AnswerTestCase {
    @Test
    public void memberAnswersOnTheAnswerScreen() {
        main = startLoggedIn("13900000024", "a123456");
        RecyclerView feed = feed(openHome());
        // The reply control in the feed row opens the detail screen rather than the answer form.
        tap(row(feed, indexOf(PublishAnswerTest.<AnswerListBean>data(feed), q -> q.getQuestionId() == 2), R.id.llReply));
        AnswerDetailsActivity detail = launchStarted(AnswerDetailsActivity.class);
        // A non-empty description shows that the question has loaded before the next tap.
        waitFor("the question", () -> ((TextView) detail.findViewById(R.id.tvDesc)).getText().length() > 0);
        row(detail.findViewById(R.id.rcAnswerImg), 0);  // its picture, laid out

        tap(detail.findViewById(R.id.ivToPos));
        PublishAnswerActivity answer = launchStarted(PublishAnswerActivity.class);
        String text = "先把近三年的真题做两遍，再回头看教材的重点章节。";
        ((EditText) answer.findViewById(R.id.edtContent)).setText(text);
        tap(answer.findViewById(R.id.btnCommit));
        waitFor("the answer to be sent", answer::isFinishing);
        // The answer screen finishes with result code 3, which the detail screen is then given
        // below.
        assertEquals(3, shadowOf(answer).getResultCode());

        // Robolectric does not route results between activities, so the answer's result is
        // delivered by hand. The answer screen's own intent is used as the key of the original
        // request.
        shadowOf(detail).receiveResult(answer.getIntent(), 3, shadowOf(answer).getResultIntent());
        RecyclerView answers = feed(detail);
        // The new answer has no known id, so the detail list is searched for its exact text.
        waitFor("the new answer in the list", () -> PublishAnswerTest.<CommentListBean>data(answers).stream().anyMatch(c -> text.equals(c.getContent())));
    }
}
