/*
 * Maps a string's first character to an index header: a Latin letter becomes its uppercase form,
 * "1" gives the "hot" label, and everything else gives the "locate" label.
 */
package com.ixratia.elearning.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
    public static String getFirstLetter(String pStr) {
        if (TextUtils.isEmpty(pStr)) {
            return "定位";
        }
        String first = pStr.substring(0, 1);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        // The check covers ASCII letters only, so a Chinese first character or "0" falls through
        // to the "locate" label.
        if (pattern.matcher(first).matches()) {
            return first.toUpperCase();
        } else if ("0".equals(first)) {
            return "定位";
        } else if ("1".equals(first)) {
            return "热门";
        } else {
            return "定位";
        }
    }
}
