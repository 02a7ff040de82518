/*
 * Shows a scrollable tab screen with one HomeComboItemFragment per category. The base tab hooks
 * return no titles or pages. Instead, onCreate requests the categories, and the callback builds
 * parallel title and page arrays, gives each page its category id, hands both to the inherited
 * adapter and asks it to redraw.
 */
package com.ixratia.elearning.ui.main.home.combo;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;

import com.ixratia.elearning.base.activity.CommonTabActivity;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.HomeSelectCategoryRequest;
import com.ixratia.elearning.network.response.HomeSelectCategoryResponse;

import java.util.List;

/**
 * 套餐
 */

public class MineComboActivity extends CommonTabActivity {


    /**
     * Returns no titles. The titles are supplied later through adapter.setTitles once the
     * categories load.
     */
    @Override
    public String[] getTabTitles() {
        return null;
    }

    @Override
    public Fragment[] getFragmentList() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSelectCategory();
    }


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitleBack("套餐");
    }

    @Override
    public void initTabLayout(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setTabLayout(false);
    }

    private void getSelectCategory() {
        showLoading();
        HomeSelectCategoryRequest homeSelectCategoryRequest = new HomeSelectCategoryRequest();
        NetworkManage.getInstance().postParser(homeSelectCategoryRequest, new SimpleRequestListener<List<HomeSelectCategoryResponse>>() {
            @Override
            public void onSuccess(List<HomeSelectCategoryResponse> info) {
                if (isDestroyed()) return;
                hideLoading();
                // Index i of title and fragment describes the same category. Each page gets its id
                // here, before it is attached, so its first load uses that id.
                String[] title = new String[info.size()];
                HomeComboItemFragment[] fragment = new HomeComboItemFragment[info.size()];
                for (int i = 0; i < info.size(); i++) {
                    title[i] = info.get(i).getName();
                    fragment[i] = HomeComboItemFragment.newInstance();
                    fragment[i].setId(info.get(i).getId());
                }
                // The new pages and titles are swapped into the existing adapter, and
                // notifyDataSetChanged makes the pager rebuild its pages from them.
                adapter.setFragments(fragment);
                adapter.setTitles(title);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String message) {
                // If the activity is already destroyed when the response arrives, nothing is
                // updated.
                if (isDestroyed()) return;
                hideLoading();
                showCenterToast(message);
            }
        });
    }
}
