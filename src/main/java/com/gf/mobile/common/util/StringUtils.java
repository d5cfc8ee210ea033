/*
 * Holds string helpers used across the app: splitting a URL query into a key/value map, number
 * formatting to two or three decimals, turning compact HHmmss strings into HH:mm:ss, pattern
 * checks for letters, Chinese characters and digits, and lenient conversions of strings to numbers
 * where an empty string becomes 0. Each method stands alone; the only shared state is the three
 * public DecimalFormat constants.
 */
package com.gf.mobile.common.util;

import android.text.TextUtils;

import com.gf.app.util.EmptyUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * 
	 * 三位小数点格式化
	 * 
	 */
	public static final DecimalFormat decimalFormatNum3 = new DecimalFormat(
			"0.000");
	/**
	 * 
	 * 0位小数位格式化
	 * 
	 */
	public static final DecimalFormat decimalFormatNum1 = new DecimalFormat("0");
	/**
	 * 
	 * 两位小数位格式化
	 * 
	 */
	public static final DecimalFormat decimalFormatNum2 = new DecimalFormat(
			"0.00");

	private static String TruncateUrlPage(String strURL) {
		String strAllParam = null;
		strURL = strURL.trim().trim();
		String[] arrSplit = strURL.split("[?]");
		if (strURL.length() > 1) {
			if (arrSplit != null && arrSplit.length > 1) {
				if (arrSplit[1] != null) {
					strAllParam = arrSplit[1];
				}
			}
		}
		return strAllParam;
	}

	/**
	 * A null query gives an empty map. Each '&'-separated part is split on '=', and only the text
	 * up to the second '=' is kept, e.g. "a=1&b&c=2=3" maps a to "1", b to "" and c to "2".
	 * Repeated keys keep the last value.
	 */
	public static Map<String, String> URLRequest(String url) {
		Map<String, String> mapRequest = new HashMap<String, String>();
		String strParam = TruncateUrlPage(url);

		if (strParam == null) {
			return mapRequest;
		}
		String[] arrSplit = strParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = strSplit.split("[=]");
			// 解析出键值
			if (arrSplitEqual.length > 1) {
				// 正确解析
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
			} else {
				if (EmptyUtils.isNotEmpty(arrSplitEqual[0])) {
					// 只有参数没有值，值记为空串
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;

	}

	public static boolean equals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	/**
	 * @category 格式化价格
	 */
	private static String formatMumber(String num, int type) {
		// An empty or null input is formatted as zero, e.g. "0.00" for type 2.
		if (isEmpty(num)) {
			num = "0";
		}
		// Types 0 and 1, and any type other than 2 or 3, give an empty string; non-numeric text
		// makes Double.valueOf throw NumberFormatException.
		if (0 == type || 1 == type) {
			return "";
		}
		if (2 == type) {
			DecimalFormat df = new DecimalFormat("0.00");
			return df.format(Double.valueOf(num));
		}
		if (3 == type) {
			// Rounds to three places using DecimalFormat's default rounding, e.g. "3.14159" gives
			// "3.142".
			DecimalFormat df = new DecimalFormat("0.000");
			return df.format(Double.valueOf(num));
		}
		return "";
	}

	/**
	 * @category 格式化到0.000的格式
	 */
	public static String formatNumberWithThreeDecimal(String num) {
		return formatMumber(num, 3);
	}

	/**
	 * @category 格式化到0.00的格式
	 */
	public static String formatNumberWithTwoDecimal(String num) {
		return formatMumber(num, 2);
	}

	/**
	 * 
	 * @category 时间格式化
	 */
	public static String formatTime(String time) {
		// Text that already contains ':' is treated as formatted and returned unchanged.
		if (null != time && time.contains(":")) {
			return time;
		} else {
			StringBuilder price = new StringBuilder("");
			String initTime = "";
			if (!TextUtils.isEmpty(time)) {
				// A five-digit time lacks the leading zero of the hour, e.g. "93000" becomes
				// "093000" and then "09:30:00"; input longer than six characters keeps only its
				// first six.
				if (time.length() == 5)
					initTime = "0" + time;
				else {
					initTime = time;
				}
				if (initTime.length() >= 6) {
					return price.append(initTime.substring(0, 2)).append(":")
							.append(initTime.substring(2, 4)).append(":")
							.append(initTime.substring(4, 6)).toString();
				} else {
					// Strings shorter than six characters after padding are returned as given;
					// null or empty input also comes back unchanged.
					return time;
				}
			}
		}
		return time;
	}

	public static SimpleDateFormat getCommonDateFormate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale
				.getDefault());
		return dateFormat;
	}

	public static SimpleDateFormat getNormalDateFormate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return dateFormat;

	}

	/**
	 * 
	 * @category 英文字符判断
	 */
	public static boolean isCharacters(String str) {
		// The + quantifier means an empty string returns false; the same holds for isChinese and
		// isNumbers.
		String regex = "^[a-zA-Z]+$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * 
	 * @category 中文判断
	 */
	public static boolean isChinese(String str) {
		// Only the CJK Unified Ideographs range U+4E00 to U+9FA5 counts, so Chinese punctuation or
		// mixed text fails.
		String regex = "^[\u4E00-\u9FA5]+$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * @category 判空
	 */
	public static boolean isEmpty(String str) {
		return (str == null) || (str.length() == 0);
	}

	/**
	 * @category 数字判断
	 */
	public static boolean isNumbers(String str) {
		String regex = "^[0-9]+$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	public static Double stringToDouble(String str) {
		return isEmpty(str) ? 0d : Double.valueOf(str);
	}

	public static Float stringToFloat(String str) {
		return isEmpty(str) ? 0f : Float.valueOf(str);
	}

	public static Integer stringToInt(String str) {
		return StringUtils.stringToInt(str, 0);
	}

	public static int stringToInt(String str, int defaultVal) {
		int value;
		try {
			// NumberFormat parses from the start and stops at the first character it can't use, so
			// "12abc" gives 12 and "3.7" gives 3 after intValue truncates; text with no leading
			// number falls back to defaultVal.
			value = NumberFormat.getInstance().parse(str).intValue();
		} catch (ParseException e) {
			value = defaultVal;
			e.printStackTrace();
		}
		return value;
	}

	public static Long stringToLong(String str) {
		if (isEmpty(str)) {
			return 0L;
		} else {
			if (str.contains(".")) {
				// The fraction is cut off rather than rounded, e.g. "12.9" gives 12; the remaining
				// text must still be a valid long for Long.valueOf.
				str = str.substring(0, str.indexOf("."));
			}
			return Long.valueOf(str);
		}
	}
}
