/*
 * Waits for Home's banner to hold two pages, then taps the page that is showing, moves one page
 * on, and taps again. It then checks that the web page and product screens were each started with
 * their own extras. Both taps run before either intent is checked, so the check does not depend on
 * which banner comes first.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.HtmlWebViewActivity;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.shop.activity.ShopDetailActivity;
import com.youth.banner.Banner;

import org.junit.Test;

/** The Home banner shows the stand-in's banners; a tap opens the page its link type names. */
public class BannerTest extends HomeTestCase {

    /**
     * Taps the banner page at the pager's current item. The ViewPager2's first child is its inner
     * RecyclerView, whose holders map adapter positions to page views. The sleep keeps this tap
     * from being dropped as a repeat of the one before it.
     */
    private static void tapShownPage(MainActivity main, Banner<?, ?> banner) throws InterruptedException {
        Thread.sleep(600); // taps closer together are dropped as repeats
        ViewPager2 pager = banner.getViewPager2();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        shown(main, "");
        View page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        page.performClick();
    }

    @Test
    public void aTapOpensTheWebPageOrTheProduct() throws Exception {
        MainActivity main = startApp();
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // getRealCount counts the banner's own items, 2, apart from any extra pages the pager
        // adapter may hold.
        waitFor("the banners", () -> banner.getAdapter() != null && banner.getRealCount() == 2);

        tapShownPage(main, banner);
        // The move is made without smooth scrolling, so the new page is current at once for the
        // second tap.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        tapShownPage(main, banner);
        Intent web = started(HtmlWebViewActivity.class), shop = started(ShopDetailActivity.class);
        assertNotNull("no web page opened", web);
        assertEquals("2024年执业药师考试大纲解读", web.getStringExtra("article_name"));
        assertNotNull("no product opened", shop);
        assertEquals("P2001", shop.getStringExtra("productId"));
    }
}
