/*
 * Hosts three tabs built from the ClassBean in the intent: the apply form receives the whole bean,
 * and the progress and history lists receive only its course id. The tab titles are listed in the
 * same order as the fragments.
 */
package com.ixratia.elearning.ui.mine.classed;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;

import com.ixratia.elearning.base.activity.CommonTabActivity;
import com.ixratia.elearning.network.bean.ClassBean;

public class MineTransferClassActivity extends CommonTabActivity {

    private ClassBean mClassBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitleBack("申请转班");
    }

    @Override
    public Fragment[] getFragmentList() {
        // The bean must be present here, since the second and third fragments read its course id
        // directly.
        if (getIntent() != null) {
            mClassBean = getIntent().getParcelableExtra("Mine_data");
        }
        return new Fragment[]{
                ApplyTransferClassFragment.newInstance(mClassBean),
                TransferClassProgressFragment.newInstance(mClassBean.getCourseId()),
                TransferClassHistoryFragment.newInstance(mClassBean.getCourseId()),
        };
    }

    @Override
    public String[] getTabTitles() {
        // Titles are matched to getFragmentList by position: apply, progress, history.
        return new String[]{
                "我的申请",
                "申请进度",
                "申请历史"
        };
    }

    @Override
    public void initTabLayout(TabLayout tabLayout) {
        setTabLayout(false);
    }
}
