/*
 * Shows a paged list of comments for the item whose id comes from the fragment arguments, and lets
 * each row be liked, replied to, shared, deleted, opened in a detail screen or have its media
 * viewed. User actions call CommentPresenter, which reports back through the CommentView callbacks
 * below; those callbacks update HomeAnswerDetailAdapter and the load-more footer. The fields page
 * and sortType are shared by every list request. Any path that should replace the list rather than
 * append to it sets page to 1 before requesting. The detail screen is started with request code
 * 20001, and onActivityResult reads its result to update counts or reload.
 */
package com.ixratia.elearning.answer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.DiscussDetailActivity
import com.ixratia.elearning.answer.activity.ImageOrVideoActivity
import com.ixratia.elearning.answer.adapter.HomeAnswerDetailAdapter
import com.ixratia.elearning.answer.bean.AnswerDetailsBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.CommentBean
import com.ixratia.elearning.answer.bean.CommentListBean
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.answer.bean.VideoForType
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.answer.widget.BottomCommentDialog
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.model.answer.CommentView
import com.ixratia.elearning.presenters.answer.CommentPresenter
import com.ixratia.elearning.utils.AnimatorUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import kotlinx.android.synthetic.main.fragment_base_recyclerview.*

import org.greenrobot.eventbus.EventBus

class AnswerDetailFragment : BaseMvpFragment<CommentPresenter>(), CommentView,
    ShareBottomDialog.OnShareClickListener , OnLoadMoreListener {
    private val TAG = AnswerDetailFragment::class.java.simpleName
    private var mAdapter: HomeAnswerDetailAdapter? = null

    /** 当前页 */
    private var page = 1

    /** 每页条目数 */
    private var pageSize = 10

    /**
     * Sort order sent with every list request; starts at 2 and is replaced only by onRefresh or
     * screenRefreshData, so later load-more pages keep the last chosen order.
     */
    private var sortType = 2

    /**
     * Unsent reply text kept between reply dialogs: BottomCommentDialog reports edits through
     * sendContent, the next dialog is opened with this text, and it is cleared only after a reply
     * is posted successfully.
     */
    private var inputCommentContent = ""
    private var mKeyMapDialog : BottomCommentDialog? = null
    /** 参数 */
    private val pramData: AnswerDetailsBean by bindArgument(PARAM_DATA)

    companion object {
        /** 跳转的参数 */
        const val PARAM_DATA = "param_data"
        // Puts the bean into the arguments under PARAM_DATA, where the delegated pramData property
        // reads it back; its id keys every comment list request.
        fun newInstance(p: AnswerDetailsBean): AnswerDetailFragment {
            val fragment = AnswerDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * initListener must run before the first request so load-more is wired, and the adapter must
     * exist before setEmptyView, whose safe call would otherwise do nothing.
     */
    override fun init() {
        initListener()
        initAllQuestionAdapter()
    }

    override fun initData() {
        presenter?.getCommentList(presenter.getCommentListParams(pramData.id, sortType, page, pageSize), false)
    }

    override fun loadData() {
    }

    override fun initPresenter(): CommentPresenter {
        return CommentPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_base_recyclerview
    }

    /**
     * The page number is raised before the request; onCommentListFail lowers it again so a failed
     * page is asked for again on the next load-more.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.getCommentList(presenter.getCommentListParams(pramData.id, sortType, page, pageSize), false)
    }

    override fun onShareClick(platform: String) {
        // Called by ShareBottomDialog once a platform is picked; the result comes back through
        // onShareSuccess.
        presenter?.share(presenter.getShareParams("", platform, ""), platform)
    }

    /**
     * A posted reply reloads the list from page 1 with the current sort, then empties the kept
     * draft and the open dialog's text so the next reply starts blank.
     */
    override fun onAddReplySuccess(data: CommentReplyDetail) {
        // 发布评论成功,刷新操作
        setNewDataAndRefresh()
        inputCommentContent = ""
        mKeyMapDialog?.clearTxt()
        showToast(getString(R.string.answer_str_reply_success))
    }

    /**
     * type is the value sent in the like request: 0 means the like was removed, any other value
     * means it was added.
     */
    override fun onClickLikeSuccess(data: Any, likeNum: Int, type: Int) {
        // 点赞(取消点赞)成功
        mAdapter?.refreshLikeData(likeNum, type)
        if (type == 0) {
            showToast(getString(R.string.answer_str_cancel_like))
        } else {
            showToast(getString(R.string.answer_str_like_success))
        }
    }

    override fun onClickFollowSuccess(data: Any, type: Int) {
    }

    override fun onCommentListFail() {
        // Undoes the increment from onLoadMore. For example, if loading page 3 fails, page goes
        // back to 2 and the next load-more asks for 3 again. Page 1 is never lowered below 1.
        if (page > 1) page--
        mRefreshLayout.finishLoadMore()
    }

    override fun onCommentListSuccess(data: CommentBean) {
        //加载更多
        mRefreshLayout.finishLoadMore()
        // Page 1 replaces the whole list and clears any earlier no-more-data state, which is why
        // every reload path sets page to 1 first.
        if (page == 1) {
            mRefreshLayout.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else {
            mAdapter?.addData(data.list)
        }
        // A page shorter than pageSize is taken as the last one. For example, 7 items with
        // pageSize 10 stops further load-more, while exactly 10 items keeps it enabled.
        if (pageSize > data.list.size) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onDelSuccess(data: Any, position: Int) {
        // 删除成功
        mAdapter?.delItemData(position)
    }

    override fun onPublishAnswerFail(errMsg: String) {
    }

    override fun onPublishAnswerSuccess(data: Any) {
    }

    override fun onQuestionDetailSuccess(data: AnswerListBean) {
    }

    override fun onRefreshQuestionDetailSuccess(data: AnswerListBean) {
    }

    override fun onShareSuccess(data: Any, shareId: String) {
        // The share id is the comment id set as text in showShareDialog, so it is turned back into
        // an Int to find the row.
        mAdapter?.refreshShareData(shareId.toInt())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 20001 is the request code used by startAnswerDetailActivityForResult. Result code 2
        // carries updated like, share and reply counts for one comment, which are written into its
        // row. Result code 3 reloads the list from page 1.
        val resultDataId = data?.getIntExtra("result_data_id", 0)
        if (resultCode == 2 && requestCode == 20001){
            val isLike = data?.getIntExtra("result_is_like", 0)
            val likeNum = data?.getIntExtra("result_like_num", 0)
            val shareNum = data?.getIntExtra("result_share_num", 0)
            val replyNum = data?.getIntExtra("result_reply_num", 0)
            LogUtil.e(TAG,"likeNum:$likeNum---<>---shareNum:$shareNum---<>---replyNum:$replyNum")
            mAdapter?.refreshLikeNumData(resultDataId, isLike!!, likeNum!!, replyNum!!, shareNum!!)
        } else if (resultCode == 3 && requestCode == 20001){
            //需要刷新数据
            page = 1
            presenter?.getCommentList(presenter.getCommentListParams(pramData.id, sortType, page, pageSize), false)
        }
    }

    /** 刷新数据 */
    fun onRefresh(type: Int) {
        sortType = type
        page = 1
        // Differs from screenRefreshData only in the final flag passed to getCommentList (false
        // here, true there); both reset to page 1 with the new sort.
        presenter?.getCommentList(presenter.getCommentListParams(pramData.id, sortType, page, pageSize), false)
    }

    /** 点击筛选 */
    fun screenRefreshData(type: Int) {
        sortType = type
        page = 1
        presenter?.getCommentList(presenter.getCommentListParams(pramData.id, sortType, page, pageSize), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** 只允许上拉加载更多 */
    private fun initListener() {
        // Pull-to-refresh is off, so only load-more reaches onLoadMore. With the content-not-full
        // option off, a list shorter than the screen does not trigger load-more on its own.
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setOnLoadMoreListener(this)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    /**解答详情*/
    private fun initAllQuestionAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = HomeAnswerDetailAdapter(R.layout.layout_answer_detail_item)
        mRecyclerView.adapter = mAdapter
        setEmptyView()
        // 列表详情(一级评论)
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // FastClickUtil drops rapid repeat taps so the detail screen is not opened twice.
                if (FastClickUtil.isFastClick()) return
                val itemData = mAdapter?.data?.get(position) as CommentListBean?
                startAnswerDetailActivityForResult(0, itemData)
            }
        })
        // 子控件点击：图片、回复、点赞、分享、删除
        mAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                if (FastClickUtil.isFastClick()) return
                val itemData = mAdapter?.data?.get(position) as CommentListBean?
                when(view?.id){
                    R.id.imageOne -> {
                        //查看大图
                        ImageOrVideoActivity.start(context, getOriginalList(itemData), 0)
                        // When the tapped thumbnail is a video (type 2), a sticky VideoForType
                        // event is posted. Because it is sticky, a subscriber registered
                        // afterwards in the viewer still receives it.
                        if (itemData?.thumbImages?.get(0)!!.type == 2){
                            EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                        }
                    }
                    R.id.imageTwo -> {
                        //查看大图
                        ImageOrVideoActivity.start(context, getOriginalList(itemData), 1)
                        if (itemData?.thumbImages?.get(1)!!.type == 2){
                            EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                        }
                    }
                    R.id.imageThree -> {
                        //查看大图
                        val itemData1 = getOriginalList(itemData)
                        // The third slot opens the viewer only when there are at most three media
                        // items. With more, for example 5, the tap opens the detail screen
                        // instead.
                        if (itemData1.size > 3) {
                            startAnswerDetailActivityForResult(0, itemData)
                        } else {
                            ImageOrVideoActivity.start(context, getOriginalList(itemData), 2)
                            if (itemData?.thumbImages?.get(2)!!.type == 2){
                                EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                            }
                        }
                    }
                    R.id.tvDelComment -> {
                        // 删除当前问题或是回复
                        deleteComment(itemData)
                    }
                    // Replying and liking both show the login dialog and stop when no user is
                    // logged in.
                    R.id.llItemComment -> {
                        // 回复当前问题(回复)（弹出软键盘等）
                        if (!UserManager.isLogin()){
                            DialogHelper.loginDialog(activity)
                            return
                        }
                        showBottomCommentDialog(itemData?.commentId.toString(), itemData?.fromMemberId.toString())
                    }
                    R.id.llItemLike -> {
                        // 点赞(取消点赞)
                        if (!UserManager.isLogin()){
                            DialogHelper.loginDialog(activity)
                            return
                        }
                        // myLike 0 means not yet liked, so the tap sends 1 and plays the like
                        // animation; otherwise it sends 0 to remove the like, with no animation.
                        if (itemData?.myLike == 0) {
                            view?.let { setAnimator(it) }
                        }
                        // 评论的 ID 为 评论的 ID，评论的回复 ID 为 ""
                        presenter?.run {
                            val likeParams = getLikeParams(
                                    if (itemData?.myLike == 0) 1 else 0, "",
                                    itemData?.commentId.toString(), "",
                                    itemData?.fromMemberId.toString()
                            )
                            commentAndQuestionLike(likeParams,
                                    itemData?.commentId!!, if (itemData.myLike == 0) 1 else 0)
                        }
                    }
                    R.id.llShare -> {
                        // 分享
                        showShareDialog(itemData?.commentId!!)
                    }
                }
            }
        })
    }

    /**
     * Switches the row's like icon to the pressed image, then runs a scale animation on the tapped
     * view. The shining image is visible while the animation plays and is hidden again when it
     * ends.
     */
    private fun setAnimator(v: View) {
        v.findViewById<ImageView>(R.id.ivItemLike)?.setImageResource(R.mipmap.icon_item_like_p)
        AnimatorUtil.scaleShow(v, object : ViewPropertyAnimatorListener {
            override fun onAnimationStart(view: View?) {
                view?.findViewById<ImageView>(R.id.ivItemLikeShining)?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(view: View?) {
            }

            override fun onAnimationEnd(view: View?) {
                view?.findViewById<ImageView>(R.id.ivItemLikeShining)?.visibility = View.INVISIBLE

            }
        })
    }

    /** 获取原图集合 */
    private fun getOriginalList(itemData: CommentListBean?): ArrayList<VideoOrImgType> {
        // Only type 1 (image, original URL) and type 2 (video, video id) entries are kept, in
        // their original order; entries of other types or null entries are skipped.
        val thumbImages = itemData?.thumbImages
        val result = arrayListOf<VideoOrImgType>()
        thumbImages?.forEach {
            if (it?.type == 1){
                // 图片
                result.add(VideoOrImgType(it.type, it.original))
            } else if (it?.type == 2) {
                //视频
                result.add(VideoOrImgType(it.type, it.videoId))
            }
        }
        return result
    }

    /** 删除 */
    private fun deleteComment(bean: CommentListBean?) {
        // The dialog is 300dp wide on tablets and otherwise 80% of the screen width, for example
        // 864 px on a 1080 px wide screen. The delete request is sent only after the user
        // confirms, and the row is removed in onDelSuccess.
        MessageDialog.Builder(context)
            .setTitle(getString(R.string.main_str_tip))
            .setMessage(getString(R.string.answer_str_delete_reply_content))
            .setConfirm(getString(R.string.common_str_confirm))
            .setCancel(getString(R.string.common_str_cancel))
            .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    // 删除成功后回调删除列表数据
                    presenter?.run {
                        val delParams = getDelParams(
                            bean?.commentId ?: throw NullPointerException(),
                            TYPE_COMMENT ?: throw NullPointerException()
                        )
                        delComment(delParams, bean?.commentId ?: throw NullPointerException())
                    }
                }

                override fun onCancel(dialog: BaseDialog) {
                }
            }).show()

    }

    /** 回复评论 */
    private fun showBottomCommentDialog(commentId: String, toMemberId: String) {
        // A new dialog is built on every call, reusing the kept draft. The comment and member ids
        // are captured by the listener, so each send replies to the row that opened this dialog.
        val sureTxt = resources.getString(R.string.answer_str_input_content)
        mKeyMapDialog = null
        mKeyMapDialog = BottomCommentDialog(sureTxt, inputCommentContent, object : BottomCommentDialog.SendBackListener {
            override fun sendBack(txt: String) {
                // The dialog closes on send even if the presenter returns no parameters, in which
                // case nothing is posted.
                mKeyMapDialog?.dismiss()
                presenter?.run {
                    val addReplyParams = addReplyParams(commentId, toMemberId, txt)
                    if (addReplyParams != null) {
                        addReplyComment(addReplyParams)
                    }
                }
            }

            override fun sendContent(txt: String) {
                inputCommentContent = txt
            }
        })
        mKeyMapDialog?.show(childFragmentManager, "reply_comment")
    }

    /** 删除一级评论列表中的数据 */
    fun delItemData(position: Int) {
        mAdapter?.delItemData(position)
    }

    /**
     * Share type "5" with the comment id as shareId; this fragment is registered as the click
     * listener, so the chosen platform comes back through onShareClick.
     */
    private fun showShareDialog(commentId: Int) {
        val mShareBean = ShareBean()
        mShareBean.shareType = "5"
        mShareBean.shareId = commentId.toString()
        mShareBean.shareTitle = getString(R.string.app_name)
        mShareBean.summary = getString(R.string.common_str_share_content)
        mShareBean.imageUrl = ""
        val mShareDialog = ShareBottomDialog()
        mShareDialog.setOnShareClickListener(this)
        mShareDialog.showBottomDialog(activity, mShareBean)
    }

    /**
     * Every call here passes type 0, so question_type is added only for type 1. The comment id is
     * added when present, and 20001 ties the result to onActivityResult.
     */
    private fun startAnswerDetailActivityForResult(type: Int, itemData: CommentListBean?) {
        val detailBundle = Bundle()
        detailBundle.putInt("into_type", 1)
        if (type == 1) {
            detailBundle.putInt("question_type", 1)
        }
        itemData?.commentId?.let { detailBundle.putInt("question_detail_data", it) }
        startActivityForResult(DiscussDetailActivity::class.java, detailBundle, 20001)
    }

    /** 重新请求数据 */
    fun reloadListData() {
        // Same as setNewDataAndRefresh: initData requests page 1 with the current sort and
        // replaces the list.
        page = 1
        initData()
    }

    /** 添加了新的评论，刷新数据 */
    fun setNewDataAndRefresh() {
        page = 1
        presenter?.getCommentList(presenter.getCommentListParams(pramData.id, sortType, page, pageSize), false)
    }

    /**
     * Inflated without attaching to the RecyclerView; the adapter shows this view whenever its
     * data list is empty.
     */
    fun setEmptyView() {
        val view = LayoutInflater.from(context).inflate(
            R.layout.recycler_view_empty,
            mRecyclerView,
            false
        )
        val imageView = view.findViewById<ImageView>(R.id.iv_empty)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)
        tvEmpty.text = getString(R.string.answer_str_no_answer)
        imageView.setImageResource(R.mipmap.live_no_chat_list)
        mAdapter?.setEmptyView(view)
    }
}
