/*
 * Starts the simulation test screen from the home page, ignoring clicks within time milliseconds
 * of the last accepted one unless target is Checkable.
 */
package com.ixratia.elearning.main.fragment

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.home.activity.SimulationTestActivity

// 去模拟考试的点击
class HomeSimulationClickListener(
    private val target: View,
    private val time: Long,
    private val homeFragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        if (cur - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(cur)
            // Throws ClassCastException unless target is a TextView, even though the cast result
            // is not used.
            target as TextView
            //开始模拟考试
            homeFragment.startActivity(SimulationTestActivity::class.java)
        }
    }

}
