/*
 * Hosts the app's five bottom-tab fragments in one container and runs the checks made each time
 * the screen resumes. A RadioGroup listener calls showFragment, which hides every fragment already
 * created and then adds or shows the chosen one. The index of the visible tab is kept in mIndex
 * and saved across recreation, and onAttachFragment re-links fragments the system restores. On
 * resume, flags stored in Hawk ("show_notification" and "update_info") decide whether to ask the
 * presenter for the latest version or for the floating advert; the version callback requests the
 * advert itself when no update is needed. Sticky EventBus events for token timeout and
 * notifications open separate dialog activities.
 */
package com.ixratia.elearning.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.ixratia.elearning.MyApp
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController
import com.ixratia.elearning.ccplay.model.DownloadService
import com.ixratia.elearning.cc.ccplay.util.DataSet
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.manage.NetworkUtil
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.HomeAdvertDialog
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.dialog.TripMessageDialog
import com.ixratia.elearning.main.bean.HomePictureBean
import com.ixratia.elearning.main.bean.VersionBean
import com.ixratia.elearning.main.fragment.ExamFragment
import com.ixratia.elearning.main.fragment.HomeFragment
import com.ixratia.elearning.main.fragment.MineFragment
import com.ixratia.elearning.main.fragment.ShopFragment
import com.ixratia.elearning.main.fragment.StudyFragment
import com.ixratia.elearning.model.main.MainView
import com.ixratia.elearning.presenters.main.MainPresenter
import com.hty.common_lib.base.TokenTimeOutEvent
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.common.Constants
import com.hty.common_lib.common.NotificationBean
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DateUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.NotificationsUtils
import com.orhanobut.hawk.Hawk
import java.util.Date
import listener.OnBtnClickListener
import model.UiConfig
import model.UpdateConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import update.UpdateAppUtils

/**
 * 首页
 */
class MainActivity : BaseMvpActivity<MainPresenter>(), MainView {

    /**
     * 是否正在下载最新安装包
     */
    private var isDownloading = false
    /**
     * Set from initFloatAdDialog, which returns true, and never reset in this class, so once one
     * advert dialog is built no further floating-advert requests are made by this activity
     * instance.
     */
    private var isShowingAdvert = false
    /**
     * Becomes true after the first showNotificationDialog call, so the notification prompt is
     * offered at most once per activity instance.
     */
    private var isShowingNotification = false

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private var mLastBackPressedTime: Long = 0
    /**
     * Bundle key under which onSaveInstanceState stores mIndex and onCreate reads it back.
     */
    private val BOTTOM_INDEX = "bottom_index"
    /**
     * The five FRAGMENT_* values are the indexes showFragment accepts; any other value only hides
     * the current tabs.
     */
    private val FRAGMENT_HOME = 1
    private val FRAGMENT_EXAM = 2
    private val FRAGMENT_SHOP = 3
    private val FRAGMENT_STUDY = 4
    private val FRAGMENT_MINE = 5
    /**
     * Index of the tab currently shown; written by showFragment and restored in onCreate.
     */
    private var mIndex = FRAGMENT_HOME
    public var mHomeFragment: HomeFragment? = null
    private var mExamFragment: ExamFragment? = null
    private var mShopFragment: ShopFragment? = null
    private var mStudyFragment: StudyFragment? = null
    private var mMineFragment: MineFragment? = null

    override fun initLayoutResID(): Int = R.layout.activity_main


    override fun initPresenter(): MainPresenter {
        return MainPresenter(context, this)
    }

    override fun loadData() {
    }

    /**
     * Builds the advert dialog for item through HomeAdvertDialog.Builder.create(). When item is
     * null nothing is built, but true is still returned, and the caller stores that result in
     * isShowingAdvert.
     */
    private fun initFloatAdDialog(item: HomePictureBean?): Boolean {
        item?.let { it ->
            HomeAdvertDialog.Builder(context)
                    .setImgUrl(it.imgTrial)
                    .setPositionButton { dialog, _ ->
                        dialog?.dismiss()
                        try {
                            // Reports the click with flag 1 for the positive button (and 0 for the
                            // negative one below), then hands the link data to the home fragment
                            // to handle the navigation.
                            presenter?.clickFloatAd(presenter?.getParams(it.id, 1))
                            mHomeFragment?.apply {
                                // For linkType 3 the appUrl is passed as the target; for every
                                // other type the linkUrl is used.
                                setClickListener(it.linkType.toString(), it.linkId, if (it.linkType == 3) it .appUrl else it.linkUrl,
                                        it.title, it.productId, it.productName, it.sellPrice, it.productDetailUrl)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    .setNegativeButton { dialog, _ ->
                        try {
                            presenter?.clickFloatAd(presenter?.getParams(it.id, 0))
                            dialog?.dismiss()
                        } catch (e: Exception) {
                        }
                    }.create()
        }
        // Always true, whether or not a dialog was built.
        return true
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        setStatus()
        // Wires the tab listener and shows the tab in mIndex, which onCreate may already have
        // restored from the saved state.
        initFragment()
    }

    /**
     * 底部导航选中监听
     */
    private val onNavigationItemSelectedListener: RadioGroup.OnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, i ->
        when (i) {
            R.id.rbHome -> showFragment(FRAGMENT_HOME)
            R.id.rbExam -> showFragment(FRAGMENT_EXAM)
            R.id.rbShop -> showFragment(FRAGMENT_SHOP)
            R.id.rbStudy -> showFragment(FRAGMENT_STUDY)
            R.id.rbMine -> showFragment(FRAGMENT_MINE)
        }
    }

    private fun initFragment() {
        val mRadioGroup = findViewById<RadioGroup>(R.id.mRadioGroup)
        // The listener only fires when the checked button changes, so the first tab is shown
        // directly in the next line, not by the listener.
        mRadioGroup.setOnCheckedChangeListener(onNavigationItemSelectedListener)
        showFragment(mIndex)
    }

    /**
     * Performs hide-all then add-or-show in a single transaction, so only one tab is visible after
     * commit. A fragment is added only the first time its field is null and it is not already
     * added; after that it is only shown, so each tab keeps its own instance and state. Each
     * switch also refreshes user info when logged in and calls getServiceState.
     */
    private fun showFragment(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hides every non-null tab before the chosen one is shown, so the previous tab never stays
        // visible underneath.
        hideFragments(transaction)
        mIndex = index
        if (index == FRAGMENT_HOME) {
            if (mHomeFragment == null) {
                mHomeFragment = HomeFragment.getInstance()
                mHomeFragment!!.let {
                    // A fresh instance could already be attached if getInstance returns a shared
                    // one; in that case it is only shown, because adding it again would fail.
                    if (!it.isAdded) {
                        transaction.add(R.id.container, it, "home")
                    } else {
                        transaction.show(it)
                    }
                }
            } else {
                transaction.show(mHomeFragment!!)
            }
        } else if (index == FRAGMENT_EXAM) {
            if (mExamFragment == null) {
                mExamFragment = ExamFragment.getInstance()
                mExamFragment!!.let {
                    if (!it.isAdded) {
                        transaction.add(R.id.container, it, "exam")
                    } else {
                        transaction.show(it)
                    }
                }
            } else {
                transaction.show(mExamFragment!!)
            }
        } else if (index == FRAGMENT_SHOP) {
            if (mShopFragment == null) {
                mShopFragment = ShopFragment.getInstance()
                mShopFragment!!.let {
                    if (!it.isAdded) {
                        transaction.add(R.id.container, it, "shop")
                    } else {
                        transaction.show(it)
                    }
                }
            } else {
                transaction.show(mShopFragment!!)
            }
        } else if (index == FRAGMENT_STUDY) {
            if (mStudyFragment == null) {
                mStudyFragment = StudyFragment.getInstance()
                mStudyFragment!!.let {
                    if (!it.isAdded) {
                        transaction.add(R.id.container, it, "live")
                    } else {
                        transaction.show(it)
                    }
                }
            } else {
                transaction.show(mStudyFragment!!)
            }
        } else if (index == FRAGMENT_MINE) {
            if (mMineFragment == null) {
                mMineFragment = MineFragment.getInstance()
                mMineFragment!!.let {
                    if (!it.isAdded) {
                        transaction.add(R.id.container, it, "mine")
                    } else {
                        transaction.show(it)
                    }
                }
            } else {
                transaction.show(mMineFragment!!)
            }
        }
        // Plain commit, so calling this after the state has been saved would throw.
        transaction.commit()
        if (UserManager.isLogin()) {
            presenter?.getUserInfo()
        }
        getServiceState()
    }

    /**
     * Removes all tab fragments before the activity recreates, so the new instance starts without
     * restored tabs and creates them fresh through showFragment.
     */
    override fun recreate() {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            mHomeFragment?.let {
                transaction.remove(it)
            }
            mExamFragment?.let {
                transaction.remove(it)
            }
            mShopFragment?.let {
                transaction.remove(it)
            }
            mStudyFragment?.let {
                transaction.remove(it)
            }
            mMineFragment?.let {
                transaction.remove(it)
            }
            // commitAllowingStateLoss avoids the exception a plain commit throws once state is
            // saved; any failure is printed and recreation still proceeds.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.recreate()
    }

    /**
     * When the system restores fragments after process death or a configuration change, they
     * attach before showFragment runs. Binding them to the empty fields here makes showFragment
     * show the restored instances instead of adding duplicates into the container.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (null == mHomeFragment && fragment is HomeFragment) {
            mHomeFragment = fragment
        }
        if (null == mExamFragment && fragment is ExamFragment) {
            mExamFragment = fragment
        }
        if (null == mShopFragment && fragment is ShopFragment) {
            mShopFragment = fragment
        }
        if (null == mStudyFragment && fragment is StudyFragment) {
            mStudyFragment = fragment
        }
        if (null == mMineFragment && fragment is MineFragment) {
            mMineFragment = fragment
        }
    }

    /**
     * Only queues hide operations; the caller commits the transaction.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        mHomeFragment?.let {
            transaction.hide(mHomeFragment!!)
        }
        mExamFragment?.let {
            transaction.hide(mExamFragment!!)
        }
        mShopFragment?.let {
            transaction.hide(mShopFragment!!)
        }
        mStudyFragment?.let {
            transaction.hide(mStudyFragment!!)
        }
        mMineFragment?.let {
            transaction.hide(mMineFragment!!)
        }
    }

    override fun onFloatAdSuccess(data: HomePictureBean?) {
        // An advert with no image URL is ignored, so isShowingAdvert stays false and the advert
        // can be requested again on the next resume.
        if (StringUtil.isNotEmpty(data?.imgTrial)) {
            isShowingAdvert = initFloatAdDialog(data)
        }
    }

    /**
     * Offers an update only when the server versionCode is greater than the installed one, for
     * example 120 against 118. Otherwise it goes straight on to the floating advert, so the
     * version check and the advert do not both show a dialog in the same pass.
     */
    override fun onVersionSuccess(data: VersionBean?) {
        data?.run {
            if (data.versionCode > BaseUtil.getAppVersionCode(context)) {
                val mUpdateConfig = UpdateConfig()
                mUpdateConfig.checkWifi = true
                mUpdateConfig.needCheckMd5 = true
                // A mandatory version is passed on as a forced update.
                mUpdateConfig.force = data.isMandatory
                mUpdateConfig.notifyImgRes = R.mipmap.ic_launcher
                mUpdateConfig.downloadBy = 257
                mUpdateConfig.setApkSavePath(Constants.DOWNLOAD.downloadPath)
                mUpdateConfig.apkSaveName = "zzyk_release"
                UpdateAppUtils.getInstance()
                        .apkUrl(data.apkUrl)
                        .updateTitle(data.updateTitle)
                        .updateContent(data.updateContent)
                        .updateConfig(mUpdateConfig)
                        .uiConfig(
                                UiConfig(
                                        uiType = "CUSTOM", customLayoutId = R.layout.view_update_dialog_custom
                                )
                        )
                        .setOnInitUiListener { view, updateConfig, uiConfig ->
                            view?.findViewById<TextView>(R.id.tv_update_title)?.text = data.updateTitle
                            view?.findViewById<TextView>(R.id.tv_version_name)?.text = getString(R.string.main_str_version, data.versionName)
                        }
                        .setCancelBtnClickListener(object : OnBtnClickListener {
                            override fun onClick(): Boolean {
                                // Cancelling records today's date and clears "show_notification";
                                // onResume then skips the version check for the rest of that day
                                // and asks for the advert instead.
                                Hawk.put("update_info", DateUtil.getFormatDate(Date()))
                                Hawk.put("show_notification", false)
                                return false
                            }
                        })
                        .setUpdateBtnClickListener {
                            // Marks a download in progress so that onResume on a later day does
                            // not request the version again while it runs.
                            isDownloading = true
                            false
                        }
                        .update()
            } else {
                //拉取浮窗信息
                if (!isShowingAdvert) {
                    presenter?.floatAd
                }
            }
        }
    }

    /**
     * Consumes the back key and exits only on a second press within 2000 ms. Example: a press at
     * 10,000 ms shows the hint, and a press at 11,500 ms (1,500 ms later) finishes the activity; a
     * press at 13,000 ms (3,000 ms later) only shows the hint again and resets the timer.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mLastBackPressedTime > 2000) {
                showToast(getString(R.string.main_str_exit_tip))
                mLastBackPressedTime = System.currentTimeMillis()
            } else {
                // Download data is saved before finishing; any failure is swallowed so the exit
                // still happens.
                try {
                    // 保存下载数据
                    DataSet.saveDownloadData()
                } catch (e: Exception) {
                }
                finish()
            }
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Every new intent switches to the exam tab, whatever it carries.
        showFragment(FRAGMENT_EXAM)
        // Keeps the bottom bar in sync; if rbExam was not already checked, this also fires the
        // listener, which shows the same exam tab again.
        findViewById<RadioButton>(R.id.rbExam).isChecked = true
        // A missing extra reads as 0, which means no sub-tab is selected.
        val navigationId = intent?.extras?.getInt("navigationId") ?: 0
        if (navigationId != 0) {
            // The sub-tab is applied 1000 ms later through the base class handler, and only if the
            // exam fragment exists by then.
            handler.postDelayed({
                mExamFragment?.setCurrentTab(navigationId)
            }, 1000)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(BOTTOM_INDEX, mIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the restored tab is in place before any setup the base
        // class runs; with no saved state the home tab is used.
        mIndex = savedInstanceState?.getInt(BOTTOM_INDEX) ?: FRAGMENT_HOME
        super.onCreate(savedInstanceState)
        UpdateAppUtils.init(context)
        DownloadController.init()
        //启动下载服务
        startService(Intent(context, DownloadService::class.java))
    }

    /**
     * Drops the fragment references so this activity does not keep them after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHomeFragment = null
        mExamFragment = null
        mShopFragment = null
        mStudyFragment = null
        mMineFragment = null
    }

    override fun onResume() {
        super.onResume()
        // Without a connection, only the network dialog is shown; the version and notification
        // steps below still run.
        if (NetworkUtil.isNetworkConnected(context)) {
            if (UserManager.isLogin()) {
                presenter?.getUserInfo()
            }
        } else {
            showNetWorkDialog()
        }
        // Missing key defaults to true, so the first resume after the flag was never written
        // checks the version. This read happens before showNotificationDialog below sets the flag
        // to false.
        Hawk.get("show_notification", true).apply {
            if (this) {
                presenter?.getVisionCode()
            } else {
                // A stored date other than today's (or none) means the version check runs again,
                // unless a download is already running.
                val infoTime = Hawk.get("update_info", "")
                if (infoTime != DateUtil.getFormatDate(Date())) {
                    if (!isDownloading) {
                        presenter?.getVisionCode()
                    }
                } else {
                    // Same day as a cancel: skip the version check and only fetch the advert if
                    // none has been built yet.
                    if (!isShowingAdvert) {
                        presenter?.floatAd
                    }
                }
            }
        }
        showNotificationDialog()
    }

    /**
     * 显示无网络提醒
     */
    private fun showNetWorkDialog() {
        TripMessageDialog.Builder(this)
                .setTitle(getString(R.string.common_str_net_exception))
                .setMessage(getString(R.string.common_str_check_net))
                .setCancel(getString(R.string.common_str_ok))
                .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                .show()
    }

    /**
     * 显示开启通知提醒
     */
    private fun showNotificationDialog() {
        // The prompt appears only when notifications are disabled and it has not been offered yet
        // by this instance.
        if (!NotificationsUtils.isNotificationEnabled(context) && !isShowingNotification) {
            MessageDialog.Builder(this)
                    .setTitle(getString(R.string.common_str_send_notice_content))
                    .setConfirm(getString(R.string.common_str_open))
                    .setCancel(getString(R.string.common_str_skip))
                    .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
                    .setListener(object : MessageDialog.OnListener {

                        override fun onConfirm(dialog: BaseDialog?) {
                            NotificationsUtils.requestNotify(context)
                        }

                        override fun onCancel(dialog: BaseDialog?) {
                            // Skipping the prompt stores today's date, which, with the flag
                            // cleared below, makes onResume skip the version check for the rest of
                            // the day.
                            Hawk.put("update_info", DateUtil.getFormatDate(Date()))
                        }
                    })
                    .show()
        }
        // Set whether or not the dialog was shown, so later resumes never offer it again in this
        // instance; the flag cleared below sends later resumes into the date-based branch.
        isShowingNotification = true
        Hawk.put("show_notification", false)

    }

    /**
     * Token过期
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDataEvent(objEvent: TokenTimeOutEvent?) {
        // Sticky delivery hands over a timeout that was posted before this activity registered;
        // removing it stops the same event being delivered again on the next registration.
        objEvent?.run {
            EventBus.getDefault().removeStickyEvent(this)
            // toLogin always returns true, so the static dialog reference and stored data are
            // cleared on every timeout event.
            if (toLogin(msg)) {
                LogoutDialogActivity.mLogoutDialogActivity = null
                MyApp.clearSPData()
            }
        }
    }

    /**
     * 跳转登录页面
     * @param msg 文字提示
     */
    private fun toLogin(msg: String): Boolean {
        // Logs the user out before opening the dialog activity that carries msg. The flags let it
        // start from this context and clear activities above an existing instance of it.
        UserManager.logout()
        val intent = Intent(context, LogoutDialogActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("intent_event_tag_msg", msg)
        startActivity(intent)
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        return true
    }

    /**
     * 收到通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onNoticeEvent(objEvent: NotificationBean?) {
        objEvent?.run {
            EventBus.getDefault().removeStickyEvent(this)
            // toShowNotice always returns true, so NoticeDialogActivity.mInstance is cleared on
            // every notification event.
            if (toShowNotice(title, content)) {
                NoticeDialogActivity.mInstance = null
            }
        }
    }

    /**
     * 显示通知弹窗
     * @param title 标题
     * @param content 内容
     */
    private fun toShowNotice(title: String, content: String): Boolean {
        // Passes title and content to NoticeDialogActivity under fixed extra keys that the dialog
        // activity must read with the same names.
        val intent = Intent(context, NoticeDialogActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("intent_event_tag_title", title)
        intent.putExtra("intent_event_tag_message", content)
        startActivity(intent)
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        return true
    }

    override fun enableEventBus(): Boolean {
        return true
    }

}
