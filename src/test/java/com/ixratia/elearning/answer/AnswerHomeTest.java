/*
 * One flow through the Q&A home after logging in. It waits for the topics, then checks that the
 * first feed row shows the seeded question in both its bean and its view. It likes the row, checks
 * that count and label rise by one, follows the author and reads the toast. Finally it switches to
 * the first tab, waits for a two-item feed, and taps reply, expecting the detail screen with a
 * positive question id.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity;
import com.ixratia.elearning.answer.activity.AnswerHomeActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;
import com.ixratia.elearning.answer.adapter.HomeAnswerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Q&A home shows recommended topics and the hot feed; a row can be liked, its author followed, and opened. */
public class AnswerHomeTest extends AnswerTestCase {
    @Test
    public void feedShowsTopicsAndQuestionsAndRowsAct() {
        login();
        AnswerHomeActivity home = openHome();
        RecyclerView topics = home.findViewById(R.id.rvTopic);
        // Topics load separately from the feed, which openHome has already waited for.
        waitFor("the recommended topics", () -> topics.getAdapter().getItemCount() > 0);
        RecyclerView feed = feed(home);
        HomeAnswerAdapter adapter = (HomeAnswerAdapter) feed.getAdapter();
        AnswerListBean first = adapter.getData().get(0);
        assertEquals("阿托品为什么能解救有机磷中毒？作用机制是什么？", first.getContent());
        assertEquals("阿托品为什么能解救有机磷中毒？作用机制是什么？", ((TextView) row(feed, 0, R.id.tv_content)).getText().toString());

        int likes = first.getLikeNum();
        tap(row(feed, 0, R.id.llLike));
        // The bean changes only when the server answers, so the wait ends when its like flag
        // becomes 1.
        waitFor("the like", () -> adapter.getData().get(0).getMyLike() == 1);
        assertEquals(likes + 1, adapter.getData().get(0).getLikeNum());
        assertEquals(String.valueOf(likes + 1), ((TextView) row(feed, 0, R.id.tvLikeNum)).getText().toString());

        tap(row(feed, 0, R.id.iv_answer_follow));
        waitFor("the follow", () -> adapter.getData().get(0).getMyFollow() == 1);
        assertEquals(home.getString(R.string.answer_str_follow_success), ShadowToast.getTextOfLatestToast());

        // the 关注 tab lists the followed author's questions
        tap(((com.ixratia.elearning.views.tab.CommonTabLayout) home.findViewById(R.id.tabLayout)).getTitleView(0));
        waitFor("the follow feed", () -> adapter.getData().size() == 2);

        tap(row(feed, 0, R.id.llReply));
        // The tap starts the detail screen itself, so it is found among the intents the app
        // started.
        AnswerDetailsActivity detail = launchStarted(AnswerDetailsActivity.class);
        assertTrue(detail.getIntent().getExtras().getInt("question_detail_data") > 0);
    }
}
