/*
 * Shows a province list with an alphabetical side letter bar, built from province and city lists
 * passed in as fragment arguments. initSetData turns each province into a City with pinyin, and
 * setSide sorts that shared mAllCities list in place and derives the bar letters from it. Tapping
 * a province gathers every city whose code shares its first two characters, saves them as JSON
 * together with the province name through SPUtil, updates tab views in the host activity and moves
 * its ViewPager to the second page. setSide reads mAllCities, so that list must exist before
 * init() runs.
 */
package com.ixratia.elearning.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.adaper.CityListAdapter;
import com.ixratia.elearning.mine.adaper.ResultListAdapter;
import com.ixratia.elearning.mine.bean.City;
import com.ixratia.elearning.mine.bean.PCABean;
import com.ixratia.elearning.utils.PinyinUtils;
import com.ixratia.elearning.utils.TextPinyinUtil;
import com.ixratia.elearning.views.ComparatorList;
import com.ixratia.elearning.views.SideLetterBar;
import com.google.gson.Gson;
import com.hty.common_lib.base.fragment.BaseFragment;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ProvincesFragment extends BaseFragment {
    /**
     * These four view fields are filled by ProvincesFragment_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.listview_all_city)
    ListView mListViewAllCity;
    @BindView(R.id.tv_letter_overlay)
    TextView mTvLetterOverlay;
    @BindView(R.id.listview_search_result)
    ListView mListViewSearchResult;
    /**
     * All cities data
     */
    private List<City> mAllCities;
    private ResultListAdapter mResultAdapter;
    private CityListAdapter mCityAdapter;
    /**
     * Cities of the most recently tapped province; rebuilt on every tap and written to the
     * "CITY_LIST" preference.
     */
    private ArrayList<City> mAddCityList = new ArrayList<>();
    /**
     * Argument keys shared by newInstance, which writes them, and initSetData, which reads them
     * back.
     */
    private static String PROVINCES_DATA = "PROVINCES_DATA";
    private static String CITY_DATA = "CITY_DATA";
    @BindView(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;
    private ArrayList<PCABean> mProvinceList;
    /**
     * Cities grouped in inner lists; every group is scanned on each tap, so the grouping does not
     * affect which cities match.
     */
    private ArrayList<ArrayList<PCABean>> mCityList;


    private void initList() {
        setSide();
        mCityAdapter = new CityListAdapter(getActivity(), mAllCities);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name, String code) {
                // Clearing first keeps cities from an earlier tap from piling up in the saved
                // list.
                mAddCityList.clear();
                // These views belong to the host activity, not to this fragment, so that activity
                // must contain ll_tab, tv_province and tv_city.
                LinearLayout linearLayout = getActivity().findViewById(R.id.ll_tab);
                TextView tv_province = getActivity().findViewById(R.id.tv_province);
                TextView tv_city = getActivity().findViewById(R.id.tv_city);
                tv_city.setTextColor(getResources().getColor(R.color.color_FF2B3C));
                tv_city.setText(getString(R.string.mine_str_choose));
                ViewPager tab_viewpager = getActivity().findViewById(R.id.viewpager);
                linearLayout.setVisibility(View.VISIBLE);
                tv_province.setText(name);
                // Provinces and cities are matched on a two-character code prefix: a tapped code
                // "110000" keeps every city whose code starts with "11". Codes shorter than two
                // characters make substring throw StringIndexOutOfBoundsException.
                String province_code = code.substring(0, 2);
                for (int i = 0; i < mCityList.size(); i++) {
                    ArrayList<PCABean> pcaBeans = mCityList.get(i);
                    for (int j = 0; j < pcaBeans.size(); j++) {
                        PCABean pcaBean = pcaBeans.get(j);
                        String ci_code = pcaBean.getCode().substring(0, 2);
                        if (province_code.equals(ci_code)) {
                            City city = new City();
                            city.setName(pcaBean.getName());
                            city.setCode(pcaBean.getCode());
                            city.setPinyin(TextPinyinUtil.getInstance().getPinyin(pcaBean.getName()));
                            mAddCityList.add(city);
                        }
                    }
                }
                SPUtil.put("CITY_LIST", new Gson().toJson(mAddCityList));
                SPUtil.put("PROVINCES_NAME", name);
                // Only the ViewPager lookup is null-checked; if it is missing, the selection is
                // still saved and the tab views still update.
                if (tab_viewpager != null) {
                    tab_viewpager.setCurrentItem(1);
                }
            }

            @Override
            public void onLocateClick() {
                // Passes the adapter the state value 111 and no city.
                mCityAdapter.updateLocateState(111, null);
            }
        });
        // The search result list starts with no data.
        mResultAdapter = new ResultListAdapter(getActivity(), null);
        initView();
    }

    /**
     * Rebuilds mAllCities from the arguments on each call; with no arguments it stays empty. The
     * casts are unchecked, so the argument lists must hold exactly these types.
     */
    private void initSetData() {
        mAllCities = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mProvinceList = (ArrayList<PCABean>) arguments.getSerializable(PROVINCES_DATA);
            mCityList = (ArrayList<ArrayList<PCABean>>) arguments.getSerializable(CITY_DATA);
            mAllCities.clear();
            for (int i = 0; i < mProvinceList.size(); i++) {
                PCABean provinces = mProvinceList.get(i);
                City city = new City();
                city.setName(provinces.getName());
                city.setCode(provinces.getCode());
                city.setPinyin(TextPinyinUtil.getInstance().getPinyin(provinces.getName()));
                mAllCities.add(city);
            }
        }
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_provic;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        initList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Province data and the letter bar are refreshed every time the fragment becomes visible,
        // not only once.
        if (isVisibleToUser) {
            initSetData();
            setSide();
        }
    }

    private void initView() {
        mListViewAllCity.setAdapter(mCityAdapter);
        // side letter bar
        sideLetterBar.setOverlay(mTvLetterOverlay);
        // A letter picked on the bar is mapped to its first row by the adapter, and the list jumps
        // there.
        sideLetterBar.setOnLetterChangedListener(letter -> {
            int position = mCityAdapter.getLetterPosition(letter);
            mListViewAllCity.setSelection(position);
        });
        // search result list view
        mListViewSearchResult.setAdapter(mResultAdapter);
    }

    /**
     * Stores both lists as Serializable arguments, so they are kept with the fragment's arguments
     * instead of in fields.
     */
    public static ProvincesFragment newInstance(ArrayList<PCABean> provinceList, ArrayList<ArrayList<PCABean>> cityLists) {
        Bundle args = new Bundle();
        ProvincesFragment fragment = new ProvincesFragment();
        args.putSerializable(PROVINCES_DATA, provinceList);
        args.putSerializable(CITY_DATA, cityLists);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds one letter per province, in sorted order, and keeps only the first occurrence of
     * each. Sorted letters [A, B, B, C] become [A, B, C], and the bar is sized to 3 × 21dp so each
     * letter gets the same height.
     */
    private void setSide() {
        // get city initials
        final String[] modal = new String[mAllCities.size()];
        // This sorts the same list object the city adapter holds, so that adapter's rows change
        // order as well.
        Collections.sort(mAllCities, new ComparatorList());
        for (int i = 0; i < mAllCities.size(); i++) {
            final City sideBar = mAllCities.get(i);
            String letter = PinyinUtils.getFirstLetter(sideBar.getPinyin());
            modal[i] = letter;
        }
        // set to character array and de-duplicate
        final int n = modal.length;
        // LinkedHashSet drops repeated letters but keeps the order of first appearance, so the bar
        // stays alphabetical.
        final Set<String> st = new LinkedHashSet<>();
        for (int i = 0; i < n; i++) {
            st.add(modal[i]);
        }
        final String[] side = st.toArray(new String[st.size()]);
        // The bar is only touched when it is bound, so this method is skipped for the bar while no
        // view is attached.
        if (sideLetterBar != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sideLetterBar.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px((float) 21) * side.length;
            sideLetterBar.setLayoutParams(layoutParams);
            sideLetterBar.setB(side);
        }
    }

}
