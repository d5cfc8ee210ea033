/*
 * Sends a rank request under command 38, whose reply RankInPacket2 parses, for the page and sort
 * settings held in a RankStream.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import app.net.packet.BaseOutPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.RankStream;
import gf.quote.api.client.RankFilter;
import gf.quote.api.client.RankReq;

public class RankOutPacket2 extends BaseOutPacket {

	public RankOutPacket2(Context context, RankStream rankHolder) {
		super(context);
		this.rankHolder = rankHolder;
		command = 38;
	}

	public RankStream rankHolder;

	@Override
	public DomainData getData() {
		return rankHolder;
	}

	@Override
	protected Message buildMessage() {
		// The stream's getters map to request fields as they stand: level to type, offset to sort,
		// limit to sort direction, rate to scene, total to from, count to count, and the detail's
		// offsetX and offsetY to the warrant and date filters.
		RankReq.Builder builder = new RankReq.Builder().id(DomainDataUtil.toSecuId(rankHolder.getSecurity()))
				.type(rankHolder.getLevel()).sort(DomainDataUtil.rankSortTypeOf(rankHolder.getOffset()))
				.sd(DomainDataUtil.sortDirectionOf(rankHolder.getLimit()))
				.scene(DomainDataUtil.quoteSceneOf(rankHolder.getRate()))
				.from(rankHolder.getTotal()).count(rankHolder.getCount())
				.rf(new RankFilter.Builder().warrant_type(rankHolder.getDetail().offsetX)
										.date_type(rankHolder.getDetail().offsetY).build());
		// 位图
		if (rankHolder.getDetail().isSelected()) {
			builder.bmp(true);
		}
		return builder.build();
	}

	@Override
	public String toString() {
		return "RankOutPacket=>" + super.toString();
	}
}
