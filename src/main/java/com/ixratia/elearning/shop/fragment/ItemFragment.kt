/*
 * Shows one shop category's products in a paged list with pull-to-refresh, a header image and a
 * tap-through to the detail screen. The category comes from the ShopTypeBean stored in the
 * fragment arguments. Requests go through the presenter, and results come back in
 * onShopListSuccess or onShopListFail. Both use the shared page counter to decide whether to
 * replace or append data, or to roll the counter back. Refresh and login changes reset page to 1,
 * load more advances it, and payment-success events ask the adapter to update an item.
 */
package com.ixratia.elearning.shop.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.event.PaySuccessRefreshEvent
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.model.shop.ShopItemView
import com.ixratia.elearning.presenters.shop.ShopItemPresenter
import com.ixratia.elearning.shop.activity.ShopDetailActivity
import com.ixratia.elearning.shop.adaper.ShopItemAdapter
import com.ixratia.elearning.shop.bean.ListBean
import com.ixratia.elearning.shop.bean.ShopBean
import com.ixratia.elearning.shop.bean.ShopTypeBean
import com.ixratia.elearning.shop.bean.SubmitOrderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.ImageLoaderUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_item.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ItemFragment : BaseMvpFragment<ShopItemPresenter>(), ShopItemView, OnRefreshListener,
    OnLoadMoreListener {

    companion object {
        var PARAM_DATA = "param_data"

        /**
         * Stores the category under PARAM_DATA, the key pramData reads back, so fragments should
         * be built through here.
         */
        fun newInstance(p: ShopTypeBean): ItemFragment  {
            val fragment = ItemFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The id selects the category on every request; type is checked only on the first load.
     */
    private val pramData: ShopTypeBean by bindArgument(PARAM_DATA)
    var mAdapter: ShopItemAdapter? = null
    /**
     * One-based page last requested; onShopListSuccess treats 1 as replace and anything higher as
     * append.
     */
    var page = 1//课程商城列表第一页
    var ivHeadImg: ImageView? = null
    /**
     * Reflects only the latest response, including load-more pages, and is handed to the adapter
     * on payment refresh.
     */
    var isHaveHeaderImg = false;//是否有头部图片

    override fun initPresenter(): ShopItemPresenter {
        return ShopItemPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_item
    }

    override fun init() {
        initViews()
        initListener()
    }

    private fun initListener() {

        mRefreshLayout.setEnableLoadMore(true)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        // Load more is not offered while the items do not fill the list.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    private fun initViews() {
        mRecycleView.layoutManager = LinearLayoutManager(context)
        mAdapter = ShopItemAdapter(R.layout.item_shop)
        mRecycleView.adapter = mAdapter
        // Must follow the adapter assignment, since setEmptyView goes through mAdapter and is
        // skipped while it is null.
        setEmptyView()

        val headView =
            LayoutInflater.from(context).inflate(R.layout.layout_shop_header, null)
        ivHeadImg = headView?.findViewById<ImageView>(R.id.ivHeadImg)
        mAdapter?.setHeaderView(headView)

        mAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val item: ListBean? = mAdapter?.data?.get(position) as ListBean?
                val bundle = Bundle().apply {
                    putString("productId", item?.productId?:"")
                    putString("productName", item?.productName)
                    putString("productPrice", item?.sellPrice)
                    putString("productDetailUrl", item?.productDetailUrl)
                }
                startActivity(ShopDetailActivity::class.java, bundle)
            }
    }

    override fun loadData() {
    }

    override fun initData() {
        //初次进入请求课程商城课程列表
        if (NetworkUtil.isNetworkConnected(context)) {
            // Only this first request passes the type==1 flag; refresh, load more and login
            // reloads pass false. Nothing is requested without a network.
            presenter?.getShopList(presenter?.getParams(page, pramData.id),pramData.type==1)
        }
    }

    /**
     * 支付成功之后
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDataEvent(event: PaySuccessRefreshEvent?) {
        if (event != null) {
            // Only type 0 events are handled; other types are ignored.
            if (event.type==0){
                mAdapter?.refreshData(isHaveHeaderImg,event.productId)
            }
        }
    }
    /**
     * 分页加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request, and a failed request rolls it back, so the
        // next load more asks for that page again.
        page++
        presenter?.getShopList(presenter?.getParams(page, pramData.id), false)
    }
    /**
     * 登录状态有变化
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginEvent(objEvent: LoginStateEvent?) {
        // Because the subscription is sticky, an earlier login event is also delivered when the
        // fragment registers, which triggers a reload.
        objEvent?: return
        // Resetting page makes the response replace the list rather than append to it.
        page =1
        presenter?.getShopList(presenter?.getParams(1, pramData.id), false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page =1
        presenter?.getShopList(presenter?.getParams(1, pramData.id), false)
    }

    override fun onConfirmPaySuccess(orderNo: SubmitOrderBean?) {

    }

    override fun onConfirmPayFail(error: String?, errorCode: String?) {
    }

    override fun onShopListSuccess(data: ShopBean) {
        // Both are finished because the response may answer either a refresh or a load more.
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // The header image is taken from the first item's decorateImageUrl; an empty page leaves
        // the old image but clears the flag.
        if (data.list.isNotEmpty()){
            isHaveHeaderImg = true
            ImageLoaderUtils.displayImageNoCrop(
                data.list[0].decorateImageUrl,
                ivHeadImg
            )
        }else
            isHaveHeaderImg = false
        // Clearing the no-more state here re-enables load more after a refresh that follows a last
        // page. For example, page 3 data is appended instead.
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else {
            mAdapter?.addData(data.list)
        }
        // Load more stays off until a page-1 response clears the no-more state.
        if (data.isLastPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onShopListFail(code: String?) {
        // A failure on page 3 rolls back to 2, so the next load more asks for 3 again; page 1 is
        // never lowered.
        if (page > 1) page--
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    fun setEmptyView() {
        // Inflated against the list for layout params only; the adapter shows it when there is no
        // data.
        val emptyView = LayoutInflater.from(activity)
            .inflate(R.layout.recycler_view_empty, mRecycleView, false)
        val ivEmpty = emptyView.findViewById<ImageView>(R.id.iv_empty)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)
        ivEmpty.setImageResource(R.mipmap.course_no_data_list)
        tvEmpty.text = getString(R.string.mine_str_no_data)
        mAdapter?.setEmptyView(emptyView)
    }
    override fun enableEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
