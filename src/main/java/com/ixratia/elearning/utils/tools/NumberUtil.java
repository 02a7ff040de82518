/*
 * Static helpers that turn text into numbers without throwing, format amounts to two decimals,
 * mask identifiers and check digit strings. Parsers map any failure to zero, and the string
 * formatters feed their parsed value into the double formatters, so bad text renders like zero.
 * Masking of phone and ID numbers goes through keepChars, which keeps a plain prefix and suffix
 * and stars the middle. Trimming and blank checks come from StringUtil, so null and
 * whitespace-only input are treated alike. The class keeps no state beyond the hex digit table.
 */
package com.ixratia.elearning.utils.tools;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclassing StringUtil lets the methods below call its static isEmpty, trim and length without a
 * prefix; no instance state is kept.
 */
public class NumberUtil extends StringUtil {
    public static final String TAG = "NumberUtil";

    public NumberUtil() {
        super();
    }

    // 将字符串转化为double类型
    public static double parseDouble(String str) {
        // Any failure, including a null str (contains throws inside the try), returns 0.0, so a
        // caller cannot tell "0" from unparsable text.
        try {
            // Grouping commas are stripped first, so "1,234.50" parses as 1234.5; replaceAll reads
            // "," as a regex, which matches only a literal comma.
            if (str.contains(",")) {
                return Double.parseDouble(str.replaceAll(",", ""));
            } else {
                return Double.parseDouble(str);
            }
        } catch (Exception e) {
            return 0.0d;
        }
    }

    // 将字符串转化为float类型
    public static float parseFloat(String str) {
        // Unlike parseDouble there is no comma stripping, so "1,000" yields 0.0f; null also lands
        // in the catch.
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    // 将字符串转化为long类型
    public static long parseLong(String str) {
        // Null, blank, decimal or out-of-range text returns 0, e.g. "9223372036854775808" exceeds
        // Long.MAX_VALUE and yields 0.
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return 0;
        }
    }

    // 将字符串转化为int类型
    public static int parseInt(String str) {
        // Same contract for int: "2147483648" or "3.5" yields 0.
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    // 将字符串转化为int类型
    public static int valueOf(String str) {
        // Null is answered before the call; other bad text is caught and mapped to 0, and the
        // Integer result is unboxed.
        if (str == null)
            return 0;
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            return 0;
        }
    }

    // 将输入的字符从int类型转化为String类型
    public static String valueOf(int i) {
        try {
            return Integer.toString(i);
        } catch (Exception e) {
            return "";
        }
    }

    // 将输入的字符从double类型转化为String类型
    public static String valueOf(double d) {
        try {
            return Double.toString(d);
        } catch (Exception e) {
            return "";
        }
    }

    public static String currencyFormatStr(String str) {

        // Blank or null text short-circuits to "0.00"; other text goes through parseDouble, so
        // unparsable text becomes 0 and the double overload also gives "0.00".
        if (isEmpty(str))
            return "0.00";

        double money = parseDouble(str);
        return currencyFormatStr(money);

    }

    public static String decimalFormatStr(String str) {
        // Blank input gives "0.00"; other text is parsed with comma stripping and handed to the
        // double overload.
        if (isEmpty(str))
            return "0.00";

        double number = parseDouble(str);
        return decimalFormatStr(number);

    }

    public static String currencyFormatStr(double money) {
        // Zero is answered here because the pattern's optional integer part would render it as
        // ".00".
        if (money == 0)
            return "0.00";
        // 格式化小数
        DecimalFormat df = new DecimalFormat("#,###.00");
        // "#,###.00" groups thousands and always prints two decimals, using the default locale's
        // symbols and DecimalFormat's default HALF_EVEN rounding: 1234.5 gives "1,234.50".
        String money_str = df.format(money);
        // For 0 < money < 1 the pattern prints no integer digit (0.5 gives ".50"), so a "0" is
        // prefixed to give "0.50".
        if (money < 1 && money > 0)
            money_str = "0" + money_str;
        return money_str;
    }

    /**
     * return 格式化数字
     */
    public static String decimalFormatStr(double number) {
        // 格式化小数
        DecimalFormat df = new DecimalFormat("####.00");
        // Same pattern without thousands grouping: 1234.5 gives "1234.50".
        String money_str = df.format(number);
        // Adds the missing leading zero for fractions: 0.25 formats as ".25" and becomes "0.25".
        if (number < 1 && number > 0)
            money_str = "0" + money_str;
        return money_str;
    }

    /**
     * 删除字符串内的特定字符串 S1为源字符串 S2 为到删除字符串
     */
    public static String replaceStr(String S1, String S2, String S3) {
        // All three arguments are trimmed, so null becomes "" and surrounding spaces in the target
        // or replacement are lost.
        S1 = trim(S1);
        S2 = trim(S2);
        S3 = trim(S3);

        // A blank source yields ""; String.replace is literal, not regex, and replaces every
        // occurrence.
        if (isEmpty(S1))
            return "";
        else
            return S1.replace(S2, S3);
    }

    public static String deleteStr(String s1, String s2) {
        // Deletes every literal occurrence of the trimmed s2 from the trimmed s1.
        return replaceStr(s1, s2, "");
    }

    /**
     * 计算String的长度，匹配规则的字符计为2个字符
     */
    public static int getLength(String s) {
        // Walks s one UTF-16 char at a time, so a surrogate pair counts as two units; a null s
        // throws NullPointerException.
        char[] ss = s.toCharArray();
        int l = 0;
        for (int i = 0; i < ss.length; i++) {
            String temp = s.substring(i, i + 1);
            if (temp.matches("")) {
                l = l + 2;
            } else {
                l = l + 1;
            }
        }
        return l;
    }

    /**
     * 计算String的长度，每个字符计为1个字符
     */
    public static int getMx(String s) {
        char[] ss = s.toCharArray();
        int l = 0;
        for (int i = 0; i < ss.length; i++) {
            String temp = s.substring(i, i + 1);
            if (temp.matches("")) {
                l = l + 1;
            } else {
                l = l + 1;
            }
        }
        return l;
    }

    /**
     * 过滤String字符串，只保留匹配规则的字符
     */
    public static String stringFilter(String str) {
        // Builds the result char by char, keeping each one-character substring the pattern
        // accepts; a null str throws.
        StringBuffer sb = new StringBuffer();
        char[] ss = str.toCharArray();
        for (int i = 0; i < ss.length; i++) {
            String temp = str.substring(i, i + 1);
            if (temp.matches(""))
                sb.append(temp);
            else
                continue;
        }
        return sb.toString();
    }

    /**
     * 判断字符串是否是数字
     */
    public static boolean isNumber(String s) {
        boolean flag = true;
        // trim turns null or blank into "", and "[0-9]*" allows zero digits, so those cases return
        // true; only ASCII 0–9 pass, with no sign or point, so "12a" and "1.5" are false.
        s = trim(s);
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(s);
        if (!m.matches())
            flag = false;
        return flag;
    }

    /**
     * 四舍五入成整数
     *
     * @param number double
     * @return int
     */
    public static int getInt(double number) {
        // new BigDecimal(double) takes the exact binary value, then HALF_UP rounds ties away from
        // zero: 2.5 gives 3, -2.5 gives -3.
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        // Results outside the int range make Integer.parseInt throw NumberFormatException; NaN or
        // infinity already fails in the BigDecimal constructor.
        return Integer.parseInt(bd.toString());
    }


    /**
     * 计算摘要并转为十六进制字符串，失败时返回原字符串
     */
    public static String MD5(String transfer) {
        // Null or blank text is returned as is without hashing.
        if (isEmpty(transfer))
            return transfer;
        try {
            MessageDigest md;
            byte[] md5Bytes;
            md = MessageDigest.getInstance("");
            // The digest runs over the UTF-8 bytes of the text; each digest byte then becomes two
            // hex digits.
            md5Bytes = md.digest(transfer.getBytes("utf-8"));
            transfer = byteArray2HexString(md5Bytes);
        } catch (Exception e) {

        }
        return transfer;
    }

    /**
     * Index-to-digit table for byteArray2HexString: a nibble value 0–15 picks its uppercase hex
     * character.
     */
    public static String hexChars = "0123456789ABCDEF";

    public static String byteArray2HexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Low nibble, already in 0..15 after the mask.
            byte t1 = (byte) (bytes[i] & 0x0F);
            // Masking with 0xF0 before the shift discards the sign bits a negative byte would
            // extend, so t2 is also 0..15: byte 0xAB (-85) gives t2 = 10 and t1 = 11, appended
            // high first as "AB".
            byte t2 = (byte) (((bytes[i]) & 0xF0) >>> 4);
            sb.append(hexChars.charAt(t2));
            sb.append(hexChars.charAt(t1));
        }
        return sb.toString();
    }

    /**
     * @return 生成随机串
     */
    public static String randomUUID() {
        // Random (version 4) UUID in the standard 36-character hyphenated form.
        return UUID.randomUUID().toString();
    }

    /**
     * 隐藏字符串中指定的字符
     *
     * @return 需要隐藏的字符串
     */
    public static String keepChars(String src, int firstPlainLength, int lastPlainLength) {
        String temp = "";
        // Null or blank src skips this block and returns the initial "" held in temp.
        if (isNotEmpty(src)) {
            // Count of middle characters to star; for "13812345678" with 3 and 4 plain it is 11 -
            // 3 - 4 = 4, giving "138****5678".
            int maskContentLength = src.length() - firstPlainLength - lastPlainLength;
            if (maskContentLength > 0) {
                temp = new StringBuilder(src.substring(0, firstPlainLength)).toString();
                for (int i = 0; i < maskContentLength; i++) {
                    temp = temp + "*";
                }
                temp = temp + src.substring(src.length() - lastPlainLength);
            }
            else {
                // When the plain parts cover the whole string (mask length 0 or less) src comes
                // back unmasked.
                return src;
            }
        }
        return temp;
    }

    /**
     * 隐藏部分手机号码
     * <p>
     * 如110******1234
     */
    public static String hideTelephoneNo(String telephoneNo) {
        // Keeps 3 leading and 4 trailing characters, so an 11-digit number gets 4 stars.
        return keepChars(telephoneNo, 3, 4);
    }

    /**
     * 隐藏部分身份证号
     * <p>
     * 如110101******1234
     */
    public static String hideIdCardNo(String idCardNo) {
        // Keeps 6 leading and 4 trailing characters: an 18-character ID gets 8 stars, a
        // 15-character one 5.
        return keepChars(idCardNo, 6, 4);
    }

    /**
     * 隐藏部分银行卡号
     * <p>
     * 如6215 **** **** 1234
     */
    public static String hideBankCardNo(String bankCardNo) {
        bankCardNo = trim(bankCardNo);
        // Eight or fewer trimmed characters come back unmasked, since the first four plus last
        // four would cover them.
        if (length(bankCardNo) <= 8) {
            return bankCardNo;
        }
        // The middle is the fixed " **** **** " whatever the card length: "6215123412341234" gives
        // "6215 **** **** 1234".
        StringBuilder stringBuilder = new StringBuilder(bankCardNo.substring(0, 4)).append(" **** **** ").append(bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()));
        return stringBuilder.toString();
    }

    /**
     * 判断是否全为数字
     */
    public static boolean isDigits(CharSequence cs) {
        // An empty sequence returns true; Character.isDigit also accepts non-ASCII Unicode digits;
        // null throws.
        final int sz = cs.length();
        for (int i = 0; i < sz; i++) {
            if (!Character.isDigit(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isMobileNO(String telephone) {
        if (NumberUtil.isEmpty(telephone))
            return false;

        // Length is measured after trim and must be exactly 11.
        if (NumberUtil.length(telephone) != 11)
            return false;

        if (!telephone.startsWith("1"))
            return false;

        // A second digit of 1, 2, 6 or 9 is rejected, so "13800000000" passes and "12000000000"
        // fails.
        if (telephone.charAt(1) == '1' || telephone.charAt(1) == '2'
                || telephone.charAt(1) == '6' || telephone.charAt(1) == '9')
            return false;
        else {
            return true;
        }
    }

    public static boolean isEmail(String emailStr) {
        if (isEmpty(emailStr)) {
            return false;
        }
        Boolean single = false;
        Pattern pattern = Pattern.compile("");
        if (pattern.matcher(emailStr).matches()) {
            single = true;
        }
        return single;
    }

    public static boolean isPassWord(String pwdStr) {
        if (isEmpty(pwdStr)) {
            return false;
        }
        Boolean single = false;
        Pattern pattern = Pattern
                .compile("");
        if (pattern.matcher(pwdStr).matches()) {
            single = true;
        }
        return single;
    }

    public static boolean checkTranPasswd(String str) {
        // Valid only when the first six characters are neither an ascending run (123456), a
        // descending run (654321) nor a repeat (111111); each helper needs at least six
        // characters.
        return !isArithListFront(str) && !isArithListBack(str) && !isAllEqual(str);

    }

    public static boolean isArithListFront(String str) {

        // Compares the pairs across positions 0..5, so str must have six or more characters or
        // charAt throws; non-digits parse as 0 through parseInt.
        for (int i = 0; i < 5; i++) {
            if (parseInt(String.valueOf(str.charAt(i + 1)))
                    - parseInt(String.valueOf(str.charAt(i))) != 1) {
                return false;
            }
        }
        return true;
    }

    public static boolean isArithListBack(String str) {

        for (int i = 0; i < 5; i++) {

            // Each next digit must be exactly one less, so "987654" returns true.
            if (parseInt(String.valueOf(str.charAt(i + 1)))
                    - parseInt(String.valueOf(str.charAt(i))) != -1) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllEqual(String str) {
        for (int i = 0; i < 5; i++) {
            // Returns false at the first differing pair, so true needs six equal leading
            // characters.
            if (StringUtil.isNotEquals(String.valueOf(str.charAt(i)),
                    String.valueOf(str.charAt(i + 1)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 读取字符串的最后几位
     */
    public static String getLastBit(String str, int cutLen) {
        String trimStr = StringUtil.trim(str);
        // Null becomes "" through trim; strings no longer than cutLen come back whole, and
        // ("6215123412341234", 4) gives "1234".
        if (trimStr.length() <= cutLen)
            return trimStr;
        else
            return trimStr.substring(trimStr.length() - cutLen, trimStr.length());
    }

    public static String substring(String str, int start, int len) {
        String trimstr = StringUtil.trim(str);
        // Indices apply to the trimmed text; start + len past its end throws
        // StringIndexOutOfBoundsException.
        String substr = trimstr.substring(start, start + len);
        return substr;
    }

    public static String subIndexString(String str, int len) {
        String trimstr = StringUtil.trim(str);
        String substr = trimstr.substring(len, trimstr.length() - len - 1);
        return substr;
    }

    /**
     * 每四位添加空格
     */
    public static String spaceString(String card_id) {
        // Null or "" gives ""; the text is not trimmed, so spaces count toward the groups of four.
        if (TextUtils.isEmpty(card_id))
            return "";
        StringBuilder sb = new StringBuilder();
        char[] chars = card_id.toCharArray();
        for (int i = 0; i < card_id.length(); i++) {
            sb.append(chars[i]);
            // A space follows every fourth character, including the last when the length is a
            // multiple of four: "12345678" gives "1234 5678 ".
            if ((i + 1) % 4 == 0)
                sb.append(" ");
        }
        return sb.toString();
    }

}
