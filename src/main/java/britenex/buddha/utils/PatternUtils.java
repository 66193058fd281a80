/*
 * Input checks for text, 11-digit phone numbers, digit-only strings and usernames, each a
 * whole-string regex match or a containment test.
 */
package britenex.buddha.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {
	
	/**
	 * 判断传入的文本是否有效
	 * 
	 * @param text
	 * @return true 有效 false 没有内容
	 */
	public static boolean isValidText(String text) {
		// 过滤文本为null或者空字符串的情况
		if (TextUtils.isEmpty(text) || text.trim().length() <= 0)
			return false;
		// 过滤文本中同时出现"["和"]"
		return !(text.contains("[") && text.contains("]"));
	}
	
	/**
	 * 判断传入的字符串是否是一个11位数字的电话号码
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isPhoneNumber(String str) {
		if (TextUtils.isEmpty(str))
			return false;
		// "^\\d{11}$" accepts exactly eleven digits: "13800000000" passes, while "+8613800000000"
		// or a ten-digit string fails.
		Pattern p = Pattern.compile("^\\d{11}$");
		Matcher m = p.matcher(str);

		if (m.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断一个字符串是不是数字
	 * 
	 * @return boolean
	 */
	public static boolean isDigits(String str) {
		if(TextUtils.isEmpty(str))
			return false;
		// matches() must cover the whole string, so "123" passes and "12a" fails. The "*" would
		// accept "", but empty input has already returned false.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if( !isNum.matches() ){
			return false;
		}else {
			return true;
		}
	}

	/**
	 * 验证用户名（1到20位，中文、英文、数字或下划线）
	 * @param userName
	 * @return
	 */
	public static boolean isValidUsername(String userName) {
		// Accepts 1 to 20 characters, each a CJK ideograph in U+4E00–U+9FA5, an ASCII letter, a
		// digit or an underscore; "abc_12" passes, "a b" fails on the space.
		String regex = "[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,20}";
		Pattern p = Pattern.compile(regex);
		return Pattern.matches(regex, userName);
	}
}
