/*
 * Trims the text and parses it as an int. Null, blank, decimal or out-of-range text gives 0, so "
 * 42 " gives 42 and "4.2" gives 0.
 */
package com.ixratia.elearning.cc.ccplay.util;

/**
 * Parsing helpers of the CC player code.
 */
public class ParamsUtil {

    /**
     * The integer in the text, or 0 when it holds none.
     */
    public static int getInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
