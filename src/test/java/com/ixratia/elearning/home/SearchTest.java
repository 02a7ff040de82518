/*
 * As a guest, opens search from Home and waits for the hot word. It then searches by the
 * keyboard's search action. The checks cover two results, the saved search record and the product
 * request of a tapped result.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.main.activity.SearchActivity;
import com.ixratia.elearning.shop.activity.ShopDetailActivity;

import org.junit.Test;

/** From the Home search box, hot words show; the keyboard's search finds products, keeps the word, opens one. */
public class SearchTest extends HomeTestCase {

    @Test
    public void keyboardSearchFindsProductsAndOpensOne() {
        MainActivity main = startApp();
        main.findViewById(R.id.tvSearch).performClick();
        SearchActivity search = launchStarted(SearchActivity.class);
        // The wait happens before the box is filled, because once the EditText holds the same word
        // it would match shown as well.
        waitFor("the hot words", () -> shown(search, "西药师") != null);

        EditText box = search.findViewById(R.id.et_search_keyword);
        box.setText("西药师");
        // onEditorAction with IME_ACTION_SEARCH runs the box's editor action as the keyboard's
        // search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.mRvList);
        waitFor("the results", () -> shown(search, "2024执业西药师全程班") != null);
        // Two results come back for the word, and the search record keeps it.
        assertEquals(2, results.getAdapter().getItemCount());
        assertTrue(UserManager.getSearchRecord().contains("西药师"));

        tap(shown(search, "2024执业西药师全程班"));
        Intent product = started(ShopDetailActivity.class);
        assertNotNull("no product opened", product);
        assertEquals("P1001", product.getStringExtra("productId"));
    }
}
