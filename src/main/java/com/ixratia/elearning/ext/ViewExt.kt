/*
 * Per-view click times, shared with the exam click classes through ClickTimeExt.
 */
package com.ixratia.elearning.ext

import android.view.View
import android.widget.Checkable
import java.util.WeakHashMap

/**
 * Weak keys let a view that is no longer used elsewhere be collected together with its time.
 */
private val clickTimes = WeakHashMap<View, Long>()

/**
 * 上次点击的时间
 */
var <T : View> T.lastClickTime: Long
    get() = clickTimes[this] ?: 0L
    set(value) {
        clickTimes[this] = value
    }

/**
 * 防重复点击：两次点击间隔不足time毫秒时忽略本次点击（可选中的控件除外）
 */
fun <T : View> T.setSingleClickListener(time: Long = 600L, block: (T) -> Unit) {
    setOnClickListener {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime > time || this is Checkable) {
            lastClickTime = currentClickTime
            block(this)
        }
    }
}
