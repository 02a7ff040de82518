package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity;

import org.junit.Test;

import stubs.server.LiveRoutes;

public class CCPlayerTest extends LiveTestCase {
    @Test
    public void theCcPlayerPlaysPausesAndCollectsTheLesson() {
        startLoggedIn();
        // as the practice skills and free lessons open a CC lesson
        main.startActivity(new Intent(main, CCPortraitPlayActivity.class).putExtra("courseId", "C1002").putExtra("childName", "抗菌药物的合理应用")
                .putExtra("courseName", "药学专业知识（二）").putExtra("courseImg", "").putExtra("childId", "6102").putExtra("videoId", "vid_6102")
                .putExtra("ccId", "").putExtra("type", "0").putExtra("in_type", 3));
        CCPortraitPlayActivity player = launchNext();
        assertEquals("抗菌药物的合理应用", ((TextView) player.findViewById(R.id.tv_child_title)).getText().toString());
        waitFor("the lesson to play", player::isPlaying);
        player.findViewById(R.id.iv_play).performClick();
        assertFalse(player.isPlaying());
        player.findViewById(R.id.iv_play).performClick();
        waitFor("the lesson to play again", player::isPlaying);
        player.findViewById(R.id.detail_lesson_collect_iv).performClick();
        waitFor("the collect", () -> LiveRoutes.collected(server, "6102"));
    }
}
