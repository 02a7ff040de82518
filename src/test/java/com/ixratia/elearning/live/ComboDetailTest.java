/*
 * Walks from the Home tab's course list into a combo package, collects the combo, opens one of its
 * courses and checks that the course's buy button hands off to the shop detail. Each screen is
 * reached by a tap and picked up with launchWhenStarted. The collect is confirmed through the
 * server's routes. At the end the intent the course detail asked for is read back, and its class
 * and product id are compared.
 */
package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.LessonComboDetailsActivity;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.home.activity.RecommendCourseActivity;
import com.ixratia.elearning.shop.activity.ShopDetailActivity;

import org.junit.Test;

import stubs.server.LiveRoutes;

public class ComboDetailTest extends LiveTestCase {
    @Test
    public void aComboCollectsAndOpensACourseThatOffersBuying() {
        startLoggedIn();
        main.findViewById(R.id.rbHome).performClick();
        main.findViewById(R.id.tvCourseList).performClick();
        Activity courses = launchWhenStarted(RecommendCourseActivity.class);
        sleep(600); // taps closer together are dropped as repeats
        tapRow(courses.getWindow().getDecorView(), "西药师四科联报套餐");
        LessonComboDetailsActivity combo = launchWhenStarted(LessonComboDetailsActivity.class);
        waitFor("the combo", () -> "西药师四科联报套餐".equals(((TextView) combo.findViewById(R.id.tvComboName)).getText().toString()));
        combo.findViewById(R.id.ivComboCollect).performClick();
        // Polls the server's record for combo 7102 rather than the icon state, so the test passes
        // only once the collect request reached the server.
        waitFor("the collect", () -> LiveRoutes.comboCollected(server, "7102"));
        // Keeps the next tap at least 600 ms after the collect tap, outside the repeat window
        // noted above.
        sleep(600);
        RecyclerView list = combo.findViewById(R.id.detail_chapter_recycleview);
        DownloadCentreTest.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_combo_title);
            // There is no break after a match, so if the title appeared twice every matching row's
            // combo_layout would be clicked.
            if (t != null && "中药学专业知识（一）".equals(t.getText().toString())) list.getChildAt(i).findViewById(R.id.combo_layout).performClick();
        }
        LessonDetailsActivity course = launchWhenStarted(LessonDetailsActivity.class);
        // The courseId extra shows that the tapped combo row opened the right course.
        assertEquals("C2001", course.getIntent().getStringExtra("courseId"));
        waitFor("the buy button", () -> course.findViewById(R.id.tvLessonBuy).getVisibility() == View.VISIBLE);
        course.findViewById(R.id.tvLessonBuy).performClick();
        // getNextStartedActivity hands back the intent the detail asked for without starting it,
        // so the shop screen itself never runs here.
        Intent shop = org.robolectric.Shadows.shadowOf(course).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("P2002", shop.getStringExtra("productId"));
    }
}
