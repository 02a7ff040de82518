/*
 * Opens About Us from the mine tab and checks that its WebView received HTML containing the
 * expected site text. It then clicks the privacy-policy link in tvPrivacy and checks that the web
 * page opens with into_type 2 and a URL ending in /privacyPolicy.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.AboutUsActivity;
import com.ixratia.elearning.mine.activity.X5WebActivity;

import org.junit.Test;

public class AboutUsTest extends MineCase {
    @Test
    public void aboutUsShowsTheSiteTextAndOpensThePrivacyPolicy() {
        main = startApp();
        main.findViewById(R.id.rbMine).performClick();
        waitFor("the mine tab", () -> main.findViewById(R.id.flMyAboutUs) != null);
        main.findViewById(R.id.flMyAboutUs).performClick();
        AboutUsActivity about = launchNext();
        WebView web = about.findViewById(R.id.webView);
        // The text loads asynchronously. The shadow records the last loadDataWithBaseURL call,
        // which stays null until it happens.
        waitFor("the site text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("专注执业药师考试培训"));

        TextView links = about.findViewById(R.id.tvPrivacy);
        Spanned text = (Spanned) links.getText();
        // The link is found by where its label starts. getSpans over that one character returns
        // the ClickableSpan covering it, and calling onClick stands in for a tap.
        int privacy = text.toString().indexOf("隐私政策");
        text.getSpans(privacy, privacy + 1, ClickableSpan.class)[0].onClick(links);
        X5WebActivity page = launchNext();
        // The default is -1, so a missing extra fails the check instead of passing by chance.
        assertEquals(2, page.getIntent().getIntExtra("into_type", -1));
        assertTrue(((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getUrl().endsWith("/privacyPolicy"));
    }
}
