/*
 * Tilts ViewPager pages around their bottom center while scrolling, by up to 20 degrees, and keeps
 * pages more than one width away upright.
 */
package com.ixratia.elearning.answer.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyPageTransformer implements ViewPager.PageTransformer {
    private float mRot;
    private static final float ROT_MAX = 20.0f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // 页面在左侧，并离开边界
            page.setRotation(0);
        } else if (position <= 1) { // a页面过度到b页面
            // Rotation scales with position: 0.5 gives 10 degrees, and -1 gives -20.
            mRot = (ROT_MAX * position);
            page.setPivotX(page.getMeasuredWidth() * 0.5f);
            page.setPivotY(page.getMeasuredHeight());
            page.setRotation(mRot);
        } else {
            // 页面在右侧，并离开边界
            page.setRotation(0);
        }
    }
}
