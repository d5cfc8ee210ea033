/*
 * Builds a code-list request, command 40, carrying the market hashes passed to the constructor. It
 * uses version 2 and sets bit 1 of the inherited flag.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;

import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.CodeListReq;

import java.util.ArrayList;
import java.util.List;

public class CodeListOutPacket extends BaseOutPacket {
	
	private List<CodeListReq.MarketHash> marketHashes;

	public CodeListOutPacket(Context context,CodeListReq.MarketHash... marketHashes) {
		super(context);
		this.command = 40;
		// The OR keeps any bits already set on flag and adds only the lowest one.
		this.flag |= 1;
		// The varargs are copied into a list owned by this packet, so later changes to the
		// caller's array do not reach the request. Passing no hashes gives an empty list.
		this.marketHashes = new ArrayList<CodeListReq.MarketHash>();
		int size = marketHashes.length;
		for(int i=0;i<size;i++){
			this.marketHashes.add(marketHashes[i]);
		}
	}
	
	@Override
	public DomainData getData() {
		return null;
	}

	@Override
	protected Message buildMessage() {
		Message request = new CodeListReq.Builder()
			.Ver(2)
			.markets(this.marketHashes)
			.build();
		return request;
	}

	@Override
	public String toString() {
		return "CodeListOutPacket=>"+super.toString();
	}

}
