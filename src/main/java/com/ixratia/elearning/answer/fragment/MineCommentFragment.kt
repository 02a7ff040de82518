/*
 * Shows the signed-in user's own answer entries of one type as a paged list with pull-to-refresh,
 * load-more and a timeline decoration. `init` sets up the refresh layout, then the adapter, the
 * decoration and the empty view. `initData` asks the presenter for the first page. The presenter
 * answers through `onForumListSuccess` or `onForumListFail`, which stop the spinners and then
 * replace or append rows, or roll back `page`. `page` is shared by `onRefresh`, `onLoadMore` and
 * both callbacks. Tapping a row opens `AnswerDetailsActivity` for that row's question.
 */
package com.ixratia.elearning.answer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity
import com.ixratia.elearning.answer.adapter.MineCommentAdapter
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.model.answer.MineAnswerView
import com.ixratia.elearning.presenters.answer.MineAnswerPresenter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.widget.TimelineDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_base_recyclerview.view.*

class MineCommentFragment : BaseMvpFragment<MineAnswerPresenter>(), MineAnswerView,OnRefreshListener, OnLoadMoreListener,ShareBottomDialog.OnShareClickListener {

    // The layout supplies `mRecyclerView` and `mRefreshLayout`, which every method below reaches
    // through `requireView()`.
    override fun initLayoutResID(): Int = R.layout.fragment_base_recyclerview

    // Read lazily from the arguments that `newInstance` writes; its `type` is sent with every list
    // request.
    private val pramData: TypeBean by bindArgument(PARAM_DATA)

    companion object {
        const val PARAM_DATA = "param_data"

        fun newInstance(p: TypeBean) = MineCommentFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PARAM_DATA, p)
            }
        }
    }
    // 返回dimens文件中存储的尺寸值
    private fun getDimen( dimeRes : Int):Int{
        // `getDimension` returns pixels as a float, and `toInt` truncates it, so 36.75 px becomes
        // 36.
        return resources.getDimension(dimeRes).toInt() // 返回整型数据
    }

    private var mAdapter: MineCommentAdapter? =null
    // Kept as a field so `onForumListSuccess` can show or hide the timeline after each first-page
    // load.
    private var mTimelineDecoration = null as TimelineDecoration?
    private val TAG = MineCommentFragment::class.java.simpleName
    // One-based page number: refresh sets it to 1, load-more raises it and a failed load-more
    // lowers it again.
    var page = 1
    var pageSize = 10


    private fun initAdapter() {
        val manager = LinearLayoutManager(context)
        requireView().mRecyclerView.layoutManager = manager

        mTimelineDecoration = TimelineDecoration(
            getDimen(R.dimen.dp_36),
            getDimen(R.dimen.dp_24),
            ContextCompat.getDrawable(context, R.mipmap.icon_edit_step_p),
            getDimen(R.dimen.dp_10),
            getDimen(R.dimen.dp_1)
        )
        // The decoration is attached once here; later loads only toggle its `setShow` flag and
        // never add it again.
        requireView().mRecyclerView.addItemDecoration(mTimelineDecoration!!)
        mAdapter = MineCommentAdapter(R.layout.item_mine_comment)
        requireView().mRecyclerView.adapter = mAdapter
        // Must run after `mAdapter` is assigned, because `setEmptyView` sets the view through
        // `mAdapter?` and would silently do nothing if the adapter were still null.
        setEmptyView()

        mAdapter?.setOnItemClickListener { _, _, p ->
            if (FastClickUtil.isFastClick()) {
                return@setOnItemClickListener
            }

            // `p` is the tapped position in the adapter data; if the row or its `questionId` is
            // null, 0 is sent instead.
            val bean = mAdapter?.data?.get(p) as AnswerListBean?
            val bundle = Bundle()
            bundle.putInt("question_detail_data",bean?.questionId?:0)
            startActivityForResult(AnswerDetailsActivity::class.java, bundle, 10001)
        }

    }

    private fun initListener(){
        requireView().mRefreshLayout.setEnableRefresh(true)//启用刷新
        requireView().mRefreshLayout.setEnableLoadMore(true)
        requireView().mRefreshLayout.setOnRefreshListener(this)
        requireView().mRefreshLayout.setOnLoadMoreListener(this)
        // Load-more does not fire while the rows do not fill the screen, so a short first page
        // cannot trigger a page-2 request.
        requireView().mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)

    }
    override fun init() {
        requireView().mRefreshLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        initListener()
        initAdapter()
    }

    override fun initData() {
        // `page` is still 1 here, so this success replaces the list just as a refresh would.
        presenter.getMyForumList(presenter.getMyAnswerParams(pramData.type,page,pageSize),false)
    }

    override fun initPresenter() = MineAnswerPresenter(this@MineCommentFragment.context,this as MineAnswerView)
    override fun onForumListFail() {
        // Only a load-more raises `page` above 1, so stepping back lets the next load-more ask for
        // the same page again; a failed refresh stays at 1.
        if (page > 1) {
            page--
        }
        // Both spinners are stopped because the failed request may have come from either refresh
        // or load-more.
        requireView().mRefreshLayout.finishRefresh()
        requireView().mRefreshLayout.finishLoadMore()
    }

    override fun onForumListSuccess(data: AnswerBean) {
        requireView().mRefreshLayout.finishRefresh()
        requireView().mRefreshLayout.finishLoadMore()
        // A first page replaces all rows and clears any earlier no-more-data state; later pages
        // are appended.
        if (page == 1) {
            if (data.list.isNotEmpty()) {
                mTimelineDecoration?.setShow(true)
            } else {
                mTimelineDecoration?.setShow(false)
            }
            requireView().mRefreshLayout?.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else {
            mAdapter?.addData(data.list)
        }

        // A short page ends paging: 7 rows with `pageSize` 10 shows no-more-data. A full last page
        // of 10 keeps load-more on, and the next reply of 0 rows ends it.
        if (pageSize > data.list.size) {
            requireView().mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request; onForumListFail rolls it back on failure.
        page ++
        presenter.getMyForumList(presenter.getMyAnswerParams(pramData.type,page,pageSize),false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the reply take the replace branch in `onForumListSuccess`.
        page = 1
        presenter.getMyForumList(presenter.getMyAnswerParams(pramData.type,page,pageSize),false)
    }

    override fun loadData() {

    }

    //设置空布局
    fun setEmptyView() {
        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // shows it only while its data is empty.
        val emptyView: View = LayoutInflater.from(activity)
            .inflate(
                R.layout.recycler_view_empty,
                requireView().mRecyclerView,
                false
            )
        val ivEmpty: ImageView =
            emptyView.findViewById(R.id.iv_empty)
        val tvEmpty: TextView =
            emptyView.findViewById(R.id.tv_empty)
        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        tvEmpty.text = getString(R.string.answer_str_no_discuss)
        mAdapter?.emptyView = emptyView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClickLikeSuccess(data: Any, isLike: Int, type: Int) {
    }

    override fun onShareSuccess(data: Any, id: String) {

    }

    override fun onShareClick(id: String) {
    }
}
