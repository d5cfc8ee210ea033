/*
 * When the repository is flagged connected, clears that flag and reports completion. Otherwise,
 * and only if authorized, cancels all subscriptions before reporting completion.
 */
package app.quote.domain;

class AuthRetryTask implements Runnable {

	final QuoteRepository quoteRepository;

	AuthRetryTask(QuoteRepository qr) {
		quoteRepository = qr;
	}

	@Override
	public void run() {
		if (quoteRepository.connected) {
			quoteRepository.connected = false;
			quoteRepository.notifyComplete();
		} else {
			if (quoteRepository.isAuthorized()) {
				quoteRepository.cancelAllSubscriptions(false);
				quoteRepository.notifyComplete();
			}
		}

	}
}
