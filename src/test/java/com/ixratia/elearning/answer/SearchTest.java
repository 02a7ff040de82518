/*
 * Covers the search screen, opened from the home search box. The first test taps the first of
 * three hot words and finds seeded question 1 among the results. It then likes the question,
 * checking that the count rises by one, and follows its author from the same row. The second test
 * types a keyword, sends the search editor action, and checks that every result contains the
 * keyword.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerSearchActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;

import org.junit.Test;

/** The member taps a hot word, the matching questions are listed, and a result is liked and its author followed. */
public class SearchTest extends AnswerTestCase {
    @Test
    public void hotWordFindsQuestionsThatCanBeLikedAndFollowed() {
        main = startLoggedIn("13900000022", "a123456");
        tap(openHome().findViewById(R.id.tvSearch));
        AnswerSearchActivity search = launchStarted(AnswerSearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.search_hot_record);
        // Exactly three hot words are expected from the seeded data.
        waitFor("the hot words", () -> data(hot).size() == 3);
        tap(row(hot, 0));
        RecyclerView results = search.findViewById(R.id.mRvList);
        waitFor("the results", () -> !data(results).isEmpty());
        // The captured result list is re-read by the waits, so the like and follow must update
        // these beans in place.
        java.util.List<AnswerListBean> found = data(results);
        int seeded = indexOf(found, q -> q.getQuestionId() == 1);
        assertEquals("阿托品为什么能解救有机磷中毒？作用机制是什么？", found.get(seeded).getContent());

        // The count is read before the tap, so the check stays right whatever the seeded count is.
        int likes = found.get(seeded).getLikeNum();
        tap(row(results, seeded, R.id.llLike));
        waitFor("the like", () -> found.get(seeded).getMyLike() == 1);
        assertEquals(likes + 1, found.get(seeded).getLikeNum());
        // The follow is triggered through the row's tvDelQuestion view, and the bean's myFollow
        // turning 1 confirms it.
        tap(row(results, seeded, R.id.tvDelQuestion));
        waitFor("the follow", () -> found.get(seeded).getMyFollow() == 1);
    }

    @Test
    public void theKeyboardsSearchKeyListsTheMatchingQuestions() {
        main = startLoggedIn("13900000022", "a123456");
        tap(openHome().findViewById(R.id.tvSearch));
        AnswerSearchActivity search = launchStarted(AnswerSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search_keyword);
        box.setText("阿托品");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);                   // a soft keyboard sends no key event
        RecyclerView results = search.findViewById(R.id.mRvList);
        waitFor("the results", () -> results.getAdapter() != null && !data(results).isEmpty());
        // The wait above ensures the list is non-empty, so this loop cannot pass on empty results.
        for (AnswerListBean q : AnswerTestCase.<AnswerListBean>data(results)) assertTrue(q.getContent().contains("阿托品"));
    }
}
