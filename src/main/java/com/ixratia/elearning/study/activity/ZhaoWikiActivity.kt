/*
 * Shows a web page full screen in activity_web_view by hosting one CommonWebViewFragment in
 * web_container. init reads the entry type, id and URL from the launching Intent's extras, hides
 * the bottom bar for the encyclopedia-words entry, and then adds the fragment. The extras must be
 * read before initFragment, because the fragment's CommonWebBean is built from those fields. The
 * back image closes the screen, and showBackView lets other code toggle it. For the
 * encyclopedia-words entry, finish also swaps in a fade-out exit animation.
 */
package com.ixratia.elearning.study.activity

import android.view.View
import com.ixratia.elearning.R
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.study.bean.CommonWebBean
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.ixratia.elearning.study.fragment.CommonWebViewFragment
import com.hty.common_lib.base.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_web_view.*

class ZhaoWikiActivity : BaseActivity() {

    var intoType: Int = 0
    private var tid = ""
    private var intoUrl = ""

    override fun initLayoutResID(): Int {

        return R.layout.activity_web_view
    }

    private fun initFragment() {
        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // adding another would stack a second web view in the container.
        if (supportFragmentManager.findFragmentById(R.id.web_container) != null) return
        supportFragmentManager.beginTransaction().add(
            R.id.web_container, CommonWebViewFragment.newInstance(
                CommonWebBean(intoType = intoType, tid = tid, url = intoUrl)
            )
        ).commit()
    }

    override fun init() {

        setStatus()
        setBackClick()
        setHideLines()
        setStatusBarPadding(0, 0, 0)

        intoType = intent.extras?.getInt(INTO_TYPE) ?: 0
        // If the Intent carries no extras at all, the nullable result's toString() makes this the
        // text "null" rather than "".
        tid = intent.extras?.getString(INTO_ID, "").toString()
        intoUrl = intent.extras?.getString(INTO_URL, "").toString()

        if (intoType == EnterWebEnum.ENTER_FROM_ENCYCLOPEDIA_WORDS.type) {
            bottom_layout.visibility = View.GONE
        }

        initFragment()

        initListener()
    }

    private fun initListener() {

        ivBack.setSingleClickListener {
            finish()
        }
    }

    // 是否显示返回按钮
    fun showBackView(isShow: Boolean) {
        if (isShow) {
            ivBack.setImageResource(R.mipmap.icon_black_back)
            ivBack.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space, so the rest of the title bar does not shift.
            ivBack.visibility = View.INVISIBLE
        }
    }

    override fun finish() {
        // overridePendingTransition must come after super.finish(); it replaces the default exit
        // animation only for the encyclopedia-words entry.
        super.finish()
        if (intoType == EnterWebEnum.ENTER_FROM_ENCYCLOPEDIA_WORDS.type) {
            overridePendingTransition(R.anim.activity_silent, R.anim.common_fade_out)
        }
    }

    companion object {

        const val INTO_TYPE = "into_type"
        const val INTO_ID = "into_id"
        const val INTO_URL = "into_url"
    }
}
