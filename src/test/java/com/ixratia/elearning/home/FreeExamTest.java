/*
 * Logs in, opens the free exam list from Home, taps the first free past paper, and checks that the
 * answer sheet is started for chapter 6101.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.ExamSheetActivity;
import com.ixratia.elearning.home.activity.FreeExamActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;

/** Free exams: a member opens the free past papers from Home and starts one. */
public class FreeExamTest extends HomeTestCase {

    @Test
    public void aFreePaperOpensItsAnswerSheet() throws InterruptedException {
        MainActivity main = startLoggedIn();
        main.findViewById(R.id.rlFreeExam).performClick();
        Activity papers = launchStarted(FreeExamActivity.class);
        waitFor("the free papers", () -> shown(papers, "2023年执业西药师《药学专业知识（一）》真题") != null);

        Thread.sleep(600); // taps closer together are dropped as repeats
        // The tap goes to the paper's title text as found on screen, so the list must have bound
        // that row first.
        tap(shown(papers, "2023年执业西药师《药学专业知识（一）》真题"));
        Intent sheet = started(ExamSheetActivity.class);
        assertNotNull("no paper opened", sheet);
        assertEquals("6101", sheet.getStringExtra("chapterId"));
    }
}
