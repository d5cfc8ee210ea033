/*
 * Builds a multi-rank request, command 41, with one RankReq for each SubscriptionSpec in the
 * wrapped stream. An empty item list gives a request with no inner requests.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.MultipleRankStream;
import app.quote.model.SubscriptionSpec;

import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.MultipleRankReq;
import gf.quote.api.client.RankFilter;
import gf.quote.api.client.RankReq;

import java.util.ArrayList;
import java.util.List;

public class RankOutPacket extends BaseOutPacket {
	
	public MultipleRankStream rankDomain;

	public RankOutPacket(Context context,MultipleRankStream rankDomain) {
		super(context);
		this.rankDomain = rankDomain;
		this.command = 41;
	}
	
	@Override
	public DomainData getData() {
		return rankDomain;
	}

	@Override
	protected Message buildMessage() {
		List<RankReq> list = new ArrayList<RankReq>();
		for(SubscriptionSpec item:rankDomain.getItems()){
			// The spec fields are mapped onto the request as follows. owner becomes id and groupId
			// becomes type. level gives the sort key and count gives the sort direction. kind
			// gives the scene, while volume and limit select the page. offsetX and offsetY fill
			// the filter's warrant and date types, and selected becomes bmp.
			RankReq rankRequest = new RankReq.Builder()
				.id(DomainDataUtil.toSecuId(item.getOwner()))
				.type(item.getGroupId())
				.sort(DomainDataUtil.rankSortTypeOf(item.getLevel()))
				.sd(DomainDataUtil.sortDirectionOf(item.getCount()))
				.scene(DomainDataUtil.quoteSceneOf(item.getKind()))
				.from(item.getVolume())//从第几条开始
				.count(item.getLimit())// 获取条数
				.rf(new RankFilter.Builder()
					.warrant_type(item.offsetX)
					.date_type(item.offsetY).build())
				.bmp(item.isSelected())
				.build();
			list.add(rankRequest);
		}
		MultipleRankReq request = new MultipleRankReq.Builder().requests(list).build();
		return request;
	}

	@Override
	public String toString() {
		return "RankOutPacket=>"+super.toString();
	}

}
