/*
 * Opens the live category screen with its tab preselected from the home data's type, ignoring
 * repeat clicks within time milliseconds unless target is Checkable.
 */
package com.ixratia.elearning.main.fragment

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.live.activity.LiveTypeActivity

// 点击进入直播分类，按当前类型选中标签
class HomeLiveTypeClickListener(
    private val target: View,
    private val time: Long,
    private val homeFragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        if (cur - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(cur)
            // target must be a LinearLayout or this throws ClassCastException.
            target as LinearLayout
            val bundle = Bundle()
            // The type is used directly as the tab index, so type 2 selects index 2. A null mData
            // or type falls back to index 0.
            bundle.putInt(
                LiveTypeActivity.TAB_CURRENT_INDEX,
                homeFragment.mData?.type ?: 0
            )
            homeFragment.startActivity(LiveTypeActivity::class.java, bundle)
        }
    }

}
