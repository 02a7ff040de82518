/*
 * Shows a paged list of discussion posts for the board passed in through newInstance. Pages are
 * loaded through QuestionListPresenter, and the results are shown in PlateQuestionAdapter. A
 * refresh, a sort switch or a sub-board switch resets page to 1, so the next success replaces the
 * rows; a load-more appends them instead. Taps on a row open AnswerDetailsActivity with request
 * code 10001, and onActivityResult copies the returned like, reply and share counts back into the
 * matching row. Every request is built from the same shared query fields: parentId, plateId,
 * title, type, page and pageSize.
 */
package com.ixratia.elearning.answer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity
import com.ixratia.elearning.answer.activity.ImageOrVideoActivity
import com.ixratia.elearning.answer.adapter.PlateQuestionAdapter
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.PlateBean
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.ixratia.elearning.answer.bean.VideoForType
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.model.answer.QuestionListView
import com.ixratia.elearning.presenters.answer.QuestionListPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_base_recycleview.*
import org.greenrobot.eventbus.EventBus

/**
 *
 * @Description: 讨论区
 *
 */

class PlateListFragment : BaseMvpFragment<QuestionListPresenter>(), QuestionListView, OnRefreshListener, OnLoadMoreListener, ShareBottomDialog.OnShareClickListener {
    /**
     * Created in initAdapter. It is null until init runs, so every use goes through a safe call.
     */
    private  var mAdapter: PlateQuestionAdapter? = null

    private val TAG: String = PlateListFragment::class.java.simpleName

    /**
     * Page of the latest request, counted from 1. onQuestionListSuccess reads it to choose between
     * replacing and appending, so it must be set before each request is sent.
     */
    var page: Int = 1
    /**
     * A response with fewer items than this ends paging in onQuestionListSuccess.
     */
    var pageSize: Int = 10
    /**
     * Sort key set by refreshDataForHotAndNew. It stays empty until that method is first called.
     */
    private var type: String = ""
    private var title: String = ""
    /**
     * refreshDataForPlateType fills only one of parentId and plateId and clears the other. Before
     * any switch, loadData fills parentId and plateId stays empty.
     */
    private var parentId: String = ""
    private var plateId: String = ""
    /**
     * Board read back from the arguments under PARAM_DATA. loadData and refreshDataForPlateType
     * take its parentId.
     */
    private val pramData by bindArgument<PlateBean>(PARAM_DATA)


    //从帖子列表进入播放详情页
    private fun getOriginalList(bean: AnswerListBean?): java.util.ArrayList<VideoOrImgType> {
        val arrayList: java.util.ArrayList<VideoOrImgType> = java.util.ArrayList<VideoOrImgType>()
        val imgList = bean?.thumbImages
        if (imgList != null) {
            for (item in imgList) {
                if (item != null) {
                    if (item.type == 1) {
                        arrayList.add(VideoOrImgType(item.type, item.original))
                    } else if (item.type == 2) {
                        arrayList.add(VideoOrImgType(item.type, item.videoId))
                    }
                }
            }
        }
        return arrayList
    }

    override fun initLayoutResID() : Int {
        return R.layout.fragment_base_recycleview
    }

    companion object {
        const val PARAM_DATA = "param_data"
        fun newInstance(p: PlateBean): PlateListFragment {
            val fragment = PlateListFragment()
            val bundle = Bundle()
            // Stored in the arguments Bundle so the board is still there when Android re-creates
            // the fragment.
            bundle.putSerializable(PARAM_DATA, p)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun init() {
        initListener()
        initAdapter()
    }

     private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter =
                PlateQuestionAdapter(R.layout.layout_content_item)
         mRecyclerView.adapter = mAdapter
        // setEmptyView assigns to mAdapter?.emptyView, so it must run after mAdapter is created,
        // or the empty view is dropped.
        setEmptyView()

        mAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                position: Int
            ) {
                // Taps that come too soon after the last one are ignored, so a double tap does not
                // open the details screen twice.
                if (FastClickUtil.isFastClick()) {
                    return
                }
                // Rows are cast to AnswerListBean. If the bean is null, questionId 0 is sent.
                val bean: AnswerListBean? = mAdapter?.data?.get(position) as AnswerListBean?
                val bundle = Bundle()
                bundle.putInt("question_detail_data", bean?.questionId ?: 0)
                // Request code 10001 is the one onActivityResult checks before applying the
                // returned counts.
                startActivityForResult(AnswerDetailsActivity::class.java, bundle, 10001)
            }
        }
        mAdapter?.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                position: Int
            ) {
                if (FastClickUtil.isFastClick()) {
                    return
                }
                val bean: AnswerListBean? = mAdapter?.data?.get(position) as AnswerListBean?
                when (view?.id) {
                    R.id.llReply -> {
                        val bundle = Bundle()
                        bundle.putInt("question_type", 1) //帖子回复
                        bundle.putInt("question_detail_data", bean?.questionId ?: 0)
                        startActivityForResult(AnswerDetailsActivity::class.java, bundle, 10001)
                    }

                    R.id.llLike -> {
                        // Liking needs a logged-in user. Guests get the login dialog and no
                        // request is sent.
                        if (!UserManager.isLogin()) {
                            DialogHelper.loginDialog(activity)
                            return
                        }
                        //请求接口，点赞或取消
                        presenter?.let {
                            // The target state is the toggle of myLike: 0 becomes 1, and any other
                            // value becomes 0. The same toggled value is passed again as the last
                            // argument of commentAndQuestionLike.
                            val params: HashMap<String, Any> = it.getLikeParams(
                                when(bean?.myLike){
                                    0 -> 1
                                    else -> 0
                                }, bean?.questionId.toString(), "","",bean?.memberId.toString())
                            it.commentAndQuestionLike(params, bean!!.questionId, when(bean?.myLike){0 -> 1 else -> 0})
                        }
                    }

                    R.id.llShare -> {
                        // The dialog reports a chosen share through onShareClick, which receives
                        // this id as a string.
                        showShareDialog(bean!!.questionId)
                    }

                    R.id.imageOne -> {
                        // Opens the viewer at index 0. If the first thumbnail is a video, a sticky
                        // START_PLAY event is posted. Because it is sticky, a subscriber that
                        // registers later still receives it.
                        ImageOrVideoActivity.start(context, getOriginalList(bean), 0)
                        val info: ThumbImageBO = bean!!.thumbImages!![0]
                        if (info.type == 2) {//视频
                            EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                        }
                    }

                    R.id.imageTwo -> {
                        ImageOrVideoActivity.start(context, getOriginalList(bean), 1)
                        val info = bean!!.thumbImages!![1]
                        if (info.type == 2) {//视频
                            EventBus.getDefault().postSticky(VideoForType("START_PLAY"));
                        }
                    }

                    R.id.imageThree -> {
                        val dataList = getOriginalList(bean)
                        // With more than three media entries, the third tile opens the post
                        // details under the same request code. With three or fewer, it opens the
                        // viewer at index 2.
                        if(dataList.size > 3){
                            val bundle = Bundle()
                            bean?.let { bundle.putInt("question_detail_data", it.questionId) }
                            startActivityForResult(AnswerDetailsActivity::class.java, bundle, 10001)
                        }else{
                            ImageOrVideoActivity.start(context, getOriginalList(bean), 2)
                            val info = bean!!.thumbImages!![2]
                            if (info.type == 2) {//视频
                                EventBus.getDefault().postSticky(VideoForType("START_PLAY"));
                            }
                        }
                    }
                }
            }

        }
    }

    //刷新最新数据
    fun refreshListData(){
        // Page 1 makes the next success replace the list and clear the no-more-data state.
        page = 1
        presenter?.let { it.getCourseCategory(it.getQuestionListParams(parentId, plateId, title, type, page, pageSize),false) }
    }

    private fun initListener() {
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
        // This fragment handles both gestures: onRefresh restarts at page 1, and onLoadMore asks
        // for the next page.
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
    }

    override fun loadData() {
        // parentId is taken from the board again on every loadData. The second argument is true
        // only when the board's type is 0.
        parentId = pramData.parentId.toString()
        presenter?.let { it.getCourseCategory(it.getQuestionListParams(parentId, plateId, title, type, page, pageSize), pramData.type == 0) }
    }

    override fun initPresenter(): QuestionListPresenter {
        return QuestionListPresenter(context, this)
    }


    override fun onQuestionListSuccess(data: AnswerBean) {
        mRefreshLayout?.finishRefresh()
        mRefreshLayout?.finishLoadMore()
        // On page 1 the no-more-data flag is cleared so load-more works again after a refresh, and
        // the rows are replaced; later pages are appended.
        if(page == 1) {
            mRefreshLayout?.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else {
            mAdapter?.addData(data.list)
        }

        // A short page ends paging. For example, pageSize 10 with 7 items returned turns load-more
        // off. Exactly 10 items leave it on, so the next load may return 0 items and only then
        // end.
        if (pageSize > data.list.size) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }

    }

    override fun onQuestionListFail() {
        mRefreshLayout?.finishRefresh()
        mRefreshLayout?.finishLoadMore()
        // Page 1 is never decremented, so page does not drop below 1.
        if (page > 1) page -= 1
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.let { it.getCourseCategory(it.getQuestionListParams(parentId, plateId, title, type, page, pageSize), false) }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request. On failure it is rolled back, so the next
        // load-more asks for the same page again.
        page += 1
        presenter?.let { it.getCourseCategory(it.getQuestionListParams(parentId, plateId, title, type, page, pageSize), false) }
    }

    //显示分享弹框
    private fun showShareDialog(id: Int) {
        val shareInfo = ShareBean()
        // Shares use type "5" with the post id and an empty imageUrl. The title and summary come
        // from string resources.
        shareInfo.shareType = "5"
        shareInfo.shareId = id.toString()
        shareInfo.shareTitle = getString(R.string.app_name)
        shareInfo.summary = getString(R.string.common_str_share_content)
        shareInfo.imageUrl = ""
        val shareBottomDialog = ShareBottomDialog()
        shareBottomDialog.setOnShareClickListener(this)
        shareBottomDialog.showBottomDialog(activity, shareInfo)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing data or missing extras read as 0. Results are applied only when resultCode is 1
        // and requestCode is 10001; all other results are ignored.
        val id = data?.getIntExtra("result_data_id", 0) ?: 0
        if(resultCode == 1 && requestCode == 10001) {
            val like = data?.getIntExtra("result_is_like", 0) ?: 0
            val likeNum = data?.getIntExtra("result_like_num", 0) ?: 0
            val replyNum = data?.getIntExtra("result_reply_num", 0) ?: 0
            val shareNum = data?.getIntExtra("result_share_num", 0) ?: 0
            LogUtil.e(TAG, "likeNum:$likeNum---<>---shareNum:$shareNum---<>---replyNum:$replyNum")
            // The adapter finds the row by post id and overwrites its like state and its three
            // counts.
            mAdapter?.refreshLikeNumData(id, like, likeNum, replyNum, shareNum)
        }
    }

    //点赞
    override fun onClickLikeSuccess(data: Any, position: Int, type: Int) {
        // type carries the toggled value sent with the like request. 0 means an unlike succeeded
        // and any other value means a like; the row is updated before the toast.
        mAdapter?.refreshLikeData(position,type)
        if(type == 0){
            showToast(getString(R.string.answer_str_cancel_like))
        }else{
            showToast(getString(R.string.answer_str_like_success))
        }
    }

    override fun onShareClick(id: String) {
        // id is the string form of the questionId passed to showShareDialog. onShareSuccess
        // receives it back to find the row.
        presenter?.let { it.share(it.getShareParams(id,"",""), id) }
    }

    override fun onShareSuccess(data: Any, id: String) {
        // toInt throws on a non-numeric id. The ids here come from Int.toString in
        // showShareDialog.
        val shareId = id.toInt()
        mAdapter?.refreshShareData(shareId)
    }

    //最热和最新类型切换
    fun refreshDataForHotAndNew(type: String){
        // Stored so that later refreshes and load-mores keep this sort. Page 1 makes the response
        // replace the list.
        this.type = type
        page = 1
        presenter?.let {
            it.getCourseCategory(it.getQuestionListParams(parentId, plateId, title, type, page, pageSize), true)
        }
    }

    //刷新子版块切换数据
    fun refreshDataForPlateType(id: Int?){
        // An id of 0 means the whole board: parentId comes from the board and plateId is empty.
        // Any other id filters by that sub-board and leaves parentId empty. A null id gives
        // plateId "null", because toString is called on the null Int.
        parentId = if (id != null && id == 0) pramData.parentId.toString() else ""
        plateId = if (id != null && id == 0 ) "" else id.toString()
        page = 1
        presenter?.let {
            it.getCourseCategory(it.getQuestionListParams(parentId, plateId, title, type, page, pageSize), true)
        }
    }

     fun setEmptyView() {
        // Inflated against mRecyclerView for its layout params but not attached. The adapter shows
        // it when it has no rows.
        val empty = LayoutInflater.from(activity).inflate(R.layout.recycler_view_empty, mRecyclerView, false)
        val ivEmpty = empty.findViewById<ImageView>(R.id.iv_empty)
        val tvEmpty = empty.findViewById<TextView>(R.id.tv_empty)
        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        tvEmpty.text = getString(R.string.answer_str_no_question)
        mAdapter?.emptyView = empty
    }


}
