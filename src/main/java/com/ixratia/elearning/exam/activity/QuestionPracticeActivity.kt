/*
 * Runs a question-practice screen. Launch extras choose an entry mode, and the presenter fetches
 * the matching question list. The list is paged through a ViewPager whose fragments report answers
 * back through modifyQuestion. Answer state lives on the shared allDataList items (answer,
 * isRight, isLookParsing, isCollection, tiAuth), and the answer sheet, the right/wrong counters
 * and every submit payload read it from there. A Chronometer tick drives the elapsed-seconds
 * counter and, for simulated exams, a countdown that submits at zero. A submit success callback
 * opens a result screen, and finish reports the chapter id and answered count back to the caller.
 */
package com.ixratia.elearning.exam.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Chronometer
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.dialog.QuestionAuthDialog
import com.ixratia.elearning.event.PaySuccessStateEvent
import com.ixratia.elearning.event.RefreshExamModelEvent
import com.ixratia.elearning.exam.adapter.AnswerSheetAdapter
import com.ixratia.elearning.exam.adapter.ExamResultAdapter
import com.ixratia.elearning.exam.adapter.QuestionViewPagerAdapter
import com.ixratia.elearning.exam.bean.Answer
import com.ixratia.elearning.exam.bean.ChapterAnswerBO
import com.ixratia.elearning.exam.bean.ExamCardBeanItem
import com.ixratia.elearning.exam.bean.SubmitPlanSuccessBean
import com.ixratia.elearning.exam.bean.SubmitSuccessBean
import com.ixratia.elearning.exam.enums.EnterExamEnum
import com.ixratia.elearning.exam.fragment.QuestionPracticeFragment
import com.ixratia.elearning.exam.service.EyeCareService
import com.ixratia.elearning.live.activity.BuyLiveCourseActivity
import com.ixratia.elearning.main.activity.LoginActivity
import com.ixratia.elearning.model.exam.ExamCardView
import com.ixratia.elearning.polyv.util.PolyvScreenUtils
import com.ixratia.elearning.polyv.util.PolyvTimeUtils
import com.ixratia.elearning.presenters.exam.ExamCardPresenter
import com.ixratia.elearning.study.activity.CommonWebViewActivity
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.ixratia.elearning.views.ExamCommonNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.NumberUtils
import com.hty.common_lib.widget.GridItemDecoration
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog

import java.util.ArrayList
import java.util.Arrays

import kotlinx.android.synthetic.main.activity_question_practice.*

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 题库的做题界面
 */

class QuestionPracticeActivity : BaseMvpActivity<ExamCardPresenter>(), ExamCardView, QuestionPracticeFragment.OnModifyQuestionListener, Chronometer.OnChronometerTickListener, QuestionPracticeFragment.OnItemCollListener {

    private val TAG: String = QuestionPracticeActivity::class.java.simpleName

    /**
     * Keys for launch extras and for the result extras written in finish; some keys are also used
     * as string literals elsewhere in this class.
     */
    companion object {
        const val TIMU_ID = "tiId"
        const val CHAPTER_ID = "chapterId"
        const val NAVIGATION_ID = "navigationId"
        const val CHAPTER_TYPE = "chapterType"
        const val CHAPTER_NAME = "chapterName"
        /**
         * Read as a string, then parsed to Long and passed to PolyvTimeUtils.answerTime, which
         * this class otherwise feeds with milliseconds (remainSecond * 1000), so this extra is
         * treated as milliseconds.
         */
        const val TOTAL_TEST_TIME = "total_test_time"
        const val QUESTION_MODEL = "question_model"
        /**
         * Minutes: initData multiplies it by 60 to seed the countdown in seconds.
         */
        const val TEST_ENT_TIME = "total_duration_time"    //模拟考试的考试时间
        const val INTO_TYPE = "in_type"     //进入做题界面的类型
        const val CHAPTER_FINISH_NUM = "chapterFinishNum"
        /**
         * Submission kind for a real hand-in; onSubmitExamSuccess acts only on this type, and
         * PaySuccessStateEvent reuses the same value to mean a purchase that unlocks questions.
         */
        private const val SUBMIT_PAPER_TYPE = 1

        /**
         * Submission kind used when leaving a normal practice to save progress;
         * onSubmitExamSuccess ignores responses of this type, so no result screen opens.
         */
        private const val SUBMIT_RECORD_TYPE = 0
        /**
         * Request code for the overlay-permission settings screen; onActivityResult matches it to
         * start the eye-care service.
         */
        private const val OVERLAY_PERMISSION_REQ_CODE = 10001
    }

    /**
     * Question id, used only by loadData when the screen opens a single question for parsing.
     */
    private var tId: Int = 0
    /**
     * Holds the single item delivered to onSelectParseListSuccess; it is only written in this
     * class.
     */
    var selectParseData: ExamCardBeanItem? = null
    /**
     * The list currently shown. Every load callback replaces it, and its items are mutated in
     * place by answering, collecting, paying and redoing, so the pager, answer sheet and counters
     * all see the same objects.
     */
    var allDataList: List<ExamCardBeanItem>? = null
        private set
    var chapterId: String? = ""
        private set
    /**
     * Defaults to 1 only when the intent has no extras at all; with extras present but no key,
     * Bundle.getInt returns 0.
     */
    var chapterType = 1
        private set
    private var totalTime: String? = ""
    private var chapterName: String? = ""
    private var navigationId: String? = "";
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Index of the question on screen. This class only reads it (collection icon, auth check on
     * resume, sheet scrolling, tab events); its internal setter lets same-module code update it.
     */
    var curPosition = 0
        internal set
    /**
     * 0 is answering mode, which starts the timer and uses the editable answer sheet. 1 shows all
     * questions with parsing and 2 shows only not-right ones; both non-zero values use the
     * result-style sheet.
     */
    var model: Int = 0
        private set
    /**
     * An EnterExamEnum type. It defaults to ENTER_FROM_HOME_AND_EXAM when the key is missing, and
     * to 0 when there are no extras. It selects the loading branch, the UI variant, back handling
     * and the result screen.
     */
    var intoType: Int = 0
        internal set
    private var examDuration: Int = 0
    /**
     * Read from the "submitReportId" extra. It keys the plan and parse list requests and is the id
     * sent with a plan submission and to its result page.
     */
    private var chapterRecordId: Int = 0
    /**
     * Read-only view of selectedIndex for code outside this class.
     */
    val selectIndexModel: Int
        get() = selectedIndex

    /**
     * Tab index of the top indicator. It starts at 1 in parse mode and is updated from navigator
     * messages in mHandler.
     */
    private var selectedIndex: Int = 0
    /**
     * Created once on the first answer-sheet opening in model 0 and then reused, so its
     * highlighted position survives across dialog openings.
     */
    var mAnswerSheetAdapter: AnswerSheetAdapter? = null
        internal set
    var rightNum: Int = 0
        private set
    var errorNum: Int = 0
        private set
    /**
     * Sum of tiPoint over right answers; recomputed together with rightNum and errorNum by
     * setSubmitParams.
     */
    private var countPoint: Int = 0

    /**
     * Lets onResume skip the authorisation check on the very first resume, before any list has
     * loaded.
     */
    private var isFirstLoad = true
    var alphaAnimation: AlphaAnimation? = null

    var isOpenEyeModel = false
    private var mAdapter: QuestionViewPagerAdapter? = null
    /**
     * Only used to format the initial chronometer text; nothing here changes it from 0.
     */
    private var current: Int = 0
    /**
     * Handle to the answer-sheet dialog so that sheet clicks and the redo confirmation can dismiss
     * it.
     */
    private var mNiceDialog: BaseNiceDialog? = null
    /**
     * Elapsed seconds, incremented on every chronometer tick in every mode; submissions send it as
     * milliseconds (miss * 1000).
     */
    private var miss: Int = 0

    /**
     * Shared between the indicator and ExamCommonNavigator so tab clicks and programmatic
     * selection stay in sync.
     */
    private val mFragmentContainerHelper = FragmentContainerHelper()

    //模拟考试的时间记录
    private var remainSecond: Long = 0

    /**
     * Receives tab selections from ExamCommonNavigator, which is given this handler. Message 1
     * carries "navigator_index". For tab 0 or 1 it posts a RefreshExamModelEvent with that index
     * and whether the current question's parsing has been viewed (false when no list is loaded).
     * Returning false also lets the default Handler dispatch run.
     */
    private val mHandler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            1 -> {
                selectedIndex = msg.data.getInt("navigator_index")
                when (selectedIndex) {
                    0 -> {
                        EventBus.getDefault().post(RefreshExamModelEvent(0, allDataList?.get(curPosition)?.isLookParsing
                                ?: false))
                    }
                    1 -> {
                        EventBus.getDefault().post(RefreshExamModelEvent(1, allDataList?.get(curPosition)?.isLookParsing
                                ?: false))
                    }
                    else -> {
                    }
                }
            }
        }
        false
    })

    override fun initPresenter(): ExamCardPresenter {
        return ExamCardPresenter(context, this)
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_question_practice
    }

    /**
     * Order matters: initData must set intoType and selectedIndex before initMagicIndicator reads
     * them. initView disables submit and hides the bottom bar until a load callback enables them.
     */
    override fun init() {
        setStatus()
        setTitleHeight()
        initAnim()
        initView()
        initData()
        initListener()
        initMagicIndicator()
    }

    /**
     * Chooses the request from intoType, which was set in initData. Single-question parsing uses
     * tId; plan and parse modes use chapterRecordId; the four mistake/collection/notes entries
     * share one request. Every other entry, including simulated and weekly tests, uses the
     * navigation/chapter request. Results return through the ExamCardView callbacks below.
     */
    override fun loadData() {
        if (intoType == EnterExamEnum.ENTER_FROM_SELECT_PARSING.type) {
            presenter?.getTimuDetail(presenter?.getDetailParams(tId))
        } else if (intoType == EnterExamEnum.ENTER_FROM_STUDY_PLAN.type) {
            presenter?.getPlanTiMuList(presenter?.getPlanParams(chapterRecordId))
        } else if (intoType == EnterExamEnum.ENTER_FROM_PARSE_MODEL.type) {
            presenter?.getParseTiMuList(presenter?.getParseParams(chapterRecordId, model), model)
        } else if (intoType == EnterExamEnum.ENTER_FROM_MINE_MISTAKES.type ||
                intoType == EnterExamEnum.ENTER_FROM_OTHER_MISTAKES.type ||
                intoType == EnterExamEnum.ENTER_FROM_MINE_COLLECTION.type ||
                intoType == EnterExamEnum.ENTER_FROM_MINE_NOTES.type) {
            presenter?.getMyRelatedTiMuList(presenter?.getMyRelatedParams(chapterId, intoType))
        } else {
            presenter?.getExamCardList(presenter?.getParams(navigationId, chapterId, chapterType))

        }

    }

    @SuppressLint("NewApi")
    private fun initView() {
        // Hidden until a list arrives so no navigation or submit can act on an empty allDataList.
        flBottomBar.visibility = (View.INVISIBLE)
        //做题前先进行禁用
        tvSubmitPaper.isEnabled = false

        // The base set here is replaced by startTime once a list loads; the "%s" format shows
        // elapsed time since that base.
        chronometer?.base = SystemClock.elapsedRealtime()
        chronometer?.onChronometerTickListener = this
        chronometer?.format = "%s"
        chronometer?.text = DateUtil.FormatMiss(current)
    }

    /**
     * Below Android M, the title bar gets 50dp height with a 6dp top margin. For one device brand
     * with either of two system models, it gets 42dp instead. That check runs second, so it
     * overrides the first on those devices. It is re-run when returning to portrait.
     */
    private fun setTitleHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(50.0f))
            params.topMargin = DisplayUtil.dip2px(6.0f)
            rlChapterQuestionTitle.layoutParams = params
        }
        //特定品牌的部分机型需要额外的顶部间距
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.deviceBrand && (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.systemModel
                        || DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.systemModel)) {
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(50.0f))
            params.topMargin = DisplayUtil.dip2px(42.0f)
            rlChapterQuestionTitle.layoutParams = params
        }

    }


    /**
     * Builds a 600 ms fade-in that stays at full opacity when done (fillAfter); it is exposed for
     * use outside this class.
     */
    private fun initAnim() {
        alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation!!.duration = 600
        alphaAnimation!!.fillAfter = true
    }

    /**
     * Each bottom-bar helper listener receives its view, the number 600 and this activity, and
     * calls back into this class's internal methods such as showAnswerSheetDialog or
     * toSubmitPaper.
     */
    private fun initListener() {
        ivToTop.setOnClickListener(QuestionPracticeActivityToTopClickListener(ivToTop, 600, this))
        ivChapterQuestionBack?.setOnClickListener {
            onBackPressed()
        }
        tvSubmitPaper.setOnClickListener(QuestionPracticeActivitySubmitPaperClickListener(tvSubmitPaper, 600, this))
        tvUp.setOnClickListener(QuestionPracticeActivityUpClickListener(tvUp, 600, this))
        tvDraft.setOnClickListener(QuestionPracticeActivityDraftClickListener(tvDraft, 600, this))
        tvExamCard.setOnClickListener(QuestionPracticeActivityExamCardClickListener(tvExamCard, 600, this))
        tvColl.setOnClickListener(QuestionPracticeActivityCollectClickListener(tvColl, 600, this))
        tvSet.setOnClickListener(QuestionPracticeActivitySetClickListener(tvSet, 600, this))
        tvNext.setOnClickListener(QuestionPracticeActivityNextClickListener(tvNext, 600, this))
    }

    /**
     * Copies launch extras into fields; loadData and all UI setup read these fields.
     */
    private fun initData() {
        val bundle = intent.extras
        tId = bundle?.getInt(TIMU_ID) ?: 0
        chapterId = bundle?.getString(CHAPTER_ID)
        chapterType = bundle?.getInt(CHAPTER_TYPE) ?: 1
        chapterName = bundle?.getString(CHAPTER_NAME)
        // Uses the literal key, which matches NAVIGATION_ID.
        navigationId = bundle?.getString("navigationId")
        model = bundle?.getInt(QUESTION_MODEL) ?: 0
        totalTime = bundle?.getString(TOTAL_TEST_TIME) //总的考试时间
        examDuration = bundle?.getInt(TEST_ENT_TIME) ?: 0 //模拟考试的考试时间
        chapterRecordId = bundle?.getInt("submitReportId") ?: 0
        // When extras exist but carry no INTO_TYPE, the default makes this a normal home/exam
        // practice.
        intoType = bundle?.getInt(INTO_TYPE, EnterExamEnum.ENTER_FROM_HOME_AND_EXAM.type) ?: 0

        // Parse mode opens on the second tab.
        if (intoType == EnterExamEnum.ENTER_FROM_PARSE_MODEL.type) {
            selectedIndex = 1
        }
        if (intoType == EnterExamEnum.ENTER_FROM_STUDY_PLAN.type) {//学习计划下的做题要禁用收藏功能
            tvColl.isEnabled = false
            tvColl.alpha = 0.35f
        }

        //模拟考试下显示倒计时，否则显示计时器
        if (intoType == EnterExamEnum.ENTER_FROM_SIMULATOR_TEST.type) {
            // Minutes to seconds, e.g. a 90-minute exam gives 5400, shown via answerTime(5,400,000
            // ms).
            remainSecond = (examDuration * 60).toLong()
            tvCountdown.text = PolyvTimeUtils.answerTime(remainSecond * 1000)
            tvCountdown.visibility = View.VISIBLE
        } else {
            // Outside simulated exams, the elapsed timer is shown and the countdown hidden.
            chronometer.visibility = View.VISIBLE
            tvCountdown.visibility = View.INVISIBLE
        }
    }

    /**
     * The indicator is hidden for the listed modes but still built. That way handlePageSelected
     * can set the starting tab (1 in parse mode) without animation, and ExamCommonNavigator can
     * still post through mHandler. Tab titles come from the mine_sheet_tab string array.
     */
    private fun initMagicIndicator() {
        if (intoType == EnterExamEnum.ENTER_FROM_PARSE_MODEL.type ||
                intoType == EnterExamEnum.ENTER_FROM_SIMULATOR_TEST.type ||
                intoType == EnterExamEnum.ENTER_FROM_SELECT_PARSING.type ||
                intoType == EnterExamEnum.ENTER_FROM_MINE_MISTAKES.type ||
                intoType == EnterExamEnum.ENTER_FROM_OTHER_MISTAKES.type ||
                intoType == EnterExamEnum.ENTER_FROM_MINE_COLLECTION.type ||
                intoType == EnterExamEnum.ENTER_FROM_MINE_NOTES.type) {
            chapterQuestionMagicIndicator.visibility = View.INVISIBLE
        }

        val arrayList = ArrayList<String>()
        val resArray = resources.getStringArray(R.array.mine_sheet_tab)
        for (str in resArray) {
            arrayList.add(str)
        }
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = ExamCommonNavigator(arrayList, mFragmentContainerHelper, mHandler)
        chapterQuestionMagicIndicator.navigator = commonNavigator
        mFragmentContainerHelper.attachMagicIndicator(chapterQuestionMagicIndicator)
        mFragmentContainerHelper.handlePageSelected(selectedIndex, false)
    }

    /**
     * Builds the pager for a new list. With exactly one question, both arrows get their greyed
     * icons. Lists over three items keep three pages alive on each side.
     */
    private fun initReadViewPager(data: List<ExamCardBeanItem>?) {
        if (data?.size == 1) {
            presenter?.setTextViewTopImg(tvUp, R.mipmap.n_icon_up_g)
            presenter?.setTextViewTopImg(tvNext, R.mipmap.n_icon_next_g)
        }
        mAdapter = QuestionViewPagerAdapter(supportFragmentManager, this, data, model)
        readerViewPager.adapter = mAdapter
        if (data!!.size > 3) {
            readerViewPager.offscreenPageLimit = 3
        }
        // Adds another listener on every call, handing it the list used for this load.
        readerViewPager.addOnPageChangeListener(QuestionPracticeActivityPageChangeListener(this, data))
        //做题下自动定位到下一个未做的题目位置
        if (intoType != EnterExamEnum.ENTER_FROM_PARSE_MODEL.type) {
            for (i in 0 until (data?.size ?: 0)) {
                val answer = data?.get(i)?.answer
                if (StringUtil.isEmpty(answer)) {
                    readerViewPager.setCurrentItem(i)
                    break
                }
            }
        }
    }

    /**
     * Position is 0-based: position 4 in a 20-item list shows "5" and "/20", then refreshes the
     * subtitle for that item.
     */
    internal fun setTitleAndTiNumber(position: Int, data: List<ExamCardBeanItem>?) {
        tvCurNum.text = (position + 1).toString() + ""
        tvTotalNum.text = "/" + data?.size
        setTheTopicSubtitle(data?.get(position))
    }


    /**
     * 出题范围的子标题显示
     */
    private fun setTheTopicSubtitle(data: ExamCardBeanItem?) {
        // Category type 1 shows "section (chapter)" and any other type shows "stage (node)", both
        // with full-width brackets. If either part is empty, the subtitle is cleared rather than
        // showing half a label.
        if (data?.tiCategoryType == 1) {
            if (StringUtil.isNotEmpty(data?.sectionName) && StringUtil.isNotEmpty(data?.chapterName)) {
                tvChapterName.setText(data?.sectionName + "（" + data?.chapterName + "）")
            } else {
                tvChapterName.setText("")
            }
        } else {
            if (StringUtil.isNotEmpty(data?.stageName) && StringUtil.isNotEmpty(data?.nodeName)) {
                tvChapterName.setText(data?.stageName + "（" + data?.nodeName + "）")
            } else {
                tvChapterName.setText("")
            }
        }
    }

    /**
     * Fills the answer-sheet dialog's RecyclerView. Each call adds a new 5-column layout manager
     * and decoration to the given view, and keeps the manager for moveToPosition. The vertical gap
     * is (screen width − 260dp) / 4: on a 1080px screen where 260dp is 780px, that is 75px.
     */
    internal fun initAnswerSheetAdapter(mRecyclerView: RecyclerView?) {
        if (model == 0) {
            if (mAnswerSheetAdapter == null) {
                mAnswerSheetAdapter = AnswerSheetAdapter(curPosition)
            }
            gridLayoutManager = GridLayoutManager(this, 5)
            mRecyclerView?.setLayoutManager(gridLayoutManager)
            val mFocusGap = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(260.0f)) / 4
            mRecyclerView?.addItemDecoration(GridItemDecoration.Builder(context)
                    /* 设置左右间距 */
                    .setHorizontalSpan(R.dimen.dp_30)
                    /* 设置上下间距 */
                    .setVerticalSpan(mFocusGap.toFloat())
                    /* 设置最后一行是否显示分割线 */
                    .setShowLastLine(true)
                    .build())
            mRecyclerView?.setAdapter(mAnswerSheetAdapter)
            // Shares allDataList with the sheet, so the answered state shown is the same item
            // objects the pager mutates.
            mAnswerSheetAdapter!!.setNewData(allDataList)
            // Tapping a cell closes the sheet, moves the pager there and updates the sheet's
            // highlighted position.
            mAnswerSheetAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                mNiceDialog?.dismiss()
                readerViewPager.currentItem = position
                mAnswerSheetAdapter?.notifyCurPosition(position)
            }
        } else {
            // Non-answering models get a fresh result adapter on each opening, without position
            // tracking; tapping still jumps to the question.
            val resultAdapter = ExamResultAdapter()
            gridLayoutManager = GridLayoutManager(context, 5)
            mRecyclerView?.setLayoutManager(gridLayoutManager)
            val mFocusGap = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(260.0f)) / 4
            mRecyclerView?.addItemDecoration(GridItemDecoration.Builder(context)
                    /* 设置左右间距 */
                    .setHorizontalSpan(R.dimen.dp_30)
                    /* 设置上下间距 */
                    .setVerticalSpan(mFocusGap.toFloat())
                    /* 设置最后一行是否显示分割线 */
                    .setShowLastLine(true)
                    .build())
            mRecyclerView?.setAdapter(resultAdapter)
            resultAdapter.setNewData(allDataList)
            resultAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                mNiceDialog?.dismiss()
                readerViewPager.currentItem = position
            }
        }

    }


    /**
     * Refreshes the bar for a newly shown question. The top button is updated on the pager's
     * current fragment, while the collection icon and arrows use the given position. The first
     * question greys "up", the last greys "next", and any other position lights both.
     */
    internal fun setBtnState(position: Int) {
        val item = getQuestionItemFragment(readerViewPager.currentItem)
        item?.setTopBtnVisibleOrGone()

        // isCollection 1 means collected; any other value, including a missing list item, shows
        // the uncollected icon.
        val isColl = allDataList?.get(position)?.isCollection

        //收藏
        if (isColl == 1) {
            presenter?.setTextViewTopImg(tvColl, R.mipmap.n_icon_coll_p)
        }

        //取消收藏
        if (isColl != 1) {
            presenter?.setTextViewTopImg(tvColl, R.mipmap.n_icon_coll_n)
        }

        //第一道题的时候
        if (position == 0) {
            presenter?.setTextViewTopImg(tvUp, R.mipmap.n_icon_up_g)
            presenter?.setTextViewTopImg(tvNext, R.mipmap.n_icon_next_l)
        } else if (position == (allDataList!!.size - 1)) {
            presenter?.setTextViewTopImg(tvUp, R.mipmap.n_icon_up_l)
            presenter?.setTextViewTopImg(tvNext, R.mipmap.n_icon_next_g)
        } else {
            presenter?.setTextViewTopImg(tvUp, R.mipmap.n_icon_up_l)
            presenter?.setTextViewTopImg(tvNext, R.mipmap.n_icon_next_l)
        }
    }

    /**
     * 统计答对、答错的数量及得分
     */
    internal fun setSubmitParams() {
        // Recounts from scratch on each call. isRight 1 counts as right and adds tiPoint, 0 counts
        // as wrong, and -1 (unanswered) is skipped. Example: isRight [1, 0, -1, 1] with points 2
        // and 3 on the right ones gives rightNum 2, errorNum 1 and countPoint 5.
        rightNum = 0
        errorNum = 0
        countPoint = 0
        if (allDataList != null) {
            for (answer in allDataList!!) {
                //正确
                if (answer.isRight == 1) {
                    rightNum++
                    val pint = answer.tiPoint
                    countPoint += pint
                }
                //错误
                if (answer.isRight == 0) {
                    errorNum++
                }

            }
        }
    }

    //eventBus接收付费成功的消息 更新当前题目
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDataEvent(objEvent: PaySuccessStateEvent) {
        // Sticky main-thread subscriber, so a purchase event posted while this screen was not
        // registered is still delivered. For a successful type-1 event, it unlocks every question
        // (tiAuth 1), rebuilds the sheet data and pager fragments, and re-enables swiping that
        // onResume blocks for locked questions.
        if (objEvent.type == SUBMIT_PAPER_TYPE) { //刷新数据
            if (objEvent.isSuccess) {
                if (allDataList != null) {
                    for (item in allDataList!!) {
                        item.tiAuth = 1
                    }
                }
                if (allDataList != null) {
                    mAnswerSheetAdapter?.replaceData(allDataList!!)
                }
                mAdapter?.setNewListItemData(allDataList)
                mAdapter?.setNewFragments()
                readerViewPager.setScanScroll(true)
            }
        }
    }

    /**
     * 交卷
     */
    internal fun toSubmitPaper() {
        var totalRate: String
        // Counters must be fresh before building the payload, since answers may have changed since
        // the last count.
        setSubmitParams()
        // Rate is right answers over all questions, e.g. 7 of 10 gives 0.7. It is then passed
        // through NumberUtils.getFormatNum for the non-plan payload.
        val rate = rightNum.toFloat() / (allDataList?.size ?: 0)
        //学习计划测试
        if (intoType == EnterExamEnum.ENTER_FROM_STUDY_PLAN.type) {
            if (presenter != null) {
                presenter?.submitPlanExam(presenter?.getSubmitPlanParams(getPlanFinishAnswer(), chapterRecordId, miss * 1000, allDataList?.size
                        ?: 0, rightNum, errorNum, countPoint))
            }
        } else {
            if (presenter != null) {
                totalRate = NumberUtils.getFormatNum(rate).toString() + ""
                presenter?.submitExam(presenter?.getSubmitParams(getFinishAnswer(), SUBMIT_PAPER_TYPE, totalRate,
                        miss * 1000, chapterId, chapterName, chapterType, (rightNum + errorNum) == allDataList?.size,
                        rightNum, errorNum, countPoint), SUBMIT_PAPER_TYPE)
            }
        }
    }

    internal fun showAnswerSheetDialog() { //显示弹窗
        // Bottom sheet that closes on outside touch; kept in mNiceDialog so a sheet click or the
        // redo confirmation can dismiss it.
        mNiceDialog = NiceDialog.init()
                .setLayoutId(R.layout.layout_answer_sheet)
                .setConvertListener(QuestionPracticeActivityAnswerSheetConvertListener(this))
                .setDimAmount(0.3f)
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setAnimStyle(R.style.dialogWindowAnim)
                .show(supportFragmentManager)

    }

    internal fun showSetTxtSizeOrEyeModelDialog() { //显示弹窗
        // Same bottom-sheet style for the text-size and eye-care settings; the handle is not kept
        // because nothing here dismisses it.
        NiceDialog.init()
                .setLayoutId(R.layout.layout_set_txt_or_eye)
                .setConvertListener(TxtSizeEyeModelDialogListener(this))
                .setDimAmount(0.3f)
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setAnimStyle(R.style.dialogWindowAnim)
                .show(supportFragmentManager)

    }


    /**
     * Marks the item so later tab events in mHandler report its parsing as already viewed.
     */
    fun setLookParsing(pos: Int) {
        allDataList?.get(pos)?.isLookParsing = true
    }

    /**
     * Called by a question fragment after a collect toggle. Type 1 means collected; any other
     * value means removed. It updates both the icon and the shared item so setBtnState shows the
     * same state when paging back.
     */
    override fun onItemCollClick(type: Int, pos: Int) {
        if (type == 1) {
            presenter?.setTextViewTopImg(tvColl, R.mipmap.n_icon_coll_p)
            allDataList?.get(pos)?.isCollection = 1
        } else {
            presenter?.setTextViewTopImg(tvColl, R.mipmap.n_icon_coll_n)
            allDataList?.get(pos)?.isCollection = 0
        }
    }

    /**
     * Resets the base so the displayed elapsed time starts at zero when the list arrives, not when
     * the screen was created.
     */
    private fun startTime() { //开始计时
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer?.start()
    }

    /**
     * Fires each second while the chronometer runs. miss and remainSecond change in every mode,
     * but only a logged-in simulated exam with time left updates the countdown.
     */
    override fun onChronometerTick(p0: Chronometer?) {
        miss++
        remainSecond--
        //当是模拟考试并且已登录
        if (intoType == EnterExamEnum.ENTER_FROM_SIMULATOR_TEST.type && UserManager.isLogin() && remainSecond >= 0) {
            // Example: 5400 seconds becomes 5399 after the first tick, shown as
            // answerTime(5,399,000 ms).
            runOnUiThread { tvCountdown.text = PolyvTimeUtils.answerTime(remainSecond * 1000) }
            // With one second left, a warning toast says the paper will be submitted.
            if (remainSecond == 1L) {
                runOnUiThread {
                    showToast(getString(R.string.exam_str_mandatory_submit_paper))
                }
            }

            // At zero, the exam is submitted as a type-1 hand-in with the same payload as
            // toSubmitPaper. This only happens while the submit button still shows the submit
            // text; onSelectParseListSuccess changes that text, so single-question parsing never
            // auto-submits.
            if (remainSecond == 0L && (getString(R.string.exam_str_submit_paper) == tvSubmitPaper.text.toString())) {
                setSubmitParams()
                val rate = rightNum.toFloat() / (allDataList?.size ?: 0)
                presenter?.submitExam(presenter?.getSubmitParams(getFinishAnswer(), SUBMIT_PAPER_TYPE, NumberUtils.getFormatNum(rate).toString() + "",
                        miss * 1000, chapterId, chapterName, chapterType, (rightNum + errorNum) == allDataList?.size,
                        rightNum, errorNum, countPoint), SUBMIT_PAPER_TYPE)
            }

        }
    }

    /**
     * Takes a View visibility constant as given.
     */
    fun setToTopBtnIsShow(visibility: Int) {
        ivToTop.visibility = (visibility)
    }

    /**
     * 1 enables swiping; any other value disables it.
     */
    fun setIsScrollForScreenOrientation(type: Int) {
        readerViewPager.setScanScroll(type == 1)
    }

    /**
     * 显示是否重做
     */
    internal fun showIsRemakeDialog() {
        // Confirming closes the answer sheet. It resets answers only when at least one question
        // has been answered; with none answered, confirming just closes the sheet.
        MessageDialog.Builder(this)
                .setTitle(getString(R.string.exam_str_is_remake_trip))
                .setConfirm(getString(R.string.common_str_confirm))
                .setCancel(getString(R.string.common_str_cancel))
                .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        mNiceDialog?.dismiss()
                        if (getFinishQuestionNum() > 0) {
                            redoExamAndRefreshData()
                        }
                    }

                    override fun onCancel(dialog: BaseDialog) {

                    }
                })
                .show()
    }

    /**
     * 显示交卷提示
     */
    internal fun submitPaperAnswerDialog(size: Int) {
        // size is the count of unanswered questions, shown in red inside an HTML title; confirming
        // submits immediately.
        val notFiNum = size
        val html = "还有<font color=\"#FF2B3C\">${notFiNum}</font>道就练习完成啦！ <br/>确定交卷吗？"
        MessageDialog.Builder(this)
                .setTitleHtml(html)
                .setConfirm(getString(R.string.common_str_confirm))
                .setCancel(getString(R.string.common_str_cancel))
                .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        dialog.dismiss()
                        toSubmitPaper()
                    }

                    override fun onCancel(dialog: BaseDialog) {
                    }
                })
                .show()

    }

    /**
     * 模拟考试的确认退出
     */
    private fun exitSimulationTestDialog() {
        // Confirming does not leave directly. It submits the paper, and the screen closes when
        // onSubmitExamSuccess opens the result page.
        MessageDialog.Builder(this)
                .setTitle(getString(R.string.exam_str_exam_reminder))
                .setMessageHtml("答题<font color=\"#FF2B3C\">尚未完成</font>，" + "中途退出将强制交卷<br/>确定退出？")
                .setConfirm(getString(R.string.common_str_confirm))
                .setCancel(getString(R.string.common_str_cancel))
                .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        dialog.dismiss()
                        toSubmitPaper()
                    }

                    override fun onCancel(dialog: BaseDialog) {
                    }
                })
                .show()

    }

    /**
     * 提交普通考试的解析后跳转
     */
    private fun toExamResultActivity(submitRecordId: Int) {
        // Stops the timer, then picks the result screen by mode. Simulated and weekly tests open a
        // web transcript keyed by the id as a string, and plan tests open a plan web page. Every
        // other mode opens the native statistics screen with the chapter name and the id as an
        // int. finish also writes this screen's result.
        chronometer.stop()
        val bundle = Bundle()
        //模拟考试或周考
        if (intoType == EnterExamEnum.ENTER_FROM_SIMULATOR_TEST.type ||
                intoType == EnterExamEnum.ENTER_FROM_WEEKLY_TEST.type) {
            bundle.putInt("into_type", EnterWebEnum.ENTER_FROM_MOCK_EXAM_TRANSCRIPT.type)
            bundle.putString("into_id", submitRecordId.toString())
            startActivity(CommonWebViewActivity::class.java, bundle)
        } else if (intoType == EnterExamEnum.ENTER_FROM_STUDY_PLAN.type) {   //学习计划测试
            bundle.putInt("into_type", EnterWebEnum.ENTER_FROM_STUDY_PLAN.type)
            bundle.putString("into_id", submitRecordId.toString())
            startActivity(CommonWebViewActivity::class.java, bundle)
        } else {
            bundle.putString(CHAPTER_NAME, chapterName)
            bundle.putInt("intoType", 1)
            bundle.putInt("submitReportId", submitRecordId)
            startActivity(AnswerStatisticalResultActivity::class.java, bundle)
        }
        finish()
    }

    /**
     * A logged-in home/exam practice saves progress as a type-0 record and leaves at once without
     * waiting for the reply. A logged-in simulated exam asks first, because leaving forces a
     * hand-in. Every other case, including a simulated exam when logged out, just leaves.
     */
    override fun onBackPressed() {
        if (UserManager.isLogin() && intoType == EnterExamEnum.ENTER_FROM_HOME_AND_EXAM.type) {   //保存做题记录
            setSubmitParams()
            val rate = rightNum.toFloat() / (allDataList?.size ?: 0)
            presenter?.submitExam(presenter?.getSubmitParams(getFinishAnswer(), SUBMIT_RECORD_TYPE, NumberUtils.getFormatNum(rate).toString() + "",
                    miss * 1000, chapterId, chapterName, chapterType, (rightNum + errorNum) == allDataList?.size,
                    rightNum, errorNum, countPoint), SUBMIT_RECORD_TYPE)
            super.onBackPressed()
        } else if (UserManager.isLogin() && intoType == EnterExamEnum.ENTER_FROM_SIMULATOR_TEST.type) {  //模拟考试的退出
            exitSimulationTestDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 获取已作答题目的答案
     */
    private fun getFinishAnswer(): MutableList<Answer> {
        // Collects only answered items (isRight not -1); a null answer or tid is sent as an empty
        // string.
        var answers: Answer?
        val finishAnswers = ArrayList<Answer>()
        if (allDataList != null) {
            for (exam in allDataList!!) {
                if (exam.isRight != -1) {
                    answers = Answer(exam.answer ?: "", exam.tid ?: "", exam.errorAnsweredNum, exam.isRight, exam.currentCompletedNum, exam.timuTypeDetail ?: "")
                    finishAnswers.add(answers)
                }
            }
        }
        return finishAnswers

    }

    /**
     * 获取学习计划测试已作答题目的答案
     */
    private fun getPlanFinishAnswer(): MutableList<ChapterAnswerBO> {
        // Same filter as getFinishAnswer, with each item's tiOrderNum added for the plan payload.
        val planAnswers = ArrayList<ChapterAnswerBO>()
        var answers: ChapterAnswerBO?
        if (allDataList != null) {
            for (exam in allDataList!!) {
                if (exam.isRight != -1) {
                    answers = ChapterAnswerBO(exam.answer ?: "", exam.tid ?: "", exam.errorAnsweredNum, exam.isRight, exam.currentCompletedNum, exam.tiOrderNum ?: "", exam.timuTypeDetail ?: "")
                    planAnswers.add(answers)
                }
            }
        }
        return planAnswers

    }

    /**
     * 获取已完成的做题数目
     */
    private fun getFinishQuestionNum(): Int {
        // Counts answered items, i.e. isRight not -1, despite the variable's name; an absent or
        // empty list gives 0.
        var unFinishExamNum = 0
        if (allDataList != null && allDataList!!.isNotEmpty()) {
            for (exam in allDataList!!) {
                if (exam.isRight != -1) {
                    unFinishExamNum++
                }
            }
        }
        return unFinishExamNum
    }

    /**
     * 获取题目视图
     */
    internal fun getQuestionItemFragment(index: Int): QuestionPracticeFragment? {
        // Asks the pager adapter for the fragment at index and casts it; returns null until a list
        // has been loaded.
        return if (mAdapter != null) mAdapter?.instantiateItem(readerViewPager, index) as QuestionPracticeFragment else null
    }

    /**
     * 全部数据重做,并且刷新答题卡
     */
    private fun redoExamAndRefreshData() {
        //清除全部数据
        if (allDataList != null) {
            // Clears each question's answer, result and parsing-viewed flag. Collection state and
            // tiAuth are left as they were.
            for (item in allDataList!!) {
                item.isRight = (-1)
                item.answer = ("")
                item.isLookParsing = false
            }
        }

        //刷新答题卡
        if (allDataList != null) {
            mAnswerSheetAdapter?.replaceData(allDataList!!)
        }

        //重置Adapter
        mAdapter?.setNewFragments()

        //View应该显示第一个题目
        readerViewPager.setCurrentItem(0)
        showToast(getString(R.string.exam_str_clean_success))
    }

    /**
     * 普通考试的判断提交
     */
    override fun onSubmitExamSuccess(json: String?, type: Int) {
        // Only a type-1 hand-in is handled. Type-0 progress saves end here silently.
        if (type == SUBMIT_PAPER_TYPE) {  //交卷
            try {
                // No reply (request failed) throws here and lands in the catch's failure toast.
                val result = Gson().fromJson(json, SubmitSuccessBean::class.java)!!
                // The server code is compared as the string "200"; any other code goes to the
                // message runnable along with the raw JSON.
                if (200.toString() == result?.code) {
                    runOnUiThread {
                        showToast(getString(R.string.exam_str_paper_submit_success))
                    }
                    // A missing id throws inside the try and ends in the failure toast instead of
                    // opening the result page.
                    val id = result?.data?.id!!
                    runOnUiThread { toExamResultActivity(id) }
                } else {
                    runOnUiThread(QuestionPracticeActivitySubmitMessageRunnable(result, this, json))
                }
            } catch (e: Exception) {
                runOnUiThread {
                    showToast(getString(R.string.exam_str_paper_submit_fail))
                }
            }
        }
    }

    /**
     * Shown when the current question is locked. Both buttons clear the blur overlay that onResume
     * put up. "Buy" opens the course purchase for this chapter when logged in, or login with
     * request code 2002 otherwise; the other button leaves the screen.
     */
    internal fun continueToDoExamDialog() {
        QuestionAuthDialog.Builder(context)
                .setMessage(getString(R.string.exam_str_free_exam_finished))
                .setPositionButton(getString(R.string.exam_str_to_buy)
                ) { dialog, _ ->
                    blurView.alpha = 0f
                    blurView.visibility = View.GONE
                    if (UserManager.isLogin()) {
                        val bundle = Bundle()
                        bundle.putInt("course_into_type", 1)
                        bundle.putString("chapterId", chapterId)
                        startActivity(BuyLiveCourseActivity::class.java, bundle)
                    } else {
                        startActivityForResult(LoginActivity.newInstance(context), 2002)
                        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_silent)
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.exam_str_travel_other_chapter)
                ) { dialog, _ ->
                    blurView.alpha = 0f
                    blurView.visibility = View.GONE
                    dialog.dismiss()

                    finish()
                }
                .create(rlTitle)
                .show()
    }

    /**
     * Every exit through finish returns result code 3 with the chapter id and the answered count,
     * computed at the moment of leaving.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra(CHAPTER_ID, chapterId)
        intent.putExtra(CHAPTER_FINISH_NUM, getFinishQuestionNum())
        setResult(3, intent)
        super.finish()
    }


    /**
     * 学习计划试卷提交后跳转
     */
    override fun onSubmitPlanExamSuccess(json: String?) {
        // Same parsing and "200" check as the normal hand-in. The result page is keyed by
        // chapterRecordId rather than an id from the reply.
        try {
            val result = Gson().fromJson(json, SubmitPlanSuccessBean::class.java)!!
            if (200.toString() == result?.code) {
                runOnUiThread {
                    showToast(getString(R.string.exam_str_paper_submit_success))
                }
                toExamResultActivity(chapterRecordId)
            } else {
                runOnUiThread {
                    showToast(result?.msg)
                }
            }
        } catch (e: Exception) {
            runOnUiThread {
                showToast(getString(R.string.exam_str_paper_submit_fail))
            }
        }

    }


    /**
     * 完成做题的回调，在ViewPager第三个之后
     */
    override fun onSubmitAnswerSuccess(data: Any?, pos: Int) {
        // Redraws the answer sheet so cells reflect the item just answered.
        mAnswerSheetAdapter?.notifyDataSetChanged()
    }

    /**
     * 获取题目的列表的回调
     */
    override fun onExamCardListSuccess(data: List<ExamCardBeanItem>?) {
        // Enables submit and the bottom bar, and shows 1/size with the first item's subtitle. On
        // an empty or null list it toasts and closes after 600 ms.
        if (data != null && data.isNotEmpty()) {
            tvSubmitPaper.isEnabled = true
            tvSubmitPaper.visibility = View.VISIBLE
            flBottomBar.visibility = View.VISIBLE
            tvCurNum.text = 1.toString() + ""
            tvTotalNum.text = "/" + data.size
            setTheTopicSubtitle(data[0])

            if (intoType == EnterExamEnum.ENTER_FROM_SIMULATOR_TEST.type) {
                tvChapterQuestionTitle.text = chapterName.toString() + ""
            }

            //收藏
            if (data[curPosition]!!.isCollection == 1) {
                presenter?.setTextViewTopImg(tvColl, R.mipmap.n_icon_coll_p)
            } else {
                presenter?.setTextViewTopImg(tvColl, R.mipmap.n_icon_coll_n)
            }

            allDataList = data
            initReadViewPager(data)

            // Only answering mode runs the timer; parse models keep it stopped.
            if (model == 0) {
                startTime()
            }

        } else {
            showToast(getString(R.string.study_str_no_exam))
            Handler().postDelayed({ finish() }, 600)
        }
    }


    /**
     * 获取题目的列表的解析模式的回调
     */
    override fun onExamCardParseListSuccess(data: List<ExamCardBeanItem>?, model: Int) {
        // The model parameter here shadows the field, so the branches below follow the value
        // passed with the reply.
        if (data != null && data.isNotEmpty()) {
            tvSubmitPaper.isEnabled = true
            flBottomBar.visibility = View.VISIBLE
            tvCurNum.text = 1.toString() + ""
            tvTotalNum.text = "/" + data.size
            setTheTopicSubtitle(data[0])

            // Parse-mode entry dims the timer, shows the recorded total time and sets the title by
            // model.
            if (intoType == EnterExamEnum.ENTER_FROM_PARSE_MODEL.type) {
                setLookParseModelData()
            }


            //收藏
            if (data[curPosition]!!.isCollection == 1) {
                presenter?.setTextViewTopImg(tvColl, R.mipmap.n_icon_coll_p)
            } else {
                presenter?.setTextViewTopImg(tvColl, R.mipmap.n_icon_coll_n)
            }

            // Model 1 shows every question with parsing opened.
            if (model == 1) {
                for (item in data) {
                    item.isLookParsing = true
                }
                allDataList = data
                initReadViewPager(data)
            } else if (model == 2) {
                val newData = ArrayList<ExamCardBeanItem>()
                for (item in data) {
                    item.isLookParsing = true
                    if (item.isRight != 1) {
                        newData.add(item)
                    }
                }
                if (newData.isEmpty()) {
                    showToast(getString(R.string.study_str_no_exam))
                    Handler().postDelayed({ finish() }, 600)
                    return
                }
                allDataList = newData
                initReadViewPager(newData)
            }
        } else {
            showToast(getString(R.string.study_str_no_exam))
            Handler().postDelayed({ finish() }, 600)
        }

    }

    /**
     * 获取要解析的题目
     */
    override fun onSelectParseListSuccess(data: ExamCardBeanItem?) {
        // Wraps the single question in a one-item list with parsing opened. The bottom bar is
        // hidden and the indicator is removed. The submit button's text becomes the "more exam"
        // label, which also turns off the countdown's auto-submit check.
        if (data == null) {
            return
        }
        tvSubmitPaper.isEnabled = true
        tvSubmitPaper.visibility = View.VISIBLE
        flBottomBar.visibility = View.VISIBLE
        selectParseData = data

        val newData = ArrayList<ExamCardBeanItem>()
        data.isLookParsing = true
        newData.add(data)

        tvCurNum.text = 1.toString() + ""
        tvTotalNum.text = "/" + newData.size
        setTheTopicSubtitle(data)

        chapterQuestionMagicIndicator.visibility = View.INVISIBLE
        flBottomBar.visibility = View.GONE
        tvSubmitPaper.text = getString(R.string.exam_str_more_exam)
        tvChapterQuestionTitle.text = getString(R.string.exam_str_select_parse)
        allDataList = newData
        initReadViewPager(newData)

    }


    /**
     * 获取我的错题/他的错题/我的收藏/我的笔记中相关题目的回调
     */
    override fun onMyRelatedTiMuList(data: List<ExamCardBeanItem>?) {
        // Null or empty lists toast and close after 600 ms.
        if (data == null || data.isEmpty()) {
            showToast(getString(R.string.study_str_no_exam))
            android.os.Handler().postDelayed({ finish() }, 600)
        } else {
            tvSubmitPaper.isEnabled = true
            flBottomBar.visibility = View.VISIBLE
            tvCurNum.text = 1.toString() + ""
            tvTotalNum.text = "/" + data.size
            setTheTopicSubtitle(data[0])

            // These lists are review-only: submit is hidden, the timer is dimmed at 00:00 and
            // never started, and every item opens with parsing shown.
            tvSubmitPaper.visibility = View.INVISIBLE
            tvChapterQuestionTitle.text = chapterName.toString() + ""
            chronometer.alpha = (0.35f)
            chronometer.text = "00:00"
            chronometer.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            //收藏

            if (data[curPosition]!!.isCollection == 1) {
                presenter?.setTextViewTopImg(tvColl, R.mipmap.n_icon_coll_p)
            } else {
                presenter?.setTextViewTopImg(tvColl, R.mipmap.n_icon_coll_n)
            }


            for (item in data) {
                item.isLookParsing = true
            }
            allDataList = data
            initReadViewPager(data)
        }
    }

    /**
     * 获取学习计划列表的回调
     */
    override fun onPlanExamCardListSuccess(data: List<ExamCardBeanItem>?) {
        // Plan tests hide the tab indicator and use a fixed title; the timer starts only in
        // answering mode.
        if (data != null && data.isNotEmpty()) {
            tvSubmitPaper.isEnabled = true
            tvSubmitPaper.visibility = View.VISIBLE
            flBottomBar.visibility = View.VISIBLE
            tvCurNum.text = 1.toString() + ""
            tvTotalNum.text = "/" + data.size
            setTheTopicSubtitle(data[0])

            chapterQuestionMagicIndicator.visibility = View.INVISIBLE
            tvChapterQuestionTitle.text = getString(R.string.study_str_study_plan_test)

            allDataList = data
            initReadViewPager(data)

            if (model == 0) {
                startTime()
            }

        } else {
            // A plan with no questions uses its own empty message and closes after 600 ms.
            showToast(getString(R.string.study_str_no_plan_exam))
            Handler().postDelayed({ finish() }, 600)
        }
    }


    //设置解析的数据
    private fun setLookParseModelData() {
        // Review display for parse mode. The timer is dimmed and shows totalTime, read as
        // milliseconds, with null shown as zero. The title reads "all parse" for model 1 and
        // "error parse" otherwise.
        tvSubmitPaper.visibility = View.INVISIBLE
        chronometer.alpha = (0.35f)
        chronometer.text = (PolyvTimeUtils.answerTime(totalTime?.toLong() ?: 0L) + "")
        chronometer.setTextColor(ContextCompat.getColor(context, R.color.color_999999))

        tvChapterQuestionTitle.text = if (model == 1) {
            getString(R.string.exam_str_all_parse)
        } else {
            getString(R.string.exam_str_error_parse)
        }
    }


    /**
     * Called by a question fragment when the user answers question position. It marks the shared
     * item right or wrong and stores the answer. Any exception, such as a position outside the
     * list, is only logged and leaves the item unchanged.
     */
    override fun modifyQuestion(answerSelect: Int, position: Int, myAnswer: String) {
        try { //判断当前题目是否做对
            //当前题目的正确答案
            var rightAnswerCut: String
            val item = allDataList?.get(position)
            val rightAnswer = item?.tiRightAnswer
            // The right answer is stripped of spaces, ASCII and full-width commas and semicolons;
            // the user's answer only has ASCII commas removed.
            rightAnswerCut = (rightAnswer ?: "").replace(Regex("[ ,，;]"), "")
            val currAnswerCut = myAnswer.replace(",", "")
            val auServerArr = currAnswerCut.toCharArray()
            val serverArr = rightAnswerCut.toCharArray()

            Arrays.sort(auServerArr)
            Arrays.sort(serverArr)

            // Both answers are compared as sorted character strings, so option order does not
            // matter. For example, a choice of "B,A," becomes "BA" and then "AB", and a right
            // answer of "A,B" becomes "AB". The item is marked 1 (right) when the user's sorted
            // string equals the right one, otherwise 0.
            item?.isRight = if (String(auServerArr) == String(serverArr)) 1 else 0
            // A trailing comma is dropped before storing, e.g. "A,C," is saved as "A,C"; an empty
            // answer is stored as is.
            var realAnswer = myAnswer
            if (StringUtil.isNotEmpty(myAnswer)) {
                val lastWord = myAnswer.substring(myAnswer.length - 1)
                if (lastWord == ",") {
                    realAnswer = myAnswer.substring(0, myAnswer.length - 1)
                }
            }
            item?.answer = (realAnswer)
            LogUtil.e("myAnswer", "myAnswer：$realAnswer")
        } catch (e: Exception) {
            LogUtil.v(e.message.toString())
        }

    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume. Afterwards, returning to a locked question (tiAuth 0)
        // blocks swiping, shows the blur and offers purchase; an unlocked question or an empty
        // list re-enables swiping.
        if (!isFirstLoad) {
            if (allDataList != null) {
                if (allDataList!![curPosition]!!.tiAuth == 0) {
                    readerViewPager.setScanScroll(false)
                    blurView.alpha = 1f
                    blurView.visibility = View.VISIBLE

                    continueToDoExamDialog()

                } else {
                    readerViewPager.setScanScroll(true)
                }
            } else {
                readerViewPager.setScanScroll(true)
            }
        }
        isFirstLoad = false

        //再次进入的时候判断是否开启了护眼模式
        if (isOpenEyeModel) {
            startService(Intent(context, EyeCareService::class.java))
        }

    }

    override fun onPause() {
        //页面退到后台的时候关掉护眼模式
        if (isOpenEyeModel) {
            // Only the service stops here; isOpenEyeModel stays true so onResume can restart it.
            stopService(Intent(context, EyeCareService::class.java))
        }
        super.onPause()
    }

    /**
     * Stops the timer and the service and clears the flag for good.
     */
    override fun onDestroy() {
        chronometer?.stop()
        stopService(Intent(context, EyeCareService::class.java))
        isOpenEyeModel = false
        super.onDestroy()
    }

    /**
     * Landscape hides the title, top button and both bars and disables swiping, so the question
     * uses the full screen. Portrait restores them and shows the top button only if the current
     * question is scrolled down. It then re-applies the status bar and title height.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        PolyvScreenUtils.reSetStatusBar(this)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlChapterQuestionTitle.visibility = (View.GONE)
            ivToTop.visibility = (View.GONE)
            rlTopBar.visibility = (View.GONE)
            flBottomBar.visibility = (View.GONE)
            PolyvScreenUtils.setLandscape(this)
            readerViewPager.setScanScroll(false)
        } else {
            rlChapterQuestionTitle.visibility = (View.VISIBLE)
            val item = getQuestionItemFragment(readerViewPager.currentItem)
            if (item != null && item.getScrollIsTop()) {
                ivToTop.visibility = (View.GONE)
            } else {
                ivToTop.visibility = (View.VISIBLE)
            }
            rlTopBar.visibility = (View.VISIBLE)
            flBottomBar.visibility = (View.VISIBLE)
            PolyvScreenUtils.setPortrait(this)
            readerViewPager.setScanScroll(true)
            setStatus()
            setTitleHeight()
        }

    }

    /**
     * Scrolls the answer-sheet grid so curPosition's cell is at the top; does nothing before the
     * sheet has been opened once.
     */
    internal fun moveToPosition() {
        val manager = gridLayoutManager
        manager?.scrollToPositionWithOffset(curPosition, 0)
    }


    /**
     * From Android M on, the eye-care overlay needs draw-over-apps permission. Without it, the
     * settings screen opens and onActivityResult starts the service if permission was granted.
     * Older versions start it directly.
     */
    fun openEyeCareMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                startService(Intent(context, EyeCareService::class.java))
                isOpenEyeModel = true
            } else { //若没有权限，提示获取.
                try {
                    startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), OVERLAY_PERMISSION_REQ_CODE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else {
            startService(Intent(context, EyeCareService::class.java))
            isOpenEyeModel = true
        }
    }


    /**
     * Does nothing on failure, so the screen stays with the bottom bar hidden and submit disabled.
     */
    override fun onExamCardListFail() {

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Overlay request: if permission is still missing nothing happens; otherwise eye-care mode
        // turns on.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                } else {
                    startService(Intent(context, EyeCareService::class.java))
                    isOpenEyeModel = true
                }
            } else {
                startService(Intent(context, EyeCareService::class.java))
                isOpenEyeModel = true
            }
        } else if (requestCode == 2002) {
            if (UserManager.isLogin()) {
                super.onBackPressed()
            }
        }

    }


}
