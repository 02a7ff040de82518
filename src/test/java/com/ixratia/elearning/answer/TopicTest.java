/*
 * Goes from home's all-topics link to topic 2 and checks that every question in its feed has that
 * topic id. The test then asks a question from inside the topic and returns to the topic screen.
 * After switching to the second tab, it expects the new question at the top of the feed. The
 * topic's name is carried into the ask screen as its major.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.PublishAskQuestionActivity;
import com.ixratia.elearning.answer.activity.TopicAllActivity;
import com.ixratia.elearning.answer.activity.TopicDetailActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;
import com.ixratia.elearning.answer.bean.TopicBeanItem;
import com.ixratia.elearning.views.tab.CommonTabLayout;

import org.junit.Test;

/** All topics lead to a topic's detail with its questions; a question asked there is listed under the topic. */
public class TopicTest extends AnswerTestCase {
    @Test
    public void memberAsksWithinATopic() {
        main = startLoggedIn("13900000022", "a123456");
        tap(openHome().findViewById(R.id.tvTopic_all));
        TopicAllActivity all = launchStarted(TopicAllActivity.class);
        RecyclerView topics = all.findViewById(R.id.mRecyclerView);
        // Four topics are expected from the seeded data; topic ids are compared as strings.
        waitFor("all topics", () -> data(topics).size() == 4);
        tap(row(topics, indexOf(TopicTest.<TopicBeanItem>data(topics), t -> "2".equals(t.getId()))));
        TopicDetailActivity topic = launchStarted(TopicDetailActivity.class);
        // contentEquals compares the CharSequence from getText without building a String.
        waitFor("the topic", () -> "#药事管理与法规#".contentEquals(((TextView) topic.findViewById(R.id.tv_topic)).getText()));
        RecyclerView feed = feed(topic);
        waitFor("the topic's questions", () -> !data(feed).isEmpty());
        assertTrue(TopicTest.<AnswerListBean>data(feed).stream().allMatch(q -> "2".equals(q.getTopicId())));

        // Asking from here pre-fills the ask screen with the topic's name, checked below.
        tap(topic.findViewById(R.id.tv_publisher));
        PublishAskQuestionActivity ask = launchStarted(PublishAskQuestionActivity.class);
        assertEquals("药事管理与法规", ((TextView) ask.findViewById(R.id.tvMajor)).getText().toString());
        String text = "药品经营许可证的有效期是几年？到期怎么换证？";
        ((EditText) ask.findViewById(R.id.edtContent)).setText(text);
        tap(ask.findViewById(R.id.btnCommit));
        waitFor("the question to be published", ask::isFinishing);

        // The topic screen must be resumed before its tabs are tapped.
        returnTo(topic);
        tap(((CommonTabLayout) topic.findViewById(R.id.tabLayout)).getTitleView(1));
        // After tab 1 is selected, the newest question is expected at position 0 of the feed.
        waitFor("the new question in the topic", () -> text.equals(TopicTest.<AnswerListBean>data(feed).get(0).getContent()));
    }
}
