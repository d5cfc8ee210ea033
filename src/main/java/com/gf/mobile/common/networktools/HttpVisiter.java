/*
 * Runs one HTTP GET or POST on a new thread and reports the outcome once through NetWorkCallBack.
 * A read reply goes to end with its body and status code, including non-200 replies from the error
 * stream; any failure goes to exception with a message. A Timer started beside each request
 * interrupts the thread after 15 s and reports a timeout. taskEnd uses a locked flag so the first
 * of worker or timer to finish wins and the other is ignored. Callbacks run on the worker or timer
 * thread.
 */
package com.gf.mobile.common.networktools;

import com.gf.mobile.components.arms.ArmsLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

public class HttpVisiter {
	private static final String TAG = "HttpVisiter";
	private NetWorkCallBack mNetWorkCallBack;
	private Timer mTimer;
	private TimerTask mTimerTask;
	
	public interface NetWorkCallBack {
		void exception(String str);
		void end(String result, int code);
	}
	/**
	 * Connect and read each time out after 3 s; the watchdog allows 5 * SO_TIME_OUT = 15 s for the
	 * whole task.
	 */
	private static final int SO_TIME_OUT = 3 * 1000;
	private static final int CONN_TIME_OUT = SO_TIME_OUT;
	private static final int THREAD_TIMEOUT = 3 * 1000;	
	/**
	 * Reset to false when each worker starts and set by the first taskEnd, under
	 * mLockRefreshToken, so one callback fires per task.
	 */
	private boolean mIsCurrTaskEnd = false;
	private Object mLockRefreshToken = new Object();
	
	public HttpVisiter() {
	}

	public interface IThreadTimer 
	{
		public abstract void timerOn() ;
	}
	
	public void setNetWorkCallBack(NetWorkCallBack networkcallBack){
		this.mNetWorkCallBack = networkcallBack;
	}
	/**
	 * 启动计时器：到时后若线程仍在运行，则中断线程并回调timerOn
	 */
	private void beginThreadTimer(final Thread thread,int delayTime, final IThreadTimer threadTimeout) {
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() 
			{			
				// Only a thread still running is interrupted and reported as timed out. Either way
				// the timer cancels itself after this single run.
				if (thread.isAlive()) {
					thread.interrupt();
					threadTimeout.timerOn();
				}
				
				if (null != mTimer)
				{
					mTimer.cancel();
					mTimer = null;
				}
				mTimerTask = null;
			}
		};
		
		mTimer.schedule(mTimerTask, delayTime);
	}
	
	/**
	 * 网络访问Get
	 */
	public void visitNetWorkGet(final String urlStr,final String getValue) {
		// Each call starts its own thread and timer, but mTimer and mTimerTask are shared fields
		// and hold only the latest request's timer.
		Thread t = new Thread() {

			@Override
			public void run() {
				try {
					ArmsLog.i(TAG, "urlStr: " + urlStr);
					ArmsLog.i(TAG, "GetValue: " + getValue);
					// 任务开始，任务结束标志置为false
					mIsCurrTaskEnd = false;
					// 设置HTTPS请求的SSL证书校验
					HttpUtil.trustAllHosts();
					// 用于存取网页数据
					StringBuilder sb = new StringBuilder();
					String url = urlStr + "?" + getValue;
					// 进行网络访问
					URL url2 = new URL(url);
					URLConnection conn = url2.openConnection();
					// 根据http或者https，进行RequestMethod个性化方法设置
					conn = setRequestMethod(conn, urlStr, "GET");


					conn.setConnectTimeout(CONN_TIME_OUT);
					conn.setReadTimeout(SO_TIME_OUT);
					// 连接
					conn.connect();
									
					int statusCode = getStatusCode(conn, urlStr);
					ArmsLog.i(TAG,"statusCode "+statusCode);
					InputStream inputStream;
					// Non-200 replies are read from the error stream and still reported through
					// end with their status code.
					if (statusCode == HttpURLConnection.HTTP_OK) {
						inputStream = conn.getInputStream();
					}else {
						inputStream = getErrorStream(conn, urlStr);
					}			
					readLines(inputStream, conn, sb);

					ArmsLog.i(TAG, sb.toString());
				
					taskEnd(true, sb.toString(), statusCode);
				} catch (Exception e) {

					ArmsLog.e(TAG, "" + e.toString());
					ArmsLog.e(TAG, "" + e.getMessage());
					taskEnd(false, "" + e.getMessage(), 0);
					e.printStackTrace();
				}

			}
		};
		t.start();
		
		beginThreadTimer(t, 5 * SO_TIME_OUT, new IThreadTimer() {
			
			@Override
			public void timerOn() {
				taskEnd(false, "visitNetWorkGet task timeout",0);
			}
		});
		
	}
	
		
	
	/**
	 * 网络访问Post
	 * @param urlStr
	 * @param postValue
	 */
	public void visitNetWorkPost(final String urlStr,final String postValue) {
		Thread t = new Thread() {

			@Override
			public void run() {

				try {
					ArmsLog.i(TAG, "url: " + urlStr);
					ArmsLog.i(TAG, "postValue: " + postValue);
					// 任务开始，任务结束标志置为false
					mIsCurrTaskEnd = false;
					// 设置HTTPS请求的SSL证书校验
					HttpUtil.trustAllHosts();
					// 用于存取网页数据
					StringBuilder sb = new StringBuilder();
					// 进行网络访问
					URL url = new URL(urlStr);
					URLConnection conn = url.openConnection();
					// 根据http或者https，进行RequestMethod个性化方法设置
					conn = setRequestMethod(conn, urlStr, "POST");
					// 设置是否向httpRequest中输出
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					// 设置超时时间
					conn.setConnectTimeout(CONN_TIME_OUT);
					conn.setReadTimeout(SO_TIME_OUT);
					// 连接
					conn.connect();
					// setDoOutput is set before connect. The UTF-8 body is written before the
					// status is read, because getResponseCode completes the request.
					OutputStream os = conn.getOutputStream();
					os.write(postValue.getBytes("UTF-8"));
					os.close();
					
					int statusCode = getStatusCode(conn, urlStr);
					ArmsLog.i(TAG,"statusCode "+statusCode);
					InputStream inputStream;
					if (statusCode == HttpURLConnection.HTTP_OK) {
						inputStream = conn.getInputStream();
					}else {
						inputStream = getErrorStream(conn, urlStr);
					}
					readLines(inputStream, conn, sb);

					ArmsLog.i(TAG, sb.toString());
					// 任务结束
					taskEnd(true, sb.toString(), statusCode);
				} catch (Exception e) {

					ArmsLog.e(TAG, e.toString());
					ArmsLog.e(TAG, e.getMessage());
					taskEnd(false, e.getMessage(), 0);
					e.printStackTrace();
				}

			}
		};
		t.start();
		
		beginThreadTimer(t, 5 * SO_TIME_OUT, new IThreadTimer() {
			
			@Override
			public void timerOn() {
				taskEnd(false, "visitNetWorkPost task timeout",0);				
			}
		});
		
	}
	
	/**
	 * Reads the reply into sb, its lines joined without their line breaks, then closes the reader and
	 * the connection.
	 */
	private static void readLines(InputStream inputStream, URLConnection conn, StringBuilder sb) throws IOException {
		BufferedReader br = new BufferedReader(
				new InputStreamReader(inputStream));
		// 用于存取字符串
		String line;
		try {
			// Lines are concatenated with no breaks, so "a\nb" becomes "ab".
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} finally {
			br.close();
			((HttpURLConnection) conn).disconnect();
		}
	}

	private URLConnection setRequestMethod(URLConnection conn, String urlStr, String method) throws IOException
	{
		// The connection is cast by whether the URL string contains "https" anywhere; both
		// branches set the same method.
		if (urlStr.contains("https"))
		{
			HttpsURLConnection httpsConn = (HttpsURLConnection)conn;
			httpsConn.setRequestMethod(method);
			ArmsLog.v(TAG, "setRequestMethod https");
		} else
		{
			HttpURLConnection httpConn = (HttpURLConnection)conn;
			httpConn.setRequestMethod(method);
			ArmsLog.v(TAG, "setRequestMethod http");
		}
		
		return conn;
	}
	
	private int getStatusCode(URLConnection conn, String urlStr) throws IOException
	{
		int code = HttpURLConnection.HTTP_OK;
		if (urlStr.contains("https"))
		{
			HttpsURLConnection httpsConn = (HttpsURLConnection)conn;
			code = httpsConn.getResponseCode();
			ArmsLog.v(TAG, "getStatusCode https");
		} else
		{
			HttpURLConnection httpConn = (HttpURLConnection)conn;
			code = httpConn.getResponseCode();
			ArmsLog.v(TAG, "getStatusCode http");
		}
		
		return code;
	}
	
	private InputStream getErrorStream(URLConnection conn, String urlStr) throws IOException
	{
		InputStream inputStream = null;
		if (urlStr.contains("https"))
		{
			HttpsURLConnection httpsConn = (HttpsURLConnection)conn;
			inputStream = httpsConn.getErrorStream();
			ArmsLog.i(TAG, "getStatusCode https");
		} else
		{
			HttpURLConnection httpConn = (HttpURLConnection)conn;
			inputStream = httpConn.getErrorStream();
			ArmsLog.i(TAG, "getStatusCode http");
		}
		
		return inputStream;
	}
	
	/**
	 * The first call for a task sets mIsCurrTaskEnd and fires end or exception. Any later call,
	 * such as a worker finishing after a timeout, is dropped. With no callback set, the task still
	 * counts as ended.
	 */
	private void taskEnd(boolean bSuccess, String strRet, int statusCode)
	{
		ArmsLog.i(TAG, "success: " + bSuccess + " result: " + strRet + " statusCode: " + statusCode);
		synchronized (mLockRefreshToken)
		{		
			if (!mIsCurrTaskEnd)
			{				
				mIsCurrTaskEnd = true;
				
				if (mNetWorkCallBack != null)
				{
					if (bSuccess)
					{
						mNetWorkCallBack.end(strRet, statusCode);
					} 
					else
					{
						mNetWorkCallBack.exception(strRet);
					}				
				}
			}
		}
	}
	
}
