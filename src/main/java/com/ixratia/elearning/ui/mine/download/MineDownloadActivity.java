/*
 * Hosts the downloaded and downloading video tabs and drives one title-bar button that switches
 * each tab between "编辑" and "完成" mode. A separate mode string is kept for each tab, so
 * onPageSelected can restore a tab's mode when its page comes back. A tab with no data gets a
 * blank button and is reset to "编辑". onBigRightClick flips the label and the visible tab's mode,
 * and onEditedChange re-applies or clears the mode when that tab's data appears or goes. Each
 * change reaches the fragment through showDeleteVideo.
 */
package com.ixratia.elearning.ui.mine.download;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.ixratia.elearning.base.activity.CommonTabActivity;

public class MineDownloadActivity extends CommonTabActivity implements onEditedChangeListener{

    /**
     * Set only in getFragmentList; the click, page and edit callbacks dereference these fields, so
     * they need getFragmentList to have run first.
     */
    private MineDownloadedFragment mMineDownloadedFragment;
    private MineDownloadingFragment mMineDownloadingFragment;
    /**
     * Last mode for each tab, starting at "编辑" and reset to "编辑" whenever that tab is found to
     * have no data.
     */
    private String mDownloadingStatus = "编辑";
    private String mDownloadedStatus = "编辑";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setBigLeftText("我的下载");
    }

    @Override
    public void onBigRightClick(View v) {
        // Branches on the label currently shown, not on the stored modes; a blank label matches
        // neither branch, so the click does nothing.
        String bigRightText = getBigRightText();
        if ("编辑".equals(bigRightText)) {
            setBigRightText("完成");
            // getUserVisibleHint picks the tab in front; only that tab's mode is flipped, and the
            // other tab keeps its stored value.
            if (mMineDownloadedFragment.getUserVisibleHint()) {
                mDownloadedStatus = "完成";
                mMineDownloadedFragment.showDeleteVideo(mDownloadedStatus);
            } else if (mMineDownloadingFragment.getUserVisibleHint()) {
                mDownloadingStatus = "完成";
                mMineDownloadingFragment.showDeleteVideo(mDownloadingStatus);
            }
        } else if ("完成".equals(bigRightText)) {
            setBigRightText("编辑");
            if (mMineDownloadedFragment.getUserVisibleHint()) {
                mDownloadedStatus = "编辑";
                mMineDownloadedFragment.showDeleteVideo(mDownloadedStatus);
            } else if (mMineDownloadingFragment.getUserVisibleHint()) {
                mDownloadingStatus = "编辑";
                mMineDownloadingFragment.showDeleteVideo(mDownloadingStatus);
            }
        }
    }
    
    @Override
    public Fragment[] getFragmentList() {
        // Each call creates new instances and overwrites the fields, so the fields point at the
        // fragments most recently handed to the tabs.
        mMineDownloadedFragment = MineDownloadedFragment.newInstance();
        mMineDownloadingFragment = MineDownloadingFragment.newInstance();
        return new Fragment[]{
                mMineDownloadedFragment,
                mMineDownloadingFragment
        };
    }

    @Override
    public String[] getTabTitles() {
        return new String[]{"已下载", "正在下载"};
    }

    @Override
    public void initTabLayout(TabLayout tabLayout) {
        setTabLayout(false);
        // Keeps the title button in step with the selected page; ViewPager reports only later
        // selections here, not the page first shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the downloaded tab and 1 the downloading tab, matching the order
                // in getFragmentList.
                if (position == 0) {
                    if (!mMineDownloadedFragment.isNULLData()) {
                        setBigRightText(mDownloadedStatus);
                        mMineDownloadedFragment.showDeleteVideo(mDownloadedStatus);
                    } else {
                        mDownloadedStatus = "编辑";
                        setBigRightText("");
                        mMineDownloadedFragment.showDeleteVideo("");
                    }
                } else if (position == 1) {
                    if (!mMineDownloadingFragment.isNULLData()) {
                        setBigRightText(mDownloadingStatus);
                        mMineDownloadingFragment.showDeleteVideo(mDownloadingStatus);
                    } else {
                        mDownloadingStatus = "编辑";
                        setBigRightText("");
                        mMineDownloadingFragment.showDeleteVideo("");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onEditedChange(boolean hasData) {
        if (hasData) {
            if (mMineDownloadedFragment.getUserVisibleHint()) {
                setBigRightText(mDownloadedStatus);
                mMineDownloadedFragment.showDeleteVideo(mDownloadedStatus);
            } else if (mMineDownloadingFragment.getUserVisibleHint()) {
                setBigRightText(mDownloadingStatus);
                mMineDownloadingFragment.showDeleteVideo(mDownloadingStatus);
            }
        } else {
            if (mMineDownloadedFragment.getUserVisibleHint()) {
                mDownloadedStatus = "编辑";
                setBigRightText("");
                mMineDownloadedFragment.showDeleteVideo("");
            } else if (mMineDownloadingFragment.getUserVisibleHint()) {
                mDownloadingStatus = "编辑";
                setBigRightText("");
                mMineDownloadingFragment.showDeleteVideo("");
            }
        }
    }
}
