/*
 * Builds the course screen with one tab and one HomeLessonItemFragment per category returned by
 * the server. onCreateView binds the views, sets click listeners and starts the category request.
 * Its success handler fills mTitles and mFragmentList side by side and gives each page its
 * category id. setCommonTabAdapter then attaches the pager adapter and links the tabs to the
 * pager. The search bar and the step button open other screens through onClick.
 */
package com.ixratia.elearning.ui.main.lesson;

import android.content.Context;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.CommonTabAdapter;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.HomeSelectCategoryRequest;
import com.ixratia.elearning.network.response.HomeSelectCategoryResponse;
import com.ixratia.elearning.ui.browse.BrowseActivity;
import com.ixratia.elearning.ui.search.SearchActivity;

import java.util.List;

public class LessonFragment extends SimpleBarRootFragment implements View.OnClickListener {

    /**
     * Titles and pages are index-aligned: entry i of each comes from category i of the response.
     */
    private String[] mTitles;
    private HomeLessonItemFragment[] mFragmentList;
    CommonTabAdapter adapter;
    private TabLayout indicator;
    ViewPager viewPager;

    private LinearLayout search_layout;

    /**
     * Moves the pager to the tapped tab; unselect and reselect need no action.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_lesson;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void loadData() {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        hideTitleBar(true);

        indicator = (TabLayout) view.findViewById(R.id.lesson_tab_Layout);
        // Scrollable mode lets any number of category tabs fit by scrolling sideways.
        indicator.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = (ViewPager) view.findViewById(R.id.lesson_viewpager);
        search_layout = (LinearLayout) view.findViewById(R.id.layout_search);

        search_layout.setOnClickListener(this);

        view.findViewById(R.id.home_step_bt).setOnClickListener(this);

        // mFragmentList and mTitles are not yet filled here; this adapter is replaced in
        // setCommonTabAdapter once categories arrive.
        adapter = new CommonTabAdapter(getChildFragmentManager(), mFragmentList, mTitles);

        // Tabs keep their content width, which suits scrollable mode.
        setTabLayout(false);
        setSelectCategory();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 首页查询分类
     */
    private void setSelectCategory() {
        showLoading();
        HomeSelectCategoryRequest request = new HomeSelectCategoryRequest();
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<List<HomeSelectCategoryResponse>>() {
            @Override
            public void onSuccess(List<HomeSelectCategoryResponse> homeSelectCategoryResponses) {
                // Results that arrive after the fragment is detached are ignored, because the tabs
                // could no longer be attached.
                if (!isAdded()) return;
                hideLoading();


                // Both arrays are sized to the category count, so an empty response yields a pager
                // with no pages.
                mTitles = new String[homeSelectCategoryResponses.size()];
                mFragmentList = new HomeLessonItemFragment[homeSelectCategoryResponses.size()];

                for (int i = 0; i < homeSelectCategoryResponses.size(); i++) {
                    mTitles[i] = homeSelectCategoryResponses.get(i).getName();
                    mFragmentList[i] = HomeLessonItemFragment.newInstance();
                    // The category id has to be set before the page loads, since each of its list
                    // requests sends it.
                    mFragmentList[i].setId(homeSelectCategoryResponses.get(i).getId());
                }
                setCommonTabAdapter();

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (!isAdded()) return;
                hideLoading();
                showCenterToast(errorMsg);
            }
        });
    }

    private void setCommonTabAdapter() {
        // The adapter receives the arrays filled from the response; setupWithViewPager then builds
        // one tab per adapter page, titled from it.
        adapter = new CommonTabAdapter(getContext(), getChildFragmentManager(), mFragmentList, mTitles);
        viewPager.setAdapter(adapter);
        indicator.setupWithViewPager(viewPager);
        // The first category is shown initially.
        viewPager.setCurrentItem(0);
        indicator.setOnTabSelectedListener(tabSelectedListener);

    }

    /**
     * Swaps each tab's default view for the adapter's view at that index and marks the first as
     * selected, matching the initial pager page.
     */
    private void insertCustomTabView() {
        for (int i = 0; i < indicator.getTabCount(); i++) {
            TabLayout.Tab tab = indicator.getTabAt(i);
            if (tab != null) {
                View customView = adapter.getView(i);
                if (i == 0) {
                    customView.setSelected(true);
                }
                tab.setCustomView(customView);
            }
        }
    }

    //false wrap_content true match_parent
    public void setTabLayout(boolean istab) {
        LinearLayout.LayoutParams tabParams = null; //Tablayout设置为wrap_content和match_parent的布局属性
        if (istab) {
            tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        indicator.setLayoutParams(tabParams);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this fragment as listener and are told apart by view id.
        if (v.getId() == R.id.layout_search) {
            getBaseActivity().startActivity(SearchActivity.class);
        } else if (v.getId() == R.id.home_step_bt) {
            mActivity.startActivity(BrowseActivity.class);
        }
    }

}
