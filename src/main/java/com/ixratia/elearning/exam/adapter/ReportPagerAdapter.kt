/*
 * Pages through a fixed list of ready-made fragments. Page count comes from mFragments, and each
 * title is the navigationName of the CateGoryListBeanItem at the same index, so mTitles needs at
 * least that many entries.
 */
package com.ixratia.elearning.exam.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ixratia.elearning.exam.bean.CateGoryListBeanItem

class ReportPagerAdapter(fm: FragmentManager?, val mTitles: ArrayList<CateGoryListBeanItem>, val mFragments: List<Fragment>) : FragmentPagerAdapter(fm!!) {

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {

        return mTitles[position].navigationName
    }

}
