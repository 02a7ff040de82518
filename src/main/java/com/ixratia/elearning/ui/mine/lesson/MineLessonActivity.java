/*
 * Shows the user's courses in four tabs. Each tab holds a MineLessonItemFragment whose type, 0 to
 * 3, is the index of its title, so the titles and fragments must stay in the same order.
 */
package com.ixratia.elearning.ui.mine.lesson;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;

import com.ixratia.elearning.base.activity.CommonTabActivity;

/**
 * 我的课程
 *
 */

public class MineLessonActivity extends CommonTabActivity {


    /**
     * Titles line up by index with the fragment types in getFragmentList, e.g. index 3 is the
     * expired-course list.
     */
    private String[] mTitles = {"全部课程", "免费课程", "付费课程", "过期课程"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setBigLeftText("我的课程");
    }

    @Override
    public void initTabLayout(TabLayout tabLayout) {
    }

    @Override
    public Fragment[] getFragmentList() {
        return new Fragment[]{
                MineLessonItemFragment.newInstance(0),
                MineLessonItemFragment.newInstance(1),
                MineLessonItemFragment.newInstance(2),
                MineLessonItemFragment.newInstance(3)
        };
    }

    @Override
    public String[] getTabTitles() {
        return mTitles;
    }
}
