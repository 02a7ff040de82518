/*
 * Fills the lecturer, title, start time and description views from a LiveDetailBean passed as a
 * fragment argument, and opens TeacherInfoActivity for the lecturer on tap. newInstance stores the
 * bean in the arguments, and mLiveBean reads it back under the same key.
 */
package com.ixratia.elearning.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.Checkable

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.response.SelectDetailResponse
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.home.activity.TeacherInfoActivity
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.hty.common_lib.base.fragment.BaseFragment
import com.hty.common_lib.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.fragment_live_info.*

class LiveInfoFragment : BaseFragment() {

    companion object {
        /**
         * Key used both for writing the argument in newInstance and for reading it through
         * bindArgument.
         */
        var LIVE_DATA = "Live_data"
        fun newInstance(p: LiveDetailBean): LiveInfoFragment {
            val fragment = LiveInfoFragment ()
            val bundle = Bundle()
            bundle.putSerializable(LIVE_DATA, p)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mLiveBean: LiveDetailBean? by bindArgument(LIVE_DATA)

    override fun init() {
        // With no bean or no lecturer, the views keep their layout defaults and no click listener
        // is set.
        if (mLiveBean?.lecturer==null)return
        ImageLoaderUtils.displayImage(mLiveBean!!.lecturer.photo, detail_lesson_teacher_iv, R.mipmap.icon_default_avatar)
        detail_lesson_teacher_name_tx.text = mLiveBean!!.lecturer.name
        // A levelId of 5 picks one badge image; every other value gets the other one.
        if (mLiveBean!!.lecturer.levelId == 5) {
            detail_lesson_teacher_rank_tx.setImageResource(R.mipmap.ic_answer_speaker_gradient)
        } else {
            detail_lesson_teacher_rank_tx.setImageResource(R.mipmap.ic_answer_lecturer_gradient)
        }
        tvLiveTitle.text = mLiveBean!!.name
        tvStartTime.text = mLiveBean?.startTime + "直播开始"
        tvDesc.text = mLiveBean!!.description
        rlTeacherInfo.setOnClickListener (View.OnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 600 ms of the last accepted click are ignored unless the view is
            // Checkable. For example, taps at 1000 and 1400 ms open the screen once, and a third
            // tap at 1700 ms opens it again.
            if (currentTimeMillis - rlTeacherInfo.getLastClickTime() <= 600 && rlTeacherInfo !is Checkable) {
                return@OnClickListener
            }
            rlTeacherInfo.setLastClickTime(currentTimeMillis)
            val bundle = Bundle()
            val teacherData = SelectDetailResponse()
            // Only the lecturer id, as a string, is filled in before the object is passed under
            // TeacherInfoData.
            teacherData.iecturerId = mLiveBean!!.lecturer.id.toString()
            bundle.putSerializable("TeacherInfoData", teacherData)
            startActivity(TeacherInfoActivity::class.java, bundle)
        })
    }

    override fun initData() {

    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_live_info
    }
}
