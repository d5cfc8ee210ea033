/*
 * Marks where domain data came from, each constant carrying a fixed int.
 */
package com.gf.mobile.model.domain.base;

public enum DomainDataSource {
	UNKONW(-1), NETWORK_RESPONSE(0), NETWORK_PUSH(1), DATABASE(2);

	private final int value;

	private DomainDataSource(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
