/*
 * From the Home tab's live card, opens the live room, taps its buy-course button, and checks that
 * the course list holds two courses. Tapping one of them must ask for the shop detail of product
 * P1002. Both activities the app starts are taken over with startedByApp, so the test drives their
 * lifecycle and destroys them at the end, the course list before the room.
 */
package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixratia.elearning.R;
import com.ixratia.elearning.live.activity.BuyLiveCourseActivity;
import com.ixratia.elearning.live.activity.LiveHomeActivity;
import com.ixratia.elearning.shop.activity.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class LiveBuyCourseTest extends LiveTestCase {
    @Test
    public void theRoomsBuyButtonListsTheCoursesAndOpensOne() {
        startLoggedIn();
        main.findViewById(R.id.rbHome).performClick();
        // The card's name view may not exist until the home content loads, so it is null-checked
        // before its text is read.
        waitFor("the live card", () -> main.findViewById(R.id.tvCourseName) != null
                && ((TextView) main.findViewById(R.id.tvCourseName)).getText().toString().contains("药理学高频考点精讲"));
        main.findViewById(R.id.rlCourseAndLive).performClick();
        ActivityController<LiveHomeActivity> room = startedByApp(LiveHomeActivity.class);
        waitFor("the room", () -> "药理学高频考点精讲".equals(((TextView) room.get().findViewById(R.id.tvLiveName)).getText().toString()));
        room.get().findViewById(R.id.btnBuyCourse).performClick();
        ActivityController<BuyLiveCourseActivity> courses = startedByApp(BuyLiveCourseActivity.class);
        RecyclerView list = courses.get().findViewById(R.id.mRecyclerView);
        // Waits on the adapter's data rather than on children, since rows become children only
        // after the layout below.
        waitFor("the courses", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // A phone-sized layout binds both rows as children so the loop can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // No break: if two rows had the title, the last one would be tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (title != null && "执业西药师历年真题题库".equals(title.getText().toString())) row = list.getChildAt(i);
        }
        row.performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(courses.get()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1002", detail.getStringExtra("productId"));
        // The course list is closed before the room that opened it.
        courses.pause().stop().destroy();
        room.pause().stop().destroy();
    }
}
