/*
 * Shows a tabbed shop screen: when the presenter returns an exam list, one ItemFragment is built
 * per entry, placed in a ViewPager, and mirrored by a MagicIndicator tab strip bound to that
 * pager. initData checks connectivity first. It either requests the list or shows the no-network
 * layout with pull-to-refresh enabled, and both refresh and the retry button lead back into
 * initData. On success the builders run in a fixed order: initFragments fills mFragments,
 * initFragmentData hands that list to a new adapter, and initMagicIndicator titles each tab by the
 * same index. A customer-service icon sends a WeChat customer-service request.
 */
package com.ixratia.elearning.main.fragment

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.mine.bean.ExamListBean
import com.ixratia.elearning.model.shop.ShopView
import com.ixratia.elearning.presenters.shop.ShopPresenter
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter
import com.ixratia.elearning.shop.bean.ShopTypeBean
import com.ixratia.elearning.shop.fragment.ItemFragment
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ShopFragment : BaseMvpFragment<ShopPresenter>(), ShopView, OnRefreshListener {

    /**
     * Filled by initFragments and passed by reference to the adapter; page i here matches tab i of
     * the indicator.
     */
    private val mFragments = ArrayList<Fragment>()
    private var mExamplePagerAdapter: ItemPagerAdapter? = null
    private var mCommonNavigator: CommonNavigator? = null

    /**
     *初始化fragment与adapter对应数据
     */
    private fun initFragmentData(data: ExamListBean?) {
        // A new adapter is made on each success, so a refresh shows the pages from the latest
        // list.
        mExamplePagerAdapter = ItemPagerAdapter(childFragmentManager, mFragments)

        requireView().findViewById<ViewPager>(R.id.mViewPager).adapter = mExamplePagerAdapter
        // Keeps every page alive: with 4 entries the limit is 4, so no page is torn down while
        // swiping across tabs.
        requireView().findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = data!!.size
    }

    private fun initFragments(data: ExamListBean?) {
        // Clearing first stops a repeated success from appending a second set of pages after the
        // first.
        mFragments.clear()
        var size = data!!.size
        for (i in 0 until size) {
            // Each page gets its position and the entry's id, e.g. the third entry yields
            // ShopTypeBean(2, data[2].id).
            mFragments.add(ItemFragment.newInstance(ShopTypeBean(i, data[i].id)))
        }
    }

    private fun initListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(this)
        // Retry goes through autoRefresh, so it takes the same onRefresh path as a pull gesture;
        // 600 is the single-click interval.
        requireView().findViewById<TextView>(R.id.svErrorRetry).setSingleClickListener(600) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        }
        requireView().findViewById<ImageView>(R.id.ivCusService).setSingleClickListener(600) {
            // Without WeChat installed, only a toast asking the user to install it is shown.
            if (UMShareAPI.get(activity).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
                // The request is sent only when the installed WeChat reports an API level at or
                // above this value; below it the click does nothing.
                if (api.wxAppSupportAPI >= 0x2800073A) run {
                    val req: WXOpenCustomerServiceChat.Req = WXOpenCustomerServiceChat.Req()
                    req.corpId = "YOUR_CORP_ID" // 企业 ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID" //客服的 URL
                    api.sendReq(req)
                }
            } else {
                showToast(getString(R.string.mine_str_install_wx))
            }
        }
    }

    private fun initMagicIndicator(data: ExamListBean?) {
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator!!.isSkimOver = true
        mCommonNavigator?.leftPadding = 18
        mCommonNavigator?.rightPadding = 18
        mCommonNavigator?.setAdapter(object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // Tab count equals the list size, which is also the number of pages built in
                // initFragments.
                return data?.size ?: throw NullPointerException()
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // Each tab inflates its own title layout, and the listener below changes only this
                // tab's titleText.
                val customLayout = LayoutInflater.from(context).inflate(R.layout.mine_pager_title_layout, null)
                val titleText = customLayout.findViewById(R.id.title_text) as TextView
                titleText.text = data?.get(index)?.name
                commonPagerTitleView.setContentView(customLayout)
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Selected style is dark, bold, 18sp with an image background; onDeselected
                    // reverts to grey, 16sp, not bold, on white.
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
                        titleText.paint.isFakeBoldText = true
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_18))
                        titleText.setBackgroundResource(R.mipmap.ic_botom_indicator)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_16))
                        titleText.paint.isFakeBoldText = false
                        titleText.setBackgroundResource(R.color.white)
                    }

                    // With onLeave and onEnter empty, the style changes only when selection
                    // changes, not gradually during a swipe.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                })

                // Tapping a tab moves the pager, and the binding below reports that page change
                // back to the indicator.
                commonPagerTitleView.setOnClickListener {
                    requireView().findViewById<ViewPager>(R.id.mViewPager).currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no separate indicator; the selected title's background
                // image marks the current tab.
                return null
            }

        })
        requireView().findViewById<MagicIndicator>(R.id.mMagicIndicator).navigator = mCommonNavigator
        // The binding forwards pager scroll and selection events to the indicator, which is what
        // triggers onSelected and onDeselected.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.mMagicIndicator), requireView().findViewById<ViewPager>(R.id.mViewPager))
    }


    /**
     * 兼容处理
     */
    private fun setTitleHeightAndPadding() {
        // Below API 23 the indicator gets 10dp padding at top and bottom.
        if (Build.VERSION.SDK_INT < 23) {
            requireView().findViewById<MagicIndicator>(R.id.mMagicIndicator)
                .setPadding(0, DisplayUtil.dip2px(10f), 0, DisplayUtil.dip2px(10f))
        }

        // For the matching brand and either model, top padding becomes 50dp, replacing the value
        // set above because this check runs second.
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand() &&
            (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel() || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel())
        ) {
            requireView().findViewById<MagicIndicator>(R.id.mMagicIndicator)
                .setPadding(0, DisplayUtil.dip2px(50f), 0, DisplayUtil.dip2px(10f))
        }
    }

    /**
     * Only view setup here; the network request starts from initData.
     */
    override fun init() {
        setTitleHeightAndPadding()
        initListener()
    }

    override fun initPresenter(): ShopPresenter {
        return ShopPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_shop
    }

    override fun initData() {
        if (NetworkUtil.isNetworkConnected(context)) {
            requireView().findViewById<RelativeLayout>(R.id.llNoNet).visibility = View.GONE
            // On a connected start pull-to-refresh is turned off, and nothing in this class turns
            // it back on after success.
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(false)
            presenter.getExamList()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.llNoNet).visibility = View.VISIBLE
            // Offline, refresh is enabled so a pull or retry reaches onRefresh, which reruns
            // initData once a connection exists.
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
        }
    }

    override fun loadData() {
    }

    override fun onExamListSuccess(data: ExamListBean?) {
        // The refresh finishes after a 500 ms delay while the pages and tabs are rebuilt below.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(500)
        initFragments(data)
        initFragmentData(data)
        initMagicIndicator(data)
    }

    override fun onExamListFail() {
        // Only stops the spinner; pages and tabs keep whatever an earlier success built.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Network is checked again; when still offline the spinner just stops and the no-network
        // layout stays shown.
        if (NetworkUtil.isNetworkConnected(context)) {
            initData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
        }
    }

    companion object {
        /**
         * Returns a new instance on each call, with no arguments set.
         */
        fun getInstance() = ShopFragment()
    }
}
