/*
 * Shows the user's course cards as two tabs on the shared tab activity. Each title is paired with
 * the fragment at the same array position: the first tab is the exchange form and the second is
 * the redeemed-card list.
 */
package com.ixratia.elearning.ui.mine.card;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;

import com.ixratia.elearning.base.activity.CommonTabActivity;

/**
 * 课程卡页面
 */
public class MineLessonCardActivity extends CommonTabActivity {

    /**
     * Titles and fragments are matched by index, so both arrays must keep the same length and
     * order.
     */
    private String[] mTitles = {"兑换课程", "已兑换"};
    /**
     * Both fragments are created once with the activity instance and handed out again on every
     * getFragmentList call.
     */
    private Fragment[] mFragmentList = {MineLessonCardExchangeFragment.newInstance(), MineLessonCardFragment.newInstance()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setBigLeftText("我的课程卡");
    }

    @Override
    public Fragment[] getFragmentList() {
        return this.mFragmentList;
    }

    @Override
    public String[] getTabTitles() {
        return this.mTitles;
    }

    @Override
    public void initTabLayout(TabLayout tabLayout) {
        // The TabLayout passed in is not used here; only setTabLayout(false) on the base class is
        // called.
        setTabLayout(false);
    }
}
