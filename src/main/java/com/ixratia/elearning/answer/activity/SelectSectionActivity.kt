/*
 * First step of the flow. The presenter loads the course category tree, and
 * onCourseCategorySuccess shows its sections in a four-column grid. A tap stores the section's
 * name and its child list in the two public fields. The next button passes both to
 * SelectClassifyActivity, which reads them under the same keys.
 */
package com.ixratia.elearning.answer.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.AnswerMajorAdapter
import com.ixratia.elearning.answer.bean.PlateCategoryBean
import com.ixratia.elearning.answer.bean.PlateCategoryBeanItem
import com.ixratia.elearning.answer.bean.PlateCategoryChildVOS
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.model.answer.SectionView
import com.ixratia.elearning.presenters.answer.SectionPresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import kotlinx.android.synthetic.main.activity_select_section.*

class SelectSectionActivity : BaseMvpActivity<SectionPresenter>(), SectionView {

    private var mAnswerMajorAdapter: AnswerMajorAdapter? = null

    companion object {
        const val PARAM_DATA = "param_data"
    }

    // Stays empty until a grid item is tapped, and the next button blocks on empty.
    var strSelectSection = ""
    // Child list of the tapped section. It is sent as a Serializable under
    // SelectClassifyActivity.PARAM_DATA_LIST.
    var plateCategoryChildVOS: java.util.ArrayList<PlateCategoryChildVOS>? =
        null

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.answer_str_select_section))
        setLeftImg(R.mipmap.icon_back_black)
        setLeftImgPadding(DisplayUtil.dip2px(16f))
        setStatusBarPadding(0, 0, 0)
        initListener()
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_select_section
    }

    override fun initPresenter(): SectionPresenter? {
        return SectionPresenter(context, this)
    }

    // The presenter call is answered through onCourseCategorySuccess, which builds the grid.
    override fun loadData() {
        presenter?.getCourseCategory()
    }

    private fun initListener() {
        tvToNext.setSingleClickListener(1000L) {
            if (TextUtils.isEmpty(strSelectSection)) {
                showToast("请选择版块")
                return@setSingleClickListener
            }
            val bundle = Bundle()
            // The key string "param_data" matches SelectClassifyActivity.PARAM_DATA, which reads
            // this value.
            bundle.putString(PARAM_DATA, strSelectSection)
            bundle.putSerializable(SelectClassifyActivity.PARAM_DATA_LIST, plateCategoryChildVOS)
            startActivity(SelectClassifyActivity::class.java, bundle)
        }
    }

    // Each call builds a new layout manager and adapter, so any earlier selection and the grid
    // contents are replaced.
    private fun setSectionData(data: PlateCategoryBean) {
        val manager = GridLayoutManager(context, 4)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        mRecyclerView.layoutManager = manager
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isNestedScrollingEnabled = false
        // The adapter starts empty and is filled by setNewData only after the click listener is
        // attached.
        mAnswerMajorAdapter = AnswerMajorAdapter(R.layout.item_answer_header, null)
        mRecyclerView.adapter = mAnswerMajorAdapter
        mAnswerMajorAdapter?.setOnItemClickListener { _, _, i ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            mAnswerMajorAdapter?.selectItem(i)
            strSelectSection = (mAnswerMajorAdapter?.data?.get(i) as PlateCategoryBeanItem?)?.name.toString()
            // This becomes null when the tapped item or its child list is null, and it is
            // forwarded as is.
            plateCategoryChildVOS =
                (mAnswerMajorAdapter?.data?.get(i) as PlateCategoryBeanItem?)?.plateCategoryChilds as java.util.ArrayList<PlateCategoryChildVOS>?
        }
        mAnswerMajorAdapter?.setNewData(data)
    }

    override fun onCourseCategorySuccess(data: PlateCategoryBean) {
        setSectionData(data)
    }
}
