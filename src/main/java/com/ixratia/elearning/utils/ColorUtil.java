package com.ixratia.elearning.utils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.hty.common_lib.App;

/**
 * Colours from resources.
 */
public class ColorUtil {

    public static int byRes(@ColorRes int id) {
        return ContextCompat.getColor(App.getContext(), id);
    }
}
