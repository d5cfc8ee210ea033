/*
 * Dispatches one domain request. Single-stock and multi-stock streams go straight to the
 * repository's dedicated query handlers. For any other request, a subscribe packet is sent first
 * over a live connection when the subscribe flag is false. After that, if the repository is
 * flagged connected, the request fails only when the device has no network. If it is not flagged
 * connected, the request itself is built and sent, and every failure path sets an error and passes
 * the request to handleFailure.
 */
package app.quote.domain;

import app.net.packet.base.OutPacket;
import app.stream.StockStream;
import app.stream.StocksStream;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.app.util.NetworkUtils;
import com.gf.mobile.model.adapter.packet.quote.SubscribeMode;
import com.gf.mobile.model.adapter.packet.quote.SubscribeOutPacket;
import com.gf.mobile.model.adapter.packet.quote.PacketHelper;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainError;
import com.gf.mobile.model.network.tcp.def.SendPacketFailedReason;

class SendPacketTask implements Runnable {

	final QuoteRepository quoteRepository;
	final DomainData packet;
	final boolean subscribe;

	SendPacketTask(QuoteRepository qr, DomainData packet, boolean subscribe) {
		quoteRepository = qr;
		this.packet = packet;
		this.subscribe = subscribe;
	}

	@Override
	public void run() {
		if (packet instanceof StockStream) {
			quoteRepository.handleStockQuery((StockStream) packet);
		} else if (packet instanceof StocksStream) {
			quoteRepository.handleQuoteQuery((StocksStream) packet);
		} else {
			if (!subscribe) {
				SubscribeOutPacket subscribePacket = PacketHelper.createSubscribePacket(
						quoteRepository.context, packet,
						SubscribeMode.sub, quoteRepository.quoteStore,
						quoteRepository.isAuthorized());
				// A null subscribe packet, or a missing or closed connection, skips the subscribe
				// silently and goes on to the checks below.
				if (subscribePacket != null && quoteRepository.connection != null
						&& quoteRepository.connection.isConnected()) {
					quoteRepository.connection.sendPacket(subscribePacket);
				}
			}
			// With the connected flag set, this task sends no request packet of its own and only
			// fails the request when the device reports no network.
			if (quoteRepository.connected) {
				if (!NetworkUtils
						.isNetworkConnected(AppContext.application)) {
					packet.setErrorInfo(
							DomainError.send_failed,
							SendPacketFailedReason.unknow.getValue(),
							"网络异常");
					quoteRepository.handleFailure(this.packet);
				}
			} else {
				// The early return prevents any packet from being built when there is no live
				// connection.
				if (quoteRepository.connection == null
						|| !quoteRepository.connection.isConnected()) {
					packet.setErrorInfo(
							DomainError.send_failed,
							SendPacketFailedReason.disconnect.getValue(),
							"sendPacketFailed 网络不通");
					quoteRepository.handleFailure(this.packet);
					return;
				}

				// A null result means no packet mapping exists for this request type, and that
				// case is reported below as protol_none.
				OutPacket sendPacket = PacketHelper.createInPacket(
						quoteRepository.context, packet,
						quoteRepository.isAuthorized());
				if (sendPacket != null) {
					Logger.info("QuoteRepository",
							"sendPacket" + sendPacket.toString());
					// A false return from sendPacket is treated as a failure with reason unknow.
					if (!quoteRepository.connection.sendPacket(sendPacket)) {
						packet.setErrorInfo(
								DomainError.send_failed,
								SendPacketFailedReason.unknow
										.getValue(),
								"发送失败");
						quoteRepository.handleFailure(packet);
					}
				} else {
					// 协议未实现
					packet.setErrorInfo(
							DomainError.send_failed,
							SendPacketFailedReason.protol_none.getValue(),
							"sendPacketFailed 协议未实现");
					quoteRepository.handleFailure(packet);
				}
			}
		}
	}

}
