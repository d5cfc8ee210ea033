/*
 * Handles a packet that could not be sent. If the packet maps to a domain object, the task records
 * creation, send and failure times on it, marks it with the failure reason, and passes it to the
 * repository's failure handling. Otherwise, for an RnOutPacket, it reports the reason to that
 * packet's callback when one is set.
 */
package app.quote.domain;

import app.net.packet2.PacketCallback;
import app.net.packet2.RnOutPacket;
import app.net.packet.base.OutPacket;

import com.gf.mobile.model.adapter.packet.quote.PacketHelper;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainError;
import com.gf.mobile.model.network.tcp.def.SendPacketFailedReason;

class SendFailedTask implements Runnable {

	final QuoteRepository quoteRepository;
	final OutPacket sendPacket;
	final long requestTime;
	final SendPacketFailedReason reason;

	SendFailedTask(QuoteRepository qr, OutPacket sendPacket,
			long requestTime, SendPacketFailedReason reason) {
		quoteRepository = qr;
		this.sendPacket = sendPacket;
		this.requestTime = requestTime;
		this.reason = reason;
	}

	@Override
	public void run() {
		DomainData topic = PacketHelper.getDomainFromPacket(sendPacket);
		if (topic != null) {
			topic.recordEvent(sendPacket.createTime, "sendPacket");
			topic.recordEvent(sendPacket.sendTime, "sendNet");
			topic.recordEvent(requestTime, "sendFailed");
			// The reason's numeric value becomes the error code and its enum name becomes the
			// message.
			topic.setErrorInfo(DomainError.send_failed,
					reason.getValue(), reason.name());
			quoteRepository.handleFailure(topic);
		} else {
			// Any packet with no domain object that is not an RnOutPacket, or that has no
			// listener, produces no report at all.
			if (sendPacket instanceof RnOutPacket) {
				PacketCallback cb = ((RnOutPacket) sendPacket).listener;
				if (cb != null) {
					cb.error(reason.getValue(), reason.name());
				}
			}
		}
	}

}
