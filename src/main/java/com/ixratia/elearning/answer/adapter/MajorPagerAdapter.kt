package com.ixratia.elearning.answer.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ixratia.elearning.answer.bean.PlateCategoryChildVOS

import java.util.ArrayList

class MajorPagerAdapter(
        fm: FragmentManager?,
        val mTitles: ArrayList<PlateCategoryChildVOS>?,
        val mFragments: List<Fragment>) : FragmentPagerAdapter(fm!!) {

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles?.get(position)?.name
    }
}
