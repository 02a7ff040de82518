/* Stand-in for UpdateAppUtils 2.x (teprinciple): button listener; returning true means the click was handled and the default action is skipped. Kotlin: compiled with the app. */
package listener

fun interface OnBtnClickListener {
    fun onClick(): Boolean
}
