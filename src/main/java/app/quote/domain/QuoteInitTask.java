/*
 * Runnable that makes the repository switch server when it runs.
 */
package app.quote.domain;

class QuoteInitTask implements Runnable {

	final QuoteRepository quoteRepository;

	QuoteInitTask(QuoteRepository qr) {
		quoteRepository = qr;
	}

	@Override
	public void run() {
		quoteRepository.switchServer();
	}

}
