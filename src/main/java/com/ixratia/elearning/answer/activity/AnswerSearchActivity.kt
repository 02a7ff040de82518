/*
 * Runs a search screen over questions. The keyword box, a tapped hot key and a tapped history chip
 * all go through switchSearchLayout, which stores the query, asks SearchAnswerPresenter for page 1
 * and records the query in a history list persisted as JSON through UserManager. Results arrive in
 * onHotAnswerListSuccess, which replaces or appends adapter rows by page, and pull-to-refresh and
 * load-more reuse the stored query. Two panels swap visibility: the history and hot-key panel
 * while the box is empty, and the result list after a search. Like, follow and share taps go to
 * the presenter, whose callbacks patch the matching rows, and the detail screen reports its
 * changes back through onActivityResult.
 */
package com.ixratia.elearning.answer.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.HotKeyAnswerAdapter
import com.ixratia.elearning.answer.adapter.SearchAnswerAdapter
import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.HotListBean
import com.ixratia.elearning.answer.bean.SearchAnswerHotBean
import com.ixratia.elearning.answer.bean.VideoForType
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.cc.base.view.XCFlowLayout
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.okgo.utils.JsonParser
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.model.answer.SearchAnswerView
import com.ixratia.elearning.presenters.answer.SearchAnswerPresenter
import com.ixratia.elearning.utils.AnimatorUtil
import com.bokecc.common.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_answer_search.*

import org.greenrobot.eventbus.EventBus

/**
 * The activity is itself the listener for refresh, load-more, editor actions, flow-chip clicks and
 * adapter clicks, so each of those callbacks is registered with `this` in the init methods.
 */
class AnswerSearchActivity : BaseMvpActivity<SearchAnswerPresenter>(), SearchAnswerView, ShareBottomDialog.OnShareClickListener,
    OnRefreshListener, OnLoadMoreListener, TextView.OnEditorActionListener, XCFlowLayout.OnFlowItemClickListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private var mAdapter: SearchAnswerAdapter? = null
    private var hotKeyAdapter: HotKeyAnswerAdapter? = null
    /**
     * Current result page, 1-based. It is reset to 1 by every new search and by refresh, and only
     * onLoadMore raises it.
     */
    private var page = 1
    /**
     * Used both as the request size and as the threshold for detecting the last page in
     * onHotAnswerListSuccess.
     */
    private var pageSize = 10
    /**
     * The last submitted query, kept so that refresh and load-more can repeat it without reading
     * the edit box.
     */
    private var searchContent = ""
    /**
     * Stays null until setHistoryListUI runs. After that it is never null, because an empty or
     * unreadable record is replaced with a new empty list.
     */
    private var historyList: MutableList<String>? = null

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Only the transition to empty text matters here: it hides the results, shows the history
        // panel again and rebuilds its chips from storage. Non-empty edits do nothing until a
        // search action is fired.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isEmpty()) {
                mRefreshLayout.visibility = View.GONE
                search_info_layout.visibility = View.VISIBLE
                setHistoryListUI()
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_answer_search
    }

    /**
     * Order matters: the adapters must be attached before initListener, and the whole setup runs
     * before loadData fills the history and hot-key panels.
     */
    override fun init() {
        setStatus()
        setTitleHeight()
        initView()
        initHotAdapter()
        initArticleAdapter()
        initListener()
    }

    override fun loadData() {
        setHistoryListUI()
        presenter.getHotKey()
    }

    override fun initPresenter(): SearchAnswerPresenter = SearchAnswerPresenter(context, this)

    private fun initArticleAdapter() {
        // setEmptyView has to run after mAdapter is created, because it installs the placeholder
        // on that adapter.
        mRvList.layoutManager = LinearLayoutManager(context)
        mAdapter = SearchAnswerAdapter(R.layout.layout_content_item)
        mRvList.adapter = mAdapter
        setEmptyView()

        mAdapter?.onItemClickListener = this
        mAdapter?.onItemChildClickListener = this
    }

    private fun initHotAdapter() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        search_hot_record.layoutManager = manager
        hotKeyAdapter = HotKeyAnswerAdapter(R.layout.item_hot_search)
        search_hot_record.adapter = hotKeyAdapter

        // A hot-key tap behaves like a typed search. Because the text it sets is non-empty, the
        // watcher's empty branch does not undo the panel switch that follows.
        hotKeyAdapter?.setOnItemClickListener { adapter, _, i ->
            val item: HotListBean? =
                if (hotKeyAdapter != null && hotKeyAdapter?.data != null) hotKeyAdapter?.data?.get(i) else null
            switchSearchLayout(item?.name.toString())
            et_search_keyword.setText(item?.name.toString())
            mRefreshLayout.visibility = View.VISIBLE
            search_info_layout.visibility = View.GONE
        }
    }

    private fun initListener() {
        mRefreshLayout.setEnableRefresh(true)//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(true)//是否启用上拉加载功能
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        tvCancel?.setSingleClickListener(600) {
            onBackPressed()
        }

        tvCleanRecord?.setSingleClickListener(600) {
            // After the list is cleared, the empty list is saved, so the stored record becomes an
            // empty JSON array rather than being removed.
            if (historyList != null && !historyList.isNullOrEmpty()) {
                historyList?.clear()
            }
            rlHot.visibility = View.GONE
            UserManager.saveSearchQuestionRecord(JsonParser.bean2Json(historyList))
            hotLayout?.removeAllViews()
            // This restores wrap-content height, undoing the fixed height that setHistoryListUI
            // applies after the chips are laid out.
            hotLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        hotLayout.setOnItemClickListener(this)
        et_search_keyword.setOnEditorActionListener(this)
        et_search_keyword.addTextChangedListener(textWatcher)
    }

    private fun initView() {
        mRefreshLayout.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.color_F7F7F7
            )
        )

        // Builds a vertical gradient from y=0 to the text size in pixels, so the color change
        // spans roughly one line of text. CLAMP keeps the end color for any glyph part below that
        // height.
        val textPaint: TextPaint = tvHotSearch.getPaint()
        val textHeight: Float = textPaint.getTextSize()
        val beginColor = Color.parseColor("#FFC050")
        val endColor = Color.parseColor("#FF4B4B")
        val mLinearGradient =
            LinearGradient(0f, 0f, 0f, textHeight, beginColor, endColor, Shader.TileMode.CLAMP)
        // Setting the shader on the TextView's own paint tints its text. invalidate forces a
        // redraw with the new shader.
        tvHotSearch.paint.shader = mLinearGradient
        tvHotSearch.invalidate()
    }

    /**
     * Switches the like icon to its pressed image and plays a scale animation on the second icon.
     * That icon is visible only while the animation runs and turns invisible when it ends.
     */
    private fun setAnimator(itemView: View) {
        val ivLike = itemView.findViewById<ImageView>(R.id.ivLike)
        ivLike?.setImageResource(R.mipmap.icon_item_like_p)
        val ivLike1 = itemView.findViewById<ImageView>(R.id.ivLike1)
        AnimatorUtil.scaleShow(ivLike1,
            object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View?) {
                    view?.let {
                        val iv = view.findViewById<ImageView>(R.id.ivLike1)
                        iv?.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(view: View?) {
                    view?.let {
                        val iv = view.findViewById<ImageView>(R.id.ivLike1)
                        iv?.visibility = View.INVISIBLE
                    }
                }

                override fun onAnimationCancel(view: View?) {
                }
            }
        )
    }

    private fun setHistoryListUI() {
        // Reads the stored history on every call, so the chips always reflect what was last saved
        // rather than any in-memory edits.
        historyList = JsonParser.json2Array(
            UserManager.getSearchQuestionRecord(),
            String::class.java
        )
        // With nothing stored, the method returns before touching any views, so rlHot keeps
        // whatever visibility it already had.
        if (historyList == null || historyList?.size == 0) {
            historyList = ArrayList()
            return
        }
        if (historyList!!.size > 0) rlHot.visibility = View.VISIBLE
        val flowParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        flowParams.rightMargin = DensityUtil.dp2px(this, 15f)
        flowParams.topMargin = DensityUtil.dp2px(this, 5f)
        flowParams.bottomMargin = DensityUtil.dp2px(this, 5f)

        // Clearing first prevents duplicate chips, because this method runs again each time the
        // search box becomes empty.
        hotLayout.removeAllViews()
        for (i in historyList!!.indices) {
            val item_info = TextView(this)
            item_info.gravity = Gravity.CENTER
            item_info.text = historyList!![i]
            item_info.setTextColor(ContextCompat.getColor(context, R.color.color_212832))
            item_info.maxLines = 1
            item_info.ellipsize = TextUtils.TruncateAt.END
            item_info.setPadding(
                DisplayUtil.dip2px(16f), DisplayUtil.dip2px(2f),
                DisplayUtil.dip2px(16f), DisplayUtil.dip2px(2f)
            )
            item_info.setBackgroundResource(R.drawable.shape_label_gray_bg)
            hotLayout.addView(item_info, flowParams)
        }

        // resize the flow layout to its line count once it has been laid out
        Handler().postDelayed({
            val params =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.height = hotLayout.lineCount * 120
            params.topMargin = DisplayUtil.dip2px(10f)
            hotLayout.layoutParams = params
        }, 100)
    }

    /**
     * Applies a smaller top padding below API 23. One device brand with either of two system
     * models then gets a 42 dp top padding; because it is applied second, it overrides the first.
     */
    private fun setTitleHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            llTitle?.setPadding(0, DisplayUtil.dip2px(10f), 0, DisplayUtil.dip2px(6f))
        }
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand()) {
            if (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel()
                || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel()
            ) {
                llTitle?.setPadding(0, DisplayUtil.dip2px(42f), 0, DisplayUtil.dip2px(6f))
            }
        }
    }

   
    /**
     * This is the single entry point for a new search. It resets to page 1, passes true as the
     * request flag (refresh and load-more pass false), and then updates the history.
     */
    private fun switchSearchLayout(inputStr: String) {
        searchContent = inputStr
        mAdapter?.setSearchKey(inputStr)
        page = 1
        presenter.getSearchQuestionList(
            presenter.getSearchQuestionParams(inputStr, 1, pageSize),
            true
        )
        //历史记录
        if (historyList != null) {
            // If the query is already in the history, the method returns before adding or saving,
            // so a repeated query keeps its old position.
            for (i in 0 until historyList!!.size) {
                if (StringUtil.equals(inputStr, historyList!![i])) {
                    return
                }
            }
            historyList?.add(inputStr)
            // Caps the history at 10 entries by dropping the oldest. For example, with 10 stored,
            // adding an 11th removes index 0, leaving 10.
            if (historyList!!.size > 10) {
                historyList?.removeAt(0)
            }
            UserManager.saveSearchQuestionRecord(JsonParser.bean2Json(historyList))
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_silent, R.anim.common_fade_out)
    }

    /**
     * The extras default to 0 when absent. Result code 1 from the detail screen (request 10001)
     * patches like, reply, share and follow counts, and result code 2 removes the deleted
     * question.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val questionId = data?.getIntExtra("result_data_id", 0)
        val memberId = data?.getIntExtra("result_memberId", 0)
        if (resultCode == 1 && requestCode == 10001) {
            val isLike = data?.getIntExtra("result_is_like", 0)
            val likeNum = data?.getIntExtra("result_like_num", 0)
            val replyNum = data?.getIntExtra("result_reply_num", 0)
            val shareNum = data?.getIntExtra("result_share_num", 0)
            val replyFollow = data?.getIntExtra("result_reply_follow", 0)

            mAdapter?.refreshLikeNumData(questionId, isLike!!, likeNum!!, replyNum!!, shareNum!!)
            mAdapter?.refreshFollowData(memberId!!, replyFollow!!)
        } else if (resultCode == 2 && requestCode == 10001) {
            val result = data?.getIntExtra("result_del_id", 0)
            mAdapter?.refreshDelData(result)
        }
    }

    /**
     * While results are showing, back returns to the history panel instead of leaving the screen.
     * Setting empty text also reaches the watcher's empty branch, which rebuilds the chips.
     */
    override fun onBackPressed() {
        if (mRefreshLayout.visibility == View.VISIBLE) {
            et_search_keyword.setText("")
            mRefreshLayout.visibility = View.GONE
            search_info_layout.visibility = View.VISIBLE
        } else {
            finish()
        }
    }

    override fun onClickFollowSuccess(memberId: Int, currentFollowStatus: Int) {
        mAdapter?.refreshFollowData(memberId, currentFollowStatus)
        if (currentFollowStatus == 0) {
            showToast(getString(R.string.answer_str_cancel_follow))
        } else {
            showToast(getString(R.string.answer_str_follow_success))
        }
    }

    override fun onClickLikeSuccess(comId: Int, isLike: Int) {
        mAdapter?.refreshLikeData(comId, isLike)
        if (isLike == 0) {
            showToast(getString(R.string.answer_str_cancel_like))
        } else {
            showToast(getString(R.string.answer_str_like_success))
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the search action, or an unspecified action only when a key event is present;
        // anything else returns false and is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
            // Trims the text first, so input made only of spaces counts as empty: a toast is shown
            // and false is returned.
            val inputStr = v?.text.toString().trim()
            if (TextUtils.isEmpty(inputStr)) {
                showToast("搜索内容不能为空")
                return false
            }
            switchSearchLayout(inputStr)
            mRefreshLayout.visibility = View.VISIBLE
            search_info_layout.visibility = View.GONE
            return true
        }
        return false
    }

    override fun onFlowItemClick(parent: View?, view: View?) {
        //传值
        val inputStr = (view as TextView).text.toString().trim()
        switchSearchLayout(inputStr)
        et_search_keyword.setText(inputStr)
        mRefreshLayout.visibility = View.VISIBLE
        search_info_layout.visibility = View.GONE
    }

    /**
     * Both refresh and load-more spinners are stopped, since either could have started this
     * request.
     */
    override fun onHotAnswerListSuccess(data: AnswerBean) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        //处理加载更多
        if (page == 1) {
            mRefreshLayout?.setNoMoreData(false)
            mAdapter?.setNewData(data.list)
        } else {
            mAdapter?.addData(data.list)
        }

        // A short page marks the end. With pageSize 10, a response of 7 items stops further
        // load-more.
        if (pageSize > data.list.size) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Rapid repeated taps are dropped before any item lookup or navigation.
        if (FastClickUtil.isFastClick()) {
            return
        }
        val item: AnswerListBean? =
            if (mAdapter != null && mAdapter?.data != null) mAdapter?.data?.get(position) else null

        when (view?.id) {
            R.id.imageOne -> {//查看图片
                // The index passed (0, 1, 2) refers to the list built by getOriginalList. For
                // video entries (type 2), a sticky START_PLAY event is posted so that the viewer
                // gets it even if it subscribes after starting.
                ImageOrVideoActivity.start(context, getOriginalList(item), 0)
                if (item?.thumbImages!![0].type == 2) {
                    EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                }
            }
            R.id.imageTwo -> {//查看图片
                ImageOrVideoActivity.start(context, getOriginalList(item), 1)
                if (item?.thumbImages!![1].type == 2) {
                    EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                }
            }
            R.id.imageThree -> {//查看图片
                // When more than three media entries exist, the third thumbnail opens the question
                // detail instead of the viewer.
                if (getOriginalList(item).size > 3) {
                    startAnswerDetailActivityForResult(0, item)
                } else {
                    ImageOrVideoActivity.start(context, getOriginalList(item), 2)
                    if (item?.thumbImages!![2].type == 2) {
                        EventBus.getDefault().postSticky(VideoForType("START_PLAY"))
                    }
                }
            }
            R.id.tv_topic_name -> TopicDetailActivity.startActivity(context, item?.topicId)
            R.id.llReply -> {//回复数
                startAnswerDetailActivityForResult(1, item)
            }
            R.id.tvDelQuestion -> {//是否关注
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(this)
                    return
                }
                // Sends the opposite of the current follow state: 0 becomes 1 and any other value
                // becomes 0. The same target value goes to the presenter so that
                // onClickFollowSuccess can patch the rows.
                presenter?.memberFollow(
                    presenter?.setFollowParams(
                        if (item?.myFollow == 0)
                            1
                        else
                            0, item?.memberId.toString()
                    ),
                    item?.memberId!!,
                    if (item.myFollow == 0)
                        1
                    else
                        0
                )
            }
            R.id.llLike -> {//是否点赞
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(this)
                    return
                }
                // The animation plays only when liking, not when un-liking. The request toggles
                // myLike the same way as follow.
                if (item?.myLike == 0) {
                    setAnimator(view)
                }
                presenter?.commentAndQuestionLike(
                    presenter?.setLikeParams(
                        if (item?.myLike == 0)
                            1
                        else
                            0, item?.questionId.toString(), item?.memberId.toString()
                    ),
                    item?.questionId!!,
                    if (item.myLike == 0)
                        1
                    else
                        0
                )
            }
            R.id.llShare -> {//分享
                presenter?.showShareDialog(this, item!!.questionId)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (FastClickUtil.isFastClick()) {
            return
        }
        val item: AnswerListBean? =
            if (mAdapter != null && mAdapter?.data != null) mAdapter?.data?.get(position) else null
        startAnswerDetailActivityForResult(0, item)
    }

    /**
     * Type 1 adds a question_type flag to the bundle. A missing item sends question id 0. Request
     * code 10001 is the one onActivityResult checks.
     */
    private fun startAnswerDetailActivityForResult(type: Int, item: AnswerListBean?) {
        val bundle = Bundle()
        if (type == 1) {
            bundle.putInt("question_type", 1)
        }
        bundle.putInt("question_detail_data", item?.questionId ?: 0)
        startActivityForResult(
            AnswerDetailsActivity::class.java,
            bundle,
            10001
        )
    }

    /**
     * The page is incremented before the request. After a search, the first load-more asks for
     * page 2 with the stored searchContent.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        presenter.getSearchQuestionList(
            presenter.getSearchQuestionParams(searchContent, page, pageSize),
            false
        )
    }

    /**
     * Resets to page 1 with the stored query, so onHotAnswerListSuccess replaces the list rather
     * than appending to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter.getSearchQuestionList(
            presenter.getSearchQuestionParams(searchContent, 1, pageSize),
            false
        )
    }

    override fun onSearchHotKeySuccess(data: SearchAnswerHotBean) {
        hotKeyAdapter?.setNewData(data.list)
    }

    override fun onShareClick(id: String) {
        val shareParams = presenter?.setShareParams(id)
        presenter?.toShare(shareParams, id)
    }

    override fun onShareSuccess(id: String) {
        // The id must be numeric text, because toInt throws on anything else.
        mAdapter?.refreshShareData(id.toInt())
    }

    /**
     * The view is inflated against mRvList only for its layout params and is not attached. The
     * adapter displays it whenever it has no rows.
     */
    fun setEmptyView() {
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.recycler_view_empty, mRvList, false)
        val ivEmpty = emptyView.findViewById<View>(R.id.iv_empty) as ImageView
        val tvEmpty = emptyView.findViewById<View>(R.id.tv_empty) as TextView
        ivEmpty.setImageResource(R.mipmap.live_no_chat_list)
        tvEmpty.text = getString(R.string.exam_str_no_exam_data)
        mAdapter?.setEmptyView(emptyView)
    }

    /**
     * Keeps type 1 entries with their original image and type 2 entries with their video id. Null
     * entries and any other type are skipped, and a null item or null thumbImages yields an empty
     * list.
     */
    private fun getOriginalList(item: AnswerListBean?): ArrayList<VideoOrImgType> {
        var croupImages = item?.thumbImages
        val originalList = ArrayList<VideoOrImgType>()
        if (croupImages != null) {
            for (image in croupImages) {
                if (image != null && image.type == 1) {
                    originalList.add(VideoOrImgType(image.type, image.original))
                } else if (image != null && image.type == 2) {
                    originalList.add(VideoOrImgType(image.type, image.videoId))
                }
            }
        }
        return originalList
    }
}
