package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.PracticeSkillActivity;
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.LiveRoutes;

public class CCPlayerTest extends LiveTestCase {
    @Test
    public void theCcPlayerPlaysPausesAndCollectsTheLesson() {
        startLoggedIn();
        main.findViewById(R.id.rbHome).performClick();
        main.findViewById(R.id.tvPracticalSkills).performClick();
        Activity lessons = launchWhenStarted(PracticeSkillActivity.class);
        sleep(600); // taps closer together are dropped as repeats
        tapRow(lessons.getWindow().getDecorView(), "药物的体内过程概述");
        CCPortraitPlayActivity player = launchWhenStarted(CCPortraitPlayActivity.class);
        DWMediaPlayer cc = ReflectionHelpers.getField(player, "player");
        assertEquals("药物的体内过程概述", ((TextView) player.findViewById(R.id.tv_child_title)).getText().toString());
        waitFor("the lesson to play", cc::isPlaying);
        player.findViewById(R.id.iv_play).performClick();
        assertFalse(cc.isPlaying());
        player.findViewById(R.id.iv_play).performClick();
        waitFor("the lesson to play again", cc::isPlaying);
        player.findViewById(R.id.detail_lesson_collect_iv).performClick();
        waitFor("the collect", () -> LiveRoutes.collected(server, "6101"));
    }
}
