/*
 * Hosts tabbed lists of article categories. onCreateView finds the tab strip, view pager and
 * search box, wires clicks, sets the tab strip to wrap its content and posts a category request.
 * On success it builds one title and one HomeArticleFragment per category and hands each fragment
 * its category id. It then attaches the fragments through CommonTabAdapter and links the tabs to
 * the pager. The search box and a second button each start another activity.
 */
package com.ixratia.elearning.ui.main.article;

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
import com.ixratia.elearning.network.request.HomeNewsTypeRequest;
import com.ixratia.elearning.network.response.HomeNewsTypeResponse;
import com.ixratia.elearning.ui.browse.BrowseActivity;
import com.ixratia.elearning.ui.search.SearchActivity;

import java.util.List;

/**
 * 教研
 */
public class ArticleFragment extends SimpleBarRootFragment implements View.OnClickListener{

    /**
     * Moves the pager to the tapped tab; unselecting or reselecting a tab does nothing.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener=new TabLayout.OnTabSelectedListener() {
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
        return R.layout.fragment_article;
    }

    private TabLayout indicator;
    /**
     * Both arrays are filled by the category response and stay null until then; index i in each
     * refers to the same category.
     */
    private HomeArticleFragment[] mFragmentList;
    private String[] mTitles;
    ViewPager viewPager;
    CommonTabAdapter adapter;
    private LinearLayout search_layout;/********搜索框*****/

    /**
     * Nothing is loaded here; categories are requested once, from onCreateView.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView=super.onCreateView(inflater,container,savedInstanceState);
        hideTitleBar(true);
        indicator = (TabLayout) mView.findViewById(R.id.article_tab_Layout);
        // Scrollable mode lets the tabs scroll sideways when there are more categories than fit
        // across the screen.
        indicator.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = (ViewPager) mView.findViewById(R.id.viewpager);
        search_layout=(LinearLayout)mView.findViewById(R.id.layout_search);
        //初始化view
        mView.findViewById(R.id.home_step_bt).setOnClickListener(this);
        search_layout.setOnClickListener(this);
        // false gives the tab strip a WRAP_CONTENT width.
        setTabLayout(false);
        setNewsType();

        return mView;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    //新闻分类
    private void setNewsType(){
        showLoading();
        HomeNewsTypeRequest request = new HomeNewsTypeRequest();
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<List<HomeNewsTypeResponse>>() {
            @Override
            public void onSuccess(List<HomeNewsTypeResponse> re) {

                // isAdded drops a response that arrives after the fragment was detached.
                if(!isAdded())return;
                hideLoading();
                // Arrays are sized from the response: three categories give three titles and three
                // fragments, and an empty list gives empty arrays.
                mTitles = new String[re.size()];
                mFragmentList = new HomeArticleFragment[re.size()];
                for(int i=0;i<re.size();i++){
                    mTitles[i] = re.get(i).getName();
                    mFragmentList[i] = HomeArticleFragment.newInstance();
                    mFragmentList[i].setId(re.get(i).getId());
                }
                setCommonTabAdapter();
            }

            @Override
            public void onError(String code, String message) {

                if(!isAdded())return;
                hideLoading();
                showCenterToast(message);
            }
        });
    }

    /**
     * 设置通用tab
     */
    private void setCommonTabAdapter() {
        adapter = new CommonTabAdapter(getContext(), getChildFragmentManager(), mFragmentList, mTitles);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one in memory.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter's titles, so it must come after
        // setAdapter.
        indicator.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Tab taps then move the pager through tabSelectedListener.
        indicator.setOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * 插入自定义view
     */
    private void insertCustomTabView() {
        // Replaces each tab with the adapter's view for that index and marks index 0 selected; it
        // needs the tabs created by setupWithViewPager and a non-null adapter.
        for (int i = 0; i < indicator.getTabCount(); i++) {
            TabLayout.Tab tab = indicator.getTabAt(i);
            if (tab != null) {
                View view = adapter.getView(i);
                if (i == 0) {
                    view.setSelected(true);
                }
                tab.setCustomView(view);
            }
        }
    }

    /**
     * 设置tabLayout属性
     *
     * @param isFill 是否充满
     */
    public void setTabLayout(boolean isFill) {
        // isFill true stretches the tab strip to the parent's width; false sizes it to its tabs.
        LinearLayout.LayoutParams params;
        if (isFill) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        indicator.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {

        if(view.getId()==R.id.layout_search) {//搜索
            // Search starts through getBaseActivity(), while the other button starts through
            // mActivity.
            getBaseActivity().startActivity(SearchActivity.class);
        }else if(view.getId()==R.id.home_step_bt){
            //快速浏览
            mActivity.startActivity(BrowseActivity.class);
        }
    }
}
