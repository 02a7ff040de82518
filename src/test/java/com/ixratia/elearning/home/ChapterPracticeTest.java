package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixratia.elearning.R;

import com.ixratia.elearning.cc.network.response.SelectDetailResponse;
import com.ixratia.elearning.exam.activity.ExamSheetActivity;
import com.ixratia.elearning.home.activity.ChapterPracticeActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Chapter practice: after a bought course's exam the member goes on to its chapter practice and opens a section. */
public class ChapterPracticeTest extends HomeTestCase {

    @Test
    public void aSectionOfTheCourseOpensItsSheet() throws InterruptedException {
        startLoggedIn();
        SelectDetailResponse course = new SelectDetailResponse(); // as the exam result screen leaves it
        course.setId("C1001");
        course.setBuy("true");
        Hawk.put("course_detail_data", course);
        Activity practice = launch(new Intent(RuntimeEnvironment.getApplication(), ChapterPracticeActivity.class).putExtra("sectionId", "2101"));
        waitFor("the chapters", () -> shown(practice, "第一节 药物的吸收") != null);

        Thread.sleep(600); // taps closer together are dropped as repeats
        ((View) shown(practice, "第一节 药物的吸收").getParent().getParent()).performClick();
        Intent sheet = started(ExamSheetActivity.class);
        assertNotNull("no sheet opened", sheet);
        assertEquals("3101", sheet.getStringExtra("chapterId"));
        assertEquals(4, sheet.getIntExtra("intent_type", 0));
        Activity rotated = recreate(practice);                             // the course stays for the screen
        waitFor("the chapters again", () -> shown(rotated, "第一节 药物的吸收") != null);
    }
}
