/*
 * Builds the home screen: a banner carousel, one card for a live, playback or recorded course, an
 * exam-parse card, a set of entry shortcuts and an embedded HomeExamFragment. Data moves in one
 * direction. initData starts three presenter requests (banner, live card and parse; the last two
 * are keyed by UserManager.getExamID()), and the HomeView callbacks then fill in each section or
 * hide it. init wires the views, adds the child fragment and sets the listeners that these
 * callbacks and the refresh paths rely on. The selected exam ID is the shared state: while it is
 * 0, onResume sends the user to pick an exam, and the returned result reloads the exam-dependent
 * sections. Pull-to-refresh, login events and show/hide switches each re-run the requests or call
 * the child fragment's updateData.
 */
package com.ixratia.elearning.main.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.event.LoginStateEvent
import com.ixratia.elearning.exam.fragment.HomeExamFragment
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.activity.ExamMatchingActivity
import com.ixratia.elearning.home.activity.FreeExamActivity
import com.ixratia.elearning.home.activity.HtmlWebViewActivity
import com.ixratia.elearning.home.activity.LessonDetailsActivity
import com.ixratia.elearning.home.activity.MineInformationActivity
import com.ixratia.elearning.home.activity.PracticeSkillActivity
import com.ixratia.elearning.home.activity.RecommendCourseActivity
import com.ixratia.elearning.home.activity.TestTypeSelectActivity
import com.ixratia.elearning.home.bean.RankingListBean
import com.ixratia.elearning.live.activity.LiveHomeActivity
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.live.widget.CountDownLayout
import com.ixratia.elearning.main.adapter.MZImageAdapter
import com.ixratia.elearning.main.activity.MenuActivity
import com.ixratia.elearning.main.activity.SearchActivity
import com.ixratia.elearning.main.bean.HomeLiveBean
import com.ixratia.elearning.main.bean.HomeParseBean
import com.ixratia.elearning.main.bean.HomePictureBean
import com.ixratia.elearning.mine.activity.MineCourseActivity
import com.ixratia.elearning.mine.activity.MistakesRecordsActivity
import com.ixratia.elearning.model.home.HomeView
import com.ixratia.elearning.presenters.home.HomePresenter
import com.ixratia.elearning.shop.activity.ShopDetailActivity
import com.ixratia.elearning.study.activity.CommonWebViewActivity
import com.ixratia.elearning.study.activity.TbsReaderActivity
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.ixratia.elearning.utils.CalendarReminderUtils
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient
import com.easefun.polyv.linkmic.PolyvLinkMicClient
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.Constants
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DeviceUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.utils.FileUtils
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_home.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColor

/**
 * Acts as the home view for HomePresenter and as the pull-to-refresh listener. Presenter results
 * arrive through the overridden HomeView callbacks, which update the synthetic views from
 * fragment_home.
 */
class HomeFragment : BaseMvpFragment<HomePresenter>(), HomeView, OnRefreshListener {

    /**
     * Log tag. It holds the simple class name and is used by every LogUtil.e call in this class.
     */
    var TAG: String = HomeFragment::class.java.simpleName
    /**
     * Starts as true and is set to false on the first onHiddenChanged call. As a result, only the
     * later show/hide switches refresh the child exam fragment.
     */
    var isFirstVisible: Boolean = true

    /**
     * Holds the last live-card response that passed the existence check in onHomeLiveSuccess. A
     * response that hides the card does not overwrite it.
     */
    var mData: HomeLiveBean? = null//直播 录播数据
    /**
     * Set once in addFragment. It is null until init has run, which is why every use below goes
     * through ?. to call updateData.
     */
    var mHomeExamFragment: HomeExamFragment? = null
    /**
     * Holds the last successful parse response, including null. A failed request leaves it
     * unchanged.
     */
    var mHomeParseBean: HomeParseBean? = null

    override fun initPresenter(): HomePresenter {
        return HomePresenter(context, this)
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * 设置标题栏内边距
     */
    private fun setTitleHeight() {
        // Below API 23 the title bar gets 10dp of top padding. The brand check below runs
        // afterwards, so on the matching models its 44dp top padding replaces this value.
        if (Build.VERSION.SDK_INT < 23) {
            llTitle.setPadding(0, DisplayUtil.dip2px(10f), 0, DisplayUtil.dip2px(6f))
        }
        //特定品牌机型适配
        if (DeviceUtil.DEVICE_BRAND_NAME == DeviceUtil.getDeviceBrand()) {
            // This applies only when both the brand and one of the two model names match. Other
            // devices keep the layout's own padding, or the API-23 value set above.
            if (DeviceUtil.SYSTEM_MODEL_NAME_ELS == DeviceUtil.getSystemModel() ||
                DeviceUtil.SYSTEM_MODEL_NAME_ANA == DeviceUtil.getSystemModel()) {
                //这些机型需要更大的顶部内边距
                llTitle.setPadding(0, DisplayUtil.dip2px(44f), 0, DisplayUtil.dip2px(6f))
            }
        }
    }

    /**
     * Does nothing when there is no network. The refresh indicator is then never finished by the
     * banner callbacks, so onRefresh finishes it itself in that case. The live and parse requests
     * are built from the current exam ID, so they must be re-sent whenever that ID changes.
     */
    override fun initData() {
        if (NetworkUtil.isNetworkConnected(context)) {
            presenter?.getHomeBanner()
            presenter?.getHomeLive(
                presenter?.getHomeLiveParams(
                    UserManager.getExamID()
                )
            )
            presenter?.getAppSelectParse(
                presenter?.getParseParams(
                    UserManager.getExamID()
                )
            )
        }
    }

    /**
     * 添加课程
     */
    private fun addFragment() {
        // Each call creates and adds a new child instance to exam_container. init is the only
        // caller, so the view holds one child per fragment view.
        mHomeExamFragment = HomeExamFragment.newInstance()
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.exam_container, mHomeExamFragment!!).commit()
    }

    /**
     * Order matters here. The title padding and banner size are set before the listeners exist,
     * and the child fragment is added before any refresh or event can call
     * mHomeExamFragment?.updateData().
     */
    override fun init() {
        setTitleHeight()
        ivImg.setImageResource(R.mipmap.n_icon_more_menu)
        //初始化直播sdk
        initPolyvLiveClient()
        initViews()
        addFragment()
        initListener()
    }

    /**
     * 初始化保利威视直播sdk
     */
    private fun initPolyvLiveClient() {
        // The same app key and secret from Constants.POLYV_SDK are handed to the link-mic, live
        // and VOD clients. Later live and playback screens are started with
        // Constants.POLYV_SDK.viewerId.
        PolyvLinkMicClient.getInstance().setAppIdSecret(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
        PolyvLiveSDKClient.getInstance().setAppIdSecret(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
        PolyvVodSDKClient.getInstance().initConfig(Constants.POLYV_SDK.appKey, Constants.POLYV_SDK.appSecret)
    }

    private fun initViews() {
        tvTitle.text = UserManager.getExamName()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The banner height follows a 334:155 width-to-height ratio of the screen width minus
        // 20dp. For example, if the screen is 1080px wide and dip2px(20f) returns 60, then (1080 -
        // 60) * 155 / 334 = 158100 / 334 = 473px. The multiplication comes first so that integer
        // division does not throw away precision.
        layoutParams.height =
            (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(20f)) * 155 / 334 //宽高比例
        layoutParams.setMargins(0, DisplayUtil.dip2px(2f), 0, DisplayUtil.dip2px(0f))
        mBannerLayout?.layoutParams = layoutParams
    }

    /**
     * 初始化点击事件
     */
    private fun initListener() {
        // The handlers below are built from the clicked view, the value 600 and this fragment. The
        // lambda handlers further down use setSingleClickListener instead.
        mRefreshLayout.setOnRefreshListener(this)
        tvSearch.setOnClickListener(HomeSearchClickListener(tvSearch, 600, this))
        ivTestType.setOnClickListener(HomeTestTypeClickListener(ivTestType, 600, this))
        tvAnswer.setOnClickListener(HomeAnswerClickListener(tvAnswer, 600, this))
        tvCourseSchedule.setOnClickListener(HomeCourseScheduleClickListener(tvCourseSchedule, 600, this))
        tvSimulation.setOnClickListener(HomeSimulationClickListener(tvSimulation, 600, this))
        tvWeekly.setOnClickListener(HomeWeeklyClickListener(tvWeekly, 600, this))
        tvRanking.setOnClickListener(HomeRankingClickListener(tvRanking, 600, this))
        llLiveType.setOnClickListener(HomeLiveTypeClickListener(llLiveType, 600, this))
        rlCourseAndLive.setOnClickListener(HomeLiveLessonClickListener(rlCourseAndLive, 600, this))
        rlParse.setOnClickListener(HomeParseClickListener(rlParse, 600, this))
        // Opens the matching screen with request code 3001. onActivityResult reloads only the live
        // card when that screen returns result code 3.
        tvVideoParse.setSingleClickListener { startActivityForResult(ExamMatchingActivity::class.java, 3001) }
        //点击了菜单
        ivImg.setSingleClickListener {
            // Most of the shortcuts below use the same guard: a logged-out user gets the login
            // dialog, and the target screen is not opened.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(activity)
                return@setSingleClickListener
            }
            startActivity(MenuActivity::class.java)
        }
        //点击了资讯
        tvYkInformation.setSingleClickListener {
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(activity)
                return@setSingleClickListener
            }
            val bundle = Bundle()
            // The information and practical-skill screens receive the same "studyType" key, with
            // CONSTANTS_ZERO_VALUE here and CONSTANTS_TWO_VALUE below.
            bundle.putInt("studyType", Constants.CONSTANTS_ZERO_VALUE)
            startActivity(MineInformationActivity::class.java, bundle)
        }
        //点击实操技能
        tvPracticalSkills.setSingleClickListener {
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(activity)
                return@setSingleClickListener
            }
            val bundle = Bundle()
            bundle.putInt("studyType", Constants.CONSTANTS_TWO_VALUE)
            startActivity(PracticeSkillActivity::class.java, bundle)
        }
        //点击免费真题
        rlFreeExam.setSingleClickListener {
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(activity)
                return@setSingleClickListener
            }
            startActivity(FreeExamActivity::class.java)
        }
        //点击我的课程
        tvMineCourse.setSingleClickListener {
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(activity)
                return@setSingleClickListener
            }
            startActivity(MineCourseActivity::class.java)
        }
        //点击课程列表
        tvCourseList.setSingleClickListener {
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(activity)
                return@setSingleClickListener
            }
            startActivity(RecommendCourseActivity::class.java)
        }

        //点击-更多课程
        llLookMoreCourse.setSingleClickListener {
            // This shortcut has no login check, unlike the course-list shortcut that opens the
            // same RecommendCourseActivity.
            startActivity(RecommendCourseActivity::class.java)
        }
        //点击我的错题
        tvMistakesList.setOnClickListener(HomeMistakesClickListener(tvMistakesList, 600, this))
    }

    override fun loadData() {

    }

    /**
     * The exam check runs on every resume. While the exam ID stays 0, each return to this fragment
     * opens the selection screen again. The banner is restarted here and stopped in onPause, so it
     * only scrolls while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        toSelectMajor()
        LogUtil.e(TAG, "onResume")
        banner?.start()
    }

    private fun toSelectMajor() {
        // An exam ID of 0 is the only case that triggers selection. Request code 2001 pairs with
        // result code 2 in onActivityResult.
        if (UserManager.getExamID() == 0) {
            startActivityForResult(
                TestTypeSelectActivity::class.java,
                2001
            )
            // activity can be null when the fragment is detached. In that case the transition
            // override is skipped, but the launch above has already been issued.
            activity?.overridePendingTransition(R.anim.in_right, R.anim.activity_silent)
        }
    }

    override fun onPause() {
        super.onPause()
        banner?.stop()
        LogUtil.e(TAG, "onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.e(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * When online, the spinner is not stopped here: onHomeBannerSuccess or onHomeBannerFail
     * finishes it with a 600 ms delay. Offline, it is finished right away because initData would
     * send nothing.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isNetworkConnected(context)) {
            //刷新首页数据
            initData()
            mHomeExamFragment?.updateData()
        } else {
            refreshLayout.finishRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After exam selection (2001 returning 2), the title, child fragment, parse card and live
        // card are reloaded for the new exam ID. The banner is not requested again. Any other
        // result code from the selection screen changes nothing.
        if (requestCode == 2001 && resultCode == 2) {
            LogUtil.v("===Select category over to refresh===")
            tvTitle.text = UserManager.getExamName()
            mHomeExamFragment?.updateData()
            //拉去考试 匹配解析内容
            presenter?.getAppSelectParse(presenter?.getParseParams(UserManager.getExamID()))
            //拉去直播或者录播内容
            presenter?.getHomeLive(
                presenter?.getHomeLiveParams(
                    UserManager.getExamID()
                )
            )
        } else if (requestCode == 3001 && resultCode == 3) {
            //解析回来要刷新直播和录播
            presenter?.getHomeLive(
                presenter?.getHomeLiveParams(
                    UserManager.getExamID()
                )
            )
        }
    }

    /**
     * 轮播图
     */
    override fun onHomeBannerSuccess(data: List<HomePictureBean>) {
        // Both banner callbacks finish the refresh, so the pull-to-refresh spinner ends when the
        // banner request returns, whatever happens to the other two requests.
        mRefreshLayout.finishRefresh(600)
        // An empty list hides the banner container, but the adapter is still set up below with the
        // empty list.
        if (data.isEmpty()) {
            mBannerLayout.visibility = View.GONE
        } else {
            mBannerLayout.visibility = View.VISIBLE
        }
        // The synthetic banner view is cast to the generic Banner type this adapter needs. The
        // type arguments are not checked at run time.
        val homeBanner = banner as Banner<HomePictureBean, MZImageAdapter>
        homeBanner.setLoopTime(3000)                            //设置轮播时间
        homeBanner.setScrollTime(600)                           //设置滑动时间
        homeBanner.setBannerRound(8f)                         //banner 圆角设置
        val imageAdapter = MZImageAdapter(data)
        homeBanner.setAdapter(imageAdapter)

        homeBanner.setBannerGalleryMZ(15) //预览显示的宽度
        //点击banner事件
        homeBanner.setOnBannerListener(object : OnBannerListener<HomePictureBean> {
            // Fast repeated taps are dropped, and a null bean is ignored. For linkType 3 the
            // bean's appUrl is passed as the link; for every other type linkUrl is passed. The
            // numeric linkType becomes a string because setClickListener matches on strings.
            override fun OnBannerClick(bean: HomePictureBean?, i: Int) {
                if (FastClickUtil.isFastClick()) {
                    return
                }
                if (bean != null) {
                    //点击跳转
                    setClickListener(
                        bean.linkType.toString(),
                        bean.linkId,
                        if (bean.linkType == 3) {
                            bean.appUrl
                        } else {
                            bean.linkUrl
                        },
                        bean.title,
                        bean.productId,
                        bean.productName,
                        bean.sellPrice,
                        bean.productDetailUrl
                    )
                }
            }
        })
    }

    /**
     * A failed banner request hides the whole banner container and also ends the refresh spinner.
     */
    override fun onHomeBannerFail() {
        mRefreshLayout.finishRefresh(600)
        mBannerLayout.visibility = View.GONE
    }

    /**
     * 直播 录播  请求数据
     */
    override fun onHomeLiveSuccess(data: HomeLiveBean?) {
        // The card is hidden, and the method returns, only when both are missing: a live schedule
        // with a non-empty channelId, and a last course child with a non-empty childId. If either
        // exists, the data is cached and the card is shown.
        if (data?.liveSchedule == null || StringUtil.isEmpty(data?.liveSchedule?.channelId)) {
            //直播不存在
            val childId = data?.productLastChild?.childId
            if (data?.productLastChild == null || StringUtil.isEmpty(childId)) {
                //播课不存在
                rlCourseAndLive.visibility = View.GONE
                return
            }
        }
        //缓存数据
        mData = data
        // Chooses the layout by type: 3 fills the recorded-course view, 1 the live view and 2 the
        // playback view. Any other type changes no field, but the card is still made visible with
        // whatever it showed before.
        when (mData?.type) {
            3 -> {
                //讲师信息-封面图-课程名称-小章节名称-上传时间(MM月dd日 HH:mm)
                setCourseData(data)
            }
            1 -> {
                //直播状态 waiting 未开始 | live 直播中
                setLiveData(data)
            }
            2 -> {
                setPlayBackData(data)
            }
        }
        rlCourseAndLive.visibility = View.VISIBLE
    }

    /**
     * 设置回放数据
     */
    private fun setPlayBackData(data: HomeLiveBean?) {
        // Returns without changing anything when data or its liveSchedule is null. In every other
        // case it hides the countdown and changes the action button to the grey playback style.
        if (data != null) {
            val liveData = data.liveSchedule
            if (liveData != null) {
                tvTime.visibility = View.GONE
                llTime.visibility = View.GONE
                // Destroying the countdown layout cancels a timer that an earlier setLiveData call
                // may have started. Without this, its finish callback could later switch this card
                // back to the "enter live" state.
                llTime?.destroy() //调用销毁-取消计时器
                ivCourseType.visibility = View.VISIBLE
                tvAppointment.visibility = View.VISIBLE
                ivPlayVideo.visibility = View.VISIBLE
                tvCourseName.text = "             ${liveData.name}"
                ivCourseType.setImageResource(R.mipmap.n_icon_playback)
                ivGuideWindow.backgroundColor = Color.argb(10, 75, 94, 114)
                //直播开始时间
                tvCreateTime.text = DateUtil.strToDateTimeFormat(
                    liveData.startTime,
                    "MM月dd日 HH:mm"
                )
                tvAppointment.text = getString(R.string.study_str_play_back)
                tvAppointment.setBackgroundResource(R.drawable.shape_gray_cir_border_dialog)
                tvAppointment.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                //封面图
                ImageLoaderUtils.displayImage(
                    liveData.imageUrl,
                    ivProductImg,
                    R.mipmap.icon_default_c
                )

                //chargeType 1 公开课 其他 付费课
                if (liveData.chargeType == 1) {
                    tvCourseType.setBackgroundResource(R.drawable.shape_course_type_blue_border)
                    tvCourseType.text = getString(R.string.live_str_open_course)
                    tvCourseType.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_3AAFFE
                        )
                    )
                } else {
                    tvCourseType.setBackgroundResource(R.drawable.shape_course_type_pink_border)
                    tvCourseType.text = getString(R.string.live_str_buy_course)
                    tvCourseType.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036))
                }
                tvName.text = liveData.lecturer?.name
                //讲师头像
                ImageLoaderUtils.displayImage(
                    liveData.lecturer?.photo,
                    ivHead,
                    R.mipmap.icon_default_avatar
                )
            }
        }
    }

    /**
     * 设置播课数据
     */
    private fun setCourseData(data: HomeLiveBean?) {
        // Uses productLastChild rather than liveSchedule. The action button is hidden and the
        // label is always the paid-course style. The title is the course name and child name
        // joined by " - ".
        if (data != null) {
            val liveData = data.productLastChild
            if (liveData != null) {
                tvTime.visibility = View.GONE
                llTime.visibility = View.GONE
                // Cancels a countdown that an earlier live layout may have left running, as in
                // setPlayBackData.
                llTime?.destroy() //调用销毁-取消计时器
                tvAppointment.visibility = View.GONE
                ivPlayVideo.visibility = View.VISIBLE
                ivCourseType.visibility = View.VISIBLE
                tvName.text = liveData.lecturer?.name
                val videoTitle = "${liveData.courseName} - ${liveData.childName}"
                tvCourseName.text = "             $videoTitle"
                tvCourseType.text = getString(R.string.live_str_buy_course)
                ivCourseType.setImageResource(R.mipmap.n_icon_lb)
                ivGuideWindow.backgroundColor = Color.argb(10, 75, 94, 114)
                tvCourseType.setBackgroundResource(R.drawable.shape_course_type_pink_border)
                tvCourseType.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036))
                //上传的视频时间
                tvCreateTime.text = DateUtil.strToDateTimeFormat(
                    liveData.videoTime,
                    "MM月dd日 HH:mm"
                )
                //视频封面图
                ImageLoaderUtils.displayImage(
                    liveData.videoImage,
                    ivProductImg,
                    R.mipmap.icon_default_c
                )
                //讲师头像
                ImageLoaderUtils.displayImage(
                    liveData.lecturer?.photo,
                    ivHead,
                    R.mipmap.icon_default_avatar
                )
            }
        }
    }

    /**
     * 设置直播数据
     */
    private fun setLiveData(data: HomeLiveBean?) {
        // Shows the countdown only when watchStatus is "waiting" and remain is above 0. Any other
        // state, including "waiting" with remain 0, gets the "enter live" layout. The text of the
        // action button then serves as the state that its click listener reads.
        if (data != null) {
            val liveData = data.liveSchedule
            if (liveData != null) {
                tvTime.visibility = View.VISIBLE
                llTime.visibility = View.VISIBLE
                ivCourseType.visibility = View.VISIBLE
                tvAppointment.visibility = View.VISIBLE
                //封面图地址
                ImageLoaderUtils.displayImage(
                    liveData.imageUrl,
                    ivProductImg,
                    R.mipmap.icon_default_c
                )
                // The not-started branch picks the button text from liveData.subscribe. The
                // subscribed text matches neither check in the click listener below, so taps on a
                // subscribed live do nothing.
                if (liveData.watchStatus == "waiting" && liveData.remain > 0) {
                    //未开始直播
                    ivGuideWindow.backgroundColor = Color.argb(55, 40, 43, 45)
                    ivCourseType.setImageResource(R.mipmap.n_icon_no_start)
                    //是否预约
                    if (liveData.subscribe) {
                        tvAppointment?.text = getString(R.string.home_str_appointment_yet_live)//已预约
                        tvAppointment?.setBackgroundResource(R.drawable.button_disable)
                    } else {
                        tvAppointment?.text = getString(R.string.home_str_appointment_live)//未预约
                        tvAppointment?.setBackgroundResource(R.drawable.shape_btn_red_cir_bg)
                    }
                } else {
                    //直播中
                    tvTime.visibility = View.GONE
                    llTime.visibility = View.GONE
                    ivCourseType.setImageResource(R.mipmap.n_icon_living)
                    tvAppointment.text = getString(R.string.home_str_into_live)//进入直播
                    tvAppointment?.setBackgroundResource(R.drawable.shape_btn_red_cir_bg)
                    ivGuideWindow.backgroundColor = Color.argb(10, 75, 94, 114)
                }
                // The listener decides what to do by comparing the button's current text with the
                // string resources. When the countdown finishes, or a subscription succeeds, only
                // the text changes, and the action follows from it. The live is opened with
                // isNormalLive true for every scene except "ppt".
                tvAppointment.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (!UserManager.isLogin()) {
                            DialogHelper.loginDialog(activity)
                            return
                        }
                        if (tvAppointment.text == getString(R.string.home_str_into_live)) {//进入直播
                            val bean = data.liveSchedule//直播实体
                            if (bean != null) {
                                startActivityForLive(
                                    Constants.POLYV_SDK.viewerId,
                                    bean.scene != "ppt",
                                    bean.channelId,
                                    "agora",
                                    bean
                                )
                            }
                        } else if (tvAppointment.text == getString(R.string.home_str_appointment_live)) {
                            //预约直播
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                //从api23开始获取用户权限-需要手动获取权限
                                showCalendarReminderDialog(data.liveSchedule)
                            } else {
                                //添加日历权限默认同意订阅  要判断presenter，点击事件在点击时才触发(用户点击时presenter可能为空)
                                presenter?.setSubscribe(
                                    presenter?.getSubscribeParams(data.liveSchedule?.id ?: 0),
                                    true
                                )
                            }
                        }
                    }
                })
                ivPlayVideo.visibility = View.GONE
                tvCreateTime.visibility = View.INVISIBLE
                //直播标题
                tvCourseName.text = "             ${liveData.name}"
                tvAppointment.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                //chargeType 1 公开课 其他 付费课
                if (liveData.chargeType == 1) {
                    tvCourseType.setBackgroundResource(R.drawable.shape_course_type_blue_border)
                    tvCourseType.text = getString(R.string.live_str_open_course)
                    tvCourseType.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_3AAFFE
                        )
                    )
                } else {
                    tvCourseType.setBackgroundResource(R.drawable.shape_course_type_pink_border)
                    tvCourseType.text = getString(R.string.live_str_buy_course)
                    tvCourseType.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036))
                }
                tvName.text = liveData.lecturer.name
                //讲师头像
                ImageLoaderUtils.displayImage(
                    liveData.lecturer?.photo,
                    ivHead,
                    R.mipmap.icon_default_avatar
                )
                //倒计时
                llTime.startTime(liveData.remain * 1000L)
                llTime.setOnCountDownFinishListener(object :
                    CountDownLayout.OnCountDownFinishListener {
                    // When the countdown ends, the card switches to the "enter live" state. The
                    // button text changes to home_str_into_live, which makes the existing click
                    // listener open the live room.
                    override fun onCountDownFinish() {
                        //隐藏倒计时
                        tvTime.visibility = View.GONE
                        llTime.visibility = View.GONE
                        ivCourseType.setImageResource(R.mipmap.n_icon_living)
                        tvAppointment.text = getString(R.string.home_str_into_live)//进入直播
                        tvAppointment?.setBackgroundResource(R.drawable.shape_btn_red_cir_bg)
                        ivGuideWindow.backgroundColor = Color.argb(10, 75, 94, 114)
                    }
                })
            }
        }
    }

    /**
     * A failed request only hides the card. mData keeps its previous value.
     */
    override fun onHomeLiveFail() {
        rlCourseAndLive.visibility = View.GONE
    }

    /**
     * 设置日历权限
     */
    @SuppressLint("CheckResult")
    private fun addCalendarReminder(item: LiveDetailBean?) {
        // activity!! requires the fragment to be attached when the permission request starts.
        RxPermissions(activity!!)
            .requestEachCombined(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
            )
            .subscribe(object : Consumer<Permission> {
                override fun accept(permission: Permission?) {
                    // requestEachCombined emits once for both calendar permissions, so the event is
                    // added once; a denial opens the settings dialog.
                    if (permission!!.granted) {
                        // The event starts 10 minutes before the live: for example, a start time
                        // of 20:00 gives 19:50 (10 * 60 * 1000 = 600000 ms is subtracted). The
                        // reminder text and the final argument 10 also refer to that 10-minute
                        // lead.
                        CalendarReminderUtils.addCalendarEvent(
                            activity,
                            "直播提醒",
                            "您参加的${item?.name}直播10分钟后开始，请您准时参加。",
                            DateUtil.getTimeStamp(item?.startTime) - 10 * 60 * 1000,
                            10
                        )
                    } else {
                        LogUtil.e(TAG, "用户拒绝了权限")
                        //拒绝日历读写权限
                        DialogHelper.openSettingPermissionDialog(activity)
                    }
                }
            })
    }

    /**
     * 显示订阅info 添加日历权限的弹窗
     */
    private fun showCalendarReminderDialog(item: LiveDetailBean?) {
        MessageDialog.Builder(activity)
            // 标题
            .setTitle(getString(R.string.exam_str_add_calendar_reminder))
            // 内容
            .setMessageHtml("<font color=\"#FF2B3C\">开播前10分钟</font>可开启日历提醒做好课前准备")
            // 确定按钮文本
            .setConfirm(R.string.common_str_confirm)
            // 取消按钮文本
            .setCancel(R.string.common_str_cancel)
            .setWidth(
                if (BaseUtil.isPad(context)) {
                    // Tablets get a fixed 300dp dialog. Other devices get 80% of the screen width;
                    // for example, 1080px gives (1080 * 0.8).toInt() = 864px.
                    DisplayUtil.dip2px(300f)
                } else {
                    (DisplayUtil.getScreenWidth(context) * .8).toInt()
                }
            )
            .setListener(object : MessageDialog.OnListener {

                // Sends the subscription before asking for the calendar permissions. A denied
                // permission therefore still leaves the live subscribed; only the calendar event
                // is skipped. A null item skips the subscription, but the permission request still
                // runs.
                override fun onConfirm(dialog: BaseDialog) {
                    //添加日历权限默认同意订阅
                    if (item != null) {
                        presenter?.setSubscribe(
                            presenter?.getSubscribeParams(item.id),
                            true
                        )
                    }
                    addCalendarReminder(item)
                }

                override fun onCancel(dialog: BaseDialog) {

                }
            })
            .show()
    }

    /**
     * 开始直播页面
     *
     * @param userId,用户id
     * @param isNormalLive,是否在常规直播中启动
     * @param channelId，直播间id
     */
    fun startActivityForLive(
        userId: String,
        isNormalLive: Boolean,
        channelId: String?,
        rtcType: String,//直播类型(agora:声网直播)
        liveBean: LiveDetailBean?
    ) {
        // Passes this fragment, not its activity, as the launcher. The playback launch below
        // passes the activity instead.
        LiveHomeActivity.startActivityForLiveWithParticipant(
            this,
            channelId,
            userId,
            isNormalLive,
            false,
            rtcType,
            liveBean
        )
    }

    /**
     * 开始直播回放页面
     */
    fun startActivityForPlayback(
        videoId: String?,
        channelId: String?,
        userId: String,
        isNormalLivePlayBack: Boolean,
        liveBean: LiveDetailBean?
    ) {
        LiveHomeActivity.startActivityForPlayBack(
            activity,
            videoId,
            channelId,
            userId,
            isNormalLivePlayBack,
            0,
            liveBean
        )
    }

    /**
     * Sets the disabled "already subscribed" text and style. Because the click listener in
     * setLiveData compares button text, later taps match neither branch.
     */
    override fun onSubscribeSuccess(data: Any) {
        tvAppointment?.text = getString(R.string.home_str_appointment_yet_live)//已预约
        tvAppointment?.setBackgroundResource(R.drawable.button_disable)
    }

    /**
     * 点击跳转
     */
    fun setClickListener(
        linkType: String?, linkId: String?, linkUrl: String?, title: String?
        , productId: String?, productName: String?, sellPrice: String?, productDetailUrl: String?
    ) {
        // Routes banner taps by type: "4" asks the presenter for the live detail, which returns
        // through onBuyLveCourseDetailSuccess. "3" and "5" open linkUrl, and "7" opens the product
        // page. Any other type is ignored.
        when (linkType) {
            //根据类型进行点击跳转
            //4直播 5文件 7商品
            "4" -> {
                // A null linkId passes null to getLiveDetail, because the let block that builds
                // params is skipped.
                presenter?.getLiveDetail(linkId?.let { presenter?.getParams(it) })
            }
            "3", "5" -> {
                // An empty link does nothing. "pdf" must be the exact file type, while "doc" and
                // "xls" match as substrings, so a type such as "docx" or "xlsx" also opens the
                // file viewer.
                if (StringUtil.isNotEmpty(linkUrl)) {
                    if (StringUtil.equals("pdf", FileUtils.getFileType(linkUrl))) {
                        //pdf格式
                        val bundle = Bundle()
                        bundle.putString("preview_file_url", linkUrl)
                        bundle.putString("preview_file_name", title)
                        startActivity(TbsReaderActivity::class.java, bundle)
                    } else if (StringUtil.contains(FileUtils.getFileType(linkUrl), "doc")) {
                        //doc格式
                        val bundle = Bundle()
                        bundle.putString("preview_file_url", linkUrl)
                        bundle.putString("preview_file_name", title)
                        startActivity(TbsReaderActivity::class.java, bundle)
                    } else if (StringUtil.contains(FileUtils.getFileType(linkUrl), "xls")) {
                        //xls格式
                        val bundle = Bundle()
                        bundle.putString("preview_file_url", linkUrl)
                        bundle.putString("preview_file_name", title)
                        startActivity(TbsReaderActivity::class.java, bundle)
                    } else {
                        //加载H5页面
                        val bundle1 = Bundle()
                        bundle1.putString(
                            HtmlWebViewActivity.ARTICLE_ID,
                            linkId
                        )
                        bundle1.putString(
                            HtmlWebViewActivity.ARTICLE_NAME,
                            title
                        )
                        bundle1.putString(
                            HtmlWebViewActivity.DETAILS_URL,
                            linkUrl
                        )
                        startActivity(
                            HtmlWebViewActivity::class.java,
                            bundle1
                        )
                        return
                    }
                }
            }
            "7" -> {
                //跳转商品详情
                val bundle = Bundle()
                bundle.putString("productId", productId)
                bundle.putString("productName", productName)
                bundle.putString("productPrice", sellPrice)
                bundle.putString("productDetailUrl", productDetailUrl)
                startActivity(ShopDetailActivity::class.java, bundle)
            }
            else -> {
            }
        }
    }

    override fun onAppSelectParseSuccess(data: HomeParseBean?) {
        mHomeParseBean = data
        // The video-parse shortcut is shown only when isVideoParse is 1. Otherwise it is
        // INVISIBLE, which keeps its space in the layout.
        if (data?.isVideoParse == 1) {
            tvVideoParse.visibility = View.VISIBLE
        } else {
            tvVideoParse.visibility = View.INVISIBLE
        }
        // The parse card is hidden for a null response or for id 0. Only a non-zero id fills in
        // the title, label and image.
        if (data == null || data.id == 0) {
            rlParse.visibility = View.GONE
        } else {
            rlParse.visibility = View.VISIBLE
            tvExamTitle.text = data?.title
            tvExamDesc.text = data?.label
            ImageLoaderUtils.displayImage(data?.image, imageExam, R.mipmap.icon_default_c)
        }
    }

    /**
     * A failed request hides both parse views but leaves mHomeParseBean unchanged.
     */
    override fun onAppSelectParseFail(code: String?) {
        rlParse.visibility = View.GONE
        tvVideoParse.visibility = View.INVISIBLE
    }

    override fun onBuyLveCourseDetailSuccess(data: LiveDetailBean?) {
        // "live", "waiting" and "end" all open the live room. Here isNormalLive is true only for
        // the "topclass" and "alone" scenes, a different rule from the one the live card uses.
        // "playback" opens the replay with its playbackVid. Any other status does nothing.
        if (data?.watchStatus == "live" ||
            data?.watchStatus == "waiting" || data?.watchStatus == "end"
        ) {
            startActivityForLive(
                Constants.POLYV_SDK.viewerId,
                data?.scene == "topclass" || data?.scene == "alone",
                data?.channelId.toString(),
                "agora", data
            )
            return
        } else if (data?.watchStatus == "playback") {
            val videoId = data?.playbackVid
            val channelId = data?.channelId
            val userId = Constants.POLYV_SDK.viewerId
            startActivityForPlayback(
                videoId,
                channelId,
                userId, data?.scene != "ppt", data
            )
        }
    }

    /**
     * A failed live-detail request is only logged. The banner tap has no visible result.
     */
    override fun onBuyLveCourseDetailFail(code: String) {
        LogUtil.v("直播状态请求失败")
    }

    /**
     * fragment显示/隐藏切换时回调
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Called only when the fragment is shown or hidden. The first call only clears
        // isFirstVisible; every later call that shows the fragment refreshes the child exam
        // fragment.
        super.onHiddenChanged(hidden)
        LogUtil.e(TAG, "hidden：$hidden")
        //不是首次可见，即在可见和隐藏之间切换时，刷新课程
        if (!isFirstVisible && !hidden) {
            //刷新课程
            mHomeExamFragment?.updateData()
        }
        isFirstVisible = false
    }

    /**
     * 光荣榜数据
     */
    override fun onRankingSuccess(data: RankingListBean?) {
        // A null or empty url shows a toast. Otherwise the honor-roll page opens in the common web
        // view, entered with the ENTER_FROM_HONOR_ROLL type.
        if (StringUtil.isEmpty(data?.url)) {
            showToast(getString(R.string.home_str_not_glorious_list))
        } else {
            //跳转到光荣榜
            val bundle1 = Bundle()
            bundle1.putInt(
                "into_type",
                EnterWebEnum.ENTER_FROM_HONOR_ROLL.type
            )
            bundle1.putString(
                "into_url",
                data?.url ?: ""
            )
            startActivity(CommonWebViewActivity::class.java, bundle1)
        }
    }

    /**
     * 监听登录状态事件 刷新接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginEvent(objEvent: LoginStateEvent?) {
        if (objEvent != null) {
            initData()
            mHomeExamFragment?.updateData()
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_home
    }

    companion object {
        /**
         * Returns a new fragment on every call. No instance is cached.
         */
        fun getInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
