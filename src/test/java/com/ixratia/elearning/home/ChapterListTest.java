/*
 * Stores exam category 101 before starting the app, so Home lists that category's chapters. It
 * then expands the first chapter and taps its first section, expecting the practice screen for
 * chapter 3001.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;

/** Home lists the chosen category's chapters; a section opens its practice. */
public class ChapterListTest extends HomeTestCase {

    @Test
    public void aSectionOpensItsPractice() throws InterruptedException {
        // The category is saved before startApp, so Home's first load already uses 101.
        UserManager.saveExamID(101);
        UserManager.saveExamName("西药师");
        MainActivity main = startApp();
        waitFor("the chapters", () -> shown(main, "第一章 药品质量与药品标准") != null);
        ExpandableListView chapters = main.findViewById(R.id.mExpandableListView);
        // An item click on flat position 0, the first group row, expands that chapter so its
        // sections are listed.
        chapters.performItemClick(chapters.getChildAt(0), 0, chapters.getItemIdAtPosition(0));
        waitFor("the sections", () -> shown(main, "第一节 药品标准") != null);

        Thread.sleep(600); // taps closer together are dropped as repeats
        ((android.view.View) shown(main, "第一节 药品标准").getParent().getParent()).performClick();
        Intent practice = started(QuestionPracticeActivity.class);
        assertNotNull("no practice opened", practice);
        assertEquals("3001", practice.getStringExtra("chapterId"));
    }
}
