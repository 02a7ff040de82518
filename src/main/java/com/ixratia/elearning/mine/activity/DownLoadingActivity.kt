/*
 * Hosts the in-progress download list in a DownLoadingFragment and drives its edit mode from the
 * title bar. init creates the fragment, wires the listeners and then adds the fragment to
 * downloading_container. The right title text toggles between manage and done, showing or hiding
 * the bottom bar with its select-all, delete and start/pause-all controls, and passes the mode to
 * the fragment through showDeleteVideo. The fragment reports back through onSelectPosItem,
 * onDeleteSuccess and onEditedChange to keep the select-all box, the pause button label and the
 * edit mode in step. Visible label text doubles as state: both the mode and the pause direction
 * are read back from button text.
 */
package com.ixratia.elearning.mine.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ui.mine.onEditedChangeListener
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.mine.fragment.DownLoadingFragment
import com.ixratia.elearning.mine.listener.OnDeleteSuccessListener
import com.ixratia.elearning.mine.listener.OnSelectPosListener
import com.hty.common_lib.base.activity.BaseActivity
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.widget.IosAlertDialog
import kotlinx.android.synthetic.main.activity_downloading.*

/**
 * 正在下载
 */
class DownLoadingActivity : BaseActivity(), onEditedChangeListener, OnDeleteSuccessListener, OnSelectPosListener {
    private var mRightTxt: TextView? = null
    private var mineDownLoadingFragment: DownLoadingFragment? = null
    // Remembers the current mode label so onEditedChange can restore it when the list becomes
    // editable again.
    private var mDownloadedStatus: String = "管理"

    override fun initLayoutResID(): Int {
        return R.layout.activity_downloading
    }

    /**
     * 接受全选回调，触发点击全部
     */
    override fun onSelectPosItem(isVisible: Boolean) {
        // This only sets the check state; the click listener that forwards selection to the
        // fragment runs on user clicks, not on programmatic changes, so this does not call back
        // into the fragment.
        cb_all.isChecked = isVisible
    }

    /**
     * 接受全选转态，删除状态
     */
    override fun onDeleteSuccess(isVisible: Boolean) {
        // A true flag labels the button start-all and unchecks it; false labels it pause-all and
        // checks it. The tvPauseTxt click handler reads this label to decide which way to switch.
        if (isVisible) {
            tvPauseTxt.text = "全部开始"
            tvPauseTxt.isChecked = false
            LogUtil.e("BTN_STATE", "全部开始")
        } else {
            tvPauseTxt.text = "全部暂停"
            tvPauseTxt.isChecked = true
            LogUtil.e("BTN_STATE", "全部暂停")
        }
    }

    /**
     * 管理,完成切换
     */
    fun clickManager() {
        // The branch depends on the right button's current text; any other text, or a null
        // mRightTxt, which gives the string "null", does nothing.
        when (mRightTxt?.text.toString()) {
            "管理" -> {
                this.setRightTxt("完成")
                mDownloadedStatus = "完成"
                mineDownLoadingFragment?.onAllChangeClick(false)
                mineDownLoadingFragment?.showDeleteVideo(mDownloadedStatus)
                rlBottom.visibility = View.VISIBLE
            }
            "完成" -> {
                this.setRightTxt("管理")
                mDownloadedStatus = "管理"
                mineDownLoadingFragment?.showDeleteVideo(mDownloadedStatus)
                rlBottom.visibility = View.GONE
            }
        }
    }

    /**
     * 加载列表
     */
    private fun initFreeListenFragment() {
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Relies on init having created the fragment before this runs.
        fragmentTransaction.add(R.id.downloading_container, mineDownLoadingFragment!!).commit()
    }

    /**
     * 点击事件集合
     */
    private fun initListener() {
        //点击管理
        mRightTxt?.let {
            mRightTxt!!.setSingleClickListener {
                // An empty download list shows a toast instead of entering manage mode.
                val count = mineDownLoadingFragment?.getDownloadInfos()?.size

                if (count!! > 0) {
                    clickManager()
                } else {
                    this.showToast("请先去下载视屏")
                }
            }
        }
        //点击全选
        cb_all.setOnClickListener {
            mineDownLoadingFragment?.onAllChangeClickItem(cb_all.isChecked)
        }
        //点击改变全选字样
        cb_all.setOnCheckedChangeListener { _, isChecked ->
            cb_all.text = if (isChecked) "取消全选" else "全选"
        }
        //点击删除按钮
        tv_delete.setSingleClickListener {
            // Counts chosen items so the confirmation dialog only appears when at least one is
            // selected.
            var count = 0
            mineDownLoadingFragment?.getDownloadInfos()?.forEach {
                if (it.downloadInfo.isChoose()) {
                    count++
                }
            }
            if (count == 0) {
                this.showToast("请选择要删除的课程")
                return@setSingleClickListener
            }
            IosAlertDialog(context).builder()
                .setTitle(this.getString(R.string.mine_str_del_title))
                .setMsg(this.getString(R.string.mine_str_del_content))
                .setPositiveButton(this.getString(R.string.common_str_confirm), R.color.color_FF2B3C) {
                    mineDownLoadingFragment?.onDeleteVideoClick()
                    mineDownLoadingFragment?.initAllPause()
                }
                .setNegativeButton(this.getString(R.string.common_str_cancel), null)
                .show()
        }
        //点击全部开始按钮
        tvPauseTxt.setSingleClickListener {
            // The direction comes from the label set by onDeleteSuccess: start-all passes false to
            // setPauseState, pause-all passes true.
            if ("全部开始" == tvPauseTxt.text.toString()) {
                mineDownLoadingFragment?.setPauseState(false)
            } else if ("全部暂停" == tvPauseTxt.text.toString()) {
                mineDownLoadingFragment?.setPauseState(true)
            }

        }

    }

    override fun init() {
        this.setStatus()
        this.setBackClick()
        this.setTitleTxt("正在下载")
        this.setRightTxt("管理")
        this.setHideLines()
        this.setStatusBarPadding(0, 0, 0)

        mRightTxt = findViewById(R.id.mRightTxt)
        // The fragment must exist before initListener and initFreeListenFragment, since both use
        // it.
        mineDownLoadingFragment = DownLoadingFragment.newInstance()
        initListener()
        initFreeListenFragment()
    }

    /*** 编辑状态**/
    override fun onEditedChange(visible: Boolean) {
        // When visible, the last mode label (manage or done) is restored; otherwise the mode is
        // forced back to manage and the bottom bar is hidden.
        if (visible) {
            this.setRightTxt(mDownloadedStatus)
            mineDownLoadingFragment?.showDeleteVideo(mDownloadedStatus)
        } else {
            mDownloadedStatus = "管理"
            this.setRightTxt(mDownloadedStatus)
            mineDownLoadingFragment?.showDeleteVideo(mDownloadedStatus)
            rlBottom.visibility = View.GONE
        }
    }
}
