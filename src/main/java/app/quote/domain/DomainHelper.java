/*
 * Process-wide entry point to the quote connection. A lazily built singleton owns a background
 * HandlerThread whose Handler is handed to QuoteRepository, a ServerUrlSelector of quote server
 * addresses, and a CacheManager wired to the repository and to a main-thread TaskCallback. The
 * getter, subscribe and send methods create the singleton on demand. The restart, stop and reinit
 * methods act only on an existing instance and do nothing before one exists. Login events push
 * fresh credentials into the repository.
 */
package app.quote.domain;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.cache.manager.CacheManager;
import app.net.tcp.ServerUrlSelector;
import app.net.tcp.TaskCallback;
import app.net.packet2.PacketCallback;

import com.gf.app.session.LoginSession;
import com.gf.app.session.LoginSession.LoginEvent;
import com.gf.app.util.Logger;
import com.gf.mobile.bean.UrlSite;
import com.gf.mobile.common.config.SystemUrl;
import com.gf.mobile.common.config.TcpServerUrl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DomainHelper {

	private HandlerThread bgThread = null;
	protected Handler handler = null;
	// 连接行情的服务器管理类
	private ServerUrlSelector quoteServers;
	// 行情仓库
	private QuoteRepository quoteRepository;
	private CacheManager pushManager;

	/**
	 * Declared volatile so that the double-checked locking in getInstance publishes a fully
	 * constructed instance to other threads.
	 */
	private static volatile DomainHelper sInstance;

	private DomainHelper() {
		Logger.logVerbose("DomainHelper",
				"create");
		// 启动后台线程,线程名加上当前系统时间
		bgThread = new HandlerThread("gf_domain_bg_thread"
				+ System.currentTimeMillis());
		bgThread.start();
		handler = new Handler(bgThread.getLooper());

		// This must run before the repository is built, because the constructor passes
		// quoteServers to it and the field would otherwise still be null.
		initQuoteServerMgr();

		quoteRepository = new QuoteRepository(handler, quoteServers,
				LoginSession.getUserId(), LoginSession.getAccessToken());

		pushManager = new CacheManager();
		pushManager.setRepository(quoteRepository);
		pushManager.setDomainCallback(new TaskCallback(new Handler(Looper
				.getMainLooper())));

		// 注册通知消息
		EventBus.getDefault().register(this);
	}

	private static DomainHelper getInstance() {
		if (sInstance == null) {
			synchronized (DomainHelper.class) {
				if (sInstance == null) {
					Logger.logVerbose("DomainHelper",
							"getInstance");
					sInstance = new DomainHelper();
				}
			}
		}

		return sInstance;
	}
	
	public static Handler getHandler() {
		return getInstance().handler;
	}

	public static String getQuoteServerUrl() {
		return getInstance().quoteServers.getCurrentUrl();
	}

	public static CacheManager getPushManager() {
		return getInstance().pushManager;
	}

	public static List<UrlSite> getQuoteSites() {
		return SystemUrl.getInstance().getUrlSite("quote3");
	}

	/**
	 * Disconnects first and then reconnects; both steps are no-ops when no instance has been
	 * created yet.
	 */
	public static void restartAllServers() {
		stopQuoteServer();
		reStartQuoteServer();
	}

	public static void reinitQuoteServer() {
		Logger.logVerbose("DomainHelper",
				"reInitQuoteServer");
		if (sInstance == null) {
			return;
		}
		// Rebuilds the server list from the latest configuration, then connects to the next
		// address the selector yields.
		sInstance.initQuoteServerMgr();
		sInstance.quoteRepository.connectServer(sInstance.quoteServers
				.nextUrl());
	}

	public static void reStartQuoteServer() {
		Logger.logVerbose("DomainHelper",
				"reStartQuoteServer sInstance = " + sInstance);
		if (sInstance == null) {
			return;
		}
		if (sInstance.quoteRepository != null) {
			Logger.logVerbose("DomainHelper",
					"reStartQuoteServer mQuoteRepository.reConnectServer()");
			sInstance.quoteRepository.reconnect();
		}
	}

	public static void stopQuoteServer() {
		Logger.logVerbose("DomainHelper",
				"stopQuoteServer sInstance = " + sInstance);
		if (sInstance == null) {
			return;
		}
		if (sInstance.quoteRepository != null) {
			sInstance.quoteRepository.disconnect();
		}
	}

	// 初始化连接行情的服务器管理类
	private void initQuoteServerMgr() {
		Logger.logVerbose("DomainHelper",
				"initQuoteServerMgr");
		// Prefers the latest quote3 list from TcpServerUrl whenever it is non-empty, and reuses an
		// existing selector by replacing its URLs.
		if (TcpServerUrl.getLaststUrl().getQuote3().size() > 0) {
			if (quoteServers == null) {
				Logger.logVerbose(
								"DomainHelper",
								"TcpServerUrl.getLaststUrl().getQuote3() size = "
										+ TcpServerUrl.getLaststUrl()
												.getQuote3().size());
				quoteServers = new ServerUrlSelector(TcpServerUrl
						.getLaststUrl().getQuote3());
			} else {
				quoteServers.setUrls(TcpServerUrl.getLaststUrl()
						.getQuote3());
			}
		} else {
			// Falls back to the quote3_all site list from SystemUrl, using setServerBeans rather
			// than setUrls when a selector already exists.
			if (quoteServers == null) {
				quoteServers = new ServerUrlSelector(SystemUrl.getInstance()
						.getUrlSite("quote3_all"));
			} else {
				quoteServers.setServerBeans(SystemUrl.getInstance()
						.getUrlSite("quote3_all"));
			}
		}
	}

	// 通知处理case
	@Subscribe
	public void gftInfoMontior(LoginEvent event) {
		// Runs on each LoginEvent, replacing the repository's user id and access token with the
		// current session values.
		if (quoteRepository != null) {
			quoteRepository.updateCredentials(LoginSession.getUserId(),
					LoginSession.getAccessToken());
		}
	}

	public static void subscribeQuote(String url) {
		// Creates the singleton if needed and connects to whatever address the selector returns
		// for the given url.
		getInstance().quoteRepository.connectServer(getInstance().quoteServers
				.selectUrl(url));
	}

	public static void sendRequest(int url, String data,
			PacketCallback callback) {
		// The int url is passed unchanged to sendWithCallback together with the data string and
		// the callback.
		getInstance().quoteRepository.sendWithCallback(url, data,
				callback);
	}

}
