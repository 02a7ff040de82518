/*
 * Runs a four-step member-information editor: a ViewPager of basic, application, education and
 * work fragments, with a row of step indicators and one set of navigation buttons. The pager is
 * built only in onFormListSuccess, once the presenter reports the form list, so until then
 * mFragmentList is null. Each page change restyles the indicator and enables the visible next
 * button from that fragment's isInput(). The last button gathers every fragment's values into
 * presenter.updateMemberInfo, and a successful save opens UserInfoActivity. Pressing back shows a
 * warning dialog while any step is incomplete.
 */
package com.ixratia.elearning.mine.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixratia.elearning.R
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.mine.adaper.TabFragmentPagerAdapter
import com.ixratia.elearning.mine.bean.ExamListBean
import com.ixratia.elearning.mine.bean.FormListBean
import com.ixratia.elearning.mine.bean.MemberDetailInfoBean
import com.ixratia.elearning.mine.bean.UserInfoBean
import com.ixratia.elearning.mine.fragment.ApplyInfoFragment
import com.ixratia.elearning.mine.fragment.BasicInfoFragment
import com.ixratia.elearning.mine.fragment.EduInfoFragment
import com.ixratia.elearning.mine.fragment.WorkInfoFragment
import com.ixratia.elearning.model.mine.UserInfoView
import com.ixratia.elearning.presenters.mine.UserInfoPresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.widget.IosAlertDialog
import com.hty.common_lib.widget.ViewPagerScroller
import kotlinx.android.synthetic.main.activity_edit_user_info.*

/**
 * 信息编辑页
 */

class EditUserInfoActivity : BaseMvpActivity<UserInfoPresenter>() , View.OnClickListener, UserInfoView{

    // Holds the four step fragments in a fixed order: 0 basic, 1 apply, 2 edu, 3 work. Every
    // index-based cast in this class depends on that order. The list is null until initViewPager
    // runs.
    private var mFragmentList: MutableList<Fragment>? = null
    private var adapter: TabFragmentPagerAdapter? = null

    // Sets up the toolbar, puts the indicator in its step-one state and wires every button. The
    // pager itself is not created here.
    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.mine_str_person))
        setParentLayoutBg(R.color.white)
        setLeftImg(R.mipmap.icon_back_black)
        setStatusBarPadding(0, 0, 0)
        //初始化view
        initView()
        initListener()
    }


    override fun loadData() {
        // Starts the presenter's load. The pager is created later, in onFormListSuccess, so the
        // listeners set up in init can run before any fragment exists.
        presenter.baseInfo()
    }

    override fun initPresenter(): UserInfoPresenter {
        return UserInfoPresenter(context,this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_edit_user_info
    }

    private fun initListener(){
        //設置頂部返回按鈕的點擊監聽
        getBackView().setSingleClickListener(1000L) {
            onBackPressed()
        }
        // ViewPager clamps currentItem to 0..count-1, so stepping below page 0 or past the last
        // page stays in range. btnUp is also hidden on page 0.
        btnUp.setOnClickListener { mViewPager.currentItem = mViewPager.currentItem-1 }
        btnNextOne.setOnClickListener { mViewPager.currentItem = mViewPager.currentItem+1 }
        btnNextTwo.setOnClickListener { mViewPager.currentItem = mViewPager.currentItem+1 }
        btnNextThree.setOnClickListener { mViewPager.currentItem = mViewPager.currentItem+1 }
        // Submits the whole form, reading all four fragments whatever the current page is. The
        // null-safe casts turn every getter into null if the list was never built, and age and
        // time fall back to an empty string instead.
        btnNextFour.setOnClickListener {
            val basicInfoFragment = mFragmentList?.get(0) as BasicInfoFragment?
            val applyInfoFragment = mFragmentList?.get(1) as ApplyInfoFragment?
            val eduInfoFragment = mFragmentList?.get(2) as EduInfoFragment?
            val workInfoFragment = mFragmentList?.get(3) as WorkInfoFragment?
            presenter.updateMemberInfo(
                presenter.getOtherParams(
                    basicInfoFragment?.getSex(),
                    basicInfoFragment?.getAge() ?: "",
                    applyInfoFragment?.getExamType(),
                    applyInfoFragment?.getIsExam(),
                    applyInfoFragment?.getExamArea(),
                    eduInfoFragment?.getGraduate(),
                    eduInfoFragment?.getEdu(),
                    eduInfoFragment?.getTime() ?: "",
                    eduInfoFragment?.getAcademy(),
                    eduInfoFragment?.getMajor(),
                    workInfoFragment?.getDepartment(),
                    workInfoFragment?.getUnits()
                )
            )
        }
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each branch restyles the indicator for the new page, then enables that page's next
            // button only if its fragment reports isInput(). For example, landing on page 2 shows
            // btnNextThree and enables it from EduInfoFragment.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 -> { setOneBtnStateAndSteps()
                        btnNextOne.isEnabled = (mFragmentList?.get(0) as BasicInfoFragment).isInput()
                    }
                    1 -> { setTwoBtnStateAndSteps()
                        btnNextTwo.isEnabled = (mFragmentList?.get(1) as ApplyInfoFragment).isInput()
                    }
                    2 -> {setThreeBtnStateAndSteps()
                        btnNextThree.isEnabled = (mFragmentList?.get(2) as EduInfoFragment).isInput()
                    }
                    3 -> {setFourBtnStateAndSteps()
                        btnNextFour.isEnabled = (mFragmentList?.get(3) as WorkInfoFragment).isInput()
                    }
                }
            }
        })
    }


    private fun initView(){
        // The indicator starts on step one to match the pager's initial page. Each step icon is a
        // shortcut handled in onClick.
        tv_one.isSelected = true
        iv_one.isSelected = true
        iv_one.setOnClickListener(this)
        iv_two.setOnClickListener(this)
        iv_four.setOnClickListener(this)
        iv_three.setOnClickListener(this)
    }


    private fun initViewPager(formListBean:FormListBean?) {
        val scroller = ViewPagerScroller(context)
        // Replaces the pager's scroller so that page changes animate over a duration of 900.
        scroller.initViewPagerScroll(mViewPager) // 这是viewPager
        scroller.setScrollDuration(900) // 這里可以自行設定ViewPager動畫滾動時間
        // Fragments are added in the order the index casts elsewhere expect. Reordering these
        // lines breaks those casts.
        mFragmentList = ArrayList()
        mFragmentList?.add(BasicInfoFragment.newInstance())
        // The three later steps receive the form list from the presenter callback, and it may be
        // null if the presenter passed null.
        mFragmentList?.add(ApplyInfoFragment.newInstance(formListBean))
        mFragmentList?.add(EduInfoFragment.newInstance(formListBean))
        mFragmentList?.add(WorkInfoFragment.newInstance(formListBean))

        adapter =
            TabFragmentPagerAdapter(supportFragmentManager, mFragmentList as List<Fragment>)
        mViewPager.adapter = adapter
        // With four pages, a limit of 4 keeps every page alive. Fragment views and inputs
        // therefore persist while the user moves between steps.
        mViewPager.offscreenPageLimit = 4
        mViewPager.currentItem = 0
    }


    /**
     * 點擊步驟小標和進入步驟界面的標識聯動
     */

    override fun onClick(v: View?) {
        // Jumps straight to a step. When the page actually changes, onPageSelected restyles the
        // indicator and re-evaluates the next button, so no separate update is needed here.
        when(v?.id){
            R.id.iv_one -> mViewPager.currentItem = 0
            R.id.iv_two -> mViewPager.currentItem = 1
            R.id.iv_three -> mViewPager.currentItem = 2
            R.id.iv_four -> mViewPager.currentItem = 3
        }
    }

    override fun onBackPressed() {
        // Before the pager exists there is no input to lose, so back behaves normally.
        if(mFragmentList == null) {
            super.onBackPressed()
            return
        }
        val basicInput = (mFragmentList?.get(0) as BasicInfoFragment).isInput()
        val basicInput1 = (mFragmentList?.get(1) as ApplyInfoFragment).isInput()
        val basicInput2 = (mFragmentList?.get(2) as EduInfoFragment).isInput()
        val basicInput3 = (mFragmentList?.get(3) as WorkInfoFragment).isInput()
        // Leaving without a prompt requires all four steps to report input.
        val isBasicInputComplete:Boolean = basicInput && basicInput1 && basicInput2 && basicInput3

        if(!isBasicInputComplete){
            // The negative button finishes the activity directly, bypassing this override. The
            // positive button has no listener and keeps the user on the form.
            IosAlertDialog(context).builder()
                .setTitle(getString(R.string.exam_str_trip))
                .setMsg(getString(R.string.mine_str_not_edit_user_info))
                .setMsgTxtSize(15f)
                .setNegativeButton(getString(R.string.shop_str_confirm_to_leave), View.OnClickListener {
                    finish()
                })
                .setPositiveButton(getString(R.string.shop_str_me_will_see),R.color.color_FF2B3C,null)
                .show()
        }
        // This branch is the exact opposite of the dialog branch, so exactly one of them runs.
        if (isBasicInputComplete) {
            super.onBackPressed()
        }
    }

    // Each of these four methods sets the whole indicator for one step, so no styling from the
    // previous step survives. Only that step's next button is visible. Earlier step icons use
    // icon_edit_step and stay selected, the current icon uses the _p image and later icons the _n
    // image. Connectors before the current step are color_FF2B3C and the rest color_EAF0FB. Only
    // the dash leaving the current step is drawn.
    private fun setOneBtnStateAndSteps(){
        // btnUp is hidden only on the first step.
        btnUp.visibility = View.GONE
        btnNextOne.visibility = View.VISIBLE
        btnNextTwo.visibility = View.GONE
        btnNextThree.visibility = View.GONE
        btnNextFour.visibility = View.GONE
        tv_one.isSelected = true
        iv_one.isSelected = true
        tv_two.isSelected = false
        iv_two.isSelected = false
        tv_three.isSelected = false
        iv_three.isSelected = false
        tv_four.isSelected = false
        iv_four.isSelected = false
        iv_one.setBackgroundResource(R.mipmap.icon_edit_step_p)
        iv_two.setBackgroundResource(R.mipmap.icon_edit_step_n)
        iv_three.setBackgroundResource(R.mipmap.icon_edit_step_n)
        iv_four.setBackgroundResource(R.mipmap.icon_edit_step_n)
        fl_one.setBackgroundColor(ContextCompat.getColor(context,R.color.color_EAF0FB))
        fl_two.setBackgroundColor(ContextCompat.getColor(context,R.color.color_EAF0FB))
        fl_three.setBackgroundColor(ContextCompat.getColor(context,R.color.color_EAF0FB))
        line_two.setBackgroundResource(0)
        line_three.setBackgroundResource(0)
        line_one.setBackgroundResource(R.mipmap.line_red_dash)
    }

    // For step two, fl_one turns red and only line_two carries the dash. Step one's icon stays
    // selected while its label is deselected.
    private fun setTwoBtnStateAndSteps(){
        btnUp.visibility = View.VISIBLE
        btnNextOne.visibility = View.GONE
        btnNextTwo.visibility = View.VISIBLE
        btnNextThree.visibility = View.GONE
        btnNextFour.visibility = View.GONE
        tv_two.isSelected = true
        iv_two.isSelected = true
        tv_one.isSelected = false
        iv_one.isSelected = true
        tv_three.isSelected = false
        iv_three.isSelected = false
        tv_four.isSelected = false
        iv_four.isSelected = false
        iv_one.setBackgroundResource(R.mipmap.icon_edit_step)
        iv_two.setBackgroundResource(R.mipmap.icon_edit_step_p)
        iv_three.setBackgroundResource(R.mipmap.icon_edit_step_n)
        iv_four.setBackgroundResource(R.mipmap.icon_edit_step_n)
        fl_one.setBackgroundColor(ContextCompat.getColor(context,R.color.color_FF2B3C))
        fl_two.setBackgroundColor(ContextCompat.getColor(context,R.color.color_EAF0FB))
        fl_three.setBackgroundColor(ContextCompat.getColor(context,R.color.color_EAF0FB))
        line_one.setBackgroundResource(0)
        line_three.setBackgroundResource(0)
        line_two.setBackgroundResource(R.mipmap.line_red_dash)
    }

    // For step three, fl_one and fl_two are red, fl_three stays pale and line_three carries the
    // dash.
    private fun setThreeBtnStateAndSteps(){
        btnUp.visibility = View.VISIBLE
        btnNextOne.visibility = View.GONE
        btnNextTwo.visibility = View.GONE
        btnNextThree.visibility = View.VISIBLE
        btnNextFour.visibility = View.GONE
        tv_three.isSelected = true
        iv_three.isSelected = true
        tv_one.isSelected = false
        iv_one.isSelected = true
        tv_two.isSelected = false
        iv_two.isSelected = true
        tv_four.isSelected = false
        iv_four.isSelected = false
        iv_one.setBackgroundResource(R.mipmap.icon_edit_step)
        iv_two.setBackgroundResource(R.mipmap.icon_edit_step)
        iv_three.setBackgroundResource(R.mipmap.icon_edit_step_p)
        iv_four.setBackgroundResource(R.mipmap.icon_edit_step_n)
        fl_one.setBackgroundColor(ContextCompat.getColor(context,R.color.color_FF2B3C))
        fl_two.setBackgroundColor(ContextCompat.getColor(context,R.color.color_FF2B3C))
        fl_three.setBackgroundColor(ContextCompat.getColor(context,R.color.color_EAF0FB))
        line_one.setBackgroundResource(0)
        line_two.setBackgroundResource(0)
        line_three.setBackgroundResource(R.mipmap.line_red_dash)
    }

    // The last step has no outgoing connector, so every dash is cleared and all three connectors
    // are red.
    private fun setFourBtnStateAndSteps(){
        btnUp.visibility = View.VISIBLE
        btnNextOne.visibility = View.GONE
        btnNextTwo.visibility = View.GONE
        btnNextThree.visibility = View.GONE
        btnNextFour.visibility = View.VISIBLE
        tv_four.isSelected = true
        iv_four.isSelected = true
        tv_one.isSelected = false
        iv_one.isSelected = true
        tv_two.isSelected = false
        iv_two.isSelected = true
        tv_three.isSelected = false
        iv_three.isSelected = true
        iv_one.setBackgroundResource(R.mipmap.icon_edit_step)
        iv_two.setBackgroundResource(R.mipmap.icon_edit_step)
        iv_three.setBackgroundResource(R.mipmap.icon_edit_step)
        iv_four.setBackgroundResource(R.mipmap.icon_edit_step_p)
        fl_one.setBackgroundColor(ContextCompat.getColor(context,R.color.color_FF2B3C))
        fl_two.setBackgroundColor(ContextCompat.getColor(context,R.color.color_FF2B3C))
        fl_three.setBackgroundColor(ContextCompat.getColor(context,R.color.color_FF2B3C))
        line_one.setBackgroundResource(0)
        line_two.setBackgroundResource(0)
        line_three.setBackgroundResource(0)
    }

    // This is the only place the pager and fragment list are created. The form list is forwarded
    // to the three later steps.
    override fun onFormListSuccess(formListBean: FormListBean?) {
        initViewPager(formListBean)
    }

    // On failure nothing is built, so mFragmentList stays null and back exits without the dialog.
    override fun onFormListFail() {

    }

    // After a successful save, the profile screen opens and this editor closes.
    override fun onSaveMemberInfoSuccess(data: Any?) {
        startActivity(UserInfoActivity::class.java)
        finish()
    }

    // These remaining UserInfoView callbacks have no effect on this screen.
    override fun onUserInfoListSuccess(memberBean: UserInfoBean?) {
    }

    override fun onUserInfoListFail() {

    }

    override fun onExamListSuccess(examListData: ExamListBean?) {

    }

    override fun onUpdateImgSuccess(pathBean: Any?) {

    }

    override fun onUpdateImgFail() {

    }

    override fun onUpdateExamSuccess(pathBean: Any?, examName: String?) {

    }

    override fun onUpdateExamFail() {

    }

    override fun onMemberDetailInfoSuccess(detailInfoBean: MemberDetailInfoBean?) {

    }

    override fun onMemberDetailInfoFail() {

    }

    // Uses 1-based step numbers, unlike the 0-based pager index. For example, currentPage 3 maps
    // to btnNextThree, the button for page index 2. Any value outside 1..4 is ignored.
    fun setBtnNextIsEnable(currentPage:Int,isEnable:Boolean){
        when(currentPage){
            1 -> btnNextOne.isEnabled = isEnable
            2 -> btnNextTwo.isEnabled = isEnable
            3 -> btnNextThree.isEnabled = isEnable
            4 -> btnNextFour.isEnabled = isEnable
        }
    }

}
