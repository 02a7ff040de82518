/*
 * Binds live broadcast entries into rows whose look depends on watchStatus: "live", "waiting" with
 * a countdown and a subscribe button, or any other value as playback. Each waiting row starts a
 * CountDownLayout timer and stores it in countDownCounters, keyed by the view's hash. A recycled
 * view can then stop its old timer before it is bound again, and cancelAllTimers stops every
 * stored timer. refreshData and refreshLiveEndData update the backing list after a subscription or
 * the end of a broadcast, then notify the RecyclerView. Taps on the appointment, playback and live
 * views are registered here for the base adapter's child-click listener.
 */
package com.ixratia.elearning.live.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.live.widget.CountDownLayout
import com.ixratia.elearning.views.FontTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.widget.MediumBoldTextView
import com.hty.common_lib.widget.roundimage.RoundedImageView

import org.jetbrains.anko.backgroundResource

class LiveCourseAdapter(layoutResId: Int, data: List<LiveDetailBean>?) : BaseQuickAdapter<LiveDetailBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Entries are overwritten on rebind and never removed, so the map holds at most one timer per
     * countdown view hash.
     */
    private val countDownCounters = SparseArray<CountDownLayout>()

    /**
     * Destroys each stored timer but leaves the entries in the map.
     */
    fun cancelAllTimers() {
        val size = countDownCounters.size()
        for (i in 0 until size) {
            (countDownCounters[countDownCounters.keyAt(i)])?.destroy()
        }
    }

    /**
     * Marks the first item with a matching id as subscribed and redraws the whole list, so its
     * waiting row shows the already-subscribed text on the disabled background. Null entries are
     * skipped, and if nothing matches, nothing happens.
     */
    fun refreshData(id: Int) {
        for (liveDetailBean in data) {
            if (liveDetailBean != null && id == liveDetailBean.id) {
                liveDetailBean.subscribe = true
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Removes the first item whose channelId equals id and notifies only that position. The break
     * matters because removing during the index loop would otherwise shift later items and run
     * past the shrunk list.
     */
    fun refreshLiveEndData(id: String) {
        for (i in 0 until data!!.size) {
            if (id == data?.get(i)?.channelId) {
                data?.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: LiveDetailBean?) {
        val tvName = helper?.getView<TextView>(R.id.tvName)
        val tvLivePrice = helper?.getView<TextView>(R.id.tvIsOpen)
        val llLive = helper?.getView<ImageView>(R.id.llLive)
        val tvTime = helper?.getView<FontTextView>(R.id.tvTime)
        val mTitleBg = helper?.getView<ImageView>(R.id.ivTitleBg)
        val ivHead = helper?.getView<ImageView>(R.id.iv_head)
        val mRlLiveBg = helper?.getView<RelativeLayout>(R.id.rlLiveBg)
        val mEcLive = helper?.getView<RoundedImageView>(R.id.ivLiveBg)
        val tvSubTitle = helper?.getView<MediumBoldTextView>(R.id.tvSubTitle)
        val tvAppointment = helper?.getView<TextView>(R.id.tvAppointment)
        val tvPlayback = helper?.getView<TextView>(R.id.tvPlayback)
        val rlLiveWaiting = helper?.getView<RelativeLayout>(R.id.rlLiveWaiting)
        val rlLive = helper?.getView<RelativeLayout>(R.id.rlLive)
        val countDownLayout = helper?.getView<CountDownLayout>(R.id.cdl_continue_time)
        // stop the timer left over from the previous binding of this recycled view
        val countDownLayout1 = countDownCounters[countDownLayout?.hashCode() ?: 0]
        // Looking up the current view's hash finds the timer that this same view was given on an
        // earlier bind. A missing view uses key 0.
        countDownLayout1?.destroy()
        ImageLoaderUtils.displayImage(UrlConfig.getImageUrl(item?.imageUrl), mEcLive, R.mipmap.icon_default_c)
        ImageLoaderUtils.displayImage(item?.lecturer?.photo, ivHead, R.mipmap.icon_default_avatar)
        helper?.setText(R.id.tv_name, item?.lecturer?.name)
        tvSubTitle?.text = item?.name
        tvName?.text = item?.description
        tvTime?.text = DateUtil.getLiveTitle(item?.startTime)

        // The status strings are compared case-sensitively. Any other value, including null, falls
        // through to the playback state.
        if ("live" == item?.watchStatus) {
            (llLive)?.setImageResource(R.mipmap.n_icon_living)
            tvAppointment?.visibility = View.GONE
            rlLive?.visibility = View.VISIBLE
            rlLiveWaiting?.visibility = View.GONE
            tvPlayback?.visibility = View.GONE
        } else if ("waiting" == item?.watchStatus) {
            (llLive)?.setImageResource(R.mipmap.n_icon_no_start)
            tvAppointment?.visibility = View.VISIBLE
            // item is known to be non-null here because its watchStatus matched "waiting".
            if (item.subscribe) {
                (tvAppointment)?.text = mContext.resources.getString(R.string.home_str_appointment_yet_live)
                (tvAppointment)?.setBackgroundResource(R.drawable.button_disable)
            } else {
                (tvAppointment)?.text = mContext.resources.getString(R.string.home_str_appointment_live)
                (tvAppointment)?.setBackgroundResource(R.drawable.shape_btn_red_cir_bg)
            }
            rlLive?.visibility = View.GONE
            rlLiveWaiting?.visibility = View.VISIBLE
            (tvPlayback)?.visibility = View.GONE
            val residueTime = DateUtil.getResidueTime(item.startTime)
            // When the countdown ends, the row switches in place to the live look.
            // item.watchStatus is not changed, so a later rebind uses the item's stored status
            // again.
            countDownLayout?.setOnCountDownFinishListener(object : CountDownLayout.OnCountDownFinishListener {
                override fun onCountDownFinish() {
                    llLive?.setImageResource(R.mipmap.n_icon_living)
                    tvAppointment?.visibility = View.GONE
                    rlLive?.visibility = View.VISIBLE
                    rlLiveWaiting?.visibility = View.GONE
                    tvPlayback?.visibility = View.GONE
                }
            })
            countDownLayout?.startTime(residueTime)
            // The timer is stored after it starts, so both cancelAllTimers and the next bind of
            // this view can destroy it.
            countDownCounters.put(countDownLayout?.hashCode() ?:0, countDownLayout)
        } else {
            llLive?.setImageResource(R.mipmap.n_icon_playback)
            tvAppointment?.visibility = View.GONE
            rlLive?.visibility = View.GONE
            rlLiveWaiting?.visibility = View.GONE
            tvPlayback?.visibility = View.VISIBLE
        }
        // A chargeType of 1 shows the open-course label with the green-round background. Any other
        // value, including a null item, shows the buy-course label with the pink-round background.
        if (item?.chargeType == 1) {
            tvLivePrice?.text = mContext.getString(R.string.live_str_open_course)
            tvLivePrice?.backgroundResource = R.drawable.shape_live_green_round
            tvLivePrice?.setTextColor(ContextCompat.getColor(mContext, R.color.color_3AAFFE))
        } else {
            tvLivePrice?.text = mContext.getString(R.string.live_str_buy_course)
            tvLivePrice?.backgroundResource = R.drawable.shape_live_pink_round
            tvLivePrice?.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF4036))
        }
        val ivLiveBgSizeParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rlLiveBg)
        layoutParams.height = DisplayUtil.dip2px(40f)
        tvTime?.setTextSize(14f)
        layoutParams.alignWithParent = true
        mTitleBg?.layoutParams = layoutParams
        tvTime?.layoutParams = layoutParams
        ivLiveBgSizeParams.height =
                (DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(16f) * 2) * 87 / 148
        mRlLiveBg?.layoutParams = ivLiveBgSizeParams
        // These are registered again on every bind. Taps on the three children go to the base
        // adapter's child click listener with the row position.
        helper?.addOnClickListener(R.id.tvAppointment)
        helper?.addOnClickListener(R.id.tvPlayback)
        helper?.addOnClickListener(R.id.rlLive)
    }
}
