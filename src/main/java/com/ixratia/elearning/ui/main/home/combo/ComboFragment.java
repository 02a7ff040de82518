/*
 * Shows a scrollable row of category tabs above a ViewPager, with one HomeLessonItemFragment page
 * per category. onCreateView finds the views, wires the search row and the home_step_bt button to
 * open other activities, keeps the tab strip at wrap_content width, and then requests the category
 * list. When the categories arrive, the titles and pages are built index by index, and
 * setCommonTabAdapter attaches them to the pager and links the tabs. Until that response comes
 * back, the pager has no category pages.
 */
package com.ixratia.elearning.ui.main.home.combo;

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
import com.ixratia.elearning.ui.main.lesson.HomeLessonItemFragment;
import com.ixratia.elearning.ui.search.SearchActivity;

import java.util.List;

/**
 * 首页-套餐Fragment
 */

public class ComboFragment extends SimpleBarRootFragment implements View.OnClickListener {

    private TabLayout indicator;
    ViewPager viewPager;
    private LinearLayout search_layout;
    CommonTabAdapter adapter;
    /**
     * mTitles and mFragmentList are parallel arrays filled in the same loop, so index i in both
     * describes the same category.
     */
    private String[] mTitles;
    private HomeLessonItemFragment[] mFragmentList;

    /**
     * Moves the pager to whichever tab the user picks. setCommonTabAdapter attaches it after the
     * tabs have been linked to the pager.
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Hides the base class title bar. This layout supplies its own search row and button
        // instead.
        hideTitleBar(true);
        indicator = (TabLayout) view.findViewById(R.id.lesson_tab_Layout);
        // In scrollable mode the tabs keep their natural width and scroll sideways, so a long
        // category list is not squeezed into the screen width.
        indicator.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = view.findViewById(R.id.lesson_viewpager);
        search_layout = view.findViewById(R.id.layout_search);
        search_layout.setOnClickListener(this);
        view.findViewById(R.id.home_step_bt).setOnClickListener(this);
        // This first adapter is built from whatever the arrays hold at this point.
        // setCommonTabAdapter replaces it with one built from the loaded categories.
        adapter = new CommonTabAdapter(getChildFragmentManager(), mFragmentList, mTitles);
        setTabLayout(false);
        // The category request starts only after the views above are bound, because its callback
        // uses viewPager and indicator.
        setSelectCategory();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setSelectCategory() {
        showLoading();
        HomeSelectCategoryRequest homeSelectCategoryRequest = new HomeSelectCategoryRequest();
        NetworkManage.getInstance().postParser(homeSelectCategoryRequest, new SimpleRequestListener<List<HomeSelectCategoryResponse>>() {
            @Override
            public void onSuccess(List<HomeSelectCategoryResponse> info) {
                // The response can arrive after the fragment has left its activity. Returning
                // early avoids touching views or the child fragment manager at that point.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // Both arrays are sized from the response. For example, three categories give
                // titles[0..2], and each page gets the id of the category at the same index. An
                // empty list produces no tabs.
                mTitles = new String[info.size()];
                mFragmentList = new HomeLessonItemFragment[info.size()];
                for (int i = 0; i < info.size(); i++) {
                    mTitles[i] = info.get(i).getName();
                    mFragmentList[i] = HomeLessonItemFragment.newInstance();
                    mFragmentList[i].setId(info.get(i).getId());
                }
                setCommonTabAdapter();
            }

            @Override
            public void onError(String code, String message) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showCenterToast(message);

            }
        });
    }

    private void setCommonTabAdapter() {
        // The adapter must be set on the pager before setupWithViewPager, because that call builds
        // the tabs from the pager's current adapter and its page titles.
        adapter = new CommonTabAdapter(getContext(), getChildFragmentManager(), mFragmentList, mTitles);
        viewPager.setAdapter(adapter);
        indicator.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        indicator.setOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Swaps each existing tab's view for adapter.getView(i) and marks only the first one selected.
     * It needs the tabs to exist already, so it only has an effect after setupWithViewPager.
     */
    private void insertCustomTabView() {
        for (int i = 0; i < indicator.getTabCount(); i++) {
            TabLayout.Tab tab = indicator.getTabAt(i);
            if (null != tab) {
                View tabView = adapter.getView(i);
                if (i == 0) {
                    tabView.setSelected(true);
                }
                tab.setCustomView(tabView);
            }
        }
    }

    /**
     * Passing true stretches the tab strip to the parent's width; passing false wraps it to its
     * content. Either way the height wraps the content.
     */
    public void setTabLayout(boolean isFillWidth) {
        LinearLayout.LayoutParams param;
        if (isFillWidth) {
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        indicator.setLayoutParams(param);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id: the search row opens SearchActivity, and
        // home_step_bt opens BrowseActivity.
        if (view.getId() == R.id.layout_search) {
            getBaseActivity().startActivity(SearchActivity.class);
        } else if (view.getId() == R.id.home_step_bt) {
            mActivity.startActivity(BrowseActivity.class);
        }
    }
}
