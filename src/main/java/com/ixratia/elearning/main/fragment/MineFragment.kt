/*
 * Builds the "mine" tab: a profile header, a message badge, and a grid of entries that open
 * record, order, collection, note, download, feedback, address and about screens, plus share,
 * WeChat customer service and phone support. init wires the view sizes and click listeners once.
 * onStart asks the presenter for the unread count, onResume redraws the header from
 * UserInfoInstance, and a sticky RefreshUserInfoEvent does the same when user info changes. Most
 * entries check UserManager.isLogin() first and show the login dialog instead of opening the
 * screen when no one is logged in.
 */
package com.ixratia.elearning.main.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.MessageActivity
import com.ixratia.elearning.answer.activity.MineAnswerActivity
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.CustomerTelDialog
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.ShareBottomDialog
import com.ixratia.elearning.event.RefreshUserInfoEvent
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.main.activity.LoginActivity
import com.ixratia.elearning.mine.activity.AboutUsActivity
import com.ixratia.elearning.mine.activity.FeedBackActivity
import com.ixratia.elearning.mine.activity.MineAddressActivity
import com.ixratia.elearning.mine.activity.MineCollectionActivity
import com.ixratia.elearning.mine.activity.MineDownloadListActivity
import com.ixratia.elearning.mine.activity.MineNotesActivity
import com.ixratia.elearning.ui.mine.order.MineOrderActivity
import com.ixratia.elearning.mine.activity.MinePlayRecordActivity
import com.ixratia.elearning.mine.activity.OpenRecordsActivity
import com.ixratia.elearning.mine.activity.PracticeRecordsActivity
import com.ixratia.elearning.mine.activity.SettingActivity
import com.ixratia.elearning.mine.activity.UserInfoActivity
import com.ixratia.elearning.model.mine.MineView
import com.ixratia.elearning.presenters.mine.MinePresenter
import com.ixratia.elearning.study.activity.CommonWebViewActivity
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.ixratia.elearning.views.GuideView
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.LogUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的
 */
class MineFragment : BaseMvpFragment<MinePresenter>(), MineView {

    /**
     * Returns a new fragment on every call, so callers that want one shared tab must keep the
     * instance themselves.
     */
    companion object {
        fun getInstance() = MineFragment()
    }

    /**
     * Created lazily by setGuideView and kept, so later calls reuse the same overlay instead of
     * building another.
     */
    private var guideViewMine: GuideView? = null

    private val TAG = MineFragment::class.java.simpleName

    /**
     * Builds and shows the support phone dialog. Only the positive button asks for CALL_PHONE, so
     * the permission prompt appears when the user chooses to call, not when the dialog opens.
     */
    fun customerTelDialog(){
        CustomerTelDialog.Builder(context)
            .setTitle(getString(R.string.shop_str_zzyk_tel))
            .setMessage(getString(R.string.shop_str_customer_tel_msg))
            .setPositionButton(getString(R.string.shop_str_immediately_call)
            ) { dialog, _ ->
                val rxPermissions = RxPermissions(context)
                // requestEach emits one Permission per requested name, and only CALL_PHONE is
                // requested here, so the subscriber runs once per tap.
                rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe { permission ->
                    if (permission.granted) {// 用户已经同意该权限
                        // Dismissal happens only on grant. A denial leaves this dialog open behind
                        // the settings prompt, so the user can retry after changing the setting.
                        dialog.dismiss()
                        BaseUtil.callPhone(context, "400-000-0000")
                    } else {
                        LogUtil.e("TAG", "用户拒绝了权限")
                        // Sends the user toward the app settings, because after a denial the
                        // request may not show a system prompt again.
                        DialogHelper.openSettingPermissionDialog(activity)
                    }
                }
            }.setNegativeButton(getString(R.string.common_str_cancel)
            ) { dialog, _ -> dialog.dismiss() }.create()
            .show()
    }

    private fun initListener() {
        // The avatar and the name text share the same three-way routing. Logged out opens login.
        // Logged in with isBaseExist == 0 opens the web form for personal information. Otherwise,
        // including when userInfo is null, it opens UserInfoActivity.
        ivHeadPortrait.setSingleClickListener(600) {
            if (UserManager.isLogin()) {
                val userInfo = UserInfoInstance.instance.userInfo
                // userInfo can be null even while logged in. The null check sends that case to
                // UserInfoActivity rather than the web form.
                if (userInfo != null && userInfo.isBaseExist == 0) {
                    val bundle = Bundle()
                    bundle.putInt("into_type", EnterWebEnum.ENTER_FROM_PERSONAL_INFORMATION.type)
                    startActivity(CommonWebViewActivity::class.java, bundle)
                } else {
                    startActivity(UserInfoActivity::class.java)
                }
            } else {
                // The custom transition must be applied right after startActivity to replace the
                // default animation, here a slide in from the bottom over a still screen.
                startActivity(LoginActivity.newInstance(activity))
                activity?.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_silent)
            }
        }

        tvLoginOrRegister.setSingleClickListener(600) {
            if (UserManager.isLogin()) {
                val userInfo = UserInfoInstance.instance.userInfo
                if (userInfo != null && userInfo.isBaseExist == 0) {
                    val bundle = Bundle()
                    bundle.putInt("into_type", EnterWebEnum.ENTER_FROM_PERSONAL_INFORMATION.type)
                    startActivity(CommonWebViewActivity::class.java, bundle)
                } else {
                    startActivity(UserInfoActivity::class.java)
                }
            } else {
                startActivity(LoginActivity.newInstance(activity))
                activity?.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_silent)
            }
        }

        // The badge and the message icon open the same screen, so either one works as a tap
        // target.
        tvMyMsgNum.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(MessageActivity::class.java)
            }
        }

        ivMyMsg.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(MessageActivity::class.java)
            }
        }

        // Settings and About Us are the only entries in this block that open without a login
        // check.
        ivMySetting.setSingleClickListener(600) {
            startActivity(SettingActivity::class.java)
        }

        tvMyWatchRecord.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(MinePlayRecordActivity::class.java)
            }
        }

        tvMyStudyRecord.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(PracticeRecordsActivity::class.java)
            }
        }

        tvMyOrder.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(MineOrderActivity::class.java)
            }
        }

        tvMyOpenRecord.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(OpenRecordsActivity::class.java)
            }
        }

        // Sharing the invite banner needs no login. The content comes entirely from
        // showShareDialog.
        ivMyinvite.setSingleClickListener(600) {
            showShareDialog()
        }

        flMyCollect.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(MineCollectionActivity::class.java)
            }
        }

        flMyDynamic.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(MineAnswerActivity::class.java)
            }
        }

        flMyNote.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(MineNotesActivity::class.java)
            }
        }

        flMyDownload.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(MineDownloadListActivity::class.java)
            }
        }

        flMyFeedback.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                startActivity(FeedBackActivity::class.java)
            }
        }

        flMyAboutUs.setSingleClickListener(600) {
            startActivity(AboutUsActivity::class.java)
        }

        flMyOnlineService.setSingleClickListener(600) {
            // Checks through the share SDK that WeChat is installed before building a WeChat API
            // object. Without the app, only a toast is shown.
            if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
                // 微信版本需支持企业微信客服
                if (api.wxAppSupportAPI >= 671090490) {
                    // The request carries the corp id and the customer-service URL, and WeChat
                    // opens that chat itself after sendReq.
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = "YOUR_WX_CORP_ID"
                    req.url =
                        "https://work.weixin.qq.com/kfid/YOUR_KFID?enc_scene=YOUR_ENC_SCENE"
                    api.sendReq(req)
                }
            } else {
                showToast(getString(R.string.mine_str_install_wx))
            }
        }

        flMyTelService.setSingleClickListener(600) {
            customerTelDialog()
        }

        tvMineAddress.setSingleClickListener(600) {
            if (!UserManager.isLogin()){
                DialogHelper.loginDialog(activity)
            }else{
                val bundle = Bundle()
                // The address screen receives into_type 1 in its bundle.
                bundle.putInt("into_type", 1)
                startActivity(MineAddressActivity::class.java, bundle)
            }
        }

        // Fades the title bar from transparent to opaque white as the page scrolls. Beyond the
        // bar's measured height it stays fully opaque.
        mBounceScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY <= 0) {
                llSetBar.setBackgroundColor(Color.argb(0, 0, 0, 0));
            } else if (scrollY > 0 && scrollY <= llSetBar.measuredHeight) { //滑动距离不超过标题栏高度时，背景透明度渐变
                // Example: measuredHeight 200 and scrollY 50 give scale 0.25, so alpha is (255 ×
                // 0.25).toInt() = 63. The bar becomes fully opaque at scrollY 200.
                val scale = scrollY.toFloat() / llSetBar.measuredHeight
                val alpha = (255 * scale).toInt();
                llSetBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            } else {
                llSetBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
        })
    }

    /**
     * Sizes the invite banner to the 686:198 aspect ratio across the screen width minus 32dp.
     */
    private fun initView() {
        var params = ivMyinvite.layoutParams
        // The multiplication happens before the integer division, so precision is kept. For
        // example, a width of 1080 px with 32dp = 96 px gives (984 × 198) / 686 = 284 px.
        params.height = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(32f)) * 198 / 686

        ivMyinvite.layoutParams = params
    }

    /**
     * Shows an overlay that highlights layoutTop with a launcher-icon hint below it. Tapping the
     * overlay hides it and opens UserInfoActivity. It is built only on the first call and shown
     * again on later ones.
     */
    private fun setGuideView(){
        if (guideViewMine == null) {
            val customGuideView = ImageView(context)
            customGuideView.setBackgroundResource(R.mipmap.ic_launcher)
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            customGuideView.layoutParams = layoutParams

            guideViewMine = GuideView.Builder.newInstance(context)
                .setTargetView(layoutTop)
                .setCustomGuideView(customGuideView)
                .setDirction(GuideView.Direction.BOTTOMS)
                .setShape(GuideView.MyShape.RECTANGULARS)
                .setRadius(25)
                .setBgColor(ContextCompat.getColor(context, R.color.shadow))
                .setOnclickListener(object : GuideView.OnClickCallback {
                    override fun onClickedGuideView() {
                        guideViewMine?.hide()
                        startActivity(UserInfoActivity::class.java)
                    }
                })
                .build()
        }
        guideViewMine?.show()
    }
    /**
     * These steps use the synthetic view properties, so they depend on the fragment_mine layout
     * from initLayoutResID already being inflated. initListener runs last, after the banner height
     * is set.
     */
    override fun init() {
        setTitleHeight()
        initView()
        initListener()
    }
    private fun setTitleHeight() {
        // Below Android 6.0 the bar gets a fixed 15dp top and 6dp bottom padding. On newer
        // versions the layout's own padding stays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //低于 6.0 时调整标题栏内边距
            llSetBar.setPadding(0,DisplayUtil.dip2px(15f),0, DisplayUtil.dip2px(6f))
        }
    }

    /**
     * Uses share type "5" with an empty id and image URL, and takes the title and summary from
     * string resources, so the shared content is the same for every user.
     */
    fun showShareDialog() {
        var share = ShareBean()
        share.shareType = "5"
        share.shareId = ""
        share.shareTitle = getString(R.string.app_name)
        share.summary = getString(R.string.common_str_share_content)
        share.imageUrl = ""
        ShareBottomDialog().showBottomDialog(activity, share)
    }

    override fun loadData() {

    }

    /**
     * Must return true so the base class registers the fragment and the sticky onDataEvent
     * subscriber receives events.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_mine
    }

    override fun initData() {

    }
    /**
     * The presenter gets this fragment as its MineView, which is how onMySelfMessageCountSuccess
     * is reached.
     */
    override fun initPresenter(): MinePresenter {
        return MinePresenter(context, this)
    }

    /**
     * Forwards every activity result to the share SDK, which needs it to finish share or login
     * flows started from this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Because the subscription is sticky, the latest RefreshUserInfoEvent is delivered as soon as
     * the fragment registers, even if it was posted earlier. The MAIN thread mode lets the handler
     * touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDataEvent(objEvent: RefreshUserInfoEvent?) {
        if (objEvent == null) {
            return
        }
        Log.e(TAG, "RefreshUserInfoEvent")
        // Only the logged-in state is refreshed here. Resetting the header for logged-out users is
        // left to onResume.
        if (UserManager.isLogin()) {
            val userInfo = UserInfoInstance.instance.userInfo
            tvLoginOrRegister.text = userInfo.member?.nickName
            ImageLoaderUtils.displayImage(userInfo.member?.avatar,ivHeadPortrait)
            ivArrow.visibility=View.VISIBLE
        }
    }

    /**
     * Badge rules: 0 hides it but keeps the text "0", null shows it with empty text, 150 shows
     * "99+", and 7 shows "7". INVISIBLE keeps the badge's space in the layout.
     */
    override fun onMySelfMessageCountSuccess(data: Int?) {
        if (data == null || data != 0) {
            // Safe calls are used because the count can arrive asynchronously, possibly after the
            // view is gone.
            tvMyMsgNum?.visibility = View.VISIBLE
        } else {
            tvMyMsgNum?.visibility = View.INVISIBLE
        }
        tvMyMsgNum?.text = if (data != null && data > 99) "99+" else (data?.toString() ?: "")
    }

    /**
     * Redraws the header on every return to the tab, so logging in or out on another screen is
     * reflected here. The logged-in branch leaves the badge alone for the count callback, while
     * the logged-out branch hides it.
     */
    override fun onResume() {
        super.onResume()
        if (UserManager.isLogin()) {
            // If no user info is cached yet, the header is left unchanged until a
            // RefreshUserInfoEvent or a later resume.
            var userInfo = UserInfoInstance.instance?.userInfo ?: return
            tvLoginOrRegister.text = userInfo.member?.nickName
            // Passes n_icon_my_profile as the placeholder, matching the image set for logged-out
            // users.
            ImageLoaderUtils.displayImage(userInfo.member?.avatar,ivHeadPortrait,R.mipmap.n_icon_my_profile)
            ivArrow.visibility=View.VISIBLE
        } else {
            tvMyMsgNum.visibility = View.INVISIBLE
            tvLoginOrRegister.text = getString(R.string.mine_str_login_or_register)
            ivHeadPortrait.setImageResource(R.mipmap.n_icon_my_profile)
            ivArrow.visibility=View.INVISIBLE
        }

    }

    /**
     * The unread count is fetched only for logged-in users, once each time the fragment becomes
     * visible. It is shown later by onMySelfMessageCountSuccess.
     */
    override fun onStart() {
        super.onStart()
        if (UserManager.isLogin()){
            presenter.mySelfCount()
        }
    }

    /**
     * Only calls the base class implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
