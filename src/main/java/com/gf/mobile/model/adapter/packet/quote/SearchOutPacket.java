/*
 * Builds the SearchReq sent with command 0x30 from the fields of a StocksNetStream. buildMessage
 * reads the stream's type, key, paging values and three id arrays. The three to* helpers turn
 * those id arrays into protocol enum lists. getData returns the same stream, so the caller can
 * match the response to its request.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.StocksNetStream;
import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.SearchReq;
import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;
import gf.quote.object.secu.SecuType2;

import java.util.ArrayList;
import java.util.List;

public class SearchOutPacket extends BaseOutPacket {
	public StocksNetStream searchData;

	public SearchOutPacket(Context ctx, StocksNetStream searchData) {
		super(ctx);
		this.searchData = searchData;
		this.command = 0x30;
	}

	/**
	 * Maps each id through DomainDataUtil.exchangeOf in array order and keeps duplicates. A null
	 * or empty array yields an empty list, never null, so the builder always gets a list.
	 */
	public List<Exchange> toExchanges(int[] ids) {
		List<Exchange> data = new ArrayList<Exchange>();
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				Exchange exchange = DomainDataUtil.exchangeOf(id);
				data.add(exchange);
			}
		}
		return data;
	}

	@Override
	public DomainData getData() {
		return searchData;
	}

	public List<SecuType2> toSecuType2s(int[] ids) {
		List<SecuType2> data = new ArrayList<SecuType2>();
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				SecuType2 type2 = DomainDataUtil.secuType2Of(id);
				data.add(type2);
			}
		}
		return data;
	}

	@Override
	protected Message buildMessage(){
		SearchReq.Builder builder = new SearchReq.Builder();
		// The stream's count becomes the request's from offset and its limit becomes count. For
		// example, count 20 with limit 10 asks for 10 rows starting at 20. The first ids fill
		// exchange, the second ids secu_type and the third ids type2.
		SearchReq request = builder.type(DomainDataUtil.searchTypeOf(searchData.getType()))
				.keyword(searchData.getStreamKey())
				.from(searchData.getCount())
				.count(searchData.getLimit())
				.exchange(toExchanges(searchData.getFirstIds()))
				.secu_type(toSecuType1s(searchData.getSecondIds()))
				.type2(toSecuType2s(searchData.getThirdIds()))
				.build();
		return request;
	}

	@Override
	public String toString() {
		return "StocksNetOutPacket=>" + super.toString();
	}

	/**
	 * Same pattern as toExchanges: one SecuType1 per id, in order, with an empty list when ids is
	 * null or empty.
	 */
	public List<SecuType1> toSecuType1s(int[] ids) {
		List<SecuType1> data = new ArrayList<SecuType1>();
		if (ids != null && ids.length > 0) {
			for (int id : ids) {
				SecuType1 type1 = DomainDataUtil.secuType1Of(id);
				data.add(type1);
			}
		}
		return data;
	}

}
