/*
 * Shows a full-window picker whose three-page pager is ordered province, city, district. init
 * reads an optional entry mode from the launch intent, then builds the pages from the province,
 * city and area lists returned by the GetJsonDataUtil singleton. The header tabs jump straight to
 * a page, and the close icon or the view with ID view ends the activity. The entry mode is passed
 * only to the city page.
 */
package com.ixratia.elearning.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.adaper.MineChooseAddressAdapter;
import com.ixratia.elearning.mine.bean.PCABean;
import com.ixratia.elearning.mine.fragment.CityFragment;
import com.ixratia.elearning.mine.fragment.DistrictFragment;
import com.ixratia.elearning.mine.fragment.ProvincesFragment;
import com.ixratia.elearning.view.pca.GetJsonDataUtil;
import com.ixratia.elearning.views.CustomViewPager;
import com.hty.common_lib.base.activity.BaseActivity;

import java.util.ArrayList;

public class ChooseCityActivity extends BaseActivity {
    @Override
    protected void init() {
        setStatus();
        // Widens the window to fill the screen in both directions, replacing whatever size the
        // theme would give it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Bundle bundle = getIntent().getExtras();
        // intoType stays 0 both when there are no extras and when the key is absent, since
        // getInt's fallback is also 0.
        if(bundle != null) {
            intoType = bundle.getInt(INTO_TYPE, 0);
        }
        // initView uses mViewpager, so the @BindView fields must already be bound when init runs.
        initView();
    }

    @BindView(R.id.iv_cloose)
    ImageView mIvCloose;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_distric)
    TextView mTvDistric;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    private ArrayList<Fragment> fragments;
    private MineChooseAddressAdapter mineChooseAddressAdapter;
    public static final String INTO_TYPE = "into_type_flag";
    private int intoType = 0;




    private void initView() {
        ArrayList<PCABean> provinceList = GetJsonDataUtil.getInstance().getProvinceList();
        ArrayList<ArrayList<PCABean>> cityList = GetJsonDataUtil.getInstance().getCityList();
        ArrayList<ArrayList<ArrayList<PCABean>>> areaList = GetJsonDataUtil.getInstance().getAreaList();
        fragments = new ArrayList<>();
        // The order of these adds fixes the page indexes onClick relies on: 0 province, 1 city, 2
        // district. The province page also receives the city lists, and the city page receives the
        // area lists.
        fragments.add(ProvincesFragment.newInstance(provinceList,cityList));
        fragments.add(CityFragment.newInstance(areaList,intoType));
        fragments.add(DistrictFragment.newInstance(2));


        mineChooseAddressAdapter = new MineChooseAddressAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(mineChooseAddressAdapter);
        mViewpager.setOffscreenPageLimit(0);
    }

    @OnClick({R.id.iv_cloose, R.id.tv_province, R.id.tv_city, R.id.tv_distric,R.id.view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cloose:
            // The close icon and the view with ID view share one exit path.
            case R.id.view:
                finish();

                break;
            case R.id.tv_province:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.tv_city:
                mViewpager.setCurrentItem(1);
                break;
            // The switch has no default branch, so any other ID does nothing, although @OnClick
            // wires only these five.
            case R.id.tv_distric:
                mViewpager.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_choose_city;
    }
}
