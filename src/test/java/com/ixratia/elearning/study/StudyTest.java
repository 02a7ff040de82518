package com.ixratia.elearning.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixratia.elearning.R;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.main.fragment.ShopFragment;
import com.ixratia.elearning.main.fragment.StudyFragment;
import com.ixratia.elearning.mine.activity.CCPortraitPlayActivity;
import com.ixratia.elearning.shop.ShopStudyCase;
import com.ixratia.elearning.shop.activity.ConfirmPayActivity;
import com.ixratia.elearning.shop.activity.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** T1-T2: the Study tab before buying (free lessons) and after a free order (the bought dashboard). */
public class StudyTest extends ShopStudyCase {

    @Test
    public void aFreeOrderOpensTheCourseOnTheBoughtDashboard() {
        MainActivity main = startLoggedIn();
        main.findViewById(R.id.rbStudy).performClick();
        tab(main, StudyFragment.class);
        main.findViewById(R.id.rbShop).performClick();
        ViewPager majors = tab(main, ShopFragment.class).findViewById(R.id.mViewPager);
        waitFor("the majors", () -> majors.getAdapter() != null && majors.getAdapter().getCount() == 2);
        majors.setCurrentItem(1);
        tapRow(majors, "中药学专业知识精讲课");
        ShopDetailActivity detail = launchStarted(ShopDetailActivity.class);
        detail.findViewById(R.id.tvBuy).performClick();
        ConfirmPayActivity pay = launchWhenStarted(ConfirmPayActivity.class);
        waitFor("the order", () -> "中药学专业知识精讲课".equals(((TextView) pay.findViewById(R.id.mTvTitles)).getText().toString()));
        chooseAddress(pay, "李明");
        ((android.widget.CheckBox) pay.findViewById(R.id.cbAgreement)).setChecked(true);
        pay.findViewById(R.id.btnCommit).performClick();
        TextView state = pay.findViewById(R.id.tvResidueTime);
        waitFor("the free order to open the course", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "已完成".equals(state.getText().toString());
        });

        returnTo(main);
        main.findViewById(R.id.rbStudy).performClick();
        ViewPager pages = tab(main, StudyFragment.class).findViewById(R.id.viewpager);
        waitFor("the bought dashboard", () -> pages.getCurrentItem() == 1);
        assertTrue(scrollTo(pages, "中药学专业知识精讲课") != null);
    }
}
