/*
 * Shows one practice question as a page of QuestionPracticeActivity: the stem with images, audio
 * and video, the option list for answering, and a parsing panel with statistics, notes, a web
 * analysis and a parsing video. The question arrives as a serialized QAPracticeBean in the
 * arguments; initData runs initView and then initParseView, and initView picks normal or parse
 * mode from model and isLookParsing. Option taps go through setSelectAnswer into data.answer and
 * out through OnModifyQuestionListener, while QuestionPresenter requests come back through the
 * QuestionView callbacks. Sticky EventBus events change the text size, the exam mode and the
 * full-screen layout of either video. Audio and the two video fragments are paused together, and
 * starting one player stops the other two.
 */
package com.ixratia.elearning.exam.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.QAPracticeBean
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.event.HomeListRefreshEvent
import com.ixratia.elearning.event.ParseVideoLandEvent
import com.ixratia.elearning.event.RefreshExamModelEvent
import com.ixratia.elearning.exam.activity.LookBigPicActivity
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity
import com.ixratia.elearning.exam.adapter.ChoiceSiteAdapter
import com.ixratia.elearning.exam.adapter.MasterAndOptionAdapter
import com.ixratia.elearning.exam.adapter.MultiAdapter
import com.ixratia.elearning.exam.adapter.OtherStudentNotesAdapter
import com.ixratia.elearning.exam.adapter.ParseMultiAdapter
import com.ixratia.elearning.exam.adapter.ParseSingleAdapter
import com.ixratia.elearning.exam.adapter.SingleAdapter
import com.ixratia.elearning.exam.bean.NotesBean
import com.ixratia.elearning.exam.bean.OtherNotesBean
import com.ixratia.elearning.exam.bean.TiAnswerBean
import com.ixratia.elearning.exam.bean.UpdateOptionTextSizeEvent
import com.ixratia.elearning.exam.widget.KeyMapDialog
import com.ixratia.elearning.exam.widget.PolyvAudioLayout
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.model.exam.QuestionView
import com.ixratia.elearning.presenters.exam.QuestionPresenter
import com.ixratia.elearning.study.bean.CommonWebBean
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.ixratia.elearning.study.fragment.CommonWebViewFragment
import com.ixratia.elearning.utils.StringUtils
import com.ixratia.elearning.views.popwindow.AutoLineLayoutManager
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.NumberUtils
import com.hty.common_lib.widget.roundimage.RoundedImageView
import com.luck.picture.lib.tools.ScreenUtils
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

import kotlinx.android.synthetic.main.fragment_question_practice.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The host activity must be a QuestionPracticeActivity, because many methods cast activity to it
 * and a different host throws ClassCastException. Implementing OnItemCollListener is optional,
 * because onAttach catches a failed cast.
 */
@SuppressLint("LogNotTimber")
class QuestionPracticeFragment : BaseMvpFragment<QuestionPresenter?>(), QuestionView {
    private val TAG = QuestionPracticeFragment::class.java.simpleName
    /**
     * Created once in initView and then reused, with only setVideoId called on later initView
     * runs. onDestroy sets it back to null.
     */
    private var mainVideoFragment: PolyvPlayerFragment? = null

    /**
     * Built anew each time lookExamParsing finds a videoUrl. onDestroyView removes it from
     * childFragmentManager once the parsing has been viewed.
     */
    private var parsingVideoFragment: ParsePolyvPlayerFragment? = null

    /**
     * Read from the arguments under ARG_PARAM, which newInstance fills. pos is this page's index
     * and is used in fragment tags, activity calls and collection requests. model 0 opens the
     * answering layout unless data.isLookParsing is set; any other value opens parse mode
     * directly.
     */
    internal val subDataBean by bindArgument<QAPracticeBean>(ARG_PARAM)

    /**
     * Rebuilt on every setSingleBtnOptions call and used for single-choice and material questions.
     * After parsing is revealed, lookExamParsing switches it to the parsing model.
     */
    private var singleAdapter: SingleAdapter? = null

    /**
     * Used only when timuTypeDetail equals TYPE_MULTIPLE_CHOICE; otherwise it stays null.
     */
    private var multiAdapter: MultiAdapter? = null
    /**
     * Mirrors the last setUserVisibleHint value. onResume and both orientation handlers do nothing
     * for a page that is not marked visible.
     */
    private var isVisibleToUser = false
    /**
     * Holds the host activity when it implements the interface, and stays null otherwise. When
     * null, onCollSuccess still shows its toast but forwards nothing.
     */
    private var mOnItemCollListener: OnItemCollListener? = null
    /**
     * Set only for mType 4 in setSingleBtnOptions, where it lists timuMasterOption in
     * mRecyclerView above the choice grid.
     */
    private var mMasterAdapter: MasterAndOptionAdapter? = null

    /**
     * These defaults are replaced in init(). screenHeight / 3 * 2 is the scroll threshold for the
     * to-top button, and uses integer division: with the default 1260 it is 420 * 2 = 840 px. In
     * full screen, screenWidth is used as the video container height.
     */
    private var screenWidth = 1080
    private var screenHeight = 1260
    /**
     * Scroll offset saved when a video goes full screen while llParsingVideo is visible. The
     * return to the normal layout restores it 100 ms later.
     */
    private var scrollToLocal = 0

    private var parseMultiAdapter: ParseMultiAdapter? = null

    private var parseSingleAdapter: ParseSingleAdapter? = null
    /**
     * The latest answer built by setSelectAnswer. It is a comma-joined string for multiple choice
     * and the presenter's single value otherwise.
     */
    private var selectAnswer: String? = null
    /**
     * Accumulates multiple-choice picks as "A,C," with a comma after each one. Only
     * setSelectAnswer touches it, so picks toggle against everything tapped earlier on this page.
     */
    private val sb = StringBuffer()

    /**
     * Height in px passed to pullUpDragLayout.setDragHeight for material questions (types 1 and
     * 2), after delayMillis.
     */
    private val dragShowHeight = 960
    /**
     * The notes list and its refresh layout belong to the dialog built in
     * showOtherStudentsNotesDialog. They are reassigned each time that dialog converts its view,
     * and stay null until then.
     */
    private var rvNotesList: RecyclerView? = null
    private var mOtherStudentNotesAdapter: OtherStudentNotesAdapter? = null
    private var mRefreshLayout: SmartRefreshLayout? = null

    /**
     * Replaced by a new KeyMapDialog on every showBottomCommentDialog call, so sendBack always
     * dismisses the dialog currently shown.
     */
    private var mKeyMapDialog: KeyMapDialog? = null

    /**
     * Wait in milliseconds before setDragHeight runs in both setNormalModelData and
     * setParseModelData.
     */
    private val delayMillis = 900L
    /**
     * Set by setModifyQuestionListener. It receives the option position, subDataBean.pos and the
     * answer string on every option tap.
     */
    private var modifyQuestionListener: OnModifyQuestionListener? = null

    /**
     * init() calls this after the screen size is read, so the scroll threshold below uses the real
     * screen height.
     */
    private fun initListener() {
        // With no key listener, the note field takes no keyboard input. Its text changes only
        // through setText in lookExamParsing and onEditNotesSuccess.
        tvNotesContent.keyListener = null
        btnLookParsing.setSingleClickListener(600L) {
            lookExamParsing()
        }
        llLookParsingPop.setOnClickListener(QuestionPracticeFragmentLookParsingPopClick(llLookParsingPop, 600L, this))
        tvAddNotes.setOnClickListener(QuestionPracticeFragmentAddNotesClick(tvAddNotes, 600L, this))
        tvLookNotes.setOnClickListener(QuestionPracticeFragmentLookNotesClick(tvLookNotes, 600L, this))
        tvErrorCorrection.setOnClickListener(QuestionPracticeFragmentErrorCorrectionClick(tvErrorCorrection, 600L, this))
        // Each setText on the note field runs this watcher. The add-note button shows the edit
        // background and caption when a note exists, and the add background and caption when the
        // field is empty.
        tvNotesContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    tvAddNotes.setBackgroundResource(R.mipmap.n_icon_edit_mine_notes)
                    tvAddNotes.text = "       编辑笔记"
                } else {
                    tvAddNotes.setBackgroundResource(R.mipmap.n_icon_add_notes)
                    tvAddNotes.text = "       添加笔记"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        // Above two thirds of the screen height, the activity's to-top button is shown, and below
        // it the button is hidden. For example, with screenHeight 2340 the threshold is 1560: at
        // scrollY 1600 the button is VISIBLE, and at 1500 it is GONE.
        mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > screenHeight / 3 * 2) {
                LogUtil.e(TAG, "onScrollChange: Visible to the user")
                activity?.let{
                    (it as QuestionPracticeActivity).apply {
                        if (mNestedScrollView.scrollY == 0) {
                            setToTopBtnIsShow(View.GONE)
                        } else {
                            setToTopBtnIsShow(View.VISIBLE)
                        }
                    }
                }
            } else {
                LogUtil.e(TAG, "onScrollChange: Not visible to the user")
                activity?.let{
                    (activity as QuestionPracticeActivity).setToTopBtnIsShow(View.GONE)
                }
            }
        })
    }

    /**
     * Opens a bottom NiceDialog with the other students' notes. convertView binds mRefreshLayout
     * and rvNotesList and wires them in initOtherStudentsNotes. Rows arrive through
     * onGetCommentListSuccess, which fills mOtherStudentNotesAdapter.
     */
    internal fun showOtherStudentsNotesDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.layout_other_notes_list)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                        holder?.let {
                            // The close button only dismisses the dialog. The adapter and the page
                            // counter keep their state for the next time the dialog opens.
                            it.setOnClickListener(R.id.tvClose, { _ -> dialog?.dismiss() })
                        }
                        mRefreshLayout = holder?.getView(R.id.mRefreshLayout)
                        rvNotesList = holder?.getView(R.id.rvNotesList)
                        initOtherStudentsNotes()
                    }
                })
                .setDimAmount(0.3f)
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setAnimStyle(R.style.dialogWindowAnim)
                .show(childFragmentManager)
    }

    /**
     * Opens a new KeyMapDialog for the user's own note. The typed text reaches inputCommentContent
     * through sendContent, and sendBack submits it through presenter.editMyNotes. The second
     * argument of editMyNotes is the type that comes back in onEditNotesSuccess.
     */
    internal fun showBottomCommentDialog() {
        mKeyMapDialog = null
        mKeyMapDialog = KeyMapDialog(activity, "这道题你是如何理解的~", inputCommentReplyContent, object : KeyMapDialog.SendBackListener {
            // Lives only as long as this listener object, so each dialog starts from an empty
            // string until sendContent reports input.
            var inputCommentContent = ""
            override fun sendBack(inputText: String) {
                mKeyMapDialog?.dismissAllowingStateLoss()
                // A non-empty inputCommentReplyContent means an existing note is being edited, so
                // the request carries myTimuNote.id (0 if missing) and type 1. If nothing was
                // typed, the old text is resent. For example, with "abc" stored and no input,
                // "abc" is sent with the note id.
                if (StringUtil.isNotEmpty(inputCommentReplyContent)) {
                    run {
                        if (StringUtil.isEmpty(inputCommentContent)) {
                            inputCommentContent = inputCommentReplyContent
                        }
                        presenter?.let {
                            it.editMyNotes(presenter?.getEditNotesParams(subDataBean.data?.tid, inputCommentContent, subDataBean.data?.myTimuNote?.id
                                    ?: 0), 1)
                        }
                    }
                } else {
                    // With no stored reply text, the request is built without a note id and sent
                    // with type 0, using whatever sendContent last delivered.
                    run {
                        presenter?.let {
                            it.editMyNotes(presenter?.getEditNotesParams(subDataBean.data?.tid, inputCommentContent), 0)
                        }
                    }
                }
            }

            override fun sendContent(inputText: String) {
                inputCommentContent = inputText
            }
        })
        mKeyMapDialog?.show(childFragmentManager, "input_notes")
    }

    /**
     * When this holds text, showBottomCommentDialog passes it to KeyMapDialog and treats the
     * submission as an edit (type 1). An empty value means type 0.
     */
    internal var inputCommentReplyContent = ""

    /**
     * Wires the notes list in the dialog. A like counts only once per row: when isClick is 0, the
     * row is marked clicked, likeNum is raised and redrawn locally, and presenter.giveLike is
     * sent. Later taps on that row do nothing.
     */
    private fun initOtherStudentsNotes() {
        rvNotesList?.layoutManager = LinearLayoutManager(context)
        mOtherStudentNotesAdapter = OtherStudentNotesAdapter()
        rvNotesList?.adapter = mOtherStudentNotesAdapter
        mOtherStudentNotesAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter?.data
            var bean: NotesBean? = null
            adapter?.let {
                if (null != data) {
                    // The adapter's data is cast to NotesBean, so the list must hold NotesBean
                    // rows. A null list leaves bean null and the tap is ignored.
                    bean = data[position] as NotesBean?
                }
            }
            bean?.let {
                if ((bean as NotesBean).isClick == 0) {
                    (bean as NotesBean).isClick = 1
                    (bean as NotesBean).likeNum++
                    mOtherStudentNotesAdapter?.notifyItemChanged(position)
                    presenter?.let {
                        it.giveLike(presenter?.getLikeParams((bean as NotesBean).id))
                    }
                }
            }
        }
        // page is shared with onGetCommentListSuccess. Incrementing it before the request makes
        // that callback append rows rather than replace them.
        mRefreshLayout?.setOnLoadMoreListener { _ ->
            page++
            presenter?.apply { getCommentList(presenter?.getCommentParams(subDataBean.data?.tid, page)) }
        }
    }

    /**
     * Fills the statistics block in every mode. The values can be seen only once rlParsingContent
     * is visible.
     */
    @SuppressLint("SetTextI18n")
    private fun initParseView() {

        // An empty right answer or user answer shows "-" rather than blank text.
        tvRightAnswer.text = if (StringUtil.isNotEmpty(subDataBean.data?.tiRightAnswer)) subDataBean.data?.tiRightAnswer else "-"

        tvMineAnswer.text = if (StringUtil.isNotEmpty(subDataBean.data?.answer)) subDataBean.data?.answer else "-"
        // These counts are nullable Ints, so toString turns a missing count into the text "null".
        tvCollNum.text = (subDataBean.data?.collectedNum).toString()
        tvAnswerNum.text = (subDataBean.data?.allAnsweredNum).toString()
        // A missing total or error count is taken as 0 here.
        val rightNum = (subDataBean.data?.allAnsweredNum ?: 0) - (subDataBean.data?.errorAnsweredNum ?: 0)
        tvRightNum.text = rightNum.toString()
        // Only an exact 0 takes this branch; a null allAnsweredNum falls through to the else
        // branch, where the !! throws. With 7 answered and 2 wrong, rightNum is 5 and the ratio
        // 5/7 times 100 is passed to NumberUtils.ceilNum before the percent sign is added.
        val accuracy = if (subDataBean.data?.allAnsweredNum == 0) {
            "0%"
        } else {
            "${NumberUtils.ceilNum(rightNum.toDouble() * 100 / subDataBean.data?.allAnsweredNum!!)}%"
        }
        tvAccuracy.text = accuracy
        // The difficulty star count defaults to 0 when the question has none.
        ratParsingDifficultyScore.setSelectedCount(subDataBean.data?.difficulty ?: 0)

        // Exam-site tags flow with AutoLineLayoutManager. Nested scrolling is turned off so the
        // tags scroll with mNestedScrollView instead of on their own.
        if (!subDataBean.data?.examSite.isNullOrEmpty()) {
            tvExamSite.visibility = View.VISIBLE
            rvExamSite.layoutManager = AutoLineLayoutManager(context)
            rvExamSite.isNestedScrollingEnabled = false
            val choiceSiteAdapter = ChoiceSiteAdapter()
            rvExamSite.adapter = choiceSiteAdapter
            choiceSiteAdapter.setNewData(subDataBean.data?.examSite)
        } else {
            tvExamSite.visibility = View.GONE
        }
    }

    /**
     * Implemented by the host activity. onCollSuccess calls it with the collection result type and
     * this page's pos.
     */
    interface OnItemCollListener {
        fun onItemCollClick(type: Int, pos: Int)

    }

    /**
     * Builds the stem for the three questionMaterialType cases. 1 shows timuMasterName as title
     * and tiDesc as the sub-question. 2 hides the title and shows only tiDesc. Any other value
     * puts tiDesc in the title through StringUtils.getImgText, with a type icon resource from the
     * presenter (0 if none). The media sections and the answering or parse layout are set up after
     * that.
     */
    private fun initView() {
        when (subDataBean.data?.questionMaterialType) {
            1 -> {
                run {
                    ivOtherExamType.setImageResource(R.mipmap.n_icon_material)
                    tvTitle.text = subDataBean.data?.timuMasterName
                    tvChildName.text = subDataBean.data?.tiDesc
                    ivOtherExamType.visibility = View.VISIBLE
                }
            }
            2 -> {
                ivOtherExamType.setImageResource(R.mipmap.n_icon_option)
                tvChildName.text = subDataBean.data?.tiDesc
                tvTitle.visibility = View.GONE
                ivOtherExamType.visibility = View.VISIBLE
            }
            else -> {
                run {
                    tvTitle.visibility = View.VISIBLE
                    ivOtherExamType.visibility = View.GONE
                    tvTitle.text = StringUtils.getImgText(context, subDataBean.data?.tiDesc, presenter?.getTiResIdByQuestionType(subDataBean.data?.timuTypeDetail)
                            ?: 0)
                }
            }
        }
        val judge = StringUtil.isNotEmpty(subDataBean.data?.tiRequirements)
        if (judge) {
            // Every U+2029 paragraph separator is removed and the result is written back into
            // data. Later reads, such as the orientation handler, see the stripped text.
            subDataBean.data?.run { tiRequirements = tiRequirements!!.replace("\u2029", "") }
            tvShortAnswerRequirements.text = subDataBean.data?.tiRequirements
            llShortAnswerRequirements.visibility = View.VISIBLE
        }
        if (!judge) {
            llShortAnswerRequirements.visibility = View.GONE
        }
        // The images list is filled while the loop runs, but each click listener reads it later.
        // So every thumbnail opens the complete list of full-size URLs at its own index, and a
        // missing url is stored as "".
        val unAddImg = subDataBean.data?.images.isNullOrEmpty()
        if (unAddImg) {
            llImageContainer.visibility = View.GONE
        }
        if (!unAddImg) {
            val images = ArrayList<String>()
            llImageContainer.removeAllViews()
            for (index in (subDataBean.data?.images?.indices)!!) {
                val imageBean = if (subDataBean.data?.images != null) subDataBean.data?.images!![index] else null
                val view = LayoutInflater.from(context).inflate(R.layout.layout_item_question_img, null)
                val ivQuestionStem = view.findViewById<RoundedImageView>(R.id.ivQuestionStem)
                val layoutParams = ivQuestionStem.layoutParams
                // keep the 296:222 aspect ratio of the stem image within the side margins
                layoutParams.height = (ScreenUtils.getScreenWidth(context) - DisplayUtil.dip2px(64f)) * 222 / 296
                ivQuestionStem.layoutParams = layoutParams
                ImageLoaderUtils.displayImageQuestion(imageBean?.thumbnailUrl, ivQuestionStem, R.mipmap.icon_default_c)
                images.add(imageBean?.url ?: "")
                ivQuestionStem.setSingleClickListener(600L) { LookBigPicActivity.start(context, images, index) }
                llImageContainer.addView(view)
            }
        }
        // The error listener records isAudioError and the reported time in data, so
        // setUserVisibleHint can show the error view when the page returns. The play button stops
        // both video fragments before it toggles audio.
        if (StringUtil.isNotEmpty(subDataBean.data?.tiAudioUrl)) {
            audioPlayView.initAudioPlayer(subDataBean.data?.tiAudioUrl, subDataBean.data?.tiAudioTime ?: 0)
            audioPlayView.setOnPlayErrorListener(object : PolyvAudioLayout.OnPlayErrorListener {
                override fun onIsPlayError(url: String?, time: Int) {
                    subDataBean.data?.isAudioError = true
                    subDataBean.data?.duration = time
                }
            })
            audioPlayView.visibility = View.VISIBLE
            audioPlayView.getmIvPlayPause()?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mainVideoFragment?.onStop()
                    parsingVideoFragment?.onStop()
                    audioPlayView.playOrPauseAudio()

                }
            })
        }
        if (!StringUtil.isNotEmpty(subDataBean.data?.tiAudioUrl)) {
            audioPlayView.visibility = View.GONE
        }


        // The container is cleared and the fragment is attached with replace, tagged with this
        // page's pos. Any play-state change of the main video pauses the audio and stops the
        // parsing video.
        if (StringUtil.isNotEmpty(subDataBean.data?.tiVideoUrl)) {
            fragmentContainer.removeAllViews()
            if (mainVideoFragment == null) {
                mainVideoFragment = PolyvPlayerFragment(subDataBean.data?.tiVideoUrl, "main")
                mainVideoFragment?.setOnPlayStateListener(object : PolyvPlayerFragment.OnPlayStateListener {
                    override fun playState(state: Int) {
                        audioPlayView?.onPauseView()

                        parsingVideoFragment?.onStop()
                    }
                })
            } else {
                mainVideoFragment?.setVideoId(subDataBean.data?.tiVideoUrl)
            }
            val manager = childFragmentManager
            val transaction = manager.beginTransaction()
            mainVideoFragment?.let {
                transaction.replace(R.id.fragmentContainer, it, subDataBean.pos.toString()).commit()
            }
            fragmentContainer.visibility = View.VISIBLE
        }
        if (!StringUtil.isNotEmpty(subDataBean.data?.tiVideoUrl)) {
            fragmentContainer.visibility = View.GONE
            fragmentContainer.removeAllViews()
        }
        // model 0 with isLookParsing false gives the answering layout. Every other combination
        // gives parse mode, whose option setters end in lookExamParsing.
        if (subDataBean.model == 0) {
            if (subDataBean.data?.isLookParsing == true) {
                setParseModelData()
            } else {
                setNormalModelData()
            }
        } else {
            setParseModelData()
        }
    }

    /**
     * Uses add, not replace, so each call stacks another CommonWebViewFragment into
     * fragmentWbView. setWebViewParse calls it only while rlAnswerAnalysis has a measured height
     * of 0, and lookExamParsing calls it only when tiRightAnaly is non-empty.
     */
    private fun setParseWebViewPageContent() {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(R.id.fragmentWbView, CommonWebViewFragment.newInstance(CommonWebBean(EnterWebEnum.ENTER_FROM_EXAM_PARSING.type, subDataBean.data?.tid
                ?: "", ""))).commit()
    }

    /**
     * Reveals the parsing panel and fills it: the web analysis, the user's answer, the user's own
     * note and one other student's note. It sets isLookParsing, tells the activity, switches the
     * answering adapter to the parsing model with the right answer (model 0 only), and rebuilds
     * the parsing video. The parse button and both parse option setters call it.
     */
    internal fun lookExamParsing() {
        if (null == subDataBean) {
            return
        }
        btnLookParsing.visibility = View.GONE
        rlParsingContent.visibility = View.VISIBLE
        if (StringUtil.isNotEmpty(subDataBean.data?.tiRightAnaly)) {
            setParseWebViewPageContent()
        }
        tvMineAnswer.text = if (StringUtil.isNotEmpty(subDataBean.data?.answer)) subDataBean.data?.answer else "-"
        // Filling the note field triggers the TextWatcher, which relabels the add-note button.
        if (null != subDataBean.data && null != subDataBean.data?.myTimuNote) {
            tvNotesContent.setText(subDataBean.data?.myTimuNote?.content)
        }
        // Another student's note is shown only when timuNote exists, its id is not 0 and its
        // content is non-empty. Every other case hides the block.
        if (null != subDataBean.data && null != subDataBean.data?.timuNote && 0 != subDataBean.data?.timuNote?.id) {
            if (StringUtil.isNotEmpty(subDataBean.data?.timuNote?.content)) {
                ImageLoaderUtils.displayImage(subDataBean.data?.timuNote?.fromAvatar, ivOtherHead)
                tvOtherNoteContent.text = subDataBean.data?.timuNote?.content
                llOtherNotes.visibility = View.VISIBLE
            } else {
                llOtherNotes.visibility = View.GONE
            }
        } else {
            llOtherNotes.visibility = View.GONE
        }
        // Stored in the question data, where initView, setParseBtnState, setWebViewParse and the
        // orientation handlers read it later.
        subDataBean.data?.isLookParsing = true
        activity?.let{
            (it as QuestionPracticeActivity).setLookParsing(subDataBean.pos)
        }
        // In parse mode the parse adapters are already showing, so only answering pages (model 0)
        // switch their existing adapter. Which adapter is switched follows the same
        // TYPE_MULTIPLE_CHOICE check used to build it.
        if (subDataBean.model == 0) {
            val s = subDataBean.data?.timuTypeDetail ?: ""
            if (StringUtil.equals(TYPE_MULTIPLE_CHOICE, s)) {
                multiAdapter?.setParsingModel(3, subDataBean.data?.tiRightAnswer)
            } else {
                singleAdapter?.setParsingModel(3, subDataBean.data?.tiRightAnswer)
            }
        }

        // A fresh ParsePolyvPlayerFragment replaces any earlier one under the same pos tag. Its
        // play-state change pauses the audio and stops the main video.
        if (StringUtil.isNotEmpty(subDataBean.data?.videoUrl)) {
            parsingContainer.removeAllViews()
            if (parsingVideoFragment != null) {
                parsingVideoFragment = null
            }
            parsingVideoFragment = ParsePolyvPlayerFragment(subDataBean.data?.videoUrl, "parse")
            parsingVideoFragment?.setOnPlayStateListener(object : ParsePolyvPlayerFragment.OnPlayStateListener {
                override fun playState(state: Int) {
                    audioPlayView?.onPauseView()
                    mainVideoFragment?.onStop()
                }
            })
            val manager = childFragmentManager
            val transaction = manager.beginTransaction()
            parsingVideoFragment?.let { transaction.replace(R.id.parsingContainer, it, subDataBean.pos.toString()).commit() }
            parsingContainer.visibility = View.VISIBLE
            llParsingVideo.visibility = View.VISIBLE
        } else {
            parsingContainer.removeAllViews()
            parsingContainer.visibility = View.GONE
            llParsingVideo.visibility = View.GONE
        }
    }

    /**
     * selectIndexModel 0 on the activity hides both the parse button and the popup entry.
     * Otherwise the button shows only for non-material questions. The option lists are then
     * placed: type 1 as a single list in cRecyclerView, type 2 as master options plus a choice
     * grid, and any other type as a multi or single list in mRecyclerView. Last, the saved text
     * size is applied.
     */
    private fun setNormalModelData() {
        activity?.let{
            if ((it as QuestionPracticeActivity).selectIndexModel == 0) {
                btnLookParsing?.visibility = View.GONE
                llLookParsingPop.visibility = View.INVISIBLE
            } else {
                if (subDataBean.data?.questionMaterialType == 1 ||
                        subDataBean.data?.questionMaterialType == 2) {
                    btnLookParsing.visibility = View.GONE
                } else {
                    btnLookParsing.visibility = View.VISIBLE
                }
                llLookParsingPop.visibility = View.VISIBLE
            }
        }

        when (subDataBean.data?.questionMaterialType) {
            1 -> {
                run {
                    presenter?.let { ivTypeImg.setImageResource(it.getTiResIdByQuestionType(subDataBean.data?.timuTypeDetail)) }
                    setSingleBtnOptions(2)
                    // Deferred by delayMillis. The safe call skips the resize if the view is gone
                    // by then.
                    Handler().postDelayed({ pullUpDragLayout?.setDragHeight(dragShowHeight) }, delayMillis)
                }
            }
            2 -> {
                presenter?.let { ivTypeImg.setImageResource(it.getTiResIdByQuestionType(subDataBean.data?.timuTypeDetail)) }
                setSingleBtnOptions(4)
                Handler().postDelayed({ pullUpDragLayout?.setDragHeight(dragShowHeight) }, delayMillis)
            }
            else -> {
                run {
                    // Non-material questions use a bottom border height of 0 and no drag height.
                    pullUpDragLayout?.setBottomBorderHeight(0)
                    val s = subDataBean.data?.timuTypeDetail ?: ""
                    if (StringUtil.equals(TYPE_MULTIPLE_CHOICE, s)) {
                        updateCheckBoxView(1)
                    } else {
                        setSingleBtnOptions(1)
                    }
                }
            }
        }
        // Uses the saved size, or 14 sp when none has been saved. setQuestionTextSize writes it
        // back to Hawk.
        val questionTextSize = Hawk.get("default_exam_text_size", 14f)
        setQuestionTextSize(questionTextSize)
    }

    /**
     * The parse-mode layout hides the parse button and popup entry and shows the panel. It then
     * builds the same placement as setNormalModelData, using the parse adapters. Each option
     * setter it calls ends in lookExamParsing, which fills the panel.
     */
    private fun setParseModelData() {
        btnLookParsing.visibility = View.GONE
        rlParsingContent.visibility = View.VISIBLE
        llLookParsingPop.visibility = View.INVISIBLE
        val type = subDataBean.data?.questionMaterialType
        val s = subDataBean.data?.timuTypeDetail ?: ""
        when (type) {
            1 -> {
                run {
                    presenter?.let { ivTypeImg.setImageResource(it.getTiResIdByQuestionType(s)) }
                    setParseSingleBtnOptions(2)
                    Handler().postDelayed({ pullUpDragLayout?.setDragHeight(dragShowHeight) }, delayMillis)
                }
            }
            2 -> {
                run {
                    presenter?.let { ivTypeImg.setImageResource(it.getTiResIdByQuestionType(s)) }
                    setParseSingleBtnOptions(4)
                    Handler().postDelayed({ pullUpDragLayout?.setDragHeight(dragShowHeight) }, delayMillis)
                }
            }
            else -> {
                run {
                    pullUpDragLayout?.setBottomBorderHeight(0)
                    if (StringUtil.equals(TYPE_MULTIPLE_CHOICE, s)) {
                        updateParseCheckBoxView(1)
                    } else {
                        setParseSingleBtnOptions(1)
                    }
                }
            }
        }
    }

    /**
     * Sets tvTitle directly in sp and asks the adapters to rebind. It also saves the size to Hawk,
     * so the next page built by setNormalModelData starts with it. The parse adapters refresh only
     * while the parsing panel is visible.
     */
    private fun setQuestionTextSize(textSize: Float) {
        tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        Hawk.put("default_exam_text_size", textSize)
        if (null != multiAdapter) {
            multiAdapter?.notifyDataSetChanged()
        }
        if (null != singleAdapter) {
            singleAdapter?.notifyDataSetChanged()
        }
        // mMasterAdapter exists only for material-option questions (type 2, mType 4), hence the
        // extra type check.
        if (subDataBean.data?.questionMaterialType == 2 &&
                mMasterAdapter != null) {
            mMasterAdapter?.notifyDataSetChanged()
        }
        if (rlParsingContent.visibility == View.VISIBLE) {
            if (parseMultiAdapter != null) {
                parseMultiAdapter?.notifyDataSetChanged()
            }
            if (parseSingleAdapter != null) {
                parseSingleAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * mType 1 targets mRecyclerView and mType 2 targets cRecyclerView. Any other value leaves both
     * lists without a layout manager or adapter, although the listeners and data are still set.
     */
    private fun updateCheckBoxView(mType: Int) {
        when (mType) {
            1 -> {
                mRecyclerView.layoutManager = LinearLayoutManager(context)
            }
            2 -> {
                cRecyclerView.layoutManager = LinearLayoutManager(context)
            }
        }
        multiAdapter = MultiAdapter(subDataBean.data?.answer)
        when (mType) {
            1 -> {
                run {
                    mRecyclerView.adapter = multiAdapter
                }
            }
            2 -> {
                run {
                    cRecyclerView.adapter = multiAdapter
                }
            }
        }
        // After setSelectAnswer updates data.answer, the listener reports the adapter's
        // getChoiceString, not selectAnswer.
        multiAdapter?.setOnItemClickListener(object : MultiAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                setSelectAnswer(position)
                modifyQuestionListener?.modifyQuestion(position, subDataBean.pos, multiAdapter?.getChoiceString()
                        ?: "")
            }
        })
        // Only options with an optionImg go into the viewer list. For example, with A having no
        // image and B and C having images, tapping C (position 2) sends [B, C] with picPosition 1.
        // Tapping an option without an image opens the list at 0.
        multiAdapter?.setOnItemChildClickListener({ adapter, _, position ->
            val bigPicUrlList = ArrayList<String>()
            val nameList = ArrayList<String>()
            var picPosition = 0 // the tapped option's place among the options with pictures, the list sent
            if (null != adapter && null != adapter.data) {
                for ((i, index) in adapter.data.withIndex()) {
                    val bean = index as TiAnswerBean?
                    val picUrl = bean?.optionImg
                    if (StringUtil.isNotEmpty(picUrl)) {
                        if (i == position) picPosition = bigPicUrlList.size
                        bigPicUrlList.add(picUrl.toString())
                        nameList.add(bean?.optionName.toString())
                    }
                }
            }
            LookBigPicActivity.start(context, bigPicUrlList, nameList, picPosition)
        })
        // Unlike the single-choice path, the raw tiAnswerList is shown without dropping options
        // that have neither a name nor an image.
        multiAdapter?.setNewData(subDataBean.data?.tiAnswerList)
    }

    /**
     * For multiple choice, each tap toggles "value," in sb. For example, tapping A, then C, then A
     * gives "A," then "A,C," then "C,", so the answer becomes "C". Single choice takes the
     * presenter's value for the position directly. The result is also stored as data.answer, with
     * null stored as "".
     */
    private fun setSelectAnswer(pos: Int) {
        val s = subDataBean.data?.timuTypeDetail ?: ""
        selectAnswer = if (StringUtil.equals(TYPE_MULTIPLE_CHOICE, s)) {
            val mine = presenter!!.getMineAnswer(pos)
            val index = sb.indexOf("$mine,")
            if (index < 0) {
                sb.append("$mine,")
            } else {
                sb.delete(index, index + mine.length + 1)
            }
            // sb keeps a comma after each option; the answer drops the last one
            sb.toString().removeSuffix(",")
        } else {
            presenter?.getMineAnswer(pos)
        }
        LogUtil.e(TAG, "selectAnswer：${selectAnswer}")
        subDataBean.data?.answer = selectAnswer ?: ""
    }

    /**
     * mType 1 puts the choices in mRecyclerView. mType 2 puts them in cRecyclerView. mType 4 puts
     * master options in mRecyclerView and the choices in a one-row grid in cRecyclerView. The
     * grid's span count equals tiAnswerList size, and GridLayoutManager accepts only values of 1
     * or more, so mType 4 needs a non-empty list.
     */
    private fun setSingleBtnOptions(mType: Int) {
        when (mType) {
            1 -> {
                mRecyclerView.layoutManager = LinearLayoutManager(context)
            }
            2 -> {
                cRecyclerView.layoutManager = LinearLayoutManager(context)
            }
            4 -> {
                mRecyclerView.layoutManager = LinearLayoutManager(context)
                cRecyclerView.layoutManager = GridLayoutManager(context, subDataBean.data?.tiAnswerList?.size ?: 0)
            }
        }
        // The stored answer is passed in so a previously chosen option can be shown as chosen.
        singleAdapter = SingleAdapter(mType, subDataBean.data?.answer ?: "")
        when (mType) {
            1 -> {
                mRecyclerView.adapter = singleAdapter
            }
            2 -> {
                cRecyclerView.adapter = singleAdapter
            }
            4 -> {
                mMasterAdapter = MasterAndOptionAdapter()
                mRecyclerView.adapter = mMasterAdapter
                val tiAnswerBeen = ArrayList<TiAnswerBean>()
                // Master options with neither an image nor a name are skipped, so adapter
                // positions count only the options that are kept.
                subDataBean.data?.timuMasterOption?.let { it ->
                    for (bean in it) {
                        if (StringUtil.isEmpty(bean.optionImg) &&
                                StringUtil.isEmpty(bean.optionName)) {
                            continue
                        }
                        tiAnswerBeen.add(bean)
                    }
                }
                mMasterAdapter?.run { setNewData(tiAnswerBeen) }
                setOnClickLookPicture()
                cRecyclerView.adapter = singleAdapter
            }
        }
        // The tap checks one option and clears the rest, then records the answer and reports it.
        singleAdapter?.setOnItemClickListener { _, _, position ->
            singleAdapter?.clearOtherChecked(position)
            setSelectAnswer(position)
            modifyQuestionListener?.modifyQuestion(position,
                    subDataBean.pos, selectAnswer ?: "")
        }
        singleAdapter?.setOnItemChildClickListener({ adapter, _, position ->
            val bigPicUrlList = ArrayList<String>()
            val nameList = ArrayList<String>()
            var picPosition = 0 // the tapped option's place among the options with pictures, the list sent
            if (null != adapter && null != adapter.data) {
                for ((i, index) in adapter.data.withIndex()) {
                    val bean = index as TiAnswerBean?
                    val picUrl = bean?.optionImg
                    if (StringUtil.isNotEmpty(picUrl)) {
                        if (i == position) picPosition = bigPicUrlList.size
                        bigPicUrlList.add(picUrl.toString())
                        nameList.add(bean?.optionName.toString())
                    }
                }
            }
            LookBigPicActivity.start(context, bigPicUrlList, nameList, picPosition)
        })
        // The same filter as for master options. Empty options are dropped, so adapter positions
        // refer to this shorter list.
        val tiAnswerBeen = ArrayList<TiAnswerBean>()
        subDataBean.data?.tiAnswerList?.run {
            for (bean in this) {
                if (StringUtil.isEmpty(bean.optionImg) &&
                        StringUtil.isEmpty(bean.optionName)) {
                    continue
                }
                tiAnswerBeen.add(bean)
            }
        }
        singleAdapter?.setNewData(tiAnswerBeen)
        // Restores the check mark for a saved answer. The presenter maps the answer string back to
        // a position.
        if (StringUtil.isNotEmpty(subDataBean.data?.answer)) {
            presenter?.let {
                val answerPos = it.getSingleAnswerPos(subDataBean.data?.answer)
                singleAdapter?.clearOtherChecked(answerPos)
            }
        }
    }

    /**
     * Opens the picture viewer for master options, using the same mapping of the tapped row into
     * the image-only list as the option adapters.
     */
    private fun setOnClickLookPicture() {
        mMasterAdapter?.setOnItemChildClickListener { _, _, position ->
            val bigPicUrlList = ArrayList<String>()
            val nameList = ArrayList<String>()
            var picPosition = 0 // the tapped option's place among the options with pictures, the list sent
            mMasterAdapter?.data?.let {
                for ((i, index) in it.withIndex()) {
                    val bean = index as TiAnswerBean?
                    val picUrl = bean?.optionImg
                    if (StringUtil.isNotEmpty(picUrl)) {
                        if (i == position) picPosition = bigPicUrlList.size
                        bigPicUrlList.add(picUrl.toString())
                        nameList.add(bean?.optionName.toString())
                    }
                }
            }
            LookBigPicActivity.start(context, bigPicUrlList, nameList, picPosition)
        }
    }

    /**
     * pType 1 uses mRecyclerView, and pTypes 2 and 4 use cRecyclerView with a vertical list. For
     * pType 4 the rows come from timuMasterOption instead of tiAnswerList, and empty options are
     * filtered either way. It ends with lookExamParsing, so building a parse list also fills the
     * panel.
     */
    private fun setParseSingleBtnOptions(pType: Int) {
        when (pType) {
            1 -> {
                mRecyclerView.layoutManager = LinearLayoutManager(context)
            }
            2, 4 -> {
                cRecyclerView.layoutManager = LinearLayoutManager(context)
            }
        }
        parseSingleAdapter = ParseSingleAdapter(subDataBean.data?.tiRightAnswer, subDataBean.data?.answer)
        when (pType) {
            1 -> {
                mRecyclerView.adapter = parseSingleAdapter
            }
            2, 4 -> {
                cRecyclerView.adapter = parseSingleAdapter
            }
        }
        parseSingleAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val bigPicUrlList = ArrayList<String>()
            val nameList = ArrayList<String>()
            var picPosition = 0 // the tapped option's place among the options with pictures, the list sent
            adapter?.let {
                if (adapter.data != null) {
                    for ((i, index) in adapter.data.withIndex()) {
                        val bean = index as TiAnswerBean?
                        val picUrl = bean?.optionImg
                        if (StringUtil.isNotEmpty(picUrl)) {
                            if (i == position) picPosition = bigPicUrlList.size
                            bigPicUrlList.add(picUrl.toString())
                            nameList.add(bean?.optionName.toString())
                        }
                    }
                }
            }
            LookBigPicActivity.start(context, bigPicUrlList, nameList, picPosition)
        }
        val tiAnswerBeen = ArrayList<TiAnswerBean>()
        if (pType == 4) {
            subDataBean.data?.timuMasterOption?.run {
                for (bean in this) {
                    if (StringUtil.isEmpty(bean.optionImg) &&
                            StringUtil.isEmpty(bean.optionName)) {
                        continue
                    }
                    tiAnswerBeen.add(bean)
                }
            }
        } else {
            subDataBean.data?.tiAnswerList?.run {
                for (bean in this) {
                    if (StringUtil.isEmpty(bean.optionImg) &&
                            StringUtil.isEmpty(bean.optionName)) {
                        continue
                    }
                    tiAnswerBeen.add(bean)
                }
            }
        }
        parseSingleAdapter?.setNewData(tiAnswerBeen)
        lookExamParsing()
    }

    /**
     * The parse-mode counterpart of updateCheckBoxView. It shows the raw tiAnswerList with both
     * the user's and the right answers, then fills the panel through lookExamParsing.
     */
    private fun updateParseCheckBoxView(pType: Int) {
        when (pType) {
            1 -> {
                mRecyclerView.layoutManager = LinearLayoutManager(context)
            }
            2 -> {
                cRecyclerView.layoutManager = LinearLayoutManager(context)
            }
        }
        parseMultiAdapter = ParseMultiAdapter(subDataBean.data?.answer, subDataBean.data?.tiRightAnswer)
        when (pType) {
            1 -> {
                mRecyclerView.adapter = parseMultiAdapter
            }
            2 -> {
                cRecyclerView.adapter = parseMultiAdapter
            }
        }
        parseMultiAdapter?.setNewData(subDataBean.data?.tiAnswerList)
        lookExamParsing()
    }


    /**
     * Runs when the page becomes visible. If parsing was viewed but the analysis area still
     * measures 0 px high, the web analysis fragment is added again.
     */
    private fun setWebViewParse() = run {
        if (subDataBean.data?.isLookParsing == true) {
            if (rlAnswerAnalysis != null && rlAnswerAnalysis.measuredHeight == 0) {
                setParseWebViewPageContent()
            }
        }
    }

    companion object {
        private val ARG_PARAM = "param_data"

        /**
         * Compared with timuTypeDetail to choose the multi-select adapters and the comma-joined
         * answer format. Every other value takes the single-choice path.
         */
        private val TYPE_MULTIPLE_CHOICE = "X"

        /**
         * subData may be null. It is stored as a Serializable under ARG_PARAM, where subDataBean
         * reads it back.
         */
        fun newInstance(subData: QAPracticeBean?): QuestionPracticeFragment {
            val fragment = QuestionPracticeFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_PARAM, subData)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The real screen size is read before initListener, so the scroll listener's threshold is
     * based on it rather than on the defaults.
     */
    override fun init() {
        screenWidth = DisplayUtil.getScreenWidth(context)
        screenHeight = DisplayUtil.getScreenHeight(context)
        initListener()
    }

    override fun initPresenter(): QuestionPresenter {
        return QuestionPresenter(context, this)
    }

    /**
     * A host without OnItemCollListener makes the cast throw. The exception is caught and printed,
     * so the listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mOnItemCollListener = context as OnItemCollListener
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

    }

    /**
     * initView runs first because it chooses the mode and builds the lists. initParseView then
     * fills the statistics, which do not depend on that choice.
     */
    override fun initData() {
        initView()
        initParseView()
    }

    override fun onSubmitSuccess(data: Any) {

    }

    override fun loadData() {

    }

    /**
     * Ends any refresh or load-more animation. On page 1 the list is replaced and the no-more-data
     * flag is reset. Later pages are appended, and isLastPage stops further loading.
     */
    override fun onGetCommentListSuccess(data: OtherNotesBean?) {
        mRefreshLayout?.apply {
            finishRefresh()
            finishLoadMore()
        }
        if (page == 1) {
            mRefreshLayout?.setNoMoreData(false)
            mOtherStudentNotesAdapter?.apply {
                setNewData(data?.list)
            }
        } else {
            data?.list?.let {
                mOtherStudentNotesAdapter?.apply {
                    addData(it)
                }
            }
        }
        if (null != data && data.isLastPage) {
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * setText on the note field fires the watcher that relabels the button. The returned note
     * becomes myTimuNote, so the next edit sends its id. type is not used here.
     */
    override fun onEditNotesSuccess(data: NotesBean?, type: Int) {
        tvNotesContent.setText(data?.content)
        if (null != data) {
            subDataBean.data?.apply {
                myTimuNote = data
            }
        }
    }

    /**
     * The result is forwarded to the host with this page's pos. type 0 shows the cancelled
     * message, and any other type shows the success message.
     */
    override fun onCollSuccess(data: Any, type: Int) {
        mOnItemCollListener?.onItemCollClick(type, subDataBean.pos)
        if (type == 0) {
            ToastDialog.Builder(activity).setType(ToastDialog.Type.FINISH).setMessage(getString(R.string.exam_str_canceled)).show()
        } else {
            ToastDialog.Builder(activity).setType(ToastDialog.Type.FINISH).setMessage(getString(R.string.exam_str_coll_success)).show()
        }
    }

    /**
     * isColl 1 sends a cancel request. Any other value saves the question with its chapter and a
     * 1-based position: pos 4 sends "5". Nothing is sent when data is null.
     */
    fun setCollState(isColl: Int) {
        if (subDataBean.data == null) {
            return
        }
        if (isColl == 1) {
            presenter?.let {
                it.cancelCollection(presenter?.getCollParams(subDataBean.data?.tid))
            }
        } else {
            presenter?.let {
                it.saveCollection(presenter?.getCollParams(subDataBean.data?.tid, subDataBean.data?.chapterId,
                        (subDataBean.pos + 1).toString()))
            }
        }
    }

    fun setModifyQuestionListener(modifyQuestionListener: OnModifyQuestionListener?) {
        this.modifyQuestionListener = modifyQuestionListener
    }

    /**
     * Leaving the page pauses the audio and stops both videos. Returning creates the audio player
     * if it has none, or shows the error view if an earlier play failed. It then runs
     * setWebViewParse.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (!isVisibleToUser) {
            audioPlayView?.onPauseView()
            mainVideoFragment?.onStop()
            parsingVideoFragment?.onStop()
        } else {
            if (audioPlayView != null && audioPlayView.player == null) {
                audioPlayView.initAudioPlayer(subDataBean.data?.tiAudioUrl, subDataBean.data?.tiAudioTime ?: 0)
            } else if (null != subDataBean.data){
                if (subDataBean.data!!.isAudioError) {
                    audioPlayView.showErrorView()
                }
            }
            setWebViewParse()
        }
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Page number for the other-notes list. It starts at 1, is raised by load-more, and tells
     * onGetCommentListSuccess whether to replace or append rows.
     */
    internal var page = 1
    /**
     * Sticky delivery hands the last size event to every page when it registers, so newly built
     * pages pick up the current size.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onOptionText(objEvent: UpdateOptionTextSizeEvent) {
        setQuestionTextSize(objEvent.txtSize)
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_question_practice
    }

    interface OnModifyQuestionListener {
        fun modifyQuestion(answerSelect: Int, position: Int, myAnswer: String)
    }

    /**
     * Scrolls the question to its top, and does nothing when the view is gone.
     */
    fun setScrollViewToTop() {
        mNestedScrollView?.let {
            mNestedScrollView.fullScroll(View.FOCUS_UP)
        }
    }

    /**
     * Uses the same two-thirds-of-screen-height threshold as the scroll listener, so the
     * activity's button can be reset without a scroll.
     */
    fun setTopBtnVisibleOrGone() {
        if (mNestedScrollView?.scrollY ?: 0 > screenHeight/3*2) {
            activity?.let {
                (it as QuestionPracticeActivity).run {
                    setToTopBtnIsShow(View.VISIBLE)
                }
            }
        } else {
            activity?.let {
                (it as QuestionPracticeActivity).run {
                    setToTopBtnIsShow(View.GONE)
                }
            }
        }
    }

    /**
     * True only when the question scroll view is at offset 0.
     */
    fun getScrollIsTop(): Boolean {
        return if (mNestedScrollView.scrollY == 0) {
            true
        } else  {
            false
        }
    }

    /**
     * Stops all media when the page pauses, whatever its visibility.
     */
    override fun onPause() {
        super.onPause()
        audioPlayView?.onPauseView()
        mainVideoFragment?.onStop()
        parsingVideoFragment?.onStop()
    }

    /**
     * Only the page marked visible resumes its videos, so pages kept off screen stay silent.
     */
    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            mainVideoFragment?.continuePlay()
        }
        if (isVisibleToUser) {
            parsingVideoFragment?.continuePlay()
        }
    }

    /**
     * Releases the audio view and both players and clears the references, so no later callback
     * reaches a destroyed player.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayView?.onDestroyView()
        mainVideoFragment?.onDestroy()
        mainVideoFragment = null
        parsingVideoFragment?.onDestroy()
        parsingVideoFragment = null
    }

    /**
     * When parsing was viewed, the parsing video fragment is removed with commitAllowingStateLoss
     * and the reference cleared. Otherwise it is kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (null != parsingVideoFragment) {
            if (subDataBean.data != null && subDataBean.data?.isLookParsing!!) {
                LogUtil.v(TAG, "Removes resolution that does not exist in the cache：${subDataBean.pos}")
                if (parsingVideoFragment != null) {
                    childFragmentManager.beginTransaction()
                            .remove(parsingVideoFragment!!)
                            .commitAllowingStateLoss()
                }
                parsingVideoFragment = null
            }
        }
    }

    /**
     * type 1 restores the normal layout around the main video. Any other type hides everything but
     * the video and gives fragmentContainer a height of screenWidth. The activity is then told the
     * type through setIsScrollForScreenOrientation. Events arriving while the page is not visible
     * are dropped.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMainScreenOrientation(objEvent: HomeListRefreshEvent?) {
        objEvent ?: return
        subDataBean ?: return
        if (!isVisibleToUser) {
            return
        }
        if (objEvent.type == 1) {
            setLayoutState(1, View.VISIBLE)
            setParseBtnState()
            if (subDataBean.data?.isLookParsing == true) {
                rlParsingContent.visibility = View.VISIBLE
            }
            val unAddShortRequire = StringUtil.isNotEmpty(subDataBean.data?.tiRequirements)
            // Requirements reappear only for questionMaterialType 0, although initView shows them
            // for any type that has them.
            if (unAddShortRequire && subDataBean.data?.questionMaterialType == 0) {
                llShortAnswerRequirements.visibility = View.VISIBLE
            } else {
                llShortAnswerRequirements.visibility = View.GONE
            }
            // The video gets 16 dp side margins and a 14 dp bottom margin. llViewVg gets 16 dp
            // sides and 4 dp bottom, with no top margin.
            var mp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val top = DisplayUtil.dip2px(0f)
            val leftAndRight = DisplayUtil.dip2px(16f)
            val bottom = DisplayUtil.dip2px(14f)
            mp.setMargins(leftAndRight, top, leftAndRight, bottom)
            fragmentContainer.layoutParams = mp
            mp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val left = DisplayUtil.dip2px(16f)
            val topNew = 0
            val rightNew = DisplayUtil.dip2px(16f)
            val bottomNew = DisplayUtil.dip2px(4f)
            mp.setMargins(left, topNew, rightNew, bottomNew)
            llViewVg.layoutParams = mp
            if (isVisibleToUser) {
                // The saved offset is restored 100 ms after the layout change, and only when the
                // parsing video block is shown.
                if (llParsingVideo.visibility == View.VISIBLE) {
                    Handler().postDelayed({ mNestedScrollView.scrollY = scrollToLocal }, 100)
                }
            }
        } else {
            setLayoutState(1, View.GONE)
            btnLookParsing.visibility = View.GONE
            llShortAnswerRequirements.visibility = View.GONE
            rlParsingContent.visibility = View.GONE
            var mp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mp.setMargins(0, 0, 0, 0)
            llViewVg.layoutParams = mp
            mp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mp.height = screenWidth
            mp.setMargins(0, 0, 0, 0)
            fragmentContainer.layoutParams = mp
            if (isVisibleToUser) {
                if (llParsingVideo.visibility == View.VISIBLE) {
                    // The scroll offset is saved before the layout switch, so the return to the
                    // normal layout can restore it.
                    scrollToLocal = mNestedScrollView.scrollY

                }
            }
        }
        activity?.let{
            (it as QuestionPracticeActivity).setIsScrollForScreenOrientation(objEvent.type)
        }
    }

    /**
     * Does the same for the parsing video. type 1 restores 16 dp margins and padding around the
     * parsing panel and a 20 dp top margin on the video block. Any other type removes them and
     * sets parsingContainer's height to screenWidth. These casts need rlParsingContent and
     * llParsingVideo to sit in a LinearLayout.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onParseScreenOrientation(objEvent: ParseVideoLandEvent?) {
        objEvent ?: return
        subDataBean ?: return
        if (!isVisibleToUser) {
            return
        }
        if (objEvent.type == 1) {
            setLayoutState(2, View.VISIBLE)
            setParseBtnState()
            var mp = rlParsingContent.layoutParams as LinearLayout.LayoutParams
            val allQuestionContent = DisplayUtil.dip2px(16f)
            mp.setMargins(allQuestionContent, allQuestionContent, allQuestionContent, allQuestionContent)
            var lp = llParsingVideo.layoutParams as LinearLayout.LayoutParams
            lp.setMargins(0, DisplayUtil.dip2px(20f), 0, 0)
            llParsingVideo.setPadding(allQuestionContent, allQuestionContent, allQuestionContent, allQuestionContent)
            var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            parsingContainer.layoutParams = layoutParams
            if (isVisibleToUser) {
                if (llParsingVideo.visibility == View.VISIBLE) {
                    Handler().postDelayed({ mNestedScrollView.scrollY = scrollToLocal }, 100)
                }
            }
        } else {
            setLayoutState(2, View.GONE)
            btnLookParsing.visibility = View.GONE
            var mp = rlParsingContent.layoutParams as LinearLayout.LayoutParams
            mp.setMargins(0, 0, 0, 0)
            var lp = llParsingVideo.layoutParams as LinearLayout.LayoutParams
            lp.setMargins(0, 0, 0, 0)
            llParsingVideo.setPadding(0, 0, 0, 0)
            var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.height = screenWidth
            parsingContainer.layoutParams = layoutParams

            if (isVisibleToUser) {
                if (llParsingVideo.visibility == View.VISIBLE) {
                    scrollToLocal = mNestedScrollView.scrollY
                }
            }
        }
        activity?.let{
            (it as QuestionPracticeActivity).setIsScrollForScreenOrientation(objEvent.type)
        }
    }

    /**
     * An overload of onOptionText; EventBus picks the method by event type, so this one handles
     * RefreshExamModelEvent.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onOptionText(objEvent: RefreshExamModelEvent) {
        setExamModel(objEvent.selectModel, objEvent.lookExamParsing)
    }

    /**
     * selectModel 1 with lookExamParsing shows the panel. selectModel 1 without it shows the parse
     * button (non-material questions only) and the popup entry. Any other selectModel hides all
     * three. The null checks cover synthetic views that are not yet created or already gone when a
     * sticky event arrives.
     */
    private fun setExamModel(selectModel: Int, lookExamParsing: Boolean) {
        if (selectModel == 1) {
            if (lookExamParsing) {
                if (btnLookParsing != null) {
                    btnLookParsing.visibility = View.GONE
                }
                if (rlParsingContent != null) {
                    rlParsingContent.visibility = View.VISIBLE
                }
                if (llLookParsingPop != null) {
                    llLookParsingPop.visibility = View.INVISIBLE
                }
            } else {
                if (subDataBean.data?.questionMaterialType == 1 ||
                        subDataBean.data?.questionMaterialType == 2) {
                    if (btnLookParsing != null) {
                        btnLookParsing.visibility = View.GONE
                    }
                } else {
                    if (btnLookParsing != null) {
                        btnLookParsing.visibility = View.VISIBLE
                    }
                }
                if (rlParsingContent != null) {
                    rlParsingContent.visibility = View.GONE
                }
                if (llLookParsingPop != null) {
                    llLookParsingPop.visibility = View.VISIBLE
                }
            }
        } else {
            if (btnLookParsing != null) {
                btnLookParsing.visibility = View.GONE
            }
            if (rlParsingContent != null) {
                rlParsingContent.visibility = View.GONE
            }
            if (llLookParsingPop != null) {
                llLookParsingPop.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The parse button shows only when the activity's selectIndexModel is not 0, parsing has not
     * been viewed, and the question is not material type 1 or 2.
     */
    private fun setParseBtnState() {
        activity?.let{
            if ((it as QuestionPracticeActivity).selectIndexModel == 0) {
                btnLookParsing?.visibility = View.GONE
            } else {
                if (subDataBean.data?.isLookParsing == true) {
                    btnLookParsing?.visibility = View.GONE
                } else if (subDataBean.data?.questionMaterialType == 1 ||
                        subDataBean.data?.questionMaterialType == 2) {
                    btnLookParsing?.visibility = View.GONE
                } else {
                    btnLookParsing?.visibility =  View.VISIBLE
                }
            }
        }
    }

    /**
     * type 1 toggles the views around the main video. Any other type toggles those around the
     * parsing video. Audio and images come back only for questionMaterialType 0, and another
     * student's note only when it has an id other than 0 and non-empty content.
     */
    private fun setLayoutState(type: Int, visibility: Int) {
        if (type == 1) {
            llPopView.visibility = visibility
            top.visibility = visibility
            tvTitle.visibility = visibility
            vBottom.visibility = visibility
            mRecyclerView.visibility = visibility
            if (StringUtil.isNotEmpty(subDataBean.data?.tiAudioUrl) &&
                    subDataBean.data?.questionMaterialType == 0) {
                audioPlayView.visibility = visibility
            }
            if (!subDataBean.data?.images.isNullOrEmpty() &&
                    subDataBean.data?.questionMaterialType == 0) {
                llImageContainer.visibility = visibility
            }
        } else {
            top.visibility = visibility
            vBottom.visibility = visibility
            llViewVg.visibility = visibility
            llPopView.visibility = visibility
            llStatisticalReport.visibility = visibility
            tvParsingVideo.visibility = visibility

            llParsingTopic.visibility = visibility
            llMineNotes.visibility = visibility
            if (null != subDataBean.data && null != subDataBean.data?.timuNote &&
                    0 != subDataBean.data?.timuNote?.id) {
                val content = subDataBean.data?.timuNote?.content ?: ""
                if (StringUtil.isNotEmpty(content)) {
                    llOtherNotes.visibility = visibility
                }
            }
        }
    }

}
