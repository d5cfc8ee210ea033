/*
 * Formats and parses timestamps for display. Most methods take seconds since the epoch, either as
 * a decimal string or as a long. They multiply by 1000 to build a Date and format it with a new
 * SimpleDateFormat in the default time zone, so no formatter state is shared between calls.
 * Alongside these sit a relative-time formatter, a formatter for eight-digit numbers, a parser
 * that returns milliseconds, and today's date as a yyyyMMdd integer.
 */
package com.gf.mobile.common.util;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTools {
    static final String TAG = "DateTools";
	/**
	 * 公用：时间
	 * */
	public static String getTime(){
	 	long time = System.currentTimeMillis();
    	Date d1=new Date(time);  
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");  
		// Keeps the first ten digits of the current millisecond time, which for 13-digit values is
		// whole epoch seconds: 1700000000123 gives "1700000000".
		return String.valueOf(d1.getTime()).substring(0,10);
	}
	
	/**
	 * 公用：日期与星期
	 * */
	public static String getSection(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd  EEEE");  
		
		// Long.valueOf throws NumberFormatException on null or non-numeric input, and nothing here
		// guards against it.
		long timeLong =  Long.valueOf(time);
		Date dates = new Date(timeLong * 1000);  
		return sdf.format(dates);
		
		
	}
	
	/**
	 * 公用：年
	 * */
	public static String getStrTime_y(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");  
		 long timeLong =  Long.valueOf(time);
		Date dates = new Date(timeLong * 1000);  
		return sdf.format(dates);  
	}
	
	public static String getNewsDetailsDate(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");  
		long timeLong =  Long.valueOf(time);
		Date dates = new Date(timeLong * 1000);   
		return sdf.format(dates);  
	}

	public static String getStrTime_ymd(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");  
		long timeLong =  Long.valueOf(time);
		Date dates = new Date(timeLong * 1000);   
		return sdf.format(dates);  
	}
	
	
	public static String getStrTime_ymd_hm(String time){
		String s = "";
		// Empty input and the literal text "null" return an empty string instead of reaching the
		// numeric parse.
		if(!TextUtils.isEmpty(time) && !"null".equals(time)){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
			long timeLong =  Long.valueOf(time);
			Date dates = new Date(timeLong * 1000);   
			return sdf.format(dates);
		}

		return s;

	}
	
	/**
	 * 自定义：时间
	 * */
	public static String getStrTime_dd(long time){
		StringBuffer sb = new StringBuffer();
    	long timsss = System.currentTimeMillis();
    	
    	SimpleDateFormat sdf = null;
    	sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	Date dates = new Date(time * 1000);  
		String d = sdf.format(dates);
		// The substring offsets depend on the fixed pattern: month sits at 5–7, day at 8–10, hour
		// at 11–13 and minute at 14–16, so a result looks like "03月07日09:05".
		String  nian  = d.substring(0, 4);
		String  yue = d.substring(5, 7);
		String  ri = d.substring(8, 10);
		String  xiaoshi = d.substring(11, 13);
		String  fenzhong = d.substring(14, 16);
    	sb.append( yue+"月"+ri+"日"+xiaoshi+":"+fenzhong);
		return sb.toString();
	}
	
	public static String getStrTime_hms(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");  
		long timeLong =  Long.valueOf(time);
		Date dates = new Date(timeLong * 1000);
		return sdf.format(dates);  
	}
	
	public static String getStrTime_hm(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  
		long timeLong =  Long.valueOf(time);
		Date dates = new Date(timeLong * 1000);   
		return sdf.format(dates);  
	}
	
	public static String getStrTime_md(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");  
		long timeLong =  Long.valueOf(time);
		Date dates = new Date(timeLong * 1000);   
		return sdf.format(dates);  
	}
	
	
	/**
	 * 相对时间：刚刚、秒前、分钟前、小时前，较早的显示日期
	 * */
	public static String getStrTime_hh_dd(String time){
		StringBuffer sb = new StringBuffer();
    	long timsss = System.currentTimeMillis();
    	double timeLong;
    	// Empty input or the text "null" returns null rather than a string.
    	if(TextUtils.isEmpty(time) || "null".equals(time)){//时间为空的时候处理
    	    return null;
    	}else{
    		timeLong = Double.parseDouble(time);
    	}
    	// This is the elapsed time in milliseconds; a timestamp in the future gives negative
    	// spans, which fail every check below and end as "刚刚".
    	double timecha =(timsss-timeLong*1000);
    	Double sceTimeSpan=timecha/1000;//秒
    	Double minuteTimeSpan=timecha/60/1000;//分钟
    	Double hourTimeSpan=timecha/60/60/1000;//小时
    	Double dayTimeSpan=timecha/24/60/60/1000;//天
    	Double mouthTimeSpan=timecha/30/24/60/60/1000;//月
    	Double yearTimeSpan=timecha/365/24/60/60/1000;//年
    	SimpleDateFormat sdf = null;
    	sdf=new SimpleDateFormat("yyyy-MM-dd");
    	// The date text is built by parsing the string as a long, while the spans above parse it
    	// as a double.
    	Date dates = new Date(Long.parseLong(time) * 1000);  
		String d = sdf.format(dates);
		
		String  nian  = d.substring(0, 4);
		String  yue = d.substring(5, 7);
		String  ri = d.substring(8, 10);
		int nian_n = Integer.parseInt(nian);
		int yue_n = Integer.parseInt(yue);
		int ri_n = Integer.parseInt(ri);
		// Checks run from the largest unit down, and each branch fires only once its span exceeds
		// one unit, using 365-day years and 30-day months. For example, 90 minutes gives an hour
		// span of 1.5 and prints "1小时前", while 36 hours gives a day span of 1.5 and prints month
		// and day.
		if((yearTimeSpan-1)>0){
    		sb.append(nian+"年"+yue+"月"+ri+"日");
    	}else if((mouthTimeSpan-1)>0){
    		if(mouthTimeSpan>=12){
    			sb.append(yue+"月"+ri+"日");
    		}else{
    			sb.append(yue+"月"+ri+"日");
    		}
    	}else if((dayTimeSpan-1)>0){
    		sb.append(yue+"月"+ri+"日");
    	}else if((hourTimeSpan-1)>0){
    		if(hourTimeSpan>=24){
    			sb.append(yue+"月"+ri+"日");
    		}else{
    			sb.append( ( long )Math.floor(hourTimeSpan) +"小时前");
    		}
    	}else if((minuteTimeSpan-1)>0){
    		if(minuteTimeSpan==60){
    			sb.append("1小时前");
    		}else{
    			sb.append( (long)Math.floor(minuteTimeSpan)+"分钟前");
    		}
    	}else if((sceTimeSpan-1)>0){
    		if(sceTimeSpan==60.0){
    			sb.append("1分钟前");
    		}else{
    			sb.append( (long)Math.floor(sceTimeSpan)+"秒前");
    		}
    	}else{
    		sb.append( "刚刚");
    	}
    	if(sb.toString().equals("刚刚")){
    		
    	}
    	return sb.toString();
	}
	
	//时间获取
	public static String getIndexTime(long time) {
		StringBuffer sb = new StringBuffer();

		String timeValue = String.valueOf(time);
		//长度是八位时，按月日显示，否则原样显示
		int timeLenth = 0;//时间长度

		long timeTimes = time;
		//计算位数
		for(int i=1; ; i++){
			timeTimes = timeTimes / 10;
			if (timeTimes==0){
				timeLenth = i;
				break;
			}
		}
		// Eight-digit values are treated as yyyyMMdd and shown as month and day taken from the
		// last four digits; 12345678 becomes "56月78日". Any other length is printed unchanged.
		if(timeLenth==8){
			int timeTemp = 4;
			long timesValue[] = new long[timeTemp];
			long timesTemps = time;
			for(int j=0; j<timeTemp; j++){
				timesValue[j]= timesTemps%10;
				timesTemps = timesTemps/10;
			}

			sb.append(timesValue[3]+""+timesValue[2]+"月"+timesValue[1]+""+timesValue[0]+"日");
		}else{
			sb.append(timeValue);
		}
		return sb.toString();
	}


	/**
	 * 将日期字符串变成对应的long值
	 * @param strDate 2010-12-12 12:12:12
	 * @return long  or 0 if fail
	 */
	public static long getYoushengTime(String strDate) {
		long time = 0;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Returns epoch milliseconds in the default time zone, unlike the seconds the other
		// methods accept. Any parse failure is logged and leaves 0.
		try {
			Date date = simpleDateFormat.parse(strDate);
			time = date.getTime();
		} catch (Exception e) {
			Logger.error(TAG, "exception" + e.toString());
		}
		return time;
	}

	/**
	 * 获取时间 ---》 yyyy-MM-dd HH:mm:ss
	 * */
	public static String getStrTime_ymd_hms(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		long timeLong =  Long.valueOf(time);
		Date dates = new Date(timeLong * 1000);   
		return sdf.format(dates);  
	}

	/**
	 * 获取当前日期，格式为 yyyyMMdd 的整数
	 * @return
     */
	public static int getNowTime(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = sdf.format(new Date());
		String y=dateString.substring(0,4);
        String w=dateString.substring(5,7);
        String d=dateString.substring(8,10);
		// Packs year, month and day into one integer as year*10000 + month*100 + day; month 3 and
		// day 7 add 307, so these values sort in date order.
		int time=Integer.valueOf(y)*10000+Integer.valueOf(w)*100+Integer.valueOf(d);
		return time;
	}
	
}
