/*
 * Feeds a fixed list of fragments to a view pager and titles each page from mTitles at the same
 * index, so mTitles needs an entry for every fragment.
 */
package com.ixratia.elearning.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LivePagerAdapter(fm: FragmentManager?, val mTitles: Array<String>, val mFragments: List<Fragment>)
    : FragmentPagerAdapter(fm!!) {
    override fun getItem(position: Int): Fragment = mFragments[position]

    override fun getCount() = mFragments.size

    override fun getPageTitle(position: Int): CharSequence? = mTitles[position]
}
