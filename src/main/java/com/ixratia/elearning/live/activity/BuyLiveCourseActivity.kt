/*
 * Shows a list of purchasable products for either a live detail or a chapter, picked by an int
 * extra. init reads the extras, builds the adapter and attaches its empty view. loadData then asks
 * the presenter for the list that matches the entry mode, and a success callback fills the
 * adapter. Tapping a row opens ShopDetailActivity with that row's product fields.
 */
package com.ixratia.elearning.live.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.live.adapter.BuyLiveCourseAdapter
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.model.live.BuyLiveCourseView
import com.ixratia.elearning.presenters.live.BuyLiveCoursePresenter
import com.ixratia.elearning.shop.activity.ShopDetailActivity
import com.ixratia.elearning.shop.bean.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.activity.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_live_course.*

/**
 * 课程商品
 */
class BuyLiveCourseActivity : BaseMvpActivity<BuyLiveCoursePresenter>(), BuyLiveCourseView, BaseQuickAdapter.OnItemClickListener {
    // Intent extra keys that init reads.
    companion object {
        // 进入类型
        const val COURSE_INTO_TYPE = "course_into_type"
        // 课程列表数据
        const val COURSE_LIST_DATA = "course_list_data"
        // 章节ID
        const val CHAPTER_ID = "chapterId"
    }
    // 课程列表数据
    private var liveDetailBean: LiveDetailBean? = null
    // 进入模式：0 直播详情，1 章节
    private var intoType = 0
    // 章节ID
    private var chapterId: String = ""
    override fun initPresenter(): BuyLiveCoursePresenter {
        return BuyLiveCoursePresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_live_course
    }

    private var mAdapter: BuyLiveCourseAdapter? = null
    // Must run before setEmptyView, which attaches its view to mAdapter and does nothing while
    // mAdapter is still null.
    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = BuyLiveCourseAdapter(R.layout.item_shop)
        mAdapter!!.onItemClickListener = this
        mRecyclerView.adapter = mAdapter
    }

    override fun init() {
        setStatus()
        setHideLines()
        setBackClick()
        setTitleTxt(getString(R.string.ive_data_related_courses))
        setStatusBarPadding(0, 0, 0)
        val bundle = intent.extras
        // With no extras, the mode falls back to 0 and the chapter ID to an empty string.
        intoType = bundle?.getInt(COURSE_INTO_TYPE, 0) ?: 0
        chapterId = bundle?.getString(CHAPTER_ID) ?: ""
        if (intoType == 0) {
            // Only mode 0 reads the detail bean. Mode 1 leaves it null and relies on chapterId
            // instead.
            liveDetailBean = bundle?.getSerializable(COURSE_LIST_DATA) as LiveDetailBean
        }
        initAdapter()
        // Called after initAdapter so that mAdapter already exists to receive the empty view.
        setEmptyView()
    }

    // For any mode other than 0 or 1, no request is made, so the list stays empty and the empty
    // view shows.
    override fun loadData() {
        if (intoType == 0) {
            // When liveDetailBean is null, the let block is skipped and the presenter receives
            // null instead of built params.
            presenter.getLiveShopList(liveDetailBean?.let { presenter.getParams(it.id, it.channelId) })
        }
        if (intoType == 1) {
            presenter.getExamShopList(presenter.getParams(chapterId))
        }
    }



    //课程商品列表
    override fun onLiveShopListSuccess(data: List<ListBean>?) {
        mAdapter?.setNewData(data)
    }
    // A failure leaves whatever the adapter already holds, so a first-load failure keeps the empty
    // view visible.
    override fun onLiveShopListFail(errorCode: String?, msg: String?) {

    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position indexes the adapter's current data. A missing productId is sent as an empty
        // string, while the other fields may be passed as null.
        val data = mAdapter?.data?.get(position) as ListBean?
        val bundle = Bundle()
        bundle.putString("productId", data?.productId ?:"")
        bundle.putString("productName", data?.productName)
        bundle.putString("productPrice", data?.sellPrice)
        bundle.putString("productDetailUrl", data?.productDetailUrl)
        startActivity(ShopDetailActivity::class.java, bundle)
    }

    fun setEmptyView() {
        // Inflated against mRecyclerView with attachToRoot false, so it gets that parent's layout
        // params without being added to it.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.recycler_view_empty, mRecyclerView, false)
        val ivEmpty = emptyView.findViewById<ImageView>(R.id.iv_empty)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)
        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        tvEmpty.text = getString(R.string.mine_str_no_data)
        mAdapter?.emptyView = emptyView
    }
}
