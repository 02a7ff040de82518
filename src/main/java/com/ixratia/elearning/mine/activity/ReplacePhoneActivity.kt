/*
 * Shows the change-phone-number screen from its layout, with a back button, hidden title lines, no
 * status-bar padding and a localized title.
 */
package com.ixratia.elearning.mine.activity

import com.ixratia.elearning.R
import com.hty.common_lib.base.activity.BaseActivity

/**
 * <p>Description: 更换手机号</p>
 */
class ReplacePhoneActivity : BaseActivity() {

    override fun initLayoutResID(): Int {
        return R.layout.activity_replace_phone
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setStatusBarPadding(0, 0, 0)
        setTitleTxt(getString(R.string.mine_str_replace_phone))
    }
}
