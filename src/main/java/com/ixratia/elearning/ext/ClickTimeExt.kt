/*
 * Function access to ViewExt's per-view lastClickTime store, used by the exam click classes.
 */
package com.ixratia.elearning.ext

import android.view.View

fun View.getLastClickTime(): Long = lastClickTime

fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}
