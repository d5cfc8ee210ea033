/*
 * Turns a numeric string into colon-separated two-digit groups, e.g. "93005" into "09:30:05"; text
 * that isn't a non-negative int is returned unchanged.
 */
package com.gf.mobile.common.util;

/**
* 作用：格式化日期和时间
*
*/

public class TimeDateFormatTools {

	public static String timeFormat1(String ymdhms) {
		int lNum = -1;
		String returnStr = "";
		
		try {
			lNum = Integer.valueOf(ymdhms);
		}catch(Exception ex) {
		
		}
		
		if(lNum < 0) {
			return ymdhms;
		}
		
		// Two digits are taken from the right per step until the number is used up and at least
		// three groups exist, e.g. "0" gives "00:00:00" and "1234567" gives "01:23:45:67".
		while(lNum > 0 || returnStr.length() < 9) {
			int tmp = lNum % 100;
			if(tmp >=10) {
				returnStr = tmp + ":" + returnStr;
			}
			else {
				returnStr = "0" + tmp + ":" + returnStr;
			}
			lNum = lNum / 100;
		}

		// Drops the trailing colon left by the last group.
		return returnStr.substring(0, returnStr.length() - 1);
	}
}
