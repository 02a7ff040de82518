/*
 * Shows the member's saved addresses in a paged, pull-to-refresh list and lets the user pick,
 * edit, add, set as default or delete one. init reads intoType and addressId from the launching
 * intent, then wires the adapter, the refresh listener and the add button. loadData sends the
 * first page request, and later resumes reload page 1. The presenter reports back through the
 * on…Success/Fail methods, which update the adapter and the refresh layout using the shared page
 * counter. When intoType is 0, tapping an item returns it to the caller, and leaving by back
 * returns an address chosen by setBackData.
 */
package com.ixratia.elearning.mine.activity

import android.content.Intent
import android.graphics.Point
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.response.AddressListResponse
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.mine.adaper.MineAddressAdapter
import com.ixratia.elearning.mine.bean.MemberAddress
import com.ixratia.elearning.model.mine.MineAddressView
import com.ixratia.elearning.presenters.mine.MineAddressPresenter
import com.ixratia.elearning.views.menu.FloatMenu
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_mine_address.*

/**
 * 我的地址
 */
class MineAddressActivity : BaseMvpActivity<MineAddressPresenter>(), MineAddressView {
    var mineAddressAdapter: MineAddressAdapter? = null
    // Page numbers start at 1. The counter is reset to 1 on refresh and on resume, incremented on
    // load more, and stepped back when a load fails.
    private var page = 1
    // The caller's address id. setBackData compares it as a string against each address id.
    private var addressId = ""
    // Stays true until loadData has sent its first request. Only after that does onResume reload
    // page 1.
    private var isFirstLoad = true
    private var intoType = 0 //如果等于0 表示是选择地址，否则是直接跳转到我的地址界面

    // Page size. A response shorter than this ends paging.
    private val limit=10
    // Holds the id sent with the last set-default request, so onDefaultAddressSuccess knows which
    // row to mark.
    var id_2 = 0

    override fun initLayoutResID(): Int {
        return R.layout.activity_mine_address
    }

    override fun initPresenter(): MineAddressPresenter {
        return MineAddressPresenter(context, this)
    }

    private fun initAdapter() {
        // Stops load more from firing when the rows don't fill the list.
        sm!!.setEnableLoadMoreWhenContentNotFull(false)
        val layoutManager = LinearLayoutManager(context)
        rec!!.layoutManager = layoutManager
        mineAddressAdapter = MineAddressAdapter(R.layout.recycle_item_mine_address)
        rec!!.adapter = mineAddressAdapter
        // Must follow the adapter's creation, because setEmptyView attaches the view through
        // mineAddressAdapter?.
        setEmptyView()
        //item点击事件
        mineAddressAdapter?.setOnItemClickListener { adapter, view, position ->
            val address = mineAddressAdapter!!.data[position] as MemberAddress
            //intoType为0时表示是选择地址
            if (intoType == 0) {
                // In selection mode, the tapped address is returned with result code 6 and the
                // screen closes.
                val intent = Intent()
                intent.putExtra(RESULT_SELECT_ADDRESS, address)
                setResult(6, intent)
                finish()
            } else {
                // In other modes, a tap opens the edit screen for the address.
                val intent = Intent(context, AddAddressActionActivity::class.java)
                intent.putExtra("Address_type", "Address_type_edit")
                intent.putExtra("Address_data", address)
                startActivity(intent)
            }
        }

        //item 长按事件
        mineAddressAdapter?.setOnItemLongClickListener { adapter, view, position ->
            val address = mineAddressAdapter?.data?.get(position) as MemberAddress?
            val floatMenu = FloatMenu(this@MineAddressActivity)
            // Menu indices match the when below: 0 sets the default, 1 deletes.
            floatMenu.items(getString(R.string.common_str_set_default), getString(R.string.common_str_delete))
            floatMenu.setOnItemClickListener { _, index ->
                when (index) {
                    0 -> {
                        // 设置默认地址
                        id_2 = address?.id ?: 0
                        // id_2 is stored before the request so the success callback can match the
                        // row.
                        presenter?.getDefaultAddress(presenter?.getParamId(id_2))
                    }

                    1 -> {
                        // 删除地址
                        presenter?.getDelAddress(presenter?.getParam(address?.id ?: 0), position)
                    }
                }
            }
            //展示弹框
            floatMenu.show(point)
            // Returning true consumes the long press.
            true
        }
        mineAddressAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val address = mineAddressAdapter!!.data[position] as MemberAddress
            when (view.id) {
                R.id.tv_edit -> {
                    val intent: Intent?
                    intent = Intent(context, AddAddressActionActivity::class.java)
                    intent.putExtra("Address_type", "Address_type_edit");
                    intent.putExtra("Address_data", address);
                    startActivity(intent)
                }

            }
        }
    }

    private fun initListener() {
        tvAddAddress.setSingleClickListener(600) {
            val intent: Intent?
            intent = Intent(context, AddAddressActionActivity::class.java)
            intent.putExtra("Address_type", "Address_type_add");
            startActivity(intent)
        }
    }

    private fun initRefresh() {
        sm!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always starts over at page 1.
                page = 1
                presenter?.getMineAddress(presenter?.getParams(page, limit), false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before the request. onMineAddressFail rolls it back if
                // the request fails.
                page++
                presenter?.getMineAddress(presenter?.getParams(page, limit), false)
            }
        })
    }

    override fun loadData() {
        // Only this first request passes true; every other load passes false.
        presenter?.getMineAddress(presenter?.getParams(page, limit), true)
        isFirstLoad = false
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstLoad) {
            page = 1
            presenter?.getMineAddress(presenter?.getParams(page, limit), false)
        }
    }

    override fun init() {
        setStatus()
        setStatusBarPadding(0, 0, 0)
        setHideLines()
        setTitleTxt(getString(R.string.mine_str_mine_address))
        backView.setOnClickListener {
            setBackData()
            finish()
        }
        val extras = intent.extras
        extras?.let {
            // Without extras, intoType stays 0, which means selection mode.
            intoType = it.getInt(INTO_TYPE, 0)
            addressId = it.getString(INTO_DATA, "")
        }
        initAdapter()
        initRefresh()
        initListener()
    }

    override fun onMineAddressSuccess(addressListResponse: AddressListResponse?) {
        // Both indicators are finished, because this callback doesn't know whether a refresh or a
        // load more was in flight.
        sm.finishLoadMore()
        sm!!.finishRefresh()
        val list = addressListResponse?.list
        // Page 1 replaces the data and clears the no-more flag; later pages append to it.
        if (page == 1) {
            sm!!.setNoMoreData(false)
            mineAddressAdapter?.setNewData(list)
        } else {
            if (list != null) {
                mineAddressAdapter?.addData(list)
            }
        }
        // With limit 10, a list of 7 gives 10 > 7, so loading stops. A null list counts as 0.
        if (limit > (list?.size?:0)) {
            sm.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onMineAddressFail(msg: String?) {
        sm.finishLoadMore()
        sm.finishRefresh()
        // Undoes page++ so the next load more asks for the same page again. Page 1 is never
        // decremented.
        if (page > 1) {
            page--
        }
    }
    override fun onDefaultAddressSuccess(msg: Any) {
        if (this.isDestroyed){
            return
        }
        showToast("设置默认地址成功")
        // Only the row whose id equals id_2 gets isDefault 1. All others get 0, then the whole
        // list is redrawn.
        for (datum in mineAddressAdapter!!.data) {
            val address = datum as MemberAddress?
            if (address != null && id_2 == address.id) {
                address.isDefault =1
            } else {
                address?.isDefault =0
            }
        }
        mineAddressAdapter?.notifyDataSetChanged()
    }

    override fun onDefaultAddressFail(msg: String?) {}
    override fun onMineDelAddressSuccess(msg: String?, pos: Int) {
        // Removes the row at the position captured when the menu was opened.
        mineAddressAdapter?.remove(pos)
        showToast("删除成功")
    }

    override fun onMineDelAddressFail(msg: String?) {
        showToast("删除失败，请稍后重试")
    }

    // Only acts when intoType is 0. An empty list sets result 7 with no data. Otherwise it
    // returns, with code 6, the row whose id equals addressId, or failing that the first default
    // row. If neither exists, no result is set.
    private fun setBackData() {
        if (intoType == 0) {
            val data = mineAddressAdapter?.data
            data?.let {
                if (data.size == 0) {
                    setResult(7)
                } else {
                    var find = false
                    var index = -1
                    it.forEachIndexed { i, memberAddress ->
                        val address = memberAddress as MemberAddress
                        // The find flag is needed because return@forEachIndexed only skips to the
                        // next element and does not stop the loop.
                        if (!find && addressId == address.id.toString()) {
                            find = true
                            index = i
                            return@forEachIndexed
                        }
                    }

                    if (find) {
                        val intent = Intent()
                        intent.putExtra(RESULT_SELECT_ADDRESS, it[index] as MemberAddress)
                        setResult(6, intent)
                        return
                    }

                    var index1 = -1
                    var find2 = false

                    it.forEachIndexed { i, memberAddress ->
                        val address = memberAddress as MemberAddress
                        // The same guard keeps the first default row, even if several rows are
                        // marked default.
                        if (!find2 && address.isDefault == 1) {
                            index1 = i
                            find2 = true
                            return@forEachIndexed
                        }
                    }

                    if (find2) {
                        val intent = Intent()
                        intent.putExtra(RESULT_SELECT_ADDRESS, it[index1] as MemberAddress)
                        setResult(6, intent)
                        return
                    }
                }

                return
            }
        }
    }

    private fun setEmptyView() {
        //设置空视图
        val view =
            LayoutInflater.from(context).inflate(R.layout.recycler_view_empty, rec, false)
        val iv_empty = view.findViewById<ImageView>(R.id.iv_empty)
        val tv_empty = view.findViewById<TextView>(R.id.tv_empty)
        iv_empty.setImageResource(R.mipmap.icon_no_address)
        tv_empty.text = resources.getString(R.string.mine_str_no_address)
        mineAddressAdapter?.setEmptyView(view)
    }

    val point = Point()

    // The position is recorded before the event is passed on, so it is set by the time a long
    // press fires.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            point.x = ev.rawX.toInt()
            point.y = ev.rawY.toInt()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity.
        setBackData()
        super.onBackPressed()
    }

    companion object {
        /**
         * Intent keys: INTO_TYPE and INTO_DATA are read in init, and RESULT_SELECT_ADDRESS carries
         * the returned address.
         */
        const val INTO_TYPE="into_type"
        const val INTO_DATA="into_data"
        const val RESULT_SELECT_ADDRESS="result_select_address"
    }
}
