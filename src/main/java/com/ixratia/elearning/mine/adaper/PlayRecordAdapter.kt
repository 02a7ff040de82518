/*
 * Binds each play-record entry to a list row. convert looks up the row's views, loads the cover
 * image, and fills in the title, the total duration, the watch progress and the study time.
 * watchSchedule is read as a fraction held in a string and multiplied by 100 for both the progress
 * bar and the "观看N%" label. totalTime is read as seconds and shown as a clock-style duration. The
 * cover is resized on every bind to a fixed 4:3 box.
 */
package com.ixratia.elearning.mine.adaper

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.DateUtils
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.bean.PlayRecordBean
import com.ixratia.elearning.polyv.util.PolyvTimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.NumberUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView

class PlayRecordAdapter(layoutId: Int) : BaseQuickAdapter<PlayRecordBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: PlayRecordBean) {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        val tvLook = helper?.getView<TextView>(R.id.btn_look)

        val txTime = helper?.getView<TextView>(R.id.tv_record_time)
        val progreess = helper?.getView<ProgressBar>(R.id.progressBar)
        val txTitle = helper?.getView<TextView>(R.id.tv_record_title)
        val ivIcon = helper?.getView<RoundedImageView>(R.id.iv_picture)

        val tvCourseTime = helper?.getView<TextView>(R.id.tvCountDuration)

        ImageLoaderUtils.displayImage(item.imageUrl, ivIcon, R.mipmap.icon_default_c)

        txTitle?.text = "${item.chapterName} · ${item.childName}"
        tvCourseTime?.text = DateUtils.getTime(item.totalTime)
        // A watchSchedule of "0.355" gives 35.5, which toInt truncates to progress 35; a null or
        // empty value gives 0.
        progreess?.progress =if (StringUtil.isNotEmpty(item.watchSchedule)) (item.watchSchedule!!.toFloat()*100).toInt() else 0

        layoutParams.rightMargin = DisplayUtil.dip2px(8F)
        layoutParams.width = DisplayUtil.dip2px(140F)
        // Height is three quarters of the width in whole pixels, so a 420 px width gives a 315 px
        // height.
        layoutParams.height = layoutParams.width * 3 / 4
        ivIcon?.layoutParams = layoutParams

        try {
            // This replaces the DateUtils text set above: totalTime in seconds becomes
            // milliseconds, e.g. "90" gives 90000, and a null totalTime becomes 0.
            var timeTxt = PolyvTimeUtils.generateTime(
                    (item.totalTime?.toFloat()?.times(1000))?.toLong() ?: 0)
            tvCourseTime?.text = timeTxt
        }catch (e : Exception){
            // Any exception from parsing or formatting leaves a zero duration instead.
            tvCourseTime?.text = "00:00:00"
        }

          try {
            // Uses the same fraction as the progress bar but passes it through
            // NumberUtils.ceilNum; a parse failure shows 0%.
            tvLook?.text = "观看${if (StringUtil.isNotEmpty(item.watchSchedule)) NumberUtils.ceilNum(item.watchSchedule!!.toDouble()*100) else 0}%"
            }catch (e : Exception){
                tvLook?.text = "观看0%"
            }
        txTime?.text = item.studyTime
    }

}
