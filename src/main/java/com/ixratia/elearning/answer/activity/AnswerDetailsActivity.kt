/*
 * Shows one answer post with its author header, pictures and like, follow, share and comment
 * counts, and hosts AnswerDetailFragment for the comment list below it. CommentPresenter requests
 * come back through the CommentView callbacks here, which store the latest AnswerListBean in
 * detailData and redraw the header. The click handlers then read detailData to build follow, like,
 * share and delete requests. Replies go through ImageCommentDialog: each picked picture is
 * uploaded in its own request, the returned URLs are collected in sb, and the reply is published
 * once the upload counter reaches the picture count. Closing hands the updated counts back to the
 * caller through the result intent.
 */
package com.ixratia.elearning.answer.activity

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.AnswerDetailPicAdapter
import com.ixratia.elearning.answer.bean.AnswerDetailsBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.CommentBean
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.answer.bean.ThumbImageBO
import com.ixratia.elearning.answer.bean.VideoForType
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.answer.fragment.AnswerDetailFragment
import com.ixratia.elearning.answer.widget.ImageCommentDialog
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.network.manage.NetworkManage
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener
import com.ixratia.elearning.cc.network.request.UpdateFileRequest
import com.ixratia.elearning.cc.network.response.UpdateFileResponse
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.event.DelCommentEvent
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.event.RefreshCommentEvent
import com.ixratia.elearning.ext.lastClickTime
import com.ixratia.elearning.model.answer.CommentView
import com.ixratia.elearning.presenters.answer.CommentPresenter
import com.ixratia.elearning.utils.AnimatorUtil
import com.ixratia.elearning.views.CircleImageView
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.widget.GridItemDecoration
import com.hty.common_lib.widget.MediumBoldTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives presenter results as CommentView, pull-to-refresh as OnRefreshListener and the chosen
 * share target as ShareBottomDialog.OnShareClickListener.
 */
class AnswerDetailsActivity : BaseMvpActivity<CommentPresenter>(), CommentView,
    OnRefreshListener, ShareBottomDialog.OnShareClickListener {

    /**
     * Created once in initFragment and reused, so refresh, sort and delete calls below go to the
     * same fragment instance.
     */
    private var mAnswerDetailFragment: AnswerDetailFragment? = null
    /**
     * Read from the QUESTION_TYPE extra in initIntent. It is only forwarded to the fragment
     * through AnswerDetailsBean.
     */
    private var intoType = 0
    /**
     * Read from the QUESTION_DETAIL_DATA extra. Every detail, publish, like and delete request is
     * keyed by it, so initIntent must run before any request is built.
     */
    private var questionId = 0
    /**
     * Stays null until the first detail response arrives. Handlers that need it either return
     * early or use safe calls, and finish() reports its fields back to the caller.
     */
    private var detailData: AnswerListBean? = null
    private var mImgAdapter: AnswerDetailPicAdapter? = null
    /**
     * Rebuilt on every showBottomCommentDialog call. It stays non-null afterwards, which lets
     * onActivityResult push picked pictures and the keyboard back into it.
     */
    private var mKeyMapDialog: ImageCommentDialog? = null

    /**
     * Counts finished uploads, whether they succeeded or failed with a code other than "104".
     * publishQuestion only fires when this equals selectList.size.
     */
    private var uploadNum = 0
    /**
     * Sort mode for the comment list: 2 when rbHot is checked and 1 when rbNew is checked. It
     * starts at 2 and is passed to every fragment refresh.
     */
    private var isClickScreen = 2

    /**
     * Holds the reply text between dialog openings, so a dismissed dialog reopens with the same
     * draft.
     */
    private var inputCommentContent = ""
    /**
     * Pictures picked for the reply. They build up across picker rounds until clearPublish empties
     * the list.
     */
    val selectList = ArrayList<LocalMedia>()
    /**
     * Collects uploaded URLs, each followed by a comma. Entries are appended in callback order, so
     * the order can differ from the selection order.
     */
    private var sb = StringBuffer()
    /**
     * Resets the whole reply draft: text, pictures, upload counter and URL buffer. It runs after
     * both publish success and publish failure, so a failed publish also discards the draft.
     */
    private fun clearPublish() {
        //回复的内容
        inputCommentContent = ""
        mKeyMapDialog?.clearTxt()
        //回复的图片
        selectList.clear()
        //发布帖子
        uploadNum = 0
        sb.setLength(0)
    }

    /**
     * Asks for confirmation before deleting the answer. On confirm, the presenter's delete call
     * reports back through onDelSuccess, which closes the screen with result 2.
     */
    fun deleteComment() {
        MessageDialog.Builder(this)
            .setTitle(getString(R.string.main_str_tip))
            .setMessage(getString(R.string.answer_str_delete_answer_content))
            .setConfirm(getString(R.string.common_str_confirm))
            .setCancel(getString(R.string.common_str_cancel))
            .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    presenter?.apply {
                        delComment(presenter?.getDelParams(questionId, 1), questionId)
                    }
                }

                override fun onCancel(dialog: BaseDialog) {

                }
            }).show()
    }

    /**
     * Maps thumbnails to viewer entries. Type 1 carries the original image URL and type 2 carries
     * the video id; any other type is left out of the list.
     */
    private fun getOriginalList(imgList: MutableList<ThumbImageBO>?): ArrayList<VideoOrImgType> {
        val list = ArrayList<VideoOrImgType>()
        imgList?.forEach {
            if (it.type == 1) {
                list.add(VideoOrImgType(it.type, it.original))
            } else if (it.type == 2) {
                list.add(VideoOrImgType(it.type, it.videoId))
            }
        }
        return list
    }

    /**
     * Adds the fragment with the type and id read from the intent, so it must run after
     * initIntent.
     */
    private fun initFragment() {
        mAnswerDetailFragment = mAnswerDetailFragment ?: AnswerDetailFragment.newInstance(
            AnswerDetailsBean(
                intoType,
                questionId
            )
        )
        // Uses add, not replace, so each call places another copy of the fragment into
        // fl_container.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, mAnswerDetailFragment!!).commit()
    }

    /**
     * Every click handler here ignores a second tap within 600 ms on the same view, tracked
     * through the lastClickTime extension. Checkable views skip that check.
     */
    private fun initListener() {
        getBackView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                if ((currentClickTime - v.lastClickTime > 600 || v is Checkable)) {
                    v.lastClickTime = currentClickTime
                    finish()
                }
            }
        })
        getRightView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                if ((currentClickTime - v.lastClickTime > 600 || v is Checkable)) {
                    v.lastClickTime = currentClickTime
                    deleteComment()
                }
            }
        })
        // Load-more is turned off, so this layout only drives pull-to-refresh, which reaches
        // onRefresh.
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setEnableLoadMore(false)
        // mImgAdapter is created in initView, which init calls first; otherwise this safe call
        // would attach no listener.
        mImgAdapter?.setOnItemClickListener { adapter, view, position ->
            if (FastClickUtil.isFastClick()) {
                return@setOnItemClickListener
            }
            val dataList = adapter.data
            // The viewer gets the filtered list together with the clicked adapter position.
            ImageOrVideoActivity.start(
                context,
                getOriginalList(dataList as MutableList<ThumbImageBO>),
                position
            )
            // For a video, a sticky START_PLAY event is posted, so a subscriber that registers
            // after this call still receives it.
            if ((dataList as MutableList<ThumbImageBO>)[position].type == 2) {
                val videoForType = VideoForType("START_PLAY")
                EventBus.getDefault().postSticky(videoForType)
            }
        }
        findViewById<TextView>(R.id.tvSendReply).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                if ((currentClickTime - v.lastClickTime > 600 || v is Checkable)) {
                    v.lastClickTime = currentClickTime
                    //如果未登录
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(this@AnswerDetailsActivity)
                        return
                    }
                    showBottomCommentDialog()
                }

            }

        })
        findViewById<RelativeLayout>(R.id.rlFollow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                if ((currentClickTime - v.lastClickTime > 600 || v is Checkable)) {
                    v.lastClickTime = currentClickTime
                    //如果未登录
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(this@AnswerDetailsActivity)
                        return
                    }
                    if (presenter != null) {
                        // Toggles the follow state: a current myFollow of 0 sends 1, and any other
                        // value sends 0. The same value is passed on so onClickFollowSuccess can
                        // store it.
                        val followType = if (detailData?.myFollow == 0) 1 else 0
                        presenter?.setFollowParams(followType, detailData?.memberId.toString())
                            ?.let { presenter?.memberFollow(it, if (detailData?.myFollow == 0) 1 else 0) }
                    }
                }
            }
        })
        findViewById<LinearLayout>(R.id.llLike).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                if ((currentClickTime - v.lastClickTime > 600 || v is Checkable)) {
                    v.lastClickTime = currentClickTime
                    //如果未登录
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(this@AnswerDetailsActivity)
                        return
                    }
                    // Without loaded detail there is no commentId or memberId to like against, so
                    // the tap is ignored.
                    if (detailData == null) return
                    //未点赞时播放动画
                    if (detailData?.myLike == 0) {
                        setAnimator()
                    }

                    presenter?.apply {
                        // Same toggle as follow: myLike 0 sends 1, and anything else sends 0.
                        val likeType = if (detailData?.myLike == 0) 1 else 0
                        getLikeParams(likeType, questionId.toString(), detailData?.commentId.toString(), "", detailData?.memberId.toString())
                            .let {
                                val commentId = detailData?.commentId ?: throw NullPointerException()
                                commentAndQuestionLike(it, commentId, if (detailData?.myLike == 0) 1 else 0)
                            }
                    }

                }
            }
        })
        findViewById<TextView>(R.id.ivToShare).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                if ((currentClickTime - v.lastClickTime > 600 || v is Checkable)) {
                    v.lastClickTime = currentClickTime
                    // 显示分享弹窗
                    showShareDialog(detailData?.questionId ?: 0)
                }
            }
        })
        // 回答数：在单独的回答页回答（返回结果 3，见 onActivityResult 的 30001）
        findViewById<TextView>(R.id.ivToPos).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                if ((currentClickTime - v.lastClickTime > 600 || v is Checkable)) {
                    v.lastClickTime = currentClickTime
                    // Opening the separate answer page needs a logged-in user and loaded detail,
                    // because detailData is passed to it as a Serializable.
                    if (!UserManager.isLogin()) {
                        DialogHelper.loginDialog(this@AnswerDetailsActivity)
                        return
                    }
                    if (detailData == null) return
                    val bundle = android.os.Bundle()
                    bundle.putSerializable(PublishAnswerActivity.PARAM_ANSWER_KEY, detailData)
                    startActivityForResult(PublishAnswerActivity::class.java, bundle, 30001)
                }
            }
        })

        findViewById<RadioGroup>(R.id.radioGroup)?.apply {
            // Only rbHot and rbNew change the mode. Any other checked id re-sends the current mode
            // to the fragment.
            setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rbHot -> {
                        isClickScreen = 2
                    }
                    R.id.rbNew -> {
                        isClickScreen = 1
                    }
                }


                mAnswerDetailFragment?.screenRefreshData(isClickScreen)
            }
        }
        findViewById<TextView>(R.id.tvMajor).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                if ((currentClickTime - v.lastClickTime > 600 || v is Checkable)) {
                    v.lastClickTime = currentClickTime
                    // topicId is passed as is, so it may be null before detail has loaded.
                    TopicDetailActivity.startActivity(context, detailData?.topicId)
                }
            }

        })
    }

    private fun initView() {
        // 设置评论标题
        findViewById<TextView>(R.id.tvBarTxt).text = "评论"

        // 设置评论排序
        findViewById<RadioGroup>(R.id.radioGroup).visibility = View.VISIBLE

        // Thumbnails are laid out three per row with 5dp gaps.
        findViewById<RecyclerView>(R.id.rcAnswerImg)?.layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rcAnswerImg)?.addItemDecoration(
            GridItemDecoration.Builder(context).setHorizontalSpan(R.dimen.dp_5)
                .setVerticalSpan(R.dimen.dp_5).setShowLastLine(false).build()
        )
        // The adapter starts empty and is filled by setHeaderData.
        mImgAdapter = AnswerDetailPicAdapter(R.layout.item_answer_detail_pic)
        findViewById<RecyclerView>(R.id.rcAnswerImg)?.adapter = mImgAdapter


    }

    /**
     * 发布回复评论
     */
    private fun publishQuestion() {

        // Publishes only after the last upload callback. For example, with 3 pictures, the first
        // two callbacks leave uploadNum at 1 and 2 and return, and the third reaches 3 and
        // publishes.
        if (uploadNum == selectList.size) {
            val pid = ""
            var referImgUrl = ""
            // Drops the trailing comma: "u1,u2," becomes "u1,u2". An empty buffer, such as when
            // every upload failed, sends an empty string.
            referImgUrl = if (TextUtils.isEmpty(sb.toString())) ""
            else sb.toString().substring(0, sb.toString().length - 1)
            // 调用发布接口
            presenter?.apply {
                presenter?.setPublishAnswerParams(questionId, inputCommentContent, pid, referImgUrl)
                    ?.let {
                        publishAnswer(it)
                    }
            }

        }
    }

    /**
     * 点赞的小动画 放大缩小消失
     */
    fun setAnimator() {
        // Shows the liked icon right away, before the server confirms. onClickLikeSuccess sets it
        // again from the returned type.
        findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.icon_item_like_p)
        // The shining overlay is visible only while the scale animation runs and is hidden again
        // when it ends.
        AnimatorUtil.scaleShow(findViewById<View>(R.id.llLike) as LinearLayout, object : ViewPropertyAnimatorListener {
            override fun onAnimationStart(view: View?) {
                val iv = findViewById<ImageView>(R.id.ivLikeShining)
                iv.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(view: View?) {
                val iv = findViewById<ImageView>(R.id.ivLikeShining)
                iv.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(view: View?) {

            }
        })
    }

    /**
     * Redraws the header from a detail response. It only runs from onQuestionDetailSuccess, not
     * from the silent refresh.
     */
    private fun setHeaderData(mData: AnswerListBean) {
        val authorId = mData.fromMember.memberId
        val member = UserInfoInstance.instance?.userInfo?.member
        // When the logged-in member wrote the answer, the right view shows the delete icon and
        // following oneself is hidden.
        if (member != null && authorId == member.id) {
            setRightImg(R.mipmap.ic_del_dot)
            // 屏蔽关注按钮
            findViewById<RelativeLayout>(R.id.rlFollow).visibility = View.GONE
        }
        ImageLoaderUtils.displayImage(
            mData.fromMember.avatar, findViewById<CircleImageView>(R.id.ivHead),
            R.mipmap.icon_default_avatar
        )
        findViewById<MediumBoldTextView>(R.id.tvName).text = mData.fromMember.nickName
        setLevelForTeacher(mData)
        findViewById<TextView>(R.id.tvTime)?.text = mData.publishTime
        findViewById<TextView>(R.id.tvDesc).text = mData.content
        if (TextUtils.isEmpty(mData.topicName)) {
            findViewById<TextView>(R.id.tvMajor).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvMajor).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMajor).text = mData.topicName
        }
        // myFollow 0 shows the add-follow label; any other value shows the followed label.
        if (mData.myFollow == 0) {
            findViewById<TextView>(R.id.tvFollow).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddFollow).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvFollow).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddFollow).visibility = View.GONE
        }
        if (mData.myLike == 1) {
            findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.icon_item_like_p)
        } else {
            findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.icon_item_like_n)
        }
        // Counts of zero are shown as empty text rather than "0".
        findViewById<TextView>(R.id.ivToShare).text = if (mData.shareNum == 0) "" else mData.shareNum.toString()
        findViewById<TextView>(R.id.ivToPos).text = if (mData.commentNum == 0) "" else mData.commentNum.toString()
        findViewById<TextView>(R.id.tvLikeNum).text = if (mData.likeNum == 0) "" else mData.likeNum.toString()
        val imgList = mData.thumbImages
        // The picture grid is hidden when there are no thumbnails; the adapter still receives the
        // list.
        if (mData.thumbImages == null || mData.thumbImages.isEmpty()) {
            findViewById<RecyclerView>(R.id.rcAnswerImg).visibility = View.GONE
        }
        if (mImgAdapter != null) {
            mImgAdapter!!.setNewData(imgList)
        }

    }

    /**
     * Level ids 1, 2 and 10 each get their own badge drawable. Any other id, or no member, hides
     * the badge.
     */
    private fun setLevelForTeacher(item: AnswerListBean?) {
        when (item?.fromMember?.levelId) {
            1 -> {
                findViewById<ImageView>(R.id.tvTeacherType)
                    .setBackgroundResource(R.mipmap.ic_answer_speaker_gradient)
                findViewById<ImageView>(R.id.tvTeacherType).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<ImageView>(R.id.tvTeacherType)
                    .setBackgroundResource(R.mipmap.ic_answer_lecturer_gradient)
                findViewById<ImageView>(R.id.tvTeacherType).visibility = View.VISIBLE
            }
            10 -> {
                findViewById<ImageView>(R.id.tvTeacherType)
                    .setBackgroundResource(R.mipmap.ic_answer_assistant_gradient)
                findViewById<ImageView>(R.id.tvTeacherType).visibility = View.VISIBLE
            }
            else -> findViewById<ImageView>(R.id.tvTeacherType).visibility = View.GONE
        }
    }


    /**
     * Builds a fresh dialog seeded with the saved draft text. Sending saves the text and shows the
     * loading overlay. With no pictures it publishes at once; otherwise it resets the counters and
     * starts one upload per picture.
     */
    fun showBottomCommentDialog() {
        val hint = resources.getString(R.string.answer_str_input_content)
        mKeyMapDialog = null
        mKeyMapDialog = ImageCommentDialog(hint, inputCommentContent,
            object : ImageCommentDialog.SendBackListener {
                override fun sendBack(inputText: String) {
                    mKeyMapDialog?.dismiss()
                    inputCommentContent = inputText
                    findViewById<LinearLayout>(R.id.flLoading)?.visibility = View.VISIBLE
                    if (selectList.isEmpty()) {
                        presenter?.apply {
                            setPublishAnswerParams(questionId, inputText, "", "")?.let {
                                publishAnswer(it)
                            }
                        }
                    } else {
                        // The counter and URL buffer are reset before the uploads start, so
                        // leftovers from an earlier attempt cannot trigger publishQuestion early.
                        uploadNum = 0
                        sb.setLength(0)
                        findViewById<TextView>(R.id.tvUploadNum)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvUploadNum).text = "$uploadNum/" + selectList.size
                        for (localMedia in selectList) {
                            // The compressed file path is uploaded. Each upload reports back
                            // separately through updateFile's listener.
                            updateFile(localMedia.compressPath)
                        }
                    }
                }

                override fun sendContent(inputText: String) {}
            },
            object : ImageCommentDialog.OnClickAddPicListener {
                override fun clickAddPic() {
                    // The album opens only after storage permission is granted. A refusal is
                    // logged and leads to the settings dialog.
                    RxPermissions(this@AnswerDetailsActivity)
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(object : Consumer<Permission> {
                            override fun accept(permission: Permission) {
                                if (permission.granted) {
                                    presenter?.apply {
                                        // The picker limit is what is left of the nine: with 4
                                        // already picked, up to 5 more can be chosen.
                                        showAlbum(
                                            this@AnswerDetailsActivity,
                                            maxSelectNum - selectList.size
                                        )
                                    }

                                } else {
                                    LogUtil.e(
                                        "TAG",
                                        "用户拒绝了权限")
                                    DialogHelper.openSettingPermissionDialog(
                                        this@AnswerDetailsActivity)
                                }
                            }
                        })
                }
            })
        // The PIC_COMMENT tag is used as the fragment tag for this dialog.
        mKeyMapDialog?.show(supportFragmentManager, PIC_COMMENT)
    }

    /**
     * Shares the question with the app name, a fixed summary and no image. The chosen target comes
     * back through onShareClick.
     */
    fun showShareDialog(i: Int) {
        val shareBean = ShareBean()
        shareBean.shareType = "5"
        shareBean.shareId = i.toString()
        shareBean.shareTitle = getString(R.string.app_name)
        shareBean.summary = getString(R.string.common_str_share_content)
        shareBean.imageUrl = ""
        val shareBottomDialog = ShareBottomDialog()
        shareBottomDialog.setOnShareClickListener(this)
        shareBottomDialog.showBottomDialog(this@AnswerDetailsActivity, shareBean)
    }

    /**
     * Uploads one file. Both callbacks stop if the activity is already destroyed, since they touch
     * its views.
     */
    private fun updateFile(path: String) {
        //上传
        val request = UpdateFileRequest()
        NetworkManage.getInstance()
            .uploadFile(
                request,
                File(path),
                object : SimpleRequestListener<UpdateFileResponse>() {
                    override fun onError(code: String, msg: String) {
                        if (isDestroyed) {
                            return
                        }
                        // Error code "104" hides the loading overlay and shows the message without
                        // counting the upload, so uploadNum never reaches the total and nothing is
                        // published.
                        if ("104" == code) {
                            setRightTxtColor(R.color.color_FF2B3C)
                            findViewById<LinearLayout>(R.id.flLoading)?.visibility = View.GONE
                            showToast(msg)
                            return
                        }
                        // Any other error still counts as finished, so the reply can be published
                        // without that picture's URL.
                        uploadNum++
                        findViewById<TextView>(R.id.tvUploadNum).text =
                            "$uploadNum/" + selectList.size
                        publishQuestion()
                    }

                    override fun onSuccess(response: UpdateFileResponse?) {
                        if (isDestroyed) {
                            return
                        }
                        uploadNum++
                        findViewById<TextView>(R.id.tvUploadNum).text =
                            "$uploadNum/" + selectList.size
                        // A null response appends the text "null," because the URL is concatenated
                        // as a string.
                        sb.append(response?.url + ',')
                        publishQuestion()
                    }
                })
    }

    /**
     * Closing with back or after a rejected question returns result 1, carrying the latest like,
     * share, reply, collection and follow state. Those extras are null when detail never loaded.
     */
    override fun finish() {
        val intent = Intent().apply {
            putExtra(RESULT_IS_LIKE, detailData?.myLike)
            putExtra(RESULT_LIKE_NUM, detailData?.likeNum)
            putExtra(RESULT_DATA_ID, detailData?.questionId)
            putExtra(RESULT_SHARE_NUM, detailData?.shareNum)
            putExtra(RESULT_REPLY_NUM, detailData?.commentNum)
            putExtra(RESULT_IS_COLL, detailData?.myCollection)
            putExtra(RESULT_REPLY_FOLLOW, detailData?.myFollow)
            putExtra(RESULT_MEMBERID, detailData?.fromMember?.memberId)
        }
        // onDelSuccess calls super.finish directly, so this result 1 does not overwrite its result
        // 2.
        setResult(1, intent)
        super.finish()
    }

    companion object {

        /**
         * Combined with an extra 300 ms, this gives the 500 ms delay before a rejected question
         * closes.
         */
        const val DELAY_MILLIS = 200L//延时
        /**
         * Caps how many pictures one reply may carry; showBottomCommentDialog passes the remaining
         * room to the album.
         */
        const val maxSelectNum = 9    // 最大上传的图片数量
        /**
         * Keys of the result intent built in finish().
         */
        const val RESULT_IS_LIKE = "result_is_like"
        const val RESULT_LIKE_NUM = "result_like_num"
        const val RESULT_DATA_ID = "result_data_id"
        const val RESULT_SHARE_NUM = "result_share_num"
        const val RESULT_REPLY_NUM = "result_reply_num"
        const val RESULT_IS_COLL = "result_is_coll"
        const val RESULT_REPLY_FOLLOW = "result_reply_follow"
        const val RESULT_MEMBERID = "result_memberId"
        /**
         * Key for the deleted id in the result-2 intent from onDelSuccess.
         */
        const val RESULT_DEL_ID = "result_del_id"
        const val PIC_COMMENT = "PIC_COMMENT"
        /**
         * Intent extra key for the question id; QUESTION_TYPE below is the key for the entry type.
         */
        const val QUESTION_DETAIL_DATA = "question_detail_data"
        const val QUESTION_TYPE = "question_type"
    }

    override fun initPresenter(): CommentPresenter {
        return CommentPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_answer_detail
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Order matters: initIntent sets questionId, initView creates the picture adapter that
     * initListener attaches to, and initFragment needs the intent values.
     */
    override fun init() {
        setStatus()
        setHideLines()
        setParentLayoutBg(R.color.color_F7F7F7)
        setLeftImg(R.drawable.icon_back)
        setTitleTxt(getString(R.string.answer_str_details))
        setRightTxtColor(R.color.color_FF2B3C)
        setStatusBarPadding(0, 0, 0)
        setLeftImgPadding(DisplayUtil.dip2px(16f))
        //获取ID
        initIntent()
        initView()

        initListener()
        initFragment()
    }

    /**
     * 获取帖子类型和id
     */
    private fun initIntent() {
        val extra = intent.extras
        //类型
        intoType = extra?.getInt(QUESTION_TYPE, 0) ?: 0
        // A missing extra leaves the id at 0.
        questionId = extra?.getInt(QUESTION_DETAIL_DATA, 0) ?: 0

    }

    override fun onAddReplySuccess(data: CommentReplyDetail) {

    }

    override fun onCommentListSuccess(data: CommentBean) {

    }

    /**
     * Stops the pull-to-refresh spinner when the comment list fails to load.
     */
    override fun onCommentListFail() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    /**
     * Adds one to the local reply count, reloads the comment list and clears the draft. It also
     * stops any refresh spinner that is still running.
     */
    override fun onPublishAnswerSuccess(data: Any) {
        detailData?.commentNum = detailData?.commentNum!! + 1
        findViewById<TextView>(R.id.ivToPos).text = detailData?.commentNum.toString()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        mAnswerDetailFragment?.setNewDataAndRefresh()
        findViewById<LinearLayout>(R.id.flLoading)?.visibility = View.GONE
        showToast(getString(R.string.answer_str_answer_success))
        clearPublish()
    }

    override fun onPublishAnswerFail(msg: String) {
        findViewById<LinearLayout>(R.id.flLoading)?.visibility = View.GONE
        clearPublish()
    }

    /**
     * Deletion closes the screen with result 2 and the deleted id, bypassing the result-1 extras
     * in finish().
     */
    override fun onDelSuccess(data: Any, id: Int) {
        val intent = Intent()
        intent.putExtra(RESULT_DEL_ID, id)
        setResult(2, intent)
        super.finish()
    }

    /**
     * Stores the server-confirmed follow state, so the next tap on rlFollow toggles from it.
     */
    override fun onClickFollowSuccess(data: Any, type: Int) {
        // 记录并刷新关注状态
        detailData?.myFollow = type
        if (type == 0) {
            findViewById<TextView>(R.id.tvFollow).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddFollow).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvFollow).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddFollow).visibility = View.GONE
        }
    }

    /**
     * Stores the confirmed like state and moves the count by one: type 0 subtracts and any other
     * value adds. The count text is blank when it reaches 0.
     */
    override fun onClickLikeSuccess(data: Any, id: Int, type: Int) {
        // 记录并刷新点赞状态
        detailData?.myLike = type
        if (type == 0) {
            detailData?.likeNum = detailData?.likeNum!! - 1
            findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.icon_item_like_n)
            showToast(getString(R.string.answer_str_cancel_like))
        }
        if (type != 0) {
            detailData?.likeNum = detailData?.likeNum!! + 1
            findViewById<ImageView>(R.id.ivLike).setImageResource(R.mipmap.icon_item_like_p)
            showToast(getString(R.string.answer_str_like_success))
        }
        findViewById<TextView>(R.id.tvLikeNum).text = if (detailData?.likeNum == 0) "" else detailData?.likeNum.toString()
    }

    /**
     * A question id of 0 in the response is treated as unviewable: a toast appears and the screen
     * closes after 500 ms, leaving detailData unset.
     */
    override fun onQuestionDetailSuccess(data: AnswerListBean) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        if (data.questionId == 0) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    showToast(getString(R.string.answer_str_no_look_question))
                    finish()
                }
            }, DELAY_MILLIS + 300L)
            return
        }
        detailData = data
        setHeaderData(data)
    }

    /**
     * Counts the share locally after the server accepts it, without fetching detail again.
     */
    override fun onShareSuccess(data: Any, id: String) {
        detailData?.shareNum = detailData?.shareNum!! + 1
        findViewById<TextView>(R.id.ivToShare).text = if (detailData?.shareNum == 0) "" else detailData?.shareNum.toString()
    }

    /**
     * Called by ShareBottomDialog with the id given to showShareDialog, then forwarded to the
     * presenter's share request.
     */
    override fun onShareClick(id: String) {
        presenter?.apply {
            presenter?.getShareParams(id, "", "")
                ?.let {
                    share(it, id)
                }
        }
    }

    /**
     * Silent refresh: it only replaces detailData and does not redraw the header.
     */
    override fun onRefreshQuestionDetailSuccess(data: AnswerListBean) {
        detailData = data

    }

    /**
     * Pull-to-refresh reloads both the header detail and the comment list with the current sort
     * mode.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.apply {
            getQuestionDetail(getQuestionDetailParams(questionId))
        }

        mAnswerDetailFragment?.onRefresh(isClickScreen)
    }

    /**
     * Initial detail request for the header.
     */
    override fun loadData() {
        presenter?.getQuestionDetail(presenter!!.getQuestionDetailParams(questionId))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 3 from the answer page started with request 30001. It triggers a silent detail
        // refresh and a comment reload, and adds one to the local reply count.
        if (resultCode == 3 && requestCode == 30001) {
            presenter?.refreshQuestionDetail(presenter!!.getQuestionDetailParams(questionId))

            mAnswerDetailFragment?.setNewDataAndRefresh()
            detailData?.apply {
                detailData?.commentNum = detailData?.commentNum!! + 1
            }
        }

        // Whenever the reply dialog has been created, any returning result pops the keyboard onto
        // its input again.
        mKeyMapDialog?.apply {
            popSoftKeyboard(this@AnswerDetailsActivity.context, getEdtView(), true)
        }

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request 188 with RESULT_OK is read as picture-selector output. The new picks are
                // added to the existing ones and shown in the dialog.
                188 -> {
                    // 图片选择结果回调
                    val list = PictureSelector.obtainMultipleResult(data)
                    selectList.addAll(list)
                    mKeyMapDialog?.setAdapterData(selectList)
                }
            }
        }


    }


    /**
     * Sticky and delivered on the main thread. A deleted comment triggers a silent detail refresh
     * and removes the item from the fragment's list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onClickEvent(objEvent: DelCommentEvent?) {
        if (objEvent == null) return
        presenter?.refreshQuestionDetail(presenter!!.getQuestionDetailParams(questionId))
        mAnswerDetailFragment?.delItemData(objEvent.id)
    }


    /**
     * After a login state change, the detail is fetched again and the list reloaded, so like and
     * follow flags match the current user.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDataEvent(objEvent: LoginStateEvent?) {
        if (objEvent == null) return
        presenter?.getQuestionDetail(presenter!!.getQuestionDetailParams(questionId))
        mAnswerDetailFragment?.reloadListData()
    }

    /**
     * Reloads the comment list with the current sort mode.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDataEvent(objEvent: RefreshCommentEvent?) {
        if (objEvent == null) return
        mAnswerDetailFragment?.screenRefreshData(isClickScreen)
    }
}
