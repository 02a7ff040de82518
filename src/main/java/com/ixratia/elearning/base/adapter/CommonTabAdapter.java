/*
 * Pages a fixed array of fragments, with a parallel array of tab titles indexed by the same
 * position. Replacing the fragments moves a base id so the new pages get item ids the
 * FragmentPagerAdapter has not used before. getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager drop and request every page again.
 */
package com.ixratia.elearning.base.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixratia.elearning.R;

public class CommonTabAdapter extends FragmentPagerAdapter {
    private Fragment[] mFragments;
    private String[] mTitles;
    private Context context;
    /**
     * This offset is added to every item id and grows by the old page count on each setFragments
     * call.
     */
    private long mBaseId = 0;

    public CommonTabAdapter(FragmentManager fm, @NonNull Fragment[] fragments, @NonNull String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    public CommonTabAdapter(Context context, FragmentManager fm, @NonNull Fragment[] fragments, @NonNull String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
        this.context = context;
    }

    /**
     * 获取标签的view
     */
    public View getView(int position) {
        // This needs the context from the four-argument constructor, because the three-argument
        // one leaves it null.
        View v = LayoutInflater.from(context).inflate(R.layout.tablayout_layout_item, null);
        TextView tv = (TextView) v.findViewById(R.id.name);
        tv.setText(mTitles[position]);
        return v;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public long getItemId(int position) {
        return mBaseId + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.length;
    }


    public Fragment[] getFragments() {
        return mFragments;
    }

    public void setFragments(Fragment[] fragments) {
        // The count is read before the array is swapped. With 3 old pages and a base of 0, the
        // base becomes 3 and the new pages get ids 3, 4 and so on. Reusing ids 0 to 2 would make
        // FragmentPagerAdapter hand back the fragments it already holds under those ids.
        mBaseId += getCount();
        this.mFragments = fragments;
    }

    public String[] getTitles() {
        return mTitles;
    }

    public void setTitles(String[] titles) {
        this.mTitles = titles;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
