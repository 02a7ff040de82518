/*
 * Shows a list of downloaded chapter entries passed in through the fragment arguments, or a
 * no-data text when that list is null or empty. newInstance stores the list, onAttach takes the
 * host context as the click listener, and init builds the RecyclerView adapter; init calls
 * requireView, so it needs the view to exist. Taps and long presses on rows go to the host
 * listener with the row position. The host can later redraw the rows, mark a selected row, or
 * scroll the enclosing BounceScrollView to a row, and these act only once the adapter or view
 * exists.
 */
package com.ixratia.elearning.mine.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.model.Interface.OnItemClickListener
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.mine.adaper.LocalVideoPlayAdapter
import com.ixratia.elearning.mine.bean.DownloadFinishBean
import com.ixratia.elearning.views.BounceScrollView
import com.hty.common_lib.base.fragment.BaseFragment

/*
 * 作用　：本地视频目录
 */
class LocalVideoPlayFragment : BaseFragment() {

    /**
     * Stays null when the list is null or empty, because only setChapterData creates it, so the ?.
     * calls on it below then do nothing.
     */
    private var mAdapter: LocalVideoPlayAdapter? = null
    private var mOnItemClickListener: OnItemClickListener? = null

    private val isContinueStudy: Int by bindArgument(IS_CONTINUE_STUDY)

    private val groupList: List<DownloadFinishBean.ChapterChildBean>? by bindArgument(PARAM_DATA)   //大纲数据

    companion object {
        const val IS_CONTINUE_STUDY = "isContinueStudy"
        const val PARAM_DATA = "param_data"

        fun newInstance(groupList: List<DownloadFinishBean.ChapterChildBean>): LocalVideoPlayFragment {
            val args = Bundle()
            val fragment = LocalVideoPlayFragment()
            // The list goes into args, so each instance keeps its own list, also when recreated.
            args.putSerializable(PARAM_DATA, ArrayList(groupList))
            fragment.arguments = args
            return fragment
        }
    }

    @LayoutRes
    override fun initLayoutResID(): Int = R.layout.fragment_local_video_play

    override fun init() {
        // When the list is null or empty, no adapter is built and only the no-data text is added
        // to the display.
        if (null != groupList && groupList!!.size > 0) {
            requireView().findViewById<TextView>(R.id.tvNoData).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.visibility = View.VISIBLE
            setChapterData()
        } else {
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
        }

    }

    override fun initData() {

    }

    @SuppressLint("CheckResult")
    private fun setChapterData() {
        //大纲数据
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(context)
        mAdapter = LocalVideoPlayAdapter(R.layout.listitem_group)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mAdapter?.setNewData(groupList)
        // The adapter parameter is ignored and the field mAdapter is passed instead, together with
        // the tapped position.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onItemClick(mAdapter, position)
            }
        }
        mAdapter?.setOnItemLongClickListener { adapter, view, position ->
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onItemLongClick(mAdapter, position)
            }
            // Returned even when there is no listener, so every long press counts as handled.
            true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host context does not implement OnItemClickListener, the cast throws, the
            // error is only printed, and row taps are then ignored.
            mOnItemClickListener = context as OnItemClickListener?
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    /**
     * Last position given to setOutlinePos.
     */
    private var gPos = -1

    /**
     * Rebinds every row without giving the adapter a new list, and does nothing until the adapter
     * exists.
     */
    fun refreshDownloadProgress() {
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 设置大纲滚动的位置
     */
    fun setScrollPos(gPos: Int) {
        if (groupList == null || groupList!!.isEmpty()) return
        // The row is looked up 600 ms later, when the view may already be gone, and this check
        // stops requireView from throwing in that case.
        Handler().postDelayed({
            if (view == null) return@postDelayed
            // Picks the child after gPos unless gPos + 1 would pass the list size. With 5 rows,
            // gPos 2 picks child 3, and gPos 5 picks child 5 instead of 6. getChildAt gives null
            // for an index with no attached child, and then nothing scrolls.
            val itemView =
                requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
                    ?.getChildAt(if (gPos + 1 > groupList!!.size) gPos else gPos.plus(1))
            if (null != itemView) {
                // Scrolls the outer BounceScrollView to 6 pixels above the child's top, which is
                // measured within the RecyclerView.
                requireView().findViewById<BounceScrollView>(R.id.mBounceScrollView)?.scrollTo(0, itemView.top.run {
                    this - 6
                })
            }
        }, 600)

    }

    /**
     * 设置大纲选中的位置
     */
    fun setOutlinePos(gPos: Int) {
        this.gPos = gPos
        mAdapter?.setSelectPos(gPos)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
