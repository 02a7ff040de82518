/*
 * Second step of picking where to post a question. It reads a section name and that section's list
 * of majors from the intent extras. It shows the majors in a left list and the selected major's
 * categories as chips on the right. The "next" button then sends the chosen category, its id and
 * the section to PublishAskQuestionActivity. init must read the extras before initAdapter runs,
 * because both adapters are filled from plateCategoryChildVOS.
 */
package com.ixratia.elearning.answer.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.ChoiceCourseAdapter
import com.ixratia.elearning.answer.adapter.SelectClassifyAdapter
import com.ixratia.elearning.answer.bean.PlateCategoryChild
import com.ixratia.elearning.answer.bean.PlateCategoryChildVOS
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.views.popwindow.AutoLineLayoutManager
import com.hty.common_lib.base.activity.BaseActivity
import com.hty.common_lib.utils.ActivityManager
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import kotlinx.android.synthetic.main.activity_select_classify.*

class SelectClassifyActivity : BaseActivity() {

    // Name of the highlighted left-list row. It is set to the first row on start and updated on
    // every click, and stays empty when the list is empty.
    var strMajor = ""
    var strClassify = ""
    var strSelectSection = ""

    // A value of 0 means no category is chosen. The next button refuses to continue while this is
    // 0 or strClassify is empty.
    var strPlateId: Int = 0

    private var mFlowAdapter: ChoiceCourseAdapter? = null

    companion object {
        const val PARAM_DATA = "param_data"
        const val PARAM_DATA_LIST = "param_data_list"
    }

    // Stays null if the extra is missing. The left adapter is given this same list, so an adapter
    // position is also an index into it.
    private var plateCategoryChildVOS: java.util.ArrayList<PlateCategoryChildVOS>? = null

    private fun initAdapter() {

        rvLeftList.layoutManager = LinearLayoutManager(context)

        val mAdapter = SelectClassifyAdapter(R.layout.item_select_classify)
        rvLeftList.adapter = mAdapter
        mAdapter?.setNewData(plateCategoryChildVOS)

        mAdapter?.setOnItemClickListener { _, _, i ->
            mAdapter?.setSelectPos(i)
            strMajor = (mAdapter?.data?.get(i) as PlateCategoryChildVOS?)?.name ?: ""
            if (plateCategoryChildVOS != null && plateCategoryChildVOS!!.isNotEmpty()) {
                // The removal changes the child list held inside the passed bean itself. The loop
                // runs backwards so that removeAt only shifts entries already visited. For
                // example, names [全部, A, 全部] become [A]: j=2 removes, j=1 keeps, j=0 removes.
                val bean = plateCategoryChildVOS?.get(i)?.plateCategoryChilds as MutableList
                // the "全部" (all) entry is not a selectable category
                for (j in bean!!.size - 1 downTo 0) {
                    if ("全部" == bean[j].name) {
                        bean.removeAt(j)
                    }
                }
                // The category choice is cleared here, so a category picked under an earlier
                // major does not stay in strClassify, strPlateId or the chip highlight.
                strClassify = ""
                strPlateId = 0
                mFlowAdapter?.updateItem(-1)
                mFlowAdapter?.setNewData(bean)
            }
        }

        // Preselects the first row, which matches setRightData showing the first major's children.
        mAdapter?.setSelectPos(0)
        if (mAdapter!!.data.size > 0) {
            strMajor = (mAdapter!!.data[0] as PlateCategoryChildVOS?)?.name ?: ""
        }

        // mFlowAdapter is only created here, after the left click listener that uses it has been
        // attached.
        setRightData()
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_select_classify
    }


    override fun init() {
        setStatus()
        setBackClick()
        setTitleTxt(getString(R.string.answer_str_select_classify))
        setRightTxt(getString(R.string.answer_str_close))
        setHideLines()
        setRightTxtColor(R.color.color_5A636E)
        setLeftImg(R.mipmap.icon_back_black)
        setLeftImgPadding(DisplayUtil.dip2px(16f))
        setStatusBarPadding(0, 0, 0)
        strSelectSection = intent.extras?.getString(PARAM_DATA) ?: ""
        // This is an unchecked cast. If the extra is absent, the value is null and both lists stay
        // empty.
        plateCategoryChildVOS = intent.extras?.getSerializable(PARAM_DATA_LIST) as java.util.ArrayList<PlateCategoryChildVOS>?
        initListener()
        initAdapter()
    }

    private fun initListener() {
        // The close button also finishes SelectSectionActivity, so both steps of the flow close
        // together.
        getRightView().setSingleClickListener(1000L) {
            ActivityManager.getInstance().finishActivity(SelectSectionActivity::class.java)
            finish()
        }

        tvToNext.setSingleClickListener(1000L) {
            if (TextUtils.isEmpty(strClassify) || strPlateId == 0) {
                showToast("请选择分类")
                return@setSingleClickListener
            }
            val bundle = Bundle()
            // Both param_data_major and param_data_classify carry strClassify. strMajor is not put
            // in the bundle.
            bundle.putString("param_data_major", strClassify)
            bundle.putString("param_plate_id_key", strPlateId.toString())
            bundle.putString("param_data_classify", strClassify)
            bundle.putString("param_data_section", strSelectSection)
            startActivity(PublishAskQuestionActivity::class.java, bundle)
        }
    }

    private fun setRightData() {
        val manager = AutoLineLayoutManager(context)
        rvRightList.layoutManager = manager
        mFlowAdapter = ChoiceCourseAdapter()
        rvRightList.adapter = mFlowAdapter
        if (plateCategoryChildVOS != null && plateCategoryChildVOS!!.isNotEmpty()) {
            // On start the chips show the children of the first major, the same row that is
            // preselected on the left.
            val bean = plateCategoryChildVOS!![0]?.plateCategoryChilds as MutableList
            // the "全部" (all) entry is not a selectable category
            for (i in bean.size - 1 downTo 0) {
                if (bean[i].name == "全部") {
                    bean.removeAt(i)
                }
            }
            mFlowAdapter?.setNewData(bean)
        }

        mFlowAdapter?.setOnItemClickListener { _, _, position ->
            if (FastClickUtil.isFastClick()) return@setOnItemClickListener
            mFlowAdapter?.updateItem(position)
            strClassify = (mFlowAdapter?.data?.get(position) as PlateCategoryChild?)?.name ?: ""
            // A missing item or id becomes 0, which the next button treats as no selection.
            strPlateId = (mFlowAdapter?.data?.get(position) as PlateCategoryChild?)?.id ?: 0
        }
    }
}
