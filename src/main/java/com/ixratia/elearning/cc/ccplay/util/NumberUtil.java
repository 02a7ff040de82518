/*
 * Extends StringUtil to reuse its empty, trim, length and equality helpers, and adds numeric
 * parsing, money formatting, masking of card, ID and phone numbers, and input validation. The
 * parse helpers swallow every exception and return zero. The password and format checks run
 * regular expressions or fixed character comparisons. MD5 hashes UTF-8 text and renders the digest
 * through byteArray2HexString.
 */
package com.ixratia.elearning.cc.ccplay.util;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtil extends StringUtil {
	public static final String TAG = "NumberUtil";
	/**
	 * Indexed by nibble value 0..15 to produce uppercase hex digits.
	 */
	public static String hexChars = "0123456789ABCDEF";

	public static String MD5(String str) {
		// Empty input, or any failure while hashing, returns the input unchanged. Otherwise the
		// result is 32 uppercase hex characters.
		if (isEmpty(str))
			return str;
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(str.getBytes("utf-8"));
			return byteArray2HexString(messageDigest.digest());
		} catch (Exception e) {
		}
		return str;
	}

	public static String byteArray2HexString(byte[] data) {
		StringBuffer rst = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// Each byte is split into nibbles, and the high one is written first: 0x3A gives "3A".
			// Masking before the shift keeps negative bytes from sign-extending.
			byte b0 = (byte) (data[i] & 0x0f);
			byte b1 = (byte) ((data[i] & 0xf0) >>> 4);
			rst.append(hexChars.charAt(b1));
			rst.append(hexChars.charAt(b0));
		}
		return rst.toString();
	}

	/**
	 * 检验交易密码是否合法
	 * 
	 * @param tranPwd
	 * @return
	 */
	public static boolean checkTranPwd(String tranPwd) {
		// Each helper inspects only the first six characters, so input shorter than six throws
		// StringIndexOutOfBoundsException. "123456", "654321" and "111111" are rejected, while
		// "135790" passes.
		if (!isArithListFront(tranPwd) && !isArithListBack(tranPwd) && !isAllEqual(tranPwd)) {
			return true;
		}

		return false;
	}

	/**
	 * String使用千分位显示
	 * 
	 * @param d
	 * @return
	 */
	public static String currencyFormatStr(String d) {
		if (isEmpty(d)) {
			return "0.00";
		}
		// parseDouble strips commas, and unparsable text becomes 0, so it formats as "0.00".
		double value = parseDouble(d);
		return currencyFormatStr(value);
	}

	public static String decimalFormatStr(String d) {
		if (isEmpty(d)) {
			return "0.000000";
		}
		// Empty input yields six decimals, but non-empty input goes through the two-decimal
		// formatter.
		double value = parseDouble(d);
		return decimalFormatStr(value);
	}

	/**
	 * 删除指定字符
	 * 
	 * @param str
	 * @param key
	 * @return
	 */
	public static String deleteStr(String str, String key) {
		return replaceStr(str, key, "");
	}

	/**
	 * 四舍五入
	 * 
	 * @param price
	 * @return
	 */
	public static int getInt(double price) {
		BigDecimal d3 = new BigDecimal(price);
		// Rounding mode 4 is ROUND_HALF_UP: 2.5 gives 3 and -2.5 gives -3. Values outside the int
		// range throw NumberFormatException.
		return Integer.parseInt(d3.setScale(0, 4).toString());
	}

	/**
	 * 显示字符串的最后位数
	 * 
	 * @param str
	 *            字符串
	 * @param len
	 *            保留最后的字符数
	 * @return
	 */
	public static String getLastBit(String str, int len) {
		String returnStr = null;
		str = trim(str);
		if (str.length() <= len) {
			returnStr = str;
		} else {
			// Keeps the last len characters: "1234567" with len 4 gives "4567".
			str = str.substring(str.length() - len);
			returnStr = str;
		}

		return returnStr;
	}

	/**
	 * 获得字符的长度 每个汉子占两个单位
	 */
	public static int getLength(String str) {
		int len = 0;
		int a = 0;
		for (int i = 0; i < str.length(); i = i + 1) {
			// 每次截取一个字符
			String temp = str.substring(i, i + 1);
			// 判断是否是中文,进一位
			if (temp.matches("[\u4e00-\u9fa5]")) {
				// Characters in U+4E00..U+9FA5 count 2, so "ab中" has length 4.
				a = 2;
			} else {
				a = 1;
			}
			// 长度累加
			len = len + a;
		}
		return len;
	}

	/**
	 * 获得字符的长度 每个汉子占一个单位
	 */
	public static int getMx(String str) {
		int len = 0;
		for (int i = 0; i < str.length(); i = i + 1) {
			// 每次截取一个字符
			String temp = str.substring(i, i + 1);
			// The match result is discarded, so every char counts 1 and the result equals
			// str.length().
			temp.matches("[\u4e00-\u9fa5]");
			// 长度累加
			len = len + 1;
		}
		return len;
	}

	/**
	 * 隐藏银行卡号
	 * 
	 * @param accNo
	 * @return
	 */
	public static String hideBankCardNo(String accNo) {
		String result = trim(accNo);

		int len = length(result);
		// Only values longer than 8 are masked: "1234567890" gives "1234 **** **** 7890".
		if (len > 8) {
			String header = result.substring(0, 4);
			String footer = result.substring(result.length() - 4, result.length());
			result = header + " **** **** " + footer;
		}

		return result;
	}

	/**
	 * 隐藏身份证号
	 * 
	 * @param idCardNo
	 * @return
	 */
	public static String hideIdCardNo(String idCardNo) {
		// Keeps the first 6 and last 4 characters and stars the rest.
		return keepChars(idCardNo, 6, 4);
	}

	/**
	 * 隐藏手机号码
	 * 
	 * @param telephoneNo
	 * @return
	 */
	public static String hideTelephoneNo(String telephoneNo) {
		// Keeps 3 leading and 4 trailing characters: "12345678901" gives "123****8901".
		return keepChars(telephoneNo, 3, 4);
	}

	/**
	 * 判断字符串是否都相等
	 * 
	 * @param tranPwd
	 * @return
	 */
	public static boolean isAllEqual(String tranPwd) {
		for (int i = 0; i < 5; i++) {
			// Compares pairs (0,1) through (4,5), so exactly the first six characters decide the
			// result.
			if (isNotEquals(String.valueOf(tranPwd.charAt(i)), String.valueOf(tranPwd.charAt(i + 1)))) {
				return false;
			}
		}
		return true;

	}

	/**
	 * 判断字符串是否为逐位递减 如654321
	 * 
	 * @param tranPwd
	 * @return
	 */
	public static boolean isArithListBack(String tranPwd) {
		for (int i = 0; i < 5; i++) {
			// parseInt maps a non-digit to 0, so letters are compared as zeros.
			if (parseInt(String.valueOf(tranPwd.charAt(i + 1))) - parseInt(String.valueOf(tranPwd.charAt(i))) != -1) {
				return false;
			}
		}
		return true;

	}

	/**
	 * 判断字符串是否为前台递增 如123456
	 * 
	 * @param tranPwd
	 * @return
	 */
	public static boolean isArithListFront(String tranPwd) {
		for (int i = 0; i < 5; i++) {
			// True only when each of the first six digits is one more than the one before, as in
			// "123456".
			if (parseInt(String.valueOf(tranPwd.charAt(i + 1))) - parseInt(String.valueOf(tranPwd.charAt(i))) != 1) {
				return false;
			}
		}
		return true;
	}

	public static boolean isDigits(CharSequence addStr) {
		int len = addStr.length();
		for (int i = 0; i < len; i++) {
			if (!Character.isDigit(addStr.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断字符串是否是邮箱
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmail(String str) {
		if (isEmpty(str)) {
			return false;
		}

		// Local part made of letters and digits, optionally joined by single "-", "_", "|" or ".";
		// the domain must end in a label of at least two letters.
		String strPattern = "^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * 判断手机号码是否正确
	 * 
	 * @param telephoneNo
	 * @return
	 */
	public static boolean isMobileNO(String telephoneNo) {
		if (isEmpty(telephoneNo)) {
			return false;
		} else {
			// Checks length and the first two characters only; the remaining characters are not
			// checked to be digits.
			if (length(telephoneNo) != 11) {
				return false;
			}
			/** 以1开头 **/
			if (!telephoneNo.startsWith("1")) {
				return false;
			}
			/** 第二位不能为1，2，6，9 **/
			if (telephoneNo.charAt(1) == '1' || telephoneNo.charAt(1) == '2' || telephoneNo.charAt(1) == '6'
					|| telephoneNo.charAt(1) == '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * 是否是数字
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumber(String str) {
		// "*" also matches an empty string, so empty or whitespace-only input returns true.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(trim(str));
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * 密码是否合法
	 * 
	 * @param password
	 * @return
	 */
	public static boolean isPassWord(String password) {
		if (isEmpty(password)) {
			return false;
		} else {
			// The lookaheads reject text made only of non-letters or only of non-digits, so at
			// least one letter and one digit are required, within 6 to 18 characters. "abc123"
			// passes and "abcdef" fails.
			String strPattern = "^(?![^a-zA-Z]+$)(?!\\D+$).{6,18}$";
			Pattern p = Pattern.compile(strPattern);
			Matcher m = p.matcher(password);
			return m.matches();
		}
	}

	/**
	 * 保留指定位数，其余用*号替换
	 * 
	 * @param str
	 * @param start
	 * @param end
	 * @return
	 */
	public static String keepChars(String str, int start, int end) {
		String result = "";
		if (isNotEmpty(str)) {
			// For "12345678901" with start 3 and end 4, starCount is 4. A count of zero or less
			// returns the text unchanged, and empty input returns "".
			int starCount = str.length() - start - end;
			if (starCount > 0) {
				StringBuilder sb = new StringBuilder(str.substring(0, start));
				for (int i = 0; i < starCount; i++) {
					sb.append("*");
				}
				sb.append(str.substring(str.length() - end));
				result = sb.toString();
			} else
				result = str;
		}
		return result;
	}

	public static double parseDouble(String value) {
		double mouble = 0.00;
		try {
			if (value.contains(",")) {
				// Thousands separators are removed first, so "1,234.5" parses to 1234.5. Null or
				// bad text falls to 0.
				value = value.replaceAll(",", "");
			}
			mouble = Double.parseDouble(value);
		} catch (Exception e) {
		}
		return mouble;
	}

	public static float parseFloat(String value) {
		float mouble = 0;
		try {
			mouble = Float.parseFloat(value);
		} catch (Exception e) {
		}
		return mouble;
	}

	public static int parseInt(String sInt) {
		int iInt = 0;
		try {
			iInt = Integer.parseInt(sInt);
		} catch (Exception e) {
		}
		return iInt;
	}

	public static long parseLong(String sLong) {
		long lLong = 0;
		try {
			lLong = Long.parseLong(sLong);
		} catch (Exception e) {
		}
		return lLong;
	}

	/**
	 * 随机生成主键uuid
	 * 
	 * @return
	 */
	public static String randomUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 字符替换
	 * 
	 * @param str
	 * @param oldStr
	 * @param newStr
	 * @return
	 */
	public static String replaceStr(String str, String oldStr, String newStr) {
		str = trim(str);
		oldStr = trim(oldStr);
		// All three arguments are trimmed, so a key or replacement made only of spaces becomes
		// empty.
		newStr = trim(newStr);
		if (isEmpty(str)) {
			return "";
		} else {
			return str.replace(oldStr, newStr);
		}

	}

	/**
	 * 银行卡每四位加一个空格
	 * 
	 * @param s
	 * @return
	 */
	public static String spaceString(String s) {
		if (isEmpty(s))
			return "";

		int length = s.length();
		int i = 0;
		StringBuilder sb = new StringBuilder();
		char[] ch = s.toCharArray();
		while (i < length) {
			sb.append(ch[i]);
			i++;
			// A space follows every fourth character, including the last: "12345678" gives "1234
			// 5678 ".
			if (i % 4 == 0) {
				sb.append(" ");
			}
		}
		return sb.toString();
	}

	/**
	 * 过滤特殊字符
	 * 
	 * @param str
	 * @return
	 */
	public static String stringFilter(String str) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i = i + 1) {
			String temp = str.substring(i, i + 1);
			// Keeps only ASCII letters, digits and CJK characters in U+4E00..U+9FA5.
			if (temp.matches("[a-zA-Z0-9\u4e00-\u9fa5]")) {
				sb.append(temp);
			}
		}
		return sb.toString();
	}

	/**
	 * 去掉前index位和后index+1位后的字符
	 * 
	 * @param str
	 * @param index
	 * @return
	 */
	public static String subIndexString(String str, int index) {
		str = trim(str);
		// Removes index chars from the front and index+1 from the end: "abcdefg" with 1 gives
		// "bcde".
		return str.substring(index, str.length() - index - 1);
	}

	/**
	 * 截取字符串
	 * 
	 * @param str
	 * @param position
	 *            截取位置 position起为position位
	 * @param length
	 *            截取长度
	 * @return
	 */
	public static String substring(String str, int position, int length) {
		str = trim(str);
		// position + length past the trimmed text throws StringIndexOutOfBoundsException.
		return str.substring(position, position + length);
	}

	public static int valueOf(String str) {
		int value = 0;
		if (str == null) {
		} else {
			try {
				// Null or non-numeric input leaves value at 0.
				value = Integer.valueOf(str);
			} catch (Exception e) {
			}
		}
		return value;
	}

	public static String valueOf(int value) {
		String str = "";
		try {
			str = Integer.toString(value);
		} catch (Exception e) {
		}
		return str;
	}

	public static String currencyFormatStr(double d) {
		if (d == 0) {
			return "0.00";
		}

		// With "#,###.00", 1234567.891 gives "1,234,567.89". A value like 0.5 formats as ".50", so
		// the check below adds the leading "0".
		DecimalFormat format = new DecimalFormat("#,###.00");
		String s1 = format.format(d);

		if (d < 1 && d > 0) {
			s1 = "0" + s1;
		}
		return s1;
	}

	public static String decimalFormatStr(double d) {
		DecimalFormat format = new DecimalFormat("####.00");
		String s1 = format.format(d);

		// No grouping here: 0.5 gives ".50" and becomes "0.50", and -0.5 gives "-.50" and becomes
		// "-0.50".
		if (s1.startsWith(".")) {
			s1 = "0" + s1;
		} else if (s1.startsWith("-.")) {
			s1 = "-0" + s1.substring(1);
		}
		return s1;
	}

	public static String valueOf(double value) {
		String str = "";
		try {
			str = Double.toString(value);
		} catch (Exception e) {
		}
		return str;
	}
}
