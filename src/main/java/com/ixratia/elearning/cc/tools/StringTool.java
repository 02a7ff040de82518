/*
 * Static helpers for parsing numeric strings, validating bank card numbers with a Luhn check
 * digit, masking phone, card, name and ID strings for display, detecting or stripping chars
 * outside a fixed set of ranges, and installing emoji-blocking input filters on EditText widgets.
 * The methods share no state. Several build on each other: InString feeds checkMoney and InDouble,
 * getBankCardCheckCode backs checkBankCard, and isNotEmojiCharacter backs both containsEmoji and
 * filterEmoji. Many methods do no null or length checks, so bad input makes substring or parse
 * calls throw.
 */
package com.ixratia.elearning.cc.tools;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.ixratia.elearning.cc.ccplay.util.NumberUtil;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringTool {

	/**
	 * When isDouble accepts the string, everything from the last dot onward is cut, so "12.75"
	 * becomes "12" with no rounding. Any other string, numeric or not, comes back unchanged.
	 */
	public static String InString(String heightValue) {
		if (isDouble(heightValue)) {
			int lastIndexOf = heightValue.lastIndexOf(".");
			return heightValue.substring(0, lastIndexOf);
		}else {
			return heightValue;
		}
	}
	
	/**
	 * Uses the same split as InString but parses the result to int: "12.9" gives 12 and "45" gives
	 * 45. Text that is not an integer after the cut makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static int InDouble(String heightValue) {
		if (isDouble(heightValue)) {
			int lastIndexOf = heightValue.lastIndexOf(".");
			return Integer.parseInt(heightValue.substring(0, lastIndexOf));
		}else {
			return Integer.parseInt(heightValue);
		}
	}
	
	/**
     * 一个String是不是一个double型号的数字
     * @param str
     * @return
     */
    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            // A string counts only if it both parses as a double and contains a dot, so "3" and
            // "1e5" give false while "3.0" gives true. A null argument makes parseDouble throw
            // NullPointerException, which this catch does not handle.
            if(str.contains(".")){
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }
	
	
	/**
	 * 解析整数，为空时返回0
	 * @param heightValue
	 * @return
	 */
	public static int InComplete(String heightValue) {
		// Non-empty text must be a plain integer; "7.5" or "abc" makes parseInt throw.
		if (StringUtil.isNotEmpty(heightValue)) {
			return Integer.parseInt(heightValue);
		}else {
			return 0;
		}
	}
	
	/**
	 * 检验银行卡
	 * @param cardId
	 * @return
	 */
	public static boolean checkBankCard(String cardId) {
	       // The last character is the check digit. The rest is passed to getBankCardCheckCode and
	       // the digit it returns is compared with that last character. cardId must be non-null
	       // and non-empty, because substring(0, length - 1) throws otherwise.
	       int bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
	       // 'N' is the sentinel returned for a payload that is blank or not all digits.
	       if(bit == 'N'){
	           return false;
	       }
	       return cardId.charAt(cardId.length() - 1) == bit;
	    }
	 /**
	  * 检验银行卡
	  * @param nonCheckCodeCardId
	  * @return
	  */
	 private static char getBankCardCheckCode(String nonCheckCodeCardId){
	       if(nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0
	               || !nonCheckCodeCardId.matches("\\d+")){
	           return 'N';
	       }
	       char[] chs = nonCheckCodeCardId.trim().toCharArray();
	       int luhmSum = 0;
	       // Computes the Luhn sum from right to left. j counts positions from the right, and
	       // every even j is doubled, starting with the rightmost payload digit. Two-digit results
	       // are folded by adding their digits, so 8 doubles to 16 and folds to 7.
	       for(int i = chs.length - 1, j = 0; i >= 0; i--, j++){
	           int k = chs[i] - '0';
	           if(j % 2 == 0){
	               k *= 2;
	               k = k / 10 + k % 10;
	           }
	           luhmSum += k;
	       }
	       // The check digit is the amount that lifts the sum to a multiple of ten. For payload
	       // 7992739871 the sum is 67, 67 % 10 = 7, so the digit is '3'. A sum already divisible
	       // by ten gives '0'.
	       return (luhmSum % 10 == 0) ? '0' : (char)((10 - luhmSum % 10) + '0');
	   }
	 
	 /**
	  * 提现必须是100的倍数
	  * @param price
	  * @return
	  */
	 public static double getInputMoney(String price) {
		double parseDouble = Double.valueOf(price).doubleValue();
		// Rounds down to a multiple of 100: "1234.5" gives 1200.0, "99" gives 0.0, and "-50" gives
		// -100.0 because floor moves toward negative infinity. Non-numeric text makes
		// Double.valueOf throw NumberFormatException.
		double input = Math.floor(parseDouble / 100) * 100;
		return input;
	 }
	 
	 /**
	  * 返回不省略小数点的金额
	  * @param money
	  * @return
	  */
	 public static double getDoubleMoney(String money) {
		// Nothing is rounded; null or non-numeric input throws from Double.valueOf.
		double parseDouble = Double.valueOf(money).doubleValue();
		return parseDouble;
	 }
	 
	 /**
	  * 返回向下取整的金额
	  * @param money
	  * @return
	  */
	 public static double getMinInputMoney(String money) {
		 double round = Double.valueOf(money).doubleValue();
		 // "3.7" gives 3.0 while "-3.2" gives -4.0, because Math.floor rounds toward negative
		 // infinity rather than toward zero.
		 double minInput = Math.floor(round);
		 return minInput;
	 }
	 /**
	  * 去除匹配规则的字符
	  * @param str
	  * @return
	  */
	 public static String filterLegalChar(String str){  
		String regEx = "";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		// Every match of the pattern is removed, then surrounding whitespace is trimmed.
		String result = m.replaceAll("").trim();
		return result;  
		 
	 }
	 
	 /**
	  * 去除匹配规则的字符
	  * @param str
	  * @return
	  */
	 public static String filterNumChar(String str){  
		String regEx1= "";
		Pattern p1 = Pattern.compile(regEx1);
		Matcher m1 = p1.matcher(str);
		// Applies the same removal and trim as filterLegalChar, using its own pattern.
		String result = m1.replaceAll("").trim();
		return result;  
		 
	 }
	 
	 /**
	  * 拼接手机号前三位和后四位
	  * @param phone
	  * @return
	  */
	 public static String checkPhone(String phone) {
		 // Expects at least 11 characters. It keeps indices 0–2 and 7–10 and drops indices 3–6;
		 // shorter input makes substring throw.
		 String firstThree = phone.substring(0, 3);
		 String afterfour = phone.substring(7, 11);
		 return firstThree+""+afterfour;
		
	}
	 
	 public static String checkName(String name) {
		  int length = name.length();
		  String str = "";
		  // Only names of two or more characters are changed: the first character is dropped and
		  // the rest is appended to the literal prefix. Shorter names get the initial value of
		  // str.
		  if (length>1) {
			str  = ""+name.substring(1, length);
		}
		  return str;
		}
	 
	 /**
	  * 获取手机号后四位
	  * @return
	  */
	 public static String afterFourPhone(String phone) {
		// Takes indices 7–10, which are the last four only for an 11-character number; fewer than
		// 11 characters makes substring throw.
		String afterFour = phone.substring(7, 11);
		return afterFour;
	 }
	 
	 
	 /**
	  * 获取银行卡卡号后四位
	  * @param cardno
	  * @return
	  */
	public static String getBankAfterfour(String cardno) {
		int length = cardno.length();
		// Returns the last four characters for any length of at least four; shorter input throws
		// StringIndexOutOfBoundsException.
		String afterfour = cardno.substring(length - 4, length);
		return afterfour;
	}
	 
	 /**
	  * 把银行卡前四位和最后四位截取出来，长度不超过1位时返回空
	  * @param bankCard
	  * @return
	  */
	public static String bankCard(String bankCard) {
		if (bankCard.length()>1) {
			String front = new String("");
			String after = new String("");
			// Both substrings need at least four characters. Under eight characters the head and
			// tail overlap, so "123456" keeps "1234" and "3456".
			front = bankCard.substring(0, 4);
			after = bankCard.substring(bankCard.length() - 4,bankCard.length());

			String contentStr = "";

			// Runs once per hidden middle character, which is length − 8 times (8 for a 16-digit
			// card). It does not run at all when the card has eight characters or fewer.
			for (long i = 0; i < bankCard.length() - 8; i++)

			{
				contentStr = contentStr + "";
			}

			String content = front + contentStr + after;
			return content;
		}else {
			return "";
		}
	}
	
	/**
	 * 判断金额
	 * 
	 * @return
	 */
	public static boolean checkMoney(String money, String money02) {
		// Compares only the integer parts: "100.90" and "100" count as equal, while "100" and
		// "101.00" do not. Text that is not numeric makes parseInt throw.
		String a = InString(money);
		String b = InString(money02);
		int moneya = Integer.parseInt(a);
		int moneyb = Integer.parseInt(b);
		if (moneya == moneyb) {
			return true;
		}
		return false;
	}
		/**
		 * 判断需要输入的金额
		 * 
		 * @return
		 */
	public static boolean checkMoneyArray(String Money,String validatorMoney) {
		double yourM = NumberUtil.parseDouble(Money);
		double sureM = NumberUtil.parseDouble(validatorMoney);
		// True only when the entered amount strictly exceeds a positive limit. 150 against 100
		// gives true, 100 against 100 gives false, and any limit of zero or below gives false.
		if (yourM > sureM && sureM > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 判断字符是否完全匹配规则或包含表情
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isCharacterLegal(String str) {
		// Blank input is reported illegal before any matching. Otherwise the whole string must
		// match the pattern, or at least one char must be flagged by containsEmoji.
		if (StringUtil.isEmpty(str)) {
			return false;
		}
		Pattern pattern = Pattern.compile("");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches() || containsEmoji(str);
	}

	/**
	 * 判断是否有表像符
	 * 
	 * @param source
	 * @return
	 */
	public static boolean containsEmoji(String source) {
		int len = source.length();
		for (int i = 0; i < len; i++) {
			// Scans UTF-16 chars rather than code points, so each half of a surrogate pair is
			// tested on its own. A null source throws NullPointerException.
			char codePoint = source.charAt(i);
			if (!isNotEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
				return true;
			}
		}
		return false;
	}

	/**
	 * 搭配containsEmoji()使用
	 * 
	 * @param codePoint
	 * @return
	 */
	private static boolean isNotEmojiCharacter(char codePoint) {
		// Accepts NUL, tab, LF, CR and the ranges 0x20–0xD7FF and 0xE000–0xFFFD. Anything else
		// counts as emoji, including any surrogate half in 0xD800–0xDFFF, the remaining control
		// chars, 0xFFFE and 0xFFFF.
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	/**
	 * * 过滤emoji 或者 其他非文字类型的字符
	 * 
	 * @param source
	 * @return
	 */
	public static String filterEmoji(String source) {
		// Null or empty input, as StringUtil.isEmpty reports it, is returned as is without
		// scanning.
		if (StringUtil.isEmpty(source)) {
			return source;
		}
		int len = source.length();
		// Builds a copy that holds only the chars isNotEmojiCharacter accepts. Both halves of a
		// surrogate pair fail that test, so a supplementary character such as U+1F600 is removed
		// entirely, while ordinary text and CJK pass through.
		StringBuilder buf = new StringBuilder(len);
		char codePoint;
		for (int i = 0; i < len; i++) {
			codePoint = source.charAt(i);
			if (isNotEmojiCharacter(codePoint)) {
				buf.append(codePoint);
			}
		}
		return buf.toString();

	}
	
	/**
	 * EditText输入过滤
	 * 
	 * @param editText
	 */
	public static void setEditTextBaseInputSpeChat(EditText editText) {
		if (editText == null) {
			return;
		}
		// Android calls the filter on each inserted chunk. If any code point in the chunk lies in
		// U+1F000–U+1FAFF or U+2600–U+27BF, the returned value replaces the whole chunk, so a
		// pasted sentence with one such symbol is replaced entirely. Returning null keeps the
		// input as typed. The pattern is compiled again on every call.
		InputFilter emojiFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Pattern emoji = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}]");
				Matcher emojiMatcher = emoji.matcher(source.toString());
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}
		};
		// setFilters replaces every filter already on the view, including one set by
		// android:maxLength in the layout.
		editText.setFilters(new InputFilter[] { emojiFilter });
	}

	/**
	 * 限制输入类型
	 * 
	 * @param editText
	 */
	public static void setEditTextInhibitInputSpeChat(EditText editText) {
		if (editText == null) {
			return;
		}
		// Builds the same filter as the one-argument setEditTextBaseInputSpeChat.
		InputFilter emojiFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Pattern emoji = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}]");
				Matcher emojiMatcher = emoji.matcher(source.toString());
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}
		};
		editText.setFilters(new InputFilter[] { emojiFilter });
	}

	/**
	 * 限制输入类型 并且添加限定长度
	 * 
	 * @param editText
	 */
	public static void setEditTextBaseInputSpeChat(EditText editText, int maxLength) {
		if (editText == null) {
			return;
		}
		InputFilter emojiFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Pattern emoji = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}]");
				Matcher emojiMatcher = emoji.matcher(source.toString());
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}
		};
		// The emoji filter runs first, then LengthFilter caps the text at maxLength chars and
		// trims whatever does not fit.
		editText.setFilters(new InputFilter[] { emojiFilter, new InputFilter.LengthFilter(maxLength) });
	}

	/**
	 * 限制输入类型 并且添加限定长度
	 * 
	 * @param editText
	 */
	public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
		if (editText == null) {
			return;
		}
		InputFilter emojiFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Pattern emoji = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}]");
				Matcher emojiMatcher = emoji.matcher(source.toString());
				if (emojiMatcher.find()) {
					return "";
				}
				return null;
			}
		};
		// Installs the same pair of filters as the two-argument setEditTextBaseInputSpeChat.
		editText.setFilters(new InputFilter[] { emojiFilter, new InputFilter.LengthFilter(maxLength) });
	}
	
	
	/**
	 * 输入姓名
	 * @param name
	 * @return
	 */
	public static boolean isAllChinese(String name) {
		int length = name.length();
		// The quantifier is the name's own length, so find succeeds only when every char lies in
		// U+4E00–U+9FA5. "张三" builds {2} and passes, while a name with a middle dot fails. An
		// empty string builds {0} and returns true.
		Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]{"+length+"}");
		Matcher matcher = pattern.matcher(name);
		if (matcher.find()) {
			
			return true;
		}
		return false;
	}
	
	/**
	 * 判断是否包含匹配规则的字符
	 * 
	 * @param name
	 * @return
	 */
	public static boolean isChinese(String name) {
		// One char in U+4E00–U+9FA5 anywhere in the string is enough, unlike isAllChinese.
		Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
		Matcher matcher = pattern.matcher(name);
		if (matcher.find()) {
			return true;
		}
		return false;
	}
	
	/**
	 * 替换银行卡账号，保留前四位和最后四位
	 * @param bankno
	 * @return
	 */
	public static String hideBankCardNo(String bankno) {
		bankno = StringUtil.trim(bankno);
		int length = StringUtil.length(bankno);
		// Input under eight characters after trimming takes the early return. From eight
		// characters up, the first four and last four are kept, for example indices 0–3 and 12–15
		// of a 16-digit number.
		if (StringUtil.length(bankno) < 8) {
			return "";
		}
		String firstHead = bankno.substring(0, 4);
		String lastEnd = bankno.substring(length - 4, length);
		String content = "";
		content = firstHead + "" + content + lastEnd;
		return content;
	}
	
	/**
	 * 替换身份证号中间部分
	 * @param idNo
	 * @return
	 */
	public static String hideIDNo(String idNo) {
		idNo = StringUtil.trim(idNo);
		int length = StringUtil.length(idNo);
		// Needs ten characters after trimming. It keeps the first six and last four, for example
		// indices 0–5 and 14–17 of an 18-character ID.
		if (StringUtil.length(idNo) < 10) {
			return "";
		}
		String firstHead = idNo.substring(0, 6);
		String lastEnd = idNo.substring(length - 4, length);
		String content = firstHead + "" + lastEnd;
		return content;
	}
	
	/**
	 * 替换名字
	 * @param name
	 * @return
	 */
	public static String hideName(String name) {
		if (StringUtil.isEmpty(name)) {
			return "";
		} else {
			name = StringUtil.trim(name);
			int length = name.length();
			StringBuffer buffer = new StringBuffer();
			String constant = "*********************";
			// append(CharSequence, start, end) copies length − 1 asterisks, one per hidden char,
			// so "王小明" becomes "**明". A name longer than the constant plus one makes append throw
			// IndexOutOfBoundsException.
			String newName = buffer.append(constant, 0, length - 1).toString();
			// A one-character name skips masking and takes the literal from the else branch.
			if (length > 1) {
				newName = newName + name.substring(length - 1, length);
			} else {
				newName = "";
			}
			return newName;
		}
	}
	
	/**
	 * 替换手机号码
	 * @param phoneno
	 * @return
	 */
	public static String hidePhoneNo(String phoneno) {
		phoneno = StringUtil.trim(phoneno);
		// Only exactly 11 characters after trimming pass; the kept parts are indices 0–2 and 7–10.
		if (StringUtil.length(phoneno) != 11) {
			return "";
		}
		String firstHead = phoneno.substring(0, 3);
		String lastEnd = phoneno.substring(7, 11);
		String content = "";
		content = firstHead + "" + content + lastEnd;
		return content;
	}
	
	
	/**
	 * 隐藏15位或18位证件号的中间部分，其余信息予以展示。
	 * @param longIdNo
	 * @return
	 */
	public static String hidePartLongIdNo(String longIdNo){
		if (longIdNo == null) {
			return "";
		}
		// A 15-character ID keeps its first three characters and indices 11–14, with seven
		// asterisks between them. An 18-character ID keeps its first three and indices 14–17, with
		// ten asterisks between. Any other length is returned unchanged.
		if (longIdNo.length() == 15) {
			longIdNo = longIdNo.substring(0,3) + "*******" + longIdNo.substring(11,15);
		}else if (longIdNo.length() == 18){
			longIdNo = longIdNo.substring(0,3) + "**********" + longIdNo.substring(14,18);
		}
		return longIdNo;
	}
	
	
	public static String cardNumberFrontFour(String cardNumber){
		String str = "";
		// Null or fewer than four characters take the early return.
		if (cardNumber == null || cardNumber.length()<4){
			return str;
		}
		str = cardNumber.substring(0,4);
		return str;
	}
	public static String cardNumberAfterFour(String cardNumber){
		String str = "";
		if (cardNumber == null || cardNumber.length()<4){
			return str;
		}
		str = cardNumber.substring(cardNumber.length()-4,cardNumber.length());
		return str;
	}
	public static String cardNumberMiddleFour(String cardNumber){
		String str = "";
		if (cardNumber == null || cardNumber.length()<4){
			return str;
		}
		// Takes indices 4–7. The length check passes from four characters up, but eight are
		// needed, otherwise substring throws.
		str = cardNumber.substring(4,8);
		return str;
	}
}
