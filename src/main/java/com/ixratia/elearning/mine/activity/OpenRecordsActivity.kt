/*
 * Shows a paged list of open records with pull-to-refresh and load-more. The gesture callbacks and
 * loadData set the shared page counter and pass the presenter's params for that page to
 * myProductRecord. The success and failure callbacks close the refresh indicators, then replace or
 * append the adapter's data according to the current page.
 */
package com.ixratia.elearning.mine.activity

import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.mine.adaper.OpenRecordAdapter
import com.ixratia.elearning.mine.bean.OpenRecordBean
import com.ixratia.elearning.model.mine.MineClassView
import com.ixratia.elearning.presenters.mine.MineClassPresenter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_open_records.*
import kotlinx.android.synthetic.main.recycler_view_empty.view.*

import java.util.HashMap

class OpenRecordsActivity : BaseMvpActivity<MineClassPresenter>(), MineClassView, OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Page of the most recent request; it starts at 1, refresh resets it to 1, and the success
     * callback uses it to choose between replacing and appending.
     */
    var page=1

    var mAdapter: OpenRecordAdapter?=null

    override fun init() {
        setStatus()
        setHideLines()
        setBackClick()
        setTitleTxt(getString(R.string.mine_str_open_record))
        setParentLayoutBg(R.color.white)
        setStatusBarPadding(0,0,0)

        initAdapter()
        initListener()
    }

    private fun initAdapter(){
        mRvList.layoutManager = LinearLayoutManager(context)
        mAdapter = OpenRecordAdapter(R.layout.item_open_records)
        mRvList?.adapter = mAdapter
        // The empty view is shown whenever the adapter holds no records.
        setEmptyView()
    }

    fun setEmptyView() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.recycler_view_empty, mRvList, false)
        inflate.iv_empty.setImageResource(R.mipmap.live_no_chat_list)
        inflate.tv_empty.text =getString(R.string.exam_str_no_exam_data)
        mAdapter?.setEmptyView(inflate)
    }

    private fun initListener(){
        mRefreshLayout?.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@OpenRecordsActivity)
            setOnLoadMoreListener(this@OpenRecordsActivity)
            // Load-more cannot trigger while the list is shorter than the screen.
            setEnableLoadMoreWhenContentNotFull(false)
        }
    }

    override fun loadData() {
        // If the presenter or its params are null, nothing is requested.
        val params: HashMap<String, Any> = presenter?.getParams(page) ?:return
        presenter?.myProductRecord(params)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page =1
        val params: HashMap<String, Any> = presenter?.getParams(page) ?:return
        presenter?.myProductRecord(params)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request, so a page of 2 asks for 3; if that fails, the failure
        // callback returns it to 2.
        page++
        val params: HashMap<String, Any> = presenter?.getParams(page) ?:return
        presenter?.myProductRecord(params)
    }

    override fun initPresenter(): MineClassPresenter {
        return MineClassPresenter(context,this)
    }

    override fun initLayoutResID(): Int {
       return R.layout.activity_open_records
    }

    override fun onMineClassListSuccess(data: OpenRecordBean) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // A first-page result clears an earlier no-more-data state, so load-more works again after
        // a refresh.
        if(page==1){
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        }else{
            mAdapter?.addData(data.list)
        }
        // After the last page arrives, load-more stays disabled until the next refresh resets it.
        if(data.isLastPage){
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onMineClassListFail(code: String?) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // A failed load-more steps the page back so the same page is asked for next time.
        if(page>1) page--
    }
}
