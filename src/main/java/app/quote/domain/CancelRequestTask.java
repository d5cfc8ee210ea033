/*
 * Cancels the subscription for one domain object. It builds an unsubscribe packet from the
 * repository's context, quote store and authorization state, removes that packet's topics from the
 * repository's tracker, and sends the packet only while a live connection exists.
 */
package app.quote.domain;

import com.gf.app.util.Logger;
import com.gf.mobile.model.adapter.packet.quote.SubscribeOutPacket;
import com.gf.mobile.model.adapter.packet.quote.SubscribeMode;
import com.gf.mobile.model.adapter.packet.quote.PacketHelper;
import com.gf.mobile.model.domain.base.DomainData;

class CancelRequestTask implements Runnable {

	final QuoteRepository quoteRepository;
	final DomainData packet;

	CancelRequestTask(QuoteRepository qr, DomainData packet) {
		quoteRepository = qr;
		this.packet = packet;

	}

	@Override
	public void run() {
		Logger.info("QuoteRepository", "cancelRequest stream = " + packet);
		SubscribeOutPacket subscribePacket = PacketHelper.createSubscribePacket(
				quoteRepository.context, packet, SubscribeMode.unsub,
				quoteRepository.quoteStore, quoteRepository.isAuthorized());
		// A null packet, or one with no topics, makes this task do nothing at all.
		if (subscribePacket != null && subscribePacket.hasTopics()) {
			// The tracker drops the topics even when there is no connection, so local state
			// forgets them although the server never receives the unsubscribe.
			quoteRepository.tracker
					.unSubscribe(subscribePacket.topics);
			if (quoteRepository.connection != null
					&& quoteRepository.connection.isConnected()) {
				if (quoteRepository.connection != null
						&& quoteRepository.connection.isConnected()) {
					Logger.logVerbose(
							"QuoteRepository",
							"send unSubscribe request:" + subscribePacket);
					quoteRepository.connection.sendPacket(subscribePacket);
				}
			}
		}

	}

}
