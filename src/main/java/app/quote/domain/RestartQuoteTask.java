/*
 * Runnable that stops and then restarts the quote connection through DomainHelper's static
 * methods.
 */
package app.quote.domain;

class RestartQuoteTask implements Runnable{

	final QuoteRepository quoteRepository;
	
	RestartQuoteTask(QuoteRepository qr){
		quoteRepository = qr;
	}
	
	@Override
	public void run() {
		DomainHelper.stopQuoteServer();
		DomainHelper.reStartQuoteServer();
	}

}
