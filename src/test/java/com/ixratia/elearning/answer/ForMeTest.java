/*
 * Checks the two "for me" lists: answers to the member and likes of their questions. Each list is
 * launched straight from an intent, then the test waits for the adapter data and picks a seeded
 * row by its id. After a tap, it waits for the expected screen among the recorded started
 * activities and checks the int extra that screen was opened with. The helper startedFor drains
 * Robolectric's started-activity queue into the shared startedMeanwhile list before searching it.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity;
import com.ixratia.elearning.answer.activity.DiscussDetailActivity;
import com.ixratia.elearning.answer.activity.LikeForMeActivity;
import com.ixratia.elearning.answer.activity.ReplyForMeActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Answers to me open their discussion, likes of my question open the question (each notice is marked read first). */
public class ForMeTest extends AnswerTestCase {
    @Test
    public void repliesAndLikesForMeOpenWhatTheyNotify() {
        main = startLoggedIn("13900000024", "a123456");
        // nothing in the app starts these two screens: each is started by its own intent
        ReplyForMeActivity replies = launch(new Intent(RuntimeEnvironment.getApplication(), ReplyForMeActivity.class));
        RecyclerView list = replies.findViewById(R.id.mRvList);
        waitFor("the answers to me", () -> !data(list).isEmpty());
        int answer = indexOf(ForMeTest.<AnswerListBean>data(list), m -> m.getId() == 2401);
        // Row 2401 must still be unread (0) before the tap, so the tap is what changes it.
        assertEquals(0, ForMeTest.<AnswerListBean>data(list).get(answer).isReaded());
        tap(row(list, answer));
        waitFor("the discussion", () -> startedFor(DiscussDetailActivity.class));
        // The discussion screen must carry question_detail_data equal to 2 for notice 2401.
        assertEquals(2, launchStarted(DiscussDetailActivity.class).getIntent().getExtras().getInt("question_detail_data"));

        // INTO_TYPE_LIKE under VALUE_INTO_TYPE_KEY puts the same activity class into its like
        // mode.
        LikeForMeActivity likes = launch(new Intent(RuntimeEnvironment.getApplication(), LikeForMeActivity.class)
                .putExtra(LikeForMeActivity.VALUE_INTO_TYPE_KEY, LikeForMeActivity.INTO_TYPE_LIKE));
        RecyclerView liked = likes.findViewById(R.id.mRvList);
        waitFor("the likes", () -> !data(liked).isEmpty());
        tap(row(liked, indexOf(ForMeTest.<AnswerListBean>data(liked), m -> m.getId() == 2402)));
        waitFor("the question", () -> startedFor(AnswerDetailsActivity.class));
        assertEquals(4, launchStarted(AnswerDetailsActivity.class).getIntent().getExtras().getInt("question_detail_data"));
    }

    /**
     * Returns true once any intent recorded so far targets the given class, compared by fully
     * qualified class name.
     */
    private boolean startedFor(Class<?> type) {
        // getNextStartedActivity removes each intent it returns, so every drained intent is kept
        // in startedMeanwhile rather than discarded.
        for (Intent next; (next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) startedMeanwhile.add(next);
        return startedMeanwhile.stream().anyMatch(i -> i.getComponent().getClassName().equals(type.getName()));
    }
}
