/*
 * Builds the authentication request, command 235, from the type, account and token given at
 * construction. A shared static flag lets a caller ask for exactly one request that bypasses the
 * server cache. The request is stamped with the current time in seconds.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;

import com.gf.app.util.Logger;
import com.squareup.wire.Message;

import gf.quote.access.proto.client.AuthReq;

public class AuthOutPacket extends BaseOutPacket {

	/**
	 * Shared by every instance. Setting it to false makes only the next buildMessage send
	 * get_from_cache false; that call resets it to true.
	 */
	public static boolean fromCacheAllowed = true;
	
	private int type;
	private String account;
	private String token;
	
	public AuthOutPacket(Context context,int type,String account,String token) {
		super(context);
		this.command = 235;
		this.type = type;
		this.account = account;
		this.token = token;
	}

	@Override
	protected Message buildMessage() {
		boolean isCache = true;
		if(!fromCacheAllowed) {
			isCache = false;
			// Resetting here makes the opt-out one-shot, so later requests go back to allowing the
			// cache.
			fromCacheAllowed = true;
		}
		// Integer division truncates milliseconds to whole seconds, for example 12,345 ms gives
		// 12.
		long currentSeconds = System.currentTimeMillis()/1000;
		Message request = new AuthReq.Builder()
		.type(type)
		.account(account)
		.token(token)
		.timestamp(currentSeconds)
		.get_from_cache(isCache).build();
		Logger.logVerbose("AuthOutPacket", "buildRequest:"+request.toString());
		return request;
	}

	@Override
	public String toString() {
		return "AuthOutPacket=>"+super.toString();
	}

}
