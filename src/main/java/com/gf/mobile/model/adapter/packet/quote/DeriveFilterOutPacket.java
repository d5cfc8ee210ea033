/*
 * Builds a derive-filter request, command 44, by copying eight fields of the wrapped
 * DeriveFilterStream into the request. The stream is also returned by getData.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.stream.DeriveFilterStream;

import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.DeriveFilterReq;

public class DeriveFilterOutPacket extends BaseOutPacket {
	
	public DeriveFilterStream deriveFilter;

	public DeriveFilterOutPacket(Context context,DeriveFilterStream deriveFilter) {
		super(context);
		this.deriveFilter = deriveFilter;
		this.command = 44;
	}
	
	@Override
	public DomainData getData() {
		return this.deriveFilter;
	}

	@Override
	protected Message buildMessage() {
		// The fields are read at build time, so edits to the stream after construction are still
		// sent. offset becomes from and limit becomes count, which together select one page.
		// pageDirection goes into pd and the filter options into filters.
		Message request = new DeriveFilterReq.Builder()
			.id(this.deriveFilter.securityId)
			.sort(this.deriveFilter.sortType)
			.sd(this.deriveFilter.sortDirection)
			.scene(this.deriveFilter.scene)
			.from(this.deriveFilter.offset)
			.count(this.deriveFilter.limit)
			.pd(this.deriveFilter.pageDirection)
			.filters(this.deriveFilter.options)
			.build();
		return request;
	}

	@Override
	public String toString() {
		return "DeriveFilterOutPacket=>"+super.toString();
	}

}
