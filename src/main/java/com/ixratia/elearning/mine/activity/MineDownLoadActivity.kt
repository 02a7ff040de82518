/*
 * Shows the user's downloaded videos in a DownloadedFragment and lets them switch between a browse
 * mode and an edit mode that has a select-all box and a delete bar. The current mode is kept as
 * the right-hand title text itself (管理 or 完成), and every change passes that same string to the
 * fragment through showDeleteVideo. EventBus events keep the screen in step with the rest of the
 * app: one resets the mode after a delete, one mirrors the fragment's selection into the
 * select-all box, and one shows or hides the remaining-downloads banner. The fragment calls
 * onEditedChange when its rows change.
 */
package com.ixratia.elearning.mine.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.ccplay.model.DownloadService
import com.ixratia.elearning.cc.ui.mine.onEditedChangeListener
import com.ixratia.elearning.event.DeleteSuccessEvent
import com.ixratia.elearning.event.DownLoadedItemCheckEvent
import com.ixratia.elearning.event.VideoDownLoadFinishNum
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.mine.fragment.DownloadedFragment
import com.hty.common_lib.base.activity.BaseActivity
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.SPUtil
import com.hty.common_lib.widget.IosAlertDialog

import kotlinx.android.synthetic.main.activity_download.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineDownLoadActivity : BaseActivity(), onEditedChangeListener {


    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Latest id reported by a DownLoadedItemCheckEvent.
     */
    private var mId = "0"

    var mineDownLoadedFragment: DownloadedFragment? = null

    private var mRightTxt: TextView? = null
    /**
     * Puts the fragment into downloaded_container. init must create mineDownLoadedFragment before
     * this runs, or the !! throws.
     */
    private fun initFreeListenFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.downloaded_container,
            mineDownLoadedFragment!!
        ).commit()
    }

    /**
     * 管理 means browse mode and 完成 means edit mode. The value doubles as the button label.
     */
    private var mDownloadedStatus: String = "管理"

    private fun initListener() {
        // The banner opens the in-progress downloads screen, with repeat taps inside 1000 ms
        // ignored.
        shadow_view.setSingleClickListener(1000L) {
            startActivity(DownLoadingActivity::class.java)

        }
        mRightTxt?.setOnClickListener {
            val downLoadedSize = mineDownLoadedFragment?.downloadInfos?.size
            // Edit mode can only be entered when the fragment holds at least one downloaded item;
            // otherwise a toast is shown instead.
            if (downLoadedSize!! > 0) {
                clickManager()
            } else {
                showToast("请先去下载视屏")

            }

        }
        // A click listener, not the checked-change one, pushes select-all to the fragment. Because
        // of this, setting isChecked in onItemCheck does not select or clear every row again.
        cbAll.setOnClickListener {
            mineDownLoadedFragment?.let {
                it.onAllChangeClickItem(cbAll.isChecked)
            }

        }

        // Only relabels the box, so it follows both user taps and changes made from onItemCheck.
        cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {

                cbAll.text = "取消全选"

            } else {

                cbAll.text = "全选"
            }
        }
        tvDelete.setSingleClickListener(1000L) {
            // Counts the rows marked isChoose. The fragment deletes only after the dialog's
            // confirm button is pressed.
            var mDeleteNum = 0
            mineDownLoadedFragment?.downloadInfos?.onEach {
                if (it.isChoose == true) {
                    mDeleteNum++
                }
            }
            if (mDeleteNum == 0) {
                showToast("请选择要删除的课程")
            } else {
                IosAlertDialog(context).builder()
                    .setTitle(this@MineDownLoadActivity.getString(R.string.mine_str_del_title))
                    .setMsg(this@MineDownLoadActivity.getString(R.string.mine_str_del_content))
                    .setPositiveButton(this@MineDownLoadActivity.getString(R.string.common_str_confirm),
                        R.color.color_FF2B3C,
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                mineDownLoadedFragment?.onDeleteVideoClick()
                            }
                        })
                    .setNegativeButton(
                        this@MineDownLoadActivity.getString(R.string.common_str_cancel),
                        null
                    ).show()

            }


        }


    }

    /**
     * Picks the transition from the label currently shown, so the label and mDownloadedStatus must
     * stay in step. Any other text leaves everything unchanged.
     */
    fun clickManager() {
        val managerTxt = mRightTxt?.text.toString()
        if ("管理" == managerTxt) {
            setRightTxt("完成")
            mDownloadedStatus = "完成"
            //循环并设置为不选中
            mineDownLoadedFragment?.onAllChangeClick(false)
            mineDownLoadedFragment?.showDeleteVideo(mDownloadedStatus)
            // rlBottom holds the select-all box and the delete button, and is visible only in edit
            // mode.
            findViewById<LinearLayout>(R.id.rlBottom).visibility = View.VISIBLE
        } else if ("完成" == managerTxt) {
            setRightTxt("管理")
            mDownloadedStatus = "管理"
            mineDownLoadedFragment?.showDeleteVideo(mDownloadedStatus)
            findViewById<LinearLayout>(R.id.rlBottom).visibility = View.GONE
        }
    }


    override fun initLayoutResID(): Int {
        return R.layout.activity_download
    }


    /**
     * Order matters: the fragment is created before initListener and initFreeListenFragment use
     * it, and mRightTxt is looked up after setRightTxt has set its label.
     */
    override fun init() {
        setStatus()
        setBackClick()
        setTitleTxt("我的下载")
        setRightTxt(mDownloadedStatus)
        setHideLines()
        setStatusBarPadding(0, 0, 0)
        mRightTxt = findViewById(R.id.mRightTxt)
        mineDownLoadedFragment = DownloadedFragment.newInstance()
        initListener()
        initFreeListenFragment()
    }

    //用来刷新状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelItem(deleteSuccessEvent: DeleteSuccessEvent) {
        // After a delete succeeds, the screen returns to browse mode and hides the delete bar.
        mDownloadedStatus = "管理"
        setRightTxt(mDownloadedStatus)
        mineDownLoadedFragment?.showDeleteVideo(mDownloadedStatus)
        findViewById<LinearLayout>(R.id.rlBottom).visibility = View.GONE
    }

    //Fragment编辑状态变化时同步状态
    override fun onEditedChange(visible: Boolean) {

        // With rows left the current mode stays; the button and the fragment get the status as it is.
        if (visible) {
            setRightTxt(mDownloadedStatus)
            mineDownLoadedFragment?.showDeleteVideo(mDownloadedStatus)
        } else {
            // When the fragment reports no editable rows, the screen is forced back to browse mode
            // whatever the current mode was.
            mDownloadedStatus = "管理"
            setRightTxt(mDownloadedStatus)
            mineDownLoadedFragment?.showDeleteVideo(mDownloadedStatus)
            findViewById<LinearLayout>(R.id.rlBottom).visibility = View.GONE
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinish(videoDownLoadFinishNum: VideoDownLoadFinishNum) {
        // num is the count of downloads still pending. For example, 3 shows the banner reading
        // 剩余下载3, while 0 hides it.
        if (videoDownLoadFinishNum.num > 0) {
            shadow_view.visibility = View.VISIBLE
            tvDownLoadingTxt.visibility = View.VISIBLE
            tvRemainDownload.text = "剩余下载" + videoDownLoadFinishNum.num
        } else {
            shadow_view.visibility = View.GONE
            tvDownLoadingTxt.visibility = View.GONE
            //标记为true时不提示下载完成
            if (!(SPUtil.get("delete_all_data_flag", false) as Boolean)) {
                showToast("全部视频已下载完毕")
            }
            SPUtil.put("delete_all_data_flag", false)
        }
        LogUtil.e("WYQ_NUM", "VIDEO_FINISH" + videoDownLoadFinishNum.num)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemCheck(checkin: DownLoadedItemCheckEvent) {
        //保存选中的id
        mId = checkin.mID
        // The box mirrors whether the fragment reports everything selected, and the checked-change
        // listener updates its label.
        cbAll.isChecked = checkin.isFinish
    }


    /**
     * Runs on every resume. Starting a service that is already running only delivers another start
     * command to it.
     */
    override fun onResume() {
        super.onResume()
        val intent = Intent(context, DownloadService::class.java)
        startService(intent)
    }


}
