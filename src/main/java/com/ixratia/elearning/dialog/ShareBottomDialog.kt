/*
 * Shows a bottom-sheet share dialog with WeChat, WeChat Moments and QQ targets, and shares a web
 * link through the UMeng ShareAction API. showBottomDialog builds the dialog and wires each
 * button. Each target first checks that the client app is installed, then notifies the optional
 * OnShareClickListener with the share id, then calls showShareAction, which builds the link,
 * title, summary and thumbnail. QQ is also gated on write-external-storage permission, with a
 * 0/1/2 state kept in Hawk across taps. umShareListener turns share errors into toasts.
 */
package com.ixratia.elearning.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.cc.network.bean.ShareBean
import com.ixratia.elearning.utils.AppUtil
import com.ixratia.elearning.utils.RxPermissionsUtil
import com.hty.common_lib.App
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.ToastUtil
import com.orhanobut.hawk.Hawk
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.PermissionListener

class ShareBottomDialog {
    private var mOnShareClickListener: OnShareClickListener? = null
    val WX = "com.tencent.mm"
    val QQ = "com.tencent.mobileqq"
    private val REQUEST_PERMISSIONS_CODE = 0x01

    private val umShareListener = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA) {
        }

        override fun onCancel(platform: SHARE_MEDIA) {
        }

        // The toast depends on whether the error message contains "2008": such errors get the
        // not-installed toast, and every other error gets the generic failure toast.
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            LogUtil.e("SHARE", "==" + t)
            if (t.message.toString().contains("2008")) {
                ToastUtil.customMsgToastShort(App.getContext(), "未安装应用")
            } else {
                ToastUtil.customMsgToastShort(App.getContext(), "分享失败")
            }
        }

        override fun onStart(platform: SHARE_MEDIA) {

        }
    }

    /**
     * Only shareType "2" shares bean.webUrl; any other value, including null, falls back to the
     * fixed page. For example, shareType "1" shares the fixed URL.
     */
    private fun showShareAction(activity: Activity, type: SHARE_MEDIA, bean: ShareBean) {
        val url: String = when (bean.shareType) {
            "2" -> {
                bean.webUrl
            }
            else -> {
                "https://share.learning-app.example/app/wx/index.html"
            }
        }

        val web = UMWeb(url)
        web.title = bean.shareTitle//标题
        web.description = bean.summary//描述
        // A non-empty imageUrl is resolved through UrlConfig.getImageUrl; an empty or missing one
        // uses the launcher icon as the thumbnail.
        web.setThumb(if (StringUtil.isNotEmpty(bean.imageUrl)) UMImage(activity,UrlConfig.getImageUrl(bean.imageUrl)) else UMImage(activity, R.mipmap.ic_launcher))
        // Attaching umShareListener is what lets onError show its toast when the share fails.
        ShareAction(activity).setPlatform(type)
                .withMedia(web)
                .setCallback(umShareListener).share()
    }

    fun setOnShareClickListener(listener: OnShareClickListener) {
        this.mOnShareClickListener = listener
    }


    interface OnShareClickListener {
        fun onShareClick(id: String)
    }
    
    fun showBottomDialog(activity: Activity?, mShareBean: ShareBean) {
        // A null activity throws before any dialog is built, because every later step needs a
        // context.
        if (activity == null) throw NullPointerException()
        val dialog = Dialog(activity, R.style.DialogTheme)
        val view = View.inflate(activity, R.layout.share_dialog, null)
        dialog.setContentView(view)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.main_menu_animStyle)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // findViewById works here because the content view was already set; the dialog is shown
        // first and its buttons are wired afterwards.
        dialog.show()

        dialog.findViewById<View>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<View>(R.id.tvWeiXin).setOnClickListener {
            // The install check comes before the listener call, so the listener is never told
            // about a share that cannot start.
            if (!AppUtil.isInstallApp(activity, WX)) {
                ToastUtil.customMsgToastShort(activity, "未安装微信客户端")
                return@setOnClickListener
            }
            // The listener fires before the share is attempted, so it runs even if the share is
            // later cancelled or fails.
            mOnShareClickListener?.onShareClick(mShareBean.shareId)
            showShareAction(activity, SHARE_MEDIA.WEIXIN, mShareBean)
            dialog.dismiss()
        }

        dialog.findViewById<View>(R.id.tvCirFriend).setOnClickListener {
            if (!AppUtil.isInstallApp(activity, WX)) {
                ToastUtil.customMsgToastShort(activity, "未安装微信客户端")
                return@setOnClickListener
            }
            mOnShareClickListener?.onShareClick(mShareBean.shareId)
            showShareAction(activity, SHARE_MEDIA.WEIXIN_CIRCLE, mShareBean)
            dialog.dismiss()
        }

        dialog.findViewById<View>(R.id.tvQQZone).setOnClickListener {
            if (!AppUtil.isInstallApp(activity, QQ)) {
                ToastUtil.customMsgToastShort(activity, "未安装QQ客户端")
                return@setOnClickListener
            }
            // "permission_write_external": 0 = not yet requested, 1 = granted, 2 = denied
            if (RxPermissionsUtil.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Hawk.put("permission_write_external", 1)
                mOnShareClickListener?.onShareClick(mShareBean.shareId)
                showShareAction(activity, SHARE_MEDIA.QQ, mShareBean)
            } else {
                // State 2 means an earlier request was denied, so the settings dialog opens
                // instead of a new prompt; the cast requires a FragmentActivity. Any other stored
                // value is reset to 0.
                if (Hawk.get<Int>("permission_write_external", 0) == 2) {
                    DialogHelper.openSettingPermissionDialog(activity as FragmentActivity)
                } else {
                    Hawk.put("permission_write_external", 0)
                }
            }
            // Only state 0 starts a request. For example, a first tap without permission stores 0
            // and prompts; a denial stores 2, so the next tap goes to settings.
            if (Hawk.get<Int>("permission_write_external", 0) == 0) {
                AndPermission.with(activity)
                        .requestCode(REQUEST_PERMISSIONS_CODE)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback(object : PermissionListener {
                            // Storing 2 here routes later taps to the settings dialog instead of
                            // prompting again.
                            override fun onFailed(requestCode: Int, dPermissions: MutableList<String>) {
                                Hawk.put("permission_write_external", 2)
                                ToastUtil.customMsgToastShort(activity, "打开失败,请在手机设置中开启示例应用读写权限")
                                DialogHelper.openSettingPermissionDialog(activity as FragmentActivity)
                            }

                            // A grant stores 1 and runs the same listener-then-share sequence as
                            // the already-granted path.
                            override fun onSucceed(requestCode: Int, gPermissions: MutableList<String>) {
                                Hawk.put("permission_write_external", 1)
                                mOnShareClickListener?.onShareClick(mShareBean.shareId)
                                showShareAction(activity, SHARE_MEDIA.QQ, mShareBean)
                            }
                        })
                        .start()
            }
            // The dialog closes right away without waiting for the permission result; the
            // callbacks still hold the activity and bean.
            dialog.dismiss()
        }
    }
}
