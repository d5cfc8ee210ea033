/*
 * Decodes a Push body that can bundle several quote updates and converts each one into a stream
 * object for getPushList. Each QuotePush is dispatched on its type to build a realtime, K-line,
 * time-sharing, tick, capital-flow or order-flow stream marked as a network push, with parse start
 * and end times recorded on it. A time-sharing update also yields a five-day copy. Any exception
 * drops the whole list and sets result.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.base.DomainFlaggedData;
import com.squareup.wire.Wire;

import app.cache.request.PageRequest;
import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.CapFlowStream;
import app.stream.KLineStream;
import app.stream.OrderFlowStream;
import app.stream.RealtimeStream;
import app.stream.TickStream;
import app.stream.TimeSharingStream;
import model.measure.Sample;
import model.measure.Stats;
import model.measure.Summary;
import gf.quote.api.client.Push;
import gf.quote.api.client.PushType;
import gf.quote.api.client.QuotePush;
import gf.quote.api.client.TSScene;
import gf.quote.object.quote.OrderData;
import gf.quote.object.quote.OrderUpdateData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PushInPacket extends BaseInPacket {

	/**
	 * Stays null when the push carries no quotes, and is set back to null when parsing fails, so
	 * callers get either every converted entry or null.
	 */
	private List<DomainData> pushList;

	public PushInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] body) {
		Logger.logVerbose("PushInPacket", "parserBody");
		// Tracks the last message type started, so a failure report names the sub-message that
		// broke rather than only Push.
		String objName = Push.class.getSimpleName();
		try {
			Push push = new Wire().parseFrom(body, Push.class);
			if (push.quote != null && push.quote.size() > 0) {
				pushList = new ArrayList<DomainData>();
				for (QuotePush quotePush : push.quote) {
					// The start time is taken before conversion so that the recorded events span
					// the work for this one item.
					long begin = System.currentTimeMillis();
					DomainFlaggedData t = null;
					if (quotePush.type == PushType.RT) {
						if (quotePush.rt != null) {
							objName = quotePush.rt.getClass().getSimpleName();
							RealtimeStream holder = new RealtimeStream(quotePush.rt.quote.id.exchange.getValue(),
									quotePush.rt.quote.id.code, quotePush.rt.scene.getValue(), true);
							holder.setSource(DomainDataSource.NETWORK_PUSH);
							// Bit 0x02 of the packet's sub-command marks the realtime stream as
							// ready; the tick branch reads the same bit.
							holder.setReady((subCommand & 0x02) != 0);
							holder.push = quotePush.rt;
							PageRequest request = new PageRequest();
							if (quotePush.rt.quote != null && quotePush.rt.quote.delay != null) {
								request.setForced(quotePush.rt.quote.delay);
							}
							// price_base is stored on the request and then passed into both
							// conversions, so it must be set before them.
							request.setPriority(quotePush.rt.quote.price_base);
							request.setPageData(DomainDataUtil.toSecuDetail(request.getPriority(), quotePush.rt.quote.id,
									null));
							request.setCacheInfo(DomainDataUtil.toQuoteSnapshot(holder.getDepth(),
									request.getPriority(), quotePush.rt.quote.data));
							holder.setStreamItem(request);
							t = holder;
						}
					} else if (quotePush.type == PushType.KL) {
						if (quotePush.kl != null) {
							objName = quotePush.kl.getClass().getSimpleName();
							KLineStream holder = new KLineStream(quotePush.kl.id.exchange.getValue(),
									quotePush.kl.id.code, quotePush.kl.type.getValue(),
									quotePush.kl.direction.getValue(), 0, 1, true);
							holder.setSource(DomainDataSource.NETWORK_PUSH);
							// Each branch stores price_base on the holder first and reads it back
							// as the base for converting the single pushed point, so a K-line push
							// carries one point, not a series.
							holder.setCount(quotePush.kl.price_base);
							List<Sample> items = new ArrayList<Sample>();
							items.add(DomainDataUtil.toKLineItem(holder.getCount(), quotePush.kl.data));
							holder.setPoints(items);
							t = holder;
						}
					} else if (quotePush.type == PushType.TS) {
						if (quotePush.ts != null) {
							objName = quotePush.ts.getClass().getSimpleName();
							TimeSharingStream holder = new TimeSharingStream(quotePush.ts.id.exchange.getValue(),
									quotePush.ts.id.code, TSScene.ONE_DAY.getValue(), true);
							holder.setSource(DomainDataSource.NETWORK_PUSH);
							holder.setPointCount(quotePush.ts.price_base);
							// The darkmarket flag sets the stream's paused state only when
							// present; otherwise the state is left as constructed.
							if (quotePush.ts.data.darkmarket != null) {
								holder.setPaused(quotePush.ts.data.darkmarket);
							}
							List<Summary> items = new ArrayList<Summary>();
							items.add(DomainDataUtil.toTsItem(holder.getPointCount(), quotePush.ts.data));
							holder.setItems(items);
							t = holder;
						}
					} else if (quotePush.type == PushType.TK) {
						if (quotePush.tk != null) {
							objName = quotePush.tk.getClass().getSimpleName();
							TickStream holder = new TickStream(quotePush.tk.id.exchange.getValue(), quotePush.tk.id.code,
									true);
							holder.setSource(DomainDataSource.NETWORK_PUSH);
							holder.setOffset(quotePush.tk.price_base);
							holder.setReady((subCommand & 0x02) != 0);
							List<Stats> items = new ArrayList<Stats>();
							items.add(DomainDataUtil.toTickItem(holder.getOffset(), quotePush.tk.data));
							holder.setTicks(items);
							t = holder;
						}
					} else if (quotePush.type == PushType.CAP) {
						if (quotePush.cap != null) {
							objName = quotePush.cap.getClass().getSimpleName();
							CapFlowStream holder = new CapFlowStream(quotePush.cap.id.exchange.getValue(),
									quotePush.cap.id.code, quotePush.cap.type.getValue(), true);
							holder.setSource(DomainDataSource.NETWORK_PUSH);
							holder.setThreshold(quotePush.cap.price_base);
							holder.setDetail(DomainDataUtil.toCapFlowItem(holder.getThreshold(), quotePush.cap.capflow));
							t = holder;
						}
					} else if (quotePush.type == PushType.ORDER) {
						if (quotePush.order != null) {
							objName = quotePush.order.getClass().getSimpleName();
							OrderFlowStream holder = new OrderFlowStream(quotePush.order.id.exchange.getValue(),
									quotePush.order.id.code, quotePush.order.scene.getValue(), true);
							holder.setSource(DomainDataSource.NETWORK_PUSH);
							holder.setIndex(quotePush.order.price_base);
							// A null overwrite sets neither kind of data; true decodes a full
							// OrderData snapshot and false an OrderUpdateData delta, each nested
							// as encoded bytes and decoded in its own Wire pass.
							if (quotePush.order.overwrite != null) {
								if (quotePush.order.overwrite) {
									if (quotePush.order.data != null) {
										OrderData data = new Wire().parseFrom(quotePush.order.data.toByteArray(),
												OrderData.class);
										holder.setOrderData(data);
									}
								} else {
									if (quotePush.order.update_data != null) {
										OrderUpdateData update = new Wire().parseFrom(
												quotePush.order.update_data.toByteArray(), OrderUpdateData.class);
										holder.setOrderUpdate(update);
									}
								}
							}
							t = holder;
						}
					}

					// Push types with no branch, or a missing body for their type, leave t null
					// and are skipped without error.
					if (t != null) {
						t.recordEvent(begin, "parser start");
						t.recordEvent(System.currentTimeMillis(), "parser end");

						pushList.add(t);

						// 分时推送同时生成一份五日分时数据
						if (t instanceof TimeSharingStream) {
							// The clone is made after the events are recorded and after the
							// one-day item is added, so the list holds the one-day entry followed
							// by its five-day copy; three quotes with one time-sharing update give
							// four entries.
							DomainData low = t.clone();
							((TimeSharingStream) low).setInterval(TSScene.FIVE_DAY.getValue());
							pushList.add(low);
						}
					}
				}
			}
		} catch (IOException ioe) {
			Logger.logVerbose("PushInPacket", ioe.toString());
			onFailure(ioe.toString(), objName, "push");
			pushList = null;
			// -1114 marks a Wire IOException and -1115 anything else, including runtime errors
			// raised during conversion.
			result = -1114;
		} catch (Throwable t) {
			Logger.logVerbose("PushInPacket", t.toString());
			onException(t.toString(), objName, "push");
			pushList = null;
			result = -1115;
		}
	}

	public List<DomainData> getPushList() {
		return pushList;
	}

	@Override
	public String toString() {
		return "PushInPacket=>" + super.toString();
	}

	/**
	 * Reports the body as encrypted for every push.
	 */
	@Override
	public boolean isEncrypted() {
		return true;
	}
}
