/*
 * Logged in, builds the teacher page's intent by hand with lecturer 34 and waits for the name and
 * a product. It follows and then unfollows. Last, it taps the product and checks the shop detail
 * request.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.network.response.SelectDetailResponse;
import com.ixratia.elearning.home.activity.TeacherInfoActivity;
import com.ixratia.elearning.shop.activity.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A member opens a teacher's page (as the live room's teacher row does), follows and unfollows, opens a product. */
public class TeacherInfoTest extends HomeTestCase {

    @Test
    public void followTheTeacherAndOpenTheirCourse() throws InterruptedException {
        startLoggedIn();
        SelectDetailResponse teacher = new SelectDetailResponse();
        // setIecturerId is the only field set, so the teacher's name and products shown below come
        // from the page's own loading.
        teacher.setIecturerId("34"); // the on-air room's lecturer (category 103) and the playback's of 101
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class)
                .putExtra(TeacherInfoActivity.TEACHER_INFO_DATA, teacher);
        Activity page = launch(intent);
        waitFor("the teacher", () -> shown(page, "赵丽华") != null);
        assertNotNull(shown(page, "2024执业西药师全程班"));

        page.findViewById(R.id.rlFollow).performClick();
        // Each click on rlFollow flips the label, so the two waits check the follow and then the
        // unfollow.
        waitFor("the follow", () -> shown(page, "已关注") != null);
        page.findViewById(R.id.rlFollow).performClick();
        waitFor("the unfollow", () -> shown(page, "+ 关注") != null);

        // tap climbs from the product title to its clickable row.
        tap(shown(page, "2024执业西药师全程班"));
        Intent detail = started(ShopDetailActivity.class);
        assertNotNull("no product opened", detail);
        assertEquals("P1001", detail.getStringExtra("productId"));
    }
}
