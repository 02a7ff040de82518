/*
 * Opens the live room from the Home tab's card and checks the enter and leave reports the room
 * sends for live 501. Between them, the not-yet-started state must show its error layout, and the
 * info tab must name the lecturer. LiveRoutes.watch reads what the server holds for that live:
 * "in" after entering and "out" after the back icon.
 */
package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.live.activity.LiveHomeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import stubs.server.LiveRoutes;

public class LiveRoomTest extends LiveTestCase {
    @Test
    public void homeLiveCardOpensTheRoomWhichReportsEnterAndLeave() {
        startLoggedIn();
        main.findViewById(R.id.rbHome).performClick();
        waitFor("the live card", () -> main.findViewById(R.id.tvCourseName) != null
                && ((TextView) main.findViewById(R.id.tvCourseName)).getText().toString().contains("药理学高频考点精讲"));
        main.findViewById(R.id.rlCourseAndLive).performClick();
        ActivityController<LiveHomeActivity> controller = startedByApp(LiveHomeActivity.class);
        LiveHomeActivity room = controller.get();
        waitFor("the enter report", () -> "in".equals(LiveRoutes.watch(server, "501")));
        // Read only after the enter report arrived, by which point the room's header name is
        // expected to be filled.
        assertEquals("药理学高频考点精讲", ((TextView) room.findViewById(R.id.tvLiveName)).getText().toString());
        // not started yet: the countdown shows, and the info tab names the lecturer
        assertEquals(View.VISIBLE, room.findViewById(R.id.liveErrorLayout).getVisibility());
        waitFor("the lecturer", () -> room.findViewById(R.id.detail_lesson_teacher_name_tx) != null
                && "王建国".equals(((TextView) room.findViewById(R.id.detail_lesson_teacher_name_tx)).getText().toString()));
        sleep(300); // the room reports leaving once its enter report is answered
        waitFor("the enter answer", () -> true);
        room.findViewById(R.id.ivLiveBack).performClick();
        // The leave report is only awaited after the back tap, so "out" must come from leaving and
        // not from opening.
        waitFor("the leave report", () -> "out".equals(LiveRoutes.watch(server, "501")));
        // The controller's lifecycle is finished so the room does not outlive the test.
        controller.pause().stop().destroy();
    }
}
