/*
 * Starts a mock exam and makes its window visible so the countdown can tick. The test answers one
 * question, then advances the main looper's clock to just before the end and checks that the paper
 * is still open. After the remaining time passes, the exam is submitted on its own. The transcript
 * screen then loads a URL built from the member id and the transcript id extra.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.study.activity.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

public class CountdownTest extends ExamTestCase {
    @Test
    public void whenTheMockExamsTimeRunsOutThePaperIsSubmittedAndTheTranscriptShows() {
        QuestionPracticeActivity paper = openMockExam("13600000064"); // a member of its own: the hand-in ends the exam for them
        // the window manager shows the paper's window (Robolectric leaves windows hidden, where a Chronometer stands still)
        ReflectionHelpers.callInstanceMethod(paper.getWindow().getDecorView().getParent(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        waitFor("the countdown", () -> text(paper, R.id.tvCountdown).equals("01:59:58")); // two hours, ticked as the clock starts
        tapOption(paper, 0);                                      // one answered, one left
        // After 119 of the 120 minutes, only a minute or so should remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertTrue(text(paper, R.id.tvCountdown), text(paper, R.id.tvCountdown).matches("0[0-4]:\\d\\d"));  // minutes left (the ticks drift a little)
        assertFalse(paper.isFinishing());
        // Five more minutes passes the two-hour limit, which triggers the forced submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor("the forced submit", paper::isFinishing);
        CommonWebViewActivity transcript = launchStarted(CommonWebViewActivity.class);
        String id = transcript.getIntent().getStringExtra(CommonWebViewActivity.INTO_ID);
        // The SDK WebView is unwrapped to its Android WebView so the Robolectric shadow can report
        // the last loaded URL.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) transcript.findViewById(R.id.webView)).getView();
        // The URL must end with member 64 and the same id that was passed to the transcript
        // screen.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("mockTestTranscript?userId=64&id=" + id));
    }
}
