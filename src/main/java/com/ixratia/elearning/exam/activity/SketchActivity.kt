package com.ixratia.elearning.exam.activity

import com.ixratia.elearning.R
import com.ixratia.elearning.exam.fragment.SketchFragment
import com.hty.common_lib.base.activity.BaseActivity

/**
 * Hosts a single SketchFragment in R.id.fl_main.
 */
class SketchActivity : BaseActivity() {
    private val FRAGMENT_TAG = "SketchFragmentTag"

    override fun initLayoutResID(): Int {
        return R.layout.activity_sketch
    }

    /**
     * Each init call adds a new fragment under the same tag, so a second call would stack another
     * SketchFragment.
     */
    override fun init() {
        setStatus()
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fl_main,
                SketchFragment(),
                FRAGMENT_TAG
            )
            .commit()
    }
}
