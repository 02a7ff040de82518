/*
 * Binds live-course entries to cards. Each bind loads the cover image, fills the title,
 * description and time, picks a status badge from watchStatus and a price label from chargeType,
 * then sizes the card from the screen width. The first card gets a left margin and the last card a
 * right margin. refreshData swaps in fresh entries at matching positions and redraws every row.
 */
package com.ixratia.elearning.live.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.views.FontTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.MediumBoldTextView
import com.hty.common_lib.widget.roundimage.RoundedImageView

/**
 * type 1 selects the half-screen card width; any other value selects a width scaled by 158/375.
 */
class RecommendLiveAdapter(layoutResId: Int, data: MutableList<LiveDetailBean>?,
                           val type: Int) : BaseQuickAdapter<LiveDetailBean, BaseViewHolder>(layoutResId, data) {

    fun refreshData(list: List<LiveDetailBean>) {
        // Entries are replaced only when both lists are non-empty and the same size, and then only
        // where the ids match at the same index. When the sizes differ nothing is copied, but
        // notifyDataSetChanged still runs.
        if (list.isNotEmpty()&& !(data.isNullOrEmpty()) && data?.size==list.size) {
            for (i in list.indices) {
                if (data?.get(i)?.id==list[i]?.id) {
                    data[i] = list[i]
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: LiveDetailBean?) {
        val tvDesc = helper.getView<TextView>(R.id.tvDesc)
        val tvIsOpen = helper.getView<TextView>(R.id.tvIsOpen)
        val imageGif = helper.getView<ImageView>(R.id.imageGif)
        val llLive = helper.getView<LinearLayout>(R.id.llLive)
        val tvTime = helper.getView<FontTextView>(R.id.tvTime)
        val ivTrailer = helper.getView<ImageView>(R.id.ivTrailer)
        val itemLayout = helper.getView<RelativeLayout>(R.id.item)
        val rlContent = helper.getView<RelativeLayout>(R.id.rlContent)
        val ivLiveBg = helper.getView<RoundedImageView>(R.id.ivLiveBg)
        val tvSubTitle = helper.getView<MediumBoldTextView>(R.id.tvSubTitle)

        ImageLoaderUtils.displayImage(UrlConfig.getImageUrl(item?.imageUrl), ivLiveBg, R.mipmap.icon_default_c)
        tvSubTitle.text = item?.name
        tvDesc.text = item?.description
        tvTime.text = item?.startTime
        // A null or empty viewer count shows as 0, giving "0人观看".
        var watchLiveNum = item?.watchLiveNum
        if (watchLiveNum.isNullOrEmpty()) {
            watchLiveNum = "0"
        }
        when {
            "live" == item?.watchStatus -> {
                // For a live entry, the viewer count overwrites the start time set above, and the
                // animated GIF plays in place of the trailer icon.
                ivTrailer?.visibility = View.GONE
                llLive?.visibility = View.VISIBLE
                tvTime.text = watchLiveNum + "人观看"
                Glide.with(mContext)
                        .asGif()
                        .load(R.drawable.liveing)
                        .into(imageGif!!)
            }
            "playback" == item?.watchStatus -> {
                // Playback and waiting differ only in the trailer icon. Both show
                // DateUtil.getLiveTitle of the start time.
                ivTrailer?.setImageResource(R.mipmap.icon_back_playing)
                llLive?.visibility = View.GONE
                ivTrailer?.visibility = View.VISIBLE
                tvTime.text = DateUtil.getLiveTitle(item?.startTime).toString()
            }
            "waiting" == item?.watchStatus -> {
                ivTrailer?.setImageResource(R.mipmap.icon_trailer)
                llLive?.visibility = View.GONE
                ivTrailer?.visibility = View.VISIBLE
                tvTime.text = DateUtil.getLiveTitle(item?.startTime).toString()
            }
            else -> {
                // Any other status, a null item included, shows ivTrailer without setting its
                // image, so it keeps whatever image it last had.
                llLive?.visibility = View.GONE
                ivTrailer?.visibility = View.VISIBLE
                tvTime.text = DateUtil.getLiveTitle(item?.startTime).toString()
            }
        }


        // A null item, or any chargeType other than 1, gets the buy-course label. Both branches
        // set the text, colour and background, so a recycled row keeps no earlier style.
        if (item != null && item.chargeType == 1) {
            tvIsOpen.text = mContext.getString(R.string.live_str_open_course)
            tvIsOpen.setBackgroundResource(R.drawable.shape_live_green_round)
            tvIsOpen.setTextColor(ContextCompat.getColor(mContext, R.color.color_04ccb9))
        } else {
            tvIsOpen.text = mContext.getString(R.string.live_str_buy_course)
            tvIsOpen.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF7536))
            tvIsOpen.setBackgroundResource(R.drawable.shape_live_pink_round)
        }

        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params1 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val linearParams = rlContent.layoutParams
        // Half of the screen width minus 42dp: on a 1080px screen where dip2px(42f) is 126,
        // (1080-126)/2 = 477px.
        val tTop = (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(42f)) / 2
        // Multiplies before dividing so integer division loses less: 1080*474/1125 = 455px when
        // 158dp is 474px.
        val tWithTrail = DisplayUtil.getScreenWidth(mContext) * DisplayUtil.dip2px(158f) / DisplayUtil.dip2px(375f)


        params.width = if (type == 1) tTop else tWithTrail
        linearParams.width = if (type == 1) tTop else tWithTrail
        // The cover keeps an 87:148 ratio to the chosen width, truncated: 477*261/444 = 280px.
        params.height = if (type == 1) tTop * DisplayUtil.dip2px(87f) / DisplayUtil.dip2px(148f)
        else tWithTrail * DisplayUtil.dip2px(87f) / DisplayUtil.dip2px(148f)
        ivLiveBg.layoutParams = params
        rlContent.layoutParams = linearParams
        // params1 is built fresh on each bind, so margins never carry over from a recycled row.
        // With a single item, only the left margin applies because the first case wins.
        val adapterPosition = helper.adapterPosition
        when {
            adapterPosition==0 -> {
                params1.leftMargin = DisplayUtil.dip2px(10f)
                itemLayout.layoutParams = params1
            }
            adapterPosition==data.size - 1 -> {
                params1.rightMargin = DisplayUtil.dip2px(10f)
                itemLayout.layoutParams = params1
            }
            else -> {
                params1.leftMargin = DisplayUtil.dip2px(0f)
                params1.rightMargin = DisplayUtil.dip2px(0f)
                itemLayout.layoutParams = params1
            }
        }
    }
}
