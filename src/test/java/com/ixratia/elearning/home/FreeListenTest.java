/*
 * Logs in and opens the free listening screen, checking that the category tabs and one lesson
 * row's texts are shown. It also checks that no row shows the text null as a category name.
 * Tapping the lesson must start the portrait player with that lesson's childId and course name.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.ixratia.elearning.home.activity.FreeListenActivity;
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Free listening: the free lessons of every category, by category tab; one opens its player. */
public class FreeListenTest extends HomeTestCase {

    @Test
    public void aFreeLessonOpensItsPlayer() throws InterruptedException {
        startLoggedIn();
        Activity lessons = launch(new Intent(RuntimeEnvironment.getApplication(), FreeListenActivity.class));
        waitFor("the free lessons", () -> shown(lessons, "药物化学结构与药效关系") != null);
        assertNotNull("the category tabs", shown(lessons, "中药师"));
        assertNotNull("the row's category and course", shown(lessons, "【执业西药师】药学专业知识（一）"));
        // The row's count text must read exactly 1675 followed by its suffix, as laid out in the
        // row.
        assertNotNull("the row's count", shown(lessons, "1675人感兴趣"));
        // No view may show the literal text null, so a missing category short name must not be
        // written into a row.
        assertNull("a row's category short name", shown(lessons, "null"));

        Thread.sleep(600); // taps closer together are dropped as repeats
        tap(shown(lessons, "药物化学结构与药效关系"));
        Intent player = started(CCPortraitPlayActivity.class);
        assertNotNull("no player opened", player);
        assertEquals("6103", player.getStringExtra("childId"));
        assertEquals("药学专业知识（一）", player.getStringExtra("courseName"));
    }
}
