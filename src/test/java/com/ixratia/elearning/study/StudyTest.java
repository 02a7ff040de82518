/*
 * Walks the Study tab of the main screen for members with and without purchases, and the web pages
 * it leads to. A member who has bought nothing stays on page 0 of the tab's pager, where a free
 * lesson plays and the plan button reports that no test exists. Buying a free course in the Shop
 * tab moves that pager to page 1, the bought dashboard. boughtDashboard logs a member in, waits
 * for page 1, then advances the main looper until the product figures are filled; the courseware,
 * ranking, days-left and expiry tests all start from it. The last test calls the transcript page's
 * script bridge and confirm handler directly.
 */
package com.ixratia.elearning.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.exam.js.MyJavascriptInterface;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.main.fragment.ShopFragment;
import com.ixratia.elearning.main.fragment.StudyFragment;
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity;
import com.ixratia.elearning.shop.ShopStudyCase;
import com.ixratia.elearning.shop.activity.ConfirmPayActivity;
import com.ixratia.elearning.shop.activity.ShopDetailActivity;
import com.ixratia.elearning.study.activity.CommonWebViewActivity;
import com.ixratia.elearning.study.activity.DownloadCoursewareActivity;
import com.ixratia.elearning.study.activity.RankingListActivity;
import com.ixratia.elearning.study.activity.TbsReaderActivity;
import com.ixratia.elearning.study.activity.ZhaoWikiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Study tab before buying (free lessons, plan) and after (dashboard, courseware, ranking), and the web pages. */
public class StudyTest extends ShopStudyCase {

    @Test
    public void notBoughtStudyTabPlaysAFreeLessonAndOffersTheStudyPlan() {
        MainActivity main = startLoggedIn("13600000061", "a123456"); // a member who has bought nothing
        main.findViewById(R.id.rbStudy).performClick();
        View study = tab(main, StudyFragment.class);
        ViewPager pages = study.findViewById(R.id.viewpager);
        TextView plan = study.findViewById(R.id.tvToTest);
        // The plan count is waited for first, so the plan button's text and the pager's page are
        // read only after the plan data has arrived.
        waitFor("the study plan", () -> "1532人已获得专属计划".equals(((TextView) study.findViewById(R.id.tvPerNum)).getText().toString()));
        assertEquals("立即测试", plan.getText().toString());
        assertEquals(0, pages.getCurrentItem());
        tapRow(pages, "药物的体内过程概述");
        // Tapping a free lesson starts the player directly, so the started intent is read from the
        // application shadow instead of being launched.
        Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CCPortraitPlayActivity.class.getName(), played.getComponent().getClassName());
        // the major's plan has no test yet
        plan.performClick();
        // A toast is expected instead of a started screen because this major's plan has no test.
        assertEquals(main.getString(R.string.study_str_no_plan_test), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFreeOrderOpensTheCourseOnTheBoughtDashboard() {
        MainActivity main = startLoggedIn();
        main.findViewById(R.id.rbStudy).performClick();
        tab(main, StudyFragment.class);
        main.findViewById(R.id.rbShop).performClick();
        ViewPager majors = tab(main, ShopFragment.class).findViewById(R.id.mViewPager);
        // The shop pager gets its adapter only after the majors load. Three majors are expected,
        // and the course sits on the second one, index 1.
        waitFor("the majors", () -> majors.getAdapter() != null && majors.getAdapter().getCount() == 3);
        majors.setCurrentItem(1);
        tapRow(majors, "中药学专业知识精讲课");
        ShopDetailActivity detail = launchStarted(ShopDetailActivity.class);
        detail.findViewById(R.id.tvBuy).performClick();
        ConfirmPayActivity pay = launchWhenStarted(ConfirmPayActivity.class);
        waitFor("the order", () -> "中药学专业知识精讲课".equals(((TextView) pay.findViewById(R.id.mTvTitles)).getText().toString()));
        chooseAddress(pay, "李明");
        ((android.widget.CheckBox) pay.findViewById(R.id.cbAgreement)).setChecked(true);
        pay.findViewById(R.id.btnCommit).performClick();
        TextView state = pay.findViewById(R.id.tvResidueTime);
        // Each poll advances the main looper by 500 ms so the pay screen's timed steps can run.
        // The state label showing the completed text means the free order opened the course
        // without any payment.
        waitFor("the free order to open the course", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "已完成".equals(state.getText().toString());
        });

        // On return the Study tab is opened again, and its pager must now move to page 1 because a
        // purchase exists.
        returnTo(main);
        main.findViewById(R.id.rbStudy).performClick();
        ViewPager pages = tab(main, StudyFragment.class).findViewById(R.id.viewpager);
        waitFor("the bought dashboard", () -> pages.getCurrentItem() == 1);
        assertTrue(scrollTo(pages, "中药学专业知识精讲课") != null);
    }

    /** The Study tab of the seeded member, on the bought dashboard. */
    private View boughtDashboard() {
        // Delegates with the seeded member who already owns products.
        return boughtDashboard("13800000000");
    }

    private View boughtDashboard(String phone) {
        MainActivity main = startLoggedIn(phone, "a123456");
        main.findViewById(R.id.rbStudy).performClick();
        View study = tab(main, StudyFragment.class);
        ViewPager pages = study.findViewById(R.id.viewpager);
        // Page 1 together with a present tvLabel view means the bought dashboard has been
        // inflated.
        waitFor("the bought products", () -> pages.getCurrentItem() == 1 && study.findViewById(R.id.tvLabel) != null);
        // a stored product is matched a second after the list came (the list may come again): let the clock run until its figures are in
        waitFor("the product's figures", () -> {
            // Without idleFor, the paused main looper would never run the delayed match. In steps
            // of 200 ms it is reached after about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((TextView) study.findViewById(R.id.tvVideoPro)).length() > 0;
        });
        return study;
    }

    @Test
    public void coursewareOfAPackageOpensInThePreview() {
        // Tapping this row opens the courseware list of the package shown on the dashboard.
        tapRow(boughtDashboard(), "讲义");
        DownloadCoursewareActivity list = launchWhenStarted(DownloadCoursewareActivity.class);
        View rows = list.findViewById(R.id.mRvList);
        // The list loads after the screen starts, so the file row is waited for. The row text's
        // parent is the row view that holds the type icon.
        waitFor("the courseware", () -> scrollTo(rows, "药品质量与药品标准课后习题.docx") != null);
        View row = (View) scrollTo(rows, "药品质量与药品标准课后习题.docx").getParent();
        ImageView type = row.findViewById(R.id.ivDownloadType);
        // A .docx file must show the Word icon; getCreatedFromResId tells which resource the
        // drawable was made from.
        assertEquals(R.mipmap.n_icon_word, shadowOf(type.getDrawable()).getCreatedFromResId());
        tapRow(rows, "药品质量与药品标准课后习题.docx");
        TbsReaderActivity preview = launchWhenStarted(TbsReaderActivity.class);
        assertTrue(findText(preview.getWindow().getDecorView(), "药品质量与药品标准课后习题.docx") != null);
        // The preview gets the file URL as an extra, and only the end of its path is checked.
        assertTrue(preview.getIntent().getStringExtra("preview_file_url").endsWith("/files/exercise-8102.docx"));
    }

    @Test
    public void studyRankingBoardShowsTheMembersAndItsRules() {
        boughtDashboard().findViewById(R.id.llStudyRankList).performClick();
        RankingListActivity board = launchWhenStarted(RankingListActivity.class);
        TextView mine = board.findViewById(R.id.tvRanking);
        // In the seeded board this member ranks second.
        waitFor("the board", () -> "第 2 名".equals(mine.getText().toString()));
        assertEquals("学习排行榜", ((TextView) board.findViewById(R.id.tvTestName)).getText().toString());
        assertTrue(scrollTo(board.findViewById(R.id.mRecyclerView), "备考达人") != null);
        // The rules text is waited for on its own before the right button is pressed to show it.
        waitFor("the rules", () -> "按学习进度综合计分，每日零点更新。".equals(board.getRuleContent()));
        board.getRightView().performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(findText(rules.getWindow().getDecorView(), "按学习进度综合计分，每日零点更新。") != null);
    }

    @Test
    public void daysLeftComeFromTheProductsExpiry() throws Exception {
        View study = boughtDashboard("13600000181"); // bought the question bank until the end of 2099, no study record
        // left is the time in milliseconds from now until the expiry, parsed in the default time
        // zone.
        long left = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2099-12-31 23:59:59").getTime() - System.currentTimeMillis();
        // Adding 86399999 before dividing by 86400000 rounds up, so any part of a day counts as a
        // whole day. For example, 1.2 days left gives 2, and exactly 3 days gives 3.
        String days = String.valueOf((left + 86399999L) / 86400000L);
        waitFor("the days left", () -> days.equals(((TextView) study.findViewById(R.id.tvRemainingDay)).getText().toString()));
    }

    @Test
    public void anExpiredProductsCoursesAreClosed() {
        View study = boughtDashboard("13600000182"); // bought the full course until the end of 2024
        // An expired product shows zero days left, not a negative count.
        assertEquals("0", ((TextView) study.findViewById(R.id.tvRemainingDay)).getText().toString());
        tapRow(study.findViewById(R.id.rvCourseList), "药学专业知识（一）");
        // Tapping a course of the expired product shows the overdue dialog instead of opening the
        // course.
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), study.getContext().getString(R.string.study_str_course_overdue)) != null);
        // Drains every started intent and fails if any of them is for the lesson detail screen.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertTrue(!next.getComponent().getClassName().equals(LessonDetailsActivity.class.getName()));
    }

    @Test
    public void transcriptPageAnswersItsScriptBridge() {
        // INTO_TYPE 4 with INTO_ID 7001 opens the mock-test transcript for that id, as the
        // loaded-URL check shows.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.INTO_TYPE, 4).putExtra(CommonWebViewActivity.INTO_ID, "7001");
        CommonWebViewActivity page = launch(open);
        // The Tencent WebView wraps a platform WebView, whose shadow records loaded URLs, script
        // interfaces and the chrome client.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getView();
        // The pattern \d* also accepts an empty userId; this test does not log anyone in.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches(".*mockTestTranscript\\?userId=\\d*&id=7001"));
        MyJavascriptInterface bridge = (MyJavascriptInterface) shadowOf(web).getJavascriptInterface("android");

        // the page reports the result; all right: "wrong answers" says so, "all" opens the analysis
        bridge.toTestLookParse("{\"errorNum\":0,\"answerTime\":\"1260\"}");
        // The looper is idled so that anything the bridge posted to the main thread has run before
        // the buttons are used.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btnAnswerStatisticsLookWrong).performClick();
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.exam_str_all_right)) != null);
        page.findViewById(R.id.btnAnswerStatisticsLookAll).performClick();
        Intent analysis = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuestionPracticeActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("1260", analysis.getStringExtra("total_test_time"));

        // a hot word opens the encyclopedia page, whose close call finishes it
        bridge.toHotKeyPage("https://wiki.example/word/1");
        shadowOf(Looper.getMainLooper()).idle();
        // The hot-word call starts the encyclopedia screen, which loads exactly the URL it was
        // given.
        ZhaoWikiActivity wiki = launchNext();
        WebView wikiWeb = (WebView) ((com.tencent.smtt.sdk.WebView) wiki.findViewById(R.id.webView)).getView();
        assertEquals("https://wiki.example/word/1", shadowOf(wikiWeb).getLastLoadedUrl());
        ((MyJavascriptInterface) shadowOf(wikiWeb).getJavascriptInterface("android")).closeActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wiki.isFinishing());

        // a page's confirm() waits for the member's answer, who may decline it
        boolean[] confirmed = new boolean[1];
        android.webkit.JsResult result = new android.webkit.JsResult(r -> confirmed[0] = true);
        // The chrome client's onJsConfirm is called directly, as a page's confirm() would call it,
        // and it shows an alert dialog. Its negative button stands for the member declining.
        shadowOf(web).getWebChromeClient().onJsConfirm(web, web.getUrl(), "重新作答？", result);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("confirmed without the member", confirmed[0]);
        // wasCancelled shows that the decline reached the page's result object.
        assertTrue(shadowOf(result).wasCancelled());

        bridge.closeActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // close runs the page through its teardown, after which its web view must have been
        // destroyed.
        close(page);
        assertTrue("the page's web view is left running", shadowOf(web).wasDestroyCalled());
    }
}
