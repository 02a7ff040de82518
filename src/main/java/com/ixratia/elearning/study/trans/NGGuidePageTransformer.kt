package com.ixratia.elearning.study.trans

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Page transformer of the study pages: pages beside the current one shrink and fade a little.
 */
class NGGuidePageTransformer : ViewPager.PageTransformer {

    private var currentItem = 0

    fun setCurrentItem(currentItem: Int) {
        this.currentItem = currentItem
    }

    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        val scale = 1f - 0.1f * offset
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - 0.3f * offset
    }
}
