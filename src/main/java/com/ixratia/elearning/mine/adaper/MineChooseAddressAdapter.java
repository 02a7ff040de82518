/*
 * Gives a ViewPager the fragments of a fixed list in list order, and the page count is the list's
 * size.
 */
package com.ixratia.elearning.mine.adaper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the area picker: province, city, district.
 */
public class MineChooseAddressAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public MineChooseAddressAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when no fragment for that position exists
        // yet, so the same list entries are reused.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
