/*
 * Links streams and command numbers to packet classes. createInPacket picks the outgoing request
 * for a stream, createSubscribePacket the subscription request for streaming types, and
 * createOutPacket the incoming parser for a received command. getErrorFromPacket and
 * getDomainFromPacket read the error or data back from packets that implement PacketResult. Each
 * method returns null when nothing matches, so callers must check the result.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;

import app.net.packet.PacketResult;
import app.net.packet.base.InPacket;
import app.net.packet.base.OutPacket;
import app.net.packet.base.Packet;
import app.net.packet.portfolio.AlertInPacket;
import app.net.packet.portfolio.AlertOutPacket;
import app.net.packet.portfolio.GetGroupMetaInPacket;
import app.net.packet.portfolio.GetGroupMetaOutPacket;
import app.net.packet.portfolio.ResortGroupInPacket;
import app.net.packet.portfolio.ResortGroupOutPacket;
import app.net.packet.portfolio.SyncInPacket;
import app.net.packet.portfolio.SyncOutPacket;
import app.net.tcp.SubscriptionCounter;
import app.stream.AlertStream;
import app.stream.CapFlowStream;
import app.stream.DeriveFilterStream;
import app.stream.GroupMetaStream;
import app.stream.KLineStream;
import app.stream.MultipleRankStream;
import app.stream.OrderFlowStream;
import app.stream.RankStream;
import app.stream.RealtimeBatchStream;
import app.stream.RealtimeStream;
import app.stream.ResortGroupStream;
import app.stream.SCInfoStream;
import app.stream.StocksNetStream;
import app.stream.SyncStream;
import app.stream.TickStream;
import app.stream.TimeSharingStream;

/**
 * 解析工厂
 * 
 */
public class PacketHelper {

	/**
	 * Picks the request packet by the stream's runtime type; the first matching instanceof branch
	 * wins, so a subtype placed below its supertype would never be reached. Only the realtime,
	 * batch realtime and tick packets receive the slave flag, and any other stream type returns
	 * null.
	 */
	public static OutPacket createInPacket(Context context, DomainData stream, boolean slave) {
		OutPacket outPacket = null;
		if (stream instanceof RealtimeStream) {
			outPacket = new RealtimeOutPacket(context, (RealtimeStream) stream, slave);

		} else if (stream instanceof RealtimeBatchStream) {
			outPacket = new RealtimeBatchOutPacket(context, (RealtimeBatchStream) stream, slave);
		} else if (stream instanceof RankStream) {
			outPacket = new RankOutPacket2(context, (RankStream) stream);
		} else if (stream instanceof MultipleRankStream) {
			outPacket = new RankOutPacket(context, (MultipleRankStream) stream);
		} else if (stream instanceof KLineStream) {
			outPacket = new KLineOutPacket(context, (KLineStream) stream);
		} else if (stream instanceof TimeSharingStream) {
			outPacket = new TimeSharingOutPacket(context, (TimeSharingStream) stream);
		} else if (stream instanceof TickStream) {
			outPacket = new TickOutPacket(context, (TickStream) stream, slave);
		} else if (stream instanceof CapFlowStream) {
			outPacket = new CapFlowOutPacket(context, (CapFlowStream) stream);
		} else if (stream instanceof OrderFlowStream) {
			outPacket = new CapFlowOutPacket2(context, (OrderFlowStream) stream);
		} else if (stream instanceof SyncStream) {
			outPacket = new SyncOutPacket(context, (SyncStream) stream);
		} else if (stream instanceof GroupMetaStream) {
			outPacket = new GetGroupMetaOutPacket(context, (GroupMetaStream) stream);
		} else if (stream instanceof ResortGroupStream) {
			outPacket = new ResortGroupOutPacket(context, (ResortGroupStream) stream);
		} else if (stream instanceof AlertStream) {
			outPacket = new AlertOutPacket(context, (AlertStream) stream);
		} else if (stream instanceof SCInfoStream) {
			outPacket = new SecuInfoOutPacket(context, (SCInfoStream) stream);
		} else if (stream instanceof StocksNetStream) {
			outPacket = new SearchOutPacket(context, (StocksNetStream) stream);
		} else if (stream instanceof DeriveFilterStream) {
			outPacket = new DeriveFilterOutPacket(context, (DeriveFilterStream) stream);
		}
		return outPacket;
	}

	/**
	 * Returns null for a null packet or one that does not implement PacketResult, so a null result
	 * alone does not show that no error occurred.
	 */
	public static gf.quote.api.client.Error getErrorFromPacket(Packet packet) {
		if (packet != null && packet instanceof PacketResult)
			return ((PacketResult) packet).getError();
		return null;
	}

	// SubscribeOutPacket 与其它的不同
	public static SubscribeOutPacket createSubscribePacket(Context context, DomainData stream, SubscribeMode mode,
			SubscriptionCounter counter, boolean slave) {
		Logger.info("PacketHelper", "createSubscribeOutPacket stream = " + stream + " mode = " + mode);

		// Only the seven streaming types get a subscription packet; all other types give null.
		SubscribeOutPacket outPacket = null;
		if (stream instanceof RealtimeStream || stream instanceof KLineStream || stream instanceof TimeSharingStream
				|| stream instanceof TickStream || stream instanceof CapFlowStream
				|| stream instanceof OrderFlowStream || stream instanceof RealtimeBatchStream) {
			outPacket = new SubscribeOutPacket(context, stream, mode, counter, slave);
		}
		// A packet that ends up with no topics is returned as null, so null covers both an
		// unsupported stream and one with nothing to subscribe.
		if (outPacket != null && !outPacket.hasTopics()) {
			return null;
		}
		return outPacket;
	}

	/**
	 * Maps a received command number to the parser for its body. Numbers match the outgoing side:
	 * 62 is sent by CapFlowOutPacket2 and parsed by OrderFlowInPacket, and 38 is sent by
	 * RankOutPacket2 and parsed by RankInPacket2. Unlisted commands return null.
	 */
	public static InPacket createOutPacket(Context context, int command) {
		InPacket inPacket = null;
		switch (command) {
		// Commands 1 and 2 share one parser.
		case 1:
		case 2:
			inPacket = new SubscribeInPacket(context);
			break;
		case 33:
			inPacket = new RealtimeInPacket(context);
			break;
		case 34:
			inPacket = new RealtimeBatchInPacket(context);
			break;
		case 38:
			inPacket = new RankInPacket2(context);
			break;
		case 41:
			inPacket = new RankInPacket(context);
			break;
		case 35:
			inPacket = new KLineInPacket(context);
			break;
		case 36:
			inPacket = new TimeSharingInPacket(context);
			break;
		case 37:
			inPacket = new TickInPacket(context);
			break;
		case 62:
			inPacket = new OrderFlowInPacket(context);
			break;
		case 39:
			inPacket = new CapFlowInPacket(context);
			break;
		case 40:
			inPacket = new CodeListInPacket(context);
			break;
		case 48:
			inPacket = new SearchInPacket(context);
			break;
		case 44:
			inPacket = new DeriveFilterInPacket(context);
			break;
		// Command 3 yields quote updates through PushInPacket and command 4 yields notices through
		// NoticePushInPacket.
		case 3:
			inPacket = new PushInPacket(context);
			break;
		case 42:
			inPacket = new SCInfoInPacket(context);
			break;
		case 4:
			inPacket = new NoticePushInPacket(context);
			break;
		case 235:
			inPacket = new AuthInPacket(context);
			break;
		case 53:
			inPacket = new GetGroupMetaInPacket(context);
			break;
		case 49:
			inPacket = new SyncInPacket(context);
			break;
		case 50:
			inPacket = new AlertInPacket(context);
			break;
		case 51:
			inPacket = new ResortGroupInPacket(context);
			break;
		}

		return inPacket;
	}

	/**
	 * Uses the same guard as getErrorFromPacket: null unless the packet implements PacketResult.
	 */
	public static DomainData getDomainFromPacket(Packet packet) {
		DomainData data = null;
		if (packet != null && packet instanceof PacketResult) {
			data = ((PacketResult) packet).getData();
		}
		return data;
	}
}
