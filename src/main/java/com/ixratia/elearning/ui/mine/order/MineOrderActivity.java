/*
 * Shows the user's orders as three tabs under a title bar headed "我的订单" (my orders). Each tab is a
 * MineOrderItemFragment built with a type of -1, 0 or 1.
 */
package com.ixratia.elearning.ui.mine.order;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;

import com.ixratia.elearning.base.activity.CommonTabActivity;
import com.ixratia.elearning.mine.fragment.MineOrderItemFragment;

public class MineOrderActivity extends CommonTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        hideLeftIcon(false);
        setBigLeftText("我的订单");
    }
    @Override
    public Fragment[] getFragmentList() {
        // Kept in the same order as getTabTitles: -1 sits under 全部订单, 0 under 待支付课程 and 1 under
        // 已完成课程.
        return new Fragment[]{
                MineOrderItemFragment.newInstance(-1),
                MineOrderItemFragment.newInstance(0),
                MineOrderItemFragment.newInstance(1)
        };
    }

    @Override
    public String[] getTabTitles() {
        return new String[]{"全部订单", "待支付课程", "已完成课程"};
    }

    @Override
    public void initTabLayout(TabLayout tabLayout) {
        // Ignores the TabLayout it is handed.
        setTabLayout(false);
    }
}
