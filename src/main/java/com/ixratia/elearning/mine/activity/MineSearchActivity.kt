/*
 * Shows a searchable single-choice list of strings taken from a FormListBean passed in the
 * launching intent, then hands the picked entry back. init reads the entry type and the bean from
 * the extras, sets the title, attaches the text watcher and then builds the list. The watcher
 * always filters against the full list kept in mList, not against what is on screen. A tap either
 * returns the value through setResult for types other than 4, or for type 4 posts a sticky
 * MineSearchEvent and also closes the SchoolSearchActivity instance.
 */
package com.ixratia.elearning.mine.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.event.MineSearchEvent
import com.ixratia.elearning.mine.adaper.MineSearchAdapter
import com.ixratia.elearning.mine.bean.FormListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.activity.BaseActivity
import com.hty.common_lib.utils.FastClickUtil
import kotlinx.android.synthetic.main.activity_mine_search.*
import org.greenrobot.eventbus.EventBus

class MineSearchActivity : BaseActivity() {
    /**
     * Entry type from the intent: 2 lists majors, 3 departments, 4 graduate schools; any other
     * value leaves the list empty.
     */
    private var inType: Int = 0
    private var mFormListBean: FormListBean? = null
    private var mAdapter: MineSearchAdapter? = null
    private var mList: MutableList<String>? = null
    /**
     * Key of the graduateShooles entry whose values are listed for type 4; it is read from the
     * intent only in that case.
     */
    private var itemKey = ""
    private fun initAdapter() {
        mList = mutableListOf<String>()
        when (inType) {
            2 -> {
                mFormListBean?.majors?.forEach {
                    mList?.add(it)
                }
            }
            3 -> {
                mFormListBean?.departments?.forEach {
                    mList?.add(it)
                }
            }
            4 -> {
                mFormListBean?.graduateShooles?.forEach {
                    // Only entries whose key equals itemKey contribute, so a key with no match
                    // yields an empty list.
                    if (itemKey == it.key) {
                        it.value.forEach { it1 ->
                            mList?.add(it1)
                        }
                    }
                }
            }
        }

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = MineSearchAdapter(R.layout.item_edit_user_info, 1)
        mRecyclerView.adapter = mAdapter
        mAdapter?.setNewData(mList)
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Taps that FastClickUtil reports as too quick are ignored.
                if (FastClickUtil.isFastClick()) return
                // position indexes the adapter's current, possibly filtered data, not mList.
                val key = mAdapter?.data?.get(position)
                if (inType != 4) {
                    val intent = Intent()
                    // The result carries the chosen string plus the type, so the caller can tell
                    // which field it belongs to.
                    intent.putExtra(ITEM_CLICK_KEY, key)
                    intent.putExtra(VALUE_LONG_INTO_KEY, inType)
                    setResult(RESULT_CODE, intent)
                }
                if (inType == 4) {
                    EventBus.getDefault().postSticky(MineSearchEvent(key))
                    // The school picker is closed through its static instance; being sticky, the
                    // event stays available to subscribers that register afterwards.
                    SchoolSearchActivity.mInstance?.finish()
                }
                finish()
            }
        })
    }

    override fun initLayoutResID(): Int = R.layout.activity_mine_search
    private fun initListener() {
        etSearchKeyword.addTextChangedListener(textWatcher)
    }

    private var textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The field is read directly and trimmed, so whitespace-only input counts as empty and
            // restores the full list.
            var s2 = etSearchKeyword.text.toString().trim()
            var isNoEnpty = s2.isNotEmpty()
            if (!isNoEnpty) {
                llNoData.visibility = View.GONE
                mAdapter?.setNewData(mList)
            }
            if (isNoEnpty) {
                var list = mutableListOf<String>()
                var list02 = mutableListOf<String>()
                mList?.forEach {
                    // Matching is a case-sensitive substring test: with mList ["Physics", "Applied
                    // physics"] and input "phys", only "Applied physics" remains.
                    if (it?.contains(s2) == true) {
                        list.add(it)
                    }
                }
                // When nothing matches, llNoData is shown over an empty list.
                if (list.isEmpty()) {
                    llNoData.visibility = View.VISIBLE
                    mAdapter?.setNewData(list02)
                } else {
                    llNoData.visibility = View.GONE
                    mAdapter?.setNewData(list)
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setLeftImg(R.mipmap.icon_back_black)
        setStatusBarPadding(0, 0, 0)
        val mIntent = intent
        val bundle = mIntent.extras
        // A missing bundle or key gives 0, which selects no title and no items.
        inType = bundle?.getInt(VALUE_LONG_INTO_KEY, 0) ?: 0

        mFormListBean = bundle?.getSerializable(PARAM_DATA) as FormListBean?
        var title = ""
        when (inType) {
            2 -> {
                title = getString(R.string.mine_str_study_major)
            }
            3 -> {
                title = getString(R.string.mine_str_work_department)
            }
            4 -> {//毕业院校
                // Type 4 hides the search field, so its list is shown unfiltered.
                etSearchKeyword.visibility = View.GONE
                itemKey = bundle?.getString(ITEM_CLICK_KEY) ?: ""
                title = getString(R.string.mine_str_graduation_academy)
            }
        }

        setTitleTxt(title)
        // The watcher is attached before initAdapter runs; until the adapter exists, its mAdapter
        // calls are skipped by the safe calls.
        initListener()
        initAdapter()
    }


    companion object {
        const val VALUE_LONG_INTO_KEY = "into_type"
        const val PARAM_DATA = "param_data"
        const val REQUEST_CODE = 10001
        const val ITEM_CLICK_KEY = "item_click_key"
        const val RESULT_CODE = 1000
    }
}
