/*
 * Null-tolerant wrappers around String operations, also the base of NumberUtil. Each wrapper first
 * passes its input through trim, which turns null or whitespace-only text into "", so the standard
 * String call always runs on a non-null, trimmed value. As a result comparisons, searches and case
 * changes all ignore surrounding whitespace, and null behaves like an empty string.
 */
package com.ixratia.elearning.utils.tools;

import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtil {

	public StringUtil() {
		super();
	}

	/**
	 * 判断字符串是否为空，只含空白字符也视为空
	 */
	public static boolean isEmpty(@Nullable CharSequence cs){
		// String.trim removes every leading and trailing char at or below U+0020, so tabs and
		// newlines alone also count as empty.
		return (cs == null || cs.toString().trim().length()==0);
	}
    public static boolean isNotEmpty(@Nullable CharSequence cs){
		return !(isEmpty(cs));
	}

	/**
	 * 去除字符串头部和尾部的半角空格。
	 */
	public static String trim(@Nullable String str) {
		// Null and blank both map to "", so every wrapper below works on a non-null string.
		if (StringUtil.isEmpty(str))
			return "";
		return str.trim();
	}

	/**
	 * 计算给定字符串的长度。
	 */
	public static int length(String str) {
		// Length after trim: "  ab " gives 2, null gives 0.
		return trim(str).length();
	}


	/**
	 * 比较两个字符串是否相等，忽略大小写及头尾空格。
	 */
	public static boolean equalsIgnoreCase(String str1, String str2) {
		return trim(str1).equalsIgnoreCase(trim(str2));
	}

	/**
	 * 比较两个字符串是否相等，忽略头尾空格。
	 */
	public static boolean equals(String str1, String str2) {
		// Null, "" and "   " all compare equal here.
		return trim(str1).equals(trim(str2));
	}

	/**
	 * 比较两个字符串是否不相等，忽略头尾空格。
	 */
	public static boolean isNotEquals(String str1, String str2) {
		return !equals(str1, str2);
	}

	/**
	 * 判断字符串1是否以字符串2为结尾。
	 */
	public static boolean endsWith(String str1, String str2) {
		return trim(str1).endsWith(trim(str2));
	}

	/**
	 * 判断字符串1是否以字符串2为起始。
	 */
	public static boolean startsWith(String str1, String str2) {
		return trim(str1).startsWith(trim(str2));
	}

	/**
	 * 判断字符串1是否包含字符串2。
     */
	public static boolean contains(String str1, String str2) {
		return trim(str1).contains(trim(str2));
	}

	public static int indexOf(String str, int chars) {
		return trim(str).indexOf(chars);
	}

	public static int indexOf(String str1, String str2) {
		return trim(str1).indexOf(trim(str2));
	}

	public static String toString(String str) {
		return trim(str).toString();
	}

	public static String toLowerCase(String str) {
		return trim(str).toLowerCase();
	}

	public static String toUpperCase(String str) {
		return trim(str).toUpperCase();
	}

	/**
	 * 去掉字符串中的空格。
	 */
	public static String trimAllSpace(String str) {
		// Only U+0020 is removed from inside the text; tabs and other whitespace stay.
		return trim(str).replace(" ","");
	}


	/**
	 * 替换字符串中的指定字符。
	 */
	public static String replace(String str, String regex, String replacement) {
		// String.replace treats regex as literal text, not a pattern, and replaces every
		// occurrence.
		return trim(str).replace(regex, replacement);
	}


	/**
	 * URLencode
	 */
	public static String buffer(String... strings) {
		StringBuffer sb = new StringBuffer();
		for (String article : strings) {
			try {
				// Each argument is form-encoded as UTF-8 (a space becomes '+') and appended with
				// no separator; one that fails encoding is skipped after its stack trace is
				// printed.
				article = URLEncoder.encode(article, "utf-8");
				sb.append(article);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

}
