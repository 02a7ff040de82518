/* Stand-in for UpdateAppUtils 2.x (teprinciple): update options. Kotlin: compiled with the app. */
package model

/** Both spellings the callers use (force and isForce, setApkSavePath and apkSavePath ...) reach the same value. */
class UpdateConfig {
    var force = false
    var checkWifi = false
    var needCheckMd5 = false
    var isShowNotification = true
    var downloadBy = 0

    @set:JvmName("notifyImgRes")
    var notifyImgRes = 0

    @set:JvmName("apkSavePath")
    var apkSavePath: String? = null

    var apkSaveName: String? = null

    var isForce: Boolean
        get() = force
        @JvmName("setIsForce") set(value) { force = value }

    var isCheckWifi: Boolean
        get() = checkWifi
        @JvmName("setIsCheckWifi") set(value) { checkWifi = value }

    var isNeedCheckMd5: Boolean
        get() = needCheckMd5
        @JvmName("setIsNeedCheckMd5") set(value) { needCheckMd5 = value }

    fun setNotifyImgRes(res: Int) {
        notifyImgRes = res
    }

    fun setApkSavePath(path: String?) {
        apkSavePath = path
    }
}
