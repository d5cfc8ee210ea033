/*
 * Lets Android rebuild StockParcel objects from a Parcel by calling its Parcel constructor, and
 * allocates typed arrays of them.
 */
package com.gf.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用来创建StockParcel实例
 */
final class StockParcelCreator implements Parcelable.Creator<StockParcel> {

	@Override
	public StockParcel createFromParcel(Parcel source) {
		return new StockParcel(source);
	}

	@Override
	public StockParcel[] newArray(int size) {
		return new StockParcel[size];
	}

}
