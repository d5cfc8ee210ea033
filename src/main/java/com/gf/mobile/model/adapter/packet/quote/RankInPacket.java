/*
 * Decodes a multi-rank response into a MultipleRankStream. Each inner rank response becomes a
 * SubscriptionSpec, and each of its rows becomes a Session with scaled figures and a quote
 * snapshot. The stream is built before the error check, so it is returned even when the server
 * reports an error, with the raw response attached. A clean response clears the stream's error; a
 * failure clears the stream and sets the result code.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;
import app.cache.error.ErrorInfo;
import model.measure.Session;
import app.security.Security;
import app.stream.MultipleRankStream;
import app.quote.model.SubscriptionSpec;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import gf.quote.api.client.MultipleRankRsp;
import gf.quote.api.client.RankRsp;
import gf.quote.object.quote.RankData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 排行
 */
public class RankInPacket extends BaseInPacket {

	public MultipleRankStream rankDomain;

	public RankInPacket(Context context) {
		super(context);
	}
	
	@Override
	protected void handleBody(byte[] body) {
		try {
			Wire wire = new Wire();
			MultipleRankRsp response = wire.parseFrom(body, MultipleRankRsp.class);
			this.handleError(response.error, response.getClass().getSimpleName());
			List<RankRsp> rankResponses = response.responses;
			List<SubscriptionSpec> items = new ArrayList<SubscriptionSpec>();
			// A null responses list throws here, which ends in the Throwable branch with a null
			// stream and result -1115.
			for (RankRsp rankRsp : rankResponses) {
				int count = (rankRsp.data != null) ? rankRsp.data.size() : 0 ;
				List<Session> sessions = new ArrayList<Session>();
				for (int i = 0; i < count; i++) {
					RankData rankData = rankRsp.data.get(i);
					Session session = new Session();
					session.setPriceBase(rankData.price_base.intValue());
					session.setSecuDetail(DomainDataUtil.toSecuDetail(rankData.price_base.intValue(), rankData.id, rankData.info));
					// The per-row scale comes from the row's price base and is used only to divide
					// the net inflow.
					double total = DomainDataUtil.scaleOf(rankData.price_base);
					// accer is divided by 100, so 250 gives 2.5. An absent value counts as 0.
					double accRate = DomainDataUtil.orZeroLong(rankData.accer) / 100.0;
					session.setAccRate(accRate);
					double inflowRatio = DomainDataUtil.orZeroLong(rankData.net_inflow) / total;
					session.setInflowRatio(inflowRatio);
					// contribution is also divided by 100, so 37 gives 0.37.
					double contribution = DomainDataUtil.orZeroInt(rankData.contribution) / 100.0;
					session.setContribution(contribution);
					// The quote is converted using the scene of the enclosing rank response, not a
					// per-row value.
					session.setQuote(DomainDataUtil.toQuoteSnapshot(rankRsp.scene.getValue(),rankData.price_base.intValue(),rankData.quote));
					sessions.add(session);
				}
				// An absent from becomes 0. The spec's count is the number of sessions actually
				// built, not the number requested.
				SubscriptionSpec spec = new SubscriptionSpec(
					new Security(rankRsp.id.exchange.getValue(),rankRsp.id.code),
					DomainDataUtil.orZeroInt(rankRsp.type),
					rankRsp.scene.getValue(),
					rankRsp.sort.getValue(),
					rankRsp.sd.getValue(),
					rankRsp.from != null ? rankRsp.from.intValue() : 0,
					sessions.size());
				// bmp is optional; when absent, the spec keeps its default selected state.
				if(rankRsp.bmp != null) {
					spec.setSelected(rankRsp.bmp.booleanValue());
				}
				spec.setQuotes(sessions);
				// total is the server's overall row count, which can exceed the sessions carried
				// on this page.
				spec.setTotal(DomainDataUtil.orZeroInt(rankRsp.total));
				items.add(spec);
			}
			this.rankDomain = new MultipleRankStream("parser", items);
			this.rankDomain.rankResponse = response;
			this.rankDomain.setSource(DomainDataSource.NETWORK_RESPONSE);
			if(response.error != null) {
				this.rankDomain.setErrorInfo(DomainError.data_error,
					DomainDataUtil.orZeroInt(response.error.code),response.error.desc);
				return;
			}
			// The cast selects the ErrorInfo overload, so a successful parse explicitly clears any
			// earlier error on the stream.
			this.rankDomain.setError((ErrorInfo)null);
		} catch (IOException e) {
			Logger.logVerbose("RankInPacket",e.toString());
			this.onFailure(e.toString(),RankRsp.class.getSimpleName(),"request");
			this.rankDomain= null;
			this.result = -1114;
		} catch (Throwable e) {
			Logger.logVerbose("RankInPacket",e.toString());
			this.onException(e.toString(),RankRsp.class.getSimpleName(),"request");
			this.rankDomain = null;
			this.result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return this.rankDomain;
	}

	@Override
	public String toString() {
		return "RankInPacket=>"+super.toString();
	}

}
