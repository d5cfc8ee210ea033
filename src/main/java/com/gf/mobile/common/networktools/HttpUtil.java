/*
 * Installs a TLS context as the default socket factory for every later HttpsURLConnection. Its
 * trust manager logs each check and hands it to the platform's default X509 trust manager.
 * HttpVisiter calls trustAllHosts before each request, so each call replaces the default factory.
 * The singleton holds no state.
 */
package com.gf.mobile.common.networktools;

import com.gf.mobile.components.arms.ArmsLog;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpUtil
{
	protected static final String TAG = "HttpUtil";
	
	private static HttpUtil mInstance = null;
	
	public static synchronized HttpUtil getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new HttpUtil();
		}
		return mInstance;
	}
	
	private HttpUtil()
	{
	
	}
	
	/**
	 * 为HTTPS请求设置默认的SSL套接字工厂，证书交由系统默认的校验器校验
	 */
	public static void trustAllHosts()
	{
		// With no system trust manager nothing is installed and the current default factory stays.
		final X509TrustManager systemTrustManager = getSystemTrustManager();
		if (systemTrustManager == null)
		{
			return;
		}
		X509TrustManager easyTrustManager = new X509TrustManager()
		{
			@Override
			public void checkClientTrusted(X509Certificate[] chain,
					String authType) throws CertificateException
			{
				ArmsLog.v(TAG, "checkClientTrusted");
				systemTrustManager.checkClientTrusted(chain, authType);
			}
			
			@Override
			public void checkServerTrusted(X509Certificate[] chain,
					String authType) throws CertificateException
			{
				ArmsLog.v(TAG, "checkServerTrusted");
				systemTrustManager.checkServerTrusted(chain, authType);
			}
			
			@Override
			public X509Certificate[] getAcceptedIssuers()
			{
				return systemTrustManager.getAcceptedIssuers();
			}
		};
		
		// Create a trust manager that delegates certificate chain validation to the system one
		TrustManager[] trustAllCerts = new TrustManager[] { easyTrustManager };
		
		// Install the trust manager
		SSLContext sslContext = null;
		try
		{
			sslContext = SSLContext.getInstance("TLS");
			// The null key-manager array means no client certificate is offered. If the context
			// cannot be built, the exception is only printed and the previous default remains.
			sslContext.init(null, trustAllCerts, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(
					sslContext.getSocketFactory());
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	// 系统默认的证书校验器，取不到时返回null
	private static X509TrustManager getSystemTrustManager()
	{
		try
		{
			// Initialising with a null KeyStore loads the platform's default trust store; the
			// first X509TrustManager found is returned.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers())
			{
				if (manager instanceof X509TrustManager)
				{
					return (X509TrustManager) manager;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
