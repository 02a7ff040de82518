/*
 * Treats null, blank text and the literal "null" as one empty value before common String
 * operations. Most helpers pass their inputs through trim, which maps each of those cases to ""
 * and strips the ends, so searches, comparisons and lengths act on trimmed text and never see
 * null.
 */
package com.ixratia.elearning.cc.ccplay.util;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class StringUtil {


    //null、去掉首尾空格后长度为0、字符串"null"这几种情况都算作是空
    //下面大部分方法都经过trim()间接引用此方法，不做合法性校验
    public static boolean isEmpty(@Nullable CharSequence str) {
        // The "null" test matches only when str is a String equal to null exactly, so " null " is
        // not empty, because trimming applies only to the length check.
        return str == null || str.toString().trim().length() == 0 || "null".equals(str);
    }

    public static boolean isNotEmpty(@Nullable CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 将数组中的String[]拼接成String字符串，并进行转码
     */
    public static String buffer(String... args) {
        // Each argument is URL-encoded on its own and joined with no separator, so buffer("a b",
        // "c") gives "a+bc".
        StringBuffer sb = new StringBuffer();
        for (String arg : args) {
            try {
                sb.append(URLEncoder.encode(arg, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 返回在 字符串.indexOf(chat) 的结果，如果有值就大于等于0。否则就是-1
     */
    public static int indexOf(String str, int chat) {
        // Indexes refer to the trimmed string, so indexOf("  ab", 'b') returns 1, not 3.
        return trim(str).indexOf(chat);
    }

    /**
     * 返回在 字符串.indexOf(chat) 的结果，如果有值就大于等于0。否则就是-1
     */
    public static int indexOf(String str, String chat) {
        return trim(str).indexOf(trim(chat));
    }

    public static String trim(@Nullable String str) {
        if (isEmpty(str)) {
            return "";
        }
        return str.trim();
    }

    /**
     * 去掉字符串的全部空格
     */
    public static String trimAllSpace(String str) {
        // Only the space character is removed; tabs and line breaks inside the text stay.
        return trim(str).replace(" ", "");
    }

    public static String toString(String str) {
        return trim(str).toString();
    }

    public static int length(String str) {
        return trim(str).length();
    }

    public static boolean startsWith(String src, String prefix) {
        return trim(src).startsWith(trim(prefix));
    }

    public static boolean endsWith(String src, String suffix) {
        return trim(src).endsWith(trim(suffix));
    }

    public static boolean equals(String src, String srcs) {
        return trim(src).equals(trim(srcs));
    }

    public static boolean equalsIgnoreCase(String src, String srcs) {
        return trim(src).equalsIgnoreCase(trim(srcs));
    }

    public static boolean contains(String src, String srcs) {
        return trim(src).contains(trim(srcs));
    }

    public static boolean isNotEquals(String src, String srcs) {
        return !equals(src, srcs);
    }

    public static boolean equalList(List src, List srcs) {
        if (src == null) return false;
        // Order and repeat counts are ignored, so [a, a, b] and [a, b, b] count as equal: they
        // have the same size and each contains the other's items.
        return src.size() == srcs.size() && src.containsAll(srcs);
    }

    public static String replace(String src, String srcs, String result) {
        // Only src is trimmed; the target and the replacement are used as given.
        return trim(src).replace(srcs, result);
    }

    public static String toUpperCase(String src) {
        return trim(src).toUpperCase();
    }

    public static String toLowerCase(String src) {
        return trim(src).toLowerCase();
    }
}
