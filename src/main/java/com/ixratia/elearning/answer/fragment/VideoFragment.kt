/*
 * Shows one video page of an image-or-video viewer. A bean passed in the arguments gives the URL
 * and position, and a child PolyvPlayerFragment built from them does the playing. Visibility
 * hints, lifecycle callbacks and two sticky bus events share three flags to decide when that
 * player starts, resumes or stops, and onDestroy releases it. Tapping the video area closes the
 * host activity.
 */
package com.ixratia.elearning.answer.fragment

import android.os.Bundle
import android.os.Handler

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.ImageOrVideoActivity
import com.ixratia.elearning.answer.bean.ImageOrVideoBean
import com.ixratia.elearning.answer.bean.VideoForType
import com.ixratia.elearning.answer.bean.VideoLoadFinishState
import com.ixratia.elearning.exam.fragment.PolyvPlayerFragment
import com.ixratia.elearning.ext.bindArgument
import com.hty.common_lib.base.fragment.BaseFragment
import com.hty.common_lib.utils.LogUtil

import kotlinx.android.synthetic.main.fragment_video.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("PropertyName")
class VideoFragment : BaseFragment() {

    companion object {
        const val delayMillis = 1000L
        const val ANSWER_FLAG = "answer"
        const val PARAM_DATA = "param_data"

        /**
         * Stores the bean under PARAM_DATA as a Serializable, where pramData reads it back; init,
         * setUserVisibleHint and the load-finished handler require it to be present.
         */
        fun newInstance(p: ImageOrVideoBean): VideoFragment {
            val f = VideoFragment()
            val b = Bundle()
            b.putSerializable(PARAM_DATA, p)
            f.arguments = b
            return f
        }
    }

    private var mVideoFragment: PolyvPlayerFragment? = null
    private var isFirstPlay = true
    /**
     * Set only by the sticky VideoForType event; init plays only when this and isVisibleToUser are
     * both true.
     */
    private var isNowPlay = false
    private var isVisibleToUser = false
    private val pramData: ImageOrVideoBean? by bindArgument(PARAM_DATA)

    override fun initLayoutResID(): Int {
        return R.layout.fragment_video
    }

    override fun initData() {

    }

    private fun initListener() {
        flVideo.setOnClickListener {
            activity?.let {
                (it as ImageOrVideoActivity)?.finish()
            }
        }
    }

    override fun init() {
        if (mVideoFragment == null) {
            mVideoFragment = PolyvPlayerFragment(pramData?.url, pramData!!.pos, ANSWER_FLAG)
        }

        // 添加 PlayerFragment
        val fragmentTransaction = childFragmentManager.beginTransaction()
        mVideoFragment?.let {
            // Puts the player into the container with its position as the tag, e.g. pos 3 gives
            // tag "3".
            fragmentTransaction.replace(com.hty.common_lib.R.id.container, it, pramData!!.pos.toString()).commit()

        }

        // Starts only when a START_PLAY event has arrived and the page is visible, and then only
        // after the one-second delayMillis.
        if (isNowPlay && isVisibleToUser) {
            Handler().postDelayed({
                mVideoFragment?.startPlay()
            }, delayMillis)
            LogUtil.e(ANSWER_FLAG, "delayMillis")
        }

        initListener()
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * 记录是否需要立即开始播放
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onClickEvent(objEvent: VideoForType?) {
        if (objEvent == null) return
        val flag = objEvent.flag
        // Any flag other than "START_PLAY" clears isNowPlay, so the latest event decides. Sticky
        // delivery also hands over an event posted before this fragment registered.
        isNowPlay = flag == "START_PLAY"
        LogUtil.e(ANSWER_FLAG, "isNowPlay："+isNowPlay)

    }

    /**
     * 视频加载完成时，若当前页不可见则停止播放
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onClickEvent(objEvent: VideoLoadFinishState?) {
        if (objEvent == null) return
        LogUtil.e(ANSWER_FLAG, "pos："+objEvent.pos)
        // Acts only on the event whose pos equals this page's, stopping a player that finished
        // loading while its page is hidden.
        if (objEvent.pos==pramData!!.pos&&!isVisibleToUser) {
            mVideoFragment?.onStop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoFragment?.onDestroy()
        mVideoFragment = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mVideoFragment?.onStop()
        LogUtil.e(ANSWER_FLAG,"onPause")
    }


    override fun onResume() {
        super.onResume()
        if (isVisibleToUser){
            mVideoFragment?.continuePlay()
        }
        LogUtil.e(ANSWER_FLAG,"onResume")
    }

    /**
     * A hidden page stops its player; a visible one starts on its first show and resumes on later
     * ones. When the player is still null, these safe calls do nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.e("isVisible","isVisibleToUser:$isVisibleToUser"+"<-->"+pramData!!.pos)
        this.isVisibleToUser = isVisibleToUser
        if (!isVisibleToUser) {
            mVideoFragment?.onStop()
        }
        if (isVisibleToUser) {
            if (isFirstPlay) {
                mVideoFragment?.startPlay()
                isFirstPlay = false
            } else {
                mVideoFragment?.continuePlay()
            }

        }
    }
}
