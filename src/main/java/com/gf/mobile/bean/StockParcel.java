/*
 * Carries a security's code, name, market, type and price and volume digit counts between Android
 * components through a Parcel, and turns them into a PageData record for the cache layer.
 * writeToParcel writes the six fields in a fixed order, and the Parcel constructor reads them back
 * in that same order, so the two must change together. CREATOR hands incoming parcels to that
 * constructor.
 */
package com.gf.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.cache.model.PageData;

public class StockParcel implements Parcelable{

	/**
	 * Starts as an empty string, so an instance built with the no-argument constructor returns ""
	 * rather than null until a value is set.
	 */
	String code = "";

	String name = "";

	int market;

	int type;

	int priceDigits;

	int volumeDigits;

	/**
	 * 获取 小数点位数
	 */
	public int getPriceDigits() {
		return priceDigits;
	}

	/**
	 * 获取 成交量位数
	 */
	public int getVolumeDigits() {
		return volumeDigits;
	}

	/**
	 * 获取 股票代码
	 */
	public String getCode() {
		return code;
	}

	/**
	 * 获取 股票名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 转PageData
	 */
	public PageData toStockRecord() {
		// The market and code key the record, and the name fills both its title and its name,
		// while the type goes into secuType1.
		PageData record = new PageData(getMarket(), getCode());
		record.setTitle(getName());
		record.setName(getName());
		record.setSecuType1(getType());
		record.setPriceDigits(getPriceDigits());
		record.setVolumeDigits(getVolumeDigits());
		return record;
	}

	/**
	 * 获取 市场代码
	 */
	public int getMarket() {
		return market;
	}

	/**
	 * 获取 股票类型
	 */
	public int getType() {
		return type;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPriceDigits(int priceDigits) {
		this.priceDigits = priceDigits;
	}

	public void setVolumeDigits(int volumeDigits) {
		this.volumeDigits = volumeDigits;
	}

	public void setMarket(int market) {
		this.market = market;
	}

	public void setType(int type) {
		this.type = type;
	}

	public StockParcel() {
	}

	/**
	 * Reads two strings and then four ints in the exact order writeToParcel writes them; swapping
	 * any two reads would put values into the wrong fields.
	 */
	public StockParcel(Parcel in) {
		setCode(in.readString());
		setName(in.readString());
		setMarket(in.readInt());
		setType(in.readInt());
		setPriceDigits(in.readInt());
		setVolumeDigits(in.readInt());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(name);
		dest.writeInt(market);
		dest.writeInt(type);
		dest.writeInt(priceDigits);
		dest.writeInt(volumeDigits);
	}

	/**
	 * Android looks up this static field to rebuild instances; it delegates to StockParcelCreator.
	 */
	public static final Parcelable.Creator<StockParcel> CREATOR = new StockParcelCreator();

}
