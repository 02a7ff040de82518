/*
 * Stateless helpers that each wrap one platform call. Version data comes from the package manager
 * through packageInfo, counts and HTML are formatted for display, and phone and clipboard go
 * through an intent and a system service.
 */
package com.hty.common_lib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Assorted helpers: app version, tablet check, counts, HTML text, phone and clipboard.
 */
public class BaseUtil {

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getLocalVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Any failure yields null, so callers get version code 0 and an empty name instead of an
     * exception.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isPad(Context context) {
        // Only the size bits of screenLayout are compared, so both large and xlarge screens count
        // as pads.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A count for display: from 10000 on in units of 万 with one decimal ("1.2万"); otherwise as is.
     * With addPlus a "+" follows the 万 figure.
     */
    public static String formatNum(String num, boolean addPlus) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        try {
            // The trimmed text is read as a decimal; text that is no number falls to the catch and
            // comes back unchanged.
            BigDecimal value = new BigDecimal(num.trim());
            if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
                // Trailing zeros go and toPlainString avoids exponent form, so "100.0" gives
                // "100".
                return value.stripTrailingZeros().toPlainString();
            }
            // Truncates to one decimal of 万 and never rounds up: 12399 gives "1.2", and 10000
            // gives "1" once the zero is stripped, so "1万".
            String wan = value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
            return wan + "万" + (addPlus ? "+" : "");
        } catch (NumberFormatException e) {
            return num;
        }
    }

    public static Spanned fromHtml(String html) {
        String text = html == null ? "" : html;
        // From API 24 on, FROM_HTML_MODE_LEGACY selects the same parsing the one-argument form
        // uses on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The new-task flag lets a non-activity context start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean copyContentToClipboard(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns false when the clipboard service is unavailable.
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
        return true;
    }
}
