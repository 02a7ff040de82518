/*
 * Fragment page that lets the user pick a city from a pinyin-sorted list with a letter bar on its
 * side. Each time the page becomes visible, setUserVisibleHint reloads the city list from the
 * "CITY_LIST" preference and calls initList. initList reads the fragment arguments, sorts the
 * cities, builds the letter bar and adapters, then initViews attaches them. Clicking a city
 * collects that city's districts from the district tree passed in newInstance and saves them with
 * the city name for DistrictFragment. It then either posts the address and closes the activity or
 * moves the pager to the district page.
 */
package com.ixratia.elearning.mine.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.adaper.CityListAdapter;
import com.ixratia.elearning.mine.adaper.ResultListAdapter;
import com.ixratia.elearning.mine.bean.City;
import com.ixratia.elearning.mine.bean.LocateState;
import com.ixratia.elearning.mine.bean.PCABean;
import com.ixratia.elearning.utils.PinyinUtils;
import com.ixratia.elearning.utils.TextPinyinUtil;
import com.ixratia.elearning.views.ComparatorList;
import com.ixratia.elearning.views.SideLetterBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hty.common_lib.base.fragment.BaseFragment;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述说明：选择所在市
 */
public class CityFragment extends BaseFragment {
    /**
     * Argument key for the entry mode. A value of 1 makes a city click finish with an address; any
     * other value moves on to the district page.
     */
    public static final String INTO_TYPE = "into_type_flag";
    private int intoType = 0;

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
    /**
     * Province, city and district levels of PCABean passed in through the arguments. A city click
     * scans all three levels, matching only on each bean's code.
     */
    private ArrayList<ArrayList<ArrayList<PCABean>>> mDistrictList;

    private List<City> cityList;
    /**
     * Reused across clicks and cleared at the start of each one, so districts of an earlier city
     * never mix into the next save.
     */
    private List<City> mAllCities = new ArrayList<>();

    private static String DISTRICT_TYPE = "DISTRICT_TYPE";

    public String city;


    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_city;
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
        // Arguments are read again on every initList. Without arguments, intoType stays 0 and
        // mDistrictList keeps its previous value.
        Bundle mBundle = getArguments();
        if (null != mBundle) {
            intoType = mBundle.getInt(INTO_TYPE, 0);
            mDistrictList = (ArrayList<ArrayList<ArrayList<PCABean>>>) mBundle.getSerializable(DISTRICT_TYPE);

        }

        // cityList comes from the stored "CITY_LIST" JSON; an empty or absent string yields an
        // empty list.
        int length = cityList.size();
        String[] tabName = new String[length];

        // The list is sorted before letters are taken, so tabName follows the same order the
        // adapter will show.
        Collections.sort(cityList, new ComparatorList());

        for( int i = 0; i < cityList.size(); i++ ) {
            tabName[i] = PinyinUtils.getFirstLetter(cityList.get(i).getPinyin());
            Log.e("WYQ", "=====: " + tabName[i]);
        }

        // LinkedHashSet drops repeats but keeps first-seen order. Sorted letters A, A, B, C, C
        // give the bar A, B, C.
        Set<String> set = new LinkedHashSet<>();
        for( int i = 0; i < length; i++ ) {
            set.add(tabName[i]);
        }

        //存储标签含有的字母
        String[] names = set.toArray(new String[set.size()]);
        mSideLetterBar.setB(names);

        //设置标签的高度
        //获取该布局
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSideLetterBar.getLayoutParams();
        // The bar gets 22dp per letter, converted to pixels. Three letters make it 66dp tall.
        params.height = names.length * DisplayUtil.dip2px(22f);
        mSideLetterBar.setLayoutParams(params);

        // 具体城市列表的适配器
        mCityAdapter = new CityListAdapter(getActivity(), cityList);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String cityName, String cityCode) {
                mAllCities.clear();
                TextView tvCity = getActivity().findViewById(R.id.tv_city);
                TextView district = getActivity().findViewById(R.id.tv_distric);
                ViewPager pager = getActivity().findViewById(R.id.viewpager);
                // The district label is reset to the prompt text in red, because any district
                // chosen for the previous city no longer applies.
                district.setTextColor(getResources().getColor(R.color.color_FF2B3C));
                district.setText(getString(R.string.mine_str_choose));
                tvCity.setTextColor(getResources().getColor(R.color.black));
                tvCity.setText(cityName);
                // The first four characters of the city code (province and city) select its districts.
                String districtCode = cityCode.substring(0, 4);
                // Every district whose code starts with the four-character prefix is kept. For
                // city code 123400 the prefix is 1234, which matches 123456 but not 124500. The
                // city code needs at least four characters, or substring throws
                // StringIndexOutOfBoundsException.
                for (int i = 0; i < mDistrictList.size(); i++) {
                    ArrayList<ArrayList<PCABean>> list = mDistrictList.get(i);
                    for (int j = 0; j < list.size(); j++) {
                        ArrayList<PCABean> list1 = list.get(j);
                        for (int k = 0; k < list1.size(); k++) {
                            PCABean districtBean = list1.get(k);
                            String code = districtBean.getCode();
                            if (code.startsWith(districtCode)) {
                                City city = new City();
                                city.setName(districtBean.getName());
                                city.setCode(districtBean.getCode());
                                city.setPinyin(TextPinyinUtil.getInstance().getPinyin(districtBean.getName()));
                                mAllCities.add(city);
                            }
                        }
                    }
                }
                // Saves the matched districts as JSON under "DISTRICT", which DistrictFragment
                // parses when it becomes visible. If nothing matched, the saved JSON is an empty
                // array.
                SPUtil.put("DISTRICT", new Gson().toJson(mAllCities));
                SPUtil.put("CITY_NAME", cityName);
                if (intoType == 1) {
                    // Joins the saved province name and the city with a slash. With province P and
                    // city C this gives P/C, and with no saved province it gives /C.
                    String address = (String) SPUtil.get("PROVINCES_NAME", "") + "/" + cityName;
                    // Posted sticky, so a subscriber that registers after the activity finishes
                    // still receives the address.
                    EventBus.getDefault().postSticky(address);
                    getActivity().finish();
                } else {
                    // Index 2 is the pager's third page.
                    pager.setCurrentItem(2);
                }
            }

            @Override
            public void onLocateClick() {
                // 点击重新定位
                mCityAdapter.updateLocateState(LocateState.LOCATING, null);
            }
        });

        // 搜索结果的适配器
        mResultAdapter = new ResultListAdapter(getActivity(), null);

        // Must run after both adapters are created, because initViews attaches them and the letter
        // listener queries mCityAdapter.
        initViews();
    }

    /**
     * 将各部分组装起来
     */
    private void initViews() {
        mListViewAllCity.setAdapter(mCityAdapter);

        // 设置右边触摸的 A~Z,按下时显示中间的 Toast,及列表跳至指定项
        mSideLetterBar.setOverlay(mTvLetterOverlay);
        // Maps a touched letter to the adapter position of its first city and scrolls the list
        // there.
        mSideLetterBar.setOnLetterChangedListener(letter -> {
            int position = mCityAdapter.getLetterPosition(letter);
            mListViewAllCity.setSelection(position);
        });

        mListViewSearchResult.setAdapter(mResultAdapter);
    }

    /**
     * Packs the entry mode and district tree into the arguments bundle that initList reads later.
     * Fragment arguments survive the fragment being recreated by the system.
     */
    public static CityFragment newInstance(ArrayList<ArrayList<ArrayList<PCABean>>> districtList, int type) {
        Bundle bundle = new Bundle();
        CityFragment mCityFragment = new CityFragment();
        bundle.putInt(INTO_TYPE, type);

        bundle.putSerializable(DISTRICT_TYPE, districtList);
        mCityFragment.setArguments(bundle);
        return mCityFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads and rebuilds the whole list each time the page becomes visible, so the
            // adapters and letter bar are created anew each time.
            String json = (String) SPUtil.get("CITY_LIST", "");
            cityList = new Gson().fromJson(json, new TypeToken<List<City>>() {
            }.getType());
            // Gson returns null for an empty string, so the list falls back to empty and the
            // letter bar gets no letters.
            if (cityList == null) {
                cityList = new ArrayList<>();
            }
            initList();
        }
    }
}
