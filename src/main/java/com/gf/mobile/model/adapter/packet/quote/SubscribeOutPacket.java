/*
 * Turns quote streams into dotted topic strings and sends them as a Sub or UnSub message. The
 * constructor first sets command from the mode, then flag from snapshot, then calls addTopics.
 * addTopics builds one topic per stream, or one per security for a batch stream, and asks the
 * SubscriptionCounter whether each topic should really go on the wire. Each topic builder returns
 * null when the exchange or another code has no text mapping, and that stream is skipped.
 * cancelAll builds a packet with no topics whose flag marks it as an unsubscribe-everything
 * request.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.net.tcp.SubscriptionCounter;
import app.security.Security;
import app.stream.CapFlowStream;
import app.stream.KLineStream;
import app.stream.OrderFlowStream;
import app.stream.RealtimeBatchStream;
import app.stream.RealtimeStream;
import app.stream.TickStream;
import app.stream.TimeSharingStream;
import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.Sub;
import gf.quote.api.client.UnSub;
import gf.quote.object.market.Exchange;
import gf.quote.object.quote.CapFlowType;
import gf.quote.object.quote.KLineDirection;
import gf.quote.object.quote.KLineType;
import gf.quote.object.quote.QuoteScene;

import java.util.ArrayList;
import java.util.List;

public class SubscribeOutPacket extends BaseOutPacket {

	public SubscribeMode mode = SubscribeMode.sub;
	/**
	 * Stays null when the constructor gets null data or a null counter, for example from
	 * cancelAll.
	 */
	public List<String> topics;
	/**
	 * Holds the topics kept by addTopics, each followed by a newline.
	 */
	private String topicText = "";

	public SubscribeOutPacket(Context context, DomainData data, SubscribeMode mode,
			SubscriptionCounter counter, boolean snapshot) {
		super(context);
		// setMode must run before addTopics, because addTopics reads mode when it updates the
		// counter.
		this.setMode(mode);

		if (snapshot) {
			this.flag = 0x2;
		}
		addTopics(data, counter);
	}

	/**
	 * Null data and a null counter make addTopics return at once, so topics stays null. Flag is
	 * then forced to 1, or 3 when snapshot is true. This overrides the 0x2 the constructor set for
	 * snapshot.
	 */
	public static SubscribeOutPacket cancelAll(Context ctx, boolean snapshot) {
		Logger.info("SubscribeOutPacket", "cancel all packet");
		SubscribeOutPacket packet = new SubscribeOutPacket(ctx, null, SubscribeMode.unsub, null, snapshot);
		packet.flag = 1;
		if (snapshot) {
			packet.flag |= 2;
		}
		return packet;
	}

	/**
	 * Builds q.rt.<exchange>.<code>.<scene>. For example, an SSE security with code 600000 and
	 * scene QS_FULL gives q.rt.sse.600000.full. It returns null if the exchange or the scene has
	 * no mapping.
	 */
	private static String realTimeTopic(Security id, int scene) {
		Logger.logVerbose("SubscribeOutPacket", "getRealTimeTopic id =  " + id.toKey() + " scene = " + scene);
		String exchange = exchangeCode(id.getExchange());
		if (exchange == null) {
			Logger.logVerbose("SubscribeOutPacket", "订阅Topic 生成失败  exchange 不支持 " + id.getExchange());
			return null;
		}

		String scene_code = sceneCode(scene);
		if (scene_code == null) {
			Logger.logVerbose("SubscribeOutPacket", "订阅Topic 生成失败  scene 不支持 " + scene);
			return null;
		}
		return "q.rt." + exchange + "." + id.getCode() + "." + scene_code;
	}

	private static String timesharingTopic(Security id) {
		Logger.logVerbose("SubscribeOutPacket", "getTimesharingTopic id =  " + id.toKey());
		String exchange = exchangeCode(id.getExchange());
		if (exchange == null) {
			Logger.logVerbose("SubscribeOutPacket", "订阅Topic 生成失败  exchange 不支持 " + id.getExchange());
			return null;
		}

		return "q.ts." + exchange + "." + id.getCode();
	}

	/**
	 * Maps seven exchange values to lowercase text. Any other value returns null, and every caller
	 * then skips the topic.
	 */
	private static String exchangeCode(int exchange) {
		String exchangeX;
		if (exchange == Exchange.SSE.getValue()) {
			exchangeX = "sse";
		} else if (exchange == Exchange.SZSE.getValue()) {
			exchangeX = "szse";
		} else if (exchange == Exchange.NEEQ.getValue()) {
			exchangeX = "neeq";
		} else if(exchange == Exchange.HKEX.getValue()) {
			exchangeX = "hkex";
		} else if(exchange == Exchange.SHGT.getValue()) {
			exchangeX = "shgt";
		} else if(exchange == Exchange.SZGT.getValue()) {
			exchangeX = "szgt";
		}  else if(exchange == Exchange.SECT.getValue()) {
			exchangeX = "sect";
		} else {
			exchangeX = null;
		}

		return exchangeX;
	}

	/**
	 * Only the full, mobile brief and desktop brief scenes have text; any other depth gives null.
	 */
	private static String sceneCode(int scene) {
		String scene_code;
		if (scene == QuoteScene.QS_FULL.getValue()) {
			scene_code = "full";
		} else if (scene == QuoteScene.QS_MOBILE_BRIEF1.getValue()) {
			scene_code = "mobile_brf1";
		} else if (scene == QuoteScene.QS_DESKTOP_BRIEF1.getValue()) {
			scene_code = "desktop_brf1";
		} else {
			scene_code = null;
		}
		return scene_code;
	}

	@Override
	protected Message buildMessage(){

		Message msg;
		if (mode == SubscribeMode.sub) {
			// When topics is null, as for cancelAll, the builder gets a null topic list.
			msg = new Sub.Builder().topic(topics).build();
		} else {
			msg = new UnSub.Builder().topic(topics).build();
		}
		return msg;
	}

	/**
	 * @return the topicText
	 */
	public String getTopicText() {
		return topicText;
	}

	/**
	 * True when at least one topic survived addTopics, or for an unsubscribe whose flag is exactly
	 * 1. For example, cancelAll(ctx, false) has null topics but still returns true.
	 */
	public boolean hasTopics() {
		return (topics != null && topics.size() > 0) || (mode == SubscribeMode.unsub && flag == 1);
	}

	@Override
	public String toString() {
		return "SubscribeOutPacket=>" + super.toString();
	}

	private void setMode(SubscribeMode mode) {
		this.mode = mode;
		if (this.mode == SubscribeMode.sub) {
			this.command = 0x1;
		} else {
			this.command = 0x2;
		}
	}

	/**
	 * Minute types map to m1 through m60. Day, week and month map to d, w and mn1. The 3, 6 and 12
	 * month types map to mn3, mn6 and y. Anything else gives null.
	 */
	private static String klineTypeCode(int type) {
		String klinetype_code;
		if (type == KLineType.KT_MIN1.getValue()) {
			klinetype_code = "m1";
		} else if (type == KLineType.KT_MIN5.getValue()) {
			klinetype_code = "m5";
		} else if (type == KLineType.KT_MIN10.getValue()) {
			klinetype_code = "m10";
		} else if (type == KLineType.KT_MIN15.getValue()) {
			klinetype_code = "m15";
		} else if (type == KLineType.KT_MIN30.getValue()) {
			klinetype_code = "m30";
		} else if (type == KLineType.KT_MIN60.getValue()) {
			klinetype_code = "m60";
		} else if (type == KLineType.KT_DAY.getValue()) {
			klinetype_code = "d";
		} else if (type == KLineType.KT_WEEK.getValue()) {
			klinetype_code = "w";
		} else if (type == KLineType.KT_MONTH.getValue()) {
			klinetype_code = "mn1";
		} else if (type == KLineType.KT_MNT3.getValue()) {
			klinetype_code = "mn3";
		} else if (type == KLineType.KT_MNT6.getValue()) {
			klinetype_code = "mn6";
		} else if (type == KLineType.KT_MNT12.getValue()) {
			klinetype_code = "y";
		} else {
			klinetype_code = null;
		}
		return klinetype_code;
	}

	/**
	 * Builds q.tk.<exchange>.<code>, or null for an unmapped exchange.
	 */
	private static String tickTopic(Security id) {
		Logger.logVerbose("SubscribeOutPacket", "getTickTopic id =  " + id.toKey());
		String exchange = exchangeCode(id.getExchange());
		if (exchange == null) {
			Logger.logVerbose("SubscribeOutPacket", "订阅Topic 生成失败  exchange 不支持 " + id.getExchange());
			return null;
		}

		return "q.tk." + exchange + "." + id.getCode();
	}

	/**
	 * Without both data and a counter, nothing is added and topicText keeps its previous value.
	 */
	private void addTopics(DomainData data, SubscriptionCounter counter) {
		if (data == null || counter == null) {
			return;
		}

		topicText = "";
		topics = new ArrayList<String>();
		// A batch stream gives one realtime topic per security, all at the batch's depth. An
		// unmapped security is skipped while the others are still processed.
		if (data instanceof RealtimeBatchStream) {
			RealtimeBatchStream stream = (RealtimeBatchStream) data;
			int scene = stream.getDepth();
			for (Security sec : stream.getItems().values()) {
				String topic = realTimeTopic(sec, scene);
				if (topic == null) {
					continue;
				}
				// The counter is updated for every generated topic, even one that is then left
				// out. A topic is sent on sub only when the returned count is above zero, and on
				// unsub only when it is zero or below.
				int c = counter.updateSubscription(topic, mode);
				if ((mode == SubscribeMode.sub && c > 0) || (mode == SubscribeMode.unsub && c <= 0)) {
					topics.add(topic);
					topicText += topic + "\n";
				}
			}
		} else {
			// Any other stream produces at most one topic. An unsupported type or code returns
			// early and leaves topics empty but non-null.
			String topic = subscribeTopic(data);
			if (topic == null) {
				return;
			}
			int c = counter.updateSubscription(topic, mode);
			if ((mode == SubscribeMode.sub && c > 0) || (mode == SubscribeMode.unsub && c <= 0)) {
				topics.add(topic);
				topicText += topic + "\n";
			}
		}
	}

	/**
	 * Backward maps to bw, forward to fw and none to none; any other value gives null.
	 */
	private static String directionCode(int direction) {
		String direction_code;
		if (direction == KLineDirection.KD_BACKWARD.getValue()) {
			direction_code = "bw";
		} else if (direction == KLineDirection.KD_FORWARD.getValue()) {
			direction_code = "fw";
		} else if (direction == KLineDirection.KD_NONE.getValue()) {
			direction_code = "none";
		} else {
			direction_code = null;
		}
		return direction_code;
	}

	/**
	 * Puts the numeric exchange value into the topic instead of a mapped name, so this builder
	 * never returns null.
	 */
	private static String orderTopic(Security id) {
		Logger.logVerbose("SubscribeOutPacket", "getOrderTopic id =  " + id.toKey());
		return "q.order." + id.getExchange() + "." + id.getCode();
	}

	/**
	 * Builds q.kl.<exchange>.<code>.<type>.<direction>. For example, SZSE code 000001, day type,
	 * forward gives q.kl.szse.000001.d.fw. Any unmapped part returns null.
	 */
	private static String klineTopic(Security id, int type, int direction) {
		Logger.logVerbose("SubscribeOutPacket", "getKlineTopic id =  " + id.toKey() + " type = " + type + " direct = " + direction);
		String exchange = exchangeCode(id.getExchange());
		if (exchange == null) {
			Logger.logVerbose("SubscribeOutPacket", "订阅Topic 生成失败  exchange 不支持 " + id.getExchange());
			return null;
		}
		String klinetype_code = klineTypeCode(type);
		if (klinetype_code == null) {
			Logger.logVerbose("SubscribeOutPacket", "订阅Topic 生成失败  type 不支持 " + type);
			return null;
		}
		String direction_code = directionCode(direction);
		if (direction_code == null) {
			Logger.logVerbose("SubscribeOutPacket", "订阅Topic 生成失败  direction 不支持 " + direction);
			return null;
		}
		return "q.kl." + exchange + "." + id.getCode() + "." + klinetype_code + "." + direction_code;
	}

	/**
	 * Builds q.cap.<exchange>.<code>.d or .5d. Other flow types return null.
	 */
	private static String capFlowTopic(Security id, int type) {
		Logger.logVerbose("SubscribeOutPacket", "getCapFlowTopic id =  " + id.toKey() + " type = " + type);
		String exchange = exchangeCode(id.getExchange());
		if (exchange == null) {
			Logger.logVerbose("SubscribeOutPacket", "订阅Topic 生成失败  exchange 不支持 " + id.getExchange());
			return null;
		}
		String captype = capFlowTypeCode(type);
		if (captype == null) {
			Logger.logVerbose("SubscribeOutPacket", "订阅Topic 生成失败  type 不支持 " + type);
			return null;
		}

		return "q.cap." + exchange + "." + id.getCode() + "." + captype;
	}

	/**
	 * data must be non-null, because data.key() is logged before any type check. It returns null
	 * for a stream type not listed below or for an unmapped code. A KLineStream's period is used
	 * as the line type and its adjust type as the direction.
	 */
	public static String subscribeTopic(DomainData data) {
		String topic = null;
		Logger.logVerbose("SubscribeOutPacket", "getSubcribeTopic + stream = " + data.key());
		if (data instanceof RealtimeStream) {
			RealtimeStream realtime = (RealtimeStream) data;
			topic = realTimeTopic(realtime.getStockKey(), realtime.getDepth());
		} else if (data instanceof TimeSharingStream) {
			topic = timesharingTopic(((TimeSharingStream) data).getStockKey());
		} else if (data instanceof TickStream) {
			topic = tickTopic(((TickStream) data).getStockKey());
		} else if (data instanceof KLineStream) {
			KLineStream kline = (KLineStream) data;
			topic = klineTopic(kline.getSecurity(), kline.getPeriod(), kline.getAdjustType());
		} else if (data instanceof CapFlowStream) {
			CapFlowStream capflow = (CapFlowStream) data;
			topic = capFlowTopic(capflow.getSecurity(), capflow.getPeriod());
		} else if (data instanceof OrderFlowStream) {
			topic = orderTopic(((OrderFlowStream) data).getSecurity());
		}
		Logger.logVerbose("SubscribeOutPacket", "topic = " + topic);
		return topic;
	}

	private static String capFlowTypeCode(int type) {
		String captype;
		if (type == CapFlowType.ONE_DAY.getValue()) {
			captype = "d";
		} else if (type == CapFlowType.FIVE_DAY.getValue()) {
			captype = "5d";
		} else {
			captype = null;
		}
		return captype;
	}

	@Override
	public DomainData getData() {
		// Returns null, so this packet carries no stream for the caller to match.
		return null;
	}

}
