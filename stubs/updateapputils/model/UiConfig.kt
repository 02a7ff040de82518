/* Stand-in for UpdateAppUtils 2.x (teprinciple): dialog look; uiType "CUSTOM" uses customLayoutId. Kotlin: compiled with the app. */
package model

data class UiConfig(
    var uiType: String = "SIMPLE",
    var customLayoutId: Int? = null,
    var updateBtnText: CharSequence = "立即更新",
    var cancelBtnText: CharSequence = "暂不更新"
)
