/*
 * Covers the forum message list in two ways. The first test taps an unread answer notice and
 * follows it to the question. The second has one member like another member's question. It then
 * logs out, logs in as the question's owner, and finds the like both in the messages and in the
 * like list. Rows are located by bean fields, and waits poll the adapter data.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity;
import com.ixratia.elearning.answer.activity.LikeForMeActivity;
import com.ixratia.elearning.answer.activity.MessageActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;
import com.ixratia.elearning.answer.bean.MessageListBean;
import com.ixratia.elearning.cc.user.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The member opens the forum messages from the Mine tab; tapping an unread answer notice marks it read and opens the question; a like of their question reads as a like. */
public class MessagesTest extends AnswerTestCase {
    @Test
    public void answerNoticeIsReadAndOpensTheQuestion() {
        main = startLoggedIn("13900000023", "a123456");
        tap(main.findViewById(R.id.ivMyMsg));
        MessageActivity messages = launchStarted(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.mRvList);
        waitFor("the messages", () -> !data(list).isEmpty());
        // The wait below re-reads this captured list, so it only passes if the tap updates that
        // same bean in place.
        java.util.List<MessageListBean> shown = data(list);
        int notice = indexOf(shown, m -> m.getId() == 1);
        // Notice 1 must start unread (0), and its row text must be the answer-notice wording.
        assertEquals(0, shown.get(notice).getHasRead());
        assertEquals("评论了你的动态", ((android.widget.TextView) row(list, notice, R.id.tvTxt)).getText().toString());
        tap(row(list, notice));
        waitFor("the notice to be read", () -> shown.get(notice).getHasRead() == 1);
        AnswerDetailsActivity detail = launchStarted(AnswerDetailsActivity.class);
        // The question opened from notice 1 carries question_detail_data 4.
        assertEquals(4, detail.getIntent().getExtras().getInt("question_detail_data"));
    }

    @Test
    public void aLikeOfMyQuestionReadsAsALike() {
        main = startLoggedIn("13900000026", "a123456");
        RecyclerView feed = feed(openHome());
        int asked = indexOf(MessagesTest.<AnswerListBean>data(feed), q -> q.getQuestionId() == 5);
        feed.scrollToPosition(asked);  // rows are tall: the seeded question is below the first screens
        tap(row(feed, asked, R.id.llLike));
        // The like is confirmed through the row bean's myLike flag turning 1 before the member
        // switches.
        waitFor("the like", () -> MessagesTest.<AnswerListBean>data(feed).get(asked).getMyLike() == 1);

        // Logging out before the second login ensures the message list belongs to the question's
        // owner, not the liker.
        UserManager.logout();
        main = startLoggedIn("13900000025", "a123456");
        tap(main.findViewById(R.id.ivMyMsg));
        RecyclerView list = launchStarted(MessageActivity.class).findViewById(R.id.mRvList);
        waitFor("the messages", () -> !data(list).isEmpty());
        // The like notice is found by its sender's member id, 26, rather than by its position.
        int like = indexOf(MessagesTest.<MessageListBean>data(list), m -> m.getFromMemberId() == 26);
        assertEquals("点赞了你的动态", ((android.widget.TextView) row(list, like, R.id.tvTxt)).getText().toString());
        // The like list is launched directly in like mode to confirm that question 5 appears there
        // as well.
        LikeForMeActivity likes = launch(new android.content.Intent(RuntimeEnvironment.getApplication(), LikeForMeActivity.class)
                .putExtra(LikeForMeActivity.VALUE_INTO_TYPE_KEY, LikeForMeActivity.INTO_TYPE_LIKE));
        RecyclerView liked = likes.findViewById(R.id.mRvList);
        waitFor("the like among the likes", () -> MessagesTest.<AnswerListBean>data(liked).stream().anyMatch(m -> m.getQuestionId() == 5));
    }
}
