/*
 * Feeds a fixed list of fragments to a ViewPager, with tab titles matched by index.
 */
package com.ixratia.elearning.mine.adaper

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages over a list of fragments with their tab titles, paired by index.
 */
class CommonTabAdapter(context: Context?, fm: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The page count comes from the fragments alone.
     */
    override fun getCount(): Int = fragments.size

    /**
     * getOrNull gives a null title when titles is shorter than fragments, instead of throwing.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
