/*
 * Hosts three tabs of the user's coupons, each a MineCouponItemFragment built with a different
 * type value that the fragment sends with its list request.
 */
package com.ixratia.elearning.ui.mine.coupon;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;

import com.ixratia.elearning.base.activity.CommonTabActivity;

public class MineCouponActivity extends CommonTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setBigLeftText("我的优惠券");
    }
    
    @Override
    public Fragment[] getFragmentList() {
        // Fragments pair by position with getTabTitles: -1 goes with the first title, 1 with the
        // second and 2 with the third.
        return new Fragment[]{
                MineCouponItemFragment.newInstance(-1),
                MineCouponItemFragment.newInstance(1),
                MineCouponItemFragment.newInstance(2)
        };
    }

    @Override
    public String[] getTabTitles() {
        return new String[]{"全部", "待使用", "已过期"};
    }

    @Override
    public void initTabLayout(TabLayout tabLayout) {
        setTabLayout(false);
    }
}
