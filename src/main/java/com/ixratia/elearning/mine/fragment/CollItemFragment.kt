/*
 * Shows one type of collected items as a paged pull-to-refresh list and opens a detail screen when
 * an item is tapped. Setup wires the refresh layout and adapter, and initData asks the presenter
 * for the first page. Refresh, load-more and a return to the screen each set `page` and then call
 * `getTeacherDetail`. The presenter reports back through `onCourseListSuccess` or
 * `onCourseListFail`. Those callbacks read the same `page` to decide whether to replace or append
 * rows, or to roll the counter back.
 */
package com.ixratia.elearning.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.MyApp
import com.ixratia.elearning.R
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.activity.LessonComboDetailsActivity
import com.ixratia.elearning.home.activity.LessonDetailsActivity
import com.ixratia.elearning.mine.adaper.MineCollItemAdapter
import com.ixratia.elearning.mine.bean.CollBean
import com.ixratia.elearning.mine.bean.CollListBean
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.model.mine.MineCollView
import com.ixratia.elearning.presenters.mine.MineCollPresenter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_item.*
import kotlinx.android.synthetic.main.fragment_item.view.*
import kotlinx.android.synthetic.main.recycler_view_empty.view.*

class CollItemFragment : BaseMvpFragment<MineCollPresenter>(), MineCollView,
    OnRefreshListener, OnLoadMoreListener {

    // Page numbers start at 1. The value is set before each request and read again in the
    // callbacks.
    private var page = 1
    private var pageSize = 10
    // This stays false until the first onResume, so the first resume does not repeat the request
    // that initData already makes.
    private var isFirstLoad = false
    private var mShopItemAdapter: MineCollItemAdapter? = null

    // This is read from the fragment arguments. Its `type` goes into every request, so the
    // fragment must be created with PARAM_DATA in its arguments, as newInstance does.
    private val pramData: TypeBean by bindArgument(PARAM_DATA)

    override fun initLayoutResID(): Int {
        return R.layout.fragment_item
    }

    companion object {
        var PARAM_DATA = "param_data"
        //新建一个此fragment的对象的方法
        fun newInstance(p: TypeBean): CollItemFragment {
            val fragment = CollItemFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 初始化View
     */
    private fun initViews() {
        mRefreshLayout?.apply {
            setOnRefreshListener(this@CollItemFragment)
            setOnLoadMoreListener(this@CollItemFragment)
            setEnableLoadMore(true)
            // Load-more is only offered once the rows fill the screen.
            setEnableLoadMoreWhenContentNotFull(false)
        }
        mRecycleView.layoutManager = LinearLayoutManager(context)
        mShopItemAdapter = MineCollItemAdapter(R.layout.item_mine_coll, null)
        mRecycleView.adapter = mShopItemAdapter
        // This call must come after the adapter is created, because setEmptyView reaches it
        // through a null-safe call and would otherwise have no effect.
        setEmptyView()

        mShopItemAdapter?.setOnItemClickListener { adapter, view, position ->
            var mData =
                if (mShopItemAdapter != null && mShopItemAdapter!!.data != null) mShopItemAdapter!!.data[position] else null
            // The tapped row is treated as a CollBean. jumpCourseDetail then picks the target
            // screen from its `type`.
            mData = mData as CollBean?
            jumpCourseDetail(mData)
        }
    }

    private fun initListener() {

    }

    override fun init() {
        initViews()
        initListener()
    }

    override fun loadData() {

    }

    override fun initData() {
        presenter.getTeacherDetail(presenter.getParams(page, pageSize, pramData.type), pramData.type)
    }

    override fun onCourseListSuccess(data: CollListBean) {
        mRefreshLayout?.finishRefresh()
        mRefreshLayout?.finishLoadMore()
        // On the first page the list is replaced and the no-more-data flag is cleared. Later pages
        // are appended.
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mShopItemAdapter?.setNewData(data.list)
        } else {
            mShopItemAdapter?.addData(data.list)
        }
        // A page shorter than pageSize marks the end of the list. For example, with pageSize 10, a
        // reply of 7 items stops load-more, while a reply of 10 still allows another request.
        if (pageSize > data.list.size) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }


    override fun onCourseListFail(code: String?, index: Int) {
        mRefreshLayout?.finishRefresh()
        mRefreshLayout?.finishLoadMore()
        // Page 1 is never rolled back below 1.
        if (page > 1) {
            page -= 1
        }
        // When the callback reports index 1 with code "401", the app's stored shared-preference
        // data is cleared.
        if (index == 1 && code == "401") {
            MyApp.clearSPData()
        }
    }

    override fun initPresenter(): MineCollPresenter {
        return MineCollPresenter(context, this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the response arrives; a failed load-more rolls it back so
        // the next attempt asks for the same page again.
        page += 1
        presenter?.getTeacherDetail(presenter?.getParams(page, pageSize, pramData.type), pramData.type)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the success callback replace the list instead of appending to it.
        page = 1
        presenter?.getTeacherDetail(presenter?.getParams(page, pageSize, pramData.type), pramData.type)
    }


    //跳课程详情
    private fun jumpCourseDetail(mData: CollBean?) {
        // Type 1 opens LessonDetailsActivity through Intent extras. Every other type opens
        // LessonComboDetailsActivity through a Bundle. Both pass courseId and imageUrl as strings.
        if (null != mData && mData.type == 1) {
            startActivity(Intent(context, LessonDetailsActivity::class.java)
                .putExtra("courseId", mData.id.toString())
                .putExtra("imageUrl", mData.imageUrl.toString())
            )
        } else {
            val bundle = Bundle()
            bundle.putString("courseId", mData?.id.toString())
            bundle.putString("imageUrl", mData?.imageUrl.toString())
            startActivity(LessonComboDetailsActivity::class.java, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each later return to the screen reloads from page 1, so the list reflects changes made
        // elsewhere.
        if (isFirstLoad) { //首次之后再回到页面时重新请求
            page = 1
            presenter.getTeacherDetail(presenter.getParams(page, pageSize, pramData.type), pramData.type)
        }
        isFirstLoad = true
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }

    fun setEmptyView() {
        // The view is inflated against mRecycleView for its layout params but not attached. The
        // adapter shows it whenever its data is empty.
        val emptyView =
            LayoutInflater.from(activity)
                .inflate(R.layout.recycler_view_empty, mRecycleView, false)
        val ivIcon = emptyView.iv_empty
        val tvText = emptyView.tv_empty
        ivIcon.setImageResource(R.mipmap.icon_no_coll)
        tvText.text = getString(R.string.mine_str_no_coll)
        mShopItemAdapter?.setEmptyView(emptyView)
    }
}
