/*
 * Builds a tab screen of a TabLayout over a ViewPager inside the inherited title-bar shell.
 * onCreate makes a CommonTabAdapter from the fragments and titles a subclass supplies, attaches it
 * to the pager and links the tabs to it. It then passes the TabLayout to initTabLayout for styling
 * and opens the first page.
 */
package com.ixratia.elearning.base.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.LinearLayout;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.CommonTabAdapter;

/**
 * 功能描述:通用的tablayout+viewpager
 */
public abstract class CommonTabActivity extends SimpleBarRootActivity {

    private TabLayout indicator;
    protected ViewPager viewPager;
    protected CommonTabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through SimpleBarRootActivity's setContentView, so the layout is inflated into
        // the content frame under the title bar instead of replacing it.
        setContentView(R.layout.activity_tab_common);
        indicator = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Each array is read once here, and position i uses fragment i and title i. The titles
        // array must be at least as long as the fragments array, or getPageTitle indexes past its
        // end.
        adapter = new CommonTabAdapter(getSupportFragmentManager(), getFragmentList(), getTabTitles());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so initTabLayout runs
        // after it and styles the finished tabs.
        indicator.setupWithViewPager(viewPager);
        initTabLayout(indicator);
        viewPager.setCurrentItem(0);
    }

    public abstract Fragment[] getFragmentList();

    public abstract String[] getTabTitles();

    public abstract void initTabLayout(TabLayout indicator);

    public void setTabLayout(boolean isFull) {
        //这里让indicator提前初始化完毕
        indicator.post(new Runnable() {
            @Override
            public void run() {
                int height = indicator.getLayoutParams().height;
                LinearLayout.LayoutParams params;
                // The current height is kept and only the width changes: the full parent width
                // when isFull is true, otherwise as wide as the tabs need.
                if (isFull) {
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                } else {
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                }
                indicator.setLayoutParams(params);
            }
        });
    }

}
