/*
 * Stateless number helpers for display: rounding up, percentages, two-decimal rounding and phone
 * masking.
 */
package com.hty.common_lib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Rounding and formatting of numbers.
 */
public class NumberUtils {

    /** Rounded up to a whole number, e.g. 71.4 gives 72. */
    public static int ceilNum(double value) {
        return (int) Math.ceil(value);
    }

    public static int ceilNum(float value) {
        return (int) Math.ceil(value);
    }

    /** a / b as a percentage with two decimals, e.g. "71.43%". */
    public static String division(int a, int b) {
        // A zero divisor gives "0.00%" instead of an infinite or NaN figure.
        if (b == 0) {
            return "0.00%";
        }
        // For example 5 of 7 is 71.428…, shown as "71.43%".
        return String.format(Locale.US, "%.2f%%", a * 100.0 / b);
    }

    /** Two decimals, rounded half up. */
    public static float getFormatNum(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return 0f;
        }
        // new BigDecimal(float) takes the exact binary value, so rounding follows the stored
        // float, not its printed form.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** A phone number with its middle four digits hidden: 138****5678. */
    public static String phoneMask(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        // Numbers longer than 11 keep everything from the eighth character on.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
