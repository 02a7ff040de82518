/*
 * Shows a paged list of question-and-answer items for one TypeBean type, loaded through
 * MineAnswerPresenter, with pull-to-refresh and load-more. init builds the adapter, timeline
 * decoration and listeners on the created view, and initData asks for page 1. The presenter
 * reports back through the MineAnswerView callbacks, which finish the refresh indicators, adjust
 * the shared page counter and replace or append adapter data. Item taps open AnswerDetailsActivity
 * under request code 10001, and its result updates counts or removes an item in onActivityResult.
 * Likes and shares go through the presenter, and the adapter changes only in the success
 * callbacks.
 */
package com.ixratia.elearning.answer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity
import com.ixratia.elearning.answer.activity.ImageOrVideoActivity
import com.ixratia.elearning.answer.adapter.QuestionAnswerAdapter
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.VideoForType
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.mine.bean.TypeBean
import com.ixratia.elearning.model.answer.MineAnswerView
import com.ixratia.elearning.presenters.answer.MineAnswerPresenter
import com.ixratia.elearning.utils.AnimatorUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.widget.TimelineDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus

/**
 * The presenter calls back through MineAnswerView, SmartRefreshLayout calls onRefresh and
 * onLoadMore, and ShareBottomDialog calls onShareClick on this fragment.
 */
class QuestionAnswerFragment : BaseMvpFragment<MineAnswerPresenter>(), MineAnswerView,
    OnRefreshListener, OnLoadMoreListener,
    ShareBottomDialog.OnShareClickListener {
    
    private val TAG = QuestionAnswerFragment::class.java.simpleName
    
    companion object {
        const val PARAM_DATA: String = "param_data"
        /**
         * The TypeBean is stored serialized under PARAM_DATA, and pramData reads back that same
         * key, so building the fragment here ensures the key is present.
         */
        fun newInstance(p: TypeBean): QuestionAnswerFragment {
            val fragment = QuestionAnswerFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            fragment.arguments = bundle
            return fragment
        }
    }
    
    /**
     * Read from the fragment arguments; its type field is passed in every list request, so it
     * selects which list this fragment shows.
     */
    private val pramData by bindArgument<TypeBean>(PARAM_DATA)
    
    private var mAdapter: QuestionAnswerAdapter? = null
    
    /**
     * One-based page counter. onRefresh resets it to 1, onLoadMore raises it before requesting,
     * and onForumListFail lowers it again when it is above 1.
     */
    var page = 1
    /**
     * Also used as the last-page test in onForumListSuccess: a page with fewer items than this
     * ends load-more.
     */
    var pageSize = 10
    
    /**
     * Created in initAdapter; setShow is switched off when the first page is empty or when the
     * only remaining item is deleted.
     */
    private var mTimelineDecoration: TimelineDecoration? = null
    
    /**
     * Converts the dimension to pixels and truncates it, so 36.75 px becomes 36.
     */
    private fun getDimen( dimeRes: Int): Int {
        return resources.getDimension(dimeRes).toInt()
    }
    
    //获取到图片和视频数据，进入到列表大图
    private fun getOriginalList( serializable: AnswerListBean?): ArrayList<VideoOrImgType> {
        // A null bean or null thumbImages gives an empty list. Type 1 entries carry the original
        // image and type 2 entries carry the videoId; entries of any other type are left out.
        val thumbImages = serializable?.thumbImages
        val mutableListOf = ArrayList<VideoOrImgType>()
        thumbImages?.forEach { thumbImageBO ->
            if (thumbImageBO.type == 1) {
                mutableListOf.add(VideoOrImgType(thumbImageBO.type, thumbImageBO.original))
            } else if (thumbImageBO.type == 2) {
                mutableListOf.add(VideoOrImgType(thumbImageBO.type, thumbImageBO.videoId))
            }
        }
        return mutableListOf
    }
    
    /**
     * The adapter must exist before initListener runs, because every listener is attached inside
     * mAdapter?.let and would be skipped otherwise.
     */
    override fun init() {
        initAdapter()
        initListener()
    }
    
    //初始化适配器相关
    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).let { recycleView ->
            recycleView.layoutManager = LinearLayoutManager(context)
            
            mAdapter = QuestionAnswerAdapter(R.layout.item_answer_questions)
            
            mTimelineDecoration = TimelineDecoration(
                getDimen(R.dimen.dp_36), getDimen(R.dimen.dp_36),
                ContextCompat.getDrawable(context, R.mipmap.icon_edit_step_p),
                getDimen(R.dimen.dp_10), getDimen(R.dimen.dp_1)
            )
            recycleView.addItemDecoration(mTimelineDecoration!!)
            
            recycleView.adapter = mAdapter
            
            // Runs after mAdapter is assigned, because setEmptyView hands the inflated view to the
            // adapter.
            setEmptyView()
        }
        
    }
    
    //添加监听相关
    private fun initListener() {
        // setEnableLoadMoreWhenContentNotFull(false) stops a first page that does not fill the
        // screen from offering load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.let {
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            it.setOnRefreshListener(this)
            it.setOnLoadMoreListener(this)
            it.setEnableLoadMoreWhenContentNotFull(false)
        }
        
        
        mAdapter?.let {
            mAdapter?.onItemClickListener =
                object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                        view: View?,
                        position: Int
                    ) {
                        // Repeated taps within FastClickUtil's interval are ignored, so the
                        // details screen does not open twice.
                        if (FastClickUtil.isFastClick()) {
                            return
                        }
                        // A null bean or null questionId is sent as 0.
                        val bean = mAdapter?.data?.get(position) as AnswerListBean?
                        val bundle = Bundle().apply {
                            // Request code 10001 routes the details screen's result to the count
                            // and delete handling in onActivityResult.
                            putInt(
                                "question_detail_data",
                                bean?.questionId ?: 0
                            )
                        }
                        //评论详情
                        startActivityForResult(
                            AnswerDetailsActivity::class.java,
                            bundle,
                            10001
                        )
                    }
                    
                }
        }
        
        mAdapter?.let {
            // Dispatches on the tapped child view's id. Each branch reads the same AnswerListBean
            // at that position.
            it.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View?,
                    position: Int
                ) {
                    if (FastClickUtil.isFastClick()) {
                        return
                    }
                    val bean = mAdapter?.data?.get(position) as AnswerListBean?
                    when (view?.id) {
                        //点击图片和视频查看大图
                        R.id.imageOne -> {
                            // Opens the viewer at index 0 of the list built by getOriginalList.
                            // When the first thumbnail is a video (type 2), a sticky VideoForType
                            // event is posted, so a subscriber that registers after the activity
                            // starts still receives it.
                            ImageOrVideoActivity.start(
                                context,
                                getOriginalList(bean),
                                0
                            )
                            // Requires a non-null bean with at least one thumbnail; otherwise the
                            // !! or get(0) throws.
                            if (bean?.thumbImages?.get(0)!!.type == 2) {
                                EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                            }
                        }
                        R.id.imageTwo -> {
                            ImageOrVideoActivity.start(
                                context,
                                getOriginalList(bean),
                                1
                            )
                            if (bean?.thumbImages?.get(1)!!.type == 2) {
                                EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                            }
                        }
                        R.id.imageThree -> {
                            // With more than three media entries, the third tile opens the details
                            // screen instead of the viewer. For example, 5 entries open details,
                            // while 3 entries open the viewer at index 2.
                            if (getOriginalList(bean).size > 3) {
                                val bundle = Bundle().apply {
                                    putInt(
                                        "question_detail_data",
                                        bean?.questionId ?: 0
                                    )
                                }
                                startActivityForResult(
                                    AnswerDetailsActivity::class.java,
                                    bundle,
                                    10001
                                )
                            } else {
                                ImageOrVideoActivity.start(
                                    context,
                                    getOriginalList(bean),
                                    2
                                )
                                if (bean?.thumbImages?.get(2)!!.type == 2) {
                                    EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                                }
                            }
                        }
                        R.id.llShare -> {//分享
                            // questionId must be non-null here. The id becomes the shareId, and it
                            // comes back through onShareClick.
                            showShareDialog(bean?.questionId!!)
                            
                        }
                        
                        // Opens details with question_type 1 as well as the id. The same request
                        // code makes the updated counts come back through onActivityResult.
                        R.id.llReply -> {
                            val bundle = Bundle().apply {
                                putInt(
                                    "question_type",
                                    1
                                )
                                putInt(
                                    "question_detail_data",
                                    bean?.questionId ?: 0
                                )
                            }
                            //需要数据更新回来，使用跳转回传值
                            startActivityForResult(
                                AnswerDetailsActivity::class.java,
                                bundle,
                                10001
                            )
                        }
                        
                        R.id.ll_item_like -> {
                            // A logged-out user only sees the login dialog; no request is sent.
                            if (!UserManager.isLogin()) {
                                DialogHelper.loginDialog(activity)
                                return
                            }
                            
                            // The animation plays only when the item is not yet liked (myLike 0).
                            // Unliking has no animation.
                            if (bean != null && bean.myLike == 0) {
                                setAnimator(view!!)
                            }
                            
                            // Toggles the like state: myLike 0 sends 1 (like), and any other value
                            // sends 0 (cancel). The same value is passed as the type that returns
                            // in onClickLikeSuccess, and the adapter is not changed until then.
                            presenter?.commentAndQuestionLike(
                                presenter?.getLikeParams(
                                    if (bean != null && bean.myLike == 0) 1 else 0,
                                    bean?.questionId.toString(), "", "", bean?.memberId.toString()
                                ),
                                bean?.questionId!!,
                                if (bean.myLike == 0) 1 else 0
                            )
                            
                        }
                        
                    }
                }
                
            })
        }
    }
    
    //设置点赞动画
    private fun setAnimator(view: View) {
        // The filled icon is set at once, then iv_item_like_dt is scaled in. The listener's
        // findViewById runs on the animated view itself, which matches its own id, so that view
        // shows at the start and hides at the end.
        view.findViewById<ImageView>(R.id.iv_item_like_pic)?.let {
            it.setImageResource(R.mipmap.icon_item_like_p)
        }
        
        //点赞动画
        AnimatorUtil.scaleShow(view.findViewById(R.id.iv_item_like_dt),
            object :
                ViewPropertyAnimatorListener {
                override fun onAnimationCancel(view: View?) {
                
                }
                
                override fun onAnimationEnd(view: View?) {
                    view?.let {
                        view.findViewById<ImageView>(R.id.iv_item_like_dt)?.let {
                            it.visibility = View.INVISIBLE
                        }
                    }
                }
                
                override fun onAnimationStart(view: View?) {
                    view?.let {
                        view.findViewById<ImageView>(R.id.iv_item_like_dt)?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }
    
    /**
     * Loads the first page with the flag set to true, whereas refresh and load-more pass false.
     */
    override fun initData() {
        presenter?.getMyForumList(presenter?.getMyAnswerParams(pramData.type, page, pageSize), true)
    }
    
    //分享弹窗
    private fun showShareDialog(shareId: Int) {
        // Every field except shareId is the same for every share, and imageUrl is left empty.
        val mShareBean = ShareBean().apply {
            shareType = "5"
            this.shareId = shareId.toString()
            shareTitle = getString(R.string.app_name)
            summary = getString(R.string.common_str_share_content)
            imageUrl = ""
        }
        val mDialog = ShareBottomDialog().apply {
            // Registers this fragment so that the chosen share target reaches onShareClick.
            this.setOnShareClickListener(this@QuestionAnswerFragment)
        }
        mDialog.showBottomDialog(activity, mShareBean)
    }
    
    override fun onShareClick(id: String) {
        // On success, the presenter calls onShareSuccess with the same id.
        presenter?.share(presenter?.getShareParams(id, "", ""), id)
    }
    
    override fun onShareSuccess(data: Any, id: String) {
        mAdapter?.let {
            // The id was made from an Int questionId in showShareDialog, so toInt turns it back
            // into that number.
            mAdapter?.refreshShareData(id.toInt())
        }
    }
    
    //接收外部传递数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null when no Intent came back; a missing extra gives 0.
        val resultId = data?.getIntExtra("result_data_id", 0)
        
        // For request 10001, result code 1 carries updated like, reply and share numbers for
        // resultId, and result code 2 carries a deleted id. Any other code is ignored.
        if (resultCode == 1 && requestCode == 10001) {
            val isLike: Int? =
                data?.getIntExtra("result_is_like", 0)
            val likeNum: Int? =
                data?.getIntExtra("result_like_num", 0)
            val replyNum: Int? =
                data?.getIntExtra("result_reply_num", 0)
            val shareNum: Int? =
                data?.getIntExtra("result_share_num", 0)
            
            mAdapter?.let {
                // The !! values are non-null only when data is present, so result code 1 must come
                // with an Intent.
                mAdapter?.refreshLikeNumData(
                    resultId, isLike!!, likeNum!!,
                    replyNum!!, shareNum!!
                )
            }
            
        } else if (resultCode == 2 && requestCode == 10001) {
            val result: Int? =
                data?.getIntExtra("result_del_id", 0)
            val listSize: Int? = mAdapter?.data?.size
            // The size is read before the deletion, so a list of 1 hides the timeline because it
            // becomes empty, while a list of 3 keeps it shown.
            if (mAdapter != null && listSize != null && listSize == 1) {
                mTimelineDecoration?.setShow(false)
            } else {
                mTimelineDecoration?.setShow(true)
            }
            mAdapter?.let {
                mAdapter?.refreshDelData(result)
            }
        }
    }
    
    
    override fun onForumListFail() {
        // Rolling the counter back makes the next load-more ask for the same page again; page 1
        // stays at 1.
        if (page > 1) {
            page -= 1
        }
        // Both indicators are finished, because the failure may come from either refresh or
        // load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.apply {
            finishRefresh()
            finishLoadMore()
        }
    }
    
    override fun onForumListSuccess(data: AnswerBean) {
        
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.apply {
            finishRefresh()
            finishLoadMore()
        }
        
        // The first page replaces the data and clears any earlier no-more-data state. Later pages
        // are appended.
        if (page == 1) {
            if (data.list.isNotEmpty()) {
                mTimelineDecoration?.setShow(true)
            } else {
                mTimelineDecoration?.setShow(false)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.apply {
                setNoMoreData(false)
            }
            mAdapter?.let {
                mAdapter?.setNewData(data.list)
            }
        } else {
            mAdapter?.let {
                mAdapter?.addData(data.list)
            }
        }
        // With pageSize 10, a page of 7 items ends load-more. A full page of 10 allows one more
        // load, which may come back empty.
        if (pageSize > data.list.size) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.apply {
                finishLoadMoreWithNoMoreData()
            }
            
        }
        
    }
    
    //点赞结果（0-取消点赞，1-点赞）
    override fun onClickLikeSuccess(data: Any, id: Int, Type: Int) {
        // Type echoes the value chosen at the tap: 0 cancels the like and 1 likes, and it also
        // selects the toast.
        mAdapter?.let {
            mAdapter?.refreshLikeData(id, Type)
        }
        if (Type == 0) {
            showToast(getString(R.string.answer_str_cancel_like))
        } else {
            showToast(getString(R.string.answer_str_like_success))
        }
        
    }
    
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request; onForumListFail lowers it again if the request fails.
        page += 1//上拉的操作
        presenter?.getMyForumList(presenter?.getMyAnswerParams(pramData.type, page, pageSize), false)
    }
    
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets to the first page, so onForumListSuccess replaces the list rather than appending.
        page = 1//下拉的操作
        presenter?.getMyForumList(presenter?.getMyAnswerParams(pramData.type, page, pageSize), false)
    }
    
    
    fun setEmptyView() {
        // The RecyclerView is passed only as the layout parent (attach is false). The adapter
        // decides when the empty view is shown.
        val mIvEmpty = LayoutInflater.from(activity)
            .inflate(R.layout.recycler_view_empty, requireView().findViewById<RecyclerView>(R.id.mRecyclerView), false)
        val ivEmpty = mIvEmpty.findViewById<ImageView>(R.id.iv_empty)
        val tvEmpty = mIvEmpty.findViewById<TextView>(R.id.tv_empty)
        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        tvEmpty.text = getString(R.string.answer_str_no_ask)
        mAdapter?.let {
            mAdapter?.setEmptyView(mIvEmpty)
        }
    }
    
    //初始化P层
    override fun initPresenter(): MineAnswerPresenter {
        // The presenter gets this fragment as its view, and that is how the callbacks above are
        // reached.
        return MineAnswerPresenter(context, this)
    }
    
    
    //获取布局文件
    override fun initLayoutResID(): Int {
        // The layout must contain mRecyclerView and mRefreshLayout, since every view lookup in
        // this class uses those ids.
        return R.layout.fragment_base_recyclerview
    }
    
    /**
     * Left empty; loading happens in initData and in the refresh and load-more callbacks.
     */
    override fun loadData() {
    
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
