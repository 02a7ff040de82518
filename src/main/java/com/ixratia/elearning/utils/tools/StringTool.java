/*
 * Android-side helpers for money rounding, masking of phone, card and ID numbers, character checks
 * and filters, a Luhn check digit and EditText input filters. Masking methods slice fixed index
 * ranges and trim through StringUtil, while money parsing here uses Double.valueOf and
 * Integer.parseInt directly and so throws on bad text, unlike NumberUtil. checkBankCard splits off
 * the last digit and compares it with getBankCardCheckCode, and containsEmoji, filterEmoji and
 * isCharacterLegal all rest on the char ranges in isNotEmojiCharacter. Each EditText setter
 * installs a fresh filter set on the given field.
 */
package com.ixratia.elearning.utils.tools;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringTool {

    public StringTool() {
    }

    public static String getBankAfterfour(String number) {
        // number needs at least four characters, otherwise substring throws; null throws.
        return number.substring(number.length() - 4, number.length());
    }

    public static double getInputMoney(String money) {
        // Double.valueOf throws NumberFormatException on unparsable text and NullPointerException
        // on null.
        double m = Double.valueOf(money);

        // Rounds down to a whole hundred: "1234.5" gives 1200.0, "-50" gives -100.0.
        double number = Math.floor(m / 100) * 100;
        return number;
    }

    public static double getDoubleMoney(String money) {
        double m = Double.valueOf(money);
        return m;
    }

    public static double getMinInputMoney(String money) {
        double m = Double.valueOf(money);

        // Drops the fraction toward negative infinity: "12.9" gives 12.0, "-0.5" gives -1.0.
        double number = Math.floor(m);
        return number;
    }

    /**
     * 币种判断
     *
     * @param money 需要判断是金额数
     * @param kind  需要判断的币种
     * return 相同则返回true 不相同则返回false
     */
    public static boolean checkMoney(String money, String kind) {
        // Both values pass through InString and Integer.parseInt and are compared as integers;
        // text that is still not an integer throws NumberFormatException.
        int int_money = Integer.parseInt(InString(money));
        int int_kind = Integer.parseInt(InString(kind));
        if (int_money == int_kind) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 余额比较
     *
     * @param balance  需要判断的金额
     * @param minPrice 判断的金额
     */
    public static boolean checkMoneyArray(String balance, String minPrice) {
        double dbBalance = NumberUtil.parseDouble(balance);
        double dbMinPrice = NumberUtil.parseDouble(minPrice);
        // True only when the balance is strictly above a positive minimum: ("100", "50") is true,
        // ("100", "0") false; unparsable text counts as 0.
        return (dbBalance > dbMinPrice && dbMinPrice > 0);
    }

    /**
     * 把有.00转化成字符串
     */
    public static String InString(String str) {
        if (isDouble(str)) {
            // Cuts at the last '.' when isDouble accepts str, so "12.00" becomes "12".
            str = str.substring(0, str.lastIndexOf('.'));
        }
        return str;
    }

    /**
     * 小数转整数
     */
    public static int InDouble(String d) {
        if (isDouble(d)) {
            d = d.substring(0, d.lastIndexOf('.'));
        }
        // parseInt runs on the cut text, so an accepted "12.75" gives 12: the fraction is dropped,
        // not rounded.
        return Integer.parseInt(d);
    }

    /**
     * 字符串转整数
     */
    public static int InComplete(String s) {
        if (StringUtil.isNotEmpty(s)) {
            // Non-blank text that is not a plain integer, including text with surrounding spaces,
            // throws NumberFormatException; blank or null gives 0.
            return Integer.parseInt(s);
        }
        return 0;
    }

    /**
     * 判断是否为浮点数，包括double和float
     *
     * @param str 传入的字符串
     * @return 是浮点数返回true, 否则返回false
     */
    public static boolean isDouble(String str) {
        try {
            // A NumberFormatException from parseDouble is the rejecting path; a null str raises
            // NullPointerException, which this catch does not handle.
            Double.parseDouble(str);
            if (str.contains("")) {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    /**
     * 拼接手机号前三位和后四位
     */
    public static String checkPhone(String phone) {
        // Needs at least 11 characters; keeps indices 0–2 and 7–10 with the middle literal between
        // them.
        String phone_number = (phone.substring(0, 3) + "" + phone.substring(7, 11)).toString() + "";
        return phone_number;
    }

    /**
     * 手机号后四位
     */
    public static String afterFourPhone(String phone) {
        // Characters at indices 7–10; shorter input throws.
        String phone_number = phone.substring(7, 11);
        return phone_number;
    }

    /**
     * 银行卡
     */
    public static String bankCard(String bank_card) {
        String server = "";
        if (bank_card.length() > 1) {
            server = new String("");
            String begin = new String("");

            String head = bank_card.substring(0, 4);
            String behind = bank_card.substring(
                    bank_card.length() - 4, bank_card.length());
            long end = bank_card.length() - 8;

            for (long i = 0; i < end; i++) {
                head = head + "";
            }

            return begin + head + behind;
        }
        return "";
    }

    /**
     * 获取银行卡前四位
     */
    public static String cardNumberFrontFour(String card_number) {
        String str_card = "";
        // Null or fewer than four characters gives "".
        if (card_number != null && card_number.length() >= 4) {
            str_card = card_number.substring(0, 4);
        }
        return str_card;
    }

    /**
     * 获取银行卡中间四位
     */
    public static String cardNumberMiddleFour(String card_number) {
        String str_card = "";
        if (card_number != null && card_number.length() >= 4) {
            str_card = card_number.substring(4, 8);
        }
        return str_card;
    }

    /**
     * 获取银行卡后四位
     */
    public static String cardNumberAfterFour(String card_number) {
        String str_card = "";
        // Last four characters when at least four are present, otherwise "".
        if (card_number != null && card_number.length() >= 4) {
            str_card = card_number.substring(card_number.length() - 4,
                    card_number.length());
        }
        return str_card;
    }

    /**
     * 身份证号码基础隐藏，保留前三位和后四位
     */
    public static String hidePartLongIdNo(String idLong) {
        // Only 15- and 18-character values are masked, keeping the first three and last four
        // characters; null gives "" and other lengths come back unchanged.
        if (idLong == null)
            return "";
        else if (idLong.length() == 15) {
            String shortID15 = idLong.substring(0, 3) + "*******" + idLong.substring(11, 15);
            return shortID15;
        }
        else if (idLong.length() == 18) {
            String shortID18 = idLong.substring(0, 3) + "**********" + idLong.substring(14, 18);
            return shortID18;
        }
        else
            return idLong;
    }

    /**
     * 返回中文的 后面的姓名 小明 返回 明
     */
    public static String checkName(String name) {
        String string_name = "";
        // Returns everything after the first character; one character or empty input gives "",
        // null throws.
        int int_length = name.length();
        if (int_length > 1) {
            string_name = (name.substring(1, int_length)).toString() + "";
        }
        return string_name;
    }

    /**
     * 用在姓名 前面部分以星号代替，只保留最后一个字
     */

    public static String hideName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        // Trimming first keeps surrounding spaces out of the star count.
        name = StringUtil.trim(name);
        int length = name.length();
        StringBuffer starBuffer = new StringBuffer();
        // Copies length - 1 stars from a 21-star literal, so the trimmed name may have at most 22
        // characters before append throws IndexOutOfBoundsException: "张三丰" gives "**" and then
        // "**丰".
        starBuffer.append("*********************", 0, length - 1);
        String hidePart = starBuffer.toString();
        if (length > 1) {
            String clearPart = name.substring(length - 1, length);
            return hidePart + clearPart;
        } else {
            // A single-character name returns "" rather than a star.
            return "";
        }
    }

    /**
     * 手机号（隐藏中间四位） 11位的手机，其他情况返回空，可以进一步增加数字判断
     */
    public static String hidePhoneNo(String phone) {
        phone = StringUtil.trim(phone);
        // StringUtil.length trims, so null measures 0 and falls through to "".
        if (StringUtil.length(phone) == 11) {
            String start = phone.substring(0, 3);
            String end = phone.substring(7, 11);
            return start + "" + end;
        } else {
            return "";
        }
    }

    /**
     * 用在所有银行卡 隐藏卡号信息 只显示前四位后四位（默认隐藏星局数）
     */
    public static String hideBankCardNo(String bankCardNo) {
        bankCardNo = StringUtil.trim(bankCardNo);
        int length = StringUtil.length(bankCardNo);
        int size = StringUtil.length(bankCardNo);
        // Fewer than 8 trimmed characters gives ""; otherwise the first four and last four
        // characters are kept.
        if (size < 8) {
            return "";
        }
        String head = bankCardNo.substring(0, 4);
        String tail = bankCardNo.substring(size - 4, length);
        return head + "" + tail;
    }

    /**
     * 隐藏身份证号码 只显示前六位后四位
     */
    public static String hideIDNo(String idNo) {
        idNo = StringUtil.trim(idNo);
        int length = StringUtil.length(idNo);
        int size = StringUtil.length(idNo);
        // Fewer than 10 trimmed characters gives ""; otherwise the first six and last four are
        // kept.
        if (size < 10) {
            return "";
        }
        String head = idNo.substring(0, 6);
        String tail = idNo.substring(size - 4, length);
        return head + "" + tail;
    }

    /**
     * 用在快捷银行卡列表 根据类型获取显示文字
     */
    public static String checkBankType(String typeStr) {
        String bankStr = "";
        if (StringUtil.equals(typeStr, "")) {
            bankStr = "";
        }
        return bankStr;
    }


    /**
     * 用在密码 判断字符串是否符合要求
     */
    public static boolean isChinese(String values) {
        boolean single = false;
        Pattern p = Pattern
                .compile("");
        Matcher m = p.matcher(values);
        // find succeeds on a match anywhere in values, not only on the whole string.
        if (m.find()) {
            single = true;
        }
        return single;
    }

    /**
     * 用在昵称 判断昵称是否合法
     *
     * @return true昵称合法
     */
    public static boolean isAllChinese(String values) {
        boolean single = false;
        // 规则中包含字符串长度
        String temp = "" + values.length() + "";
        // The pattern text is rebuilt on each call with values.length() embedded, so the rule
        // depends on the input's own length and is compiled fresh every time.
        Pattern p = Pattern.compile(temp);
        Matcher m = p.matcher(values);
        if (m.find()) {
            single = true;
        }
        return single;
    }


    /**
     * 过滤非法字符
     */
    public static String filterLegalChar(String input) {
        Pattern compile = Pattern.compile("");
        Matcher matcher = compile.matcher(input);
        // Every match is removed, then surrounding whitespace is trimmed.
        input = matcher.replaceAll("").trim();
        return input;
    }

    /**
     * 过滤匹配规则的字符
     */
    public static String filterNumChar(String input) {
        Pattern compile = Pattern.compile("");
        Matcher matcher = compile.matcher(input);
        // All matches are removed and the remainder trimmed, as in filterLegalChar.
        input = matcher.replaceAll("").trim();
        return input;
    }

    /**
     * 判断字符是否合法/表情输入不合法
     */
    public static boolean isCharacterLegal(String txtObjOrg) {
        // Null or whitespace-only text gives false before any pattern check.
        if (TextUtils.isEmpty(txtObjOrg)) return false;
        Pattern compile = Pattern.compile("");
        Matcher matcher = compile.matcher(txtObjOrg);

        // True when the whole string matches the pattern or when containsEmoji flags any char.
        return (matcher.matches() || containsEmoji(txtObjOrg));
    }

    public static boolean containsEmoji(String source) {

        // Returns at the first char outside the ranges accepted by isNotEmojiCharacter; a null
        // source throws.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isNotEmojiCharacter(codePoint)) {
                // 判断到了这里表明，确认有表情字符
                return true;
            }
        }
        return false;
    }

    public static String filterEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }

        int len = source.length();
        StringBuilder buf = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // Each rejected char is dropped on its own, so both halves of a surrogate pair are
            // removed; null or empty source comes back unchanged.
            if (isNotEmojiCharacter(codePoint)) {
                buf.append(codePoint);
            }
        }
        return buf.toString();
    }

    /**
     * 银行卡校检算法
     */
    public static boolean checkBankCard(String cardId) {
        // The last char is the check digit and the rest is the body; null or empty cardId throws
        // here, and a one-character id leaves an empty body that yields 'N'.
        char bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        if (bit == 'N') {
            return false;
        }
        // Valid when the stored last character equals the computed check digit.
        return cardId.charAt(cardId.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    private static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        // Null, blank, or text failing the pattern returns 'N', which checkBankCard treats as
        // invalid.
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("")) {
            // 如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // j counts from the rightmost body digit, so j = 0, 2, 4 … are doubled; these are the
        // positions that double once the check digit is appended.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Two-digit products are reduced to their digit sum: 8 × 2 = 16 becomes 1 + 6 = 7.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // The check digit lifts the total to a multiple of 10: body "7992739871" sums to 67, so
        // the digit is 10 - 7 = 3; a sum already ending in 0 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    /**
     * 输入框过滤匹配规则的输入 不限制长度
     */
    public static void setEditTextBaseInputSpeChat(EditText editText){
        if (editText == null){
            return;
        }
        // In an InputFilter, returning "" discards the whole inserted chunk and returning null
        // accepts it unchanged, so one match rejects an entire paste.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String reg = "";
                // The pattern is compiled again on every insertion.
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces every filter already set on the EditText, including a maxLength from
        // its layout.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 输入框过滤匹配规则的输入 限制长度
     */
    public static void setEditTextBaseInputSpeChat(EditText editText, int length){
        if (editText == null){
            return;
        }
        InputFilter charFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String reg = "";
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // Filters apply in array order: the character check runs first, then LengthFilter caps the
        // total text at length characters.
        editText.setFilters(new InputFilter[]{charFilter,new InputFilter.LengthFilter(length)});
    }

    /**
     * 过滤匹配规则的字符 不限制长度
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText){
        if (editText == null){
            return;
        }
        InputFilter charFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String reg = "";
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(source.toString());
                // A match anywhere in the inserted text drops all of it, as in the other setters.
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{charFilter});
    }

    /**
     * 过滤匹配规则的字符 限制长度
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int length){
        if (editText == null){
            return;
        }
        InputFilter charFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String reg = "";
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // Same order as above: character check first, then the length cap replaces any earlier
        // limit.
        editText.setFilters(new InputFilter[]{charFilter,new InputFilter.LengthFilter(length)});
    }

    private static boolean isNotEmojiCharacter(char codePoint) {
        // Accepts NUL, tab, LF, CR and the ranges 0x20–0xD7FF and 0xE000–0xFFFD; every char in the
        // surrogate range 0xD800–0xDFFF, other control chars, 0xFFFE and 0xFFFF count as emoji for
        // containsEmoji and filterEmoji.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
