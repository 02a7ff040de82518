/*
 * Shows area-picker search results as rows of names in the city row layout; unlike CityListAdapter
 * it sets no click listener of its own.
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

import java.util.List;

/**
 * Areas matching a search in the area picker.
 */
public class ResultListAdapter extends BaseAdapter {
    private final Activity mActivity;
    /**
     * Holds the caller's list; a null list shows no rows.
     */
    private final List<City> mResults;

    public ResultListAdapter(Activity activity, List<City> results) {
        mActivity = activity;
        mResults = results;
    }

    @Override
    public int getCount() {
        return mResults == null ? 0 : mResults.size();
    }

    @Override
    public City getItem(int position) {
        return mResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; a recycled row just gets the new
        // name.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.mb_item_city, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.mb_tv_city_name)).setText(getItem(position).getName());
        return convertView;
    }
}
