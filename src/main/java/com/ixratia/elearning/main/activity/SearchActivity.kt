/*
 * Runs the search screen: a keyword entered in the box, tapped as a hot keyword or tapped as a
 * history chip goes through switchSearchLayout. That method resets paging, asks SearchPresenter
 * for page 1 of shop items and records the keyword in a history list kept as JSON through
 * UserManager. Presenter callbacks fill two adapters: hot keywords in search_hot_record, and
 * product results in mRvList inside a pull-to-refresh layout. Refresh and load-more reuse
 * searchContent and page. The screen swaps between the results layout (mRefreshLayout) and the
 * history/hot layout (search_info_layout); emptying the text box or pressing back returns to the
 * history/hot layout.
 */
package com.ixratia.elearning.main.activity

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.HotListBean
import com.ixratia.elearning.cc.base.view.XCFlowLayout
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.okgo.utils.JsonParser
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.main.adapter.HotKeyAdapter
import com.ixratia.elearning.model.main.SearchView
import com.ixratia.elearning.presenters.main.SearchPresenter
import com.ixratia.elearning.shop.activity.ShopDetailActivity
import com.ixratia.elearning.shop.adaper.ShopItemAdapter
import com.ixratia.elearning.shop.bean.ShopBean
import com.bokecc.common.utils.DensityUtil
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseMvpActivity<SearchPresenter>(), SearchView, TextView.OnEditorActionListener, XCFlowLayout.OnFlowItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private var hotKeyAdapter: HotKeyAdapter? = null
    private var mAdapter: ShopItemAdapter? = null

    private var searchContent = ""
    private var page = 1
    // Null until setHistoryListUI first loads it; while null, switchSearchLayout searches but
    // records no history.
    private var historyList: MutableList<String>? = null
    override fun initLayoutResID(): Int {
        return R.layout.activity_search
    }

    // Replaces the default exit transition with a fade-out.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_silent, R.anim.common_fade_out)
    }

    // initListener must run after initArticleAdapter, because it attaches the item click through
    // mAdapter?. and would silently skip it if mAdapter were still null.
    override fun init() {

        setStatus()
        setTitleHeight()
        initView()

        initHotAdapter()
        initArticleAdapter()
        initListener()
    }

    private fun initArticleAdapter() {
        mRvList.layoutManager = LinearLayoutManager(context)
        mAdapter = ShopItemAdapter(R.layout.item_shop)
        // setType(1) and R.layout.item_shop are passed as they stand; how the adapter uses them is
        // decided inside ShopItemAdapter.
        mAdapter?.setType(1)
        mRvList.adapter = mAdapter
        setEmptyView()
    }

    private fun initHotAdapter() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        search_hot_record.layoutManager = layoutManager
        hotKeyAdapter = HotKeyAdapter(R.layout.item_hot_search)
        search_hot_record.adapter = hotKeyAdapter
        // A tapped hot keyword runs a full search with its name, fills the box, and switches to
        // the results view.
        hotKeyAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = if (hotKeyAdapter == null || hotKeyAdapter?.data == null) null else hotKeyAdapter?.data?.get(position)

            switchSearchLayout(bean?.name.toString())
            et_search_keyword.setText(bean?.name.toString())
            mRefreshLayout.visibility = android.view.View.VISIBLE
            search_info_layout.visibility = android.view.View.GONE

            // The click is reported to the presenter only when a bean was found, using that bean's
            // id.
            if (bean != null)
                presenter.hotClick(presenter.getClickParams(bean.id))
        }
    }

    private fun initListener() {
        mRefreshLayout.setEnableRefresh(true)//启用下拉刷新
        mRefreshLayout.setEnableLoadMore(true)//启用加载更多
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        // Load-more stays off while the list does not fill the screen, so a short first page
        // cannot trigger page 2 by itself.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        tvCancel?.setSingleClickListener(600L) {
            onBackPressed()
        }
        // Empties the saved history and hides its section; resetting hotLayout to WRAP_CONTENT
        // undoes the fixed height set in setHistoryListUI.
        tvCleanRecord?.setSingleClickListener(600L) {
            if (historyList != null && !historyList.isNullOrEmpty()) {
                historyList?.clear()
            }
            rlHot.visibility = android.view.View.GONE
            UserManager.saveSearchRecord(JsonParser.bean2Json(historyList))
            hotLayout?.removeAllViews()
            hotLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Opens the product detail with its id, name, price and detail URL; the id falls back to
        // "" when no bean is found.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = if (mAdapter == null || mAdapter?.data == null) null else mAdapter?.data?.get(position)
            val bundle = Bundle()
            bundle.putString("productId", bean?.productId ?: "")
            bundle.putString("productName", bean?.productName)
            bundle.putString("productPrice", bean?.sellPrice)
            bundle.putString("productDetailUrl", bean?.productDetailUrl)
            startActivity(ShopDetailActivity::class.java, bundle)
        }
        hotLayout.setOnItemClickListener(this)
        et_search_keyword.setOnEditorActionListener(this)
        et_search_keyword.addTextChangedListener(textWatcher)
    }

    // Builds the history chips from storage, then reads presenter.hotKey; hot keywords are
    // delivered later to onSearchHotKeySuccess.
    override fun loadData() {
        setHistoryListUI()
        presenter.hotKey
    }

    private fun initView() {
        mRefreshLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F7F7F7))
        val paint = tvHotSearch.paint
        val width = paint.textSize
        val startColor = Color.parseColor("#FFC050")
        val endColor = Color.parseColor("#FF4B4B")
        // The gradient runs vertically from y=0 to the text size, so the label shades from the
        // first color at the top to the second at its baseline. CLAMP holds the end color for
        // anything below that.
        val shader = LinearGradient(0f, 0f, 0f, width, startColor, endColor, Shader.TileMode.CLAMP)
        tvHotSearch.paint.shader = shader
        tvHotSearch.invalidate()
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // Only an emptied box reacts; typing starts no search. Rebuilding from storage shows any
        // keywords saved since the chips were last drawn.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isEmpty()) {
                mRefreshLayout.visibility = android.view.View.GONE
                search_info_layout.visibility = android.view.View.VISIBLE
                setHistoryListUI()
            }
        }

        override fun afterTextChanged(s: Editable) {}

    }

    private fun setTitleHeight() {
        // Below API 23 the title gets 54dp height and 10dp top padding. The device-model check
        // below runs afterward, so on a device that matches both, its 86dp/42dp wins.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val mParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mParams.height = DisplayUtil.dip2px(54f)
            llTitle?.setPadding(0, DisplayUtil.dip2px(10f), 0, 0)
            llTitle?.layoutParams = mParams
        }
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand() && (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel() || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel())) {
            val mParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mParams.height = DisplayUtil.dip2px(86f)
            llTitle?.setPadding(0, DisplayUtil.dip2px(42f), 0, 0)
            llTitle?.layoutParams = mParams
        }
    }

    override fun initPresenter(): SearchPresenter {
        return SearchPresenter(context, this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // IME_ACTION_UNSPECIFIED is also accepted because a hardware Enter arrives with that
        // action id.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // A soft-keyboard action (no key event) searches; of a hardware Enter only the key
            // down does, so one press searches once.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                val content = v?.text.toString()

                val trim = content.trim()
                // Whitespace-only input is rejected after trimming; returning false leaves the
                // event to the editor's default handling.
                if (TextUtils.isEmpty(trim)) {
                    showToast("搜索内容不能为空")
                    return false
                }
                switchSearchLayout(trim)
                mRefreshLayout.visibility = android.view.View.VISIBLE
                search_info_layout.visibility = android.view.View.GONE
                return true
            }
        }
        return false
    }

    override fun onFlowItemClick(parent: View?, view: View?) {
        // The cast holds because setHistoryListUI adds only TextViews to hotLayout; the chip text
        // is trimmed before searching.
        val content = (view as TextView).text.toString()

        val trim = content.trim()
        switchSearchLayout(trim)
        et_search_keyword.setText(trim)
        mRefreshLayout.visibility = android.view.View.VISIBLE
        search_info_layout.visibility = android.view.View.GONE
    }

    fun setEmptyView() {
        // Inflated with mRvList only for layout params and not attached; the adapter shows it
        // whenever its data list is empty.
        val view = LayoutInflater.from(this).inflate(R.layout.recycler_view_empty, mRvList, false)
        val iv_empty = view.findViewById<ImageView>(R.id.iv_empty)
        val tv_empty = view.findViewById<TextView>(R.id.tv_empty)
        iv_empty.setImageResource(R.mipmap.course_no_data_list)
        tv_empty.text = getString(R.string.mine_str_no_data)
        mAdapter?.setEmptyView(view)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Restarts at page 1 for the current searchContent, so a refresh replaces rather than
        // appends in onShopListSuccess.
        presenter.homeSearch(presenter.getCourseParams(page, searchContent), false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        // The page is incremented before the request; onShopListFail steps it back if the
        // load-more fails, so the next load-more requests that page again.
        presenter.homeSearch(presenter.getCourseParams(++page, searchContent), false)
    }

    override fun onSearchHotKeySuccess(data: List<HotListBean>) {
        hotKeyAdapter?.setNewData(data)
    }

    override fun onShopListSuccess(data: ShopBean) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // Page 1 replaces the list and clears any earlier no-more-data state; later pages append.
        // For example, a load-more that set page to 3 adds its items after those of pages 1 and 2.
        if (page == 1) {
            mRefreshLayout?.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else
            mAdapter?.addData(data.list)
        // When the server marks the last page, further load-more is disabled until the next page-1
        // result resets it.
        if (data.isLastPage) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onShopListFail(code: String?) {
        // Never steps below 1, so a failed first search leaves page at 1.
        if (page > 1) page--
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
    }

    override fun onBackPressed() {
        // From results, back returns to history/hot instead of closing. setText("") also fires
        // textWatcher, which shows search_info_layout and rebuilds the chips.
        if (mRefreshLayout.visibility == View.VISIBLE) {
            et_search_keyword.setText("")
            mRefreshLayout.visibility = android.view.View.GONE
            search_info_layout.visibility = android.view.View.VISIBLE
        } else
            finish()
    }

    private fun switchSearchLayout(searchKey: String) {
        this.searchContent = searchKey
        page = 1
        // The search is sent before the history check, so it runs even when the keyword is already
        // recorded.
        presenter.homeSearch(presenter.getCourseParams(1, searchKey), true)

        if (historyList != null) {
            // The early return makes a repeated keyword neither duplicated nor moved; the list
            // keeps first-entry order.
            historyList?.forEach {
                if (StringUtil.equals(searchKey, it)) {
                    return
                }
            }

            historyList?.add(searchKey)
            // Caps history at 10 by dropping the oldest entry at index 0. For example, adding an
            // 11th keyword removes the first one saved.
            if ((historyList?.size ?: 0) > 10) {
                historyList?.removeAt(0)
            }
            UserManager.saveSearchRecord(JsonParser.bean2Json(historyList))
        }
    }

    private fun setHistoryListUI() {
        // Each call reloads history from storage, replacing the in-memory list. An empty or
        // missing record gives a fresh list and leaves rlHot's visibility unchanged.
        historyList = JsonParser.json2Array(UserManager.getSearchRecord(), String::class.java)
        if (historyList == null || historyList!!.size <= 0) {
            historyList = ArrayList<String>()
        } else {

            if (historyList!!.size > 0) {
                rlHot.visibility = android.view.View.VISIBLE
            }

            // One params object is shared by every chip, giving each one 15dp right margin and 5dp
            // top and bottom margin.
            val params = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
            params.rightMargin = DensityUtil.dp2px(this, 15f)
            params.topMargin = DensityUtil.dp2px(this, 5f)
            params.bottomMargin = DensityUtil.dp2px(this, 5f)

            hotLayout.removeAllViews()
            for (index in historyList!!.indices) {
                val hot = TextView(this)
                hot.gravity = Gravity.CENTER //设置TextView水平，垂直居中
                hot.text = historyList!![index]
                hot.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
                hot.maxLines = 1
                hot.ellipsize = TextUtils.TruncateAt.END
                hot.setPadding(DisplayUtil.dip2px(16F), DisplayUtil.dip2px(2F), DisplayUtil.dip2px(16F), DisplayUtil.dip2px(2F))
                hot.setBackgroundResource(R.drawable.shape_label_gray_bg)
                hotLayout.addView(hot, params)
            }
            // The height is set after a 100 ms delay, not immediately, from hotLayout.lineCount
            // times 120 pixels. For example, 3 lines give 360 px, plus a 10dp top margin.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    val mParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    mParams.height = hotLayout.lineCount * 120
                    mParams.topMargin = DisplayUtil.dip2px(10F)
                    hotLayout.layoutParams = mParams
                }
            }, 100)
        }
    }


}
