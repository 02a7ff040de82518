/*
 * Fragment page that lists the districts of the chosen city and completes the address. Each time
 * the page becomes visible, it parses the "DISTRICT" preference that CityFragment saved. If that
 * parse gives a list, it sorts the districts by pinyin, builds the letter bar and adapter, and
 * attaches them. Clicking a district saves its name and posts "province city district" as a sticky
 * EventBus event before closing the activity.
 */
package com.ixratia.elearning.mine.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.adaper.CityListAdapter;
import com.ixratia.elearning.mine.adaper.ResultListAdapter;
import com.ixratia.elearning.mine.bean.City;
import com.ixratia.elearning.mine.bean.LocateState;
import com.ixratia.elearning.utils.PinyinUtils;
import com.ixratia.elearning.views.ComparatorList;
import com.ixratia.elearning.views.SideLetterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hty.common_lib.base.fragment.BaseFragment;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.SPUtil;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述说明：选择所在区
 */
public class DistrictFragment extends BaseFragment {
    @BindView(R.id.listview_all_city)
    ListView mListViewAllCity;

    @BindView(R.id.tv_letter_overlay)
    TextView mTvLetterOverlay;

    @BindView(R.id.side_letter_bar)
    SideLetterBar mSideLetterBar;

    @BindView(R.id.listview_search_result)
    ListView mListViewSearchResult;

    private CityListAdapter mCityAdapter;
    private ResultListAdapter mResultAdapter;

    private List<City> cityList;

    /**
     * Stores the given index in the arguments under CITY_TYPE.
     */
    public static DistrictFragment newInstance(int index) {
        DistrictFragment fragment = new DistrictFragment();
        Bundle args = new Bundle();
        args.putInt(CITY_TYPE, index);
        fragment.setArguments(args);
        return fragment;
    }

    private static String CITY_TYPE = "CITY_TYPE";

    private String address;


    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_district;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化所有的View
     */
    private void initList() {

        // cityList comes from the "DISTRICT" JSON written by CityFragment; when it is absent Gson
        // yields null and this method is not called.
        int length = cityList.size();
        String[] tabName = new String[length];


        // Sorted first, so the letters gathered below follow list order.
        Collections.sort(cityList, new ComparatorList());

        for( int i = 0; i < cityList.size(); i++ ) {
            tabName[i] = PinyinUtils.getFirstLetter(cityList.get(i).getPinyin());
        }

        // Keeps each first letter once in sorted order, so A, A, B gives the bar A, B.
        Set<String> set = new LinkedHashSet<>();
        for( int i = 0; i < length; i++ ) {
            set.add(tabName[i]);
        }
        String[] names = set.toArray(new String[set.size()]);
        mSideLetterBar.setB(names);

        //设置标签的高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSideLetterBar.getLayoutParams();
        // Each letter gets 22dp of bar height, so four letters make it 88dp tall.
        params.height = names.length * DisplayUtil.dip2px(22f);
        mSideLetterBar.setLayoutParams(params);

        // 具体城市列表的适配器
        mCityAdapter = new CityListAdapter(getActivity(), cityList);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String districtName, String districtCode) {
                TextView district = getActivity().findViewById(R.id.tv_distric);
                // Province and city come from preferences, with CityFragment writing CITY_NAME.
                // Missing values read as empty strings.
                String province = ((String) SPUtil.get("PROVINCES_NAME", ""));
                String city = ((String) SPUtil.get("CITY_NAME", ""));
                SPUtil.put("DISTRICT_NAME", districtName);
                // Joins the parts with spaces rather than the slash CityFragment uses. Province P,
                // city C and district D give "P C D", and a missing city gives "P  D".
                address = province + " " + city + " " + districtName;
                district.setText(districtName);
                // Sticky, so a subscriber registering after this activity closes still gets the
                // address.
                EventBus.getDefault().postSticky(address);
                getActivity().finish();
            }

            @Override
            public void onLocateClick() {
                // 点击重新定位
                mCityAdapter.updateLocateState(LocateState.LOCATING, null);
            }
        });

        initViews();
    }

    /**
     * 将各部分组装起来
     */
    private void initViews() {
        // Created with no data; it is only attached to the search list.
        mResultAdapter = new ResultListAdapter(getActivity(), null);

        mListViewAllCity.setAdapter(mCityAdapter);
        // 设置右边触摸的 A~Z,按下时显示中间的 Toast,及列表跳至指定项
        mSideLetterBar.setOverlay(mTvLetterOverlay);
        mSideLetterBar.setOnLetterChangedListener(letter -> {
            int position = mCityAdapter.getLetterPosition(letter);
            mListViewAllCity.setSelection(position);
        });

        mListViewSearchResult.setAdapter(mResultAdapter);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Gson returns null for the empty default, so without saved districts initList is
            // skipped and the list stays as it was.
            String json = ((String) SPUtil.get("DISTRICT", ""));
            cityList = new Gson().fromJson(json, new TypeToken<List<City>>() {}.getType());
            if (cityList != null) {
                initList();
            }
        }
    }
}
