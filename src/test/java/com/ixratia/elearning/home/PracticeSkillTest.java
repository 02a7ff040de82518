/*
 * Logged in, opens the practice skills list from Home and waits for one skill lesson. It checks
 * that a lesson of another kind is not listed, then taps the skill lesson. The player request must
 * carry its childId and course name.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.PracticeSkillActivity;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity;

import org.junit.Test;

/** Practice skills: a member opens the free skill lessons from Home and plays one. */
public class PracticeSkillTest extends HomeTestCase {

    @Test
    public void aSkillLessonOpensItsPlayer() throws InterruptedException {
        MainActivity main = startLoggedIn();
        main.findViewById(R.id.tvPracticalSkills).performClick();
        Activity lessons = launchStarted(PracticeSkillActivity.class);
        waitFor("the lessons", () -> shown(lessons, "药物的体内过程概述") != null);
        // Null here means the lesson is not shown in the list; shown only sees visible views.
        assertNull("a lesson that is no skill", shown(lessons, "药物化学结构与药效关系"));

        Thread.sleep(600); // taps closer together are dropped as repeats
        // The title is tapped through its row, which holds the click listener.
        tap(shown(lessons, "药物的体内过程概述"));
        Intent player = started(CCPortraitPlayActivity.class);
        assertNotNull("no player opened", player);
        assertEquals("6101", player.getStringExtra("childId"));
        assertEquals("药学专业知识（一）", player.getStringExtra("courseName"));
    }
}
