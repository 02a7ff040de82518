/*
 * Shows web content in a single fragment inside a titled screen and sets up the title bar and back
 * button from an entry-type code passed in the launching intent. init first applies the base-class
 * screen settings. It then reads the type, id and url extras and adjusts the title and back-button
 * visibility for the known types. Last, it adds the fragment with those three values and wires the
 * back button. showBackView can switch the back button between shown and hidden-but-placeholder
 * after setup.
 */
package com.ixratia.elearning.study.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.ixratia.elearning.R
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.study.bean.CommonWebBean
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.ixratia.elearning.study.fragment.CommonWebViewFragment
import com.hty.common_lib.base.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * @功能描述  通用网页页面
 */
class CommonWebViewActivity : BaseActivity() {

    var intoType = 0//进入类型
    private var tid = ""//具体id
    private var intoUrl = ""//具体url

    /**** 初始化fragment */
    private fun initFragment() {
        // Skip the add when the container already holds a fragment, such as one the fragment
        // manager restored after recreation, so two fragments are not stacked.
        if (supportFragmentManager.findFragmentById(R.id.web_container) != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.web_container, CommonWebViewFragment.newInstance(CommonWebBean(intoType, tid, intoUrl)))
            .commit()
    }

    /**** 初始化点击事件 */
    private fun initListener() {
        // Clicks go through setSingleClickListener with 600 as its argument, and a click only
        // finishes this activity.
        ivBack.setSingleClickListener(600) {
            finish()
        }
    }

    override fun initLayoutResID(): Int = R.layout.activity_web_view

    override fun init() {
        //控制状态栏状态和高度
        setStatus()
        //系统返回值点击监听
        setBackClick()
        //设置去掉底部线
        setHideLines()
        //内容区域背景颜色
        setParentLayoutBg(R.color.white)
        //设置状态栏高度
        setStatusBarPadding(0, 0, 0)
        // When the type extra is missing it defaults to 0, which falls through the when below
        // unless an enum entry uses 0.
        val bundle: Bundle? = intent.extras
        //类型
        intoType = bundle?.getInt(INTO_TYPE) ?: 0
        //id
        tid = bundle?.getString(INTO_ID,"").toString()
        //url
        intoUrl = bundle?.getString(INTO_URL,"").toString()
        var llTitle=findViewById<LinearLayout>(R.id.llTitle)
        // A type matching none of these branches leaves the title bar and back button as the
        // layout defines them.
        when(intoType){
            //个人信息
            EnterWebEnum.ENTER_FROM_PERSONAL_INFORMATION.type -> llTitle.visibility = View.GONE
            //模拟考试-成绩单
            EnterWebEnum.ENTER_FROM_MOCK_EXAM_TRANSCRIPT.type -> {
                // This is the only branch that hides the title yet shows the back button, using
                // the white icon on a transparent background.
                llTitle.visibility = View.GONE
                ivBack.setImageResource(R.mipmap.icon_white_back)
                ivBack.visibility = View.VISIBLE
                flBack.setBackgroundResource(R.color.transparent)
            }
            //学习计划
            EnterWebEnum.ENTER_FROM_STUDY_PLAN.type -> llTitle.visibility = View.GONE
            //课表列表
            EnterWebEnum.ENTER_FROM_CLASS_SCHEDULE.type -> {
                setTitleTxt(getString(R.string.home_str_course_list))
                ivBack.visibility = View.GONE
                llTitle.visibility = View.VISIBLE
            }
            //光荣榜
            EnterWebEnum.ENTER_FROM_HONOR_ROLL.type -> {
                setTitleTxt(getString(R.string.home_str_glorious_list))
                ivBack.visibility = View.GONE
                llTitle.visibility = View.VISIBLE
            }
        }
        // The fragment is built only after the three fields are read, so the bean carries the
        // extras and not the initial defaults.
        initFragment()
        initListener()
    }

    /***** 设置返回按钮展示
     * @param isShow true时展示，false隐藏占位
     */
    fun showBackView(isShow: Boolean) {
        if (isShow) {
            ivBack.visibility = View.VISIBLE
            ivBack.setImageResource(R.mipmap.icon_black_back)
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when it is toggled.
            ivBack.visibility = View.INVISIBLE
        }
    }

    // Extra keys that callers put into the intent bundle to choose the entry type, id and url.
    companion object {
        const val INTO_TYPE = "into_type" //从哪个页面进入
        const val INTO_ID = "into_id" //具体id
        const val INTO_URL = "into_url" //具体url
    }

}
