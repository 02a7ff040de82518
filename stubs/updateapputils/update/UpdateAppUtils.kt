/* Stand-in for UpdateAppUtils 2.x (teprinciple): shows the update dialog (custom layout) over the current activity and calls its listeners; the download is not performed. Kotlin: compiled with the app. */
package update

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import listener.OnBtnClickListener
import listener.OnInitUiListener
import model.UiConfig
import model.UpdateConfig
import java.lang.ref.WeakReference

/**
 * A custom layout's views are found by these id names: tv_update_title, tv_update_content,
 * btn_update_sure (starts the update), btn_update_cancel (closes; hidden when the update is forced).
 */
object UpdateAppUtils {

    private var topActivity: WeakReference<Activity>? = null
    private var callbacksRegistered = false

    private var apkUrl: String? = null
    private var updateTitle: CharSequence? = null
    private var updateContent: CharSequence? = null
    private var updateConfig = UpdateConfig()
    private var uiConfig = UiConfig()
    private var onInitUiListener: OnInitUiListener? = null
    private var cancelBtnClickListener: OnBtnClickListener? = null
    private var updateBtnClickListener: OnBtnClickListener? = null

    /** The apk url whose download the last update tap asked for (the stand-in downloads nothing). */
    var requestedDownloadUrl: String? = null
        private set

    @JvmStatic
    fun init(context: android.content.Context) {
        if (context is Activity) topActivity = WeakReference(context)
        val app = context.applicationContext as? Application ?: return
        if (callbacksRegistered) return
        callbacksRegistered = true
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                topActivity = WeakReference(activity)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (topActivity?.get() === activity) topActivity = null
            }
        })
    }

    @JvmStatic
    fun getInstance(): UpdateAppUtils = this

    fun apkUrl(apkUrl: String?) = apply { this.apkUrl = apkUrl }

    fun updateTitle(title: CharSequence?) = apply { updateTitle = title }

    fun updateContent(content: CharSequence?) = apply { updateContent = content }

    fun updateConfig(config: UpdateConfig) = apply { updateConfig = config }

    fun uiConfig(config: UiConfig) = apply { uiConfig = config }

    fun setOnInitUiListener(listener: OnInitUiListener?) = apply { onInitUiListener = listener }

    fun setCancelBtnClickListener(listener: OnBtnClickListener?) = apply { cancelBtnClickListener = listener }

    fun setUpdateBtnClickListener(listener: OnBtnClickListener?) = apply { updateBtnClickListener = listener }

    /** Shows the dialog over the activity in front (needs init first). */
    fun update() {
        // Unlike the library, which opens its own dialog-styled activity, this stub shows nothing
        // unless init has seen an activity in front, and then it returns silently.
        val activity = topActivity?.get() ?: return
        if (activity.isFinishing) return
        val layoutId = uiConfig.customLayoutId
        if (uiConfig.uiType != "CUSTOM" || layoutId == null) {
            val dialog = AlertDialog.Builder(activity)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!updateConfig.force)
                .create()
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, uiConfig.updateBtnText) { _, _ -> onUpdate(dialog) }
            if (!updateConfig.force) {
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, uiConfig.cancelBtnText) { _, _ -> onCancel(dialog) }
            }
            dialog.show()
            return
        }
        val view = LayoutInflater.from(activity).inflate(layoutId, null)
        (find(view, "tv_update_title") as? TextView)?.text = updateTitle
        (find(view, "tv_update_content") as? TextView)?.text = updateContent
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCancelable(!updateConfig.force)
        dialog.setCanceledOnTouchOutside(false)
        find(view, "btn_update_sure")?.setOnClickListener { onUpdate(dialog) }
        find(view, "btn_update_cancel")?.let {
            it.visibility = if (updateConfig.force) View.GONE else View.VISIBLE
            it.setOnClickListener { onCancel(dialog) }
        }
        onInitUiListener?.onInitUpdateUi(view, updateConfig, uiConfig)
        dialog.show()
    }

    private fun onCancel(dialog: Dialog) {
        if (cancelBtnClickListener?.onClick() == true) return
        dialog.dismiss()
    }

    private fun onUpdate(dialog: Dialog) {
        if (updateBtnClickListener?.onClick() == true) return
        requestedDownloadUrl = apkUrl
        if (!updateConfig.force) dialog.dismiss()
    }

    private fun find(view: View, name: String): View? {
        val id = view.resources.getIdentifier(name, "id", view.context.packageName)
        return if (id == 0) null else view.findViewById(id)
    }
}
