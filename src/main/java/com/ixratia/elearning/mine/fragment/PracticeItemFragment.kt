/*
 * Shows the user's practice records as a paged list with pull-to-refresh and load-more, plus a tab
 * bar of categories when the TypeBean argument's type is 1. After init() wires the refresh layout
 * and adapter, initData() either requests the category list (type 1) or the first page of records.
 * onCategoryListSuccess() then picks the first category, requests its records and builds the tabs.
 * Record pages arrive in onExamListSuccess(), which replaces or appends rows depending on page.
 * page, categoryId and navigationID are shared state that every request reads, so each path that
 * fires a request sets them first.
 */
package com.ixratia.elearning.mine.fragment

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.exam.activity.AnswerStatisticalResultActivity
import com.ixratia.elearning.exam.bean.CateGoryListBeanItem
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.mine.adaper.PracticeRecordAdapter
import com.ixratia.elearning.mine.bean.PracticeRecordBean
import com.ixratia.elearning.mine.bean.PracticeRecordItemBean
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.model.exam.PracticeRecordView
import com.ixratia.elearning.presenters.exam.PracticeRecordPresenter
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter
import com.ixratia.elearning.study.activity.CommonWebViewActivity
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_item_practice.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Acts as the view for PracticeRecordPresenter: the presenter's results come back through the
 * PracticeRecordView callbacks, and refresh and load-more gestures arrive through the two listener
 * interfaces.
 */
class PracticeItemFragment : BaseMvpFragment<PracticeRecordPresenter>(), PracticeRecordView, OnRefreshListener , OnLoadMoreListener{

    /**
     * Holds one empty placeholder Fragment per category, only so the ViewPager has as many pages
     * as there are tabs; the record list itself sits outside the pager.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList()
    private var mAdapter: PracticeRecordAdapter? = null
    private var mCommonNavigator: CommonNavigator? = null
    /**
     * Read from the arguments under PARAM_DATA, so the fragment must be created through
     * newInstance. type == 1 selects the tabbed mode that sends navigationID with each request.
     */
    private val pramData: TypeBean by bindArgument(PARAM_DATA)
    /**
     * 1-based page number: reset to 1 on refresh or tab click, raised by load-more and lowered
     * again when a request fails.
     */
    var page = 1
    var categoryId: Int = 0
    /**
     * Id of the selected category tab; stays 0 until the category list has loaded.
     */
    var navigationID: Int = 0
    private var data: ArrayList<CateGoryListBeanItem>? = null

    companion object {
        var PARAM_DATA = "param_data"

        /**
         * Stores the TypeBean as a Serializable under PARAM_DATA, where the pramData delegate
         * reads it back.
         */
        fun newInstance(p: TypeBean): PracticeItemFragment {
            val fragment = PracticeItemFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            fragment.arguments = bundle
            return fragment
        }
    }


    private fun initAdapter() {
        mRvList.layoutManager = LinearLayoutManager(context)
        mAdapter = PracticeRecordAdapter(pramData.type, R.layout.item_practice_records)
        mRvList?.adapter = mAdapter
        setEmptyView()
        // Resolves the tapped row from the adapter's current data, so the position always refers
        // to the rows shown now.
        mAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val data = mAdapter?.data?.get(position)

                // For type 0, every record opens the native result screen. For other types, a
                // record with chapterType 6 or 7 opens the web transcript, and every other record,
                // including a null one, opens the native screen.
                if (pramData.type == 0) {
                    openTestResult(data)
                } else {
                    if ((data != null && data.chapterType == 6) || (data != null && data.chapterType == 7)) {
                        openTestWebResult(data)
                    } else {
                        openTestResult(data)
                    }
                }

            }
        }

    }

    /**
     * Builds one tab per category and binds the tabs to the ViewPager. Tab selection changes only
     * the look of the titles; the data is reloaded in the tab's click handler.
     */
    private fun initMagicIndicator(data: ArrayList<CateGoryListBeanItem>) {
        for (i in data.indices) {
            mFragments.add(Fragment())
        }
        viewPager.adapter = ItemPagerAdapter(childFragmentManager, mFragments)
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator!!.isSkimOver = true
        mCommonNavigator!!.leftPadding = 18
        mCommonNavigator!!.rightPadding = 18
        mCommonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return data.size
            }

            // No separate indicator is drawn; the selected tab instead gets a background image in
            // onSelected.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                val contentView = LayoutInflater.from(
                        context
                ).inflate(R.layout.mine_pager_title_layout, null)
                val titleText = contentView.findViewById<TextView>(R.id.title_text)
                titleText.setText(data[index].navigationName)
                titleView.contentView = contentView
                titleView.onPagerTitleChangeListener = object :
                        CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
                        titleText.paint.isFakeBoldText = true
                        // Sizes come from dimension resources in pixels, so COMPLEX_UNIT_PX is
                        // used to avoid scaling them a second time.
                        titleText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                resources.getDimension(R.dimen.sp_18)
                        )
                        titleText.setBackgroundResource(R.mipmap.ic_botom_indicator)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                        titleText.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                resources.getDimension(R.dimen.sp_16)
                        )
                        titleText.paint.isFakeBoldText = false
                        titleText.setBackgroundResource(R.color.white)
                    }

                    override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                    ) {
                    }
                }
                // A tab click moves the pager, restarts paging at page 1 and requests the first
                // page for that tab's category id. The new rows replace the list because page is
                // 1.
                titleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        viewPager.currentItem = index
                        //记录选择分类的ID
                        page = 1
                        navigationID = data.get(index).id
                        presenter?.getExamPracticeRecord(
                                presenter?.getExamParams(
                                        page,
                                        categoryId,
                                        navigationID
                                )
                        )
                    }

                })
                return titleView
            }
        }
        magicIndicator.setNavigator(mCommonNavigator!!)
        // Lets pager swipes move the tab highlight, so onSelected and onDeselected also fire for
        // swipes, not only for clicks.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * initView must run before any result arrives, because the result callbacks call finishRefresh
     * on mRefreshLayout.
     */
    override fun init() {
        initView()
        initAdapter()
        if (pramData.type == 0) {
            magicIndicator.visibility = View.GONE
        } else {
            magicIndicator.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // categoryId has to be set here, before the first request, because every request path
        // reads it.
        categoryId = UserManager.getExamID()
        if (pramData.type == 1) {
            presenter?.getAllChapterTypeList()
        } else {
            presenter?.getExamPracticeRecord(presenter?.getExamParams(page, categoryId))
        }
    }


    /**
     * fastjson reads the envelope, and Gson then maps each element of the data array to a
     * CateGoryListBeanItem. Any parse error is only logged, so the list and tabs stay unchanged.
     */
    override fun onCategoryListSuccess(json: String?) {
        try {
            var j = JSON.parseObject(json)
            var msg: String? = j.getString("msg")
            var code = j.getString("code")
            // Both the code and the exact msg literal must match; otherwise the msg is shown as a
            // toast.
            if (code == "200" && msg == "操作成功") {
                val data = j.getString("data")
                val jsonArray = JsonParser().parse(data).asJsonArray
                var gson = Gson()
                val retList = java.util.ArrayList<CateGoryListBeanItem>()
                for (bean in jsonArray) {
                    retList.add(gson.fromJson(bean, CateGoryListBeanItem::class.java))
                }
                this.data = retList
                // An empty list sends no record request and builds a tab bar with zero tabs.
                if (retList.isNotEmpty()) {
                    navigationID = retList.get(0).id
                    presenter?.getExamPracticeRecord(
                            presenter?.getExamParams(
                                    page,
                                    categoryId,
                                    navigationID
                            )
                    )
                }
                initMagicIndicator(retList)
            } else {
                showToast(msg.toString())
            }
        } catch (e: java.lang.Exception) {
            LogUtil.v(e.message.toString())

        }

    }

    /**
     * Ends both refresh and load-more states first. Page 1 replaces the rows and clears the
     * no-more-data flag; later pages append. For example, page 2 of 10 rows added to 10 rows gives
     * 20.
     */
    override fun onExamListSuccess(data: PracticeRecordBean?) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(data?.list)
        } else {
            data?.list?.let { mAdapter?.addData(it) }
        }

        data?.let {
            // Marks the end of the data so load-more stops triggering until a page-1 response
            // clears the flag.
            if (it.isLastPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onExamListFail() {
        // Undoes the page++ done by onLoadMore: if page 3 fails, page goes back to 2, so the next
        // load-more asks for page 3 again. Page 1 is never lowered.
        if (page > 1) page--
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }


    private fun openTestResult(data: PracticeRecordItemBean?) {
        val bundle = Bundle()
        // The chapterId value is stored under the key "chapterName". A null record gives a null
        // name and a report id of 0.
        bundle.putString("chapterName", data?.chapterId)
        bundle.putInt("submitReportId", data?.chapterRecordId ?: 0)
        startActivity(AnswerStatisticalResultActivity::class.java, bundle)
    }

    private fun openTestWebResult(data: PracticeRecordItemBean?) {
        var bundle: Bundle = Bundle()
        bundle.putInt("into_type", EnterWebEnum.ENTER_FROM_MOCK_EXAM_TRANSCRIPT.type)
        // If data is null, toString() on the null result yields the text "null".
        bundle.putString("into_id", data?.chapterRecordId.toString())
        startActivity(CommonWebViewActivity::class.java, bundle)
    }

    private fun initView() {
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        // Stops load-more from firing when the rows do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request; onExamListFail lowers it again on failure.
        page++
        if (pramData.type == 1) {
            // In tabbed mode the next page stays within the selected category tab.
            presenter?.getExamPracticeRecord(presenter?.getExamParams(page, categoryId, navigationID))
        } else {
            presenter?.getExamPracticeRecord(presenter?.getExamParams(page, categoryId))
        }

    }

    /**
     * Pull-to-refresh reloads page 1 for the current categoryId.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshListData(categoryId)
    }

    /**
     * Public entry for other screens to switch the category; the list restarts at page 1 for the
     * new id.
     */
    fun refreshData(id: Int) {
        refreshListData(id)
    }

    private fun refreshListData(id: Int) {
        // The id is saved before the request, so later load-more and refresh calls use the same
        // category.
        categoryId = id
        page = 1
        if (pramData.type == 1) {
            presenter?.getExamPracticeRecord(presenter?.getExamParams(page, id, navigationID))
        } else {
            presenter?.getExamPracticeRecord(presenter?.getExamParams(page, id))
        }
    }


    /**
     * Must run after mAdapter is created, since the empty view is attached to it; the adapter
     * shows it when it has no rows.
     */
    fun setEmptyView() {
        val emptyView =
                LayoutInflater.from(activity).inflate(R.layout.recycler_view_empty, mRvList, false)
        val iv_empty = emptyView.findViewById<ImageView>(R.id.iv_empty)
        val tv_empty = emptyView.findViewById<TextView>(R.id.tv_empty)
        iv_empty.setImageResource(R.mipmap.live_no_chat_list)
        tv_empty.text = getString(R.string.mine_str_no_data)
        mAdapter?.emptyView = emptyView
    }

    override fun initPresenter(): PracticeRecordPresenter {
        return PracticeRecordPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_item_practice
    }

    /**
     * Left empty; the first load happens in initData.
     */
    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
