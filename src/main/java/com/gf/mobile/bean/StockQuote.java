/*
 * Extends PageData with live quote values: last, previous-close and high prices held as doubles, a
 * decimal-place count, an int trading status and a subscribed flag. Plain setters and getters
 * carry them, and two checks read them: one for a missing last price and one for suspension.
 */
package com.gf.mobile.bean;

import app.cache.model.PageData;
import gf.quote.object.quote.TradingStatus;

/**
 * 注意，其数值均使用double，保证所使用的地方统一。
 */
public class StockQuote extends PageData {

	/**
	 * Defaults to 2 until setDecimalPlaces is called.
	 */
	protected int decimalPlaces = 2;

	protected double lastPrice;

	protected double prevClose;

	protected double highPrice;

	protected int tradingStatus;

	protected boolean subscribed = false;

	/**
	 * 上一交易日的收盘价
	 * 
	 * @param prevClose
	 */
	public void setPrevClose(double prevClose) {
		this.prevClose = prevClose;
	}

	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}

	public void setHighPrice(double highPrice) {
		this.highPrice = highPrice;
	}

	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}

	public void setTradingStatus(int tradingStatus) {
		this.tradingStatus = tradingStatus;
	}

	public double getPrevClose() {
		return prevClose;
	}

	public double getLastPrice() {
		return lastPrice;
	}

	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	public double getHighPrice() {
		return highPrice;
	}

	public boolean hasLastPrice() {
		// Returns false only when lastPrice is exactly -999, so a fresh instance, whose lastPrice
		// is 0.0, reports true.
		return getLastPrice() != -999;
	}

	public boolean isSuspended() {
		// Compares the stored int against the numeric value of TS_SUSPENDED.
		return tradingStatus == TradingStatus.TS_SUSPENDED.getValue();
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}
}
