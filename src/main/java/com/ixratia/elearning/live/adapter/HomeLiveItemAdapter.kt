/*
 * Shows home live content as sections whose item type picks the layout. Type 1 fills one large
 * card from the section's first bean, while types 2 and 3 share a layout and nest a
 * RecommendLiveAdapter as a two-column grid or a horizontal strip. Every tap passes a fast-click
 * check and then goes, with its bean, to the listener given to setSingleClickListener. refreshData
 * swaps the first section for one typed by list size, and mAdapter keeps the strip adapter of the
 * last type 3 section bound, which getMoreDataList reads.
 */
package com.ixratia.elearning.live.adapter

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.ext.lastClickTime
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.live.bean.LiveMultityEntity
import com.ixratia.elearning.views.FontTextView
import com.ixratia.elearning.views.ScrollRecyclerView
import com.ixratia.elearning.views.shadow.ShadowView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.MediumBoldTextView
import com.hty.common_lib.widget.roundimage.RoundedImageView
import org.jetbrains.anko.backgroundResource

class HomeLiveItemAdapter(data: List<LiveMultityEntity>?) :
    BaseMultiItemQuickAdapter<LiveMultityEntity, BaseViewHolder>(data) {
    /**
     * Replaced on each type 3 bind, so it points at the most recently bound strip; while null,
     * getMoreDataList returns null and the refreshData pass-through does nothing.
     */
    var mAdapter: RecommendLiveAdapter? = null;
    /**
     * Null until setSingleClickListener is called; until then taps are dropped after the
     * fast-click check.
     */
    private var onSingleClickListener: OnSingleClickListener? = null;

    interface OnSingleClickListener {
        fun onListener(data: LiveDetailBean?)
    }

    /**
     * Types 2 and 3 share a layout; only the layout manager and item layout chosen at bind time
     * tell them apart.
     */
    init {
        addItemType(1, R.layout.layout_home_live_single)
        addItemType(2, R.layout.layout_home_live_two)
        addItemType(3, R.layout.layout_home_live_two)

    }

    override fun convert(helper: BaseViewHolder?, item: LiveMultityEntity?) {
        when (helper?.itemViewType) {
            1 -> createSingleLive(helper, item)
            2 -> createTwoLive(helper, item)
            3 -> createMoreLive(helper, item)
        }
    }

    /**
     * A new LinearLayoutManager and adapter are built on every bind, so a recycled view loses its
     * old strip and scroll position.
     */
    private fun createMoreLive(helper: BaseViewHolder?, item: LiveMultityEntity?) {
        val list = helper?.getView<ScrollRecyclerView>(R.id.rvList)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        list?.layoutManager = manager
        mAdapter = RecommendLiveAdapter(R.layout.item_home_live_more, item?.list, 2)
        list?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Taps that FastClickUtil flags as too quick are dropped before any bean is looked
                // up.
                if (FastClickUtil.isFastClick()) return
                val data = mAdapter?.data?.get(position)
                if (onSingleClickListener != null) {
                    onSingleClickListener?.onListener(data)
                }
            }
        })
    }

    /**
     * Like the strip but as a two-column grid held in a local, so it never touches mAdapter and
     * clicks read from this grid's own data.
     */
    private fun createTwoLive(helper: BaseViewHolder?, item: LiveMultityEntity?) {
        val ll = helper?.getView<RecyclerView>(R.id.rvList)
        ll?.layoutManager = GridLayoutManager(mContext, 2)
        val mRecommendLiveAdapter =
            RecommendLiveAdapter(R.layout.item_home_live_single, item?.list, 1)
        ll?.adapter = mRecommendLiveAdapter
        mRecommendLiveAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (FastClickUtil.isFastClick()) return
                val data = mRecommendLiveAdapter.data[position]
                if (onSingleClickListener != null) {
                    onSingleClickListener?.onListener(data)
                }
            }
        })
    }

    /**
     * Only the first bean of the section is shown; refreshData picks type 1 only for a one-item
     * list.
     */
    private fun createSingleLive(helper: BaseViewHolder?, item: LiveMultityEntity?) {
        val tvSubTitle = helper?.getView<MediumBoldTextView>(R.id.tvSubTitle)
        val tvTitle = helper?.getView<TextView>(R.id.tvTitle)
        val tvIsOpen = helper?.getView<TextView>(R.id.tvIsOpen)
        val svLive = helper?.getView<ShadowView>(R.id.svLive)
        val imageGif = helper?.getView<ImageView>(R.id.imageGif)
        val llLive = helper?.getView<LinearLayout>(R.id.llLive)
        val livePerson = helper?.getView<FontTextView>(R.id.livePerson)
        val coverImage = helper?.getView<ImageView>(R.id.ivTitleBg)
        val coverImageIcon = helper?.getView<ImageView>(R.id.ivTrailer)
        val item_two = helper?.getView<RelativeLayout>(R.id.item)
        val ivLiveBg = helper?.getView<RoundedImageView>(R.id.ivLiveBg)
        val liveDetailBean = item?.list?.get(0)
        ImageLoaderUtils.displayImage(
            UrlConfig.getImageUrl(liveDetailBean?.imageUrl),
            ivLiveBg,
            R.mipmap.icon_default_c
        )
        tvSubTitle?.text = liveDetailBean?.name
        tvTitle?.text = liveDetailBean?.description
        // A null or empty count is shown as "0", so the viewer line never starts with a bare
        // suffix.
        var watchLiveNum = liveDetailBean?.watchLiveNum
        if (watchLiveNum == null || watchLiveNum.isEmpty()) {
            watchLiveNum = "0"
        }
        // A live item hides the trailer icon and shows the viewer count with an animated GIF;
        // other statuses show the icon, whose image changes only for playback and waiting, plus
        // the start-time text.
        if ("live" == liveDetailBean?.watchStatus) {
            coverImageIcon?.visibility = View.GONE
            llLive?.visibility = View.VISIBLE
            livePerson?.text = "${watchLiveNum}人观看"
            Glide.with(mContext).asGif().load(R.drawable.liveing).into(imageGif!!)
        } else {
            if ("playback" == liveDetailBean?.watchStatus) {
                coverImageIcon?.setImageResource(R.mipmap.icon_back_playing)
            } else if ("waiting" == liveDetailBean?.watchStatus) {
                coverImageIcon?.setImageResource(R.mipmap.icon_trailer)
            }
            llLive?.visibility = View.GONE
            coverImageIcon?.visibility = View.VISIBLE
            livePerson?.text = "${DateUtil.getLiveTitle(liveDetailBean?.startTime)}"
        }

        // chargeType 1 gets the open-course text on a green background; any other value, null
        // included, gets the buy-course text on a pink one.
        if (liveDetailBean?.chargeType == 1) {
            tvIsOpen?.text = mContext.getString(R.string.live_str_open_course)
            tvIsOpen?.backgroundResource = R.drawable.shape_live_green_round
            tvIsOpen?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_04ccb9
                )
            )
        } else {
            tvIsOpen?.text = mContext.getString(R.string.live_str_buy_course)
            tvIsOpen?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF7536))
            tvIsOpen?.backgroundResource = R.drawable.shape_live_pink_round
        }
        val ivDeatilParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // One params object, 40dp tall and aligned to the bottom of ivLiveBg, is given to both the
        // cover image and the viewer text.
        val EssentialBreakCourseParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        EssentialBreakCourseParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ivLiveBg)
        EssentialBreakCourseParams.height = DisplayUtil.dip2px(40f)
        livePerson?.textSize = 14F
        EssentialBreakCourseParams.alignWithParent = true
        coverImage?.layoutParams = EssentialBreakCourseParams
        livePerson?.layoutParams = EssentialBreakCourseParams
        // Shadow margins are 8dp on each side except the top, which is 4px less; the row gets the
        // same 8dp horizontal padding.
        val padding = DisplayUtil.dip2px(8f)
        svLive?.setShadowMargin(padding, padding - 4, padding, padding)
        item_two?.setPadding(padding, 0, padding, 0)
        // cover spans the screen width minus margins, at a 148:87 ratio
        ivDeatilParams.height =
            (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(16f) * 2) * 87 / 148
        // With a 1080px screen and dip2px(16f) returning 48, the height is (1080 - 96) * 87 / 148
        // = 578px after integer division.
        ivLiveBg?.layoutParams = ivDeatilParams
        svLive?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Taps within 1000 ms of the last accepted one are ignored: with the last at 4500
                // ms, a tap at 5200 is dropped, while one at 5600 passes and becomes the new mark
                // stored on svLive.
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - svLive!!.lastClickTime > 1000 || svLive is Checkable) {
                    svLive!!.lastClickTime = currentTimeMillis
                    if (onSingleClickListener != null) {
                        onSingleClickListener?.onListener(liveDetailBean)
                    }
                }
            }
        })
    }

    /**
     * Returns the data of the last strip bound, not of the whole adapter.
     */
    fun getMoreDataList(): MutableList<LiveDetailBean>? {
        return mAdapter?.data
    }

    /**
     * Only the first section is replaced, and only when both lists are non-empty: one bean gives
     * type 1, two give type 2, three or more give type 3.
     */
    fun refreshData(list: MutableList<LiveDetailBean>) {
        if (list.isNotEmpty() && data.isNotEmpty()) {
            if (list.size == 1) {
                data[0] = (LiveMultityEntity(1, list as List<LiveDetailBean>?))
            } else if (list.size == 2) {
                data[0] = (LiveMultityEntity(2, list as List<LiveDetailBean>?))
            } else if (list.size > 2) {
                data[0] = (LiveMultityEntity(3, list as List<LiveDetailBean>?))
            }
            // The outer adapter rebinds the replaced first section, with its new type.
            notifyItemChanged(headerLayoutCount)
        }
        // Runs even when the replacement above is skipped, handing the list to whichever strip
        // mAdapter holds.
        mAdapter?.refreshData(list)
    }

    fun setSingleClickListener(onSingleClickListener: OnSingleClickListener) {
        this.onSingleClickListener = onSingleClickListener
    }
}
