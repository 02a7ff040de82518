/*
 * Opens the second chapter, whose second question is not bought, and checks that moving to it
 * raises the purchase gate. Confirming the gate should start the course purchase screen for
 * chapter 3002. That screen, once launched from the captured intent, must list two courses.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.live.activity.BuyLiveCourseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class PurchaseGateTest extends ExamTestCase {
    @Test
    public void aLockedQuestionOffersThePurchase() {
        QuestionPracticeActivity practice = openChapter(1);
        // This chapter has exactly 2 questions; the wait also keeps the Next tap from running
        // before they are loaded.
        waitFor("the questions", () -> practice.getAllDataList() != null && practice.getAllDataList().size() == 2);

        pause(650);
        practice.findViewById(R.id.tvNext).performClick();         // the second question is not bought
        // Runs the main looper's tasks that fall due within 400 ms, so a dialog posted after the
        // Next tap is showing before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals(practice.getString(R.string.exam_str_free_exam_finished),
                ((android.widget.TextView) gate.findViewById(R.id.tv_message_message)).getText().toString());
        gate.findViewById(R.id.tv_message_confirm).performClick();
        // The started intent is read from the application's shadow rather than launched, so its
        // target and extras can be checked first.
        android.content.Intent buy = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyLiveCourseActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("3002", buy.getStringExtra("chapterId"));
        // it lists the courses of the chapter's exam
        BuyLiveCourseActivity courses = launch(buy);
        androidx.recyclerview.widget.RecyclerView list = courses.findViewById(R.id.mRecyclerView);
        waitFor("the courses", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
    }
}
