/*
 * A plain AppCompatSeekBar with only the attribute constructor, so it is built by layout
 * inflation.
 */
package com.ixratia.elearning.cc.ccplay.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Progress bar of the CC player.
 */
public class HotspotSeekBar extends AppCompatSeekBar {

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
