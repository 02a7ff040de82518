package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity;
import com.ixratia.elearning.answer.activity.MessageActivity;
import com.ixratia.elearning.answer.bean.MessageListBean;

import org.junit.Test;

/** A8: the member opens the forum messages from the Mine tab; tapping an unread answer notice marks it read and opens the question. */
public class MessagesTest extends AnswerTestCase {
    @Test
    public void answerNoticeIsReadAndOpensTheQuestion() {
        main = startLoggedIn("13900000023", "a123456");
        tap(main.findViewById(R.id.ivMyMsg));
        MessageActivity messages = launchStarted(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.mRvList);
        waitFor("the messages", () -> !data(list).isEmpty());
        java.util.List<MessageListBean> shown = data(list);
        int notice = indexOf(shown, m -> m.getId() == 1);
        assertEquals(0, shown.get(notice).getHasRead());
        assertEquals("评论了你的动态", ((android.widget.TextView) row(list, notice, R.id.tvTxt)).getText().toString());
        tap(row(list, notice));
        waitFor("the notice to be read", () -> shown.get(notice).getHasRead() == 1);
        AnswerDetailsActivity detail = launchStarted(AnswerDetailsActivity.class);
        assertEquals(4, detail.getIntent().getExtras().getInt("question_detail_data"));
    }
}
