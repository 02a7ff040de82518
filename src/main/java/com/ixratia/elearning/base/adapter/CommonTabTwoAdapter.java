/*
 * Pages a list of SimpleBarRootFragment instances, with titles at the same positions.
 * getItemPosition always returns POSITION_NONE, so notifyDataSetChanged makes the pager request
 * every page again. Item ids keep the FragmentPagerAdapter default, and only the titles can be
 * replaced after construction.
 */
package com.ixratia.elearning.base.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;

import java.util.List;

public class CommonTabTwoAdapter extends FragmentPagerAdapter {
    private List<SimpleBarRootFragment> mFragmentList;
    private List<String> mTitles;
    private Context context;

    /**
     * Both lists stay null here, and there is no setter for the fragments, so this adapter reports
     * zero pages.
     */
    public CommonTabTwoAdapter(FragmentManager fm) {
        super(fm);
    }

    public CommonTabTwoAdapter(FragmentManager fm,@NonNull List<SimpleBarRootFragment> fragments, @NonNull List<String> titles) {
        super(fm);
        mFragmentList = fragments;
        mTitles = titles;
    }

    public CommonTabTwoAdapter(Context context, FragmentManager fm, @NonNull List<SimpleBarRootFragment> fragments, @NonNull List<String> titles) {
        super(fm);
        mFragmentList = fragments;
        mTitles = titles;
        this.context = context;
    }

    public void setTitles(List<String> titles) {
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
