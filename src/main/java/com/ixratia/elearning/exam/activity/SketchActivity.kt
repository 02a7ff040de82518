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
     * Adds the SketchFragment only when none is already present under the tag, so a restored
     * fragment is reused.
     */
    override fun init() {
        setStatus()
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_main,
                    SketchFragment(),
                    FRAGMENT_TAG
                )
                .commit()
        }
    }
}
