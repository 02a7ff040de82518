/*
 * Shows a paged, pull-to-refresh list of information articles for one category, which newInstance
 * passes in as a serializable TypeInformationBean. Every request goes through presenter.asyncPost
 * with the category id, page, page size and a fixed ordering, and the presenter answers through
 * onDocumentListSuccess or onDocumentListFail. The shared page counter decides whether a result
 * replaces the list or is appended to it. initData sends the first request, refresh resets page to
 * 1, load-more advances it, and each resume after the first reloads from page 1. Tapping a row
 * opens InformationDetailActivity with that article's fields.
 */
package com.ixratia.elearning.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.activity.InformationDetailActivity
import com.ixratia.elearning.home.adapter.CategoryItemAdapter
import com.ixratia.elearning.home.bean.InfoListBean
import com.ixratia.elearning.home.bean.TypeInformationBean
import com.ixratia.elearning.model.home.InformationItemView
import com.ixratia.elearning.presenters.home.InformationItemPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_item.*

class InformationItemFragment : BaseMvpFragment<InformationItemPresenter>(), InformationItemView, OnRefreshListener, OnLoadMoreListener {
    companion object {
        var PARAM_DATA: String = "param_data"
        /**
         * The category bean is stored in the arguments under PARAM_DATA, the same key pramData is
         * bound to below.
         */
        fun newInstance(p: TypeInformationBean): InformationItemFragment {
            val fragment = InformationItemFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val pramData by bindArgument<TypeInformationBean>(PARAM_DATA)

    // Stays false until the first onResume finishes, so that first resume does not duplicate the
    // request initData already sent.
    var isFirstLoading: Boolean = false
    var mShopItemAdapter: CategoryItemAdapter? = null
    var page = 1
    var pageSize = 10
    // Sent unchanged on every request: highest page_view first, ties broken by oldest create_time.
    private val orderBy = "page_view desc,create_time asc"
    var list: ArrayList<String> = ArrayList()
    private fun initViews() {
        mRefreshLayout.setEnableLoadMore(true)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        // With this off, pull-up loading is not offered while the first page does not fill the
        // screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        mRecycleView.layoutManager = LinearLayoutManager(context)
        // The adapter starts with no data, so the empty view set next shows until a page arrives.
        mShopItemAdapter = CategoryItemAdapter(R.layout.item_information, null)
        mRecycleView.adapter = mShopItemAdapter
        setEmptyView()
        mShopItemAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // When FastClickUtil reports a rapid repeat tap, the tap is dropped so the detail
                // screen is not opened twice.
                if (FastClickUtil.isFastClick()) {
                    return
                }
                // With a null item, each toString below yields the text "null" rather than
                // throwing.
                val item = mShopItemAdapter?.data?.get(i) as InfoListBean.DataBean.DatasBean?

                var bundle = Bundle()
                bundle.putString("article_id", item?.id.toString())
                bundle.putString("category_id", item?.categoryId.toString())
                bundle.putString("article_name", item?.title.toString())
                bundle.putString("details_url", item?.detailsUrl.toString())
                startActivity(InformationDetailActivity::class.java, bundle)
            }

        })
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_item
    }


    override fun init() {
        initViews()
    }

    override fun loadData() {

    }

    // The presenter receives this fragment as its view, which is how the success and fail
    // callbacks reach it.
    override fun initPresenter(): InformationItemPresenter = InformationItemPresenter(context, this)

    override fun initData() {
        // Only type 0 shows the loading overlay, and both callbacks hide it again.
        if (pramData.type == 0) {
            llLoading?.visibility = View.VISIBLE
        }
        presenter.asyncPost(pramData.categoryId.toString(), page, pageSize, orderBy)
    }

    override fun onDocumentListFail(msg: String) {
        // The callback may arrive off the main thread, so the view updates are posted to it.
        requireActivity().runOnUiThread {
            llLoading?.visibility = View.GONE
            mRefreshLayout?.finishRefresh()
            mRefreshLayout?.finishLoadMore()
            // A failed refresh leaves page at 1, and only a failed load-more steps it back.
            if (page > 1) page--
        }
    }

    // Gson parsing runs on the calling thread and only the UI updates are posted to the main
    // thread. A parse failure is handled as a failed request, so the spinner and refresh
    // state are cleared.
    override fun onDocumentListSuccess(json: String) {
        if (StringUtil.isNotEmpty(json)) {
            try {
                val response = Gson().fromJson(json, InfoListBean::class.java)
                requireActivity().runOnUiThread {
                    llLoading?.visibility = View.GONE
                    mRefreshLayout?.finishRefresh()
                    mRefreshLayout?.finishLoadMore()
                    // For a later page, rows are appended only while rowCount exceeds the rows
                    // already shown. For example, with rowCount 25, 20 shown rows lead to an
                    // append, while 30 shown rows mark no more data and drop the response.
                    if (page == 1) {
                        mShopItemAdapter?.setNewData(response.data.datas)
                    } else if (response.data?.rowCount!! > mShopItemAdapter?.data?.size!!) {
                        mShopItemAdapter?.addData(response.data.datas)
                    } else {
                        mRefreshLayout?.setNoMoreData(true)
                    }
                }
            } catch (e: Exception) {
                onDocumentListFail(e.message ?: "")
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request; a failed load-more steps it back so the
        // next pull-up requests the same page again.
        page++
        presenter.asyncPost(pramData.categoryId.toString(), page, pageSize, orderBy)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the success handler replace the list rather than append to it.
        page = 1
        presenter.asyncPost(pramData.categoryId.toString(), page, pageSize, orderBy)
    }

    override fun onResume() {
        super.onResume()
        // The first load happens in initData; reload only on later resumes
        if (isFirstLoading) {
            // Reloads from page 1.
            page = 1
            presenter.asyncPost(pramData.categoryId.toString(), page, pageSize, orderBy)
        }
        isFirstLoading = true
    }

    fun setEmptyView() {
        val footView = LayoutInflater.from(activity).inflate(R.layout.recycler_view_empty, mRecycleView, false)
        // BaseQuickAdapter shows this layout whenever its data list is empty. The call does
        // nothing if the adapter does not exist yet, which is why it runs after the adapter is
        // created.
        mShopItemAdapter?.setEmptyView(footView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
