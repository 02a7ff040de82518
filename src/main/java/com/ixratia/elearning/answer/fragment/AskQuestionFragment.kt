/*
 * Shows a paged, pull-to-refresh list of a user's forum entries, with the kind of entry chosen by
 * the TypeBean passed to newInstance, where type 2 opens answers and any other type opens
 * discussions. The presenter loads pages into the adapter through onForumListSuccess or
 * onForumListFail, with the shared page counter deciding whether a result replaces or extends the
 * list. Row and child clicks open detail screens, a media viewer, like toggles or the share
 * dialog. Counts changed on detail screens come back through onActivityResult and are pushed into
 * the adapter rows.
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
import com.ixratia.elearning.answer.activity.DiscussDetailActivity
import com.ixratia.elearning.answer.activity.ImageOrVideoActivity
import com.ixratia.elearning.answer.adapter.AskQuestionAdapter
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_base_recycleview.*

import org.greenrobot.eventbus.EventBus

class AskQuestionFragment : BaseMvpFragment<MineAnswerPresenter>(),MineAnswerView,OnRefreshListener,
    OnLoadMoreListener,ShareBottomDialog.OnShareClickListener{
    /**
     * Stays null until initAdapter runs, so every use goes through a safe call and does nothing
     * before then.
     */
    private var mAdapter: AskQuestionAdapter?=null
    private val TAG=AskQuestionFragment::class.java.simpleName
    /**
     * One-based page index sent with each request; refresh resets it to 1, and it moves together
     * with pageSize to decide when the list has no more data.
     */
    var page=1
    var pageSize=10

    /**
     * Bound to the argument that newInstance stores under PARAM_DATA; its type picks the adapter
     * layout mode, the click targets and the empty-state text.
     */
    private val pramData : TypeBean by bindArgument(PARAM_DATA)

    companion object {
        const val PARAM_DATA = "param_data"
        // Puts the TypeBean into the arguments Bundle as a Serializable so the argument binding
        // can read it when the fragment is created.
        fun newInstance(p: TypeBean) =
            AskQuestionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAM_DATA, p)
                }
            }
    }

    // type 1 carries an image (original url), type 2 a video (video id)
    private fun getOriginalList(bean : AnswerListBean?):ArrayList<VideoOrImgType>{
        // Null entries and entries whose type is neither 1 nor 2 are skipped, so the returned list
        // can be shorter than thumbImages.
        val array = bean?.thumbImages
        val tempList = ArrayList<VideoOrImgType>()
        array?.forEach {
            if(it?.type==1){
                tempList.add(VideoOrImgType(it.type,it.original))
            }else if(it?.type ==2){
                tempList.add(VideoOrImgType(it.type,it.videoId))
            }
        }
        return tempList
    }

    override fun initPresenter() = MineAnswerPresenter(context, this)

    override fun initLayoutResID() = R.layout.fragment_base_recycleview

    /**
     * Listeners are attached before the adapter is built; both need the views from the layout
     * returned by initLayoutResID.
     */
    override fun init() {
        initListener()
        initAdapter()
    }

    private fun initAdapter(){
        val manager= LinearLayoutManager(context)
        mRecyclerView.layoutManager = manager
        mAdapter=AskQuestionAdapter(R.layout.item_ask_questions,pramData.type)
        mRecyclerView.adapter = mAdapter
        // Must run after mAdapter is assigned, because setEmptyView hands the view to mAdapter
        // through a safe call that would otherwise do nothing.
        setEmptyView()

        mAdapter?.onItemClickListener= BaseQuickAdapter.OnItemClickListener { _, _, p2 ->
            if(FastClickUtil.isFastClick()) return@OnItemClickListener
            val bean = mAdapter?.data?.get(p2)
            val datas= Bundle()
            // Both branches open DiscussDetailActivity with request code 20001; only non-2 types
            // add question_type 1 to the extras.
            if(pramData.type==2){
                datas.putInt("question_detail_data",bean?.commentId!!)
                startActivityForResult(DiscussDetailActivity::class.java,datas,20001)
            }else{
                val bundle=Bundle()
                bundle.putInt("question_type",1)
                bundle.putInt("question_detail_data",bean?.commentId!!)
                startActivityForResult(DiscussDetailActivity::class.java,bundle,20001)
            }
        }
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            if(FastClickUtil.isFastClick()) return@setOnItemChildClickListener
            val bean = mAdapter?.data?.get(position)
            when(view?.id){
                // Type 2 rows open the answer screen keyed by questionId under request 10001,
                // while other rows open the discussion keyed by commentId under 20001.
                R.id.tvReplyContent->{
                    val data= Bundle()
                    if(pramData.type==2){
                        data.putInt("question_detail_data",bean?.questionId!!)
                        startActivityForResult(AnswerDetailsActivity::class.java,data, 10001)
                    }else{
                        data.putInt("question_type",1)
                        data.putInt("question_detail_data",bean?.commentId!!)
                        startActivityForResult(DiscussDetailActivity::class.java,data,20001)
                    }
                }
                R.id.imageOne-> {
                    // The index passed to the viewer matches the tapped tile, and a sticky
                    // VideoForType event is posted when that thumbnail is a video, so a subscriber
                    // that registers later still receives it.
                    ImageOrVideoActivity.start(context,getOriginalList(bean),0)
                    if(bean?.thumbImages?.get(0)!!.type==2){
                        EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                    }
                }
                R.id.imageTwo-> {
                    ImageOrVideoActivity.start(context,getOriginalList(bean),1)
                    if(bean?.thumbImages?.get(1)!!.type==2){
                        EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                    }
                }
                R.id.imageThree->{
                    // With more than three media items, for example five, the third tile opens the
                    // answer details instead of the viewer.
                    if(getOriginalList(bean).size>3){
                        startAnswerDetailActivityForResult(bean)
                    }else{
                        ImageOrVideoActivity.start(context,getOriginalList(bean),2)
                        if(bean?.thumbImages?.get(2)!!.type==2){
                            EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                        }
                    }
                }
                R.id.llLike->{
                    // Signed-out users get the login dialog and no request is sent.
                    if(!UserManager.isLogin()){
                        DialogHelper.loginDialog(activity)
                        return@setOnItemChildClickListener
                    }
                    if(presenter!=null){
                        // The new state flips the current one: myLike 0 sends 1 to like, and any
                        // other value sends 0 to cancel. The same value is passed on so
                        // onClickLikeSuccess can pick its toast.
                        presenter.commentAndQuestionLike(presenter.getLikeParams(if(bean?.myLike==0) 1 else 0,"",bean?.commentId.toString(),"",bean?.memberId.toString()),bean?.commentId!!,if(bean?.myLike==0) 1 else 0)
                    }
                }
                R.id.llShare->{
                    showShareDialog(bean?.commentId!!)
                }
                R.id.llReply->{
                    val bundle=Bundle()
                    bundle.putInt("question_type",1)
                    bundle.putInt("question_detail_data",bean?.commentId!!)
                    startActivityForResult(DiscussDetailActivity::class.java,bundle,20001)
                }
            }
        }
    }

    private fun initListener() {
        mRefreshLayout.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@AskQuestionFragment)
            setOnLoadMoreListener(this@AskQuestionFragment)
            // Load-more is turned off while the rows do not fill the screen, so a short first page
            // does not trigger a second request.
            setEnableLoadMoreWhenContentNotFull(false)
        }
    }

    /**
     * Registers this fragment as the dialog's listener, so a chosen share target comes back
     * through onShareClick.
     */
    private fun showShareDialog(id:Int) {
        val shareBean = ShareBean()
        shareBean.shareType="5"
        shareBean.shareId=id.toString()
        shareBean.shareTitle=(getString(R.string.app_name))
        shareBean.summary=(getString(R.string.common_str_share_content))
        shareBean.imageUrl=("")

        val bottomDialog= ShareBottomDialog()
        bottomDialog.setOnShareClickListener(this)
        bottomDialog.showBottomDialog(activity, shareBean)
    }

    private fun startAnswerDetailActivityForResult(bean : AnswerListBean?){
        val data= Bundle()
        // A missing questionId is sent as 0 rather than left out.
        data.putInt("question_detail_data",bean?.questionId ?: 0)
        startActivityForResult(AnswerDetailsActivity::class.java,data,10001)
    }

    override fun initData() {
        // The first load uses the initial page value of 1.
        presenter.getMyForumList(presenter.getMyAnswerParams(pramData.type,page,pageSize),false)
    }

    override fun loadData() {

    }


    override fun onForumListSuccess(data: AnswerBean) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // Page 1 replaces the rows and clears any earlier no-more-data state; later pages are
        // appended.
        if(page==1){
            mRefreshLayout?.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        }else{
            mAdapter?.addData(data.list)
        }
        // A short page ends paging: with pageSize 10, a page of 7 rows marks the list as having no
        // more data.
        if(pageSize>data.list.size){
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onForumListFail() {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        // Only load-more pages are rolled back; a failed refresh leaves page at 1.
        if(page>1){
            page--
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        presenter.getMyForumList(presenter.getMyAnswerParams(pramData.type,page,pageSize),false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request and is rolled back in onForumListFail, so a
        // failed load-more requests the same page on the next attempt.
        page++
        presenter.getMyForumList(presenter.getMyAnswerParams(pramData.type,page,pageSize),false)
    }

    /**
     * Type 0 means a like was cancelled, and any other value means a like was added, matching the
     * value chosen in the llLike handler.
     */
    override fun onClickLikeSuccess(data: Any, position: Int, type: Int) {
        mAdapter?.refreshLikeData(position,type)
        if (type == 0) {
            showToast(getString(R.string.answer_str_cancel_like))
        } else {
            showToast(getString(R.string.answer_str_like_success))
        }
    }

    override fun onShareClick(id: String) {
        presenter?.share(presenter?.getShareParams("",id,""),id)
    }

    override fun onShareSuccess(data: Any, id: String) {
        // The id was passed in as a string, so it is parsed back to the integer row id the adapter
        // expects.
        mAdapter?.refreshShareData(Integer.parseInt(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
      }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing Intent gives a null id, and missing extras fall back to 0.
        val id= data?.getIntExtra("result_data_id",0)
        // Result code 1 is honoured only for request 10001 from the answer screen, and result code
        // 2 only for request 20001 from the discussion screen; every other pairing is ignored.
        when(resultCode){
            1->{
                when(requestCode){
                    10001->{
                        val likeStatus= data?.getIntExtra("result_is_like",0)
                        val likeNum= data?.getIntExtra("result_like_num",0)
                        val replyNum= data?.getIntExtra("result_reply_num",0)
                        val shareNum= data?.getIntExtra("result_share_num",0)
                        LogUtil.e(TAG,"likeNum:"+likeNum+"<->shareNum:"+shareNum+"<->replyNum:"+replyNum)
                        // Like state, like count, reply count and share count are passed to the
                        // row matched by id, in that order, so the list shows what changed on the
                        // detail screen.
                        mAdapter?.refreshLikeNumData(id,likeStatus!!,likeNum!!,replyNum!!,shareNum!!)
                    }
                }
            }
            2->{
                when(requestCode){
                    20001->{
                        val likeStatus= data?.getIntExtra("result_is_like",0)
                        val likeNum= data?.getIntExtra("result_like_num",0)
                        val shareNum= data?.getIntExtra("result_share_num",0)
                        val replyNum= data?.getIntExtra("result_reply_num",0)
                        LogUtil.e(TAG,"likeNum:"+likeNum+"<->shareNum:"+shareNum+"<->replyNum:"+replyNum)
                        mAdapter?.refreshLikeNumData(id,likeStatus!!,likeNum!!,replyNum!!,shareNum!!)
                    }
                }
            }
        }
    }


    /**
     * Inflated with mRecyclerView as the parent but not attached, so the layout parameters fit the
     * list while the adapter decides when to show it.
     */
    fun setEmptyView(){
        val recycle_empty: View= LayoutInflater.from(activity).inflate(R.layout.recycler_view_empty, mRecyclerView, false)
        val iv_empty = recycle_empty.findViewById<View>(R.id.iv_empty) as ImageView
        val tv_empty = recycle_empty.findViewById<View>(R.id.tv_empty) as TextView
        iv_empty.setImageResource(R.mipmap.live_no_chat_list)
        // Type 2 shows the no-answer text, and every other type shows the no-discussion text.
        tv_empty.text =if(pramData.type==2) getString(R.string.answer_str_no_answer) else getString(R.string.answer_str_no_discuss)
        mAdapter?.setEmptyView(recycle_empty)
    }
}
