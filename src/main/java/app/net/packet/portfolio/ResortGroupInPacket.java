/*
 * Decodes a ResortGroupRsp into a ResortGroupStream keyed by LoginSession's user id and tagged as
 * a network response. It follows the same steps as the group-meta response. A server error is
 * attached and parsing stops; otherwise all returned GroupMeta entries are added in order.
 */
package app.net.packet.portfolio;

import android.content.Context;

import app.net.packet.BaseInPacket;
import app.stream.ResortGroupStream;

import com.gf.app.session.LoginSession;
import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.squareup.wire.Wire;

import gf.quote.api.client.portfolio.GroupMeta;
import gf.quote.api.client.portfolio.ResortGroupRsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ResortGroupInPacket extends BaseInPacket {

	private ResortGroupStream result4;

	public ResortGroupInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] data) {
		try {
			ResortGroupRsp rsp = new Wire().parseFrom(data, ResortGroupRsp.class);
			Logger.verbose("ResortGroupInPacket", "parserBody:" + rsp.toString());
			// The stream exists before the error check, so even an error response yields non-null
			// data from getData.
			result4 = new ResortGroupStream(LoginSession.getUserId());
			result4.setSource(DomainDataSource.NETWORK_RESPONSE);
			if(rsp.error != null){
				result4.setError(rsp.error);
				return;
			}

			// The groups are copied into a new list in response order before being passed to
			// addGroups.
			List<GroupMeta> groups = new ArrayList<>();
			for(GroupMeta rsps:rsp.groups){
				groups.add(rsps);
			}
			result4.addGroups(groups);
		} catch (IOException e) {
			Logger.logVerbose("ResortGroupInPacket", e.toString());
			onFailure(e.toString(), ResortGroupRsp.class.getSimpleName(), "request");
			result4 = null;
			this.result = -1114;
		} catch (Throwable e) {
			Logger.logVerbose("ResortGroupInPacket", e.toString());
			onException(e.toString(), ResortGroupRsp.class.getSimpleName(), "request");
			result4 = null;
			this.result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return result4;
	}

	@Override
	public String toString() {
		return "ResortGroupInPacket=>" + super.toString();
	}
}
