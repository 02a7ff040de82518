/*
 * Logged in, opens the news screen from Home and waits for an article and a category label. It
 * taps the article row, checks the detail request's article_id, then launches the detail and waits
 * for a recommended article.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.InformationDetailActivity;
import com.ixratia.elearning.home.activity.MineInformationActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;

/** News categories and their most read articles; an article opens with more of its category. */
public class NewsTest extends HomeTestCase {

    @Test
    public void anArticleOpensWithRecommendations() {
        MainActivity main = startLoggedIn();
        main.findViewById(R.id.tvYkInformation).performClick();
        MineInformationActivity news = launchStarted(MineInformationActivity.class);
        waitFor("the articles", () -> shown(news, "2024年执业药师考试报名时间公布") != null);
        assertNotNull(shown(news, "备考指南"));

        // tap climbs from the title to the clickable row.
        tap(shown(news, "2024年执业药师考试报名时间公布"));
        Intent open = started(InformationDetailActivity.class);
        assertNotNull("no article opened", open);
        assertEquals("301", open.getStringExtra("article_id"));
        // The requested detail screen is launched so its recommendations load as after a real tap.
        InformationDetailActivity detail = launchStarted(InformationDetailActivity.class);
        waitFor("the recommendations", () -> shown(detail, "执业药师考试大纲新变化解读") != null);
    }
}
