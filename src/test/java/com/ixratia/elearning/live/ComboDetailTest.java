package com.ixratia.elearning.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.home.activity.LessonComboDetailsActivity;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;

import org.junit.Test;

import stubs.server.LiveRoutes;

public class ComboDetailTest extends LiveTestCase {
    @Test
    public void aComboShowsItsCoursesCollectsAndOpensOne() {
        startLoggedIn();
        // as the collected products and recommended courses open it
        main.startActivity(new Intent(main, LessonComboDetailsActivity.class).putExtra("courseId", "P1001").putExtra("imageUrl", ""));
        LessonComboDetailsActivity combo = launchNext();
        waitFor("the combo", () -> "2024执业西药师全程班".equals(((TextView) combo.findViewById(R.id.tvComboName)).getText().toString()));
        combo.findViewById(R.id.ivComboCollect).performClick();
        waitFor("the collect", () -> LiveRoutes.comboCollected(server, "P1001"));
        RecyclerView courses = combo.findViewById(R.id.detail_chapter_recycleview);
        courses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        courses.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < courses.getChildCount(); i++) {
            TextView t = courses.getChildAt(i).findViewById(R.id.tv_combo_title);
            if (t != null && "中药学专业知识（一）".equals(t.getText().toString())) row = courses.getChildAt(i);
        }
        row.findViewById(R.id.combo_layout).performClick();
        Intent course = org.robolectric.Shadows.shadowOf(combo).getNextStartedActivity();
        assertEquals(LessonDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("C2001", course.getStringExtra("courseId"));
    }
}
