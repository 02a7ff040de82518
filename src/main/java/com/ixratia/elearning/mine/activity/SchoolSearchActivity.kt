/*
 * Lets the user pick a graduation school from data passed in a FormListBean. It first lists the
 * keys of graduateShooles and also gathers every school name from all the map values. Typing
 * switches to type 2 and shows the names containing the keyword; clearing the box returns to the
 * key list. In type 1 a tap opens MineSearchActivity with the tapped key, and in type 2 a tap
 * posts the chosen name as a sticky MineSearchEvent and closes the screen.
 */
package com.ixratia.elearning.mine.activity

import android.os.Bundle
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

/**
 * 毕业院校搜索
 */
class SchoolSearchActivity : BaseActivity() {
    /**
     * Adapter shared by both modes; it receives type - 1, so 0 for the key list and 1 for search
     * results.
     */
    private var mAdapter: MineSearchAdapter? = null
    /**
     * Keys of graduateShooles, shown again whenever the keyword becomes empty.
     */
    private var mList: MutableList<String?>? = null
    // 1：显示首字母列表，点击跳转搜索页；2：显示搜索结果，点击直接返回
    private var type = 1
    // 用户编辑的各项信息缓存
    private var mFormListBean: FormListBean? = null
    //全部院校列表
    private var mAllSchoolList: MutableList<String?> = ArrayList()

    override fun initLayoutResID(): Int {
        return R.layout.activity_mine_search
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setLeftImg(R.mipmap.icon_back_black)
        setStatusBarPadding(0, 0, 0)

        // Publishes this instance through the companion's mInstance.
        mInstance = this
        intent.extras?.let {
            // Without extras or this entry, mFormListBean stays null and both lists stay empty.
            mFormListBean = it.getSerializable(PARAM_DATA) as FormListBean?
        }

        setTitleTxt(getString(R.string.mine_str_graduation_academy))
        etSearchKeyword.hint = getString(R.string.mine_str_hint_input_keyword)

        initListener()
        initAdapter()
    }

    private fun initListener() {
        etSearchKeyword.addTextChangedListener(textWatcher)
    }

    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Reads the field itself and trims it, so input made only of spaces counts as empty
            // and shows the key list.
            val keyWord = etSearchKeyword.text.toString().trim()
            val isEmpty = keyWord.isEmpty()

            // 显示的是首字母，则进来还是首字母显示
            if (isEmpty) {
                type = 1
                mAdapter?.setType(type - 1)
                llNoData.visibility = View.GONE
                mAdapter?.setNewData(mList)
            }

            // 搜索院校
            if (!isEmpty) {
                type = 2
                mAdapter?.setType(type - 1)

                //模糊匹配
                val schoolList = ArrayList<String?>()
                val noDataList = ArrayList<String?>()
                // Case-sensitive substring match: "Tech" matches "City Tech Institute" but not
                // "city tech"; null names never match.
                mAllSchoolList.forEach {name ->
                    if (name?.contains(keyWord) == true) {
                        schoolList.add(name)
                    }
                }

                // With no match, the no-data view appears and an empty list clears the rows.
                if (schoolList.isEmpty()) {
                    llNoData.visibility = View.VISIBLE
                    mAdapter?.setNewData(noDataList)
                }

                if (schoolList.isNotEmpty()) {
                    llNoData.visibility = View.GONE
                    mAdapter?.setNewData(schoolList)
                }
            }
        }
    }

    private fun initAdapter() {
        mList = ArrayList()

        // Each map entry adds its key to mList and its schools to mAllSchoolList; entries holding
        // 3 and 4 schools give 2 keys and 7 names.
        mFormListBean?.graduateShooles?.forEach {
            mList?.add(it.key)

            //获取全部院校
            it.value.forEach {school ->
                mAllSchoolList.add(school)
            }
        }

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // Starts in type 1, so the adapter receives 0.
        mAdapter = MineSearchAdapter(R.layout.item_edit_user_info, type - 1)
        mRecyclerView?.adapter = mAdapter
        mAdapter?.setNewData(mList)
        // Rapid repeat taps are ignored; the item is read from the adapter's current data, so it
        // matches whichever list is on screen.
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (FastClickUtil.isFastClick()) return@OnItemClickListener

            val keyWord = mAdapter?.data?.get(position)
            if (type == 1) { // 跳转搜索
                val bundle = Bundle()
                // Passes into_type 4, the tapped key and the whole form data, and starts the
                // screen for a result with request code 10001.
                bundle.putInt("into_type", 4)
                bundle.putString("item_click_key", keyWord)
                bundle.putSerializable(PARAM_DATA, mFormListBean)
                startActivityForResult(MineSearchActivity::class.java, bundle, 10001)
            }

            if (type != 1) { // 直接关闭当前页，并传递毕业院校关键字
                // Sticky, so a subscriber that registers after this screen closes still receives
                // the chosen name.
                EventBus.getDefault().postSticky(MineSearchEvent(keyWord))
                finish()
            }
        }
    }

    companion object {
        var mInstance: SchoolSearchActivity? = null
        /**
         * Extra key under which the FormListBean arrives here and is forwarded to
         * MineSearchActivity.
         */
        const val PARAM_DATA = "param_data"
    }
}
