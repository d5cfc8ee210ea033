/*
 * Common view of a packet's outcome: the server error, if any, and the domain data it carries.
 */
package app.net.packet;

import com.gf.mobile.model.domain.base.DomainData;

import gf.quote.api.client.Error;

public interface PacketResult {
	public Error getError();
	public DomainData getData();
}
