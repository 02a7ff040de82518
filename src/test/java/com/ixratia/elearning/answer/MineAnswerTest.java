/*
 * Opens the member's own posts from the Mine tab. It finds the post list inside the activity's
 * QuestionAnswerFragment and checks that the seeded question 4 is listed with its text. It then
 * likes that question from the list row.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.MineAnswerActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;
import com.ixratia.elearning.answer.fragment.QuestionAnswerFragment;

import org.junit.Test;

/** The member opens 我的问答 from the Mine tab; 我的发布 lists their question, which they can like there. */
public class MineAnswerTest extends AnswerTestCase {
    @Test
    public void myPostsAreListedAndCanBeLiked() {
        main = startLoggedIn("13900000023", "a123456");
        tap(main.findViewById(R.id.flMyDynamic));
        MineAnswerActivity mine = launchStarted(MineAnswerActivity.class);
        // requireView throws if the fragment's view is not yet created, so the fragment must
        // already be attached when this runs.
        RecyclerView posts = mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionAnswerFragment).findFirst().get().requireView().findViewById(R.id.mRecyclerView);
        waitFor("my posts", () -> !data(posts).isEmpty());
        java.util.List<AnswerListBean> shown = data(posts);
        int mineAt = indexOf(shown, q -> q.getQuestionId() == 4);
        assertEquals("第一次备考执业药师，每天该怎么安排复习时间？", shown.get(mineAt).getContent());
        tap(row(posts, mineAt, R.id.ll_item_like));
        // The captured list is re-read, so the row bean itself must flip myLike to 1.
        waitFor("the like", () -> shown.get(mineAt).getMyLike() == 1);
        // The count is absolute, so this relies on the seeded total and on no other like of
        // question 4 during the run.
        assertEquals(4, shown.get(mineAt).getLikeNum());
    }
}
