/*
 * Static helpers for a quote app. They unwrap nullable boxed values, decode little-endian 16-bit
 * text and shorts from byte buffers, and format 17-digit quote timestamps and large numbers with
 * Chinese units. They also map between numeric exchange values, market strings, code ranges and
 * the security categories carried by PageData. The only shared state is the display density cached
 * in scale on the first dip2px call. Volume display chains reCaculateVolume, which divides raw
 * volume by a per-exchange factor, into formatNumWithUnit, which picks the 亿 or 万 unit. Most
 * helpers return "", 0 or the input itself when it does not have the expected shape.
 */
package com.gf.mobile.common.util;

import android.content.Context;
import android.text.TextUtils;

import app.cache.model.PageData;
import app.security.detail.ExtendedQuoteDetail;
import app.kline.translate.KLineTextTranslator;

import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;

import gf.quote.object.market.Exchange;
import gf.quote.object.market.ListedSector;
import gf.quote.object.secu.SecuType1;
import gf.quote.object.secu.SecuType2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.GZIPInputStream;

public final class Utils {
	/**
	 * Cached screen density, where -1 marks it as not yet read. It is loaded only while
	 * non-positive, so the first Context passed to dip2px fixes the value for the rest of the
	 * process.
	 */
	private static float scale = -1.0F;

	public static String addCommaForNumStr(Double value) {
		double d = 0.0D;
		if (value == null)
			value = Double.valueOf(d);
		// A null becomes 0, and the value is cut to two decimals before grouping, so 1234567.891
		// gives "1234567.89" and then "1,234,567.89".
		return addCommaForNumStr(reBuildNum(2, value.doubleValue()));
	}

	public static boolean booleanValue(Boolean value) {
		if (value != null)
			return value.booleanValue();
		else
			return false;
	}
    public static short bytes2Short(byte[] b, int offset)
    {
        // Little-endian order: b[offset] is the low byte and b[offset + 1] the high byte, so
        // {0x34, 0x12} gives 0x1234. Masking with 0xFF stops negative bytes from sign-extending
        // into the high bits.
        return (short) (((b[offset + 1] & 0xFF) << 8) | (b[offset] & 0xFF));
    }

	public static String bytes2String(byte[] bytes, int offset,
			int length) {
		int count;
		// length is in bytes and each char takes two, so the char count is half of it.
		if (length > bytes.length) {
			count = bytes.length / 2;
		} else {
			count = length / 2;
		}

		char[] chars = new char[count];
		int i = 0;
		while (i < count) {
			// Each char is rebuilt from two bytes: the odd byte is shifted up by '\b' (8), then
			// the even byte is added. Bytes 0x41, 0x00 give 'A'.
			chars[i] = (char) (bytes[(offset + i * 2 + 1)] & 0xFF);
			chars[i] = (char) (chars[i] << '\b');
			chars[i] = (char) (chars[i] + (char) (bytes[(offset + i * 2)] & 0xFF));
			// A zero char ends the string early, and i is then the number of chars before it.
			if (chars[i] == 0)
				break;
			++i;
		}

		// Only the decoded chars are used, and surrounding whitespace is trimmed.
		return String.valueOf(chars, 0, i).trim();
	}

	/**
	 * Length of a single-byte, zero-terminated string, counting the terminator. For "ab" followed
	 * by 0 at offset 0 it returns 3. With no zero before the array ends, it returns the remaining
	 * length plus 1.
	 */
	public static int bytes2StringZlen(byte[] bytes, int offset) {
		int i = offset;
		while ((i < bytes.length) && (bytes[i] != 0))
			++i;
		return (i - offset) + 1;
	}

	/**
	 * Steps two bytes at a time until both bytes of a pair are zero, then returns the byte
	 * distance plus 1. For bytes 0x41, 0, 0, 0 the loop stops at i = 2 and returns 3.
	 */
	public static int bytes2Stringlen(byte[] bytes, int offset) {
		int i = offset;
		while ((i < bytes.length)
				&& ((bytes[i] != 0) || (bytes[(i + 1)] != 0)))
			i += 2;
		return (i - offset) + 1;
	}

	public static int dip2px(Context context, float dipValue) {
		if (scale <= 0.0F)
			scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density
		// 2.0, 10.3 dip gives 20.6 + 0.5 = 21.1, which becomes 21.
		return (int) (0.5F + scale * dipValue);
	}



	public static double doubleValue(Double value) {
		if (value != null)
			return value.doubleValue();
		else
			return 0.0D;
	}

	/**
	 * Each known exchange value is compared in turn. Any value without a branch here, such as
	 * TOTALVIEW's, falls through to SECT.
	 */
	public static Exchange exchangeToQuoteExchange(int exchangeValue) {
        if (exchangeValue == Exchange.SSE.getValue())
            return Exchange.SSE;
        else if (exchangeValue == Exchange.SZSE.getValue())
            return Exchange.SZSE;
        else if (exchangeValue == Exchange.SHGT.getValue())
            return Exchange.SHGT;
        else if (exchangeValue == Exchange.SZGT.getValue())
            return Exchange.SZGT;
        else if (exchangeValue == Exchange.NEEQ.getValue())
            return Exchange.NEEQ;
        else if (exchangeValue == Exchange.HKEX.getValue())
            return Exchange.HKEX;
        else if (exchangeValue == Exchange.SHEMTC.getValue())
            return Exchange.SHEMTC;
        else if (exchangeValue == Exchange.NASDAQ.getValue())
            return Exchange.NASDAQ;
        else if (exchangeValue == Exchange.NYSE.getValue())
            return Exchange.NYSE;
        else if (exchangeValue == Exchange.DOWJONES.getValue())
            return Exchange.DOWJONES;
        else if (exchangeValue == Exchange.GIDS.getValue())
            return Exchange.GIDS;
        else if (exchangeValue == Exchange.QLETC.getValue())
            return Exchange.QLETC;
        else if (exchangeValue == Exchange.SGX.getValue())
            return Exchange.SGX;
        else if (exchangeValue == Exchange.HKSECT.getValue())
            return Exchange.HKSECT;
        return Exchange.SECT;
    }

	public static float floatValue(Float value) {
		if (value != null)
			return value.floatValue();
		else
			return 0.0F;
	}

	public static String formatDateStrWithHyphen(String dateStr) {
		String str = dateStr;
		// Text is reformatted only when it is non-empty, has no hyphen and is exactly eight chars
		// long, so "12345678" becomes "1234-56-78". Any other input is returned as given.
		if ((!TextUtils.isEmpty(str)) && (str.indexOf("-") == -1)) {
			StringBuilder builder = new StringBuilder("");
			if (dateStr.length() == 8)
				str = builder.append(dateStr.substring(0, 4))
						.append("-").append(dateStr.substring(4, 6))
						.append("-").append(dateStr.substring(6, 8)).toString();
		}

		return str;

	}

	/**
	 * 格式化数值 带单位 （整数）
	 */
	public static String formatIntegerNumWithUnit(double value) {
		String str = "";
		double d1 = Math.abs(value);

		// The 亿 test (divide by 10^8) runs before the 万 test (10^4), and the long cast drops the
		// fraction. 123456789 gives "1亿", 56789 gives "5万" and 1234 gives "1234".
		double d2 = d1 / 100000000.0D;
		if (d2 >= 1.0D)
			str = str + String.format("%d", new Object[] { Long.valueOf((long) d2) })
					+ "亿";
		else {
			double d3 = d1 / 10000.0D;
			if (d3 >= 1.0D)
				str = str + String.format("%d", new Object[] { Long.valueOf((long) d3) })
						+ "万";
			else {
				str = str + String.format("%d", new Object[] { Long.valueOf((long) d1) });
			}
		}
		// The magnitude was formatted, so the minus sign is put back here: -56789 gives "-5万".
		if (value < 0.0D) {
			str = "-" + str;
		}
		return str;
	}

	/**
	 * 格式化数值 带单位
	 */
	public static String formatNumWithUnit(double value) {
		String str = "";
		double d1 = Math.abs(value);

		double d2 = d1 / 100000000.0D;
		// Uses the same thresholds as the integer version but keeps two decimals and passes the
		// unit through KLineTextTranslator. 123456789 gives "1.23" followed by the translated 亿.
		if (d2 >= 1.0D)
			str = str
					+ String.format("%1$.2f", new Object[] { Double.valueOf(d2) })
					+ KLineTextTranslator.translate("亿");
		else {
			double d3 = d1 / 10000.0D;
			if (d3 >= 1.0D)
				str = str
						+ String.format("%1$.2f",
								new Object[] { Double.valueOf(d3) })
						+ KLineTextTranslator.translate("万");
			else {
				str = str
						+ String.format("%1$.2f", new Object[] { Double.valueOf(d1) });
			}
		}
		if (value < 0.0D) {
			str = "-" + str;
		}
		return str;
	}

	/**
	 * 格式化行情服务器返回
	 * long型表示的时间，该方法帮助转换成指定格式的字串表示
	 */
	public static String formatQuoteTimeToHHmm(long quoteTime) {
		StringBuilder sb = new StringBuilder(String.valueOf(quoteTime));
		// The timestamp digits are read as year 0–3, month 4–5, day 6–7, hour 8–9, minute 10–11
		// and second 12–13, with three trailing digits never shown. Any other length yields "".
		if (sb.length() != 17)
			return "";
		// Inserts go from the highest index down so that earlier offsets stay valid.
		// "11112233445566777" becomes "1111223344:55:66777", and substring(8, 13) gives "44:55".
		sb.insert(12, ":").insert(10, ":");
		return sb.substring(8, 13);
	}

	public static String formatQuoteTimeToHHmmss(long quoteTime) {
		StringBuilder sb = new StringBuilder(String.valueOf(quoteTime));
		if (sb.length() != 17)
			return "";
		sb.insert(12, ":").insert(10, ":");
		// The same inserts as the HH:mm form, but the cut is three chars longer, so
		// "11112233445566777" gives "44:55:66".
		return sb.substring(8, 16);
	}

	public static String formatQuoteTimeToMMDD(long quoteTime) {
		StringBuilder sb = new StringBuilder(String.valueOf(quoteTime));
		if (sb.length() != 17)
			return "";
		sb.insert(6, "-");
		// "11112233445566777" becomes "111122-33445566777", and substring(4, 9) gives "22-33".
		return sb.substring(4, 9);
	}

	public static String formatQuoteTimeToMMDDHHmmss(long quoteTime) {
		StringBuilder sb = new StringBuilder(String.valueOf(quoteTime));
		if (sb.length() != 17)
			return "";
		sb.insert(12, ":").insert(10, ":").insert(8, " ").insert(6, "-");
		// After all four inserts the text reads "111122-33 44:55:66777", and substring(4, 18)
		// gives "22-33 44:55:66".
		return sb.substring(4, 18);
	}

	public static String formatQuoteTimeToYYYYMM(long quoteTime) {
		StringBuilder sb = new StringBuilder(String.valueOf(quoteTime));
		if (sb.length() != 17)
			return "";
		sb.insert(6, "-").insert(4, "-");
		// After both hyphens are added, the first seven chars give "1111-22".
		return sb.substring(0, 7);
	}

	public static String formatQuoteTimeToYYYYMMDD(long quoteTime) {
		StringBuilder sb = new StringBuilder(String.valueOf(quoteTime));
		if (sb.length() != 17)
			return "";
		sb.insert(6, "-").insert(4, "-");
		// The first ten chars after both hyphens give "1111-22-33".
		return sb.substring(0, 10);
	}

	public static String formatQuoteTimeToYYYYMMDDHHmm(long quoteTime) {
		StringBuilder sb = new StringBuilder(String.valueOf(quoteTime));
		if (sb.length() != 17)
			return "";
		sb.insert(10, ":").insert(8, " ").insert(6, "-").insert(4, "-");
		// Only the minute colon is inserted, because the seconds are cut off. "11112233445566777"
		// gives "1111-22-33 44:55".
		return sb.substring(0, 16);
	}

	public static String formatQuoteTimeToYYYYMMDDHHmmss(long quoteTime) {
		StringBuilder sb = new StringBuilder(String.valueOf(quoteTime));
		if (sb.length() != 17)
			return "";
		sb.insert(12, ":").insert(10, ":").insert(8, " ").insert(6, "-")
				.insert(4, "-");
		// All five separators are inserted, and the first 19 chars give "1111-22-33 44:55:66".
		return sb.substring(0, 19);
	}

	/**
	 * 将 HHmmss（或 Hmmss）格式的时间字串转换为 HH:mm:ss
	 */

	public static String formatTimeStrWithColon(String timeStr) {
		String str = timeStr;
		if ((!TextUtils.isEmpty(str)) && (str.indexOf(":") == -1)) {
			// A five-char time is given a leading zero, so "93000" becomes "093000" and then
			// "09:30:00". Lengths other than 5 or 6, and text that already has a colon, are
			// returned unchanged.
			if (timeStr.length() == 5)
				str = "0" + str;
			if (str.length() == 6) {
				str = str.substring(0, 2) + ":" + str.substring(2, 4) + ":"
						+ str.substring(4);
			}
		}
		return str;
	}

	/**
	 * 获取当前日期
	 */
	public static String getCurrentDate() {

		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1, and %02d pads month and day to two digits to
		// form yyyyMMdd in the device's default time zone.
		return calendar.get(Calendar.YEAR) + "" + String.format("%02d", calendar.get(Calendar.MONTH) + 1)
				+ "" + String.format("%02d", calendar.get(Calendar.DATE));
	}

	/**
	 * 获取交易所代码
	 */

	public static String getExchangerCode(String code) {
		// The code is parsed to an int and the groups are tested in order, so the first matching
		// range decides the result. A code whose value is 1 gets "0", and 600000 matches no group,
		// so it gets "1".
		int val = StringUtils.stringToInt(code);
		if (((val >= 1) && (val <= 9999)) || ((val >= 70000) && (val <= 129999))
				|| ((val >= 131800) && (val <= 131999))
				|| ((val >= 150000) && (val <= 189999))
				|| ((val >= 300000) && (val <= 309999))
				|| ((val >= 360000) && (val <= 389999))
				|| ((val >= 30000) && (val <= 32999))
				|| ((val >= 38000) && (val <= 39999)))
			return "0";
		else if (((val >= 200000) && (val <= 200999))
				|| ((val >= 205000) && (val <= 209999))
				|| ((val >= 270000) && (val <= 289999))
				|| ((val >= 360000) && (val <= 369999))) {
			return "2";
		} else if (((val >= 900000) && (val <= 900999))
				|| ((val >= 938000) && (val <= 938999)) || (val == 939988)) {
			return "3";
		} else if (((val >= 400000) && (val <= 409999))
				|| ((val >= 430000) && (val <= 439999))
				|| ((val >= 830000) && (val <= 839999))) {
			return "4";
		} else if ((val >= 420000) && (val <= 429999))
			return "5";
		else
			return "1";
	}

	/**
	 * 获取股票价格应该显示的精度
	 */
    public static int getPriceBaseWithStock(PageData pageData) {
        // Returns the number of decimal places for prices, with 2 for null input and for every
        // case not listed.
        if (pageData == null)
            return 2;

        // 3 decimals apply to SZGT and SHGT, SSE funds, SSE B shares, SZSE bonds and funds, and
        // HKEX warrants.
        if ((pageData.getExchange() == Exchange.SZGT.getValue()) || (pageData.getExchange() == Exchange.SHGT.getValue()))
            return 3;
        else if (pageData.getExchange() == Exchange.SSE.getValue()) {
            if (pageData.getSecuType1() == SecuType1.ST_FUND.getValue()) 
                return 3;
            else if ((pageData.getSecuType1() == SecuType1.ST_STOCK.getValue()) && (pageData.getSecuType2() == SecuType2.ST_B_SHARE.getValue()))
                return 3;
        } else if (pageData.getExchange() == Exchange.SZSE.getValue()) {
            if ((pageData.getSecuType1() == SecuType1.ST_BOND.getValue()) || (pageData.getSecuType1() == SecuType1.ST_FUND.getValue()))
                return 3;
        } else if (pageData.getExchange() == Exchange.HKEX.getValue()&& pageData.getSecuType1() == SecuType1.ST_WARRANT.getValue())
			return 3;
		return 2;
	}
    
//    2.0 行情 证券类型
    public static int getQuote2_0SecuType(PageData pageData)
    {
        // SecuType1 is checked first, and the two exchange tests are reached only when it matches
        // none of the listed types. A stock whose SecuType2 is neither A nor B falls through to 0.
        if(pageData.getSecuType1() == SecuType1.ST_STOCK.getValue())
        {
            if(pageData.getSecuType2() == SecuType2.ST_A_SHARE.getValue())
            {
                // The board is known only when the security is an ExtendedQuoteDetail: the GEMB
                // board gives 8 and SMEB gives 7. Any other A-share, including one with no such
                // detail, gives 1.
                if((pageData.getSecurity() != null) && (pageData.getSecurity() instanceof ExtendedQuoteDetail))
                {
                    int board = ((ExtendedQuoteDetail)pageData.getSecurity()).getInterval();
                    if(board == ListedSector.LS_GEMB.getValue())
                        return 8;
                    if(board == ListedSector.LS_SMEB.getValue())
                        return 7;
                }
                return 1;
            }
            if(pageData.getSecuType2() == SecuType2.ST_B_SHARE.getValue())
                return 2;
        }
        else
        if(pageData.getSecuType1() == SecuType1.ST_FUND.getValue())
            return 4;
        else
        if(pageData.getSecuType1() == SecuType1.ST_BOND.getValue())
            return 3;
        else
        if(pageData.getSecuType1() == SecuType1.ST_WARRANT.getValue())
            return 5;
        else
        if(pageData.getSecuType1() == SecuType1.ST_INDEX.getValue())
            return 6;
        else
        if(pageData.getSecuType1() == SecuType1.ST_SECTOR.getValue())
            return 13;
        else
        if((pageData.getExchange() == Exchange.SZGT.getValue()) || (pageData.getExchange() == Exchange.SHGT.getValue()))
            return 12;
        else
        if(pageData.getExchange() == Exchange.NEEQ.getValue())
            return 9;
        return 0;
    }

	/**
	 * 获取行情服务器返回的时间是星期几
	 * 
	 * @param quoteTime
	 *            long型表示的时间
	 */
	public static String getQuoteTimeWeekName(long quoteTime) {
		StringBuilder sb = new StringBuilder(String.valueOf(quoteTime));
		if (sb.length() != 17)
			return "";
		String weekName = "";
		final Calendar cal = Calendar.getInstance();
		// Calendar months are zero-based, so one is taken off the parsed month. Only the date
		// fields are set, and the time of day left over from now does not change the day of week.
		cal.set(Integer.parseInt(sb.substring(0, 4)),
				Integer.parseInt(sb.substring(4, 6)) - 1,
				Integer.parseInt(sb.substring(6, 8)));
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			weekName = "周日";
			break;
		case Calendar.MONDAY:
			weekName = "周一";
			break;
		case Calendar.TUESDAY:
			weekName = "周二";
			break;
		case Calendar.WEDNESDAY:
			weekName = "周三";
			break;
		case Calendar.THURSDAY:
			weekName = "周四";
			break;
		case Calendar.FRIDAY:
			weekName = "周五";
			break;
		case Calendar.SATURDAY:
			weekName = "周六";
			break;
		}
		return weekName;
	}

	/**
	 * 通过市场获取市场代码（例如：深市获取sz)
	 */
	public static String getStockMarket(String marketCode) {
		// Maps the "0" to "3" results of getExchangerCode to a market prefix: "0" and "2" give
		// "sz", "1" and "3" give "sh". Every other code, such as "4" or "5", gives "".
		if (marketCode.equals("0") || marketCode.equals("2")) {
			return "sz";
		} else if (marketCode.equals("1") || marketCode.equals("3")) {
			return "sh";
		} else {
			return "";
		}
	}

	/**
	 * 获取当前时间（格式化:yyyyMMdd）
	 */
	public static String getTodayDateFormatStr() {
		// A new formatter is built on each call because SimpleDateFormat instances are not
		// thread-safe. It uses the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

		return formatter.format(curDate);
	}

	public static int intValue(Integer value) {
		if (value != null)
			return value.intValue();
		else
			return 0;
	}

	public static boolean isCYB(PageData pageData) {
		// When the security is an ExtendedQuoteDetail, only its interval decides the result. The
		// "300" page-key prefix is consulted only when no such detail is present.
		if ((pageData.getSecurity() != null)
				&& ((pageData.getSecurity() instanceof ExtendedQuoteDetail))) {
			if (((ExtendedQuoteDetail) pageData.getSecurity())
					.getInterval() == ListedSector.LS_STB.getValue()) {
				return true;
			}
		} else if ((pageData.getPageKey() != null)
				&& (pageData.getPageKey().startsWith("300")))
			return true;
		return false;
	}

	public static boolean isKCB(PageData pageData) {
		// The same rule as isCYB: the detail's interval decides when present. Otherwise the page
		// key must start with "688" and the exchange must be SSE.
		if ((pageData.getSecurity() != null)
				&& ((pageData.getSecurity() instanceof ExtendedQuoteDetail))) {
			if (((ExtendedQuoteDetail) pageData.getSecurity())
					.getInterval() == ListedSector.LS_KCB.getValue()) {
				return true;
			}
		} else if ((pageData.getPageKey() != null)
				&& (pageData.getPageKey().startsWith("688"))
				&& (pageData.getExchange() == Exchange.SSE.getValue())) {
			return true;
		}
		return false;
	}

	/**
	 * 判断一个字符串是否全为数字
	 */
	public static boolean isNum(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}

		for (int i = 0; i < str.length(); i++) {
			// Character.isDigit accepts any Unicode decimal digit, so full-width digits also pass,
			// not only ASCII 0–9.
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isValidString(String value) {
		return (value != null) && (!"".equals(value));
	}

	public static long longValue(Long value) {
		if (value != null)
			return value.longValue();
		else
			return 0L;
	}

	public static int marketToQuoteExchange(String market) {
        // Names are matched case-insensitively, and "ggt" maps to SHGT. A digits-only string is
        // taken as a raw exchange number, so "7" gives 7, which lets a non-negative number that
        // quoteExchangeToMarket returned as text be read back. Anything else gives 0.
        if (market.equalsIgnoreCase("sh"))
            return Exchange.SSE.getValue();
        else if (market.equalsIgnoreCase("sz"))
            return Exchange.SZSE.getValue();
        else if (market.equalsIgnoreCase("ggt"))
            return Exchange.SHGT.getValue();
        else if (market.equalsIgnoreCase("szgt"))
            return Exchange.SZGT.getValue();
        else if (market.equalsIgnoreCase("neeq"))
            return Exchange.NEEQ.getValue();
        else if (market.equalsIgnoreCase("hkex"))
            return Exchange.HKEX.getValue();
        else if (market.equalsIgnoreCase("shemtc"))
            return Exchange.SHEMTC.getValue();
        else if (market.equalsIgnoreCase("nasdaq"))
            return Exchange.NASDAQ.getValue();
        else if (market.equalsIgnoreCase("nyse"))
            return Exchange.NYSE.getValue();
        else if (market.equalsIgnoreCase("qletc"))
            return Exchange.QLETC.getValue();
        else if (market.equalsIgnoreCase("sgx"))
            return Exchange.SGX.getValue();
        else if (market.equalsIgnoreCase("sect"))
            return Exchange.SECT.getValue();
        else if (market.equalsIgnoreCase("dowjones"))
            return Exchange.DOWJONES.getValue();
        else if (market.equalsIgnoreCase("gids"))
            return Exchange.GIDS.getValue();
        else if (TextUtils.isDigitsOnly(market))
            return Integer.valueOf(market).intValue();
        return 0;
    }

	public static String quoteExchangeToMarket(int exchangeValue) {
        // Unknown values come back as their decimal text, for example 99 becomes "99".
        if (exchangeValue == Exchange.SSE.getValue())
            return "sh";
        else if (exchangeValue == Exchange.SZSE.getValue())
            return "sz";
        else if (exchangeValue == Exchange.SHGT.getValue())
            return "ggt";
        else if (exchangeValue == Exchange.SZGT.getValue())
            return "szgt";
        else if (exchangeValue == Exchange.NEEQ.getValue())
            return "neeq";
        else if (exchangeValue == Exchange.HKEX.getValue())
            return "hkex";
        else if (exchangeValue == Exchange.SHEMTC.getValue())
            return "shemtc";
        else if (exchangeValue == Exchange.NASDAQ.getValue())
            return "nasdaq";
        else if (exchangeValue == Exchange.NYSE.getValue())
            return "nyse";
        else if (exchangeValue == Exchange.QLETC.getValue())
            return "qletc";
        else if (exchangeValue == Exchange.DOWJONES.getValue())
            return "dowjones";
        else if (exchangeValue == Exchange.GIDS.getValue())
            return "gids";
        else if (exchangeValue == Exchange.TOTALVIEW.getValue())
            return "totalview";
        else if (exchangeValue == Exchange.SGX.getValue())
            return "sgx";
        else if (exchangeValue == Exchange.SECT.getValue())
            return "sect";
        return String.valueOf(exchangeValue);
    }

	public static String reBuildNum(int digits, double value) {
		// Formats in the default locale with Formatter's half-up rounding, so digits 2 and 3.14159
		// give "3.14".
		return String.format("%." + digits + "f",
				new Object[] { Double.valueOf(value) });
	}

	public static String reBuildNumForHalfUp(int digits, double value) {
		// d1 becomes 10^digits, for example 100 for two digits.
		double d1 = 1.0D;
		for (int i = 0; i < digits; ++i)
			d1 *= 10.0D;
		// The sign is kept apart so that the rounding below works on the magnitude.
		int sign = (Double.compare(value, 0.0D) < 0) ? -1 : 1;
		// The value is scaled, the offset is added and the result is truncated toward zero, with
		// the sign put back afterwards. For 2 digits, 1.234 gives 123.4 + 0.5, which
		// truncates to 123, so the result is "1.23".
		double d2 = (int) (Math.abs(value) * d1 + 0.5D);
		return reBuildNum(digits, d2 / d1 * sign);
	}

	public static String reBuildNumWidthSign(int digits, double value) {
		String str = String.format("%." + digits + "f",
				new Object[] { Double.valueOf(value) });
		// The "+" is added only for values strictly above zero, and negatives already carry "-".
		// Digits 2 and 1.5 give "+1.50". Because the test uses the raw value, 0.001 gives "+0.00".
		if (Double.compare(value, 0.0D) > 0)
			return "+" + str;
		return str;
	}

	/**
	 * 数量 带单位
	 */
	public static String reBuildVolume(int exchange, int secuType, double num) {
		// The caller supplies the exchange and SecuType1 values directly instead of a PageData.
		return formatNumWithUnit(reCaculateVolume(exchange, secuType, num));
	}

	/**
	 * 成交量 带单位
	 */
	public static String reBuildVolume(PageData pageData, double num) {

		int exchange = pageData.getExchange();
		int secuType = pageData.getSecuType1();

		return formatNumWithUnit(reCaculateVolume(exchange, secuType, num));

	}

	/**
	 * 成交量 带单位名称（股或手）
	 */

	public static String reBuildVolumeWithUnit(PageData pageData, double num) {
		// result is the volume already divided by the exchange factor. The label is chosen
		// afterwards from the same exchange.
		double result = reCaculateVolume(pageData.getExchange(), pageData.getSecuType1(), num);
        int exchange = pageData.getExchange();
        String desc = AppSettings.isEnUs() ? "shares" : "股";    // 单位名称
        // The "手" label is used for SSE and SZSE and for any other exchange whose volume
        // reCaculateVolume divides. Every other exchange shows "股".
        boolean isLotType = exchange == Exchange.SSE.getValue() || exchange == Exchange.SZSE.getValue()
                || reCaculateVolume(exchange, pageData.getSecuType1(), 1.0D) != 1.0D;
        if (isLotType) {
            desc = AppSettings.isEnUs() ? "hands" : "手";
        }
        // The number with its 亿 or 万 unit comes first, and the share or lot label is appended with
        // no space.
        return formatNumWithUnit(result) + desc;
    }
    /**
     * 重新计算成交量
     */
    public static double reCaculateVolume(int exchange, int type1, double dVolume)
    {
    	double result = dVolume;
        // 沪股通,深股通等不除以100
		if ((exchange != Exchange.SHGT.getValue())
				&& (exchange != Exchange.SZGT.getValue())
				&& (exchange != Exchange.HKEX.getValue())
				&& (exchange != Exchange.NASDAQ.getValue())
				&& (exchange != Exchange.NYSE.getValue())
				&& (exchange != Exchange.GIDS.getValue())
				&& (exchange != Exchange.DOWJONES.getValue())) {
			double dDivide = 100.0;

			if ((exchange == Exchange.SZSE.getValue())
					&& (type1 == SecuType1.ST_BOND.getValue())) {
				dDivide = 10.0;
			} else if ((exchange == Exchange.SSE.getValue())
					&& ((type1 == SecuType1.ST_BOND.getValue()) || (type1 == SecuType1.ST_INDEX
							.getValue()))) {
				dDivide = 1.0;
			}
			result = dVolume;
			result /= dDivide;
		}
		return result;
	}

    /**
     * GZip解压缩
     */
    public static byte[] unGZip(InputStream in) {
        byte[] bytes = null;
        GZIPInputStream gzip = null;
        try {
            // Any exception, including a non-GZIP stream, yields null, so callers must check for
            // it. Once opened, the GZIP stream is closed whether or not decoding succeeds.
            gzip = new GZIPInputStream(in);
            // Reads in 1024-byte chunks until read returns -1, and the output array grows as
            // needed.
            byte[] buffer = new byte[1024];
            int n = 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((n = gzip.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are taken before closing. Closing the GZIP stream also closes the caller's
            // stream, which is left open only when the GZIP constructor itself fails.
            bytes = out.toByteArray();
            out.flush();
            out.close();
            gzip.close();
        } catch (Exception e) {
            bytes = null;
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception ignored) {
                }
            }
        }

        return bytes;
    }


    /**
     * 对数字字符串添加千分位
     */
    public static String addCommaForNumStr(String value) {
        if(TextUtils.isEmpty(value)){
            return value;
        }

        DecimalFormat df = null;
        // The number of chars after the first '.' picks the pattern: none keeps a trailing point,
        // one keeps one decimal, and two or more round to two. "1234.5678" gives "1,234.57". A '.'
        // at index 0 does not count, so that input uses the integer pattern.
        if (value.indexOf(".") > 0) {
            if (value.length() - value.indexOf(".") - 1 == 0) {
                df = new DecimalFormat("###,##0.");
            } else if (value.length() - value.indexOf(".") - 1 == 1) {
                df = new DecimalFormat("###,##0.0");
            } else {
                df = new DecimalFormat("###,##0.00");
            }
        } else {
            df = new DecimalFormat("###,##0");
        }

        double d = 0.0;
        try {
            // Text that does not parse formats as 0 with the chosen pattern, so "abc" gives "0".
            d = Double.parseDouble(value);
        } catch (Exception e) {
        }
        return df.format(d);

    }

    public static int dip2px(float dipValue) {
        // Uses the application context, and shares the density cached in scale with the other
        // overload.
        return dip2px(AppContext.application, dipValue);
    }

    public static boolean isKCB(int interval) {
        if (interval == ListedSector.LS_KCB.getValue()) {
            return true;
        }
        return false;
    }

    /**
     * 判断double是否等于0
     */
    public static boolean doubleEqualsZero(double doubleVar) {
        // Both bounds are exclusive at 1e-8, and NaN fails both tests, so it gives false.
        if (doubleVar > -0.00000001 && doubleVar < 0.00000001) {
            return true;
        }
        return false;
    }

    /**
     * 次幂
     */
    public static int pow(int i, int power) {
        // A zero power gives 1 for any base. Otherwise i is multiplied in power − 1 more times, so
        // pow(2, 3) = 8.
        if (power == 0) {
            return 1;
        }
        int result = i;
        for (int j = 1; j < power; j++) {
            result *= i;
        }
        return result;
    }
}
