/* Stand-in for UpdateAppUtils 2.x (teprinciple): called with the inflated dialog view before it shows. Kotlin: compiled with the app. */
package listener

import android.view.View
import model.UiConfig
import model.UpdateConfig

fun interface OnInitUiListener {
    fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig)
}
