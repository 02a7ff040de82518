/*
 * Serves a fixed list of fragments to a ViewPager by position. The page count is the list size,
 * and each page is the fragment instance held in the list.
 */
package com.ixratia.elearning.mine.adaper

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabFragmentPagerAdapter(fm: FragmentManager, private val mList: List<Fragment>) : FragmentPagerAdapter(fm) {
    private var mFragmentManager: FragmentManager? = null
    override fun getCount(): Int = mList.size
    /**
     * The position must lie within the list, or the lookup throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment = mList[position]
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
    }
}
