/*
 * Attempts a login with the stored credentials, stores the result in the repository's connected
 * flag, and reports completion only when the login fails.
 */
package app.quote.domain;

import com.gf.app.util.Logger;

class Lv2AuthTask implements Runnable {

	final QuoteRepository quoteRepository;

	Lv2AuthTask(QuoteRepository qr) {
		quoteRepository = qr;
	}

	@Override
	public void run() {
		quoteRepository.connected = quoteRepository
				.loginWithCredentials();
		if (!quoteRepository.connected) {
			Logger.logVerbose("QuoteRepository", "发起lv2鉴权失败");
			quoteRepository.notifyComplete();
		}
	}

}
