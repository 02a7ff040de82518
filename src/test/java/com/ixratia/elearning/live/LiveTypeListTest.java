/*
 * Opens the live-type screen from Home and waits for its three live entries. It opens one entry's
 * room by subtitle and checks the room's name. It then switches to the recorded-lessons tab and
 * checks that the single card there opens course C1001's detail. The room is taken over with
 * startedByApp and destroyed before the tab switch, while the detail is picked up with
 * launchWhenStarted.
 */
package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.live.activity.LiveHomeActivity;
import com.ixratia.elearning.live.activity.LiveTypeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LiveTypeListTest extends LiveTestCase {
    @Test
    public void liveTabListsTheMajorsLivesAndOpensOne() {
        startLoggedIn();
        main.findViewById(R.id.rbHome).performClick();
        main.findViewById(R.id.llLiveType).performClick();
        LiveTypeActivity types = launchWhenStarted(LiveTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.mRecyclerView);
        waitFor("the live list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The list is made 20000 px tall so all three rows are bound in one layout pass instead of
        // only those that fit a phone screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvSubTitle);
            // No break: the last row whose subtitle contains the name is the one opened.
            if (name != null && name.getText().toString().contains("药剂学核心考点直播")) row = list.getChildAt(i);
        }
        // The click goes to the row's rlLive view, not to the row itself.
        row.findViewById(R.id.rlLive).performClick();
        ActivityController<LiveHomeActivity> room = startedByApp(LiveHomeActivity.class);
        assertEquals("药剂学核心考点直播", ((TextView) room.get().findViewById(R.id.tvLiveName)).getText().toString());
        room.pause().stop().destroy();

        // the recorded lessons tab: its card lays out and opens the lesson's course
        ((androidx.viewpager.widget.ViewPager) types.findViewById(R.id.mViewPager)).setCurrentItem(1);
        RecyclerView lessons = lessonTab(types).findViewById(R.id.mRecyclerView);
        waitFor("the recorded lessons", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) lessons.getAdapter()).getData().size() == 1);
        DownloadCentreTest.layOut(lessons);
        assertEquals("药物的分类与命名", ((TextView) lessons.getChildAt(0).findViewById(R.id.tvSubTitle)).getText().toString());
        // Keeps the card tap at least 600 ms after the earlier taps.
        sleep(600); // taps closer together are dropped as repeats
        lessons.getChildAt(0).performClick();
        assertEquals("C1001", launchWhenStarted(com.ixratia.elearning.home.activity.LessonDetailsActivity.class).getIntent().getStringExtra("courseId"));
    }

    /**
     * Returns the view of the first LessonItemFragment in the activity's fragment manager, and
     * fails the test if it holds none.
     */
    private static View lessonTab(LiveTypeActivity types) {
        for (androidx.fragment.app.Fragment f : types.getSupportFragmentManager().getFragments())
            if (f instanceof com.ixratia.elearning.live.fragment.LessonItemFragment) return f.getView();
        throw new AssertionError("no lesson tab");
    }
}
