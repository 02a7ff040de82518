/*
 * Lists City entries of the area picker in the order given and reports a tapped row's name and
 * code to one listener. getLetterPosition finds the first entry under an index letter, for example
 * for a letter bar to scroll to. getView reuses rows and sets the click listener again on every
 * bind.
 */
package com.ixratia.elearning.mine.adaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.bean.City;
import com.ixratia.elearning.utils.PinyinUtils;

import java.util.List;

/**
 * Areas of the picker, in the order given (sorted by pinyin); a tap reports the area's name and code.
 */
public class CityListAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<City> mCities;
    /**
     * Optional; taps do nothing while it is null.
     */
    private OnCityClickListener mOnCityClickListener;

    public interface OnCityClickListener {
        void onCityClick(String name, String code);

        /**
         * This adapter never calls it.
         */
        void onLocateClick();
    }

    /**
     * Keeps the caller's list itself, so changes to that list appear after notifyDataSetChanged; a
     * null list gives an empty adapter.
     */
    public CityListAdapter(Activity activity, List<City> cities) {
        mActivity = activity;
        mCities = cities;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        mOnCityClickListener = listener;
    }

    /** Position of the first area under the index letter, or -1. */
    public int getLetterPosition(String letter) {
        // Scans from the top, so the first match wins; equals is exact, so the letter must match
        // getFirstLetter's result character for character, and no match gives -1.
        for (int i = 0; i < getCount(); i++) {
            if (PinyinUtils.getFirstLetter(mCities.get(i).getPinyin()).equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    /** The list has no locating row; the state only redraws it. */
    public void updateLocateState(int state, String city) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mb_item_city, parent, false);
        }
        City city = getItem(position);
        TextView tvName = convertView.findViewById(R.id.mb_tv_city_name);
        tvName.setText(city.getName());
        // A new listener is set on every bind, so a recycled row reports the city it shows now,
        // not the one it first held.
        convertView.setOnClickListener(v -> {
            if (mOnCityClickListener != null) {
                mOnCityClickListener.onCityClick(city.getName(), city.getCode());
            }
        });
        return convertView;
    }
}
