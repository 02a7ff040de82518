/*
 * Two checks on number text: one normalises decimals through BigDecimal, the other tests for plain
 * digits.
 */
package com.hty.common_lib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Number text helpers.
 */
public class RegularUtils {

    /**
     * A number without needless decimals: "99.00" gives "99", "9.90" gives "9.9"; text that is no
     * number comes back unchanged.
     */
    public static String isDecimalPoint(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // The text is trimmed first, and toPlainString keeps "100" as "100" rather than
            // exponent form.
            return new BigDecimal(text.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /** Whether the text is digits only. */
    public static boolean isNumeric(String text) {
        // Signs, decimal points and spaces fail, so "-1" and "1.5" give false.
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }
}
